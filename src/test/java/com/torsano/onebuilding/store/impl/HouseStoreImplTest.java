package com.torsano.onebuilding.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.House;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.HouseStore;
import com.torsano.onebuilding.models.AuthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The houses the house, door and pass screens read: kept per unit, certified (status 5) unless all are asked for. */
@RunWith(RobolectricTestRunner.class)
public class HouseStoreImplTest {

    /**
     * Each call makes a new DbHelper on the same application, so two stores opened this way share
     * one table.
     */
    private static HouseStore openStore() {
        return new HouseStoreImpl(new DbHelper(RuntimeEnvironment.getApplication()).getSession().getHouseDao());
    }

    /** The rooms of the server's house-auth answer, as AuthManager receives them. */
    private static List<House> rooms(String json) {
        // The anonymous TypeToken keeps the generic type, so Gson builds an AuthData inside the
        // BaseResponse.
        BaseResponse<AuthData> response = new Gson().fromJson(json,
                new TypeToken<BaseResponse<AuthData>>() { }.getType());
        return response.getData().getRooms();
    }

    private static List<String> rids(List<House> houses) {
        List<String> rids = new ArrayList<>();
        for (House house : houses) {
            rids.add(house.getRid());
        }
        return rids;
    }

    @Test
    public void queriesKeepEachUnitAndOnlyCertifiedHousesUnlessAllAreAsked() {
        HouseStore store = openStore();
        store.replaceAll(rooms("{\"code\":\"200\",\"data\":{\"rooms\":["
                + "{\"uid\":\"u1\",\"rid\":\"101\",\"room_name\":\"101室\",\"status\":5,\"type\":2},"
                + "{\"uid\":\"u1\",\"rid\":\"102\",\"status\":1,\"type\":1},"
                + "{\"uid\":\"u2\",\"rid\":\"201\",\"status\":5,\"type\":1},"
                + "{\"uid\":\"u3\",\"rid\":\"301\",\"status\":3,\"type\":1}]}}"));

        // Only 101 of u1 has status 5. 102, with status 1, counts only when all are asked for.
        List<House> certified = store.findHousesByUid("u1", false);
        assertEquals(1, certified.size());
        assertEquals("101室", certified.get(0).getRoom_name());
        assertEquals(2, certified.get(0).getType().intValue());
        assertEquals(2, store.findHousesByUid("u1", true).size());
        // The certified houses of every unit: 101 of u1 and 201 of u2.
        assertEquals(Arrays.asList("101", "201"), rids(store.findHouses(false)));
        // A null unit means every unit, so this gives the same two certified houses.
        assertEquals(2, store.findHousesByUid(null, false).size());
        assertEquals(4, store.findHouses(true).size());

        // A unit with only pending houses has none for the door and pass screens, but has some in all.
        assertTrue(store.hasNoHouses("u3", false));
        assertFalse(store.hasNoHouses("u3", true));
        assertFalse(store.hasNoHouses("u2", false));
        assertTrue(store.hasNoHouses("u9", true));
    }

    @Test
    public void refreshReplacesEveryHouseAndTheTableOutlivesTheHelper() {
        HouseStore store = openStore();
        store.replaceAll(rooms("{\"data\":{\"rooms\":[{\"uid\":\"u1\",\"rid\":\"101\",\"status\":5},"
                + "{\"uid\":\"u1\",\"rid\":\"102\",\"status\":5}]}}"));
        // A house bound on the phone is added to the ones the server sent.
        House bound = new House();
        bound.setUid("u1");
        bound.setRid("103");
        bound.setStatus(3);
        store.saveHouse(bound);
        // The server's 101 and 102 plus the bound 103. 103 counts only because all are asked for,
        // its status being 3.
        assertEquals(3, store.findHousesByUid("u1", true).size());

        // The next answer replaces all of them, the phone's own one too.
        store.replaceAll(rooms("{\"data\":{\"rooms\":[{\"uid\":\"u2\",\"rid\":\"201\",\"status\":5}]}}"));
        assertTrue(store.hasNoHouses("u1", true));
        assertEquals(Collections.singletonList("201"), rids(store.findHouses(true)));

        // The DaoMaster schema is in the app's database: a new helper reads the same houses.
        assertEquals(1, openStore().findHousesByUid("u2", false).size());

        // A null list empties the table rather than failing.
        store.replaceAll(null);
        assertTrue(openStore().hasNoHouses(null, true));
    }
}
