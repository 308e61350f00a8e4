/*
 * Reads a MapItem from the intent, fills the address, phone and position texts, and appends a
 * distance when the user's position is stored in the prefs. The prefs field is set by the
 * component's injection before super.onCreate. A tap on the position text hands a geo URI to
 * whichever app the user picks.
 */
package com.torsano.onebuilding.component.life.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.life.item.MapItem;
import com.torsano.onebuilding.data.AppPrefs;

/**
 * Where a merchant is (the MapItem in "mapItem"): its name, address, phone, position and distance
 * from the user's last known position. No map SDK is served here, so the map itself is the one of
 * the device's map app, opened on the position.
 */
public class BasicMapActivity extends CommunityActivity {

    /**
     * Set by BasicMapActivity_MembersInjector; it holds the user's last position as latitude and
     * longitude strings.
     */
    AppPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        final MapItem item = getIntent().getParcelableExtra("mapItem");
        setTitleText(item.getTitle());
        ((TextView) findViewById(R.id.tv_map_address)).setText(item.getAddress());
        ((TextView) findViewById(R.id.tv_map_phone)).setText(item.getPhone());
        TextView position = (TextView) findViewById(R.id.tv_map_position);
        String distance = "";
        // Without both stored coordinates the distance stays an empty string, and only the
        // position is shown.
        if (!TextUtils.isEmpty(session.getLatitude()) && !TextUtils.isEmpty(session.getLongitude())) {
            float[] result = new float[1];
            // distanceBetween writes metres into result[0]; dividing by 1000 gives kilometres,
            // e.g. 2500 m becomes 2.5 for the format string.
            Location.distanceBetween(Double.parseDouble(session.getLatitude()), Double.parseDouble(session.getLongitude()),
                    item.getLatitude(), item.getLongitude(), result);
            distance = getString(R.string.life_map_distance, result[0] / 1000);
        }
        position.setText(getString(R.string.life_map_position, item.getLatitude(), item.getLongitude()) + distance);
        position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode escapes the address so that spaces and symbols survive in the query
                // part after the coordinates.
                Uri uri = Uri.parse("geo:" + item.getLatitude() + "," + item.getLongitude() + "?q=" + Uri.encode(item.getAddress()));
                // The chooser lets the user pick a map app each time and is titled with the
                // merchant name.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), item.getTitle()));
            }
        });
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_basic_map;
    }
}
