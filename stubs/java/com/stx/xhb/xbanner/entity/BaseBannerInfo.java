/* Stand-in for the XBanner library (com.stx.xhb.xbanner), which no registry here serves: one page of
   banner data, written from its callers. */
package com.stx.xhb.xbanner.entity;

/**
 * One banner page: the address of its picture.
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();
}
