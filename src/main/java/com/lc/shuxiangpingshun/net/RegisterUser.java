/*
 * Request type bound through @HttpInlet to Conn.REGISTER_USER and typed for a RegisterBean result.
 * Its six public string fields are filled by the caller before the request is executed, and any
 * left unset stay null.
 */
package com.lc.shuxiangpingshun.net;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.RegisterBean;
import com.lc.shuxiangpingshun.conn.Conn;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.REGISTER_USER)
public class RegisterUser extends BaseAsyPost<RegisterBean> {

    public String mobile;

    public String username;

    public String password;

    public String address;

    public String newsword;

    public String uname;

    public RegisterUser(AsyCallBack<RegisterBean> back) {
        super(back);
    }
}
