/*
 * Request type bound through @HttpInlet to Conn.GET_PHONE. It sets no fields and is typed for a
 * GetPhoneBean result on the AsyCallBack passed to its constructor.
 */
package com.lc.shuxiangpingshun.net;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.GetPhoneBean;
import com.lc.shuxiangpingshun.conn.Conn;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.GET_PHONE)
public class GetPhone extends BaseAsyPost<GetPhoneBean> {
    public GetPhone(AsyCallBack<GetPhoneBean> back) {
        super(back);
    }
}
