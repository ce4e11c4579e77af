/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.utils.img;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/** Image loading through Picasso; the placeholder shows while loading, on error and for no URL. */
public class ImageLoadTool {
    public static void picassoLoad(Context context, ImageView view, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void picassoLoadFile(Context context, ImageView view, File file, int placeholderRes) {
        Picasso.with(context).load(file).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void load(Context context, ImageView view, String url, int placeholderRes) {
        picassoLoad(context, view, url, placeholderRes);
    }
}
