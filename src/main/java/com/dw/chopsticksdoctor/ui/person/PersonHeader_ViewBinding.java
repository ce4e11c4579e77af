/*
 * Looks up every view that PersonHeader needs from an inflated layout and stores each in the
 * matching field of the target. It also puts a click listener on eight of the containers, and each
 * listener calls target.onViewClicked with the clicked view. The constructor does all of this
 * binding at once. Later, unbind nulls those fields, detaches the eight listeners and clears
 * target. The eight click-view fields exist so unbind can reach the same views again, and unbind
 * works only once: a second call finds target null and throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.CircleImageView;

public class PersonHeader_ViewBinding<T extends PersonHeader> implements Unbinder {
  /**
   * The bound PersonHeader; set in the constructor and nulled at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Untyped references to the eight clickable views, kept apart from the target's typed fields so
   * unbind can still detach their listeners after those fields are nulled.
   */
  private View linearUserClickView;

  private View userHeadClickView;

  private View healthViewerClickView;

  private View healthPlanClickView;

  private View signInfoContentClickView;

  private View familyMemberClickView;

  private View accesssTitleClickView;

  private View signInfoTitleClickView;

  /**
   * Runs on the UI thread. A lookup throws IllegalStateException if its id is absent from source
   * or the view is not of the requested class. The quoted string only names the field and method
   * in that error message, so a layout change that drops or retypes any of these ids makes
   * construction fail.
   */
  @UiThread
  public PersonHeader_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the untyped view while it is cast
    // into the target field, saved for unbind and given its listener.
    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.person_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.person_tv_userAge, "field 'tvUserAge'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.person_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.person_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, R.id.person_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.person_tv_tagMore, "field 'tvTagMore'", TextView.class);
    target.ivUserMore = Utils.findRequiredViewAsType(source, R.id.person_iv_userMore, "field 'ivUserMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_user, "field 'personLinearUser' and method 'onViewClicked'");
    target.personLinearUser = Utils.castView(view, R.id.person_linear_user, "field 'personLinearUser'", LinearLayout.class);
    linearUserClickView = view;
    // ButterKnife's debouncing listener drops clicks on any debounced view that arrive before a
    // re-enable posted to the main thread runs, so rapid taps yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward the clicked view unchanged to the same handler, so the
        // target can only tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_iv_userHead, "field 'personIvUserHead' and method 'onViewClicked'");
    target.personIvUserHead = Utils.castView(view, R.id.person_iv_userHead, "field 'personIvUserHead'", CircleImageView.class);
    userHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_tv_signInfoMore, "field 'tvSignInfoMore'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.person_tv_packageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageTime = Utils.findRequiredViewAsType(source, R.id.person_tv_packageTime, "field 'tvPackageTime'", TextView.class);
    target.linearSignInfo = Utils.findRequiredViewAsType(source, R.id.person_linear_signInfo, "field 'linearSignInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.person_linear_healthViewer, "field 'linearHealthViewer' and method 'onViewClicked'");
    target.linearHealthViewer = Utils.castView(view, R.id.person_linear_healthViewer, "field 'linearHealthViewer'", LinearLayout.class);
    healthViewerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_healthPlan, "field 'linearHealthPlan' and method 'onViewClicked'");
    target.linearHealthPlan = Utils.castView(view, R.id.person_linear_healthPlan, "field 'linearHealthPlan'", LinearLayout.class);
    healthPlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_accesssTitle, "field 'tvAccesssTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent' and method 'onViewClicked'");
    target.linearSignInfoContent = Utils.castView(view, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent'", LinearLayout.class);
    signInfoContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_familyMember, "field 'linearFamilyMember' and method 'onViewClicked'");
    target.linearFamilyMember = Utils.castView(view, R.id.person_linear_familyMember, "field 'linearFamilyMember'", LinearLayout.class);
    familyMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The family member list is only bound here; it gets no listener, so its clicks are not routed
    // to onViewClicked.
    target.recyclerFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_recycler_familyMember, "field 'recyclerFamilyMember'", EasyRecyclerView.class);
    target.ivSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_iv_signInfoMore, "field 'ivSignInfoMore'", ImageView.class);
    target.ivFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_iv_familyMember, "field 'ivFamilyMember'", ImageView.class);
    target.ivAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_iv_accesssTitle, "field 'ivAccesssTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle' and method 'onViewClicked'");
    target.linearAccesssTitle = Utils.castView(view, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle'", LinearLayout.class);
    accesssTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle' and method 'onViewClicked'");
    target.linearSignInfoTitle = Utils.castView(view, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle'", LinearLayout.class);
    signInfoTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddMember = Utils.findRequiredViewAsType(source, R.id.person_iv_addMember, "field 'ivAddMember'", ImageView.class);
  }

  /**
   * Reverses the constructor: nulls the twenty-five view fields on the target, then removes and
   * forgets the eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The null check below makes a second unbind fail fast instead of calling setOnClickListener
    // on the already nulled click views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the target holds no view of this layout, so its code must not touch these fields
    // once unbind has run.
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.fluidLayoutUserTag = null;
    target.tvTagMore = null;
    target.ivUserMore = null;
    target.personLinearUser = null;
    target.personIvUserHead = null;
    target.tvSignInfoMore = null;
    target.tvPackageName = null;
    target.tvPackageTime = null;
    target.linearSignInfo = null;
    target.linearHealthViewer = null;
    target.linearHealthPlan = null;
    target.tvAccesssTitle = null;
    target.linearSignInfoContent = null;
    target.linearFamilyMember = null;
    target.recyclerFamilyMember = null;
    target.ivSignInfoMore = null;
    target.ivFamilyMember = null;
    target.ivAccesssTitle = null;
    target.linearAccesssTitle = null;
    target.linearSignInfoTitle = null;
    target.ivAddMember = null;

    // Each listener captures the target, so clearing it drops the view's reference back to the
    // target; the saved references are then nulled too.
    linearUserClickView.setOnClickListener(null);
    linearUserClickView = null;
    userHeadClickView.setOnClickListener(null);
    userHeadClickView = null;
    healthViewerClickView.setOnClickListener(null);
    healthViewerClickView = null;
    healthPlanClickView.setOnClickListener(null);
    healthPlanClickView = null;
    signInfoContentClickView.setOnClickListener(null);
    signInfoContentClickView = null;
    familyMemberClickView.setOnClickListener(null);
    familyMemberClickView = null;
    accesssTitleClickView.setOnClickListener(null);
    accesssTitleClickView = null;
    signInfoTitleClickView.setOnClickListener(null);
    signInfoTitleClickView = null;

    // Cleared last; from here on any further unbind throws.
    this.target = null;
  }
}
