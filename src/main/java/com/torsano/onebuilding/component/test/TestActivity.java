/*
 * Shows, newest first, the strings that arrive as local broadcasts with action
 * "Talleno.Community.DOOR.TEST". The receiver inserts each "data" extra at the front of items and
 * tells the adapter to redraw. That adapter is built over the same list in onCreate, before the
 * receiver is registered.
 */
package com.torsano.onebuilding.component.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends CommunityActivity {

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Backs the adapter directly, so changing it and calling notifyDataSetChanged is enough to
     * update the list.
     */
    List<String> items = new ArrayList<>();
    private ArrayAdapter adapter;

    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            // Index 0 puts the latest message at the top of the list.
            items.add(0, data);
            refreshList();
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // applyBarStyle builds the ArrayAdapter over items and attaches it to mListView; it must
        // run before the receiver is registered, because refreshList uses adapter.
        applyBarStyle();

        IntentFilter filter = new IntentFilter();
        filter.addAction("Talleno.Community.DOOR.TEST");
        // A LocalBroadcastManager registration only receives broadcasts sent through the same
        // manager inside this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a late broadcast from touching the list of a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
    }

    private void applyBarStyle() {
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
        mListView.setAdapter(adapter);
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
