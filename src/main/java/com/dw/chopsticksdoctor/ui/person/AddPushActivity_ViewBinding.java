/*
 * Binds the push screen's title bar, title input, description input and image grid from the source
 * view into the activity's fields, with no click listeners. unbind clears them and may run only
 * once.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.fuyundoctor.R;

public class AddPushActivity_ViewBinding<T extends AddPushActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPushActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_et_title, "field 'etTitle'", XEditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_et_desc, "field 'etDesc'", EditText.class);
    target.gridViewImage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.gridViewImage = null;

    this.target = null;
  }
}
