/*
 * Handles the system's download-complete broadcast for an app update. It resets the shared
 * "is_download" and "downloadId" preferences and reads a per-download install flag stored under
 * the download id. On completion it asks DownloadManager for that download's status. A successful
 * download flagged 1 goes to installUpdate, which launches the system installer only if the fixed
 * "oesy.apk" in UpdateManager.downloadDir matches this app's package and version check. Any other
 * status, or a missing record, removes the download.
 */
package com.torsano.onebuilding.common.updateapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * 下载完成广播：下载成功且标记为需安装时提示安装，否则移除该下载任务
 */
public class UpdateBroadcast extends BroadcastReceiver {

    private SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the intent carries no id, so the flag lookup below uses key "-1".
        long id = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        preferences = context.getSharedPreferences("torsano", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // These two resets are queued for every broadcast received, whatever its action, so any
        // delivery marks no download in progress.
        editor.putBoolean("is_download",false);
        editor.putLong("downloadId",-1);
        // The install flag is an int keyed by the id's decimal text, e.g. id 42 reads key "42";
        // the -1 default never equals 1, so it never triggers an install.
        int downloaded = preferences.getInt(id + "",-1);
        Log.i("tomo",intent.getAction());
        if (intent.getAction() == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            handleDownloadComplete(id, context, downloaded);
            editor.remove(id + "");
        }
        // No edit is written before this; commit stores the resets and the key removal together
        // and synchronously.
        editor.commit();
    }

    /**
     * Looks up the single download row by id; isInstall is the flag read in onReceive, and only
     * the value 1 leads to installation.
     */
    private void handleDownloadComplete(long id, Context context, int isInstall) {
        DownloadManager dm = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        Cursor c = null;
        try {
            query.setFilterById(id);
            c = dm.query(query);
            // An empty cursor means DownloadManager has no record for this id, so it is removed
            // like a failed download.
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (isInstall==1){
                            installUpdate(context);
                        }
                        break;
                    default:
                        // Every status other than successful (pending, running, paused, failed)
                        // removes the download, which also cancels it if still active.
                        dm.remove(id);
                        break;
                }
            }else {
                dm.remove(id);
            }
        } catch (Exception e) {
        } finally {
            // Closed in finally so the cursor is released even when the query or column lookup
            // throws.
            if (c != null) {
                c.close();
            }
        }
    }

    public void installUpdate(Context context) {
        // Stays 0 if the package lookup fails, so any archive with this app's package then passes
        // the version check.
        int versionCode = 0;
        File file = new File(UpdateManager.downloadDir, "oesy.apk");
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both the File above and this string must name the same file, which requires downloadDir
        // to end with a path separator.
        if (file.exists() && isApkNewer(UpdateManager.downloadDir + "oesy.apk", versionCode, context)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // A receiver's context is not an Activity, so the installer must be started in a new
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Reads the archive's package info without installing it. Returns true only when the archive's
     * package equals this app's and its version code is at least versionCode, e.g. archive 5
     * against installed 5 gives true. An unreadable archive or any exception gives false.
     */
    public boolean isApkNewer(String apkPath, int versionCode, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                Log.i("tomo","download apk version code is:"+info.versionCode);
                String appName = info.applicationInfo.packageName;
                if (info.versionCode >= versionCode && appName != null && appName.equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
