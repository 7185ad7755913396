package com.fenrilio.helper.fragment.navigation;

/**
 * 页面切换管理（应用只用到类型）
 */
public class NavigationManager {
}
