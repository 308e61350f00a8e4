/*
 * Creates each store lazily, one per interface type, and caches it in the inherited
 * InstanceRegistry keyed by that interface's Class. Each getter first asks get for the type. On a
 * miss it wraps the matching DAO from the DbHelper session in the corresponding Impl class and
 * stores it with put, so later lookups can return that object instead of building another.
 * Context-based getters reach the DbHelper through AppModule.provideSettingsStore, while the
 * function-config and push-record getters take a DbHelper from the caller. The instance methods
 * forward to the static ones so the Dagger factories can call them on a module object.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.talleno.cbase.http.InstanceRegistry;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.FunctionConfigStore;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.house.IthinkDevicesStore;
import com.torsano.onebuilding.house.LetterBoxRecordStore;
import com.torsano.onebuilding.house.LetterBoxStore;
import com.torsano.onebuilding.house.PermissionStore;
import com.torsano.onebuilding.house.PushRecordStore;
import com.torsano.onebuilding.house.RssiLimitStore;
import com.torsano.onebuilding.store.impl.FunctionConfigStoreImpl;
import com.torsano.onebuilding.store.impl.HouseStoreImpl;
import com.torsano.onebuilding.store.impl.IthinkDevicesStoreImpl;
import com.torsano.onebuilding.store.impl.LetterBoxRecordStoreImpl;
import com.torsano.onebuilding.store.impl.LetterBoxStoreImpl;
import com.torsano.onebuilding.store.impl.PermissionStoreImpl;
import com.torsano.onebuilding.store.impl.PushRecordStoreImpl;
import com.torsano.onebuilding.store.impl.RssiLimitStoreImpl;

public class DaoModule extends InstanceRegistry {
    /**
     * The DbHelper is fetched on every call, hit or miss, but its session is read only on a miss.
     * The permission store needs two DAOs, the permission DAO and the door-valid DAO, and both are
     * read through settingsStore.getSession().
     */
    public static PermissionStore getPermissionService(Context context) {
        PermissionStore permissionStore =  get(PermissionStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (permissionStore == null) {
            permissionStore = new PermissionStoreImpl(settingsStore.getSession().getPermissionDao(),
                    settingsStore.getSession().getDoorValidDao());
            // The instance is stored under the interface class, not the Impl class, because
            // get(PermissionStore.class) looks it up by that key.
            put(permissionStore, PermissionStore.class);
        }
        return permissionStore;
    }

    /**
     * Same pattern as getPermissionService, but the store is built on the house DAO alone and
     * cached under HouseStore.class.
     */
    public static HouseStore getHouseService(Context context) {
        HouseStore houseStore = get(HouseStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (houseStore == null) {
            houseStore = new HouseStoreImpl(settingsStore.getSession().getHouseDao());
            put(houseStore, HouseStore.class);
        }
        return houseStore;
    }

    public static RssiLimitStore getRssiLimitService(Context context) {
        RssiLimitStore rssiLimitStore = get(RssiLimitStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (rssiLimitStore == null) {
            rssiLimitStore = new RssiLimitStoreImpl(settingsStore.getSession().getRssiLimitDao());
            put(rssiLimitStore, RssiLimitStore.class);
        }
        return rssiLimitStore;
    }
    /**
     * Same lookup, build and put sequence, keyed by IthinkDevicesStore.class and built on the
     * ithink devices DAO.
     */
    public static IthinkDevicesStore getIthinkDevicesService(Context context) {
        IthinkDevicesStore ithinkDevicesStore = get(IthinkDevicesStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (ithinkDevicesStore == null) {
            ithinkDevicesStore = new IthinkDevicesStoreImpl(settingsStore.getSession().getIthinkDevicesDao());
            put(ithinkDevicesStore, IthinkDevicesStore.class);
        }
        return ithinkDevicesStore;
    }
    /**
     * These wrappers delegate to the static getters, so calls through a module object and static
     * calls reach the same registry entry for each type.
     */
    public RssiLimitStore getRssiLimitInstance(Context context) {
        return getRssiLimitService(context);
    }
    public HouseStore getHouseInstance(Context context) {
        return getHouseService(context);
    }
    public PermissionStore getPermissionInstance(Context context) {
        return getPermissionService(context);
    }


    /**
     * The DbHelper comes from the caller instead of a Context. Once an instance is cached, the
     * argument is not touched, so a different DbHelper passed later has no effect.
     */
    public FunctionConfigStore getFunctionConfigService(DbHelper settingsStore) {
        FunctionConfigStore functionConfigStore = get(FunctionConfigStore.class);
        if (functionConfigStore == null) {
            functionConfigStore = new FunctionConfigStoreImpl(settingsStore.getSession().getFunctionConfigDao());
            put(functionConfigStore, FunctionConfigStore.class);
        }
        return functionConfigStore;
    }

    /**
     * Same caching as getFunctionConfigService, keyed by PushRecordStore.class and built on the
     * push record DAO.
     */
    public PushRecordStore getPushRecordService(DbHelper settingsStore) {
        PushRecordStore pushRecordStore = get(PushRecordStore.class);
        if (pushRecordStore == null) {
            pushRecordStore = new PushRecordStoreImpl(settingsStore.getSession().getPushRecordDao());
            put(pushRecordStore, PushRecordStore.class);
        }
        return pushRecordStore;
    }

    public static LetterBoxStore getLetterBoxService(Context context) {
        LetterBoxStore letterBoxStore = get(LetterBoxStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (letterBoxStore == null) {
            letterBoxStore = new LetterBoxStoreImpl(settingsStore.getSession().getLetterBoxDao());
            put(letterBoxStore, LetterBoxStore.class);
        }
        return letterBoxStore;
    }
    public LetterBoxStore getLetterBoxInstance(Context context) {
        return getLetterBoxService(context);
    }



    /**
     * Keyed by LetterBoxRecordStore.class, separately from the LetterBoxStore entry, so each of
     * the two types gets its own cached store.
     */
    public static LetterBoxRecordStore getLetterBoxRecordService(Context context) {
        LetterBoxRecordStore letterBoxRecordStore = get(LetterBoxRecordStore.class);
        final DbHelper settingsStore = AppModule.provideSettingsStore(context);
        if (letterBoxRecordStore == null) {
            letterBoxRecordStore = new LetterBoxRecordStoreImpl(settingsStore.getSession().getLetterBoxRecordDao());
            put(letterBoxRecordStore, LetterBoxRecordStore.class);
        }
        return letterBoxRecordStore;
    }
    public LetterBoxRecordStore getLetterBoxRecordInstance(Context context) {
        return getLetterBoxRecordService(context);
    }
}
