/*
 * Request type bound through @HttpInlet to Conn.LOGIN_PASSWORD and typed for a LoginBean result.
 * Callers fill the public username and password fields before executing it.
 */
package com.lc.shuxiangpingshun.net;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.LoginBean;
import com.lc.shuxiangpingshun.conn.Conn;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.LOGIN_PASSWORD)
public class LoginPassword extends BaseAsyPost<LoginBean> {

    public String username;

    public String password;

    public LoginPassword(AsyCallBack<LoginBean> back) {
        super(back);
    }
}
