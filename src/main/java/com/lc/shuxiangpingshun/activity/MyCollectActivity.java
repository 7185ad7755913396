/*
 * Shows the user's collection as three swipeable tabs over a ViewPager: two book-list fragments
 * created with the arguments 1 and 2, then a video fragment. init fills the fragment list, hands
 * it to the pager adapter and then links the tab strip, so the titles array must line up index by
 * index with the fragments. A failure reported to this view becomes a toast.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.lc.shuxiangpingshun.fragment.CollectBooksFragment;
import com.lc.shuxiangpingshun.fragment.CollectVideoFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectPresenter;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * My collection split into book, audio and video tabs; each tab loads its own list.
 */
@CreatePresenter(presenter = MyCollectPresenter.class)
public class MyCollectActivity extends BaseMvpActivity implements MyCollectView {
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    private String[] titles;
    @PresenterVariable
    MyCollectPresenter mPresenter;
    /**
     * Pages in tab order; index 0 pairs with titles[0], so a new tab needs both a title and a
     * fragment at the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }

    @Override
    public void init() {
        initTitleBar();
        titles = new String[]{"图书", "听书", "视频"};
        // The first two tabs share one fragment class; only the value passed to getInstance tells
        // them apart.
        fragments.add(CollectBooksFragment.getInstance(1));
        fragments.add(CollectBooksFragment.getInstance(2));
        fragments.add(new CollectVideoFragment());
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page attached from any position, so switching
        // tabs never recreates a list that has already loaded.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTextsize(DimensionConvert.px2dip(MyCollectActivity.this, ScaleScreenHelperFactory.getInstance().getSize(30)));
        // Runs after the pager has its adapter, since the tab strip builds its tabs from that
        // pager and these titles.
        tabLayout.setViewPager(viewPager, titles);
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("我的收藏");
        titleBar.getImgLeft().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void getDataSucceed(CollectBooksBean collectBooksBean) {

    }

    @Override
    public void getDataFail(String info) {
        UtilToast.show(info);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collect;
    }
}
