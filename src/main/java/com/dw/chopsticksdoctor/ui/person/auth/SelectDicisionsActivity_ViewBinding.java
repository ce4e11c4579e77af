/*
 * Binds the activity's title bar, tab layout and recycler view from the given root view by id,
 * failing at once if a view is missing or of another type. unbind nulls those fields and the
 * stored target, so the activity no longer holds the views.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class SelectDicisionsActivity_ViewBinding<T extends SelectDicisionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectDicisionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.divisions_titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.divisions_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.divisions_easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
