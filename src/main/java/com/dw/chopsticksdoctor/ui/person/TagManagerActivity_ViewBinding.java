/*
 * Connects TagManagerActivity's title bar, its chosen-tag flow layout and its option fluid layout
 * to the activity's fields. The constructor looks each view up by id inside the given root, and
 * Butter Knife's required lookup fails with an exception if an id is missing or has another type.
 * unbind then clears the fields, and it may run only once.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagManagerActivity_ViewBinding<T extends TagManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TagManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.flowChosen = Utils.findRequiredViewAsType(source, R.id.tagManager_flow_chosen, "field 'flowChosen'", TagFlowLayout.class);
    target.fluidOptions = Utils.findRequiredViewAsType(source, R.id.tagManager_fluid_options, "field 'fluidOptions'", FluidLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.flowChosen = null;
    target.fluidOptions = null;

    // Dropping the reference last marks these bindings as spent, so the guard above catches any
    // later call.
    this.target = null;
  }
}
