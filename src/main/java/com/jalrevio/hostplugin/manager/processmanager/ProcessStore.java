/*
 * Records the pids of running plugin processes in a file named "pluginprocess" in the app's files
 * directory, joined by ';', and stores the main-process value in the "plugin" shared preferences.
 * addProcess takes a new pid, moves or appends it to the end of the record, and once four or more
 * pids were already recorded evicts the oldest. The evicted pid is stopped a second later on a
 * worker thread through the host service binding. ComponentManager reads and prunes the same file.
 */
package com.jalrevio.hostplugin.manager.processmanager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevio.hostplugin.PluginApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessStore {

    private static volatile ProcessStore instance;
    private Context context;
    // semicolon-separated pids of the running plugin processes, oldest first
    private String processIds;
    /**
     * Runs the delayed stop requests that addProcess posts, off the caller's thread.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;

    public static ProcessStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessStore.class) {
                if (instance == null) {
                    instance = new ProcessStore(context);
                }
            }
        }
        return instance;
    }

    private ProcessStore(Context context) {
        this.context = context;
        processIds = "";
        workerThread = new HandlerThread("processmanager");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Replaces the file's whole contents, since the stream opens without append; null or empty
     * input writes an empty file.
     */
    public void writeProcessFile(String content) {
        Log.v("plugindev", "TestService saveProcessInfo content= " + content);
        content = (TextUtils.isEmpty(content)) ? "" : content;
        //save plugin control content to file
        String filePath = context.getFilesDir().getAbsolutePath();
        File file = new File(filePath, "pluginprocess");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lines are joined without a separator and cached in processIds; when the file is missing, the
     * last cached value, "" at first, is returned.
     */
    public String readProcessFile() {
        String filePath = context.getFilesDir().getAbsolutePath();
        File file = new File(filePath, "pluginprocess");
        if (file.exists() && file.isFile()) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                processIds = "";
                isr = new InputStreamReader(new FileInputStream(file));
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    processIds += line;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return processIds;
    }

    /**
     * commit writes before returning; getMainProcess reads the same key and yields "" when nothing
     * was stored.
     */
    public void setMainProcess(String process) {
        PluginApplication.getInstance().getApplicationContext().getSharedPreferences("plugin",
                Context.MODE_MULTI_PROCESS).edit().putString("mainprocess", process).commit();
    }

    public String getMainProcess() {
        return PluginApplication.getInstance().getApplicationContext().getSharedPreferences("plugin",
                Context.MODE_MULTI_PROCESS).getString("mainprocess", "");
    }

    public void addProcess(final int pid, ComponentName component) {
        Log.v("plugindev", "TestService addProcess pid=" + pid);
        final String pidstr = pid + "";
        boolean needadd = true;
        final Application application = PluginApplication.getInstance();
        // getRemote returns null until this binding is up, and the delayed stop below depends on
        // it.
        PluginServiceConnector.getInstance(application.getApplicationContext()).bind();
        processIds = readProcessFile();
        Log.v("plugindev", "TestService saveProcessInfo processIds =" + processIds);
        // Splitting "" yields one empty element, which the check below treats as no record;
        // trailing empty pieces are dropped, so "101;205;" gives two ids.
        final String[] ids = processIds.split(";");
        Log.v("plugindev", "TestService ids.length=" + ids.length + ",,1 content =" + ids[0]);
        if (ids != null && ids.length > 0 && !TextUtils.isEmpty(ids[0])) {
            String temp = "";
            // Rebuilds the list without this pid so it can be appended last: with "101;205;" and
            // pid 101, temp is "205;" and the result "205;101".
            for (int i = 0; i < ids.length; i++) {
                if (TextUtils.equals(pidstr, ids[i])) {
                    needadd = false;
                } else {
                    temp = temp + ids[i] + ";";
                }
            }
            Log.v("plugindev", "TestService temp=" + temp);
            processIds = temp;
        }
        Log.v("plugindev", "TestService updata before=" + processIds);
        processIds = processIds + pidstr;
        Log.v("plugindev", "TestService updata after=" + processIds);
        // A pid already recorded is only moved to the end, so nothing is evicted.
        if (needadd == false) {
            writeProcessFile(processIds);
        } else {
            String __tempChildProcess = null;
            if (ids != null) {
                Log.v("plugindev", "killerProcess ids.length =" + ids.length);
            }
            // once four processes are recorded, the oldest one is dropped
            if (ids != null && ids.length >= 4) {
                __tempChildProcess = ids[0];
                processIds = "";
                for (int i = 1; i < ids.length; i++) {
                    processIds += ids[i] + ";";
                }
                processIds = processIds + pidstr;
            }
            writeProcessFile(processIds);
            //kill old childProcess
            if (!TextUtils.isEmpty(__tempChildProcess)) {
                final String firstProcess = __tempChildProcess;
                // After one second on the worker thread the host service is asked to stop the
                // evicted pid; a null remote, a non-numeric id or a remote failure is caught and
                // printed.
                workerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int pid = Integer.parseInt(firstProcess);
                            PluginServiceConnector.getInstance(application.getApplicationContext())
                                    .getRemote().stopProcess(pid);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        }
    }
}
