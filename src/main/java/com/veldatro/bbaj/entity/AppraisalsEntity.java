package com.veldatro.bbaj.entity;

import java.util.Date;
import java.util.List;

/**
 * Appraisals written by a user or received by a provider.
 */
public class AppraisalsEntity {
    private boolean flag;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One appraisal: avatar path, text, and the added appraisal with its time (both may be
     * absent).
     */
    public static class DataBean {
        private String heading;
        private Date extre_time;
        private String evaluate;
        private String extre_evaluate;

        public String getHeading() {
            return heading;
        }

        public Date getExtre_time() {
            return extre_time;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getExtre_evaluate() {
            return extre_evaluate;
        }
    }
}
