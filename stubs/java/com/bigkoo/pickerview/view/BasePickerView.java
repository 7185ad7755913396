// Stand-in for Android-PickerView 4.1.x (not served): bottom panel with cancel, title, submit and wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The panel appears and disappears without animation, and a tap on the dimmed area is swallowed,
 * while the library animates the panel and can dismiss it on an outside tap.
 */
public abstract class BasePickerView {
    private final ViewGroup decorView;
    private final FrameLayout root;
    private final LinearLayout wheels;

    BasePickerView(Context context, ViewGroup decorView, String title, String cancelText, String submitText) {
        this.decorView = decorView != null ? decorView : ((Activity) context).findViewById(android.R.id.content);
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText != null ? cancelText : "取消");
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button submit = new Button(context);
        submit.setText(submitText != null ? submitText : "确定");
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(submit);
        panel.addView(bar);
        wheels = new LinearLayout(context);
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(root.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    abstract void onSubmit(View v);

    public void show() {
        if (root.getParent() == null) decorView.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        decorView.removeView(root);
    }
}
