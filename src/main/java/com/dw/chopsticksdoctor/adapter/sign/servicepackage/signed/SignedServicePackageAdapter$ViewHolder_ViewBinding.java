/*
 * Binds the five views of a package row into its holder and sends taps on the name and on the
 * more-icon to the holder's onViewClicked. The two tappable views are also kept in fields so that
 * unbind can detach their listeners before dropping them. The other three views only need their
 * fields cleared. The listeners come from the ButterKnife debouncing class, which ignores a tap
 * that comes right after another.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignedServicePackageAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the name view so unbind can remove its click listener.
   */
  private View view2131296890;

  /**
   * Holds the more-icon view so unbind can remove its click listener.
   */
  private View view2131296883;

  @UiThread
  public SignedServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split here because the same view must also receive a listener.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    view2131296890 = view;
    // The target is captured as final, so taps always reach the holder bound in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'listViewSub'", ListViewForScrollView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", EasyRecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.rvPackage = null;
    target.linearLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // cleared holder.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;

    this.target = null;
  }
}
