/*
 * Connects MemosSignActivity's fields to its layout for ButterKnife. The constructor looks up each
 * of the sixteen annotated views in source by ID, casts it to the field's type and stores it in
 * the target. The three clickable views also get a listener that forwards to onViewClicked, and
 * they are kept here so unbind can detach those listeners. unbind then clears every field the
 * constructor set, so it can run only once per binding.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.fuyundoctor.R;

/**
 * T is the activity whose fields are filled; target being non-null is what marks this binding as
 * still live.
 */
public class MemosSignActivity_ViewBinding<T extends MemosSignActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity's own
   * fields are nulled separately.
   */
  private View tvUserPhoneView;

  private View signInfoStvDoctorPhoneView;

  private View btnChatView;

  @UiThread
  public MemosSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the ID is absent or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userName, "field 'tvUserName'", TextView.class);
    // Clickable views use findRequiredView and then castView, so the same View is both assigned to
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userPhone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap does not dial or open a chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked View on so onViewClicked can switch on its ID; all three listeners
        // share that one method.
        target.onViewClicked(p0);
      }
    });
    target.fluidLayoutSymptom = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_symptom_fluidLayout, "field 'fluidLayoutSymptom'", FluidLayout.class);
    target.tvAssessmentInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_assessmentInfo, "field 'tvAssessmentInfo'", TextView.class);
    target.fluidLayoutPackage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_package_fluidLayout, "field 'fluidLayoutPackage'", FluidLayout.class);
    target.tvPackageIntro = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_package_intro, "field 'tvPackageIntro'", TextView.class);
    target.signInfoStvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_time, "field 'signInfoStvTime'", SuperTextView.class);
    target.signInfoStvPlace = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_place, "field 'signInfoStvPlace'", SuperTextView.class);
    target.signInfoStvOrg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_org, "field 'signInfoStvOrg'", SuperTextView.class);
    target.signInfoStvDoctorName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorName, "field 'signInfoStvDoctorName'", SuperTextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorPhone, "field 'signInfoStvDoctorPhone' and method 'onViewClicked'");
    target.signInfoStvDoctorPhone = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorPhone, "field 'signInfoStvDoctorPhone'", SuperTextView.class);
    signInfoStvDoctorPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_btn_chat, "field 'btnChat'", TextView.class);
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvUserIDcard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userIDcard, "field 'tvUserIDcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, so any later use of them in the
    // activity fails.
    target.titleBar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.fluidLayoutSymptom = null;
    target.tvAssessmentInfo = null;
    target.fluidLayoutPackage = null;
    target.tvPackageIntro = null;
    target.signInfoStvTime = null;
    target.signInfoStvPlace = null;
    target.signInfoStvOrg = null;
    target.signInfoStvDoctorName = null;
    target.signInfoStvDoctorPhone = null;
    target.btnChat = null;
    target.loadingLayout = null;
    target.tvUserIDcard = null;

    // Listeners are removed before the references are dropped, so no later click reaches
    // onViewClicked.
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    signInfoStvDoctorPhoneView.setOnClickListener(null);
    signInfoStvDoctorPhoneView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;

    // Clearing target last is what makes the check at the top reject a repeated unbind.
    this.target = null;
  }
}
