package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The user's addresses. An address is addressed by its index in the list.
 */
public class AddressEntity {
    private boolean flag;
    private String message;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address, with the keys the add and edit screens send; flag marks the default address.
     */
    public static class DataBean {
        private String province;
        private String city;
        private String area;
        private String detailedAddress;
        private boolean flag;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
