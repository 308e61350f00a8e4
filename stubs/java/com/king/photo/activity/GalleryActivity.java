package com.king.photo.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the in-house photo module's GalleryActivity, which no package registry serves
 * (README, "stubs/"): shows the picked images ("select_result") from "position" on; a tap on the
 * image shows the next one, "删除" removes the shown one and hands the remaining paths to the
 * listener.
 */
public class GalleryActivity extends Activity {

    public interface OnPathsChangedListener {
        void onPathsChanged(ArrayList<String> paths);
    }

    private static OnPathsChangedListener listener;

    private ArrayList<String> paths;
    private int position;
    private ImageView image;

    public static void setOnPathsChangedListener(OnPathsChangedListener listener) {
        GalleryActivity.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra("select_result");
        paths = given == null ? new ArrayList<String>() : new ArrayList<String>(given);
        String at = getIntent().getStringExtra("position");
        position = at == null ? 0 : Integer.parseInt(at);
        image = new ImageView(this);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position++;
                show();
            }
        });
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paths.remove(position);
                if (listener != null) {
                    listener.onPathsChanged(new ArrayList<String>(paths));
                }
                show();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(delete);
        root.addView(image);
        setContentView(root);
        show();
    }

    private void show() {
        if (paths.isEmpty()) {
            finish();
            return;
        }
        position = position % paths.size();
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }
}
