/*
 * Carries the nearby-order answer that the near-order adapter shows. The adapter keeps the data
 * list itself and reads every DataBean field through getters, none of which change anything.
 */
package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * Open orders near the provider.
 */
public class NearOrderEntity {
    private boolean flag;
    /**
     * Handed as is to the adapter, so removing a taken order from this list removes its row once
     * the adapter is notified.
     */
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order: create_time in milliseconds, distance in metres as text, image a comma list,
     * order_type 1 fixed price or 2 asking for quotes, wid the category.
     */
    public static class DataBean {
        private String code;
        private String content;
        private long create_time;
        /**
         * Must parse as a number, since the adapter divides it by 1000 to choose between km and m.
         */
        private String distance;
        private String district;
        private String headimg;
        /**
         * The adapter shows the entry at index 1, so the text needs a comma.
         */
        private String image;
        private String nickName;
        private int order_type;
        /**
         * Shown only when order_type is 1.
         */
        private double price;
        private String title;
        /**
         * Sent with code and wid when the order is taken.
         */
        private String uid;
        private int wid;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistrict() {
            return district;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getImage() {
            return image;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOrder_type() {
            return order_type;
        }

        public double getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public int getWid() {
            return wid;
        }
    }
}
