package com.dw.chopsticksdoctor;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs to itself and puts each indicator under the
 * TabHost, not the TabWidget, so MainActivity's tabWidget.getChildAt(i) is null. These empty
 * shadows (robolectric.properties) put the framework's TabHost back.
 */
public class FrameworkTabHost {
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
