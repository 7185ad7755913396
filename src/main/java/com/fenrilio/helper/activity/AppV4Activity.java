/*
 * Base activity that, once a layout id is set, fills BoundView fields from the content frame and
 * then scales that frame's view tree to the screen width.
 */
package com.fenrilio.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

/**
 * Activity 基类：setContentView 后绑定 BoundView 字段并按屏幕换算尺寸
 */
public class AppV4Activity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before super.onCreate, so it is already non-null while the base
        // class creates the activity.
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup content = findViewById(android.R.id.content);
        // Binding comes before scaling, and both start at android.R.id.content, so only views
        // inside the content frame are bound and scaled.
        BoundViewHelper.boundView(this, content);
        ScaleScreenHelperFactory.getInstance().loadViewGroup(content);
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
