package com.dw.chopsticksdoctor.ui.memos;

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
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the activity's annotated fields to views found under source and routes both button clicks
 * to onViewClicked. unbind reverses all of it.
 */
public class AppointmentDetailsActivity_ViewBinding<T extends AppointmentDetailsActivity> implements Unbinder {
  protected T target;

  private View garyClickView;

  private View blueClickView;

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or has another view type, so
    // every id here must exist in the layout.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.details_tv_personName, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.details_tv_personPhone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.details_tv_personTime, "field 'tvPersonTime'", TextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.details_tv_personAddress, "field 'tvPersonAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemReservation_tv_gary, "field 'btnGary' and method 'onViewClicked'");
    target.btnGary = Utils.castView(view, R.id.itemReservation_tv_gary, "field 'btnGary'", TextView.class);
    // The clickable view is kept so that unbind can detach its listener later.
    garyClickView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemReservation_tv_blue, "field 'btnBlue' and method 'onViewClicked'");
    target.btnBlue = Utils.castView(view, R.id.itemReservation_tv_blue, "field 'btnBlue'", TextView.class);
    blueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.details_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.details_tv_remark, "field 'tvRemark'", TextView.class);
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.details_linear_remark, "field 'linearRemark'", LinearLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.details_tv_itemName, "field 'tvItemName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_itemPrice, "field 'tvItemPrice'", TextView.class);
    target.linearServiceInfo = Utils.findRequiredViewAsType(source, R.id.details_linear_serviceInfo, "field 'linearServiceInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.tvPrice = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvPersonTime = null;
    target.tvPersonAddress = null;
    target.btnGary = null;
    target.btnBlue = null;
    target.loadingLayout = null;
    target.tvRemark = null;
    target.linearRemark = null;
    target.tvItemName = null;
    target.tvItemPrice = null;
    target.linearServiceInfo = null;

    // Detaching the listeners removes the views' references to the target.
    garyClickView.setOnClickListener(null);
    garyClickView = null;
    blueClickView.setOnClickListener(null);
    blueClickView = null;

    // Cleared last; a null target marks the bindings as released.
    this.target = null;
  }
}
