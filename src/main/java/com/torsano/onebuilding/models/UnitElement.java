package com.torsano.onebuilding.models;

public class UnitElement {
    private Config config;

    public Config getConfig() {
        return config;
    }

    /**
     * These codes are Strings, so compare them as "1".equals(getAppSmsApply()), which gives false
     * rather than an exception on null.
     */
    public static class Config {
        private String appApplyModeInfo;
        /** The property's review: "0" by phone, "1" ID card pictures, "2" a picture of the user. */
        private String appApplyMode;
        /** "1" when the owner of record may confirm by an SMS code to his phone. */
        private String appSmsApply;

        public String getAppApplyModeInfo() {
            return appApplyModeInfo;
        }

        public String getAppApplyMode() {
            return appApplyMode;
        }

        public String getAppSmsApply() {
            return appSmsApply;
        }
    }

    /**
     * No field of UnitElement holds an AuthModeInfo; it is read on its own.
     */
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
