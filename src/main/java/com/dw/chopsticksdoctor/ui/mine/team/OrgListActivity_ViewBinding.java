/*
 * Binds OrgListActivity's title bar, search box and list to views found under the given source and
 * clears them on unbind; a missing or wrongly typed view makes the constructor throw, and unbind
 * may be called only once.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.fuyundoctor.R;

public class OrgListActivity_ViewBinding<T extends OrgListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_search, "field 'editText'", XEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.editText = null;
    target.recyclerView = null;

    this.target = null;
  }
}
