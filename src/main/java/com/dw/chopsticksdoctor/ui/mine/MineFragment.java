/*
 * Shows the doctor's profile page. It asks its presenter for user info in three cases: when the
 * view is set up, on each swipe-to-refresh, and when any screen other than the scanner returns a
 * result. setUserInfo fills the header and counters from a DoctorBean and stores it in
 * UserManager. Taps on the bound views all go through onViewClicked, which opens a matching
 * screen; the scan button first needs storage and camera permission, and scan results come back to
 * onActivityResult under CAPTURE_CODE. The view fields are filled and cleared by
 * MineFragment_ViewBinding, so they are usable only between bind and unbind.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.QrCodeBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.account.MyAccountActivity;
import com.dw.chopsticksdoctor.ui.mine.dynamics.DynamicsListActivity;
import com.dw.chopsticksdoctor.ui.mine.push.PushListActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.utils.img.Log;
import com.loper7.base.widget.CircleImageView;
import com.rxmvp.basemvp.BaseMvpFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class MineFragment extends BaseMvpFragment<MineContract.MineView, MinePresenterContract.MinePresenter> implements MineContract.MineView {


    @BindView(R.id.my_tv_name)
    TextView tvName;

    @BindView(R.id.tv_account)
    SuperTextView tvAccount;
    @BindView(R.id.tv_djtotal)
    TextView tvDjTotal;


    @BindView(R.id.my_tv_newDynamics)
    TextView tvNewDynamics;
    @BindView(R.id.my_tv_mySignNumber)
    TextView tvMySignNumber;
    @BindView(R.id.my_tv_myReplyNumber)
    TextView tvMyReplyNumber;

    @BindView(R.id.my_iv_head)
    CircleImageView ivHead;
    @BindView(R.id.mine_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_iv_headerBackground)
    ImageView ivBackground;

    @BindView(R.id.my_tv_myTeam)
    SuperTextView myTvMyTeam;
    @BindView(R.id.my_tv_myDynamics)
    SuperTextView myTvMyDynamics;
    @BindView(R.id.my_tv_myPush)
    SuperTextView myTvMyPush;
    @BindView(R.id.my_tv_feedback)
    SuperTextView myTvFeedback;
    @BindView(R.id.my_tv_setting)
    SuperTextView myTvSetting;
    @BindView(R.id.my_iv_erweima)
    ImageView myIvErweima;
    @BindView(R.id.my_iv_saoyisao)
    ImageView myIvSaoyisao;

    /**
     * Request code for the scan screen. onActivityResult uses it to tell a scan result apart from
     * every other returning screen, which instead triggers a user info reload.
     */
    public static final int CAPTURE_CODE = 1131;


    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // First load of the profile; the data is displayed when this view's setUserInfo callback
        // runs.
        presenter.getUserInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Pulling down re-fetches the same user info, and hideLoading stops the spinner again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInfo();
            }
        });
    }

    /**
     * One handler serves all eleven bound ids. Two pairs share a target: head and name both open
     * UserInfoActivity, and the newest-dynamic line and the dynamics row both open
     * DynamicsListActivity.
     */
    @OnClick({R.id.tv_account, R.id.my_iv_erweima,R.id.my_iv_saoyisao, R.id.my_tv_name, R.id.my_tv_newDynamics, R.id.my_iv_head, R.id.my_tv_myTeam, R.id.my_tv_myDynamics, R.id.my_tv_myPush, R.id.my_tv_setting, R.id.my_tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_iv_erweima:
                //我的二维码
                backHelper.forward(MyBusinessActivity.class);
                break;
            case R.id.my_iv_head:
            case R.id.my_tv_name:
                //个人信息
                backHelper.forward(UserInfoActivity.class, 0);
                break;
            case R.id.my_tv_newDynamics:
            case R.id.my_tv_myDynamics:
                //我的动态
                backHelper.forward(DynamicsListActivity.class);
                break;

            case R.id.my_tv_myPush:
                //我的推送
                backHelper.forward(PushListActivity.class);
                break;

            case R.id.my_tv_myTeam:
                //我的团队
                backHelper.forward(TeamListActivity.class);
                break;

            case R.id.my_tv_setting:
                //更多设置
                backHelper.forward(SettingActivity.class);
                break;
            case R.id.my_iv_saoyisao:
                //扫一扫
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial a dialog explains the need. Confirming asks again and opens
                        // the scanner if granted this time; a second denial leaves the screen as
                        // it is, and cancelling just shows a toast.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("权限申请");
                        builder.setMessage("请给予相应的权限,方便你的使用");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndPermission.with(context)
                                        .runtime()
                                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                backHelper.forward(ScanCodeActivity.class, CAPTURE_CODE);
                                                dialog.dismiss();
                                            }
                                        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {

                                    }
                                }).start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "请给予相应的权限保证您的正常使用", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();

                    }
                }).start();

                break;
            case R.id.my_tv_feedback:
                //意见反馈
                backHelper.forward(FeedBackActivity.class);
                break;
            case R.id.tv_account:
                backHelper.forward(MyAccountActivity.class);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CAPTURE_CODE results are parsed; any other request code falls through to the else
        // branch and reloads the user info.
        if (requestCode == CAPTURE_CODE) {
            // A result without an Intent or without extras is ignored.
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras == null) return;

            if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = extras.getString(CodeUtils.RESULT_STRING);
                QrCodeBean qrCodeBean = null;
                // The scanned text is tried as JSON for QrCodeBean. Malformed JSON is caught, so
                // qrCodeBean stays null and the text is treated as a web address below.
                try {
                    qrCodeBean = GsonUtils.fromJson(result, QrCodeBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A person code needs a non-empty id and type "1". For example,
                // {"id":"42","type":"1"} opens PersonActivity with empi "42", while
                // {"id":"42","type":"2"}, plain text, or JSON without an id is passed unchanged to
                // WebActivity.openWeb.
                if (qrCodeBean == null || TextUtils.isEmpty(qrCodeBean.getId()) || !TextUtils.equals("1", qrCodeBean.getType())) {
                    //网页
                    WebActivity.openWeb(context, result);
                } else {
                    //人员
                    Intent intent = new Intent(getContext(), PersonActivity.class);
                    intent.putExtra("empi", qrCodeBean.getId());
                    backHelper.forward(intent);
                }
            } else if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                // A failed decode only shows a message; any other result type is ignored.
                showMessage("解析二维码失败");
            }
        }else {
            //刷新用户信息
            presenter.getUserInfo();
        }
    }

    @Override
    public void setUserInfo(final DoctorBean doctorBean) {
        if (!TextUtils.isEmpty(doctorBean.getImg_url())) {
            Log.i("timo", "imgurl" + doctorBean.getImg_url());
        }
        // The avatar is requested even when the URL is empty, with ic_default_head passed as the
        // fallback image.
        ImageLoadTool.picassoLoad(context, ivHead, doctorBean.getImg_url(), R.mipmap.ic_default_head);
        // The name and dynamics lines are switched to a transparent background once data arrives.
        tvName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
        tvNewDynamics.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));

        tvName.setText(doctorBean.getName());
        // An empty or null dynamic title shows the fixed fallback text instead.
        tvNewDynamics.setText(TextUtils.isEmpty(doctorBean.getDynamic_title()) ? "暂无动态。" : doctorBean.getDynamic_title());
        tvMySignNumber.setText(doctorBean.getNumber_signing());
        // The rate is shown with a percent sign appended, so a value of 85 displays as "85%".
        tvMyReplyNumber.setText(doctorBean.getResponse_rate() + "%");
        tvDjTotal.setText(doctorBean.getDjtotal());
        //保存到全局用户信息
        UserManager.getInstance().autoUserInfo(doctorBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public MinePresenterContract.MinePresenter initPresenter() {
        return new MinePresenterContract.MinePresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
    }

    @Override
    public void showLoading() {
        // The refresh spinner is started here only while the base class's isFirst is true; after
        // that the spinner appears only from the user's own pull gesture.
        if (isFirst)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The null check covers calls that arrive after unbind has cleared the bound views.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }
}
