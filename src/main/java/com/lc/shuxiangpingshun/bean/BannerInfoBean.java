/*
 * Wraps one image URL so it can be passed where a BaseBannerInfo is expected.
 */
package com.lc.shuxiangpingshun.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerInfoBean implements BaseBannerInfo {

    public String imgUrl;


    public BannerInfoBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    @Override
    public String getXBannerUrl() {
        return imgUrl;
    }

    /**
     * There is no title; this getter always returns null.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }

}
