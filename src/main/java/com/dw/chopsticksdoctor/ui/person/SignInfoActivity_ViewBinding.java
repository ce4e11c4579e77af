/*
 * Binds SignInfoActivity's views by resource id and wires a debounced click on the sign memos
 * text, then clears everything again in unbind. The constructor fills the target's fields, and
 * each lookup fails if its view is absent or of another type. unbind nulls those fields, detaches
 * the click listener and drops the target, so a second call to unbind throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class SignInfoActivity_ViewBinding<T extends SignInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View signMemosView;

  @UiThread
  public SignInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.signInfo_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.signInfo_tv_userName, "field 'tvUserName'", TextView.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.signInfo_iv_mineHead, "field 'ivMineHead'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.signInfo_tv_mineName, "field 'tvMineName'", TextView.class);
    target.tvSignTimed = Utils.findRequiredViewAsType(source, R.id.signInfo_tv_signTimed, "field 'tvSignTimed'", TextView.class);
    target.tvHasTimed = Utils.findRequiredViewAsType(source, R.id.signInfo_tv_hasTimed, "field 'tvHasTimed'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.signInfo_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nstedScrollView = Utils.findRequiredViewAsType(source, R.id.signInfo_nstedScrollView, "field 'nstedScrollView'", NestedScrollView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'floatingActionButton'", FloatingActionButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.zlosft.fuyundoctor.R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.signInfo_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // This view both goes into a field and gets a listener, so it is looked up untyped first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.signInfo_tv_signMemos, "field 'tvSignMemos' and method 'onViewClicked'");
    target.tvSignMemos = Utils.castView(view, R.id.signInfo_tv_signMemos, "field 'tvSignMemos'", TextView.class);
    signMemosView = view;
    // The debouncing listener drops repeated taps that arrive too close together before
    // target.onViewClicked runs.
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
    // A null target means the bindings were already cleared, so a repeated unbind call fails
    // loudly rather than acting on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvSignTimed = null;
    target.tvHasTimed = null;
    target.recyclerView = null;
    target.nstedScrollView = null;
    target.floatingActionButton = null;
    target.titleBar = null;
    target.loadingLayout = null;
    target.tvSignMemos = null;

    signMemosView.setOnClickListener(null);
    signMemosView = null;

    // Dropping the target is what makes any later unbind call throw.
    this.target = null;
  }
}
