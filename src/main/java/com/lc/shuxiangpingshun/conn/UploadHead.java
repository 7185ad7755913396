/*
 * Describes an upload request bound by @HttpInlet to a Conn endpoint. It carries uid and str as
 * strings, and its callback is typed for UploadBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.UploadBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.UPLOAD_HEAD)
public class UploadHead extends BaseAsyPost<UploadBean> {
    public String uid;

    public String str;

    public UploadHead(AsyCallBack<UploadBean> asyCallBack) {
        super(asyCallBack);
    }
}
