/*
 * Callback interface with one method taking the granted permissions and one taking the denied
 * ones, each with a boolean flag.
 */
package com.lc.shuxiangpingshun.utils.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * 有权限
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 无权限
     */
    void noPermission(List<String> denied, boolean quick);
}
