/*
 * Binds an exchange page's views and taps to that page's fields. The constructor finds the
 * available text, the way row, the amount box and the rule text on the given root view. It routes
 * taps on the way row and on the submit button through debouncing listeners to the page's
 * onViewClicked. unbind later clears those fields and listeners and lets go of the page, so it
 * must come after the constructor and can run only once.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

/**
 * The binding of both exchange pages (ButterKnife finds it through their superclass).
 */
public class ExchangeFragment_ViewBinding<T extends ExchangeFragment> implements Unbinder {
  /**
   * The page being bound. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewExchangeTvWay;

  /**
   * The submit button has no field in the page, so this reference is the only handle unbind has on
   * its listener.
   */
  private View viewExchangeBtnSubmit;

  @UiThread
  public ExchangeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once if the layout lacks the id, and the message names the
    // field.
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.exchange_tv_available, "field 'tvAvailable'", TextView.class);
    // tvWay is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.exchange_tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.exchange_tv_way, "field 'tvWay'", TextView.class);
    viewExchangeTvWay = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the current one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.exchange_et_amount, "field 'etAmount'", EditText.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.exchange_tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_btn_submit, "method 'onViewClicked'");
    viewExchangeBtnSubmit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAvailable = null;
    target.tvWay = null;
    target.etAmount = null;
    target.tvRule = null;

    viewExchangeTvWay.setOnClickListener(null);
    viewExchangeTvWay = null;
    viewExchangeBtnSubmit.setOnClickListener(null);
    viewExchangeBtnSubmit = null;

    this.target = null;
  }
}
