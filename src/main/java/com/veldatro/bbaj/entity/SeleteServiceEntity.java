package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The quotes providers gave for one order.
 */
public class SeleteServiceEntity {
    private boolean flag;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One quote: its id, the provider (sid, username, skills), the order code, and the labour,
     * door, material and total prices.
     */
    public static class DataBean {
        private String id;
        private String sid;
        private String code;
        private String username;
        private List<String> workName;
        private double maintenance;
        private double toll;
        private double material;
        private double price;

        public String getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getCode() {
            return code;
        }

        public String getUsername() {
            return username;
        }

        public List<String> getWorkName() {
            return workName;
        }

        public double getMaintenance() {
            return maintenance;
        }

        public double getToll() {
            return toll;
        }

        public double getMaterial() {
            return material;
        }

        public double getPrice() {
            return price;
        }
    }
}
