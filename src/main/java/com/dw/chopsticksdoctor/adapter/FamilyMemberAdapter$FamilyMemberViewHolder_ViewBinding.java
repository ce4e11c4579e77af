/*
 * Connects one family-member row holder to its layout by finding five row views and storing them
 * in the holder's fields. Taps and long presses on the relation label and the member-info block go
 * to the holder's onViewClicked and onViewLongClicked. unbind detaches those listeners, empties
 * the fields and may run only once.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding<T extends FamilyMemberAdapter.FamilyMemberViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners on the relation label. It is set in the
   * constructor and cleared in unbind.
   */
  private View tvRelationView;

  private View rlMemberInfoView;

  @UiThread
  public FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws at bind time with this description in
    // its message.
    view = Utils.findRequiredView(source, R.id.item_family_tv_relation, "field 'tvRelation', method 'onViewClicked', and method 'onViewLongClicked'");
    target.tvRelation = Utils.castView(view, R.id.item_family_tv_relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The holder's result is passed back as "consumed"; since it returns true, no ordinary click
    // follows the long press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // These views get no listeners, so they are found and cast in one step and no reference is
    // kept here.
    target.ivSignState = Utils.findRequiredViewAsType(source, R.id.item_family_iv_signState, "field 'ivSignState'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.item_family_tv_gender, "field 'tvGender'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_family_tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_family_rl_memberInfo, "field 'rlMemberInfo', method 'onViewClicked', and method 'onViewLongClicked'");
    target.rlMemberInfo = Utils.castView(view, R.id.item_family_rl_memberInfo, "field 'rlMemberInfo'", RelativeLayout.class);
    rlMemberInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRelation = null;
    target.ivSignState = null;
    target.tvGender = null;
    target.tvName = null;
    target.rlMemberInfo = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // holder whose fields are now null.
    tvRelationView.setOnClickListener(null);
    tvRelationView.setOnLongClickListener(null);
    tvRelationView = null;
    rlMemberInfoView.setOnClickListener(null);
    rlMemberInfoView.setOnLongClickListener(null);
    rlMemberInfoView = null;

    this.target = null;
  }
}
