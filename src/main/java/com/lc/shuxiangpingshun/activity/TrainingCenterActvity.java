/*
 * Shows online training as one tab per category, where the categories come from the first page of
 * the presenter's training-centre request. The tabs can't be built in init: getDataSucceed hands
 * the reply to creartFragment, which creates the titles, the fragments and the pager adapter
 * together and then links the tab strip.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.TrainCenterBean;
import com.lc.shuxiangpingshun.fragment.TrainingCenterFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.traincenter.TrainCenterPresenter;
import com.lc.shuxiangpingshun.mvp.traincenter.TrainCenterView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Online training centre with one tab per training category, all loaded from the presenter.
 */
@CreatePresenter(presenter = TrainCenterPresenter.class)
public class TrainingCenterActvity extends BaseMvpActivity implements TrainCenterView {
    @PresenterVariable
    private TrainCenterPresenter mPresenter;
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Fixed at page 1 with 10 per page for the one request made in init.
     */
    private int page = 1;
    private int pagesize = 10;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void init() {
        initTitleBar();
        // Only the categories of this first page are used; each tab loads its own list.
        mPresenter.setTrainCenter(this, page, pagesize, "", "");
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("线上培训中心");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getDataSucceed(TrainCenterBean ret) {
        creartFragment(ret);
    }

    /**
     * Builds one tab and one fragment per training category, in server order.
     */
    private void creartFragment(TrainCenterBean bean) {
        // Sized to the category count; an empty category list gives a pager with no pages.
        titles = new String[bean.category.size()];
        for (int i = 0; i < bean.category.size(); i++) {
            titles[i] = bean.category.get(i).title;
            // Each fragment gets its category id and loads its own list. fragments is appended to,
            // not cleared, so each further successful reply adds pages after the earlier ones.
            fragments.add(TrainingCenterFragment.getInstance(bean.category.get(i).id));
        }
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Same conversion as the collection tabs: a scaled pixel size, here from 26, turned into
        // dp for the tab strip.
        tabLayout.setTextsize(DimensionConvert.px2dip(TrainingCenterActvity.this, ScaleScreenHelperFactory.getInstance().getSize(26)));
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void getDataDetailsSucceed(H5Bean h5Bean) {

    }

    @Override
    public void getDataFail(String msg, int code) {
        // Only the message is shown; the code is not consulted.
        UtilToast.show(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_training_center;
    }
}
