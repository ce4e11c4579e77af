/*
 * Looks up the nine views of one agreement row inside the source view and assigns them to the
 * holder's fields. Each lookup throws if the id is missing or the view has a different class.
 * unbind nulls the same fields so the holder stops referencing the row's views. The target is kept
 * so that unbind can find it, and clearing it afterwards makes any second unbind fail.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class AgreementAdapter$AgreementViewHolder_ViewBinding<T extends AgreementAdapter.AgreementViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AgreementAdapter$AgreementViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup below follows the same rule, and the quoted text names the field in the error
    // message if the lookup fails.
    target.tvSignNo = Utils.findRequiredViewAsType(source, R.id.item_agreement_signNo, "field 'tvSignNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_agreement_state, "field 'tvState'", TextView.class);
    target.tvSignOrg = Utils.findRequiredViewAsType(source, R.id.item_agreement_signOrg, "field 'tvSignOrg'", TextView.class);
    target.tvFamilyDoctor = Utils.findRequiredViewAsType(source, R.id.item_agreement_familyDoctor, "field 'tvFamilyDoctor'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.item_agreement_signTime, "field 'tvSignTime'", TextView.class);
    target.tvSignValidityPeriod = Utils.findRequiredViewAsType(source, R.id.item_agreement_signValidityPeriod, "field 'tvSignValidityPeriod'", TextView.class);
    target.btnSignPackages = Utils.findRequiredViewAsType(source, R.id.item_agreement_signPackages, "field 'btnSignPackages'", LinearLayout.class);
    target.btnSeeAgreement = Utils.findRequiredViewAsType(source, R.id.item_agreement_seeAgreement, "field 'btnSeeAgreement'", LinearLayout.class);
    target.renewSignLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_renewsign, "field 'renewSignLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSignNo = null;
    target.tvState = null;
    target.tvSignOrg = null;
    target.tvFamilyDoctor = null;
    target.tvSignTime = null;
    target.tvSignValidityPeriod = null;
    target.btnSignPackages = null;
    target.btnSeeAgreement = null;
    target.renewSignLinearLayout = null;

    // Dropping the target last is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
