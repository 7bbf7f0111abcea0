package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The banners: type 1 on the home page, type 2 on the service page.
 */
public class HomeBannerEntity {
    private boolean flag;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: its image path and where a tap leads (linkType and linkUrl).
     */
    public static class DataBean {
        private int type;
        private String imgUrl;
        private int linkType;
        private String linkUrl;

        public int getType() {
            return type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
