/*
 * Binds the push-people row holder's avatar and name fields to views found in a row, and clears
 * them again on unbind. The constructor must run first, and unbind may run only once, because it
 * nulls target and a second call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PushPeopleAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PushPeopleAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    // The name id comes from a different package's R class than the avatar id. Each lookup throws
    // if source has no view with that id or the view has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, com.zlosft.fuyundoctor.R.id.tv_name, "field 'name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;

    // Target is cleared last so that the null check above catches a repeated unbind.
    this.target = null;
  }
}
