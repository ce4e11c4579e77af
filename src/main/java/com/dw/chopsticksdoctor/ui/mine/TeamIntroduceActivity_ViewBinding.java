/*
 * Looks up TeamIntroduceActivity's five annotated views by id inside the source view and assigns
 * them to its fields. Each lookup fails at bind time if its id is missing or the view has the
 * wrong type. unbind nulls those fields so the activity drops its view references.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeamIntroduceActivity_ViewBinding<T extends TeamIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the string names the field in the
    // error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_area, "field 'tvArea'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerDoctor = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_recycler_doctor, "field 'recyclerDoctor'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvArea = null;
    target.tvDesc = null;
    target.recyclerDoctor = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
