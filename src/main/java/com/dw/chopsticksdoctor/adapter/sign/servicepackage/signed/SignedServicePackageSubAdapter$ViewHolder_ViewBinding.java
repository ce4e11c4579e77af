/*
 * Looks up the four views of one package item row and assigns them to the sub-adapter holder,
 * throwing if an id is missing or has another class. unbind nulls them and throws on a second
 * call. No click handling is bound here, because the row tap is set up in setData.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignedServicePackageSubAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageSubAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignedServicePackageSubAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_price, "field 'price'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_select, "field 'select'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.price = null;
    target.select = null;
    target.parent = null;

    this.target = null;
  }
}
