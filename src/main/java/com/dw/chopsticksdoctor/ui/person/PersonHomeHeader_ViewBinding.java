/*
 * Binds PersonHomeHeader's four text views and two containers from the inflated header, and wires
 * both containers to target.onViewClicked, which tells intention from belongs by the clicked
 * view's id. unbind nulls the six fields, detaches both listeners and clears target, after which
 * another unbind throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class PersonHomeHeader_ViewBinding<T extends PersonHomeHeader> implements Unbinder {
  protected T target;

  private View intentionClickView;

  private View belongsClickView;

  /**
   * If any of the six ids is missing from source or bound to the wrong view class, the matching
   * lookup throws IllegalStateException; the quoted string names the field in that message.
   */
  @UiThread
  public PersonHomeHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIntentionTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionTitle, "field 'tvIntentionTitle'", TextView.class);
    target.tvIntentionNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionNumber, "field 'tvIntentionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_intention, "field 'linearIntention' and method 'onViewClicked'");
    target.linearIntention = Utils.castView(view, R.id.person_linear_intention, "field 'linearIntention'", LinearLayout.class);
    intentionClickView = view;
    // Debounced, so clicks on any debounced view that arrive before a re-enable posted to the main
    // thread runs are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBelongsTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_belongsTitle, "field 'tvBelongsTitle'", TextView.class);
    target.tvBelongsNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_belongsNumber, "field 'tvBelongsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_linear_belongs, "field 'linearBelongs' and method 'onViewClicked'");
    target.linearBelongs = Utils.castView(view, R.id.person_linear_belongs, "field 'linearBelongs'", LinearLayout.class);
    belongsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards a repeated unbind, which would otherwise call setOnClickListener on the already
    // nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntentionTitle = null;
    target.tvIntentionNumber = null;
    target.linearIntention = null;
    target.tvBelongsTitle = null;
    target.tvBelongsNumber = null;
    target.linearBelongs = null;

    // The two saved container views let unbind remove the listeners, which hold the target, after
    // the typed fields have been nulled.
    intentionClickView.setOnClickListener(null);
    intentionClickView = null;
    belongsClickView.setOnClickListener(null);
    belongsClickView = null;

    this.target = null;
  }
}
