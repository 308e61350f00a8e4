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

    public static class WeaData {
    }
}
