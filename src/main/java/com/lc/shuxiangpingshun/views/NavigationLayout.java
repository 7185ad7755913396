/*
 * Bottom navigation bar of five tabs, each an icon and a label, that drives and mirrors a
 * ViewPager. Clicking a tab only sets the pager's current item (0 to 4). The pager's page-selected
 * callback then calls setBNBView, which resets every tab and highlights the chosen one. So
 * highlighting follows page changes, from clicks or swipes alike. attachViewPage must be called
 * with a pager whose adapter has exactly five pages, or no highlighting happens. Selecting page 0
 * also notifies an optional home listener.
 */
package com.lc.shuxiangpingshun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lc.shuxiangpingshun.R;

/**
 * description：组合控件：底部的导航栏
 */
public class NavigationLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout layoutHome;
    private LinearLayout layoutVideo;
    private LinearLayout llAnswer;
    private LinearLayout llWord;
    private LinearLayout llMine;
    private ImageView ivHome;
    private ImageView ivVideo;
    private ImageView ivAnswer;
    private ImageView ivWord;
    private ImageView ivMine;

    private TextView tvHome;
    private TextView tvVideo;
    private TextView tvAnswer;
    private TextView tvWord;
    private TextView tvMine;


    /**
     * Null until attachViewPage runs, so tab clicks before then do nothing.
     */
    private ViewPager viewPager;
    //viewPager对应的Fragment个数
    private int bnbSize = 5;

    /**
     * Only this constructor inflates the layout and binds the views and click listeners; the
     * three-argument one just calls super, so all view fields stay null if it is used alone.
     */
    public NavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // With this as the root, the inflated children are attached here and the returned view is
        // this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_navigation, this);

        layoutHome = view.findViewById(R.id.layout_home);
        layoutVideo = view.findViewById(R.id.layout_video);
        llAnswer = view.findViewById(R.id.ll_answer);
        llWord = view.findViewById(R.id.ll_word);
        llMine = view.findViewById(R.id.ll_mine);

        ivHome = view.findViewById(R.id.iv_home);
        ivVideo = view.findViewById(R.id.iv_video);
        ivAnswer = view.findViewById(R.id.iv_answer);
        ivWord = view.findViewById(R.id.iv_word);
        ivMine = view.findViewById(R.id.iv_mine);

        tvHome = view.findViewById(R.id.tv_home);
        tvVideo = view.findViewById(R.id.tv_video);
        tvAnswer = view.findViewById(R.id.tv_answer);
        tvWord = view.findViewById(R.id.tv_word);
        tvMine = view.findViewById(R.id.tv_mine);

        // All five tabs share one listener, and onClick tells them apart by view id.
        layoutHome.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        llAnswer.setOnClickListener(this);
        llWord.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    public NavigationLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }


    @Override
    public void onClick(View v) {
        // Maps each tab id to its page index in layout order: home 0, video 1, answer 2, word 3,
        // mine 4. The tab is not highlighted here; that waits for the pager's onPageSelected.
        switch (v.getId()) {
            case R.id.layout_home:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.layout_video:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll_answer:
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.ll_word:
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                }
                break;
            case R.id.ll_mine:
                if (viewPager != null) {
                    viewPager.setCurrentItem(4);
                }
                break;
        }
    }

    /**
     * 重置底部导航栏的状态
     */
    private void clearAllState() {
        // Returns every icon to its unselected image and every label to the common default colour,
        // so setBNBView only has to highlight one tab.
        ivHome.setImageResource(R.mipmap.ic_main_home);
        ivVideo.setImageResource(R.mipmap.ic_main_video);
        ivAnswer.setImageResource(R.mipmap.ic_main_answer);
        ivWord.setImageResource(R.mipmap.ic_main_txt);
        ivMine.setImageResource(R.mipmap.ic_main_mine);
        tvHome.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        tvVideo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        tvAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        tvWord.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
    }

    public void attachViewPage(ViewPager viewPager) {
        // Stored before the size check, so clicks still switch pages even when the adapter count
        // is not five. The adapter must already be set, since its count is read right away.
        this.viewPager = viewPager;
        // For example, a four-page adapter returns here: no page listener is added and no tab is
        // highlighted.
        if (viewPager.getAdapter().getCount() != bnbSize) {
            return;
        }
        // Only onPageSelected is used; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setBNBView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Highlights tab 0 at attach time, because no page-selected event arrives for the starting
        // page. This also fires the home listener, so set it before calling this if it should get
        // that first call.
        setBNBView(0);
    }

    /**
     * Clears every tab, then highlights the one at pos. A pos outside 0 to 4 leaves all tabs
     * unselected.
     */
    private void setBNBView(int pos) {
        clearAllState();
        switch (pos) {
            case 0:
                ivHome.setImageResource(R.mipmap.ic_main_home_select);
                tvHome.setTextColor(ContextCompat.getColor(getContext(), R.color.color_appColor));
                // Runs each time page 0 is selected, by click, swipe or the initial attach, not
                // only on a click.
                if (onHomeClickListener != null) {
                    onHomeClickListener.onHomeClick();
                }
                break;
            case 1:
                ivVideo.setImageResource(R.mipmap.ic_main_video_select);
                tvVideo.setTextColor(ContextCompat.getColor(getContext(), R.color.color_appColor));
                break;
            case 2:
                ivAnswer.setImageResource(R.mipmap.ic_main_answer_select);
                tvAnswer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_appColor));
                break;
            case 3:
                ivWord.setImageResource(R.mipmap.ic_main_video_select);
                tvWord.setTextColor(ContextCompat.getColor(getContext(), R.color.color_appColor));
                break;
            case 4:
                ivMine.setImageResource(R.mipmap.ic_main_mine_select);
                tvMine.setTextColor(ContextCompat.getColor(getContext(), R.color.color_appColor));
                break;
        }
    }

    /**
     * Optional; while null, selecting page 0 notifies no one.
     */
    private OnHomeClickListener onHomeClickListener;

    public void setOnHomeClickListener(OnHomeClickListener onHomeClickListener) {
        this.onHomeClickListener = onHomeClickListener;
    }

    public interface OnHomeClickListener {
        void onHomeClick();
    }
}
