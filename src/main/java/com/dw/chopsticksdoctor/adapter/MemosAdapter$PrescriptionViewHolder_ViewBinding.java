/*
 * Binds a prescription-row holder to its layout by finding each required view by ID and storing it
 * in the holder's fields. It attaches no click listeners, because that holder sets its own in
 * setData. unbind clears the fields and the target and may run only once.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosAdapter$PrescriptionViewHolder_ViewBinding<T extends MemosAdapter.PrescriptionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemosAdapter$PrescriptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the inflated layout, or if the view is not of
    // the requested class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemPrescription_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_desc, "field 'tvDesc'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.tvReturn = null;
    target.linearLayout = null;

    // Clearing target last makes any later unbind fail at the check above instead of touching the
    // released holder.
    this.target = null;
  }
}
