package com.veldatro.bbaj.entity;

/**
 * The newest app version: download path, release notes, version name and whether the update
 * is forced.
 */
public class AppUpdataBean {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appAddress;
        private String appDetails;
        private String appVersion;
        private boolean appForceUpdate;

        public String getAppAddress() {
            return appAddress;
        }

        public String getAppDetails() {
            return appDetails;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public boolean isAppForceUpdate() {
            return appForceUpdate;
        }
    }
}
