/*
 * Downloads a new APK on a background thread while showing a progress dialog, then launches the
 * system installer. showDownloadDialog builds the dialog views in code and starts the worker
 * thread. downloadApk streams the file and posts progress, success or failure back through
 * mainHandler, so every view update runs on the main thread. On success the file is exposed
 * through FileProvider on API 24 and above, and the dialog is dismissed. On any failure the dialog
 * stays open but becomes cancelable.
 */
package com.belvotra.longcarbank.utility.constant;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APP 版本更新：弹出下载进度框，后台下载 apk 到应用的外部文件目录，下载完成后打开安装界面。
 * Android 7.0 及以上通过 FileProvider（authority 为 包名 + ".fileprovider"）把文件交给安装器。
 */
public class UpdateAppManager {

    /**
     * Setting this type with the data URI is what routes the ACTION_VIEW intent to the package
     * installer.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private Context mContext;
    private String apkUrl;          // apk 下载地址
    /**
     * Only used in the file name, so downloading the same version again overwrites the earlier
     * file.
     */
    private String newVersionCode;  // 新版本号，用作文件名

    private Dialog downloadDialog;
    private ProgressBar downloadProgressBar;
    private TextView downloadStatusTextView;

    /**
     * Bound to the main looper because downloadApk runs on a worker thread and must not touch
     * views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateAppManager(Context context, String apkUrl, String newVersionCode) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.newVersionCode = newVersionCode;
    }

    /**
     * 显示下载进度框并开始下载
     */
    public void showDownloadDialog() {
        // Converts dp to pixels; for example, a density of 3.0 gives a padding of 60 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setPadding(padding, padding, padding, padding);

        TextView titleTextView = new TextView(mContext);
        titleTextView.setText("正在下载新版本");
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setTextColor(Color.parseColor("#333333"));
        titleTextView.setGravity(Gravity.CENTER);
        contentLayout.addView(titleTextView);

        // The horizontal style is needed for setProgress to show a determinate 0–100 bar; the
        // default style only spins.
        downloadProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        downloadProgressBar.setMax(100);
        downloadProgressBar.setProgress(0);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = padding;
        contentLayout.addView(downloadProgressBar, progressParams);

        downloadStatusTextView = new TextView(mContext);
        downloadStatusTextView.setText("0%");
        downloadStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        downloadStatusTextView.setTextColor(Color.parseColor("#666666"));
        downloadStatusTextView.setGravity(Gravity.CENTER);
        contentLayout.addView(downloadStatusTextView);

        downloadDialog = new Dialog(mContext);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(contentLayout);
        // 下载中不能关闭
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }, "UpdateAppDownload").start();
    }

    /**
     * 后台线程：下载 apk
     */
    private void downloadApk() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        // For example, newVersionCode "2.1.0" gives app_2.1.0.apk in that directory.
        final File apkFile = new File(dir, "app_" + newVersionCode + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any non-200 reply is turned into an IOException so it follows the same
            // delete-and-report path as network errors.
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + responseCode);
            }
            // getContentLength returns -1 when the server sends no length; the check below then
            // skips progress updates, and the bar stays at 0% until success.
            long totalLength = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            OutputStream outputStream = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                long readLength = 0;
                int lastProgress = -1;
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                    readLength += length;
                    if (totalLength > 0) {
                        // Multiplying in long avoids int overflow; for example, 5,000,000 of
                        // 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
                        int progress = (int) (readLength * 100 / totalLength);
                        // Posting only when the whole percent changes limits UI messages to about
                        // 101, instead of one per 8 KB buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
            } finally {
                // Both streams are closed even when a read or write throws; success is posted only
                // after this, so the installer sees a fully flushed file.
                outputStream.close();
                inputStream.close();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadSuccess(apkFile);
                }
            });
        } catch (IOException e) {
            // 网络不通、服务器错误或写文件失败
            apkFile.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showFailure("下载失败");
                }
            });
        } finally {
            // Runs on success and on failure, releasing the connection in both cases.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgressBar.setProgress(progress);
                downloadStatusTextView.setText(progress + "%");
            }
        });
    }

    /**
     * 主线程：下载完成，打开安装界面
     */
    private void downloadSuccess(File apkFile) {
        downloadProgressBar.setProgress(100);
        downloadStatusTextView.setText("下载完成");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws IllegalArgumentException when the file's folder is not
                // declared for this authority; the catch below turns that into a failure message.
                apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(apkUri, APK_MIME_TYPE);
            mContext.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // 没有配置 FileProvider 或没有安装器
            showFailure("安装失败");
            // Returning here leaves the dialog on screen; showFailure has already made it
            // cancelable.
            return;
        }
        if (downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 主线程：提示失败，此时进度框可以关闭
     */
    private void showFailure(String message) {
        downloadStatusTextView.setText(message);
        // Releasing the lock set in showDownloadDialog lets the user close the dialog after an
        // error.
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(true);
        Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
