/*
 * Request bound to the MY_INFO path, read as a MyInfoBean, with uid as the only field it declares.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.MyInfoBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 个人信息
 */
@HttpInlet(Conn.MY_INFO)
public class GetMyInfo extends BaseAsyPost<MyInfoBean> {

    public String uid;

    public GetMyInfo(AsyCallBack<MyInfoBean> back) {
        super(back);
    }
}
