/*
 * Binds the views of an AuthenticationActivity layout to that activity's fields, using
 * ButterKnife's Utils lookups. It sends clicks on nine of those views to the activity's single
 * onViewClicked(View) handler. The constructor runs on the UI thread against the already inflated
 * source view. It fills every target field and keeps each clickable view in a private field.
 * unbind() later nulls the target fields, detaches those nine listeners and drops the target, so
 * each binding can be released only once.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind(), and
   * the null check there depends on that.
   */
  protected T target;

  /**
   * These views received click listeners and are held only so unbind() can remove them. Each
   * listener captures target, so a listener left attached would keep the activity reachable from
   * its view.
   */
  private View ivCardZhengClickView;
  private View btnSubmitZhengClickView;
  private View ivCardFanClickView;
  private View btnSubmitFanClickView;
  private View tvAreaClickView;
  private View tvAgreementClickView;
  private View tvOpenAuthByInputClickView;
  private View tvHouseholdAreaClickView;
  private View btnSubmitClickView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source has no
    // view with the id. A lookup that fails part way leaves the fields assigned before it already
    // set on the activity.
    view = Utils.findRequiredView(source, R.id.auth_iv_card_zheng, "field 'ivCardZheng' and method 'onViewClicked'");
    // castView fails when the found view is not an ImageView, so the widget type in the layout
    // must match the field's declared type.
    target.ivCardZheng = Utils.castView(view, R.id.auth_iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
    ivCardZhengClickView = view;
    // Every clickable view here forwards to the same target.onViewClicked, which has to tell them
    // apart by view id. DebouncingOnClickListener drops a click that arrives before an earlier
    // click from any such listener has been released on the main thread, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are looked up and cast in one call. They get no listener and no private
    // field, so unbind() only nulls them on the activity.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvCardSex = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardSex, "field 'tvCardSex'", TextView.class);
    target.tvCardNation = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNation, "field 'tvCardNation'", TextView.class);
    target.tvCardBirthday = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardBirthday, "field 'tvCardBirthday'", TextView.class);
    target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardAddress, "field 'tvCardAddress'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng' and method 'onViewClicked'");
    target.btnSubmitZheng = Utils.castView(view, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng'", TextView.class);
    btnSubmitZhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_iv_card_fan, "field 'ivCardFan' and method 'onViewClicked'");
    target.ivCardFan = Utils.castView(view, R.id.auth_iv_card_fan, "field 'ivCardFan'", ImageView.class);
    ivCardFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCardOffice = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardOffice, "field 'tvCardOffice'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardTime, "field 'tvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit_fan, "field 'btnSubmitFan' and method 'onViewClicked'");
    target.btnSubmitFan = Utils.castView(view, R.id.auth_btn_submit_fan, "field 'btnSubmitFan'", TextView.class);
    btnSubmitFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearZheng = Utils.findRequiredViewAsType(source, R.id.auth_linear_zheng, "field 'linearZheng'", LinearLayout.class);
    target.linearFan = Utils.findRequiredViewAsType(source, R.id.auth_linear_fan, "field 'linearFan'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.auth_titleBar, "field 'titleBar'", TitleBar.class);
    // From here the ids carry the addAddress_ prefix instead of auth_, so the layout passed as
    // source must contain views with those ids as well.
    view = Utils.findRequiredView(source, R.id.addAddress_tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.addAddress_tv_area, "field 'tvArea'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNeigh = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_neigh, "field 'tvNeigh'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_et_address, "field 'etAddress'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.auth_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.auth_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.auth_tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_tv_openAuthByInput, "field 'tvOpenAuthByInput' and method 'onViewClicked'");
    target.tvOpenAuthByInput = Utils.castView(view, R.id.auth_tv_openAuthByInput, "field 'tvOpenAuthByInput'", TextView.class);
    tvOpenAuthByInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea' and method 'onViewClicked'");
    target.tvHouseholdArea = Utils.castView(view, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea'", TextView.class);
    tvHouseholdAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHouseholdNeigh = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_household_neigh, "field 'tvHouseholdNeigh'", TextView.class);
    // The view is cast to EditText even though the field name starts with tv, so the activity's
    // field must have a type that accepts an EditText.
    target.tvHouseholdAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_household_address, "field 'tvHouseholdAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.auth_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three SuperTextView rows use tv_dangan_status, tv_statisc and tv_orgname.
    // AuthenticationByInputActivity_ViewBinding looks up the same ids, so both layouts carry them.
    target.tvDanganStatus = Utils.findRequiredViewAsType(source, R.id.tv_dangan_status, "field 'tvDanganStatus'", SuperTextView.class);
    target.tvStatisc = Utils.findRequiredViewAsType(source, R.id.tv_statisc, "field 'tvStatisc'", SuperTextView.class);
    target.tvOrgname = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgname'", SuperTextView.class);
    // The field personLinearBtn is bound to the id ll_bottom. The names differ, so trace this view
    // in the layout by its id.
    target.personLinearBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'personLinearBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call stops at this throw
    // instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 29 fields filled by the constructor are nulled, so the activity no longer holds views
    // from a layout it may discard.
    target.ivCardZheng = null;
    target.tvCardName = null;
    target.tvCardSex = null;
    target.tvCardNation = null;
    target.tvCardBirthday = null;
    target.tvCardAddress = null;
    target.tvCardNumber = null;
    target.btnSubmitZheng = null;
    target.ivCardFan = null;
    target.tvCardOffice = null;
    target.tvCardTime = null;
    target.btnSubmitFan = null;
    target.linearZheng = null;
    target.linearFan = null;
    target.titleBar = null;
    target.tvArea = null;
    target.tvNeigh = null;
    target.etAddress = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvOpenAuthByInput = null;
    target.tvHouseholdArea = null;
    target.tvHouseholdNeigh = null;
    target.tvHouseholdAddress = null;
    target.btnSubmit = null;
    target.tvDanganStatus = null;
    target.tvStatisc = null;
    target.tvOrgname = null;
    target.personLinearBtn = null;

    // Removing each listener cuts the link from the view to the anonymous listener, and through it
    // to target. The field is then nulled so that this binding drops the view too.
    ivCardZhengClickView.setOnClickListener(null);
    ivCardZhengClickView = null;
    btnSubmitZhengClickView.setOnClickListener(null);
    btnSubmitZhengClickView = null;
    ivCardFanClickView.setOnClickListener(null);
    ivCardFanClickView = null;
    btnSubmitFanClickView.setOnClickListener(null);
    btnSubmitFanClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvOpenAuthByInputClickView.setOnClickListener(null);
    tvOpenAuthByInputClickView = null;
    tvHouseholdAreaClickView.setOnClickListener(null);
    tvHouseholdAreaClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    // Cleared last, after the local copy has been used for every step above. This marks the
    // binding as spent.
    this.target = null;
  }
}
