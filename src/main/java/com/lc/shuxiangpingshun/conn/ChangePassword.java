/*
 * Request bound to the CHANGE_PASSWOR path; the reply is only a BaseBean, so nothing beyond what
 * BaseBean holds comes back.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 设置修改密码
 */
@HttpInlet(Conn.CHANGE_PASSWOR)
public class ChangePassword extends BaseAsyPost<BaseBean> {

    public String old_password;

    public String password;

    /**
     * Not compared with password here, so any check that the two match has to happen before
     * sending.
     */
    public String confirm_password;

    public String uid;

    public ChangePassword(AsyCallBack<BaseBean> back) {
        super(back);
    }
}
