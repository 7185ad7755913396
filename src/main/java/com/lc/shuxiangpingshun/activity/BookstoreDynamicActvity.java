/*
 * Shows bookstore news as swipeable tabs, one per category returned by the server. init sets up
 * the title bar and asks the presenter for the first page of data. The presenter then calls back
 * getDataSucceed, which builds a fragment and a tab title for each category and binds them to the
 * pager and tab strip. Tab building therefore waits on that callback, and an optional "index"
 * intent extra picks the starting tab once the tabs exist.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.BookstoreDynamicBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.fragment.BookstoreDynamicFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.bookstoredynamic.BookstoreDynamicPresenter;
import com.lc.shuxiangpingshun.mvp.bookstoredynamic.BookstoreDynamicView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BookstoreDynamicPresenter.class)
public class BookstoreDynamicActvity extends BaseMvpActivity implements BookstoreDynamicView {
    @PresenterVariable
    private BookstoreDynamicPresenter mPresenter;
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page 1 with 10 items per page is the only request this class makes, and nothing in this
     * class changes these values.
     */
    private int page = 1;
    private int pagesize = 10;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void init() {
        initTitleBar();
        mPresenter.setBookstoreDynamic(this, page, pagesize,"","");
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("书屋动态");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void getDataSucceed(BookstoreDynamicBean bean) {
        creartFragment(bean);
    }

    private void creartFragment(BookstoreDynamicBean bean) {
        // Titles and fragments are filled in the same loop, so tab i's label always matches page
        // i's fragment.
        titles = new String[bean.category.size()];
        for (int i = 0; i < bean.category.size(); i++) {
            titles[i] = bean.category.get(i).title;
            fragments.add(BookstoreDynamicFragment.getInstance(bean.category.get(i).id,bean.category.get(i).picurl,bean.category.get(i).alias,""));
        }
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The design size 26 is scaled to the current screen in pixels and then converted to dp,
        // the unit the tab layout takes.
        tabLayout.setTextsize(DimensionConvert.px2dip(BookstoreDynamicActvity.this, ScaleScreenHelperFactory.getInstance().getSize(26)));
        tabLayout.setViewPager(viewPager, titles);
        // Zero is both the default and the first tab, which the strip already shows, so only a
        // nonzero index needs a call.
        if (getIntent().getIntExtra("index", 0) != 0) {
            tabLayout.setCurrentTab(getIntent().getIntExtra("index", 0));
        }
    }

    @Override
    public void getDataDetaisSucceed(H5Bean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected int getContentView() {
        return R.layout.actvity_bookstore_dynamic;
    }
}
