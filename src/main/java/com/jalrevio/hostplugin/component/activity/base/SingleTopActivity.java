/*
 * Empty Activity subclass; it adds no members, so it behaves exactly like Activity.
 */
package com.jalrevio.hostplugin.component.activity.base;

import android.app.Activity;

public class SingleTopActivity extends Activity {

}
