/*
 * Looks up the six report-row views by id in the row and stores them on the holder: avatar, user
 * name, status, price, title and submit button. unbind nulls all six and then the target, so a
 * second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.PriceTextView;

public class ReportAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ReportAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_report_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_report_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_report_tv_status, "field 'tvStatus'", TextView.class);
    // tvPrice is cast to PriceTextView. The view at item_report_tv_price must be of that type, or
    // the lookup fails.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_report_tv_price, "field 'tvPrice'", PriceTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_report_tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.item_report_tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvSubmit = null;

    // Target is cleared last so that the null check above detects a repeated unbind.
    this.target = null;
  }
}
