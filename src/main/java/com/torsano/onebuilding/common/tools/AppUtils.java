/*
 * Static helpers used across screens: push-alias registration on a background pool,
 * house-ownership checks that may show a dialog or start another screen, a network check, a
 * launcher shortcut to the door-opening screen, permission arrays for runtime requests, syncing a
 * name and number into the system contacts, and clearing image and crop cache files. No state is
 * kept between calls; each method reads what it needs from the context, from the stores that
 * DaoModule and AppModule return, or from system services. The ownership checks build and show an
 * AlertDialog, so they need a live Activity and the main thread.
 */
package com.torsano.onebuilding.common.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.torsano.threading.ThreadPoolManager;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.family.activity.OpenDoorActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.data.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * The work runs on the shared thread pool, so the alias changes some time after this returns.
     * A null or empty alias deletes the current alias; any other value is set on the application
     * context. Both calls pass sequence 1.
     */
    public static void setPushAlias(final Context context, final String alias) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(alias)) {
                    JPushInterface.deleteAlias(context, 1);
                } else {
                    JPushInterface.setAlias(context.getApplicationContext(), 1, alias);
                }
            }
        });
    }

    /**
     * Decides the ownership state for the unit id stored in AppPrefs by asking the house store
     * twice, first with the flag false and then with true. If the first query finds houses, the
     * result is OWN and no UI appears. If only the second finds houses, a dialog with the message
     * resource is shown and WATTING is returned at once, without waiting for a button. If neither
     * finds houses, the address selection screen starts, a toast appears and NOTHING is returned.
     * Example: no houses under false but one under true gives WATTING and a visible dialog.
     */
    public static AppConfig.OwnershipStatus checkHouseAuth(final Activity activity, int message) {
        AppConfig.OwnershipStatus ownershipStatus = AppConfig.OwnershipStatus.NOTHING;
        HouseStore houseStore = DaoModule.getHouseService(activity);
        AppPrefs appPrefs = AppModule.provideDataStore(activity);

        if (!houseStore.hasNoHouses(appPrefs.getUnitId(), false)) {
            ownershipStatus = AppConfig.OwnershipStatus.OWN;
        } else if (!houseStore.hasNoHouses(appPrefs.getUnitId(), true)) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setNegativeButton(R.string.family_to_home, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Goes back to the main screen and finishes the current activity,
                            // unless that activity is the main screen itself, so this button never
                            // closes MainActivity.
                            MainActivity.launch(activity, null);
                            if (!(activity instanceof MainActivity))
                                activity.finish();
                        }
                    })
                    .setPositiveButton(R.string.family_to_house, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Opens the house authentication list and leaves the current activity
                            // on the back stack.
                            Intent intent = new Intent(activity, AuthHousesActivity.class);
                            activity.startActivity(intent);
                        }
                    }).show();
            ownershipStatus = AppConfig.OwnershipStatus.WATTING;
        } else {
            activity.startActivity(new Intent(activity, AuthSelectAddrActivity.class));
            CommonUtils.showToast(activity, R.string.auth_msg_no_houses);
            ownershipStatus = AppConfig.OwnershipStatus.NOTHING;
        }
        return ownershipStatus;
    }

    /**
     * Makes the same three-way decision as checkHouseAuth but passes null to the house store
     * instead of the stored unit id. How null narrows the query is up to HouseStore.
     */
    public static AppConfig.OwnershipStatus checkHouseAuthNoFamily(final Activity activity, int message) {
        AppConfig.OwnershipStatus ownershipStatus = AppConfig.OwnershipStatus.NOTHING;
        HouseStore houseStore = DaoModule.getHouseService(activity);
        AppPrefs appPrefs = AppModule.provideDataStore(activity);

        if (!houseStore.hasNoHouses(null, false)) {
            ownershipStatus = AppConfig.OwnershipStatus.OWN;
        } else if (!houseStore.hasNoHouses(null, true)) {
            new AlertDialog.Builder(activity).setMessage(message)
                    .setNegativeButton(R.string.family_to_home, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            MainActivity.launch(activity, null);
                            if (!(activity instanceof MainActivity))
                                activity.finish();
                        }
                    })
                    .setPositiveButton(R.string.family_to_house, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(activity, AuthHousesActivity.class);
                            activity.startActivity(intent);
                        }
                    }).show();
            ownershipStatus = AppConfig.OwnershipStatus.WATTING;
        } else {
            activity.startActivity(new Intent(activity, AuthSelectAddrActivity.class));
            CommonUtils.showToast(activity, R.string.auth_msg_no_houses);
            ownershipStatus = AppConfig.OwnershipStatus.NOTHING;
        }
        return ownershipStatus;
    }

    /**
     * Passes an empty string so that setPushAlias takes its delete branch. The deletion is still
     * asynchronous.
     */
    public static void clearPushAlias(final Context context) {
        setPushAlias(context, "");
    }


    /**
     * True only when there is an active network that reports both available and connected. With no
     * active network the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return !(info == null || !info.isAvailable() || !info.isConnected());
    }

    /**
     * Builds the launcher install-shortcut broadcast, titled with the open-door string and showing
     * the door icon. The shortcut's target is OpenDoorActivity, started in a new task and
     * resetting that task if needed. The launcher that receives the broadcast decides whether a
     * shortcut appears; nothing here checks or reports the outcome.
     */
    public static void addDesktopShortcut(Context context, boolean repeated) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String title = context.getString(R.string.main_name_open_door);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        Parcelable iconRes = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.mipmap.iv_door_open);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        Intent intent = new Intent(context.getApplicationContext(), OpenDoorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }


    /**
     * Each permission getter returns a new array on every call, so a caller may change it freely.
     * This set is the broadest here: storage, fine location, phone state and Wi-Fi state.
     */
    public static String[] getMainPermissions() {
        return new String[]{
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };
    }

    public static String[] getStoragePermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    public static String[] getOverlayPermissions() {
        return new String[]{
                Manifest.permission.SYSTEM_ALERT_WINDOW
        };
    }

    public static String[] getCameraPermissions() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    /**
     * An empty array, for callers that must pass a permission list but need none.
     */
    public static String[] getNoPermissions() {
        return new String[]{};
    }

    /**
     * Fine and coarse location, plus the permission for extra location-provider commands.
     */
    public static String[] getLocationPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        };
    }


    static List<Map<String, String>> contactRecords = new ArrayList<Map<String, String>>();

    /**
     * Makes sure the system contacts hold name with phoneNumber and returns a code. 0 means an
     * argument was null or empty, or the pair already exists. 1 means a contact with that name was
     * found without this number, and the number was added to it. 2 means a new contact was
     * written. -1 means reading failed or no row decided. Names and numbers match by exact string
     * equality, so a differently formatted number counts as new. The method can block for about
     * three seconds in sleeps and provider queries.
     */
    public static int syncContact(Context context, String phoneNumber, String name) {
        boolean writed = false;
        // Stays -1 unless the scan below assigns a code; -1 leads to no write.
        int status = -1;
        if (phoneNumber != null && name != null && !"".equals(phoneNumber) && !"".equals(name)) {
            Long phoneId = 0l;
            if (null != name && !"".equals(name)) {
                try {
                    Uri contacts = ContactsContract.Data.CONTENT_URI;
                    Uri phones = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                    Cursor cursor = context.getContentResolver().query(contacts, null, null, null, null);
                    int tryCount = 0;
                    // retry the query a few times while it returns no rows
                    while (cursor.getCount() <= 0 && tryCount < 6) {
                        // Six retries at 500 ms each cap the wait at about three seconds. The
                        // previous cursor is closed before each new query.
                        Thread.sleep(500);
                        if (cursor != null) {
                            cursor.close();
                        }
                        tryCount++;
                        cursor = context.getContentResolver().query(contacts, null, null, null, null);
                    }
                    // Still no rows after the retries: the contact is treated as absent, so a new
                    // one will be written.
                    if (cursor.getCount() <= 0) {
                        status = 2;
                    }

                    // Walks the Data rows in provider order. Each row can overwrite the status, so
                    // the last row visited decides, unless a name match ends the walk. Example:
                    // rows Bob, then Ann holding 123, with phoneNumber 555, give 2 after Bob, then
                    // 1 after Ann, and the walk stops.
                    while (cursor.moveToNext()) {
                        Long contactsId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                        if (name.equals(displayName)) {
                            // Reads every phone row of the matching raw contact. If that contact
                            // has no phone rows, status and writed stay as they were, and the
                            // outer walk goes on.
                            Cursor phoneCursor = context.getContentResolver().query(phones, null, ContactsContract.Data.RAW_CONTACT_ID + " = " + contactsId, null, null);
                            while (phoneCursor.moveToNext()) {
                                String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // An exact match gives 0 even after earlier numbers set 1, because
                                // the inner loop keeps reading until it finds a match or runs out
                                // of rows.
                                if (phoneNumber.equals(phone)) {
                                    status = 0;
                                    writed = true;
                                    break;
                                }
                                status = 1;
                                writed = true;
                                // Keeps the raw contact id so that writeContact can attach the new
                                // number to this contact.
                                phoneId = contactsId;
                            }
                            phoneCursor.close();
                            if (writed) {
                                break;
                            }
                        } else {
                            // A row with another name sets 2, and later rows can still change it.
                            status = 2;
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    status = -1;
                }
            }
            // Only codes 1 and 2 write. writeContact swallows its own failures, so the returned
            // code does not confirm the write.
            if (status == 1) {
                writeContact(context, phoneNumber, name, true, phoneId);
            } else if (status == 2) {
                writeContact(context, phoneNumber, name, false, null);
            }
        } else {
            // A missing name or number counts as nothing to do and reports 0, the same code as an
            // existing match.
            status = 0;
        }
        return status;
    }

    /**
     * Inserts contact rows through the ContentResolver. With phoneRepeated false, it creates an
     * empty raw contact, then a name row with name as the given name, then a mobile phone row,
     * both linked by the new raw contact id. With phoneRepeated true, it adds only a phone row of
     * type other under phoneId. Exceptions are printed and dropped, so a partial write can stay
     * behind, for example a raw contact with a name but no number.
     */
    private static void writeContact(Context context, String phoneNumber, String name, boolean phoneRepeated, Long phoneId) {
        try {
            if (!phoneRepeated) {
                // new raw contact with a name and a mobile number
                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                // The empty insert returns the new raw contact URI, and its trailing id links the
                // data rows inserted below.
                Long id = ContentUris.parseId(resolver.insert(uri, values));
                //往data中添加数据
                uri = ContactsContract.Data.CONTENT_URI;
                values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                resolver.insert(uri, values);

                // Cleared so the name columns are not carried into the phone row.
                values.clear();
                values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, id);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                resolver.insert(uri, values);
            } else {
                Uri uri = ContactsContract.Data.CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.clear();
                values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, phoneId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
                resolver.insert(uri, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing, and requests nothing, unless CommonUtils.hasPermissions accepts the storage
     * pair. The deletion runs on the thread pool, so the files may still exist when this returns.
     */
    public static void clearCachedFiles() {
        if (CommonUtils.hasPermissions(App.getContext2(),
                new String[][]{{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}})) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String[] dirs = {AppConfig.getImgCacheDir(), AppConfig.getCropDir()};
                        File dir;
                        for (String cacheDir : dirs) {
                            dir = new File(cacheDir);
                            // Paths that are missing or are not directories are skipped. Only
                            // plain files directly inside are deleted; subdirectories and their
                            // contents stay.
                            if (dir.isDirectory()) {
                                for (File cache : dir.listFiles()) {
                                    if (cache.exists() && cache.isFile()) {
                                        cache.delete();
                                        // let the media scanner drop the deleted file
                                        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cache));
                                        App.getContext2().sendBroadcast(media);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
