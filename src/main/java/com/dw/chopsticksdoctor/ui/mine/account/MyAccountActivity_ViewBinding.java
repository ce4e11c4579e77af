/*
 * Binds MyAccountActivity's views and buttons. The constructor sets its five view fields from the
 * root view. It routes taps on the withdraw and integral buttons through debouncing listeners to
 * onViewClicked, which tells them apart by view id. unbind clears the fields, removes both
 * listeners and lets go of the activity; a second call throws, because target is null by then.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  /**
   * The activity being bound; it is cleared at the end of unbind.
   */
  protected T target;

  /**
   * Neither button has a field in the activity; these references exist only so unbind can clear
   * their listeners.
   */
  private View viewAccountBtnWithdraw;

  private View viewAccountBtnIntegral;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes the lookup throw, naming the field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.account_tv_balance, "field 'tvBalance'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.account_tv_integral, "field 'tvIntegral'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both buttons call the same method, which switches on the id of the tapped view.
    view = Utils.findRequiredView(source, R.id.account_btn_withdraw, "method 'onViewClicked'");
    viewAccountBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_btn_integral, "method 'onViewClicked'");
    viewAccountBtnIntegral = view;
    // Debouncing ignores a second tap until the first has been handled, so one tap does not open
    // WithDrawActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvBalance = null;
    target.tvIntegral = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    viewAccountBtnWithdraw.setOnClickListener(null);
    viewAccountBtnWithdraw = null;
    viewAccountBtnIntegral.setOnClickListener(null);
    viewAccountBtnIntegral = null;

    this.target = null;
  }
}
