/*
 * Mirrors a nested reply: an int error_code beside a Result that wraps a WeaData with city,
 * temperature and info strings. Reaching the text takes getResult() and then getData(). Either
 * step returns null if that level was absent, so check each one before going further.
 */
package com.torsano.onebuilding.models;

public class Weather {
    private int error_code;
    private Result result;

    public int getError_code() {
        return error_code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private WeaData data;

        public WeaData getData() {
            return data;
        }
    }

    /** What the family page's weather row shows: city, temperature (°C) and weather. */
    public static class WeaData {
        private String city;
        private String temperature;
        private String info;

        public String getCity() {
            return city;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getInfo() {
            return info;
        }
    }
}
