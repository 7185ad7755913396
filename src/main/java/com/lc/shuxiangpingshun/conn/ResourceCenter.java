/*
 * Request bound to the RESOURCE_CENTER path, read as a ResourceCenterBean; it declares no fields
 * and only passes the callback on.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ResourceCenterBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 资源中心
 */
@HttpInlet(Conn.RESOURCE_CENTER)
public class ResourceCenter extends BaseAsyPost<ResourceCenterBean> {
    public ResourceCenter(AsyCallBack<ResourceCenterBean> back) {
        super(back);
    }
}
