/*
 * Connects the push message row holder's title, time and content texts, people list and "more"
 * counter to views found by id in the row. No click listeners are set here. unbind nulls the five
 * fields and the target, and calling it twice throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class PushListAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PushListAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * Null after unbind; unbind checks this first to catch a repeated call.
   */
  protected T target;

  @UiThread
  public PushListAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_content, "field 'tvContent'", TextView.class);
    // Only the view is bound here; the holder's constructor gives it its layout manager and
    // adapter.
    target.recyclerPeople = Utils.findRequiredViewAsType(source, R.id.itemPush_recycler_people, "field 'recyclerPeople'", RecyclerView.class);
    target.tvPeopleMore = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_peopleMore, "field 'tvPeopleMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclerPeople = null;
    target.tvPeopleMore = null;

    this.target = null;
  }
}
