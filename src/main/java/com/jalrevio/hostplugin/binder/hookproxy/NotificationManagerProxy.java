/*
 * Rewrites NotificationManager binder calls so that notifications and toasts are posted and
 * cancelled under the host package name, then forwards each call by reflection to mRemote. For
 * enqueueNotificationWithTag it also sets the notification's icon to the host app icon. Through
 * dealRemoteView it turns each setImageResource action in the ticker and content RemoteViews into
 * a setImageBitmap action, carrying a bitmap decoded from the plugin's own resources.
 */
package com.jalrevio.hostplugin.binder.hookproxy;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.IInterface;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.binder.BinderMethodDispatcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 对 NotificationManager 代理的具体实现
 */
public class NotificationManagerProxy extends BinderMethodDispatcher
{
    public NotificationManagerProxy(IInterface remote)
    {
        this.mRemote = remote;
    }

    public IInterface asBinder()
    {
        return this.mRemote;
    }

    /**
     * args[0] is read as the plugin package before being overwritten with the host package, and
     * args[4] is treated as the Notification. The plugin package read first is what lets
     * dealRemoteView find the plugin's resources.
     */
    public void enqueueNotificationWithTag(Class[] types, Object[] args)
    {
        String pluginPackage = (String)args[0];
        args[0] = PluginApplication.getInstance().getApplicationInfo().packageName;
        Notification notification = (Notification)args[4];
        // The host application's icon replaces the notification's small icon.
        notification.icon = PluginApplication.getInstance().getApplicationInfo().icon;
        RemoteViews tickerView = notification.tickerView;
        RemoteViews contentView = notification.contentView;
        dealRemoteView(tickerView, pluginPackage);
        dealRemoteView(contentView, pluginPackage);
        ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "enqueueNotificationWithTag", this.mRemote, types, args);
    }

    /**
     * Only the package argument is rewritten before forwarding.
     */
    public void cancelNotificationWithTag(Class[] types, Object[] args)
    {
        args[0] = PluginApplication.getInstance().getApplicationInfo().packageName;
        ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "cancelNotificationWithTag", this.mRemote, types, args);
    }

    public void enqueueToast(Class[] types, Object[] args)
    {
        args[0] = PluginApplication.getInstance().getApplicationInfo().packageName;
        ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "enqueueToast", this.mRemote, types, args);
    }

    public void cancelToast(Class[] types, Object[] args)
    {
        args[0] = PluginApplication.getInstance().getApplicationInfo().packageName;
        ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "cancelToast", this.mRemote, types, args);
    }

    // 将插件资源的setImageResource动作替换为setImageBitmap, 使宿主能显示插件图片
    private void dealRemoteView(RemoteViews views, String pluginPackage)
    {
        // Walks the reflective action list of the RemoteViews, reading methodName and value from
        // each action, and rewrites only the actions named setImageResource.
        List actions = (List)ReflectHelper.getFieldValue("android.widget.RemoteViews", views, "mActions");
        Application application = null;

        if (actions != null) {
            int bitmapType = -1;
            for (int j = 0; j < actions.size(); j++)
            {
                Object action = actions.get(j);
                String methodName = (String)ReflectHelper.getFieldValue(action.getClass().getName(), action, "methodName");
                Object value = ReflectHelper.getFieldValue(action.getClass().getName(), action, "value");
                // The BITMAP constant is read once, from the first action's class, and the same
                // value is reused for every later action in this call.
                if (bitmapType == -1)
                    bitmapType = ((Integer)ReflectHelper.getStaticFieldValue(action.getClass().getName(), "BITMAP")).intValue();
                if (TextUtils.equals("setImageResource", methodName)) {
                    if (application == null)
                    {
                        // The plugin Application is looked up until found, by scanning the apps
                        // loaded in this process for the plugin package.
                        Object activityThread = ReflectHelper.invokeStaticMethod("android.app.ActivityThread", "currentActivityThread", new Class[0], new Object[0]);
                        List applications = (List)ReflectHelper.getFieldValue("android.app.ActivityThread", activityThread, "mAllApplications");
                        if (applications != null)
                            for (int k = 0; k < applications.size(); k++) {
                                Application candidate = (Application)applications.get(k);
                                if (candidate == null)
                                    continue;
                                String candidatePackage = candidate.getApplicationInfo().packageName;
                                if (!TextUtils.equals(candidatePackage, pluginPackage))
                                    continue;
                                application = candidate;
                                break;
                            }
                    }
                    // If no loaded Application matches the plugin package, the action is left as
                    // it is.
                    if (application == null)
                        continue;
                    // value is the plugin's resource id, so it is decoded against the plugin
                    // Application's resources, since the id belongs to that resource table.
                    Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), ((Integer)value).intValue());
                    // The method name, type and value are all rewritten, so the action now applies
                    // a bitmap: its type is set to the BITMAP constant and its value to the
                    // decoded Bitmap.
                    ReflectHelper.setFieldValue(action.getClass().getName(), "methodName", action, "setImageBitmap");
                    ReflectHelper.setFieldValue(action.getClass().getName(), "type", action, Integer.valueOf(bitmapType));
                    ReflectHelper.setFieldValue(action.getClass().getName(), "value", action, bitmap);
                }
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to plugintest/test.jpg on external storage,
     * creating the directory when it is missing. The file path is stored in the application's
     * processName field even when bitmap is null, in which case no file is written.
     */
    public void saveImage(Bitmap bitmap)
    {
        File directory = new File(Environment.getExternalStorageDirectory(), "plugintest");
        if (!directory.exists()) {
            directory.mkdir();
        }
        File imageFile = new File(directory, "test.jpg");
        ((PluginApplication)PluginApplication.getInstance()).processName = imageFile.getAbsolutePath();
        if (bitmap != null)
        {
            try {
                FileOutputStream stream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
