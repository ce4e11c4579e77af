/*
 * Binds UserInfoActivity's four annotated views from the source view and routes clicks on the
 * avatar to onViewClicked. Because onViewClicked takes no arguments, the view passed to doClick is
 * dropped. Every lookup fails at bind time if its id is missing or the view has the wrong type.
 * unbind clears the fields and the avatar listener, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the same avatar view.
   */
  private View headClickView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userInfo_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.userInfo_iv_head, "field 'ivHead'", CircleImageView.class);
    headClickView = view;
    // The debouncing listener ignores further taps until the main thread runs its next queued
    // task, so a double tap opens the photo dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stvNickName = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_nickName, "field 'stvNickName'", SuperTextView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.stvNickName = null;
    target.stvPhone = null;
    target.loadingLayout = null;

    // The listener is detached before the reference is dropped, so the avatar view no longer calls
    // into the activity.
    headClickView.setOnClickListener(null);
    headClickView = null;

    this.target = null;
  }
}
