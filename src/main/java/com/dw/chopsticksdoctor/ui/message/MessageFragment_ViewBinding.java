/*
 * Connects a MessageFragment to its views: the constructor finds six views under source and stores
 * each in a field of target, and unbind sets those fields back to null and then forgets target.
 * The constructor must run before unbind, and unbind works once only; a second call finds target
 * null and throws.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

/**
 * Binds MessageFragment's views from fragment_message. Each lookup throws if its id is missing or
 * has another view type.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Kept so unbind clears the same fragment's fields; it is null once unbound, which is what the
   * check in unbind tests.
   */
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the message of the exception thrown when the view is absent
    // or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.linearReport = Utils.findRequiredViewAsType(source, R.id.message_linear_report, "field 'linearReport'", LinearLayout.class);
    target.tvReportNum = Utils.findRequiredViewAsType(source, R.id.message_tv_reportNum, "field 'tvReportNum'", TextView.class);
    target.tvReportContent = Utils.findRequiredViewAsType(source, R.id.message_tv_reportContent, "field 'tvReportContent'", TextView.class);
    target.linearTypes = Utils.findRequiredViewAsType(source, R.id.message_linear_types, "field 'linearTypes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshLayout = null;
    target.linearReport = null;
    target.tvReportNum = null;
    target.tvReportContent = null;
    target.linearTypes = null;

    // Cleared after the fields, so any later unbind call fails at the null check.
    this.target = null;
  }
}
