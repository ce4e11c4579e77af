/*
 * Fills PersonPushActivity's view fields from the source view by resource id and wires the submit
 * view to onViewClicked. unbind reverses this. It nulls every field, detaches the click listener
 * and clears target, so a second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.fuyundoctor.R;

public class PersonPushActivity_ViewBinding<T extends PersonPushActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewSubmit;

    @UiThread
    public PersonPushActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type, using the quoted description in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.fluidLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_fluidLayout,
                "field 'fluidLayout'", FluidLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_loadingLayout,
                "field 'loadingLayout'", LoadingLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personList_submit,
                "field 'tvsubmit' and method 'onViewClicked'");
        target.tvsubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personList_submit, "field 'tvsubmit'",
                TextView.class);
        viewSubmit = view;
        // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
        // being handled, so one tap starts the push flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView,
                "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.person_et_search,
                "field 'edtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleBar = null;
        target.fluidLayout = null;
        target.loadingLayout = null;
        target.tvsubmit = null;
        target.easyRecyclerView = null;
        target.edtSearch = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
