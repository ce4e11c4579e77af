/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaeger.library.StatusBarUtil;
import com.loper7.base.R;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.widget.GuideBanner;

/**
 * The start screen. processLogic() fills the guide pages and the splash image. On the first start
 * and after a version change (while the guide has not been finished in this version) the guide
 * shows, with an enter button on its last page; else the splash image shows for a moment. Either
 * way toMainActivity() follows.
 */
public abstract class BaseSplashActivity extends BaseActivity {
    private static final String KEY_GUIDE_DONE = "base_guide_version";
    private static final long SPLASH_MS = 1500;

    protected GuideBanner mBackgroundBanner;
    protected ImageView imageSplash;
    private View enterButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                toMainActivity();
            }
        }
    };

    protected abstract void processLogic();

    protected abstract void toMainActivity();

    @Override
    protected int getContentViewId() {
        return R.layout.base_activity_splash;
    }

    @Override
    protected void setStatusBar(int colorRes) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mBackgroundBanner = (GuideBanner) findViewById(R.id.base_splash_banner);
        imageSplash = (ImageView) findViewById(R.id.base_splash_image);
        enterButton = findViewById(R.id.base_splash_enter);
        processLogic();
        boolean guide = mBackgroundBanner.getPageCount() > 0
                && (int) SharedPreferencesUtils.getParam(KEY_GUIDE_DONE, -1) != versionCode();
        mBackgroundBanner.setVisibility(guide ? View.VISIBLE : View.GONE);
        imageSplash.setVisibility(guide ? View.GONE : View.VISIBLE);
        if (guide) {
            showEnterOn(0);
        } else {
            handler.postDelayed(toMain, SPLASH_MS);
        }
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showEnterOn(int page) {
        enterButton.setVisibility(page == mBackgroundBanner.getPageCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mBackgroundBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnterOn(position);
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.setParam(KEY_GUIDE_DONE, versionCode());
                enterButton.setEnabled(false);
                toMain.run();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
