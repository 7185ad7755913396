/*
 * Lists text entries in a single vertical column, fetched page by page through the presenter, and
 * opens a chosen entry's detail page in H5Activity. init sets up the title bar, the refresh
 * listeners and the adapter, then requests page 1 with an empty keyword. Each response lands in
 * getDataSucceed, which either shows the empty layout or rebuilds or extends the list. The page
 * counter, total page count, list and keyword are shared by the refresh listeners, the event
 * handler and the callbacks. Item taps fetch details only for a logged-in user; otherwise the
 * login screen starts.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.WordageBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.wordage.WordagePresenter;
import com.lc.shuxiangpingshun.mvp.wordage.WordageView;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

@CreatePresenter(presenter = WordagePresenter.class)
public class WordageAssembleActivity extends BaseMvpActivity implements WordageView {
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    /**
     * Created in setData, which init calls before the first request, so it exists by the time
     * getDataSucceed passes it rows.
     */
    private BaseQuickAdapter<WordageBean.ListBean, BaseViewHolder> adapter;

    /**
     * Current page, counted from 1; replaced by the page the server echoes back, and reset to 1 by
     * refresh and by a search event.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Page count from the last non-empty response; zero until then, so load-more does not request
     * anything before the first result.
     */
    private int totalPage;

    @PresenterVariable
    private WordagePresenter mPresenter;

    /**
     * Rows shown so far; the item click handler reads the entry id from this list by position.
     */
    private List<WordageBean.ListBean> list;

    /** The search from event id 6; empty until one arrives, and kept for refresh and load-more. */
    private String keyword = "";

    @Override
    public void onClick(View v) {

    }

    @Override
    public void init() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
        setListenter();
        setData();
        mPresenter.setWordage(WordageAssembleActivity.this,page,pagesize,"");
    }

    //初始化标题栏
    private void initTitleBar() {
        // Hides the title bar's top view, which the video screen leaves visible.
        titleBar.getTopView().setVisibility(View.GONE);
        titleBar.getTxtTitle().setText("文字荟萃");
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
                // Example: with page 1 and totalPage 4 this asks for page 2; when page has reached
                // totalPage, no request is sent and the spinner is simply closed.
                if(page < totalPage){
                    page++;
                    mPresenter.setWordage(WordageAssembleActivity.this,page,pagesize,keyword);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setWordage(WordageAssembleActivity.this,page,pagesize,keyword);
                // The spinner closes right after the request goes out, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        adapter = new BaseQuickAdapter<WordageBean.ListBean, BaseViewHolder>(R.layout.item_wordage_gather) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Called once per newly created row view, not per bind, so scaling is applied once
                // to each view the list recycles.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }
            @Override
            protected void convert(BaseViewHolder holder, WordageBean.ListBean item) {
                holder.setText(R.id.tv_title,item.title);
                // Each row shows the item's title, creation time and introduction text.
                holder.setText(R.id.tv_date,item.creaTime);
                holder.setText(R.id.tv_content,item.introduction);
            }
        };

        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user gets the login screen, and no detail request is made.
                if(MyUils.isLogin()){
                    mPresenter.setDeatils(WordageAssembleActivity.this,String.valueOf(list.get(position).id));
                }else {
                    startVerifyActivity(LoginActivity.class);
                }

            }
        });


    }


    @Override
    public void getDataSucceed(WordageBean body) {
        // A result of 2 swaps in the empty layout and keeps page, totalPage and list as they were.
        if(body.result == 2){
            setGone();
        }else {
            setVISIBLE();
            page = body.page;
            totalPage = body.total_page;
            // Page 1 replaces the held list; later pages append their rows to it, and the list is
            // then passed to the adapter again.
            if(page == 1){
                list = body.list;
            }else {
                list.addAll(body.list);
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String error) {

    }

    @Override
    public void getDataDeatilsSucceed(H5Bean body) {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url",body.conturl);
        // Type 5 marks this as a text detail for H5Activity; the video screen passes 4 in the same
        // extra.
        intent.putExtra("type",5);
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
        return R.layout.activity_wordage_assemble;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the base class's event bus, through which
        // receiveEvent receives the search events.
        return true;
    }

    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // Only event id 6 reloads from page 1 with the event content as keyword, which refresh
        // and load-more then keep.
        if (eventBean.id == 6) {
            page = 1;
            keyword = eventBean.content;
            mPresenter.setWordage(WordageAssembleActivity.this, page, pagesize, keyword);
        }
    }
}
