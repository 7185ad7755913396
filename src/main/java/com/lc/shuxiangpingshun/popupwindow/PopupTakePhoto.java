/*
 * Package-private BasePopupWindow subclass that also implements View.OnClickListener; its
 * constructor only passes the context to the base class.
 */
package com.lc.shuxiangpingshun.popupwindow;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

class PopupTakePhoto extends BasePopupWindow implements View.OnClickListener {

    public PopupTakePhoto(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
