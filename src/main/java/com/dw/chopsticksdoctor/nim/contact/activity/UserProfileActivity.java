/*
 * Shows one chat account and opens a one-to-one chat with it. start puts the account into the
 * Intent under EXTRA_ACCOUNT, and onCreate reads it back, shows it in a label and wires the button
 * to SessionHelper.startP2PSession. The activity adds itself to AppManager on create and removes
 * itself on destroy.
 */
package com.dw.chopsticksdoctor.nim.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.loper7.base.utils.AppManager;
import com.netease.nim.uikit.common.activity.UI;

/**
 * An IM user's profile, opened by AddFriendActivity with the account it found. The IM service
 * gives no profile beyond the account, which is shown; "发送消息" opens the chat with it.
 */
public class UserProfileActivity extends UI {

    private static final String EXTRA_ACCOUNT = "account";

    private String account;

    /**
     * The only way here to supply the account extra. Starting the activity with an Intent that
     * lacks it leaves account null.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setStatusBar(R.color.colorPrimary);

        // Null if the activity was started without start(); the label then reads 账号：null and the
        // chat button passes null on.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ((TextView) findView(R.id.userProfile_tv_account)).setText("账号：" + account);
        findView(R.id.userProfile_btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field that was set once in onCreate, not a fresh copy from the Intent.
                SessionHelper.startP2PSession(UserProfileActivity.this, account);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from AppManager before the superclass tears it down, mirroring the
        // add in onCreate.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
