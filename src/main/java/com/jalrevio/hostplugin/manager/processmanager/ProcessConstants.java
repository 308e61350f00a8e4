/*
 * Holds the log tag used by PluginServiceConnector's connection callbacks.
 */
package com.jalrevio.hostplugin.manager.processmanager;

public class ProcessConstants {
    public static String TAG ="Messager";
}
