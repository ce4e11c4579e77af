/*
 * Binds SampleChoseRoleActivity's fields to views under the source and routes clicks on the team,
 * doctor, public doctor, nurse, special doctor, health doctor and submit views to its single
 * onViewClicked method, which receives the clicked view to tell them apart. Each clickable view is
 * also kept in a private field so unbind can later remove its listener. unbind may run only once;
 * a second call throws.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.weavey.loading.lib.LoadingLayout;

public class SampleChoseRoleActivity_ViewBinding<T extends SampleChoseRoleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach listeners; the submit button has no activity field, so
   * submitView is its sole reference here.
   */
  private View tvTeamView;
  private View tvDoctorView;
  private View tvPublicDoctorView;
  private View tvNurseView;
  private View tvSpecialDoctorView;
  private View tvHealthDoctorView;
  private View submitView;

  @UiThread
  public SampleChoseRoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // tvOrg, tvAllDoctor and loadingLayout are bound without a listener, so clicks on them never
    // reach onViewClicked.
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", SuperTextView.class);
    View view;
    // findRequiredView followed by castView is used because the raw view is needed both for the
    // field and for the listener; the description names both so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
    target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", SuperTextView.class);
    tvTeamView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor' and method 'onViewClicked'");
    target.tvDoctor = Utils.castView(view, R.id.tv_doctor, "field 'tvDoctor'", SuperTextView.class);
    tvDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_doctor, "field 'tvPublicDoctor' and method 'onViewClicked'");
    target.tvPublicDoctor = Utils.castView(view, R.id.tv_public_doctor, "field 'tvPublicDoctor'", SuperTextView.class);
    tvPublicDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nurse, "field 'tvNurse' and method 'onViewClicked'");
    target.tvNurse = Utils.castView(view, R.id.tv_nurse, "field 'tvNurse'", SuperTextView.class);
    tvNurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_doctor, "field 'tvSpecialDoctor' and method 'onViewClicked'");
    target.tvSpecialDoctor = Utils.castView(view, R.id.tv_special_doctor, "field 'tvSpecialDoctor'", SuperTextView.class);
    tvSpecialDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_doctor, "field 'tvHealthDoctor' and method 'onViewClicked'");
    target.tvHealthDoctor = Utils.castView(view, R.id.tv_health_doctor, "field 'tvHealthDoctor'", SuperTextView.class);
    tvHealthDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllDoctor = Utils.findRequiredViewAsType(source, R.id.tv_all_doctor, "field 'tvAllDoctor'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The submit button is looked up for its click only; no field is assigned, so the activity
    // sees it only as the view argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the bound views.
    target.tvOrg = null;
    target.tvTeam = null;
    target.tvDoctor = null;
    target.tvPublicDoctor = null;
    target.tvNurse = null;
    target.tvSpecialDoctor = null;
    target.tvHealthDoctor = null;
    target.tvAllDoctor = null;
    target.loadingLayout = null;

    // Each listener captures target, so removing them keeps a view that outlives the binding from
    // holding on to the activity.
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvDoctorView.setOnClickListener(null);
    tvDoctorView = null;
    tvPublicDoctorView.setOnClickListener(null);
    tvPublicDoctorView = null;
    tvNurseView.setOnClickListener(null);
    tvNurseView = null;
    tvSpecialDoctorView.setOnClickListener(null);
    tvSpecialDoctorView = null;
    tvHealthDoctorView.setOnClickListener(null);
    tvHealthDoctorView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
