/*
 * Connects ServicePackagesFragment's EasyRecyclerView to its field. The id comes from the base
 * library's R class, not the app's, so the fragment's layout must use that id. unbind clears the
 * field and the target, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ServicePackagesFragment_ViewBinding<T extends ServicePackagesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServicePackagesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    this.target = null;
  }
}
