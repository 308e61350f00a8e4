package com.torsano.onebuilding.models;

public class UnitElement {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private String appApplyModeInfo;

        public String getAppApplyModeInfo() {
            return appApplyModeInfo;
        }
    }

    public static class AuthModeInfo {
        private String idInfo;
        private String faceImg;
        private String userName;
        private String idCard;
        private String relationTypes;

        public String getIdInfo() {
            return idInfo;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRelationTypes() {
            return relationTypes;
        }
    }
}
