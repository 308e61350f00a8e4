/*
 * Declares twenty-five empty activity types: one StandardActivity subclass, then eight subclasses
 * each of SingleTaskActivity, SingleTopActivity and SingleInstanceActivity, numbered 0 to 7. The
 * outer class holds nothing and serves as a namespace, giving names such as
 * PluginActivity1$TopModeActivity5 that stay distinct from the identically named types in
 * PluginActivity0, PluginActivity2 and PluginActivity3.
 */
package com.jalrevio.hostplugin.component.activity;

import com.jalrevio.hostplugin.component.activity.base.SingleInstanceActivity;
import com.jalrevio.hostplugin.component.activity.base.SingleTaskActivity;
import com.jalrevio.hostplugin.component.activity.base.SingleTopActivity;
import com.jalrevio.hostplugin.component.activity.base.StandardActivity;

/*
    Empty placeholder activities, grouped by their base class.
 */
public class PluginActivity1 {
    /**
     * Public static nesting with no declared constructor gives each type the public no-argument
     * constructor Android uses to create an activity, and needs no enclosing PluginActivity1
     * instance.
     */
    public static class StdModeActivity extends StandardActivity{}

    public static class TaskModeActivity0 extends SingleTaskActivity{}
    public static class TaskModeActivity1 extends SingleTaskActivity{}
    public static class TaskModeActivity2 extends SingleTaskActivity{}
    public static class TaskModeActivity3 extends SingleTaskActivity{}
    public static class TaskModeActivity4 extends SingleTaskActivity{}
    public static class TaskModeActivity5 extends SingleTaskActivity{}
    public static class TaskModeActivity6 extends SingleTaskActivity{}
    public static class TaskModeActivity7 extends SingleTaskActivity{}

    /**
     * Each group has eight members with suffixes 0 to 7; the suffix is part of the class name, so
     * changing it changes how the type is named.
     */
    public static class TopModeActivity0 extends SingleTopActivity{}
    public static class TopModeActivity1 extends SingleTopActivity{}
    public static class TopModeActivity2 extends SingleTopActivity{}
    public static class TopModeActivity3 extends SingleTopActivity{}
    public static class TopModeActivity4 extends SingleTopActivity{}
    public static class TopModeActivity5 extends SingleTopActivity{}
    public static class TopModeActivity6 extends SingleTopActivity{}
    public static class TopModeActivity7 extends SingleTopActivity{}

    public static class InstanceModeActivity0 extends SingleInstanceActivity {}
    public static class InstanceModeActivity1 extends SingleInstanceActivity {}
    public static class InstanceModeActivity2 extends SingleInstanceActivity {}
    public static class InstanceModeActivity3 extends SingleInstanceActivity {}
    public static class InstanceModeActivity4 extends SingleInstanceActivity {}
    public static class InstanceModeActivity5 extends SingleInstanceActivity {}
    public static class InstanceModeActivity6 extends SingleInstanceActivity {}
    public static class InstanceModeActivity7 extends SingleInstanceActivity {}
}
