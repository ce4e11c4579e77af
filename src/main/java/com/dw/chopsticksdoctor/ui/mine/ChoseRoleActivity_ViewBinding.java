/*
 * Connects ChoseRoleActivity's annotated fields to the views in its layout and sends the submit
 * button's clicks to onViewClicked. The constructor looks up each view by id under the given root
 * and writes it into the activity. unbind later clears those fields and removes the click
 * listener. The two calls pair: one constructor call, then at most one unbind, because a second
 * unbind throws.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.fuyundoctor.R;

public class ChoseRoleActivity_ViewBinding<T extends ChoseRoleActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is caught.
   */
  protected T target;

  /**
   * The submit button is kept here so unbind can remove the click listener the constructor set.
   */
  private View view2131296489;

  @UiThread
  public ChoseRoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the stated type, so layout and fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_doctor, "field 'edtDoctor'", XEditText.class);
    target.imgDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.edtAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_all_doctor, "field 'edtAllDoctor'", XEditText.class);
    target.imgAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_all_doctor, "field 'imgAllDoctor'", ImageView.class);
    target.llAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_all_doctor, "field 'llAllDoctor'", LinearLayout.class);
    target.edtSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_special_doctor, "field 'edtSpecialDoctor'", XEditText.class);
    target.imgSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_special_doctor, "field 'imgSpecialDoctor'", ImageView.class);
    target.llSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_special_doctor, "field 'llSpecialDoctor'", LinearLayout.class);
    target.edtPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_public_doctor, "field 'edtPublicDoctor'", XEditText.class);
    target.imgPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_public_doctor, "field 'imgPublicDoctor'", ImageView.class);
    target.llPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_public_doctor, "field 'llPublicDoctor'", LinearLayout.class);
    target.edtNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_nurse, "field 'edtNurse'", XEditText.class);
    target.imgNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_nurse, "field 'imgNurse'", ImageView.class);
    target.llNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_nurse, "field 'llNurse'", LinearLayout.class);
    target.edtHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_health, "field 'edtHealth'", XEditText.class);
    target.imgHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_health, "field 'imgHealth'", ImageView.class);
    target.llHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    // The submit button is looked up once as a plain View, then cast for the field and also given
    // the click handler.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296489 = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the activity no longer holds the views; touching them after unbind
    // gives a NullPointerException.
    target.titleBar = null;
    target.edtDoctor = null;
    target.imgDoctor = null;
    target.llDoctor = null;
    target.edtAllDoctor = null;
    target.imgAllDoctor = null;
    target.llAllDoctor = null;
    target.edtSpecialDoctor = null;
    target.imgSpecialDoctor = null;
    target.llSpecialDoctor = null;
    target.edtPublicDoctor = null;
    target.imgPublicDoctor = null;
    target.llPublicDoctor = null;
    target.edtNurse = null;
    target.imgNurse = null;
    target.llNurse = null;
    target.edtHealth = null;
    target.imgHealth = null;
    target.llHealth = null;
    target.btnSubmit = null;

    // Removes the submit listener so the button no longer calls into the activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;

    this.target = null;
  }
}
