/*
 * Working replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served by any
 * registry): written from its callers. The check is real; the download and install are the device's.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs one update check: sends the CheckEntity request on a background thread, parses the answer
 * with the UpdateParser, asks the UpdateChecker whether it is newer, and if so offers it on the
 * main thread as the UpdateStrategy says. The download is handed to the device by its URL.
 */
public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private final UpdateConfig config;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public void check() {
        new Thread(() -> {
            try {
                final Update update = config.updateParser.parse(request(config.checkEntity));
                if (config.updateChecker.check(update)) {
                    new Handler(Looper.getMainLooper()).post(() -> offer(update));
                }
            } catch (Exception e) {
                Log.w(TAG, "update check failed", e);
            }
        }, "update-check").start();
    }

    /** The response body; form parameters go in the body for POST, else in the query. */
    static String request(CheckEntity entity) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        boolean post = "POST".equalsIgnoreCase(entity.getMethod());
        String url = entity.getUrl();
        if (!post && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(entity.getMethod().toUpperCase());
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void offer(final Update update) {
        final Activity activity = UpdateConfig.getResumedActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity in front to offer version " + update.getVersionName());
            return;
        }
        if (!config.updateStrategy.isShowUpdateDialog(update)) {
            download(activity, update);
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", (d, which) -> download(activity, update));
        if (!update.isForced()) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    /** The device downloads and installs the package from its URL. */
    private static void download(Activity activity, Update update) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing can download " + update.getUpdateUrl(), e);
        }
    }
}
