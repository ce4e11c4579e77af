/*
 * Binds an access-row holder to its layout. The constructor looks up each required view by ID and
 * stores it in the holder's fields. Clicks on the head image and on the write button are routed
 * through a debouncing listener to the holder's onViewClicked. The two clicked views are kept so
 * unbind can detach those listeners, and unbind may run only once.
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

public class MemosAdapter$AccessViewHolder_ViewBinding<T extends MemosAdapter.AccessViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached here; the same view also goes into the
   * holder's ivHead.
   */
  private View ivHeadClickView;

  private View btnWriteClickView;

  @UiThread
  public MemosAdapter$AccessViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks this ID, so a layout mismatch fails
    // at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.itemAccess_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.itemAccess_iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    // Repeat clicks that arrive before the listener re-enables itself on the main thread are
    // dropped; the clicked view is passed on so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_type, "field 'tvType'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemAccess_btn_write, "field 'itemAccessBtnWrite' and method 'onViewClicked'");
    target.itemAccessBtnWrite = Utils.castView(view, R.id.itemAccess_btn_write, "field 'itemAccessBtnWrite'", TextView.class);
    btnWriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimed = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_timed, "field 'tvTimed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvRecord = null;
    target.itemAccessBtnWrite = null;
    target.tvTimed = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the holder.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    btnWriteClickView.setOnClickListener(null);
    btnWriteClickView = null;

    this.target = null;
  }
}
