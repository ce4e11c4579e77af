/*
 * Shows a business card: initView asks the presenter for it, and setBusiness fills the avatar, the
 * name with a sex icon, the area and the image at the card's qr_code URL. Before the first card
 * arrives, loading and network failure are shown inside the LoadingLayout; after it, loading uses
 * the base activity's own indicator.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity extends BaseMvpActivity<MineContract.MyBusinessView, MinePresenterContract.MyBusinessPresenter> implements MineContract.MyBusinessView {


    @BindView(R.id.business_iv_head)
    CircleImageView ivHead;
    @BindView(R.id.business_tv_name)
    TextView tvName;
    @BindView(R.id.business_tv_area)
    TextView tvArea;
    @BindView(R.id.business_iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.business_loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void initView() {
        presenter.getBusiness();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public MinePresenterContract.MyBusinessPresenter initPresenter() {
        return new MinePresenterContract.MyBusinessPresenter();
    }

    @Override
    public void setBusiness(BusinessCardBean businessCardBean) {
        // Clearing isFirst moves later showLoading and noNetWork calls away from the full-screen
        // LoadingLayout states.
        isFirst = false;
        // The avatar URL comes from member_relation and is loaded only when non-empty; otherwise
        // the layout's own image stays.
        if (!TextUtils.isEmpty(businessCardBean.getMember_relation())) {
            ImageLoadTool.picassoLoad(context,ivHead,businessCardBean.getMember_relation(),R.mipmap.ic_default_head);
        }
        tvName.setText(businessCardBean.getMember_name());
        // Sex "1" and "2" pick the large boy and girl icons beside the name.
        if(TextUtils.equals("1",businessCardBean.getMember_sex())){
            HUtil.setTextViewDrawable(context,tvName, R.mipmap.ic_boy_big,2,10);
        }else  if(TextUtils.equals("2",businessCardBean.getMember_sex())){
            HUtil.setTextViewDrawable(context,tvName, R.mipmap.ic_girl_big,2,10);
        }else {
            // Neither sex: no icon.
            tvName.setCompoundDrawables(null, null, null, null);
        }
        tvArea.setText(businessCardBean.getAddress());
        // The image is loaded only when its URL is set, with ic_default_icon as the fallback.
        if(!TextUtils.isEmpty(businessCardBean.getQr_code())){

            ImageLoadTool.load(context, ivErweima,businessCardBean.getQr_code(), R.drawable.ic_default_icon);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Success is set on every finish, so a later reload also clears a No_Network screen.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
