/*
 * Scales a view tree from design pixels to screen pixels by one factor: screen width divided by
 * AppInit.width, times AppInit.scale. load walks the tree recursively and scales the sizes,
 * margins, padding and text size of each view not seen before. A weak set remembers those views,
 * so loading a tree again skips them but still descends into their children. The factor is
 * computed on first use and kept until reset.
 */
package com.fenrilio.helper.scale;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 按设计稿宽度（AppInit.width）把 px 尺寸换算到屏幕，每个控件只换算一次
 */
public class ScaleScreenHelper {

    private final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private float factor;

    void reset() {
        factor = 0;
    }

    private float factor() {
        // Zero means not yet computed; with no context, no AppInit or a width of zero or less it
        // falls back to 1, and for example a 1080-pixel screen with width 750 and scale 1 gives
        // 1.44.
        if (factor <= 0) {
            Context context = AppApplication.appContext();
            AppInit init = AppApplication.appInit();
            factor = context == null || init == null || init.width() <= 0 ? 1
                    : context.getResources().getDisplayMetrics().widthPixels / (float) init.width() * init.scale();
        }
        return factor;
    }

    public int getSize(int px) {
        // Rounds to the nearest pixel; for example, 25 px at 1.44 gives 36.
        return Math.round(px * factor());
    }

    public ViewGroup loadViewGroup(ViewGroup group) {
        load(group);
        return group;
    }

    private void load(View view) {
        if (scaled.add(view)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                // Only positive sizes are scaled, so the negative MATCH_PARENT and WRAP_CONTENT
                // keep their meaning.
                if (lp.width > 0) lp.width = getSize(lp.width);
                if (lp.height > 0) lp.height = getSize(lp.height);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                    m.setMargins(getSize(m.leftMargin), getSize(m.topMargin), getSize(m.rightMargin), getSize(m.bottomMargin));
                }
            }
            view.setPadding(getSize(view.getPaddingLeft()), getSize(view.getPaddingTop()),
                    getSize(view.getPaddingRight()), getSize(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                load(group.getChildAt(i));
            }
        }
    }
}
