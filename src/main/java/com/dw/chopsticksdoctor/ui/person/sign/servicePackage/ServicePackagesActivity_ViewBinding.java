/*
 * Attaches the activity's annotated view fields to views found in the inflated layout, and sends
 * submit clicks to onViewClicked. unbind reverses all of this and can run only once.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class ServicePackagesActivity_ViewBinding<T extends ServicePackagesActivity> implements Unbinder {
    protected T target;

    private View view2131297406;

    @UiThread
    public ServicePackagesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or wrong view type fails right away with an exception that names the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.service_packages_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.service_packages_viewPager, "field 'viewPager'", ViewPager.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.service_packages_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.service_packages_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.service_packages_tv_submit, "field 'tvSubmit'", TextView.class);
        // The submit view is kept so unbind can remove its click listener.
        view2131297406 = view;
        // Repeated taps in quick succession are debounced, so one tap triggers one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.tvTotalPrice = null;
        target.tvSubmit = null;
        target.llBottom = null;

        view2131297406.setOnClickListener(null);
        view2131297406 = null;

        this.target = null;
    }
}
