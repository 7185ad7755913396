/*
 * Shows video collections in a two-column grid, ten per page, with pull-to-refresh, load-more and
 * optional keyword search through the video gather presenter. init sets up the title bar,
 * listeners and adapter, then asks for page 1. Answers land in getDataSucceed, which copies the
 * server's page counts, replaces the list on page 1 and appends later pages. A tap asks for the
 * video's detail, whose answer opens a web page. An instance made through getInstance hides its
 * own title bar, and only one made with the flag "search" reacts to search events.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.VideoGatherBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.videogather.VideoGatherPresenter;
import com.lc.shuxiangpingshun.mvp.videogather.VideoGatherView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 视频荟集
 */
@CreatePresenter(presenter = VideoGatherPresenter.class)
public class VideoFragment extends BaseMvpFragment implements VideoGatherView {
    @PresenterVariable
    private VideoGatherPresenter mPresenter;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    private BaseQuickAdapter<VideoGatherBean.ListBean, BaseViewHolder> adapter;
    //请求页数
    private int page = 1;
    //请求条数
    private int pagesize = 10;
    // 搜索关键字
    private String keyword = "";
    //数据
    private List<VideoGatherBean.ListBean> list;
    //总页数
    private int totalPage;
    /**
     * Read from the arguments in initTitleBar, and null when the fragment is built without
     * arguments. Only the value "search" is checked, in receiveEvent.
     */
    private String flag;

    /**
     * Putting any flag in the arguments also makes initTitleBar hide this fragment's title bar.
     */
    public static VideoFragment getInstance(String flag){
        Bundle bundle = new Bundle();
        bundle.putString("flag",flag);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void init() {
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        initTitleBar();
        setListenter();
        setData();
        // keyword starts empty, so on a new instance this first page-1 request always goes out
        // unfiltered.
        if(TextUtils.isEmpty(keyword)){
            mPresenter.setVideoGather(getContext(),page,pagesize,keyword);
        }
    }
    private void initTitleBar() {
        // With arguments, the title bar is hidden; without them it is shown. Either way the title
        // text is set and the left image and top view are hidden.
        if (getArguments() != null){
            flag = getArguments().getString("flag");
            titleBar.setVisibility(View.GONE);
        }else {
            titleBar.setVisibility(View.VISIBLE);
        }
        titleBar.getTxtTitle().setText("视频荟集");
        titleBar.getImgLeft().setVisibility(View.INVISIBLE);
        titleBar.getTopView().setVisibility(View.GONE);
    }
    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4, nothing is sent, but the indicator below
                // still closes at once.
                if (page < totalPage){
                    page++;
                    // Load-more and refresh keep the keyword, so after a search they page
                    // through the matches.
                    mPresenter.setVideoGather(getContext(),page,pagesize,keyword);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which getDataSucceed treats as a replacement of
                // the list.
                page = 1;
                mPresenter.setVideoGather(getContext(),page,pagesize,keyword);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
         adapter = new BaseQuickAdapter<VideoGatherBean.ListBean, BaseViewHolder>(R.layout.item_video_gather) {
             @Override
             protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                 super.onItemViewHolderCreated(viewHolder, viewType);
                 // Scaling is applied once per holder, when it is created, rather than on each
                 // bind.
                 ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
             }
             @Override
             protected void convert(BaseViewHolder helper, VideoGatherBean.ListBean item) {
                 // Unlike the training list, picurl is passed to the image loader unchanged, with
                 // no host added.
                 GlideUtils.showNetImage(getContext(),helper.getView(R.id.iv_video_cover),item.picurl,R.mipmap.ic_zhanwei5);
                 helper.setText(R.id.tv_title,item.title);
             }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tap only requests the detail by video id. The page opens later in
                    // getDataDetailsSucceed.
                    mPresenter.setVideoDetails(getContext(),String.valueOf(list.get(position).id));
                }
            });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void getDataSucceed(VideoGatherBean bean) {
        // Closes the loading dialog shown before a search request, on every answer.
        Http.getInstance().dismiss();
        if (bean.result == 2){
            setGone();
        }else {
            // The page counts are copied before the list check, so they are updated even when the
            // first page is empty.
            page = bean.page;
            totalPage = bean.total_page;
            if (page == 1){
                // On page 1, an empty list shows the empty layout instead of the grid. list is
                // replaced only when the page has items.
                if (bean.list.size() > 0){
                    list = bean.list;
                    setVISIBLE();
                }else {
                    setGone();
                }
            }else {
                // Later pages are appended to list and leave the grid's visibility as it is.
                list.addAll(bean.list);
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataDetailsSucceed(H5Bean bean) {
        // Opens the detail's conturl in H5Activity with type 4, where TrainingCenterFragment
        // passes 3.
        Intent intent = new Intent(getContext(),H5Activity.class);
        intent.putExtra("url",bean.conturl);
        intent.putExtra("type",4);
        startActivity(intent);
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
        // Also closes the loading dialog, so a failed search request does not leave it open.
        Http.getInstance().dismiss();
    }

    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // 搜索: only the instances made by getInstance("search") follow search events
        if ("search".equals(flag) && !TextUtils.isEmpty(eventBean.search)){
            page = 1;
            // Stored so that later refreshes and load-mores page through the same matches.
            keyword = eventBean.content;
            Http.getInstance().show();
            mPresenter.setVideoGather(getContext(),page,pagesize,eventBean.content);
        }
    }
}
