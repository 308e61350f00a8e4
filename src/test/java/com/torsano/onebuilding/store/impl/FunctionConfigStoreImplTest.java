/*
 * Checks FunctionConfigStoreImpl over the greenDAO table from a DbHelper on the Robolectric
 * application. replaceAll drops every stored config and keeps only the given list, while upsertAll
 * overwrites configs with the same function id and leaves the rest. The queries filter by
 * navigation, level, the tertiary flag and the show flag.
 */
package com.torsano.onebuilding.store.impl;

import static org.junit.Assert.assertEquals;

import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.house.FunctionConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The functions (door, pass, ...) a navigation tab offers: a server refresh replaces them, a local edit merges. */
@RunWith(RobolectricTestRunner.class)
public class FunctionConfigStoreImplTest {

    /**
     * Only id, navigation, level, tertiary and show vary between calls; every other column is
     * fixed, with the name derived as "f" + id.
     */
    private static FunctionConfig config(String id, String nav, int level, int tertiary, int show) {
        return new FunctionConfig("user", "u1", id, "f" + id, nav, tertiary, show, 0, 1, 1, 0,
                null, null, null, level, 1);
    }

    private static List<String> ids(List<FunctionConfig> configs) {
        List<String> ids = new ArrayList<>();
        for (FunctionConfig config : configs) {
            ids.add(config.getFunctionId());
        }
        return ids;
    }

    @Test
    public void refreshReplacesUpdateMergesAndTheTabShowsItsShownSecondLevelFunctions() {
        FunctionConfigStore store = new FunctionConfigStoreImpl(
                new DbHelper(RuntimeEnvironment.getApplication()).getSession().getFunctionConfigDao());
        store.replaceAll(Arrays.asList(config("1", "n1", 1, 0, 1), config("2", "n1", 1, 0, 0),
                config("3", "n1", 1, 1, 1), config("4", "n2", 1, 0, 1), config("5", "n1", 2, 0, 1)));

        // Of n1's level-1 configs, 1 is shown, 2 is hidden and 3 is tertiary, while 4 is on n2 and
        // 5 is on level 2. So the shown query gives [1], without tertiary gives [1, 2], and with
        // tertiary gives [1, 2, 3].
        assertEquals(Arrays.asList("1"), ids(store.getShownByNavigationAndLevel("n1", 1)));
        assertEquals(Arrays.asList("1", "2"), ids(store.getByNavigationAndLevel("n1", 1, false)));
        assertEquals(Arrays.asList("1", "2", "3"), ids(store.getByNavigationAndLevel("n1", 1, true)));

        // A local edit replaces the same function and keeps the others.
        store.upsertAll(Arrays.asList(config("2", "n1", 1, 0, 1)));
        // Config 2, now with show 1, joins 1 in the shown list, and config 4 from the earlier
        // replaceAll is still stored.
        assertEquals(Arrays.asList("1", "2"), ids(store.getShownByNavigationAndLevel("n1", 1)));
        assertEquals(1, store.getByFunctionId("4").size());

        // The server's list replaces them all.
        store.replaceAll(Arrays.asList(config("4", "n2", 1, 0, 1)));
        // After the last replaceAll only config 4 remains, so config 1 is gone.
        assertEquals(0, store.getByFunctionId("1").size());
        assertEquals(Arrays.asList("4"), ids(store.getShownByNavigationAndLevel("n2", 1)));
    }
}
