/*
 * Opens a database session against Robolectric's application, builds the store on its DAO,
 * refreshes it three times and checks what findLetterBoxes returns after each refresh. The checks
 * show that a refresh replaces the stored boxes rather than adding to them, and that a null list
 * empties the store.
 */
package com.torsano.onebuilding.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talleno.greendao.LetterBox;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.LetterBoxStore;
import com.torsano.onebuilding.models.LetterBoxData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The letter boxes of the user's houses: a refresh replaces them, a query gives the certified ones or all. */
@RunWith(RobolectricTestRunner.class)
public class LetterBoxStoreImplTest {

    /**
     * Gson maps the JSON's "rooms" array onto LetterBox rows, in the shape a refresh receives
     * them.
     */
    private static List<LetterBox> boxes(String json) {
        return new Gson().fromJson(json, LetterBoxData.class).getRooms();
    }

    @Test
    public void refreshReplacesTheBoxesAndQueriesFilterByStatus() {
        LetterBoxStore store = new LetterBoxStoreImpl(
                new DbHelper(RuntimeEnvironment.getApplication()).getSession().getLetterBoxDao());
        store.replaceAll(boxes("{\"rooms\":[{\"uid\":\"u1\",\"bid\":\"1\",\"rid\":\"101\",\"machineNo\":\"M1\",\"status\":5},"
                + "{\"uid\":\"u1\",\"bid\":\"1\",\"rid\":\"102\",\"machineNo\":\"M1\",\"status\":1}]}"));
        // With true both boxes come back. With false only the status-5 box (room 101) comes back,
        // and the status-1 box is left out.
        assertEquals(2, store.findLetterBoxes(true).size());
        List<LetterBox> certified = store.findLetterBoxes(false);
        assertEquals(1, certified.size());
        assertEquals("101", certified.get(0).getRid());
        assertEquals("M1", certified.get(0).getMachineNo());

        // This list has one box, for user u2 and without a bid. A count of 1 afterwards proves
        // that the two earlier boxes were dropped, not kept beside it.
        store.replaceAll(boxes("{\"rooms\":[{\"uid\":\"u2\",\"rid\":\"201\",\"machineNo\":\"M2\",\"status\":5}]}"));
        List<LetterBox> all = store.findLetterBoxes(true);
        assertEquals(1, all.size());
        assertEquals("u2", all.get(0).getUid());

        store.replaceAll(null);
        assertTrue(store.findLetterBoxes(true).isEmpty());
    }
}
