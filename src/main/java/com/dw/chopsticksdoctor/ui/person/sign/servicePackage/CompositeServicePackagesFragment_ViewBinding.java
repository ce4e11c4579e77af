/*
 * Connects CompositeServicePackagesFragment to its view. The constructor finds nine views in
 * source by ID and stores each in the matching fragment field, and unbind sets every one of them
 * back to null. No click listeners are attached here; taps are handled by the adapters the
 * fragment sets up.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CompositeServicePackagesFragment_ViewBinding<T extends CompositeServicePackagesFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind; being null afterwards is what marks the binding as used up.
   */
  protected T target;

  /**
   * Every lookup is required and typed, so a missing ID or a view of another type throws when the
   * binding is made, rather than leaving a null field for the fragment to hit later.
   */
  @UiThread
  public CompositeServicePackagesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNameCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_name_composite_package, "field 'tvNameCompositePackage'", TextView.class);
    target.tvTotalPriceCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_total_price_composite_package, "field 'tvTotalPriceCompositePackage'", TextView.class);
    target.ivMoreCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_iv_more_composite_package, "field 'ivMoreCompositePackage'", ImageView.class);
    target.linearCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_linear_composite_package, "field 'linearCompositePackage'", LinearLayout.class);
    target.recyclerviewCompositePackageSub = Utils.findRequiredViewAsType(source, R.id.composite_package_recyclerview_sub_composite_package, "field 'recyclerviewCompositePackageSub'", EasyRecyclerView.class);
    target.tvCountSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_count_selected, "field 'tvCountSelected'", TextView.class);
    target.tvTotalPriceSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_total_price_selected, "field 'tvTotalPriceSelected'", TextView.class);
    target.recyclerViewPackageProjectSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_easyRecyclerView_package_project_selected, "field 'recyclerViewPackageProjectSelected'", EasyRecyclerView.class);
    target.recyclerViewPackageProject = Utils.findRequiredViewAsType(source, R.id.composite_package_easyRecyclerView_package_project, "field 'recyclerViewPackageProject'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view without keeping the old view tree
    // reachable.
    target.tvNameCompositePackage = null;
    target.tvTotalPriceCompositePackage = null;
    target.ivMoreCompositePackage = null;
    target.linearCompositePackage = null;
    target.recyclerviewCompositePackageSub = null;
    target.tvCountSelected = null;
    target.tvTotalPriceSelected = null;
    target.recyclerViewPackageProjectSelected = null;
    target.recyclerViewPackageProject = null;

    this.target = null;
  }
}
