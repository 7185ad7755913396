/*
 * Abstract fragment base whose subclasses supply a layout id and can open another activity from
 * the fragment's host.
 */
package com.fenrilio.helper.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：子类给出 layoutId()，并可启动下一个 Activity
 */
public abstract class AppV4Fragment extends Fragment {

    protected abstract int layoutId();

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
