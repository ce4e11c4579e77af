/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class HUtil {
    /** The view's text, trimmed; never null. */
    public static String ValueOf(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString().trim();
    }

    /** Opens the dialler with the number filled in. */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Puts the drawable beside the text: direction 0 left, 1 top, 2 right, 3 bottom. */
    public static void setTextViewDrawable(Context context, TextView view, int drawableRes, int direction, int paddingDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] sides = new Drawable[4];
        sides[direction] = drawable;
        view.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
        view.setCompoundDrawablePadding(DisplayUtil.dip2px(context, paddingDp));
    }

    /** The ID-card number with its birth date hidden: the first 6 and last 4 characters stay. */
    public static String idCardFormat(String idCard) {
        if (idCard == null || idCard.length() <= 10) {
            return idCard == null ? "" : idCard;
        }
        StringBuilder masked = new StringBuilder(idCard.substring(0, 6));
        for (int i = 6; i < idCard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
