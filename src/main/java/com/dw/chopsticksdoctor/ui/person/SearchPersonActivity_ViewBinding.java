/*
 * Binds the title bar, result list and search box of a SearchPersonActivity from its layout,
 * failing if any id is absent. unbind nulls those three fields and the target, and refuses a
 * second call.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.fuyundoctor.R;

public class SearchPersonActivity_ViewBinding<T extends SearchPersonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.person_et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.easyRecyclerView = null;
    target.etSearch = null;

    this.target = null;
  }
}
