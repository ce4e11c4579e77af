/*
 * Connects the person row holder's nine view fields to views found by id in the row. It routes
 * clicks on four views (the first-check text, the content layout, and the sign and chat buttons)
 * to the holder's single onViewClicked method. Each clicked view is kept in its own field so
 * unbind can remove its listener. unbind also nulls every bound field and the target, and a second
 * call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class PersonAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PersonAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is what the repeated-unbind check
   * tests.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three fields below.
   */
  private View view2131296854;

  private View view2131296955;

  private View view2131296488;

  private View view2131296478;

  @UiThread
  public PersonAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_name, "field 'name'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_iv_choose, "field 'ivChoose'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // for unbind and then given its listener; the description text names both uses, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.item_hospitalDoctor_tv_firstCheck, "field 'tvFirstCheck' and method 'onViewClicked'");
    target.tvFirstCheck = Utils.castView(view, R.id.item_hospitalDoctor_tv_firstCheck, "field 'tvFirstCheck'", TextView.class);
    view2131296854 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.simpleInfo = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_simpleInfo, "field 'simpleInfo'", TextView.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_signTime, "field 'signTime'", TextView.class);
    target.liveAddress = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_liveAddress, "field 'liveAddress'", TextView.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sign and chat buttons have no field in the holder, so they are only looked up and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.ivChoose = null;
    target.tvFirstCheck = null;
    target.simpleInfo = null;
    target.signTime = null;
    target.liveAddress = null;
    target.swipeMenuLayout = null;
    target.linearLayout = null;

    // Listeners are cleared before the references are dropped, so the row views stop holding the
    // holder through them.
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;

    this.target = null;
  }
}
