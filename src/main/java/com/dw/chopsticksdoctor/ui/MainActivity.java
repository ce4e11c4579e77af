package com.dw.chopsticksdoctor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.response.SetCurrentTab;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.team.TeamCreateHelper;
import com.dw.chopsticksdoctor.receiver.UnReadNumReceiver;
import com.dw.chopsticksdoctor.ui.memos.MemosFragment;
import com.dw.chopsticksdoctor.ui.message.MessageFragment;
import com.dw.chopsticksdoctor.ui.mine.MineFragment;
import com.dw.chopsticksdoctor.ui.person.PersonFragment;
import com.dw.chopsticksdoctor.update.UpdateManager;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseActivity {
    private static Badge badge;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    @BindView(R.id.main_line)
    View mainLine;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    private LocalBroadcastManager localBroadcastManager;
    private UnReadNumReceiver receiver;
    private int[] mImages = {R.drawable.selector_tab_message, R.drawable.selector_tab_person, R.drawable.selector_tab_memos, R.drawable.selector_tab_my};
    private String[] mFragmentTags = {"消息", "居民", "待办","我的"};
    private Class[] mFragment = {MessageFragment.class, PersonFragment.class, MemosFragment.class, MineFragment.class};
    private Boolean isFromLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }
    @Override
    protected void setStatusBar(int statusBar){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 55, null);
        }
    }
    @Override
    protected void initData() {
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);

        //注册广播,设置消息未读数
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new UnReadNumReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION");
        localBroadcastManager.registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void initView() {
        //初始化 Event监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化tabhost
        initTabHost();

        //初始化权限
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        UpdateManager.init(getApplicationContext());
                        if (isFromLogin){
                            NimUIKit.login(new LoginInfo(UserManager.getInstance().getUser().getIm_account(),UserManager.getInstance().getUser().getIm_password()),loginInfoRequestCallback);
                        }

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("权限申请");
                        builder.setMessage("请给予相应的存储权限,方便你的使用");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndPermission.with(MainActivity.this)
                                        .runtime()
                                        .permission(Permission.Group.STORAGE)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                dialog.dismiss();
                                                // Granted on the retry: the same start as a first grant.
                                                UpdateManager.init(getApplicationContext());
                                                if (isFromLogin){
                                                    NimUIKit.login(new LoginInfo(UserManager.getInstance().getUser().getIm_account(),UserManager.getInstance().getUser().getIm_password()),loginInfoRequestCallback);
                                                }
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                finish();
                                            }
                                        })
                                        .start();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MainActivity.this, "请给予相应的权限保证您的正常使用", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.create().show();
                    }
                })
                .start();
    }

    @Override
    protected void initListener() {
        Log.i("timo","DeviceId="+getTestDeviceInfo(this)[0]);
        Log.i("timo","Mac="+getTestDeviceInfo(this)[1]);
    }
    RequestCallback<LoginInfo> loginInfoRequestCallback = new RequestCallback<LoginInfo>() {
        @Override
        public void onSuccess(LoginInfo param) {
        }

        @Override
        public void onFailed(int code) {
            HSelector.choose(context, "聊天异常，请重新登陆", new HSelector.TransparentDialogListener.onClick() {
                @Override
                public void onClick() {
                    NimUIKit.login(new LoginInfo(UserManager.getInstance().getUser().getIm_account(),UserManager.getInstance().getUser().getIm_password()),loginInfoRequestCallback);
                }
            });
        }

        @Override
        public void onException(Throwable exception) {

        }
    };
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {

                    deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                    deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {

            }
        }
        return deviceInfo;
    }

    private void setCurrentTab(int index) {
        if (tabhost != null) {
            tabhost.setCurrentTab(index);
        }
    }

    private void initTabHost() {
        tabhost.setup(this, getSupportFragmentManager(), R.id.container_fragment);
        TabWidget tabWidget = tabhost.getTabWidget();
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        for (int i = 0; i < mImages.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mFragmentTags[i]).setIndicator(getTabView(i));
            tabhost.addTab(tabSpec, mFragment[i], null);
            tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.white);
        }
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                ((TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                ((TextView) tabhost.getTabWidget().getChildAt(1).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                ((TextView) tabhost.getTabWidget().getChildAt(2).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                ((TextView) tabhost.getTabWidget().getChildAt(3).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                if (TextUtils.equals(mFragmentTags[0], tabId)) {
                    ((TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorAccent));
                    setDarkStatusIcon(true);
                } else if (TextUtils.equals(mFragmentTags[1], tabId)) {
                    ((TextView) tabhost.getTabWidget().getChildAt(1).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorAccent));
                    setDarkStatusIcon(true);
                } else if (TextUtils.equals(mFragmentTags[2], tabId)) {
                    setDarkStatusIcon(true);
                    ((TextView) tabhost.getTabWidget().getChildAt(2).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (TextUtils.equals(mFragmentTags[3], tabId)) {
                    setDarkStatusIcon(false);
                    ((TextView) tabhost.getTabWidget().getChildAt(3).findViewById(R.id.maintabar_text)).setTextColor(getResources().getColor(R.color.colorAccent));
                }

            }
        });
    }

    private View getTabView(int position) {
        View view = getLayoutInflater().inflate(R.layout.main_tabbar, null);
        ImageView tabView = view.findViewById(R.id.maintabar_image);
        TextView textView = view.findViewById(R.id.maintabar_text);
        tabView.setImageResource(mImages[position]);
        textView.setText(mFragmentTags[position]);

                if (position == 0) {
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    badge = new QBadgeView(context).bindTarget(tabView)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setExactMode(false)
                            .setBadgeTextSize(8, true);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                }


        return view;
    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().doubleClickExit(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != localBroadcastManager && null != receiver) {
            localBroadcastManager.unregisterReceiver(receiver);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The badge is static; dropped with the screen that made it, and kept when a newer screen
        // has made its own.
        if (badge instanceof View && ((View) badge).getContext() == context) {
            badge = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setCurrentTabBy(SetCurrentTab setCurrentTab) {

    }

    public static void updateUnReadNum(int num) {
        if(badge != null){
            badge.setBadgeNumber(num);
            Badger.updateBadgerCount(num);
        }
    }

    private LoginInfo loginInfo() {
        final String account = Preferences.getUserAccount();
        final String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2:
                        ArrayList<String> users = data.getStringArrayListExtra("RESULT_DATA");
                        TeamCreateHelper.createAdvancedTeam(this, users);
                        break;
                }
                break;
        }
    }
}
