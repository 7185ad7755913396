package com.lc.shuxiangpingshun.net;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.GetPhoneBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * POST to the contact-phone endpoint; it sends no request fields.
 */
@HttpInlet("applet/newapi/lxtel")
public class GetPhone extends BaseAsyPost<GetPhoneBean> {
    public GetPhone(AsyCallBack<GetPhoneBean> back) {
        super(back);
    }
}
