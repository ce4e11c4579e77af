/*
 * Checks a remote endpoint for a newer app build and hands the result to the update plugin. init
 * first requires a network connection, then builds an UpdateConfig whose entity POSTs two form
 * parameters to FactoryInters.appVersion. The parser turns the JSON reply into an Update, the
 * checker compares its version code with the installed one, and the strategy turns on the update
 * dialog, the download dialog and auto-install. The static currentVersion is written while the
 * config is built and read later by the checker, so the config must be built before any check
 * compares versions.
 */
package com.dw.chopsticksdoctor.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AppVersionBean;
import com.google.gson.Gson;
import com.rxmvp.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.xutils.common.util.LogUtil;

public class UpdateManager {

    /**
     * Holds the installed versionCode once createUpdateConfig has run; the checker compares the
     * server's version code against it.
     */
    public static int currentVersion = 1;

    public static void init(Context context) {
        if (NetworkUtil.isNetworkAvailable() && createUpdateConfig(context) != null) {
            UpdateBuilder.create(createUpdateConfig(context)).check();
        }
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException, and init then skips the
     * check.
     */
    private static UpdateConfig createUpdateConfig(Context context) {
        try {
            currentVersion = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;  //获取版本号

            Map<String, String> map = new HashMap<>(4);
            map.put("app_access_key", "YOUR_APP_ACCESS_KEY");
            map.put("apptype", "2");


            CheckEntity entity = new CheckEntity().setMethod("POST").setUrl(FactoryInters.appVersion)
                    .setParams(map);

            return UpdateConfig.getConfig().setCheckEntity(entity).setUpdateParser(new UpdateParser() {
                @Override
                public Update parse(String check) {
                    LogUtil.e(check);
                    AppVersionBean bean = new Gson().fromJson(check, AppVersionBean.class);
                    Update update = new Update();
                    // Only a reply code of 100 fills in the download URL, version and notes; any
                    // other code returns an Update with only the ignore flag set.
                    if (bean.getCode() == 100) {
                        update.setUpdateUrl(bean.getData().getDownload_url());//设置下载路径
                        // version_number arrives as a string, so a non-numeric value throws
                        // NumberFormatException out of parse.
                        update.setVersionCode(Integer.parseInt(bean.getData().getVersion_number()));
                        update.setVersionName(bean.getData().getVersion_name());
                        update.setUpdateContent(bean.getData().getRelease_notes());
                        // An is_update value equal to "2" marks the update as forced; any other
                        // value, including null, leaves it optional.
                        if (TextUtils.equals(bean.getData().getIs_update(), "2")) {
                            update.setForced(true);//是否强制更新
                        } else {
                            update.setForced(false);
                        }
                    }
                    update.setIgnore(false);//可否忽略更新
                    return update;
                }
            }).setUpdateChecker(new UpdateChecker() {
                @Override
                public boolean check(Update update) throws Exception {
                    // Strictly greater only: a server code of 12 against installed 12 is no
                    // update, while 13 is.
                    return update.getVersionCode() > currentVersion;
                }
            }).setUpdateStrategy(new UpdateStrategy() {
                @Override
                public boolean isShowUpdateDialog(Update update) {
                    return true;
                }

                @Override
                public boolean isAutoInstall() {
                    return true;
                }

                @Override
                public boolean isShowDownloadDialog() {
                    return true;
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
