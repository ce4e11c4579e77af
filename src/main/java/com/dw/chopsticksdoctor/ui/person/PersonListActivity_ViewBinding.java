/*
 * Connects PersonListActivity's view fields to the views found by resource id in a given root. It
 * also wires a click on the search view to onViewClicked through a debouncing listener. Each
 * lookup is required, so a view that is missing or of the wrong type fails during construction.
 * unbind nulls the same fields and removes the click listener. It may run only once, and a second
 * call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.fuyundoctor.R;

public class PersonListActivity_ViewBinding<T extends PersonListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSearchView;

  @UiThread
  public PersonListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_fluidLayout, "field 'fluidLayout'", FluidLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.personListSubmit = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_submit, "field 'personListSubmit'", TextView.class);
    View view;
    // One view serves both the btnSearch field and the click binding, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personList_tv_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personList_tv_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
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
    // target is nulled at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fluidLayout = null;
    target.loadingLayout = null;
    target.easyRecyclerView = null;
    target.personListSubmit = null;
    target.btnSearch = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    this.target = null;
  }
}
