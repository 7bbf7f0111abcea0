package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * A page of orders for the order tabs (the customer's or the provider's) and for a category.
 */
public class OrderEntity {
    private boolean flag;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order: customer (uid, nickName, headimg, phone, address, huanxinId) and provider (sid,
     * nicknameService, huanxinIdService), status, create_time in milliseconds, image a comma
     * list, order_type 1 fixed price or 2 asking for quotes, serviceNum the number of quotes,
     * and "1" in alreadyEvaluate / alreadyExtreEvaluate once appraised / appraised again.
     */
    public static class DataBean {
        private String code;
        private String title;
        private String content;
        private String image;
        private long create_time;
        private int order_type;
        private double price;
        private int status;
        private int serviceNum;
        private String uid;
        private String nickName;
        private String headimg;
        private String phone;
        private String address;
        private String huanxinId;
        private String sid;
        private String nicknameService;
        private String huanxinIdService;
        private String alreadyEvaluate;
        private String alreadyExtreEvaluate;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getHuanxinId() {
            return huanxinId;
        }

        public String getSid() {
            return sid;
        }

        public String getNicknameService() {
            return nicknameService;
        }

        public String getHuanxinIdService() {
            return huanxinIdService;
        }

        public String getAlreadyEvaluate() {
            return alreadyEvaluate;
        }

        public String getAlreadyExtreEvaluate() {
            return alreadyExtreEvaluate;
        }
    }
}
