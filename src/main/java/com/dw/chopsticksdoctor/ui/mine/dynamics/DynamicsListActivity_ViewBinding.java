/*
 * Binds DynamicsListActivity's five view fields from the root view and sends debounced taps on the
 * submit button to onViewClicked. That method takes no view, so the tapped view is not passed on.
 * unbind clears the fields, removes the button's listener and lets go of the activity; calling it
 * again throws.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class DynamicsListActivity_ViewBinding<T extends DynamicsListActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind.
   */
  protected T target;

  /**
   * The submit button has no field in the activity; this reference lets unbind remove its
   * listener.
   */
  private View viewDynamicsBtnSubmit;

  @UiThread
  public DynamicsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup throws at once if the layout lacks the id, naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.dynamics_layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.dynamics_et_content, "field 'etContent'", EditText.class);
    target.gridViewImage = Utils.findRequiredViewAsType(source, R.id.dynamics_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dynamics_btn_submit, "method 'onViewClicked'");
    viewDynamicsBtnSubmit = view;
    // Debouncing ignores a second tap until the first is handled, so one tap does not start two
    // uploads or posts.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.layoutAdd = null;
    target.etContent = null;
    target.gridViewImage = null;
    target.easyRecyclerView = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // the activity.
    viewDynamicsBtnSubmit.setOnClickListener(null);
    viewDynamicsBtnSubmit = null;

    this.target = null;
  }
}
