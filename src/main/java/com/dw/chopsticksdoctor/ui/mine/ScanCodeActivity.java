/*
 * Hosts a camera QR scanner and also decodes a code from a chosen gallery image, returning the
 * decoded text to the caller as an activity result. initView puts a CaptureFragment into the frame
 * container and hands it the shared analyzeCallback. The menu button instead launches an image
 * picker, and onActivityResult turns the chosen URI into a file path and runs that same callback
 * over it. Both paths end in the callback, which packs the outcome into an Intent, sets RESULT_OK
 * and closes the screen, so the caller tells success from failure by the RESULT_TYPE extra.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.FileUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描二维码和分析图片二维码
 */
public class ScanCodeActivity extends BaseActivity {
    /**
     * Request code that onActivityResult uses to recognise the image picker's reply.
     */
    private static final int REQUEST_IMAGE = 5542;//选择图片的请求码

    @BindView(R.id.scanCode_iv_back)
    ImageView ivBack;
    @BindView(R.id.scanCode_tv_menu)
    TextView tvMenu;
    @BindView(R.id.fl_my_container)
    FrameLayout container;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void setStatusBar(int statusBar) {
        // The second argument is the status bar alpha: 0 on Marshmallow and newer, 55 on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        }else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 55, null);
        }

    }

    @Override
    protected void initView() {
        // The callback is attached before the fragment is committed, so it is in place once
        // scanning starts.
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The bundle carries RESULT_TYPE = RESULT_SUCCESS and RESULT_STRING = the decoded
            // text, and the caller reads both keys.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            intent.putExtras(bundle);
            // RESULT_OK is set for failures too (see onAnalyzeFailed), so the result code alone
            // does not tell the caller whether decoding worked.
            ScanCodeActivity.this.setResult(RESULT_OK, intent);
            backHelper.backward();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            // An empty string rather than null is stored, so RESULT_STRING is present on failure
            // as well.
            bundle.putString(CodeUtils.RESULT_STRING, "");
            intent.putExtras(bundle);
            ScanCodeActivity.this.setResult(RESULT_OK, intent);
            backHelper.backward();
        }
    };

    @OnClick({R.id.scanCode_iv_back, R.id.scanCode_tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scanCode_iv_back:
                backHelper.backward();
                break;
            case R.id.scanCode_tv_menu://上传二维码
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                backHelper.forward(intent, REQUEST_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择发送图片
         */
        if (requestCode == REQUEST_IMAGE && data != null) {
            // analyzeBitmap takes a file path, so the content URI is resolved first; its outcome
            // goes through analyzeCallback exactly like a camera scan.
            String realPathFromUri = FileUtil.getRealPathFromUri(context, data.getData());
            CodeUtils.analyzeBitmap(realPathFromUri, analyzeCallback);
        }
    }
}
