/*
 * Binds the report details screen's views into the fields of a ReportDetailsActivity and clears
 * them again. The constructor finds each view in the source hierarchy by id and casts it to the
 * field's type. ButterKnife's Utils throws if a required view is missing or has another type. The
 * submit button also gets a click listener that calls the activity's onViewClicked. unbind nulls
 * every bound field, detaches that listener and drops the target. Calling it a second time throws
 * IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.PriceTextView;
import com.weavey.loading.lib.LoadingLayout;

public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit button apart from target.btnSubmit, so unbind can still reach it to remove
     * the listener after the target's field is nulled.
     */
    private View btnSubmitView;

    @UiThread
    public ReportDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_title, "field 'tvTitle'", TextView.class);
        target.tvTimeAndType = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_timeAndType, "field 'tvTimeAndType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_price, "field 'tvPrice'", PriceTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_content, "field 'tvContent'", TextView.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
        target.tvImgTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImgTag'", TextView.class);
        View view;
        // Looked up as a plain View first because the button is both a bound field and a click
        // source. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.reportDetails_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.reportDetails_btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so onViewClicked is
        // not run several times by one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.reportDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
        target.relativeSubmit = Utils
            .findRequiredViewAsType(source, R.id.reportDetails_relative_submit, "field 'relativeSubmit'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvTimeAndType = null;
        target.tvPrice = null;
        target.tvContent = null;
        target.recyclerImg = null;
        target.tvImgTag = null;
        target.btnSubmit = null;
        target.loadingLayout = null;
        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;
        target.relativeSubmit = null;
        // Detaching the listener first stops the button from keeping the anonymous listener alive,
        // which captures the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        this.target = null;
    }
}
