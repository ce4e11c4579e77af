/*
 * Connects the package row holder to its five views by id. The delete and detail buttons also get
 * debounced click listeners that call the holder's onViewClicked. Both button views are stored so
 * unbind can remove those listeners. unbind nulls the target last and throws if it is called
 * again.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignSurePackageAdapter$ViewHolder_ViewBinding<T extends SignSurePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the delete button so unbind can detach its listener.
   */
  private View view2131296893;

  /**
   * Keeps the detail button so unbind can detach its listener.
   */
  private View view2131296894;

  @UiThread
  public SignSurePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_price, "field 'tvPrice'", TextView.class);
    // Both buttons go to the one onViewClicked method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.item_signSure_btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.item_signSure_btn_delete, "field 'btnDelete'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_signSure_btn_detail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.item_signSure_btn_detail, "field 'btnDetail'", TextView.class);
    view2131296894 = view;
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

    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.btnDelete = null;
    target.btnDetail = null;

    // Listeners are detached before the stored views are dropped, so the row no longer calls into
    // a holder that has been unbound.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;

    this.target = null;
  }
}
