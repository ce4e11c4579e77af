/*
 * Looks up a chat account typed by the user and opens its profile when the account is found. A
 * title bar menu click checks the input, then query() shows a progress dialog, lowercases the text
 * and asks the NimUIKit user info provider for it asynchronously. The callback closes the dialog
 * and then opens UserProfileActivity, shows a not-exist dialog, or shows a toast chosen by the
 * response code. Setting any layout also colours the status bar.
 */
package com.dw.chopsticksdoctor.nim.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class AddFriendActivity extends UI {

    private ClearableEditTextWithIcon searchEdit;

    private TitleBar titleBar;

    /**
     * Starts the screen from any Context with an explicit intent and no extras.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);

        // findViews must run after setContentView and before initListener, since the listener
        // setup dereferences titleBar and the click handler reads searchEdit.
        findViews();
        initListener();
    }

    private void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Blank input and the signed-in account (in any case, as the lookup lowercases) are
                // rejected before any network lookup is started.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(AddFriendActivity.this, R.string.not_allow_empty, Toast.LENGTH_SHORT).show();
                } else if (searchEdit.getText().toString().equalsIgnoreCase(DemoCache.getAccount())) {
                    Toast.makeText(AddFriendActivity.this, R.string.add_friend_self_tip, Toast.LENGTH_SHORT).show();
                } else {
                    query();
                }
            }
        });

    }

    private void findViews() {

        searchEdit = findView(R.id.search_friend_edit);
        searchEdit.setDeleteImage(R.drawable.nim_grey_delete_icon);
        // The title bar id comes from the NIM UIKit R class rather than the app's own R, so the
        // layout must contain a view with that id.
        titleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);

    }


    private void query() {
        DialogMaker.showProgressDialog(this, null, false);
        // The lowercased text is captured in a final local, so the callback opens the profile for
        // exactly the account that was queried, even if the field is edited in the meantime.
        final String account = searchEdit.getText().toString().toLowerCase();
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
            @Override
            public void onResult(boolean success, NimUserInfo user, int code) {
                // Dismissed first, so every outcome, success or failure, closes the progress
                // dialog.
                DialogMaker.dismissProgressDialog();
                if (success) {
                    if (user == null) {
                        EasyAlertDialogHelper.showOneButtonDiolag(AddFriendActivity.this, R.string.user_not_exsit, R.string.user_tips, R.string.ok, false, null);
                    } else {
                        UserProfileActivity.start(AddFriendActivity.this, account);
                    }
                }else {
                    // A timeout shows a localized network message; an exception or any other code
                    // shows raw English text, with the numeric code appended in the last case.
                    if(code == ResponseCode.RES_ETIMEOUT) {
                        Toast.makeText(AddFriendActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    } else if(code == ResponseCode.RES_EXCEPTION) {
                        Toast.makeText(AddFriendActivity.this, "on exception", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddFriendActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 开启带标题栏模板的状态栏与标题栏颜色相同
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Every layout set through this override also recolours the status bar, so the
        // setContentView call in onCreate applies it.
        super.setContentView(layoutResID);
        setStatusBar(R.color.colorPrimary);
    }

    /**
     * 设置状态栏背景状态
     *
     * @param colorId   色值
     */
    @Override
    protected void setStatusBar(int colorId) {
        // The third StatusBarUtil argument is the bar alpha: 0 from API 23 on, where dark icons
        // are also switched on, and 55 on older versions, which get no icon change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(colorId), 0);
            setDarkStatusIcon(true);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(colorId), 55);
        }

    }

    /**
     * 设置状态栏文字及图标颜色
     *
     * @param dark 是否把状态栏文字及图标颜色设置为深色
     */
    @Override
    protected void setDarkStatusIcon(boolean dark){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android6.0以后可以对状态栏文字颜色和图标进行修改
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current flags and flips only the light-status-bar bit, so any other
                // system UI flags already set on the decor view are kept.
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

}
