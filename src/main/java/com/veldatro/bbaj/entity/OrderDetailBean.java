/*
 * Holds one order's detail answer: flag and message at the top, with the order itself in the
 * nested DataBean. Callers read everything through getters, since neither class has setters or
 * constructors. Any field left unset keeps its Java default: false, null or 0.
 */
package com.veldatro.bbaj.entity;

import java.util.Date;

/**
 * One order in full, as the detail screens show it.
 */
public class OrderDetailBean {
    private boolean flag;
    private String message;
    /**
     * Stays null until set, so check it before reading any order field through it.
     */
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The order: customer (uid, nickName, phone, address), provider (sid), category (wid), status,
     * create_time in milliseconds, the wished service time, image and video comma lists, the
     * final prices and the fee rates with the provider's company.
     */
    public static class DataBean {
        private String code;
        private String uid;
        private String sid;
        private int wid;
        private String title;
        private String content;
        private String remarks;
        private String nickName;
        private String phone;
        private String address;
        private int orderType;
        private int status;
        private int buttonType;
        /**
         * A millisecond count, unlike expectTime, which is a Date. new Date(create_time) turns it
         * into a Date; for example, 0 gives the start of the epoch.
         */
        private long create_time;
        private Date expectTime;
        /**
         * The whole comma list sits in one String, and split(",") gives the single entries. An
         * empty string still yields one empty entry, and a null here throws on split.
         */
        private String image;
        private String video;
        /**
         * These are doubles, so sums such as 0.1 + 0.2 are not exact. Round before showing them,
         * and do not rely on the parts adding up exactly to final_price.
         */
        private double final_maintenance;
        private double final_toll;
        private double final_material;
        private double final_price;
        private double workRate;
        private double partnersRate;
        /**
         * This is a long, while ServiceInfoEntity keeps companyId as a String, so comparing the
         * two needs a conversion.
         */
        private long companyId;

        public String getCode() {
            return code;
        }

        public String getUid() {
            return uid;
        }

        public String getSid() {
            return sid;
        }

        public int getWid() {
            return wid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public int getButtonType() {
            return buttonType;
        }

        public long getCreate_time() {
            return create_time;
        }

        public Date getExpectTime() {
            return expectTime;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public double getFinal_maintenance() {
            return final_maintenance;
        }

        public double getFinal_toll() {
            return final_toll;
        }

        public double getFinal_material() {
            return final_material;
        }

        public double getFinal_price() {
            return final_price;
        }

        public double getWorkRate() {
            return workRate;
        }

        public double getPartnersRate() {
            return partnersRate;
        }

        public long getCompanyId() {
            return companyId;
        }
    }
}
