/*
 * Binds views from a source hierarchy into fields of a PersonFragment and wires up click handling.
 * The constructor looks up each required view by id and stores it on the target. For three
 * clickable containers it also keeps its own reference and installs a debouncing listener that
 * forwards to target.onViewClicked. unbind reverses all of this, so it must run exactly once,
 * after construction.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * These are kept separately from the target's fields so that unbind can still detach the
     * listeners after those fields are nulled.
     */
    private View viewPersonLinearIntention;
    private View viewPersonLinearBelongs;
    private View viewPersonTvSearch;

    @UiThread
    public PersonFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call throws an exception when the id is missing from source or the
        // view has the wrong type, and the quoted field name appears in that message. The layout
        // must therefore contain every id bound here.
        target.tvIntentionTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionTitle, "field 'tvIntentionTitle'", TextView.class);
        target.tvIntentionNumber = Utils.findRequiredViewAsType(source, R.id.person_tv_intentionNumber, "field 'tvIntentionNumber'", TextView.class);
        // The view is fetched once untyped and then cast, so the same instance serves both the
        // field and the click listener.
        View view = Utils.findRequiredView(source, R.id.person_linear_intention, "field 'linearIntention' and method 'onViewClicked'");
        target.linearIntention = Utils.castView(view, R.id.person_linear_intention, "field 'linearIntention'", LinearLayout.class);
        viewPersonLinearIntention = view;
        // DebouncingOnClickListener drops clicks that come too soon after a handled one. All three
        // listeners call the same target method, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvHadSigned = Utils.findRequiredViewAsType(source, R.id.tv_had_signed, "field 'tvHadSigned'", TextView.class);

        target.tvHadSignedNumber = Utils.findRequiredViewAsType(source, R.id.tv_had_signed_number, "field 'tvHadSignedNumber'", TextView.class);

        target.tvOrgSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_signed_number, "field 'tvOrgSignNumber'", TextView.class);

        target.tvRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.tv_registration_number, "field 'tvRegistrationNumber'", TextView.class);

        View linearBelongs = Utils.findRequiredView(source, R.id.person_linear_belongs, "field 'linearBelongs' and method 'onViewClicked'");
        target.linearBelongs = Utils.castView(linearBelongs, R.id.person_linear_belongs, "field 'linearBelongs'", LinearLayout.class);
        viewPersonLinearBelongs = linearBelongs;
        linearBelongs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.person_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);

        View tvSearch = Utils.findRequiredView(source, R.id.person_tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(tvSearch, R.id.person_tv_search, "field 'tvSearch'", TextView.class);
        viewPersonTvSearch = tvSearch;
        tvSearch.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIntentionTitle = null;
        target.tvIntentionNumber = null;
        target.linearIntention = null;
        target.tvHadSigned = null;
        target.tvHadSignedNumber = null;
        target.tvOrgSignNumber = null;
        target.tvRegistrationNumber = null;
        target.linearBelongs = null;
        target.easyRecyclerView = null;
        target.titleBar = null;
        target.refreshLayout = null;
        target.tvSearch = null;

        // The anonymous listeners capture target, so removing them stops views that are still
        // referenced elsewhere from keeping the fragment reachable.
        viewPersonLinearIntention.setOnClickListener(null);
        viewPersonLinearIntention = null;
        viewPersonLinearBelongs.setOnClickListener(null);
        viewPersonLinearBelongs = null;
        viewPersonTvSearch.setOnClickListener(null);
        viewPersonTvSearch = null;

        this.target = null;
    }
}
