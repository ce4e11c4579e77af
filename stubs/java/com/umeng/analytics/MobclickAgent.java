/*
 * Stand-in for Umeng analytics (com.umeng, not served by any registry): written from its callers.
 * Plain stand-in: there is no analytics service here.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Custom events: with no analytics service they are dropped. */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    }
}
