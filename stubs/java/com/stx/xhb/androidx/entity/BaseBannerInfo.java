// Stand-in for XBanner androidx 1.x (not served): one banner entry.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
