/*
 * Checks the server for a newer build, shows an update dialog, downloads the APK into one fixed
 * file, oesy.apk, in the download directory and opens the system installer on it. Control runs
 * from checkUpdate to handleUpdate, which compares version codes and then either shows
 * UpdateDialog or starts a silent background download; the dialog button and the silent path both
 * go through confirmDownload to downloadApk, whose OkHttp callbacks write the file and can call
 * installApk. The "is_download" flag in the "torsano" preferences, mirrored in isDownloading, is
 * the shared lock against two downloads writing the same file. Every install path first checks the
 * file with isApkCompatible. The constructor must run first, because it injects apiClient, opens
 * the preferences and builds the notification that later calls use.
 */
package com.torsano.onebuilding.common.updateapp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.util.PathUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.VersionApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.updateapp.a.ProgressHttpClient;
import com.torsano.onebuilding.common.updateapp.b.a.AbstractProgressListener;
import com.torsano.onebuilding.common.tools.NetworkUtils;
import com.torsano.onebuilding.models.UpdateBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

/**
 * app更新管理类，用于获取最新版本信息，下载最新安装包以及安装最新的安装包
 */
public class UpdateManager {

    /**
     * Resolved once when the class loads; it is the parent directory of the single APK file that
     * every method reads, writes or deletes.
     */
    public static final String downloadDir = PathUtils.getDownloadPath();
    @Inject
    VersionApi apiClient;
    Context context;
    /**
     * Only a cached copy of the "is_download" preference, so each decision re-reads the preference
     * first; the OkHttp callback thread clears both when a download ends.
     */
    boolean isDownloading = false;
    /**
     * 1 shows toasts and the progress notification and may install when finished; 2 is silent,
     * needs WiFi and leaves the file for a later dialog click.
     */
    private int downloadType = 0;             //下载类型，手动、自动
    /**
     * Only consulted for optional updates on WiFi when no usable APK is on disk; true starts the
     * silent type-2 download without showing the dialog.
     */
    private boolean showPrompt = true;            //WiFi下未下载时是否自动下载，为false时弹出更新对话框
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    SharedPreferences preferences;
    /**
     * Set by downloadApk before the request starts and read by the progress listener to decide
     * whether the notification is shown or cancelled.
     */
    boolean showProgress = false;
    BroadcastReceiver downloadReceiver;

    public UpdateManager(Context context) {
        this.context = context;
        App.getAppComponent().inject(this);
        // Must be assigned before isDownloadActive, which reads and edits these preferences.
        preferences = context.getSharedPreferences("torsano", Context.MODE_PRIVATE);
        // The return value is dropped; the call matters only for resetting a stale "is_download"
        // flag, which the next line then reads.
        isDownloadActive(context);
        isDownloading = preferences.getBoolean("is_download", false);
        initNotification();
    }

    /**
     * 检测版本
     */
    public void checkUpdate(final Context context, final UpdateCallback callback) {
        // Delegates with showDialog true, so network and server errors are shown to the user.
        checkUpdate(context, callback, true);
    }

    /**
     * 检测版本
     */
    public void checkUpdate(final Context context, final UpdateCallback callback, final boolean showDialog) {
        // The request runs on the io scheduler and the result arrives on the main thread, which
        // handleUpdate needs to build dialogs and toasts.
        apiClient.getVersion().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<UpdateBean>>(context, false) {
                    @Override
                    public void onSuccess(BaseResponse<UpdateBean> data) {
                        // A null response ends here without calling the callback; handleUpdate
                        // catches its own exceptions, so the outer catch rarely fires.
                        if (data != null) {
                            UpdateBean response = data.getData();
                            try {
                                handleUpdate(response, callback);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse<UpdateBean> bean) {
                        // With showDialog false the base class's error display is skipped, but the
                        // callback still receives 2, so callers treat a failed check like "already
                        // up to date".
                        if (showDialog) {
                            super.onError(bean);
                        }
                        if (callback != null) {
                            callback.onResult(2);   //已是最新版本
                        }
                    }
                }, new ErrorSubscriber(context) {
                    @Override
                    public void showError(Throwable throwable) {
                        if (showDialog) {
                            super.showError(throwable);
                        }
                        if (callback != null) {
                            callback.onResult(2);   //错误，当作已是最新版本
                        }
                    }
                });
    }

    /**
     * 根据网络情况，提示用户是否可以下载
     */
    public void confirmDownload(final UpdateBean bean, final int type) {
        // Without any network only a toast appears; nothing is queued to retry.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.msg_service_error, Toast.LENGTH_LONG).show();
        } else {
            // On mobile data the user must confirm before downloading; Cancel just dismisses, and
            // the choice is not remembered.
            if (!NetworkUtils.isWifi(context) && NetworkUtils.isNetworkAvailable(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton(R.string.down_continue, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichLord) {
                        downloadApk(bean, type);
                    }
                });

                builder.setNegativeButton(R.string.activitydetail_cacelactivity_cacel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichLord) {
                        dialog.dismiss();
                    }
                });

