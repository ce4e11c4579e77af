/*
 * Finds the package list's EasyRecyclerView and the renew-sign TextView by id and stores them in
 * the target activity's fields. unbind nulls both and drops the target. The two ids come from
 * different R classes. Each lookup throws if the view is missing or mistyped, and a second unbind
 * throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class AgreementServicePackagesActivity_ViewBinding<T extends AgreementServicePackagesActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AgreementServicePackagesActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'recycler'", EasyRecyclerView.class);
        target.tvRenewSign = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_renew_sign, "field 'tvRenewSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.tvRenewSign = null;

        this.target = null;
    }
}
