/*
 * Binds SignatureActivity's title bar, signature pad and two buttons from the inflated layout.
 * Both buttons route through the debouncing listener to the activity's onViewClicked, and unbind
 * reverses this once. The title_bar ID comes from the imported library R, while the rest are named
 * through the app's R.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;
import com.williamww.silkysignature.views.SignaturePad;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  private View clearView;

  private View submitView;

  /**
   * A missing ID or a wrong view type throws IllegalStateException here, before the remaining
   * fields are bound.
   */
  @UiThread
  public SignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signature_tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signature_tv_clear, "field 'tvClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signature_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signature_tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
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
    // A second unbind throws because target is set to null only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mSignaturePad = null;
    target.tvClear = null;
    target.tvSubmit = null;

    // Listeners are detached so the buttons stop referring to the activity through the anonymous
    // listeners.
    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
