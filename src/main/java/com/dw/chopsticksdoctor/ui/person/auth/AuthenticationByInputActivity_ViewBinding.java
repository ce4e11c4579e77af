/*
 * Binds the views of an AuthenticationByInputActivity layout into that activity's fields with
 * ButterKnife lookups. Clicks on ten views are routed to the activity's single onViewClicked(View)
 * handler. The constructor runs on the UI thread against the inflated source view, filling the
 * target fields and keeping each clickable view in a private field. unbind() nulls those fields,
 * removes the ten listeners and clears the target, after which another call throws.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class AuthenticationByInputActivity_ViewBinding<T extends AuthenticationByInputActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). The guard in unbind() relies on it to detect a
   * second call.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept so unbind() can detach them. img_cvr and btn_next_step
   * appear only here and have no field on the activity.
   */
  private View tvOpenAuthByScanClickView;
  private View stvIdCardTypeClickView;
  private View tvHouseholdAreaClickView;
  private View stvGenderClickView;
  private View stvNationClickView;
  private View stvBirthdayClickView;
  private View tvAgreementClickView;
  private View tvLiveAreaClickView;
  private View imgCvrClickView;
  private View btnNextStepClickView;

  @UiThread
  public AuthenticationByInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // titleBar reuses the auth_titleBar id that AuthenticationActivity_ViewBinding also looks up.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.auth_titleBar, "field 'titleBar'", TitleBar.class);
    // A missing id makes findRequiredView throw IllegalStateException quoting this description. A
    // widget of the wrong type makes castView throw, so the layout must match each field's
    // declared type.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvOpenAuthByScan' and method 'onViewClicked'");
    target.tvOpenAuthByScan = Utils.castView(view, R.id.tv_scan, "field 'tvOpenAuthByScan'", TextView.class);
    tvOpenAuthByScanClickView = view;
    // Like every listener in this class, it forwards to target.onViewClicked, which tells the
    // source view apart by id. The debouncing base class ignores a click that arrives before an
    // earlier one has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_idCard_type, "field 'stvIdCardType' and method 'onViewClicked'");
    target.stvIdCardType = Utils.castView(view, R.id.stv_idCard_type, "field 'stvIdCardType'", SuperTextView.class);
    stvIdCardTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_idCard, "field 'edtIdCard'", XEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.stv_household_area, "field 'tvHouseholdArea' and method 'onViewClicked'");
    // Here tvHouseholdArea is cast to SuperTextView. AuthenticationActivity_ViewBinding casts its
    // field of the same name to TextView, so each activity declares the field with its own type.
    target.tvHouseholdArea = Utils.castView(view, R.id.stv_household_area, "field 'tvHouseholdArea'", SuperTextView.class);
    tvHouseholdAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtHouseHoldAddress = Utils.findRequiredViewAsType(source, R.id.edt_household_address, "field 'edtHouseHoldAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_gender, "field 'stvGender' and method 'onViewClicked'");
    target.stvGender = Utils.castView(view, R.id.stv_gender, "field 'stvGender'", SuperTextView.class);
    stvGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_nation, "field 'stvNation' and method 'onViewClicked'");
    target.stvNation = Utils.castView(view, R.id.stv_nation, "field 'stvNation'", SuperTextView.class);
    stvNationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_birthday, "field 'stvBirthday' and method 'onViewClicked'");
    target.stvBirthday = Utils.castView(view, R.id.stv_birthday, "field 'stvBirthday'", SuperTextView.class);
    stvBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement checkbox and text use authByInput_ ids, not the auth_ ids that
    // AuthenticationActivity_ViewBinding binds.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.authByInput_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.authByInput_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.authByInput_tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveArea, "field 'tvLiveArea' and method 'onViewClicked'");
    target.tvLiveArea = Utils.castView(view, R.id.tv_liveArea, "field 'tvLiveArea'", TextView.class);
    tvLiveAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtLiveAddress = Utils.findRequiredViewAsType(source, R.id.edt_liveAddress, "field 'edtLiveAddress'", EditText.class);
    // tvNeigh and the three SuperTextView rows below are display-only. They get no listener and no
    // private field.
    target.tvNeigh = Utils.findRequiredViewAsType(source, R.id.tv_neigh, "field 'tvNeigh'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgName'", SuperTextView.class);
    // This binding stores the view as tvDangan, while AuthenticationActivity_ViewBinding stores
    // the same id in tvDanganStatus.
    target.tvDangan = Utils.findRequiredViewAsType(source, R.id.tv_dangan_status, "field 'tvDangan'", SuperTextView.class);
    target.tvStatisc = Utils.findRequiredViewAsType(source, R.id.tv_statisc, "field 'tvStatisc'", SuperTextView.class);
    // The description names only the method because this view is never stored on the activity. In
    // this binding it exists only to carry a click.
    view = Utils.findRequiredView(source, R.id.img_cvr, "method 'onViewClicked'");
    imgCvrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used for the check and the field clears. this.target itself is nulled only
    // at the very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the 18 activity fields set by the constructor. img_cvr and btn_next_step have no
    // field, so nothing is cleared for them here.
    target.titleBar = null;
    target.tvOpenAuthByScan = null;
    target.stvIdCardType = null;
    target.edtIdCard = null;
    target.edtName = null;
    target.tvHouseholdArea = null;
    target.edtHouseHoldAddress = null;
    target.stvGender = null;
    target.stvNation = null;
    target.stvBirthday = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvLiveArea = null;
    target.edtLiveAddress = null;
    target.tvNeigh = null;
    target.tvOrgName = null;
    target.tvDangan = null;
    target.tvStatisc = null;

    // Detaching each listener releases the target it captured. This includes img_cvr and
    // btn_next_step, even though the activity never had fields for them.
    tvOpenAuthByScanClickView.setOnClickListener(null);
    tvOpenAuthByScanClickView = null;
    stvIdCardTypeClickView.setOnClickListener(null);
    stvIdCardTypeClickView = null;
    tvHouseholdAreaClickView.setOnClickListener(null);
    tvHouseholdAreaClickView = null;
    stvGenderClickView.setOnClickListener(null);
    stvGenderClickView = null;
    stvNationClickView.setOnClickListener(null);
    stvNationClickView = null;
    stvBirthdayClickView.setOnClickListener(null);
    stvBirthdayClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvLiveAreaClickView.setOnClickListener(null);
    tvLiveAreaClickView = null;
    imgCvrClickView.setOnClickListener(null);
    imgCvrClickView = null;
    btnNextStepClickView.setOnClickListener(null);
    btnNextStepClickView = null;

    // Cleared last, so any later unbind() fails at the check above instead of touching views that
    // were already released.
    this.target = null;
  }
}
