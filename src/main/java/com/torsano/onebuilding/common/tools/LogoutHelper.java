/*
 * Fetches the logged-in user's door voice list from the server and stores it, carrying over each
 * door's times value from the previously stored list. execute and logout both lead to
 * loadDoorVoices. That method runs the request on an I/O thread, receives the result on the main
 * thread, and hands the list to mergeVoiceTimes, which adjusts it and saves it through AppPrefs.
 * The constructor fills both injected fields through the application component, so an instance is
 * ready to use as soon as it is built.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.DoorVoiceApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.DoorVoice;
import com.torsano.util.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutHelper {
    /**
     * This field and appPrefs are package-private so that LogoutHelperInjector, in the same
     * package, can assign them.
     */
    @Inject
    DoorVoiceApi doorVoiceApi;

    @Inject
    AppPrefs appPrefs;

    private Context context;

    public LogoutHelper(Context context) {
        this.context = context;
        // Without this injection both fields stay null, and loadDoorVoices fails with
        // NullPointerException on appPrefs.
        App.getAppComponent().inject(this);
    }

    /**
     * After a login: loads the user's door voices.
     */
    public void execute() {
        loadDoorVoices();
    }

    /**
     * Checks the session with the server through the door-voice call: a session that the server
     * has ended (the system's logout notice, a login elsewhere) answers "403", and
     * AuthErrorSubscriber then logs the user out; a live session gets its door voices refreshed.
     */
    public void logout() {
        loadDoorVoices();
    }

    public void loadDoorVoices() {
        // When no user is logged in, nothing is requested and nothing is saved.
        if (appPrefs.isLoggedIn()) {
            doorVoiceApi.getDoorVoiceInfo(AppModule.provideDataStore(context).getXid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse<ArrayList<DoorVoice>>>(App.getContext2()) {
                        @Override
                        public void onSuccess(BaseResponse<ArrayList<DoorVoice>> loginBaseResponse) {
                            ArrayList<DoorVoice> doorVoiceInfo = loginBaseResponse.getData();
                            mergeVoiceTimes(doorVoiceInfo);
                        }
                    }, new ErrorSubscriber(App.getContext2()) {
                        @Override
                        public void showError(Throwable t) {
                            t.printStackTrace();
                        }
                    });

        }

    }

    /**
     * Works on the new list in place. A times of 0 from the server becomes Integer.MAX_VALUE. Then
     * the first stored door with the same unique key passes on its times, but only when the new
     * version is null or equals the old one. Example: for new door K with times 0 and version "2",
     * a stored K with version "1" and times 3 leaves MAX_VALUE, while a stored K with version "2"
     * and times 3 gives 3.
     */
    private void mergeVoiceTimes(ArrayList<DoorVoice> doorVoiceInfo) {
        // Unchecked cast of the stored value; null means there is no earlier list, and the new
        // values then stay as computed.
        List<DoorVoice> oldDoors = (List<DoorVoice>) KeyValueStore.get(context).getValue("pref_door_voice");
        if (doorVoiceInfo != null && doorVoiceInfo.size() > 0) {
            for (DoorVoice door : doorVoiceInfo) {
                if (door.getTimes() == 0) {
                    door.setTimes(Integer.MAX_VALUE);
                }
                if (oldDoors != null) {
                    for (DoorVoice oldDoor : oldDoors) {
                        if (door.getUniqueKey().equals(oldDoor.getUniqueKey())) {
                            if(door.getVersion()==null||door.getVersion().equals(oldDoor.getVersion())){
                                door.setTimes(oldDoor.getTimes());
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Runs even when the server list is null or empty, so that list is still passed to
        // saveDoorVoices.
        appPrefs.saveDoorVoices(doorVoiceInfo,1);
    }
}
