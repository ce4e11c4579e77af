/*
 * Working replacement for FluidLayout (com.fynn.fluidlayout, not served by any registry): written from its
 * callers. A wrapping ViewGroup for tag chips; the wrapping is the stand-in FlowLayout's.
 */
package com.fynn.fluidlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.FlowLayout;

public class FluidLayout extends FlowLayout {

    public FluidLayout(Context context) {
        this(context, null);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
