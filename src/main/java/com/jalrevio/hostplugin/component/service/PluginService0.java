/*
 * Declares twelve empty BaseService subclasses, StdService0 to StdService11, nested in an outer
 * class that has no members of its own. The outer name keeps them distinct from the identically
 * named types in PluginService1 to PluginService3.
 */
package com.jalrevio.hostplugin.component.service;

import com.jalrevio.hostplugin.component.service.base.BaseService;

/*
    Empty placeholder services.
 */

public class PluginService0 {
    /**
     * Being static and public, each type can be created without a PluginService0 instance through
     * its implicit no-argument constructor.
     */
    public static class StdService0 extends BaseService{}
    public static class StdService1 extends BaseService{}
    public static class StdService2 extends BaseService{}
    public static class StdService3 extends BaseService{}
    public static class StdService4 extends BaseService{}
    public static class StdService5 extends BaseService{}
    public static class StdService6 extends BaseService{}
    public static class StdService7 extends BaseService{}
    public static class StdService8 extends BaseService{}
    public static class StdService9 extends BaseService{}
    public static class StdService10 extends BaseService{}
    public static class StdService11 extends BaseService {}

}