                builder.setMessage(R.string.down_title);
                builder.setTitle(R.string.down_title_tip);
                builder.show();
            } else {
                // On WiFi the download starts at once with the caller's type unchanged.
                downloadApk(bean, type);
            }
        }
    }

    /**
     * 注销下载广播
     */
    public void unregisterReceiver() {
        // Guarded so the call is harmless when no receiver was ever registered.
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * 根据版本信息，提示下载最新安装包
     */
    private void handleUpdate(final UpdateBean bean, final UpdateCallback callback) {
        try {
            // Installed version code. Example: installed 12 and server 12 gives result 2 and
            // returns; server 13 continues to the dialog logic.
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (code >= bean.getVersionCode()) { //不需要更新
                if (callback != null) {
                    callback.onResult(2);
                }
                return;
            }
            String url = bean.getDownLoadUrl();
            // A missing or empty download URL is reported as "no update" rather than an error.
            if (url == null || url.equals("")) {
                if (callback != null) {
                    callback.onResult(2);
                }
                return;
            }
            if (callback != null) {
                // Result 1 is reported before any dialog is built, so it does not depend on the
                // dialog appearing.
                callback.onResult(1);
            }
            // Only the exact string "1" marks a forced upgrade; any other value is optional.
            final boolean isForce = bean.getForceUpgrade().equals("1");    //是否强制更新
            final UpdateDialog dialog = new UpdateDialog(context, R.style.myDialogUpdateTheme);
            dialog.setUpdateListener(new UpdateDialog.OnUpdateClickListener() {
                @Override
                public void onUpdate() {
                    // Re-read at click time, because a background download may have started or
                    // finished since the dialog opened.
                    isDownloading = preferences.getBoolean("is_download", false);
                    File file = new File(downloadDir, "oesy.apk");
                    if (isForce) {  //强制更新的情况下，调用此方法不进行消失操作
                        try {
                            // 通过反射拿到mShowing值进行修改，用于点击的时候不让进行消失
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, false);
                        } catch (Exception e) {
                        }
                        // An existing file is reused only when no download is writing it and it
                        // parses as this package at the server's version or newer; otherwise a
                        // manual type-1 download is requested.
                        if (file != null && file.exists() && !isDownloading && isApkCompatible(downloadDir+"oesy.apk", bean.getVersionCode())) {
                            installApk(bean);    //若已下载，则直接安装
                        } else {
                            confirmDownload(bean, 1);
                        }
                    } else if (file != null && file.exists() && !isDownloading && isApkCompatible(downloadDir+"oesy.apk", bean.getVersionCode())) {
                        installApk(bean);    //若已下载，则直接安装
                    } else {
                        confirmDownload(bean, 1);
                    }
                }
            });
            // Decision table: WiFi, optional, valid APK on disk gives the dialog; WiFi, optional,
            // no valid APK and showPrompt true gives a silent type-2 download with no dialog;
            // showPrompt false, a forced update or mobile data always shows the dialog.
            if (NetworkUtils.isWifi(context)) {  //wifi下非强制更新且未下载时，自动后台下载
                if (!isForce) {
                    File file = new File(downloadDir, "oesy.apk");
                    if (file != null && file.exists() && isApkCompatible(downloadDir+"oesy.apk", bean.getVersionCode())) {
                        dialog.show();
                    } else {
                        if (!showPrompt) {
                            dialog.show();
                        } else {
                            confirmDownload(bean, 2);
                        }
                    }
                } else {
                    dialog.show();
                }
            } else {
                dialog.show();
            }

            // Forced: the dialog cannot be cancelled, the cancel button is hidden and BACK is
            // consumed, so the user must update.
            if (isForce) { //当需要强制更新时，对话框无取消按钮，且设置返回按钮无效
                dialog.setCancelable(false);
                dialog.setCancelVisibility(View.GONE);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
            } else {    //当不需要强制更新时，对话框有取消按钮
                // In the silent-download branch the dialog was never shown, so no cancel handling
                // is set up.
                if (dialog.isShowing()) {
                    dialog.setCancelVisibility(View.VISIBLE);
                    dialog.setCancelListener(new UpdateDialog.OnCancelClickListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(true);
                }
            }

            // Size is applied after show. Example: a 1080x1920 screen gives 810 by 1344 pixels.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) (CommonUtils.getScreenWidth(context) * 0.75f); // 宽度设置为屏幕的0.75
            lp.height = (int) (CommonUtils.getScreenHeight(context) * 0.7f); // 高度设置为屏幕的0.7
            dialogWindow.setAttributes(lp);
            // Content is only filled in when the dialog is actually visible.
            if (dialog.isShowing()) {
                dialog.setContent(bean.getContent());        //设置更新内容
            }
        } catch (Exception e) {
            // Any failure here, including a missing package or dialog window, is only logged; the
            // callback may already have received 1.
            e.printStackTrace();
        }
    }

    /**
     * 设置WiFi下未下载时是否自动下载
     * @param showPrompt 为false时弹出更新对话框
     */
    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    /**
     * 下载最新的安装包
     */
    private void downloadApk(final UpdateBean bean, final int type) {
        try {
            // Stored in the field, though the listener below reads the captured parameter type
            // instead.
            downloadType = type;
            isDownloading = preferences.getBoolean("is_download", false);
            // While a download is marked active, a manual request only gets a toast and an
            // automatic one returns silently, so the file is never written twice.
            if (isDownloading && downloadType == 1) {
                Toast.makeText(context, R.string.update_downing, Toast.LENGTH_LONG).show();
                return;
            }
            if (isDownloading && downloadType == 2) {
                return;
            }
            File file = new File(downloadDir);
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
            // Only a manual download shows progress; an automatic one re-checks WiFi because the
            // network may have changed since handleUpdate.
            if (type == 1) {    //手动升级才显示进度条
                showProgress = true;
                Toast.makeText(context, R.string.update_start, Toast.LENGTH_LONG).show();
            } else {
                showProgress = false;
                if (!NetworkUtils.isWifi(context)) { //wifi下才自动下载安装包
                    return;
                }
            }

            AbstractProgressListener listener = new AbstractProgressListener() {
                @Override
                public void onStart(long progress, long total, boolean done) {
                    // The notification is shown only for manual downloads while the app is in
                    // front; otherwise notification id 10000, the id updateNotification posts
                    // under, is cancelled.
                    if (showProgress && isAppForeground(context)) {
                        updateNotification(progress, total);
                    } else if (notificationManager != null) {
                        notificationManager.cancel(10000);
                    }
                }

                @Override
                public void onProgressChanged(long progress, long total, boolean done) {
                    super.onProgressChanged(progress, total, done);
                }

                @Override
                public void onDone(long progress, long total, boolean done) {
                    super.onDone(progress, total, done);
                    // Installs automatically only when the full length arrived, the stream reports
                    // done, the app is in front and the download was manual.
                    if (progress == total && done && isAppForeground(context) && type == 1) {
                        installApk(bean);
                    }
                }
            };
            String url = bean.getDownLoadUrl();
            Request request = new Request.Builder().url(url).build();
            // The old file is removed before the request so a stale APK is not picked up while the
            // new one downloads.
            File apkFile = new File(downloadDir, "oesy.apk");
            if (apkFile != null && apkFile.exists()) {
                apkFile.delete();
            }
            // The flag is set and committed before enqueue, so any call that reads the preference
            // afterwards sees the download as active.
            isDownloading = true;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_download", true);
            editor.commit();
            // Both callbacks run on an OkHttp worker thread, so UI work must be posted to the main
            // looper.
            ProgressHttpClient.createClient(listener).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Clearing the flag on failure lets the next dialog click start a new
                    // download.
                    isDownloading = false;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_download", false);
                    editor.commit();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.update_faile, Toast.LENGTH_LONG).show();
                        }
                    });
                    if (notificationBuilder != null) {
                        // Only the builder text changes; the failure shows in the notification the
                        // next time it is posted.
                        notificationBuilder.setContentText(context.getString(R.string.update_faile));
                    }
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // Copies the body into the file in 1024-byte chunks.
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        long sum = 0;
                        File file = new File(downloadDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file is created from scratch for this response.
                        File apkFile = new File(downloadDir, "oesy.apk");
                        if (apkFile != null && apkFile.exists()) {
                            apkFile.delete();
                        }
                        fos = new FileOutputStream(apkFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                        }
                        fos.flush();
                    } catch (Exception e1) {
                    } finally {
                        try {
                            // Runs in the finally block, so the flag is cleared even if the copy
                            // throws; a partial file can remain, and installs reject it through
                            // isApkCompatible.
                            isDownloading = false;
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("is_download", false);
                            editor.commit();
                            if (is != null)
                                is.close();
                        } catch (IOException e1) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 安装已下载的安装包
     */
    private void installApk(final UpdateBean bean) {
        try {
            // Validated again here so a partial or foreign APK never reaches the installer; an
            // invalid file is skipped without telling the user.
            File file = new File(downloadDir, "oesy.apk");
            if (file.exists() && isApkCompatible(downloadDir+"oesy.apk", bean.getVersionCode())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Needed because the context may not be an Activity when starting another
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + file.toString()),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断安装包版本不低于指定版本且包名与本应用一致
     */
    public boolean isApkCompatible(String apkPath, int versionCode) {
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive on disk; a missing or truncated file gives null and the method
            // returns false.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                Log.i("tomo", "download apk version code is:" + info.versionCode);
                String appName = info.applicationInfo.packageName;
                // Example: server code 13 with archive code 13 or 14 and the same package name is
                // true; code 12, or any other package, is false.
                if (info.versionCode >= versionCode && appName.equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断当前下载任务是否处于下载状态
     */
    public boolean isDownloadActive(Context context) {
        boolean active = false;
        DownloadManager dm = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // The download id kept under "downloadId", -1 when none is stored.
            long dId = preferences.getLong("downloadId", -1);
            query.setFilterById(dId);
            Cursor c = dm.query(query);
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Any finished or stalled DownloadManager record is removed and the flags are
                // reset; only a running one keeps "is_download" true and makes the method return
                // true.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_FAILED:
                    case DownloadManager.STATUS_SUCCESSFUL:
                        dm.remove(dId);
                        editor.putLong("downloadId", -1);
                        editor.putBoolean("is_download", false);
                        editor.commit();
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        active = true;
                        preferences.edit().putBoolean("is_download", true).commit();
                        break;
                }
            } else {
                // No matching record, or a query failure below, also resets both keys so a crash
                // mid-download cannot leave the lock stuck on.
                editor.putLong("downloadId", -1);
                editor.putBoolean("is_download", false);
                editor.commit();
            }
        } catch (Exception e) {
            editor.putLong("downloadId", -1);
            editor.putBoolean("is_download", false);
            editor.commit();
        }
        return active;
    }

    /**
     * 初始化通知栏
     */
    public void initNotification() {
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.ic_oe_app);
        notificationBuilder.setContentTitle(context.getString(R.string.down_start));
        // Auto-cancel removes the notification when the user taps it.
        notificationBuilder.mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 更新通知栏的下载状态
     */
    public void updateNotification(long progress, long total) {
        // Example: progress 512 of total 1024 sets the "downloading" text and 50 percent; progress
        // equal to a positive total sets the completed text and a tap intent that opens the
        // installer on the APK.
        if (progress != total && progress > 0) {
            notificationBuilder.setContentText(context
                    .getString(R.string.update_downing));
        } else if (progress == total && progress > 0) {
            notificationBuilder.setContentText(context
                    .getString(R.string.down_complete));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.fromFile(new File(downloadDir, "oesy.apk")),
                    "application/vnd.android.package-archive");
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent, 0);
            notificationBuilder.setContentIntent(contentIntent);
        }
        // setProgress runs after notify, so each posted notification carries the percentage from
        // the preceding call.
        notificationManager.notify(10000, notificationBuilder.build());
        double downloaded = (progress * 1.0 / total * 1.0) * 100;
        notificationBuilder.setProgress(100, (int) downloaded, false);
    }

    /**
     * 判断App是否处于前台
     */
    public boolean isAppForeground(Context context) {
        boolean foreground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 tasks; the app counts as in front if any task has both its top and base
        // activity in this package.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : list) { //栈顶和栈底的Activity都属于本应用时视为前台
            if (task.topActivity.getPackageName().equals(context.getPackageName()) && task.baseActivity.getPackageName().equals(context.getPackageName())) {
                foreground = true;
                break;
            }
        }
        return foreground;
    }


    /**
     * Results are 1 when a newer version with a download URL was found and 2 when there is no
     * update or the check failed.
     */
    public interface UpdateCallback {
        /**
         * 检测更新返回结果
         */
        void onResult(int supdate);
    }

}
