/*
 * Bridge object whose annotated methods a page loaded in AgentWeb can call from JavaScript:
 * dialling a number, opening contacts, clearing the web cache, launching ID-card scanning and
 * signing request parameters. Every method except paramsign works through the Activity given to
 * the constructor, for dialogs, intents or activity results.
 */
package com.dw.chopsticksdoctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.FileUtil;
import com.rxmvp.utils.NetworkUtil;

public class AndroidInterface {

    private AgentWeb agent;
    private Activity activity;
    private BackHelper backHelper;

    public AndroidInterface(AgentWeb agent, Activity activity,BackHelper backHelper) {
        this.agent = agent;
        this.activity = activity;
        this.backHelper=backHelper;
    }

    @JavascriptInterface
    public void CallPhone(String phone) {
        // A null or empty number shows the alert instead of being passed to HSelector.cell.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            HSelector.cell(activity,phone);
        } else {
            HSelector.alert(activity,"没有电话号码");
        }
    }


    /**
    * 打开电话本
    */
    @JavascriptInterface
    public void OpenPhone() {
        // Views the contacts provider URI, so whatever contacts app handles that URI opens.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        activity.startActivity(intent);
    }


    @JavascriptInterface
    public void clearH5Cache(){
        Toast.makeText(activity, "已清除缓存", Toast.LENGTH_LONG).show();
        AgentWebConfig.clearDiskCache(activity);
    }


    @JavascriptInterface
    public  void readcard(){
        if(NetworkUtil.isNetworkAvailable()){
            // The OCR license token goes to the camera screen as nativeToken with nativeEnable
            // true, the photo is saved to the path from FileUtil.getSaveFile, and the front side
            // of an ID card is requested.
            String token = OCR.getInstance(activity).getLicense();
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
            intent.putExtra("nativeToken", token);
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("contentType",
                    "IDCardFront");
            // The result returns to this Activity's onActivityResult with request code 10001,
            // which the code handling it must match.
            activity.startActivityForResult(intent, 10001);
        }else {
            HSelector.alert(activity,"请检查您的网络连接");
        }
    }

    //参数签名
    @JavascriptInterface
    public  String paramsign(String signparams,String app_secret){
        // Returns EncryptionUtils' signature of the given parameter string and secret straight to
        // the calling script.
        return EncryptionUtils.setParamSign(signparams,app_secret);
    }

}
