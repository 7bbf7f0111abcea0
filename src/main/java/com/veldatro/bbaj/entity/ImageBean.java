package com.veldatro.bbaj.entity;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

/**
 * One banner page as the banner view takes it: the image path and where a tap leads.
 */
public class ImageBean implements BaseBannerInfo {
    private String image;
    private int linkType;
    private String linkUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The banner view loads this path (the screens put the image base in front of it).
     */
    @Override
    public Object getXBannerUrl() {
        return image;
    }
}
