/*
 * Connects PersonInfoActivity's view fields to views found by id inside a source view, and sends
 * clicks on the two manager buttons to onViewClicked. The constructor fills each field through
 * ButterKnife's required lookups, which throw when a view is missing or of the wrong type. It
 * keeps the two clickable views so that unbind can detach their listeners. unbind nulls every
 * field, clears both listeners and drops the target, so a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person;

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

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * The activity being filled. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The indicators manager button, kept only so unbind can remove its click listener.
   */
  private View view2131297160;

  /**
   * The tag manager button, kept for the same reason.
   */
  private View view2131297161;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views. Their lookup messages also name onViewClicked, so a failure
    // points at the handler too.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserHe = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfoInfo_iv_userHe, "field 'ivUserHe'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAge, "field 'tvUserAge'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personInfo_btn_tagManager, "field 'btnTagManager' and method 'onViewClicked'");
    target.btnTagManager = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personInfo_btn_tagManager, "field 'btnTagManager'", TextView.class);
    view2131297161 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a quick double tap starts TagManagerActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged, because onViewClicked picks its branch by
        // that view's id.
        target.onViewClicked(v);
      }
    });
    target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
    target.tvUserCardNumber = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userCardNumber, "field 'tvUserCardNumber'", SuperTextView.class);
    target.tvUserJuWeiHui = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userJuWeiHui, "field 'tvUserJuWeiHui'", SuperTextView.class);
    target.tvUserCardAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userCardAddress, "field 'tvUserCardAddress'", SuperTextView.class);
    target.tvUserLiveAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userLiveAddress, "field 'tvUserLiveAddress'", SuperTextView.class);
    target.tvUserContactPerson = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userContactPerson, "field 'tvUserContactPerson'", SuperTextView.class);
    target.tvUserContactPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userContactPhone, "field 'tvUserContactPhone'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfoInfo_iv_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personInfo_btn_indicatorsManager, "field 'btnIndicatorsManager' and method 'onViewClicked'");
    target.btnIndicatorsManager = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personInfo_btn_indicatorsManager, "field 'btnIndicatorsManager'", TextView.class);
    view2131297160 = view;
    // Same debouncing as the tag button. Both listeners capture target, so they keep the activity
    // reachable until unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fluidLayoutIndicators = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_fluidLayout_indicators, "field 'fluidLayoutIndicators'", FluidLayout.class);
    target.tvOrgname = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_orgname, "field 'tvOrgname'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it dereferences the listener views, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivUserHe = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.btnTagManager = null;
    target.fluidLayoutUserTag = null;
    target.tvUserCardNumber = null;
    target.tvUserJuWeiHui = null;
    target.tvUserCardAddress = null;
    target.tvUserLiveAddress = null;
    target.tvUserContactPerson = null;
    target.tvUserContactPhone = null;
    target.loadingLayout = null;
    target.btnIndicatorsManager = null;
    target.fluidLayoutIndicators = null;
    target.tvOrgname = null;

    // Removing the listeners drops the captured activity reference held by each button.
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;

    // Cleared last, because the check at the top of unbind relies on this field.
    this.target = null;
  }
}
