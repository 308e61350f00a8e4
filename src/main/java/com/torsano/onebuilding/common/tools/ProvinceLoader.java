package com.torsano.onebuilding.common.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsano.onebuilding.models.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The provinces the community choice starts from, read from assets/provinces.json (the cities of
 * a province come from the server).
 */
public class ProvinceLoader {

    public static List<ProvinceBean> getProvinces(Context context) {
        // Try-with-resources closes the reader and the asset stream even when parsing throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open("provinces.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            // Only I/O failures give an empty list; malformed JSON throws Gson's unchecked
            // exception to the caller.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
