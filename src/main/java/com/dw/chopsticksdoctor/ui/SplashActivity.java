package com.dw.chopsticksdoctor.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.loper7.base.ui.BaseSplashActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.SharedPreferencesUtils;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void processLogic() {
        mBackgroundBanner.setData(new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3});
        imageSplash.setImageResource(R.mipmap.img_saple);
    }

    @Override
    protected void toMainActivity() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long version = pInfo.versionCode;
            long oldVersion = (long) SharedPreferencesUtils.getParam("appversioncode", 0l);
            if (version>oldVersion){
                SharedPreferencesUtils.setParam("appversioncode", version);
                SharedPreferencesUtils.clearData(context,"user");
                SharedPreferencesUtils.clearData(context,"function");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (UserManager.getInstance().isLogin())
            backHelper.forwardAndFinish(MainActivity.class);
        else
            backHelper.forwardAndFinish(LoginActivity.class);
        BackHelper.executeForwardAnim(activity);
    }
}
