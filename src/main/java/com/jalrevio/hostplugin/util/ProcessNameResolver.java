/*
 * Two separate helpers: one reads a process name from procfs, the other copies bundled plugin
 * files from the assets "plugin" folder into files/plugin. Each copy is written to a .tmp file and
 * then renamed, so a target name appears only once its content is complete.
 */
package com.jalrevio.hostplugin.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class ProcessNameResolver {

    /**
     * Reads the process name of the given pid from /proc/&lt;pid&gt;/cmdline.
     *
     * @return the process name, or null on failure
     */
    public static String getProcessName(String pid) {
        BufferedReader buffreader = null;
        String name = null;

        try {
            buffreader = new BufferedReader(new FileReader(new File("/proc/" + pid + "/cmdline")));

            String line = buffreader.readLine();
            // cmdline holds NUL-separated arguments, so the name is the text before the first char
            // 0. With no NUL or no line, the exception is caught and name stays null.
            name = line.substring(0, line.indexOf(0));
        } catch (Throwable ex) {
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (Throwable ex1) {
                    ex1.printStackTrace();
                }
            }
        }
        return name;
    }

    /**
     * Copies the plugin files from assets/plugin into files/plugin, stopping at the
     * first file that already exists, and returns the path of that directory.
     */
    public static String copyPluginAssets(Context context){
        byte[] buffer = new byte[1024];
        File pluginDataDir = new File(context.getFilesDir(),"plugin");
        if(!pluginDataDir.exists()){
            pluginDataDir.mkdir();
        }
        try {
            String[] apkNames = context.getAssets().list("plugin");
            if(apkNames != null && apkNames.length > 0){
                for(int i=0;i<apkNames.length;i++){
                    InputStream is = context.getAssets().open("plugin" + File.separator + apkNames[i]);
                    File targetFile = new File(pluginDataDir,apkNames[i]);
                    File tmpFile = new File(pluginDataDir,apkNames[i] + ".tmp");
                    // Files listed after an existing one, in AssetManager's listing order, are not
                    // copied on that call.
                    if(targetFile.exists()){
                        is.close();
                        return pluginDataDir.getAbsolutePath();
                    }else{
                        tmpFile.createNewFile();
                    }

                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    int len;
                    while((len = is.read(buffer)) != -1){
                        fos.write(buffer,0,len);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    // If the rename fails, the temp copy is deleted and no target exists, so a
                    // later call copies that file again.
                    if(!tmpFile.renameTo(targetFile)){
                        tmpFile.delete();
                    }
                }
            }
        } catch (IOException e) {
            // An IOException ends the loop, but the directory path is still returned.
            e.printStackTrace();
        }

        return pluginDataDir.getAbsolutePath();
    }
}
