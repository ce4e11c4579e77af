/*
 * Connects DoctorListActivity's recycler view to its field, and Butter Knife's required lookup
 * fails if the id is missing. unbind clears the field and the target, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class DoctorListActivity_ViewBinding<T extends DoctorListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field must be set here, before the activity's initView uses recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
