/*
 * Province, city and area tree for a picker: each entry has a name and cities, and each city has a
 * name and area strings.
 */
package com.lc.shuxiangpingshun.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {

    public String name;
    public List<Shi> city;

    @Override
    public String getPickerViewText() {
        //这里返回的内容就是界面上看到的内容，所以要返回 name 这个字段
        return name;
    }

    public static class Shi{
        public String name;
        public List<String> area;
    }
}
