/*
 * Checks whether the user may use video talk and then hands off without staying on screen, since
 * every branch of onCreate finishes. The checks run in order: video service enabled, logged in, a
 * unit selected, then at least one house for that unit. With a house it shows a toast and opens
 * help page type 0; without one it opens address selection with a toast.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import java.util.List;

import javax.inject.Inject;

public class OpenVideoActivity extends CommunityActivity {

    @Inject
    HouseStore houseStore;
    @Inject
    AppPrefs session;

    String communityId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_open_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        if(!session.isVideoServiceEnabled()) {
            showToastResource3(R.string.family_msg_open_video);
            finish();
        } else if (!session.isLoggedIn()) {
            startActivityClearTop(LogonActivity.class);
            finish();
        } else {
            communityId = session.getUnitId();
            // Only null is rejected here; an empty id passes, unlike the TextUtils.isEmpty check
            // in OpenDoorActivity.
            if (this.communityId == null) {
                showToastResource3(R.string.family_msg_select_unit);
                finish();
            } else {
                // The unit id is read again and gives the same value as communityId.
                String unitId = session.getUnitId();
                List<House> houses = houseStore.findHousesByUid(unitId,false);
                // A null result and an empty list both count as no houses.
                if (houses != null && houses.size() > 0) {
                    showVideoHelp();
                    finish();
                } else {
                    openAddressSelect();
                    CommonUtils.showToastResource(this, R.string.family_toast_no_houses);
                    finish();
                }
            }
        }
    }

    private void showVideoHelp() {
        CommonUtils.showToastResource(this, R.string.toast_already_open_talk);
        startActivity(new Intent(this, HelpInfoActivity.class).putExtra(HelpInfoActivity.EXTRA_TYPE,0));
    }

    private void openAddressSelect() {
        // Address selection is started with clear-top, and the caller finishes right after.
        startActivityClearTop(AuthSelectAddrActivity.class);
    }

}
