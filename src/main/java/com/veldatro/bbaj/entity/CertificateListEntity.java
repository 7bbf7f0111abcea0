package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The provider's certificates.
 */
public class CertificateListEntity {
    private boolean flag;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One certificate, with the keys the add and edit screens send; images is a comma list of
     * image paths.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String number;
        private String images;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getImages() {
            return images;
        }
    }
}
