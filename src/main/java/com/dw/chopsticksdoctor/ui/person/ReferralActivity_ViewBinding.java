/*
 * Binds the referral form's views from an inflated layout into the fields of a ReferralActivity,
 * then clears them again. The constructor looks up each required view by id, casts it and stores
 * it on the target. For the organisation-name and person-sex views it also installs a click
 * listener that forwards to the target's onViewClicked. unbind undoes this by nulling the target's
 * view fields, removing those two listeners and dropping the target. It can run only once per
 * binding.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.zlosft.fuyundoctor.R;

public class ReferralActivity_ViewBinding<T extends ReferralActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and a later unbind uses that
   * null to detect that the bindings are already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed on the organisation-name view.
   */
  private View viewOrgName;

  /**
   * Held only so unbind can remove the click listener installed on the person-sex view.
   */
  private View viewPersonSex;

  @UiThread
  public ReferralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that get both a field and a click listener, since each needs to be
    // kept after the cast.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // ButterKnife's findRequiredView throws, naming this field and method, when the layout has no
    // such id. The layout must therefore contain every id looked up here.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.referral_tv_orgName, "field 'tvOrgName' and method 'onViewClicked'");
    target.tvOrgName = Utils.castView(view, com.dw.chopsticksdoctor.R.id.referral_tv_orgName, "field 'tvOrgName'", TextView.class);
    viewOrgName = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_personName, "field 'tvPersonName'", TextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.referral_tv_personSex, "field 'tvPersonSex' and method 'onViewClicked'");
    target.tvPersonSex = Utils.castView(view, com.dw.chopsticksdoctor.R.id.referral_tv_personSex, "field 'tvPersonSex'", TextView.class);
    viewPersonSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonAge = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_personAge, "field 'tvPersonAge'", TextView.class);
    target.etImpression = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_impression, "field 'etImpression'", EditText.class);
    target.etCause = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_cause, "field 'etCause'", EditText.class);
    target.etOldSick = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_oldSick, "field 'etOldSick'", EditText.class);
    target.etTreatmentOf = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_treatmentOf, "field 'etTreatmentOf'", EditText.class);
    target.etDoctorName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_doctorName, "field 'etDoctorName'", EditText.class);
    target.etDoctorPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_doctorPhone, "field 'etDoctorPhone'", EditText.class);
    target.tvDoctorOrg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_doctorOrg, "field 'tvDoctorOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.tvOrgName = null;
    target.tvPersonName = null;
    target.tvPersonSex = null;
    target.tvPersonAge = null;
    target.etImpression = null;
    target.etCause = null;
    target.etOldSick = null;
    target.etTreatmentOf = null;
    target.etDoctorName = null;
    target.etDoctorPhone = null;
    target.tvDoctorOrg = null;

    // Detaching the listener drops its reference to the activity, which the anonymous listener
    // holds through the captured target.
    viewOrgName.setOnClickListener(null);
    viewOrgName = null;
    viewPersonSex.setOnClickListener(null);
    viewPersonSex = null;

    this.target = null;
  }
}
