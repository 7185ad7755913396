/*
 * Request bound to the GET_ADDRESS path, read as an AddressBean; it declares no fields and only
 * passes the callback on.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AddressBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取地址
 */
@HttpInlet(Conn.GET_ADDRESS)
public class GetAddress extends BaseAsyPost<AddressBean> {

    public GetAddress(AsyCallBack<AddressBean> back) {
        super(back);
    }
}
