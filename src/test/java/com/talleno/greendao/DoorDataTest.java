/*
 * Runs the greenDAO stores under Robolectric with the app's own DbHelper. The first test parses a
 * rights payload with Gson, saves it through PermissionStoreImpl, and reads it back in a new
 * session to check that each unit keeps its own door rows. The second test checks that
 * RssiLimitStoreImpl.replaceAll removes every earlier row, including when given null.
 */
package com.talleno.greendao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.models.AuthData;
import com.torsano.onebuilding.store.impl.PermissionStoreImpl;
import com.torsano.onebuilding.store.impl.RssiLimitStoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The door rights of a unit and the signal limits of its doors, as the door jobs keep them. */
@RunWith(RobolectricTestRunner.class)
public class DoorDataTest {

    @Test
    public void aStoredUnitPermissionReadsTheDoorValidityOfItsOwnUnit() {
        DaoSession session = new DbHelper(RuntimeEnvironment.getApplication()).getSession();
        // Two units arrive in one payload with different doors, 3 and 7. Reading back u2 alone
        // shows that door rows are tied to their unit and are not simply the first ones stored.
        List<Permission> rights = new Gson().fromJson("{\"rights\":["
                + "{\"uid\":\"u1\",\"showName\":\"物业\",\"showTelephone\":\"10000\",\"doorValid\":[{\"door\":3,\"valid_time\":1700000000000}]},"
                + "{\"uid\":\"u2\",\"doorValid\":[{\"door\":7,\"valid_time\":1800000000000}]}]}", AuthData.class).getRights();
        new PermissionStoreImpl(session.getPermissionDao(), session.getDoorValidDao()).replaceAllPermissions(rights);

        // A second session starts with an empty identity cache, so the reads below come from the
        // database and not from entities still held by the first session.
        DaoSession reopened = new DbHelper(RuntimeEnvironment.getApplication()).getSession();
        List<Permission> stored = reopened.getPermissionDao().queryBuilder()
                .where(PermissionDao.Properties.Uid.eq("u2")).list();
        assertEquals(1, stored.size());
        List<DoorValid> doors = stored.get(0).getDoorValid();
        assertEquals(1, doors.size());
        assertEquals(7, doors.get(0).getDoor().intValue());
        assertEquals(1800000000000L, doors.get(0).getValid_time().longValue());
        // load takes the primary key, so uid is the Permission key here.
        assertEquals("10000", reopened.getPermissionDao().load("u1").getShowTelephone());
        // The first unit's doors are kept beside the second's.
        assertEquals(3, reopened.getPermissionDao().load("u1").getDoorValid().get(0).getDoor().intValue());
    }

    @Test
    public void aRefreshReplacesTheSignalLimits() {
        DaoSession session = new DbHelper(RuntimeEnvironment.getApplication()).getSession();
        RssiLimitStoreImpl store = new RssiLimitStoreImpl(session.getRssiLimitDao());
        // Two rows for u1 are followed by one for u2. If replaceAll appended or merged per unit,
        // more than one row would remain.
        store.replaceAll(Arrays.asList(limit("u1", 1, -70), limit("u1", 2, -75)));
        store.replaceAll(Arrays.asList(limit("u2", 5, -60)));

        List<RssiLimit> kept = session.getRssiLimitDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("u2", kept.get(0).getUnitId());
        assertEquals(-60, kept.get(0).getBluetoothRssi().intValue());

        // null is treated as an empty list: the table ends empty and no exception is thrown.
        store.replaceAll(null);
        assertEquals(0, session.getRssiLimitDao().count());
    }

    /**
     * Both signal fields get the same value; the test reads only the Bluetooth one.
     */
    private static RssiLimit limit(String unitId, int doorNo, int rssi) {
        RssiLimit limit = new RssiLimit();
        limit.setUnitId(unitId);
        limit.setDoorNo(doorNo);
        limit.setBluetoothRssi(rssi);
        limit.setWifiRssi(rssi);
        return limit;
    }
}
