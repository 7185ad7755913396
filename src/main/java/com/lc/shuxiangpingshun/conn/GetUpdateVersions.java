/*
 * Request bound to the GET_UPDATE_VERSIONS path, read as a VersionsBean; it declares no fields and
 * only passes the callback to BaseAsyPost.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取更新版本号
 */
@HttpInlet(Conn.GET_UPDATE_VERSIONS)
public class GetUpdateVersions extends BaseAsyPost<VersionsBean> {

    public GetUpdateVersions(AsyCallBack<VersionsBean> back) {
        super(back);
    }
}
