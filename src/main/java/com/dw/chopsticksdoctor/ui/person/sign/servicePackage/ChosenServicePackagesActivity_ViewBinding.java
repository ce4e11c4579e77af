/*
 * Connects ChosenServicePackagesActivity to its layout. The constructor finds the list, the
 * total-price label and the submit button in source and stores them in the activity's fields. It
 * also routes clicks on the submit button to onViewClicked, and unbind undoes all of this.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ChosenServicePackagesActivity_ViewBinding<T extends ChosenServicePackagesActivity> implements Unbinder {
  protected T target;

  private View servicePackagesTvSubmitView;

  /**
   * Each lookup is required, so a missing ID or a view of the wrong type throws here instead of
   * leaving a null field.
   */
  @UiThread
  public ChosenServicePackagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.servicePackagesTvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.service_packages_tv_totalPrice, "field 'servicePackagesTvTotalPrice'", TextView.class);
    // Fetched as a plain View first because the same instance is both cast into the field and kept
    // for removing the listener.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit' and method 'onViewClicked'");
    target.servicePackagesTvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit'", TextView.class);
    servicePackagesTvSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.servicePackagesTvTotalPrice = null;
    target.servicePackagesTvSubmit = null;

    // Removing the listener stops the view from keeping the activity reachable after unbinding.
    servicePackagesTvSubmitView.setOnClickListener(null);
    servicePackagesTvSubmitView = null;

    this.target = null;
  }
}
