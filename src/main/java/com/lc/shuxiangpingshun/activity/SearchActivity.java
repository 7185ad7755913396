/*
 * Hosts a search screen made of a text field and a tabbed pager of result fragments, whose tabs
 * come from the presenter. init asks SearchPresenter for the tab list. The answer arrives in
 * getDataSucceed, which builds the fragments and links the pager to the tab strip. The query never
 * goes to the fragments directly. It is broadcast on the default EventBus as an EventBean holding
 * the text and a page index, when the tabs load, when the page changes and when the search button
 * is tapped.
 */
package com.lc.shuxiangpingshun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.SearchTabBean;
import com.lc.shuxiangpingshun.fragment.BooksFragment;
import com.lc.shuxiangpingshun.fragment.BookstoreDynamicFragment;
import com.lc.shuxiangpingshun.fragment.PeopleOrderFragment;
import com.lc.shuxiangpingshun.fragment.ResourceVideoFragment;
import com.lc.shuxiangpingshun.fragment.SearchBooksFragment;
import com.lc.shuxiangpingshun.fragment.SearchListenerBooksFragment;
import com.lc.shuxiangpingshun.fragment.TrainingCenterFragment;
import com.lc.shuxiangpingshun.fragment.VideoFragment;
import com.lc.shuxiangpingshun.fragment.WordageFragment;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.search.SearchPresenter;
import com.lc.shuxiangpingshun.mvp.search.SearchView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = SearchPresenter.class)
public class SearchActivity extends BaseMvpActivity implements SearchView {
    /**
     * Tab captions, one per statestr entry, filled in creartFragment and handed to the tab strip.
     */
    private String[] titles;
    /**
     * Pager pages in tab order; the adapter receives this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BoundView(isClick = true, value = R.id.iv_left_back)
    ImageView iv_left_back;
    @BoundView(isClick = true, value = R.id.iv_search)
    ImageView iv_search;
    @PresenterVariable
    SearchPresenter mPresenter;
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    @BoundView(R.id.et_content)
    EditText et_content;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    private BooksFragment booksFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideKeyboard();
    }

    @Override
    public void init() {
        // Starts the tab request, whose result comes back through getDataSucceed or getDataFail on
        // this view.
        mPresenter.setSearchTab(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_search:
                String search = et_content.getText().toString();
                // An empty field posts nothing and only shows a toast; otherwise the event carries
                // the index of the page currently on screen.
                if (!TextUtils.isEmpty(search)) {
                    EventBean eventBean = new EventBean(search, viewPager.getCurrentItem());
                    // The same "search" tag is set on every event this class posts, here, in
                    // creartFragment and in onPageSelected.
                    eventBean.search = "search";
                    EventBus.getDefault().post(eventBean);
                    hideKeyboard();
                }else {
                    UtilToast.show("请输入搜索内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the pages once tab data arrives, after first posting the current text with index 0,
     * the first page. It needs at least two statestr entries, because entries 0 and 1 supply the
     * ids for the first two pages and get(1) throws IndexOutOfBoundsException on a shorter list.
     */
    private void creartFragment(final SearchTabBean dataBean) {
        String search = et_content.getText().toString();
        EventBean eventBean = new EventBean(search, 0);
        eventBean.search = "search";
        EventBus.getDefault().post(eventBean);
        hideKeyboard();
        titles = new String[dataBean.data.statestr.size()];
        for (int i = 0; i < dataBean.data.statestr.size(); i++) {
            titles[i] = dataBean.data.statestr.get(i).name;
        }
        SearchListenerBooksFragment listenerBooksFragment = new SearchListenerBooksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", dataBean.data.statestr.get(1).id);
        listenerBooksFragment.setArguments(bundle);
        // This order fixes the index an EventBean carries: 0 is SearchBooksFragment, 1 the
        // listener fragment, and so on up to 7 for PeopleOrderFragment.
        fragments.add(SearchBooksFragment.getInstance(dataBean.data.statestr.get(0).id,""));
        fragments.add(listenerBooksFragment);
        fragments.add(ResourceVideoFragment.getInstance(""));
        fragments.add(BookstoreDynamicFragment.getInstance(0, "", "", ""));
        fragments.add(TrainingCenterFragment.getInstance(0));
        fragments.add(VideoFragment.getInstance("search"));
        fragments.add(WordageFragment.getInstance("search"));
        fragments.add(PeopleOrderFragment.getInstance(0, "", ""));

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        // Size 28 is scaled for the screen by ScaleScreenHelperFactory, then converted from pixels
        // to dip before it reaches setTextsize.
        tabLayout.setTextsize(DimensionConvert.px2dip(this, ScaleScreenHelperFactory.getInstance().getSize(28)));
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch rebroadcasts the current text with the new position, and unlike
                // the search button it does so even when the text is empty.
                String search = et_content.getText().toString();
                EventBean eventBean = new EventBean(search, position);
                eventBean.search = "search";
                EventBus.getDefault().post(eventBean);
                hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void getDataSucceed(SearchTabBean dataBean) {
        creartFragment(dataBean);
    }

    @Override
    public void getDataFail(String msg) {

    }
}
