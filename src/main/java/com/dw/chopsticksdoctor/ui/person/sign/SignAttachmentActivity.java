/*
 * Collects the on-site photo and the agreement photo for a resident's signing, then submits the
 * signing through the presenter. A picked photo comes back in onActivityResult, where it is
 * scaled, watermarked and uploaded. uploadImageSuccess then stores the returned address in
 * signInfo, the request object that every step reads and changes. Submitting either hands signInfo
 * to SignatureActivity or asks the presenter for protocols, and selectionProtocol settles the
 * report id before calling sign. signSuccess logs the outcome, then opens FirstCHeckActivity or
 * returns to MainActivity.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.ImageSelectorTool;
import com.dw.chopsticksdoctor.utils.WaterMarkUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.img.ImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约 现场照
 */

public class SignAttachmentActivity extends BaseMvpActivity<PersonContract.SignatureView, PersonPresenterContract.SignSurePresenter> implements PersonContract.SignatureView {

    /**
     * These view fields are assigned by SignAttachmentActivity_ViewBinding from the layout and set
     * back to null by its unbind, so they hold views only while bound.
     */
    @BindView(R.id.signAttachment_iv_livePhoto)
    ImageView ivLivePhoto;
    @BindView(R.id.signAttachment_btn_livePhoto)
    TextView btnLivePhoto;
    @BindView(R.id.signAttachment_iv_agreementPhoto)
    ImageView ivAgreementPhoto;
    @BindView(R.id.signAttachment_btn_agreementPhoto)
    TextView btnAgreementPhoto;
    @BindView(R.id.signAttachment_cb_signature)
    CheckBox cbSignature;
    @BindView(R.id.signAttachment_cb_signFace)
    CheckBox cbSignFace;
    @BindView(R.id.signAttachment_btn_submit)
    TextView btnSubmit;
    /**
     * Read from the "signInfo" extra in initData and then filled in here with photo addresses, the
     * face-sign flag and the report id before being forwarded or submitted; the upload, submit and
     * first-check paths all dereference it.
     */
    private DoctorSignInfoBean signInfo;
    /**
     * Each request code is also passed to uploadImage as the id that comes back in
     * uploadImageSuccess, which tells the two photos apart by that id.
     */
    public static final int REQUEST_AGGREEMENT = 1002;
    public static final int REQUEST_LIVE = 1003;
    /**
     * Event attributes sent with the "sign" event; only the "status" key is ever written, and each
     * result overwrites it.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    /**
     * Holds the most recently picked and watermarked image; uploadImageSuccess displays this
     * field, so the image it shows is whichever pick came last.
     */
    private Bitmap imgBitmap;

    /**
     * Report names for the bottom list, index-aligned with the data of the latest
     * selectionProtocol call.
     */
    private List<String> protocolList = new ArrayList<>();
    private int checkPosition;
    private BasePopupView popupView;
    private int falseCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_attachment;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        signInfo = (DoctorSignInfoBean) intent.getSerializableExtra("signInfo");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public PersonPresenterContract.SignSurePresenter initPresenter() {
        return new PersonPresenterContract.SignSurePresenter();
    }

