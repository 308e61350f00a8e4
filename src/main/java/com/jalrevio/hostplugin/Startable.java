/*
 * One-method contract for objects that can be told to start.
 */
package com.jalrevio.hostplugin;

public interface Startable {

    public void start();
}
