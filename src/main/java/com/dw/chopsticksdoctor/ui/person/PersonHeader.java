/*
 * Builds and fills the header row of a person detail list. It inflates a layout, binds the child
 * views to fields on first bind, and setData then shows the avatar, name, age with a gender icon,
 * phone, address, tag chips and the first service package. Clicks toggle the sign-info and access
 * sections, or open web pages and activities using the empi, siteid and record_url saved by
 * setData. The access-section state is reported through OnPersonHandleListener. setData needs the
 * views bound in onBindView, so it must come after the first bind.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class PersonHeader implements RecyclerArrayAdapter.ItemView {

    @BindView(R.id.person_iv_userHead)
    CircleImageView personIvUserHead;
    @BindView(R.id.person_linear_user)
    LinearLayout personLinearUser;
    @BindView(R.id.person_tv_userName)
    TextView tvUserName;
    @BindView(R.id.person_tv_userAge)
    TextView tvUserAge;
    @BindView(R.id.person_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.person_tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.person_iv_userMore)
    ImageView ivUserMore;
    @BindView(R.id.person_fluidLayout_userTag)
    FluidLayout fluidLayoutUserTag;
    @BindView(R.id.person_tv_tagMore)
    TextView tvTagMore;
    @BindView(R.id.person_tv_signInfoMore)
    TextView tvSignInfoMore;
    @BindView(R.id.person_iv_signInfoMore)
    ImageView ivSignInfoMore;
    @BindView(R.id.person_tv_packageName)
    TextView tvPackageName;
    @BindView(R.id.person_tv_packageTime)
    TextView tvPackageTime;
    @BindView(R.id.person_linear_signInfo)
    LinearLayout linearSignInfo;
    @BindView(R.id.person_linear_signInfoTitle)
    LinearLayout linearSignInfoTitle;
    @BindView(R.id.person_linear_signInfo_content)
    LinearLayout linearSignInfoContent;
    @BindView(R.id.person_linear_healthViewer)
    LinearLayout linearHealthViewer;
    @BindView(R.id.person_linear_healthPlan)
    LinearLayout linearHealthPlan;
    @BindView(R.id.person_linear_accesssTitle)
    LinearLayout linearAccesssTitle;
    @BindView(R.id.person_linear_familyMember)
    LinearLayout linearFamilyMember;
    @BindView(R.id.person_tv_accesssTitle)
    TextView tvAccesssTitle;
    @BindView(R.id.person_iv_accesssTitle)
    ImageView ivAccesssTitle;
    @BindView(R.id.person_iv_familyMember)
    ImageView ivFamilyMember;
    @BindView(R.id.person_iv_addMember)
    ImageView ivAddMember;
    @BindView(R.id.person_recycler_familyMember)
    EasyRecyclerView recyclerFamilyMember;
    private OnPersonHandleListener onPersonHandleListener;
    /**
     * Starts true. Each access-title click flips it before the listener sees it.
     */
    private Boolean isAccessTitleGone = true;//是否隐藏门禁
    private String empi;
    private String record_url;
    private String siteid;


    /**
     * Both context and activity point to the same BaseActivity passed in. context is used to load
     * resources and create views, while activity is handed to WebActivity.
     */
    private Context context;
    private View view;
    private Activity activity;
    private BackHelper backHelper;

    public PersonHeader(BaseActivity activity, BackHelper backHelper) {
        this.context = activity;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_person_header, null);
    }

    @Override
    public void onBindView(View headerView) {
        // Binding happens only once. Later calls keep the fields attached to the first header view
        // they were given.
        if (view == null) {
            this.view = headerView;
            ButterKnife.bind(this, headerView);
        }
    }


    @OnClick({R.id.person_linear_accesssTitle, R.id.person_linear_signInfoTitle, R.id.person_linear_healthViewer,
            R.id.person_linear_healthPlan, R.id.person_linear_signInfo_content, R.id.person_iv_userHead,
            R.id.person_linear_user,R.id.person_linear_familyMember})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_linear_accesssTitle:
                // The closed state shows ic_right and the open state shows ic_jiantou_down. The
                // flag is flipped before the listener call, so the listener receives the new
                // value.
                if (isAccessTitleGone) {
                    isAccessTitleGone = false;
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    isAccessTitleGone = true;
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                // setOnPersonHandleListener must have been called before this click. Otherwise this
                // line dereferences null.
                onPersonHandleListener.onClickAccessTitle(isAccessTitleGone);
                break;
            case R.id.person_linear_signInfoTitle:
                // Toggles the content in place with the same arrow icons as the access title; no
                // listener is notified.
                if (linearSignInfoContent.getVisibility() == View.VISIBLE) {
                    linearSignInfoContent.setVisibility(View.GONE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    linearSignInfoContent.setVisibility(View.VISIBLE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_linear_signInfo_content:
                // Both extras come from the last setData call and are null before it.
                Intent intent = new Intent(context, SignInfoActivity.class);
                intent.putExtra("empi", empi);
                intent.putExtra("siteid", siteid);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_healthViewer:

                // The URL is built by plain string concatenation, so a null empi or siteid becomes
                // the text "null" in the query.
                WebActivity.openWeb(activity, FactoryInters.healthViewer + "?empi=" + empi + "&siteid=" + siteid+"&apptype=2");

                break;
            case R.id.person_linear_healthPlan:
                WebActivity.openWeb(this.activity, FactoryInters.taskItems + "?empi=" + empi + "&siteid=" + siteid);
                break;
            case R.id.person_iv_userHead:
                //根据record_url 跳转档案页面
                if (!TextUtils.isEmpty(record_url)) {
                    WebActivity.openWeb(this.activity, record_url);
                }
                break;
            case R.id.person_linear_user:
                Intent userIntent= new Intent(this.context, PersonInfoActivity.class);
                userIntent.putExtra("empi",this.empi);
                backHelper.forward(userIntent,0);
                break;
        }
    }

    /**
     * 绑定数据
     *
     * @param personMainBean
     */
    public void setData(PersonMainBean personMainBean) {
        // The ids are saved first because the click handlers above read them later.
        this.empi = personMainBean.getEmpi();
        this.siteid = personMainBean.getSite();
        this.record_url=personMainBean.getRecord_url();
        // With an empty avatar URL the default head is set directly. Otherwise the URL is loaded,
        // with the default head passed along to the loader.
        if(!TextUtils.isEmpty(personMainBean.getAvatar())){
            ImageLoadTool.picassoLoad(this.context,personIvUserHead,personMainBean.getAvatar(),R.mipmap.ic_default_head);
        }else{
            personIvUserHead.setImageResource(R.mipmap.ic_default_head);
        }
        tvUserName.setText(personMainBean.getName());
        // The age view is hidden when either age or gender is empty. Its text and icon are still
        // set below, so they are ready if a later call shows it.
        if(TextUtils.isEmpty(personMainBean.getAge()) || TextUtils.isEmpty(personMainBean.getGender())){
            tvUserAge.setVisibility(View.GONE);
        }else{
            tvUserAge.setVisibility(View.VISIBLE);
        }
        tvUserAge.setText(personMainBean.getAge());
        // Only gender "2" selects the girl icon. "1", an empty value or any other code makes the
        // second test true and gets the boy icon.
        if(TextUtils.equals("1",personMainBean.getGender()) || !TextUtils.equals("2",personMainBean.getGender())){
            HUtil.setTextViewDrawable(this.context,tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        }else{
            HUtil.setTextViewDrawable(this.context,tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        }
        tvUserPhone.setText(personMainBean.getPhone());
        tvUserAddress.setText(TextUtils.isEmpty(personMainBean.getAddress())?"暂无地址信息":personMainBean.getAddress());
        // One LayoutParams instance is shared by every chip, giving each a 10dp right and bottom
        // margin.
        final FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        //设置间距
        layoutParams.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
        // Clearing the old chips first keeps repeated setData calls from stacking tags.
        fluidLayoutUserTag.removeAllViews();
        if (personMainBean.getLabel() != null && personMainBean.getLabel().size() > 0) {
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (PersonMainBean.LabelBean labelBean : personMainBean.getLabel()) {
                fluidLayoutUserTag.addView(createTag(labelBean), layoutParams);
            }
        } else {
            fluidLayoutUserTag.setVisibility(View.GONE);
        }
        // This runs after the chips are added. Five labels give a child count of 5 and show the
        // "more" link; four or fewer hide it.
        tvTagMore.setVisibility(fluidLayoutUserTag.getChildCount() > 4 ? View.VISIBLE : View.GONE);
        if (personMainBean.getService_pack() != null && personMainBean.getService_pack().size() > 0) {
            linearSignInfo.setVisibility(View.VISIBLE);
            // Only the first package is named. With two or more, its name gets the suffix " 等", so
            // packages A and B display as "A 等".
            tvPackageName.setText(personMainBean.getService_pack().size() > 1 ? personMainBean.getService_pack().get(0).getService_pack_name() + " 等" : personMainBean.getService_pack().get(0).getService_pack_name());
            // The period is shown only when both the start and expiry times of the first package
            // are non-empty; otherwise placeholder text appears.
            if(!TextUtils.isEmpty(personMainBean.getService_pack().get(0).getAgre_effe_time()) && !TextUtils.isEmpty(personMainBean.getService_pack().get(0).getQgre_expi_time())){
                tvPackageTime.setText(personMainBean.getService_pack().get(0).getAgre_effe_time() + "至" + personMainBean.getService_pack().get(0).getQgre_expi_time());
            }else{
                tvPackageTime.setText("暂无签约周期信息");
            }
        } else {
            linearSignInfo.setVisibility(View.GONE);
        }

    }

    /**
     * 创建标签
     *
     * @param bean
     * @return
     */
    private TextView createTag(PersonMainBean.LabelBean bean) {
        if (bean == null) return null;
        // Each chip is a single-line TextView, at most 120dp wide and ellipsized at the end. The
        // LabelBean is stored as its tag so code handling the view can read it back.
        TextView button = new TextView(context);
        button.setText(bean.getLabel_name());
        button.setTag(bean);
        button.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        button.setTextSize(11f);
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setMaxWidth(DisplayUtil.dip2px(context, 120));
        button.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        button.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return button;
    }

    public void setOnPersonHandleListener(OnPersonHandleListener listener) {
        this.onPersonHandleListener = listener;
    }

    /**
     * Called after every access-title click with the flag's new value.
     */
    public interface OnPersonHandleListener {

        void onClickAccessTitle(Boolean isAccessTitleGone);

    }

}
