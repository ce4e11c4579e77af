/*
 * Binds a reservation-row holder to its layout. The constructor finds each required view by ID,
 * stores it in the holder's fields, and sends clicks on the head image, the gray button and the
 * blue button through debouncing listeners to the holder's onViewClicked. The three clicked views
 * are kept so unbind can remove their listeners. The holder's setData later replaces the head
 * image listener with its own, and unbind clears whichever listener is present.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosAdapter$ReservationViewHolder_ViewBinding<T extends MemosAdapter.ReservationViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; the holder's setData puts a new listener on this same view, so this one
   * is active only until the first setData.
   */
  private View ivHeadClickView;

  private View btnGaryClickView;

  private View btnBlueClickView;

  @UiThread
  public MemosAdapter$ReservationViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the exception
    // thrown when the ID is missing.
    view = Utils.findRequiredView(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    // Each of the three listeners forwards the clicked view itself, so one onViewClicked switches
    // on view.getId() to tell the head, gray and blue clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_address, "field 'tvAddress'", TextView.class);
    // The gray and blue buttons are bound as TextView, so the layout views must be TextView or a
    // subclass, or the cast fails.
    view = Utils.findRequiredView(source, R.id.itemReservation_btn_gary, "field 'btnGary' and method 'onViewClicked'");
    target.btnGary = Utils.castView(view, R.id.itemReservation_btn_gary, "field 'btnGary'", TextView.class);
    btnGaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemReservation_btn_blue, "field 'btnBlue' and method 'onViewClicked'");
    target.btnBlue = Utils.castView(view, R.id.itemReservation_btn_blue, "field 'btnBlue'", TextView.class);
    btnBlueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.btnGary = null;
    target.btnBlue = null;
    target.tvType = null;

    // Removing the listeners drops their hold on the holder before the view references are
    // released.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    btnGaryClickView.setOnClickListener(null);
    btnGaryClickView = null;
    btnBlueClickView.setOnClickListener(null);
    btnBlueClickView = null;

    this.target = null;
  }
}
