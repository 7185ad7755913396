/*
 * Builds a reusable title bar by inflating a shared layout into itself, scaling it with the
 * screen-scaling helper, and caching its child views so screens can change the back icon, title
 * text, right icon and top strip.
 */
package com.lc.shuxiangpingshun.widgte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shuxiangpingshun.R;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class TitleBar extends LinearLayout {

    private LinearLayout llytRoot;
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private View top_view;
    private RelativeLayout botton_ll;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview this returns before inflation, so every cached view field
        // stays null there.
        if (isInEditMode()) {
            return;
        }
        // With attachToRoot true, inflate returns this bar itself, so the scaling below covers the
        // whole bar.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.view_common_title_bar, this, true);
        ScaleScreenHelperFactory.getInstance().loadViewGroup(view);

        llytRoot = findViewById(R.id.title_bar_root);
        ivLeft = findViewById(R.id.iv_left_back);
        tvTitle = findViewById(R.id.tv_title);
        // The right icon is looked up by the iv_switch id.
        ivRight = findViewById(R.id.iv_switch);
        top_view = findViewById(R.id.top_view);
    }

    public LinearLayout getLlytRoot() {
        return llytRoot;
    }

    /**
     * The setters replace only the cached reference; the view already displayed in the hierarchy
     * stays unchanged.
     */
    public void setLlytRoot(LinearLayout llytRoot) {
        this.llytRoot = llytRoot;
    }

    public ImageView getImgLeft() {
        return ivLeft;
    }

    public void setImgLeft(ImageView imgLeft) {
        this.ivLeft = imgLeft;
    }

    public TextView getTxtTitle() {
        return tvTitle;
    }

    public void setTxtTitle(TextView txtTitle) {
        this.tvTitle = txtTitle;
    }

    public ImageView getImgRight() {
        return ivRight;
    }

    public void setImgRight(ImageView imgRight) {
        this.ivRight = imgRight;
    }

    /**
     * The top view has no setter and is null in edit mode.
     */
    public View getTopView() {
        return top_view;
    }
}
