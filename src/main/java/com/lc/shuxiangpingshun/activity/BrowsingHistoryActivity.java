/*
 * Shows browsing history in three fixed tabs for books, audiobooks and videos, and drives an
 * edit/delete mode from the title bar. init builds two history fragments with types 1 and 2 plus a
 * video fragment, then binds them to the pager and tab strip; no presenter request is made here.
 * The right title icon toggles the mode and posts each change on the default EventBus, tagged with
 * the current tab's number, so any EventBean subscriber can react. Of the presenter callbacks,
 * only the failure callback does anything here: it shows the message as a toast.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.fragment.BrowsingHistoryFragment;
import com.lc.shuxiangpingshun.fragment.BrowsingHistoryVideoFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryPresenter;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = BrowsingHistoryPresenter.class)
public class BrowsingHistoryActivity extends BaseMvpActivity implements BrowsingHistoryView {
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    private String[] titles;
    @PresenterVariable
    BrowsingHistoryPresenter mPresenter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Flips on each tap of the right icon and is not reset when the tab changes, so after
     * switching tabs the next tap sends the opposite code for the new tab.
     */
    private boolean isDelete = true;//true为未删除状态

    @Override
    public void onClick(View view) {

    }

    @Override
    public void init() {
        initTitleBar();
        // Order matters here: titles[i] labels fragments.get(i), so the two lists must stay
        // aligned.
        titles = new String[]{"图书", "听书", "视频"};
        fragments.add(BrowsingHistoryFragment.getInstance(1));
        fragments.add(BrowsingHistoryFragment.getInstance(2));
        fragments.add(new BrowsingHistoryVideoFragment());
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTextsize(DimensionConvert.px2dip(BrowsingHistoryActivity.this, ScaleScreenHelperFactory.getInstance().getSize(30)));
        tabLayout.setViewPager(viewPager, titles);


    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("浏览记录");
        titleBar.getImgRight().setVisibility(View.VISIBLE);
        titleBar.getImgRight().setImageResource(R.mipmap.ic_edit);
        titleBar.getImgLeft().setOnClickListener(view -> {
            finish();
        });
        titleBar.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pager items are 0-based while the posted tab number is 1-based: the video tab,
                // item 2, is sent as "3".
                String position = String.valueOf(viewPager.getCurrentItem() + 1);
                if (isDelete) {
                    isDelete = false;
                    titleBar.getImgRight().setImageResource(R.mipmap.ic_delete);
                    // Code 1 marks entering delete mode and code 2 marks leaving it, and the icon
                    // swaps to match.
                    EventBus.getDefault().post(new EventBean(position, 1));
                } else {
                    isDelete = true;
                    titleBar.getImgRight().setImageResource(R.mipmap.ic_edit);
                    EventBus.getDefault().post(new EventBean(position, 2));

                }


            }
        });
    }


    @Override
    public void getDataSucceed(BrowsingHistoryBean bean) {

    }

    @Override
    public void getDeteleDataSucceed(BaseBean bean) {

    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_browsing_history;
    }
}
