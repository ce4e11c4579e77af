/*
 * Connects FirstCHeckActivity's title bar and web container to its fields, and Butter Knife's
 * required lookup fails if an id is missing or has another type. unbind clears both fields and the
 * target, and a second call throws. The activity needs linearContainer to place its web view.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

public class FirstCHeckActivity_ViewBinding<T extends FirstCHeckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FirstCHeckActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.web_TitleBar, "field 'titleBar'", TitleBar.class);
    // The web view is added inside this container.
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'linearContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.linearContainer = null;

    this.target = null;
  }
}
