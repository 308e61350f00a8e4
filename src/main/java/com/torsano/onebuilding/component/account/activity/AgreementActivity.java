/*
 * Shows a fixed text read from the app's assets under the default action bar. onCreate sets the
 * bar style and then calls applyBarStyle, which finds the content view, reads the whole asset
 * through readAgreementText and puts the result into that view.
 */
package com.torsano.onebuilding.component.account.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 用户须知
 */
public class AgreementActivity extends CommunityActivity {
    private TextView contentView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    public void applyBarStyle() {
        contentView = (TextView) findViewById(R.id.tv_content);
        String text = readAgreementText();
        contentView.setText(text);
    }

    /**
     * Returns the asset text with a newline after every line, the last one included; on any read
     * error it prints the trace and returns whatever was read before the failure.
     */
    public String readAgreementText() {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = getResources().getAssets().open("agrement.txt");
            // No charset is given, so the bytes are decoded with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is still null when open itself failed, so only a stream that was actually
            // opened gets closed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
