/*
 * Runs on the IntentService worker thread, one intent at a time. It reads the URL and digest
 * extras, then download streams the URL into an APK under the app's external Downloads folder.
 * Next it compares the file's MD5 with the digest extra and either launches the package installer
 * or deletes the file. The file name carries the current version code, so a later run for the same
 * version writes over the earlier file. Any exception during the transfer, including a non-200
 * response, ends the run after deleting the partial file.
 */
package com.miremex.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.miremex.library.LogUtils;
import com.miremex.ui.MainActivity;
import com.miremex.util.FileUtils;
import com.miremex.util.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包
 * Downloads the APK named by the "app_update_url" extra to the file MainActivity looks for, checks
 * it against the "app_update_md5" extra the same way MainActivity does, and hands a good file to
 * the package installer. A file that fails the check is deleted.
 */
public class DownloadService extends IntentService {

    private static final String KEY_URL = "app_update_url";
    private static final String KEY_MD5 = "app_update_md5";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(KEY_URL);
        String md5 = intent.getStringExtra(KEY_MD5);
        // Without a URL there is nothing to fetch. A missing digest is not checked here; it simply
        // leads to the delete branch below.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File dir = new File(FileUtils.getAppExCardPath(this) + "/" + Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, "miremex" + MainActivity.getAppVersionCode(this) + ".apk");
        try {
            // The mkdirs result is ignored. If the folder can't be created, the FileOutputStream
            // in download throws and the catch below deletes and logs.
            dir.mkdirs();
            download(url, file);
        } catch (Exception e) {
            LogUtils.e("DownloadService: " + e);
            file.delete();
            return;
        }
        // The computed digest only has to appear somewhere inside the md5 extra, not equal it. A
        // null extra always takes the else branch and discards the file.
        if (md5 != null && md5.contains(MD5Utils.getMd5ByFile(file))) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from a service context, which has
            // no task of its own.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            LogUtils.e("DownloadService: md5 mismatch " + url);
            file.delete();
        }
    }

    /**
     * Blocking HTTP GET that copies the whole body into file in 8 KB chunks. It waits 10 s to
     * connect and 30 s between reads.
     */
    private void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any status other than 200, redirects included, becomes an exception, so
            // onHandleIntent deletes the file and logs the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The null checks cover failures that happen before the streams were opened. out is
            // closed first so the file is complete before the digest is taken.
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }
}