    /**
     * The presenter calls this with the uploaded image's address. Any id other than REQUEST_LIVE,
     * REQUEST_AGGREEMENT included, is treated as the agreement photo.
     */
    @Override
    public void uploadImageSuccess(String data, int id) {
        hideLoading();
        if (id == REQUEST_LIVE) {
            ivLivePhoto.setImageBitmap(imgBitmap);
            signInfo.setPhoto_url(data);

        } else {
            ivAgreementPhoto.setImageBitmap(imgBitmap);
            signInfo.setAgreement_url(data);
        }
    }

    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean data) {

    }

    @Override
    public void sendSMSCodeSuccess() {

    }

    @Override
    public void verifyCodeIsValidSuccess() {

    }

    /**
     * Only users with the first-check function reach FirstCHeckActivity; everyone else gets
     * MessageEvent(4) posted and is sent back to MainActivity.
     */
    public void startFirstCheck() {
        // 首录权限
        if (UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
            UserBean.SiteInfoBean site = UserManager.getInstance().getUser().getSiteInfoBean();
            StringBuilder stringBuilder = new StringBuilder();
            // The query values are appended as they are, without URL encoding. Without the site's
            // server the address is left to FirstCHeckActivity, which asks for it.
            stringBuilder.append(site == null ? "" : site.getServerurl()+"/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=");
            stringBuilder.append(signInfo.getId_card());
            stringBuilder.append("&idtype=");
            stringBuilder.append(signInfo.getId_card_type());
            stringBuilder.append("&username=");
            stringBuilder.append(UserManager.getInstance().getUser().getUser_name());
            stringBuilder.append("&orgid=");
            stringBuilder.append(UserManager.getInstance().getUser().getOrg_bid());
            stringBuilder.append("&sources=2");
            stringBuilder.append("&snigid=");
            String url = stringBuilder.toString();
            Intent intent = new Intent(activity, FirstCHeckActivity.class);
            intent.putExtra("signInfo", signInfo);
            intent.putExtra("url", site == null ? null : url);
            backHelper.forward(intent);
            // The return stops the fallback to MainActivity from running as well.
            return;
        }
        EventBus.getDefault().post(new MessageEvent(4));
        AppManager.getAppManager().goToActivityForName("MainActivity");
    }

    @Override
    public void signSuccess(DoctorSigningContractBean data) {
        // Only the status "-1" counts as failure. Any other value, null included, since
        // TextUtils.equals(null, "-1") is false, counts as success.
        if (TextUtils.equals(data.getStatus(), "-1")) {
            hashMap.put("status", false);
            MobclickAgent.onEventObject(this, "sign", hashMap);
            signFailure("签约失败");
            return;
        }
        hashMap.put("status", true);
        MobclickAgent.onEventObject(this, "sign", hashMap);
        // 开始首次检查
        HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                startFirstCheck();
            }
        });

    }

    @Override
    public void signFailure(String msg) {
        HSelector.alert(context, msg);
    }

    @Override
    public void setDefaultServicePack(List<OrgAllPackageBean.PackagesBean> beans) {

    }

    @Override
    public void setDefaultServicePackError(String msg) {

    }

    @Override
    public void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean url) {

    }

    /**
     * Answers protocolSelection. With no protocols, sign runs at once behind a loading popup. With
     * exactly one, its report id is used without asking. With two or more, the user picks from a
     * bottom list, and sign runs in the listener.
     */
    @Override
    public void selectionProtocol(final List<SignProtocol> data) {
        if (data == null || data.size() == 0) {
            // The loading popup is built once and reused on later calls.
            if (baseLoadingPopupView == null)
                baseLoadingPopupView = new XPopup.Builder(context)
                        .asLoading("正在加载中")
                        .bindLayout(R.layout.progress_dialog);
            baseLoadingPopupView.show();
            presenter.sign(signInfo); // 直接进行提交
        } else if (data.size() == 1) {
            String reportId = data.get(0).getReport_id();
            signInfo.setReport_id(reportId);
            super.showLoading();
            presenter.sign(signInfo);
        } else {
            protocolList.clear();
            // Names are added in data order, so the position given to onSelect indexes straight
            // back into data.
            for (int i = 0; i < data.size(); i++) {
                protocolList.add(data.get(i).getReport_name());
            }
            final String[] strings = new String[protocolList.size()];

            if (checkPosition > protocolList.size()) checkPosition = 0;
            checkPosition = -1;
            // The list popup is built anew for each answer, so its entries and the data captured
            // by its listener are this call's. One still shown is only toggled.
            BasePopupView popupView = this.popupView;
            if (popupView == null || !popupView.isShow()) {
                this.popupView = new XPopup.Builder(context)
                        .asBottomList("请选择其中一项协议", protocolList.toArray(strings), null, checkPosition,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // data is captured final from this call, so the chosen
                                        // position maps to the protocols that built this list.
                                        String reportId = data.get(position).getReport_id();
                                        signInfo.setReport_id(reportId);
                                        showLoading();
                                        presenter.sign(signInfo);
                                    }
                                }).show();
            } else {
                popupView.toggle();
            }
        }

    }

    @OnClick({R.id.signAttachment_btn_livePhoto, R.id.signAttachment_btn_agreementPhoto, R.id.signAttachment_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signAttachment_btn_livePhoto:

                // Camera and album use the same request code, so onActivityResult treats both
                // sources alike.
                HSelector.choosePhotoWay(context, new HSelector.TransparentDialogListener.OnChoosePhotoWay() {
                    @Override
                    public void onCamera() {
                        ImageSelectorTool.openCameraWithoutCrop(activity, REQUEST_LIVE);
                    }

                    @Override
                    public void onAlbum() {
                        ImageSelectorTool.openGallery(activity, REQUEST_LIVE);
                    }
                });
                break;
            case R.id.signAttachment_btn_agreementPhoto:
                HSelector.choosePhotoWay(context, new HSelector.TransparentDialogListener.OnChoosePhotoWay() {
                    @Override
                    public void onCamera() {
                        ImageSelectorTool.openCameraWithoutCrop(activity, REQUEST_AGGREEMENT);
                    }

                    @Override
                    public void onAlbum() {
                        ImageSelectorTool.openGallery(activity, REQUEST_AGGREEMENT);
                    }
                });
                break;
            case R.id.signAttachment_btn_submit:
                // Face signing needs both uploads to have succeeded. An empty address means that
                // photo was never uploaded, and the live photo is checked first.
                if (cbSignFace.isChecked()) {
                    if (TextUtils.isEmpty(signInfo.getPhoto_url())) {
                        showMessage("请对签约现场进行拍照");
                        return;
                    }
                    if (TextUtils.isEmpty(signInfo.getAgreement_url())) {
                        showMessage("请对签约协议进行拍照");
                        return;
                    }
                    signInfo.setIs_face_sign("1");
                } else {
                    signInfo.setIs_face_sign("0");
                }
                // With a signature requested, signInfo, including the face-sign flag just set,
                // goes to SignatureActivity and no protocol request starts here. Otherwise the
                // presenter's answer arrives in selectionProtocol.
                if (cbSignature.isChecked()) {
                    Intent intent = new Intent(activity, SignatureActivity.class);
                    intent.putExtra("signInfo", signInfo);
                    backHelper.forward(intent);
                } else {
                    super.showLoading();
                    presenter.protocolSelection();
                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, and so are request codes other
        // than the two photo codes.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_LIVE) {
                    // Only the first selected item's path is used. It is scaled with
                    // BitMapUtils.getZoomImage(…, 300.0) and watermarked, and the resulting
                    // bitmap, not the original file, is both uploaded and later displayed.
                    imgBitmap = addWaterMark(BitMapUtils.getZoomImage(ImageUtils.getImage(PictureSelector.obtainMultipleResult(data).get(0).getPath()), 300.0));
                    presenter.uploadImage(imgBitmap, requestCode, 4);
                } else if (requestCode == REQUEST_AGGREEMENT) {
                    imgBitmap = addWaterMark(BitMapUtils.getZoomImage(ImageUtils.getImage(PictureSelector.obtainMultipleResult(data).get(0).getPath()), 300.0));
                    presenter.uploadImage(imgBitmap, requestCode, 3);
                }
            }
        }
    }

    /**
     * Combines the image with the ic_water_mark drawable through
     * WaterMarkUtils.createWaterMaskCenter and returns the combined bitmap.
     */
    private Bitmap addWaterMark(Bitmap bitmap) {
        return WaterMarkUtils.createWaterMaskCenter(
                bitmap, ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_water_mark)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PictureSelector's cache directory for this context once the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(context);
    }
}
