/*
 * Wires the add-family-member screen's views into the fields of the given activity. It also routes
 * clicks on nine of them to the activity's single onViewClicked(View) handler. The constructor
 * looks up every view under the passed source view and throws if any is missing or of the wrong
 * type. It also keeps its own reference to each clickable view. unbind can run once per binding:
 * it nulls the activity's seventeen view fields, detaches the nine click listeners and drops the
 * target, so a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class AddFamilyMemberActivity_ViewBinding<T extends AddFamilyMemberActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener without
   * looking the view up again in the source hierarchy.
   */
  private View view2131296338;

  private View view2131296339;

  private View view2131296341;

  private View view2131296344;

  private View view2131296346;

  private View view2131296345;

  private View view2131296342;

  private View view2131296347;

  private View view2131296343;

  /**
   * Must run on the UI thread. Every id is searched under source, and target is final so the
   * anonymous listeners below can call back into it.
   */
  @UiThread
  public AddFamilyMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once as a plain View, cast into
    // the activity's field, stored here, and then given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.person_titleBar, "field 'titleBar'", TitleBar.class);
    target.xetIdcard = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_idcard, "field 'xetIdcard'", XEditText.class);
    // The quoted description is only used to build the exception message when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.addFamilyMember_btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.addFamilyMember_btn_search, "field 'btnSearch'", TextView.class);
    view2131296338 = view;
    // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap does
    // not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass the clicked view to the same handler, so the activity has to
        // branch on that view's id to know which control was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_iv_cvr, "field 'ivCvr' and method 'onViewClicked'");
    target.ivCvr = Utils.castView(view, R.id.addFamilyMember_iv_cvr, "field 'ivCvr'", ImageView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetName = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_name, "field 'xetName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_gender, "field 'stvGender' and method 'onViewClicked'");
    target.stvGender = Utils.castView(view, R.id.addFamilyMember_stv_gender, "field 'stvGender'", SuperTextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stvBirth is bound without a listener, so it is not among the views whose listeners unbind
    // removes.
    target.stvBirth = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_stv_birth, "field 'stvBirth'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_relationship, "field 'stvRelationship' and method 'onViewClicked'");
    target.stvRelationship = Utils.castView(view, R.id.addFamilyMember_stv_relationship, "field 'stvRelationship'", SuperTextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_tv_addMember, "field 'btnAddMember' and method 'onViewClicked'");
    target.btnAddMember = Utils.castView(view, R.id.addFamilyMember_tv_addMember, "field 'btnAddMember'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetIdcardInput = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_idcard_input, "field 'xetIdcardInput'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_residencArea, "field 'stvResidencArea' and method 'onViewClicked'");
    target.stvResidencArea = Utils.castView(view, R.id.addFamilyMember_stv_residencArea, "field 'stvResidencArea'", SuperTextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetResidencAddress = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_residencAddress, "field 'xetResidencAddress'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_liveArea, "field 'stvLiveArea' and method 'onViewClicked'");
    target.stvLiveArea = Utils.castView(view, R.id.addFamilyMember_stv_liveArea, "field 'stvLiveArea'", SuperTextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetLiveAddress = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_liveAddress, "field 'xetLiveAddress'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_tv_idcardType, "field 'tvIdcardType' and method 'onViewClicked'");
    target.tvIdcardType = Utils.castView(view, R.id.addFamilyMember_tv_idcardType, "field 'tvIdcardType'", TextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_nation, "field 'stvNation' and method 'onViewClicked'");
    target.stvNation = Utils.castView(view, R.id.addFamilyMember_stv_nation, "field 'stvNation'", SuperTextView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtPhone is looked up by an id without the screen's prefix; if the layout lacks it,
    // construction throws like any other missing required view.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", XEditText.class);
  }

  /**
   * Clears in a fixed order: activity fields, then listeners, then the target reference.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding on to the view hierarchy after
    // unbinding.
    target.titleBar = null;
    target.xetIdcard = null;
    target.btnSearch = null;
    target.ivCvr = null;
    target.xetName = null;
    target.stvGender = null;
    target.stvBirth = null;
    target.stvRelationship = null;
    target.btnAddMember = null;
    target.xetIdcardInput = null;
    target.stvResidencArea = null;
    target.xetResidencAddress = null;
    target.stvLiveArea = null;
    target.xetLiveAddress = null;
    target.tvIdcardType = null;
    target.stvNation = null;
    target.edtPhone = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable from its view.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    // Cleared last so that any later unbind call hits the check at the top and throws.
    this.target = null;
  }
}
