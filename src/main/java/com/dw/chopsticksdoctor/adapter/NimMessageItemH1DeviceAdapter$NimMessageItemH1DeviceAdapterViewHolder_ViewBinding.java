/*
 * Wires the H1 device row holder's name and value text views from an inflated row and clears them
 * again. The constructor looks each view up by id and fails if one is missing or of the wrong
 * type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding<T extends NimMessageItemH1DeviceAdapter.NimMessageItemH1DeviceAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvValue = null;

    this.target = null;
  }
}
