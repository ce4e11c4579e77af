/*
 * Connects SignSureActivity to its inflated layout. The constructor looks up each view the
 * activity uses by resource ID, stores it in the matching activity field, and hooks seven of them
 * to the activity's single onViewClicked handler. unbind later undoes both. The IDs come from
 * several R classes, and each must exist in the layout the activity inflates, or construction
 * fails. The binding keeps its own references to the target and to each clickable view, and unbind
 * relies on that state. Call unbind at most once, after the constructor, on the UI thread.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.fuyundoctor.R;

public class SignSureActivity_ViewBinding<T extends SignSureActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null at the end of unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * These fields hold the clickable views so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View doctorTeamAndNameView;

  private View householdhIdTypeView;

  private View selectPackageView;

  private View relationshipView;

  private View submitView;

  private View sendSMSView;

  private View labelView;

  /**
   * Runs on the UI thread once the content view exists, since source is searched for every ID.
   * Each findRequired call throws IllegalStateException carrying its description string if the ID
   * is missing. The cast helpers also throw if the view is not of the requested class. So one
   * missing or mistyped view aborts the binding before the later fields are set.
   */
  @UiThread
  public SignSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast into the target field,
    // remembered in a private field for unbind, and then given a listener.
    View view;
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tvOrgName'", SuperTextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_doctorTeamAndName, "field 'stvDoctorTeamAndName' and method 'onViewClicked'");
    target.stvDoctorTeamAndName = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_doctorTeamAndName, "field 'stvDoctorTeamAndName'", SuperTextView.class);
    doctorTeamAndNameView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a fast double
    // tap reaches onViewClicked once. Every clickable view here forwards to that same method,
    // which has to tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResidencAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_residencAddress, "field 'tvResidencAddress'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_currentAddress, "field 'tvCurrentAddress'", TextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_time, "field 'stvTime'", SuperTextView.class);
    target.linearDoctorInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_doctorInfo, "field 'linearDoctorInfo'", LinearLayout.class);
    target.stvName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_name, "field 'stvName'", SuperTextView.class);
    target.stvGender = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_gender, "field 'stvGender'", SuperTextView.class);
    target.stvIdCard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_idCard, "field 'stvIdCard'", SuperTextView.class);
    target.linearResidentInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_residentInfo, "field 'linearResidentInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_householdhIdType, "field 'stvHouseholdhIdType' and method 'onViewClicked'");
    target.stvHouseholdhIdType = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_householdhIdType, "field 'stvHouseholdhIdType'", SuperTextView.class);
    householdhIdTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetHouseholdIdCard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_householdIdCard, "field 'xetHouseholdIdCard'", XEditText.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_selectPackage, "field 'tvSelectPackage' and method 'onViewClicked'");
    target.tvSelectPackage = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_selectPackage, "field 'tvSelectPackage'", TextView.class);
    selectPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_relationship, "field 'stvRelationship' and method 'onViewClicked'");
    target.stvRelationship = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_relationship, "field 'stvRelationship'", SuperTextView.class);
    relationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearHouseholderInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_householderInfo, "field 'linearHouseholderInfo'", LinearLayout.class);
    target.xetPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_phone, "field 'xetPhone'", XEditText.class);
    // This lookup and the next use IDs from library R classes rather than the app's own, so the
    // activity's layout must contain views carrying those library IDs.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetSMSCode = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_SMSCode, "field 'xetSMSCode'", XEditText.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_sendSMS, "field 'btnSendSMS' and method 'onViewClicked'");
    target.btnSendSMS = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_sendSMS, "field 'btnSendSMS'", TextView.class);
    sendSMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_label, "field 'stvLabel' and method 'onViewClicked'");
    target.stvLabel = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_label, "field 'stvLabel'", SuperTextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two containers get no listener. They are plain fields with no click handling of
    // their own.
    target.llSmsCode = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled only at the very end, so a second call fails here rather than on the
    // already-cleared click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrgName = null;
    target.stvDoctorTeamAndName = null;
    target.tvResidencAddress = null;
    target.tvCurrentAddress = null;
    target.stvTime = null;
    target.linearDoctorInfo = null;
    target.stvName = null;
    target.stvGender = null;
    target.stvIdCard = null;
    target.linearResidentInfo = null;
    target.stvHouseholdhIdType = null;
    target.xetHouseholdIdCard = null;
    target.tvSelectPackage = null;
    target.stvRelationship = null;
    target.linearHouseholderInfo = null;
    target.xetPhone = null;
    target.easyRecyclerView = null;
    target.titleBar = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.xetSMSCode = null;
    target.btnSendSMS = null;
    target.stvLabel = null;
    target.llSmsCode = null;
    target.llBottom = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target. Any clickable view added in the constructor needs a matching pair of lines
    // here.
    doctorTeamAndNameView.setOnClickListener(null);
    doctorTeamAndNameView = null;
    householdhIdTypeView.setOnClickListener(null);
    householdhIdTypeView = null;
    selectPackageView.setOnClickListener(null);
    selectPackageView = null;
    relationshipView.setOnClickListener(null);
    relationshipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    sendSMSView.setOnClickListener(null);
    sendSMSView = null;
    labelView.setOnClickListener(null);
    labelView = null;

    // Cleared last so the guard above sees a finished unbind.
    this.target = null;
  }
}
