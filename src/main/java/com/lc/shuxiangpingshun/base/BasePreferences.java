/*
 * Saves login and profile fields in the helper preferences store named "pingshun", with one fixed
 * key for each getter and setter pair. String getters return "" for a key that was never written,
 * so a missing value and an empty one look the same. The remember-password flag defaults to true.
 */
package com.lc.shuxiangpingshun.base;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {

    public BasePreferences(AppApplication app) {
        // The app argument is not used; the store is chosen only by its name.
        super("pingshun");
    }

    public void setUserName(String name) {
        putString("userName", name);
    }

    public String getUserName() {
        return getString("userName", "");
    }
    public void setPassword(String password) {
        putString("password", password);
    }

    public String getPassword() {
        return getString("password", "");
    }


    //记住密码
    public void setCheckbox(Boolean checked) {
        putBoolean("isCheck", checked);
    }

    public boolean getCheckbox() {
        // Returns true until a choice has been saved, so remembering the password starts enabled.
        return getBoolean("isCheck", true);
    }


    public String getUid() {
        return getString("uid", "");
    }

    public void setUid(String uid) {
        putString("uid", uid);
    }

    public void setUname(String uname) {
        putString("uname", uname);
    }
    public String getUname() {
        return getString("uname", "");
    }


    public void setheadimgurl(String headimgurl) {
        putString("headimgurl", headimgurl);
    }
    public String getheadimgurl() {
        return getString("headimgurl", "");
    }

    /**
     * Returns "" until setToken has been called, which callers can use to tell that no token is
     * stored.
     */
    public String getToken() {
        return getString("token", "");
    }
    public void setToken(String token) {
        putString("token", token);
    }
    public void setPhone(String phone) {
        putString("phone", phone);
    }
    public String getPhone() {
        return getString("phone", "");
    }
}
