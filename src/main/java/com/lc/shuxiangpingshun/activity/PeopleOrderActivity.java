/*
 * Builds a tabbed pager of order categories. init asks the presenter for the category list.
 * getDataSucceed then creates one PeopleOrderFragment per category and binds the tabs to the
 * pager. The intent's index extra is matched against category ids to pick the tab shown first. A
 * failure only shows its message in a toast.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.PeopleOrderBean;
import com.lc.shuxiangpingshun.fragment.PeopleOrderFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderPresenter;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PeopleOrderPresenter.class)
public class PeopleOrderActivity extends BaseMvpActivity implements PeopleOrderView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * These are sent with the single request in init and are never changed.
     */
    private int page = 1;
    private int pagesize = 10;
    @PresenterVariable
    private PeopleOrderPresenter mPresenter;

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The position of the category whose id equals the index extra. It stays 0 when no id matches.
     */
    private int selectPosition = 0;

    @Override
    public void init() {
        initTitleBar();
        // Only one request is made, and the tabs are built once from its reply.
        mPresenter.setPeopleOrder(this, "", page, pagesize, "");
    }


    private void initTitleBar() {
        titleBar.getTxtTitle().setText("百姓点单");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDataSucceed(PeopleOrderBean peopleOrderBean) {

        // An empty category list leaves the pager and tabs without an adapter or titles.
        if (peopleOrderBean.category.size() > 0) {
            creartFragment(peopleOrderBean);
        }
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
    }

    private void creartFragment(PeopleOrderBean bean) {
        Intent intent = getIntent();
        // index is a category id, not a tab position. It is 0 when the extra is missing.
        int index = intent.getIntExtra("index", 0);
        titles = new String[bean.category.size()];
        for (int i = 0; i < bean.category.size(); i++) {
            titles[i] = bean.category.get(i).title;
            // With category ids 5, 8 and 9 and index 8, selectPosition becomes 1. If several ids
            // matched, the last match would win.
            if (bean.category.get(i).id == index) {
                selectPosition = i;
            }
            fragments.add(PeopleOrderFragment.getInstance(bean.category.get(i).id, bean.category.get(i).picurl, bean.category.get(i).alias));
        }
        CustomFragmentPagerAdapter mAdapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so swiping back to them does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // The scaled size for 26 is converted from pixels to dp before it becomes the tab text
        // size.
        tabLayout.setTextsize(DimensionConvert.px2dip(this, ScaleScreenHelperFactory.getInstance().getSize(26)));
        // titles and fragments are filled in the same order, so tab i shows fragment i.
        tabLayout.setViewPager(viewPager, titles);
        // Tab 0 is already current after binding, so only other positions need a switch.
        if (selectPosition != 0) {
            tabLayout.setCurrentTab(selectPosition);
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_people_order;
    }
}
