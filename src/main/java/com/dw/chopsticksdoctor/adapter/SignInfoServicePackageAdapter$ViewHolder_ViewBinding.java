/*
 * Connects the service-package row holder to its seven views by id. For the name text and the more
 * icon, it also installs click listeners that forward to the holder's onViewClicked. Those two
 * views are kept in fields so unbind can remove their listeners after nulling the holder's view
 * fields. unbind may run only once.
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
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;

public class SignInfoServicePackageAdapter$ViewHolder_ViewBinding<T extends SignInfoServicePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the name view so unbind can detach its click listener.
   */
  private View view2131296890;

  /**
   * Keeps the more icon view so unbind can detach its click listener.
   */
  private View view2131296883;

  @UiThread
  public SignInfoServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    view2131296890 = view;
    // DebouncingOnClickListener filters out taps that come in quick succession, which makes a fast
    // double tap less likely to toggle the sub-list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_buyType, "field 'tvBuyType'", TextView.class);
    // The more icon follows the same steps as the name: lookup, cast, store, then attach a
    // listener to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_price, "field 'tvPrice'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_endTime, "field 'tvEndTime'", TextView.class);
    // linearSub is the container whose visibility the holder toggles to show or hide the sub-item
    // list.
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_linear_sub, "field 'linearSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvBuyType = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvPrice = null;
    target.tvEndTime = null;
    target.linearSub = null;

    // Listeners are removed before the references are dropped. A repeated unbind never gets this
    // far, because the check above throws first.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;

    this.target = null;
  }
}
