/*
 * Binds MyBusinessActivity's five views. The constructor looks each one up by id in the given root
 * and casts it, failing with IllegalStateException if one is missing or of the wrong type. unbind
 * nulls them and then itself; none of them gets a click listener, so there is nothing to detach.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity_ViewBinding<T extends MyBusinessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.business_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.business_tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.business_tv_area, "field 'tvArea'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.business_iv_erweima, "field 'ivErweima'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.business_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvName = null;
    target.tvArea = null;
    target.ivErweima = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
