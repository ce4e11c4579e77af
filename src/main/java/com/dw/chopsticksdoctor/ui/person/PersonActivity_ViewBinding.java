/*
 * Connects PersonActivity's view fields to the views of its layout and routes taps to it. The
 * constructor looks up each view by id inside source, casts it to the field's type and stores it
 * on target. For thirteen of these views it also installs a debounced click listener that calls
 * target.onViewClicked with the tapped view. Those thirteen views are also kept in private fields
 * so that unbind can later detach their listeners. Construction needs source to already contain
 * every id, and unbind may run only once: it clears every field it set, removes the listeners and
 * drops target.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Typed on T rather than PersonActivity, so the same binder fills the fields of PersonActivity or
 * of any subclass of it. It implements Unbinder so that the holder can release the bindings by
 * calling unbind.
 */
public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which sets it to
     * null and relies on that null to reject a second call.
     */
    protected T target;

    /**
     * Clickable views kept as plain View references, one per listener installed below. unbind
     * needs them because it nulls target's typed fields first and still has to reach each view
     * afterwards to remove its listener.
     */
    private View personChatView;
    private View personMemberView;
    private View personLinearUserView;
    private View personIvUserHeadView;
    private View linearSignInfoContentView;
    private View linearFamilyMemberView;
    private View linearAccesssTitleView;
    private View linearSignInfoTitleView;
    private View ivAddMemberView;
    private View btnModifyMemberRelationView;
    private View tvHealthMessageView;
    private View tvHealthViewView;
    private View tvHealthPlanView;

    /**
     * Must run on the main thread. Every lookup is required: if an id is absent from source, or a
     * view's class does not fit the field, the Utils call throws IllegalStateException with the
     * quoted description in its message, and the fields after it stay unset. For example, a layout
     * without person_chat yields a message naming field 'personChat' and method 'onViewClicked'.
     */
    @UiThread
    public PersonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that need only a field and no listener.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.person_titleBar, "field 'titleBar'", TitleBar.class);

        // One local is reused for each clickable view. It holds the found view across the cast,
        // the private copy and the listener setup.
        View view;
        // For clickable views the lookup and the cast are split, so that the same uncast View can
        // be stored in the private field and given the listener.
        view = Utils.findRequiredView(source, R.id.person_chat, "field 'personChat' and method 'onViewClicked'");
        // castView throws IllegalStateException when the found view is not a TextView, naming
        // field 'personChat'.
        target.personChat = Utils.castView(view, R.id.person_chat, "field 'personChat'", TextView.class);
        personChatView = view;
        // DebouncingOnClickListener drops further clicks until the re-enable posted on the first
        // click has run. A quick double tap therefore delivers one doClick, not two. Its flag is
        // shared by every such listener, so taps on two different views in that window also yield
        // a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onViewClicked, so the activity has to
                // tell the source apart by p0's id. Adding a clickable view means handling its id
                // there.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_member, "field 'personMember' and method 'onViewClicked'");
        target.personMember = Utils.castView(view, R.id.person_member, "field 'personMember'", TextView.class);
        personMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The fields from here to the next clickable view get no listener, so unbind only has to
        // null them.
        target.linearBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'linearBtn'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.person_tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.person_tv_userAge, "field 'tvUserAge'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.person_tv_userPhone, "field 'tvUserPhone'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.person_tv_userAddress, "field 'tvUserAddress'", TextView.class);
        target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, R.id.person_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
        target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.person_tv_tagMore, "field 'tvTagMore'", TextView.class);
        target.ivUserMore = Utils.findRequiredViewAsType(source, R.id.person_iv_userMore, "field 'ivUserMore'", ImageView.class);

        // Here the clickable view is a whole LinearLayout row rather than a TextView. The cast
        // below checks for LinearLayout accordingly.
        view = Utils.findRequiredView(source, R.id.person_linear_user, "field 'personLinearUser' and method 'onViewClicked'");
        target.personLinearUser = Utils.castView(view, R.id.person_linear_user, "field 'personLinearUser'", LinearLayout.class);
        personLinearUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_iv_userHead, "field 'personIvUserHead' and method 'onViewClicked'");
        // The head image must be a CircleImageView in the layout. A plain ImageView with this id
        // would fail the cast check.
        target.personIvUserHead = Utils.castView(view, R.id.person_iv_userHead, "field 'personIvUserHead'", CircleImageView.class);
        personIvUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_tv_signInfoMore, "field 'tvSignInfoMore'", TextView.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.person_tv_packageName, "field 'tvPackageName'", TextView.class);
        target.tvPackageTime = Utils.findRequiredViewAsType(source, R.id.person_tv_packageTime, "field 'tvPackageTime'", TextView.class);
        target.linearSignInfo = Utils.findRequiredViewAsType(source, R.id.person_linear_signInfo, "field 'linearSignInfo'", LinearLayout.class);
        target.tvAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_accesssTitle, "field 'tvAccesssTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent' and method 'onViewClicked'");
        target.linearSignInfoContent = Utils.castView(view, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent'", LinearLayout.class);
        linearSignInfoContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_linear_familyMember, "field 'linearFamilyMember' and method 'onViewClicked'");
        target.linearFamilyMember = Utils.castView(view, R.id.person_linear_familyMember, "field 'linearFamilyMember'", LinearLayout.class);
        linearFamilyMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The EasyRecyclerView fields are only looked up and stored here. No adapter, layout
        // manager or listener is set on them by this binding.
        target.recyclerFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_recycler_familyMember, "field 'recyclerFamilyMember'", EasyRecyclerView.class);
        target.ivSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_iv_signInfoMore, "field 'ivSignInfoMore'", ImageView.class);
        target.ivFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_iv_familyMember, "field 'ivFamilyMember'", ImageView.class);
        target.ivAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_iv_accesssTitle, "field 'ivAccesssTitle'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle' and method 'onViewClicked'");
        target.linearAccesssTitle = Utils.castView(view, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle'", LinearLayout.class);
        linearAccesssTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle' and method 'onViewClicked'");
        target.linearSignInfoTitle = Utils.castView(view, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle'", LinearLayout.class);
        linearSignInfoTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_iv_addMember, "field 'ivAddMember' and method 'onViewClicked'");
        target.ivAddMember = Utils.castView(view, R.id.person_iv_addMember, "field 'ivAddMember'", ImageView.class);
        ivAddMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recyclerAccess = Utils.findRequiredViewAsType(source, R.id.person_recycler_access, "field 'recyclerAccess'", EasyRecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.person_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);

        // Although named as a button, the field's type is TextView, so any TextView subclass with
        // this id passes the cast.
        view = Utils.findRequiredView(source, R.id.person_btn_modifyMemberRelation, "field 'btnModifyMemberRelation' and method 'onViewClicked'");
        target.btnModifyMemberRelation = Utils.castView(view, R.id.person_btn_modifyMemberRelation, "field 'btnModifyMemberRelation'", TextView.class);
        btnModifyMemberRelationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.linearFamilyMemberContent = Utils.findRequiredViewAsType(source, R.id.person_linear_familyMemberContent, "field 'linearFamilyMemberContent'", LinearLayout.class);

        // The three entries bound from here on use ids without the person_ prefix, but they are
        // wired exactly like the other clickable views.
        view = Utils.findRequiredView(source, R.id.tv_health_message, "field 'tvHealthMessage' and method 'onViewClicked'");
        target.tvHealthMessage = Utils.castView(view, R.id.tv_health_message, "field 'tvHealthMessage'", TextView.class);
        tvHealthMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_health_view, "field 'tvHealthView' and method 'onViewClicked'");
        target.tvHealthView = Utils.castView(view, R.id.tv_health_view, "field 'tvHealthView'", TextView.class);
        tvHealthViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_health_plan, "field 'tvHealthPlan' and method 'onViewClicked'");
        target.tvHealthPlan = Utils.castView(view, R.id.tv_health_plan, "field 'tvHealthPlan'", TextView.class);
        tvHealthPlanView = view;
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
        // A second unbind fails fast here instead of hitting the already-nulled private views
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the activity outlive its views without keeping them reachable.
        // Code in the activity that reads these fields after unbind sees null.
        target.titleBar = null;
        target.personChat = null;
        target.personMember = null;
        target.linearBtn = null;
        target.tvUserName = null;
        target.tvUserAge = null;
        target.tvUserPhone = null;
        target.tvUserAddress = null;
        target.fluidLayoutUserTag = null;
        target.tvTagMore = null;
        target.ivUserMore = null;
        target.personLinearUser = null;
        target.personIvUserHead = null;
        target.tvSignInfoMore = null;
        target.tvPackageName = null;
        target.tvPackageTime = null;
        target.linearSignInfo = null;
        target.tvAccesssTitle = null;
        target.linearSignInfoContent = null;
        target.linearFamilyMember = null;
        target.recyclerFamilyMember = null;
        target.ivSignInfoMore = null;
        target.ivFamilyMember = null;
        target.ivAccesssTitle = null;
        target.linearAccesssTitle = null;
        target.linearSignInfoTitle = null;
        target.ivAddMember = null;
        target.recyclerAccess = null;
        target.loadingLayout = null;
        target.btnModifyMemberRelation = null;
        target.linearFamilyMemberContent = null;
        target.tvHealthMessage = null;
        target.tvHealthView = null;
        target.tvHealthPlan = null;

        // Each listener captured target, so a view that outlives the binding would keep the
        // activity reachable through its listener. Clearing the listener and then the private
        // reference breaks that link. The private copies are used because target's fields were
        // nulled just above.
        personChatView.setOnClickListener(null);
        personChatView = null;
        personMemberView.setOnClickListener(null);
        personMemberView = null;
        personLinearUserView.setOnClickListener(null);
        personLinearUserView = null;
        personIvUserHeadView.setOnClickListener(null);
        personIvUserHeadView = null;
        linearSignInfoContentView.setOnClickListener(null);
        linearSignInfoContentView = null;
        linearFamilyMemberView.setOnClickListener(null);
        linearFamilyMemberView = null;
        linearAccesssTitleView.setOnClickListener(null);
        linearAccesssTitleView = null;
        linearSignInfoTitleView.setOnClickListener(null);
        linearSignInfoTitleView = null;
        ivAddMemberView.setOnClickListener(null);
        ivAddMemberView = null;
        btnModifyMemberRelationView.setOnClickListener(null);
        btnModifyMemberRelationView = null;
        tvHealthMessageView.setOnClickListener(null);
        tvHealthMessageView = null;
        tvHealthViewView.setOnClickListener(null);
        tvHealthViewView = null;
        tvHealthPlanView.setOnClickListener(null);
        tvHealthPlanView = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
