/*
 * Connects MineFragment to its inflated layout. The constructor looks up sixteen views by id,
 * casts each to its field type and stores it in the fragment. For eleven of them it also keeps the
 * view here and attaches a click listener that forwards to onViewClicked. unbind undoes both
 * steps: it nulls the fragment's fields, detaches the listeners and clears its own references,
 * after which a second unbind throws. The constructor must run before the fragment touches any
 * bound field.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment whose fields are written. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can still remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View tvNameView;

  private View tvNewDynamicsView;

  private View ivHeadView;

  private View myTvMyTeamView;

  private View myTvMyDynamicsView;

  private View myTvMyPushView;

  private View myTvFeedbackView;

  private View myTvSettingView;

  private View myIvErweimaView;

  private View myIvSaoyisaoView;

  private View tvAccountView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // if the layout lacks the id. castView likewise fails if the view is not of the expected
    // class.
    view = Utils.findRequiredView(source, R.id.my_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.my_tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener ignores clicks that come in before the previous click has been
    // handled, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_newDynamics, "field 'tvNewDynamics' and method 'onViewClicked'");
    target.tvNewDynamics = Utils.castView(view, R.id.my_tv_newDynamics, "field 'tvNewDynamics'", TextView.class);
    tvNewDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener, so they need no
    // private field here.
    target.tvMySignNumber = Utils.findRequiredViewAsType(source, R.id.my_tv_mySignNumber, "field 'tvMySignNumber'", TextView.class);
    target.tvMyReplyNumber = Utils.findRequiredViewAsType(source, R.id.my_tv_myReplyNumber, "field 'tvMyReplyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.my_iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SwipeRefreshLayout must be bound here before initView and initListener use it.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.my_iv_headerBackground, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_tv_myTeam, "field 'myTvMyTeam' and method 'onViewClicked'");
    target.myTvMyTeam = Utils.castView(view, R.id.my_tv_myTeam, "field 'myTvMyTeam'", SuperTextView.class);
    myTvMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myDynamics, "field 'myTvMyDynamics' and method 'onViewClicked'");
    target.myTvMyDynamics = Utils.castView(view, R.id.my_tv_myDynamics, "field 'myTvMyDynamics'", SuperTextView.class);
    myTvMyDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myPush, "field 'myTvMyPush' and method 'onViewClicked'");
    target.myTvMyPush = Utils.castView(view, R.id.my_tv_myPush, "field 'myTvMyPush'", SuperTextView.class);
    myTvMyPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_feedback, "field 'myTvFeedback' and method 'onViewClicked'");
    target.myTvFeedback = Utils.castView(view, R.id.my_tv_feedback, "field 'myTvFeedback'", SuperTextView.class);
    myTvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_setting, "field 'myTvSetting' and method 'onViewClicked'");
    target.myTvSetting = Utils.castView(view, R.id.my_tv_setting, "field 'myTvSetting'", SuperTextView.class);
    myTvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_iv_erweima, "field 'myIvErweima' and method 'onViewClicked'");
    target.myIvErweima = Utils.castView(view, R.id.my_iv_erweima, "field 'myIvErweima'", ImageView.class);
    myIvErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_iv_saoyisao, "field 'myIvSaoyisao' and method 'onViewClicked'");
    target.myIvSaoyisao = Utils.castView(view, R.id.my_iv_saoyisao, "field 'myIvSaoyisao'", ImageView.class);
    myIvSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAccount and tvDjTotal are bound last. The order of lookups only decides which missing id
    // is reported first.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", SuperTextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDjTotal = Utils.findRequiredViewAsType(source, R.id.tv_djtotal, "field 'tvDjTotal'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails at once, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fragment's fields stops it from reaching views of a discarded layout. Code that
    // may run later, such as MineFragment.hideLoading, must null-check them.
    target.tvName = null;
    target.tvNewDynamics = null;
    target.tvMySignNumber = null;
    target.tvMyReplyNumber = null;
    target.ivHead = null;
    target.swipeRefreshLayout = null;
    target.ivBackground = null;
    target.myTvMyTeam = null;
    target.myTvMyDynamics = null;
    target.myTvMyPush = null;
    target.myTvFeedback = null;
    target.myTvSetting = null;
    target.myIvErweima = null;
    target.myIvSaoyisao = null;
    target.tvAccount = null;
    target.tvDjTotal = null;

    // Each listener holds the fragment, so it is removed from its view before the reference is
    // dropped, leaving this binder holding no views.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvNewDynamicsView.setOnClickListener(null);
    tvNewDynamicsView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    myTvMyTeamView.setOnClickListener(null);
    myTvMyTeamView = null;
    myTvMyDynamicsView.setOnClickListener(null);
    myTvMyDynamicsView = null;
    myTvMyPushView.setOnClickListener(null);
    myTvMyPushView = null;
    myTvFeedbackView.setOnClickListener(null);
    myTvFeedbackView = null;
    myTvSettingView.setOnClickListener(null);
    myTvSettingView = null;
    myIvErweimaView.setOnClickListener(null);
    myIvErweimaView = null;
    myIvSaoyisaoView.setOnClickListener(null);
    myIvSaoyisaoView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;

    this.target = null;
  }
}
