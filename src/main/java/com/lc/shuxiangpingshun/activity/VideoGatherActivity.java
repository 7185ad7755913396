/*
 * Shows a two-column grid of video entries, fetched page by page through the presenter, and opens
 * a chosen entry's detail page in H5Activity. init sets up the title bar, the refresh listeners
 * and the adapter, then requests page 1 with an empty keyword. Each response comes back through
 * getDataSucceed, which either shows the empty layout or replaces or extends the list. The page
 * counter, total page count, list and keyword are fields shared by the listeners, the event
 * handler and the callbacks, so a search, a pull to refresh and a load-more all build on the same
 * state.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.VideoGatherBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.videogather.VideoGatherPresenter;
import com.lc.shuxiangpingshun.mvp.videogather.VideoGatherView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

@CreatePresenter(presenter = VideoGatherPresenter.class)
public class VideoGatherActivity extends BaseMvpActivity implements VideoGatherView {

    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;

    /**
     * Created in setData, which init calls before the first request, so the adapter already exists
     * when getDataSucceed hands it rows.
     */
    private BaseQuickAdapter<VideoGatherBean.ListBean, BaseViewHolder> adapter;

    /**
     * Current page, counted from 1; overwritten by the page the server reports in getDataSucceed,
     * and reset to 1 by refresh and by a search event.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Page count from the last non-empty response; it stays zero until then, so load-more sends
     * nothing before the first result arrives.
     */
    private int totalPage;

    @PresenterVariable
    private VideoGatherPresenter mPresenter;

    /**
     * Rows shown so far: replaced on page 1 and appended to on later pages; item clicks look up
     * the entry id by adapter position in this list.
     */
    private List<VideoGatherBean.ListBean> list;

    /** The search from event id 5; empty until one arrives, and kept for refresh and load-more. */
    private String keyword = "";

    private String flag;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void init() {

        GridLayoutManager manager = new GridLayoutManager(this,2);
        rv.setLayoutManager(manager);
        initTitleBar();
        setListenter();
        setData();
        mPresenter.setVideoGather(VideoGatherActivity.this, page, pagesize,"");
    }

    //初始化标题栏
    private void initTitleBar() {
        titleBar.getTxtTitle().setText("视频荟萃");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 3 this requests page 3; once page equals
                // totalPage nothing is sent and the load-more spinner is just closed.
                if(page < totalPage){
                    page++;
                    mPresenter.setVideoGather(VideoGatherActivity.this, page, pagesize, keyword);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setVideoGather(VideoGatherActivity.this, page, pagesize, keyword);
                // The spinner is closed as soon as the request is sent, not when the response
                // arrives.
                refreshLayout.finishRefresh();

            }
        });

    }

    private void setData() {
        adapter = new BaseQuickAdapter<VideoGatherBean.ListBean, BaseViewHolder>(R.layout.item_video) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Runs once for each newly created item view rather than on every bind, so each
                // recycled row is scaled a single time.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }
            @Override
            protected void convert(BaseViewHolder holder, VideoGatherBean.ListBean item) {
                GlideUtils.showNetImage(getContext(), holder.getView(R.id.iv_video_cover),item.picurl, R.mipmap.ic_zhanwei5);
                holder.setText(R.id.tv_title,item.title);
            }
        };

        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login no detail request is sent, and the login screen opens instead.
                if(MyUils.isLogin()){
                    mPresenter.setVideoDetails(VideoGatherActivity.this, String.valueOf(list.get(position).id));
                }else {
                    startVerifyActivity(LoginActivity.class);
                }

            }
        });
    }


    @Override
    public void getDataSucceed(VideoGatherBean body) {
        // A result of 2 shows the empty layout and leaves page, totalPage and list unchanged.
        if(body.result == 2){
            setGone();
        }else {
            setVISIBLE();
            page = body.page;
            totalPage = body.total_page;
            // Page 1 (first load, refresh or search) replaces the list; any later page appends to
            // the list already held, and that grown list is handed to the adapter again.
            if(page == 1){
                list = body.list;
            }else {
                list.addAll(body.list);
            }
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFail(String error) {

    }

    @Override
    public void getDataDetailsSucceed(H5Bean body) {
        Intent intent = new Intent(VideoGatherActivity.this,H5Activity.class);
        intent.putExtra("url",body.conturl);
        // Type 4 marks this as a video detail for H5Activity; the text collection screen passes 5
        // in the same extra.
        intent.putExtra("type",4);
        startActivity(intent);
    }

    //有数据
    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    //没数据
    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_gather;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the base class's event bus, which is how
        // receiveEvent gets the search events.
        return true;
    }

    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // Only event id 5 reloads from page 1 with the event content as keyword, which refresh
        // and load-more then keep.
        if (eventBean.id == 5) {
            page = 1;
            keyword = eventBean.content;
            mPresenter.setVideoGather(VideoGatherActivity.this, page, pagesize, keyword);
        }
    }
}
