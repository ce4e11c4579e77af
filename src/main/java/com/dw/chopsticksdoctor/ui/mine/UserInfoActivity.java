/*
 * Shows the signed-in doctor's avatar, name and phone, and lets the doctor replace the avatar.
 * Tapping the avatar shows the base class's photo dialog. The camera route (onOpenCamera,
 * TakePhoto capture with crop) reports to takeSuccess, and the gallery route (onOpenGallery,
 * PictureSelector) reports to onActivityResult. Both routes show the compressed file in the avatar
 * view at once and then upload it; uploadImageSuccess passes the returned URL to editPersonInfo,
 * and editSuccess confirms with a message. The inherited isFirst flag decides whether loading uses
 * the full-screen LoadingLayout or the base class indicator.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxmvp.basemvp.BaseTakePhotoMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseTakePhotoMvpActivity<MineContract.UserInfoView, MinePresenterContract.UserInfoPresenter> implements MineContract.UserInfoView {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.userInfo_stv_nickName)
    SuperTextView stvNickName;
    @BindView(R.id.userInfo_stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.userInfo_iv_head)
    CircleImageView ivHead;


    @Override
    protected void initView() {
        // The screen starts in the content state; showLoading then switches it to the loading view
        // while isFirst is true.
        loadingLayout.setStatus(LoadingLayout.Success);
        presenter.getUserInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    protected void onOpenCamera() {
        // Crops to 800 by 800, the same size as the gallery route's cropWH, so both routes give
        // the same avatar size.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), getCropOptions(800, 800));
    }

    @Override
    protected void onOpenGallery() {
        // Single selection of at least one image, with crop and compression on and the camera tile
        // off; the result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .minSelectNum(1)
                .isCamera(false)
                .enableCrop(true)
                .cropWH(800, 800)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed file, not the original, is both shown and uploaded.
        File file = new File(result.getImage().getCompressPath());
        ImageLoadTool.picassoLoadFile(context, ivHead, file, R.mipmap.ic_default_head);
        presenter.uploadImage(file, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery reply is recognised by its request code alone, and an empty or null
        // selection does nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first item is used; SINGLE selection mode gives at most one.
                File file = new File(selectList.get(0).getCompressPath());
                ImageLoadTool.picassoLoadFile(context, ivHead, file, R.mipmap.ic_default_head);
                presenter.uploadImage(file, 2);
            }
        }
    }

    @OnClick(R.id.userInfo_iv_head)
    public void onViewClicked() {
        getTakePhotoDialog().show();
    }

    @Override
    public void setUserInfo(DoctorBean bean) {
        isFirst = false;
        // When the URL is null or empty, the avatar view keeps whatever it already shows.
        if (!TextUtils.isEmpty(bean.getImg_url()))
            ImageLoadTool.picassoLoad(context, ivHead, bean.getImg_url(), R.mipmap.ic_default_head);
        stvNickName.setRightString(bean.getName());
        stvPhone.setRightString(bean.getPhone());
    }

    @Override
    public void getUserInfoFailed() {
        // A failed profile fetch switches the screen to its empty state.
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Upload and profile edit are chained: the avatar is saved to the profile only after the
        // file upload returns its URL.
        presenter.editPersonInfo(url);
    }

    @Override
    public void editSuccess() {
        showMessage("修改头像成功");
    }

    @Override
    public MinePresenterContract.UserInfoPresenter initPresenter() {
        return new MinePresenterContract.UserInfoPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        // After the first load, requests such as the avatar upload use the base class's indicator
        // instead of replacing the whole screen.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }
}
