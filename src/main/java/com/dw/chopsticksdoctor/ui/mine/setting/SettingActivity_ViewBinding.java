/*
 * Wires SettingActivity's views. The constructor looks up each view by id in source, stores it in
 * the activity's field, and attaches a debounced click listener that passes the tapped view to
 * onViewClicked. Every view that gets a listener is also kept in a private field so unbind can
 * detach it later. tv_clear_cache gets a listener but no activity field. unbind is meant to run
 * once: afterwards the activity's fields and these references are null, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;

/**
 * T lets a subclass of SettingActivity reuse this binder for the fields it inherits.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Becomes null when unbind runs, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views, so unbind can remove their listeners.
   */
  private View view2131297412;

  private View view2131297413;

  private View view2131297410;

  private View view2131297411;

  private View view2131297414;

  private View view2131297634;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // source, so a layout without this view fails at bind time, not later with a null field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'tvVersion'", TextView.class);
    // The description names both the field and the method, so an error says which binding needed
    // the view.
    view = Utils.findRequiredView(source, R.id.setting_stv_setting, "field 'stvSetting' and method 'onViewClicked'");
    // castView fails with a similar message if the view is not a SuperTextView.
    target.stvSetting = Utils.castView(view, R.id.setting_stv_setting, "field 'stvSetting'", SuperTextView.class);
    view2131297412 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword' and method 'onViewClicked'");
    target.stvUpdatePassword = Utils.castView(view, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword'", SuperTextView.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_help, "field 'stvHelp' and method 'onViewClicked'");
    target.stvHelp = Utils.castView(view, R.id.setting_stv_help, "field 'stvHelp'", SuperTextView.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_loginOut, "field 'stvLoginOut' and method 'onViewClicked'");
    target.stvLoginOut = Utils.castView(view, R.id.setting_stv_loginOut, "field 'stvLoginOut'", SuperTextView.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_updateVersion, "field 'stvUpdateVersion' and method 'onViewClicked'");
    target.stvUpdateVersion = Utils.castView(view, R.id.setting_stv_updateVersion, "field 'stvUpdateVersion'", SuperTextView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is needed only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    view2131297634 = view;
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
    // Read into a local so the activity's fields can be cleared while this.target stays set until
    // the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.stvSetting = null;
    target.stvUpdatePassword = null;
    target.stvHelp = null;
    target.stvLoginOut = null;
    target.stvUpdateVersion = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view that outlived the binding would otherwise keep the activity reachable.
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;

    // Cleared last so the null check at the top catches any second call.
    this.target = null;
  }
}
