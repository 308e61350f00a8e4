/*
 * Activity whose whole screen is a single code-built TextView showing the text 123, with no layout
 * file.
 */
package com.jalrevio.hostplugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TestActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView=new TextView(getApplication());
        textView.setText("123");
        setContentView(textView);
    }

}
