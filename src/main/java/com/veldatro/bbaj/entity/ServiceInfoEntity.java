/*
 * Holds a provider profile answer: flag and message at the top, the profile in DataBean, and that
 * provider's appraisals as a list of EvaluateListBean inside it. Every member is read through a
 * getter only. The nested types are static, so each can exist without an outer instance.
 */
package com.veldatro.bbaj.entity;

import java.util.Date;
import java.util.List;

/**
 * A provider's profile: names, company, Alipay account, figures, skills and appraisals.
 */
public class ServiceInfoEntity {
    private boolean flag;
    private String message;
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
     * orderNum orders taken, complete the finished share in percent, satisfied and proficiency
     * the appraisal marks.
     */
    public static class DataBean {
        private String nickname;
        private String headimg;
        /**
         * This is a String here but a long in OrderDetailBean and UserInfoBean, so convert before
         * comparing.
         */
        private String companyId;
        private String alipayAccount;
        private int orderNum;
        /**
         * An int, so the percent keeps no fraction; a value is held as 87, never 87.5.
         */
        private int complete;
        private double satisfied;
        private double proficiency;
        private List<String> workName;
        /**
         * Null unless set, so check it before looping over the appraisals.
         */
        private List<EvaluateListBean> evaluateList;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getComplete() {
            return complete;
        }

        public double getSatisfied() {
            return satisfied;
        }

        public double getProficiency() {
            return proficiency;
        }

        public List<String> getWorkName() {
            return workName;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        /**
         * One appraisal the provider received, with the writer's name and avatar.
         */
        public static class EvaluateListBean {
            private String userNickname;
            private String userHeadimg;
            private String evaluate;
            /**
             * A Date here, while order times elsewhere are long milliseconds; getTime() gives the
             * millisecond form for comparing them.
             */
            private Date createTime;

            public String getUserNickname() {
                return userNickname;
            }

            public String getUserHeadimg() {
                return userHeadimg;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public Date getCreateTime() {
                return createTime;
            }
        }
    }
}
