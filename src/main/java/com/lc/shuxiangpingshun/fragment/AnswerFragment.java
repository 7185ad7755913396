/*
 * Builds a three-tab answer screen whose content depends on one server reply. init sets up the
 * title bar and asks the presenter for page 1 with a page size of 10. When getDataSucceed arrives,
 * it loads the header image and creates the start, ranking and intro fragments. It then wires
 * those fragments into the ViewPager and the SlidingTabLayout, so the tab strip stays empty until
 * that reply.
 */
package com.lc.shuxiangpingshun.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.adapter.CustomFragmentPagerAdapter;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.answer.AnswerPresenter;
import com.lc.shuxiangpingshun.mvp.answer.AnswerView;
import com.lc.shuxiangpingshun.utils.DimensionConvert;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AnswerPresenter.class)
public class AnswerFragment extends BaseMvpFragment implements AnswerView {
    @PresenterVariable
    private AnswerPresenter mPresenter;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BoundView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BoundView(R.id.view_pager)
    ViewPager viewPager;
    private String[] titles;
    /**
     * page and pagesize are sent once, from init; nothing in this class changes them.
     */
    private int page = 1;
    private int pagesize = 10;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        initTitleBar();
        mPresenter.setAnswer(getContext(), page, pagesize);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // The top view is hidden, and the left image is made invisible rather than gone, so it
        // still takes up its space in the title bar.
        titleBar.getTxtTitle().setText("答题中心");
        titleBar.getTopView().setVisibility(View.GONE);
        titleBar.getImgLeft().setVisibility(View.INVISIBLE);
    }

    /**
     * 获取数据成功
     *
     * @param answerBean
     */
    @Override
    public void getDataSucceed(AnswerBean answerBean) {
        GlideUtils.showNetImage(getContext(), ivTopImg, answerBean.data.goryCont.imgurl, R.mipmap.ic_zhanwei3);
        String url = answerBean.data.content;
        // Titles are matched to fragments by index, so this order must follow the order of the
        // adds below.
        titles = new String[]{"开始答题", "竞赛排名", "活动介绍"};
        fragments.add(new StartAnswerFragment());
        fragments.add(new CompetitionRankingFragment());
        // The reply's content string is handed to the intro tab as its URL, and it is read only
        // when that tab's init runs.
        fragments.add(AvtivityIntroFragment.getInstance(url));
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getContext(), getChildFragmentManager(), fragments);
        // Scales a base size of 30 through the screen helper, then converts that pixel value with
        // px2dip before passing it as the tab text size.
        tabLayout.setTextsize(DimensionConvert.px2dip(getContext(), ScaleScreenHelperFactory.getInstance().getSize(30)));
        // setViewPager reads the pager's adapter, so the adapter is attached first.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
    }

    /**
     * 获取数据失败
     *
     * @param str
     */
    @Override
    public void getDataFail(String str) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }
}
