/*
 * Binds UpdatePhoneActivity's phone and code inputs plus its get-code and submit views. Debounced
 * taps on those last two are sent to onViewClicked with the tapped view, so the activity can
 * switch on its id. The two clickable views are kept in private fields so unbind can detach their
 * listeners. unbind nulls every activity field and throws if it is called again.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.xw.repo.XEditText;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  private View view2131297742;

  private View view2131297741;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing from source or the view
    // has the wrong type.
    target.xetPhone = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_phone, "field 'xetPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePhone_tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    // tvGetCode must be a TextView, because the activity hands it to VerifyCodeTimerUtils for the
    // countdown.
    target.tvGetCode = Utils.castView(view, R.id.updatePhone_tv_getCode, "field 'tvGetCode'", TextView.class);
    view2131297742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler and are told apart by the view passed here.
        target.onViewClicked(p0);
      }
    });
    target.xetCode = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_code, "field 'xetCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePhone_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.updatePhone_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131297741 = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xetPhone = null;
    target.tvGetCode = null;
    target.xetCode = null;
    target.btnSubmit = null;

    // Both listeners are removed so neither keeps target reachable once unbound.
    view2131297742.setOnClickListener(null);
    view2131297742 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;

    // Cleared last so the check at the top catches a second call.
    this.target = null;
  }
}
