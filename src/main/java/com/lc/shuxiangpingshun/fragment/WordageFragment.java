/*
 * Shows a paged list of text entries fetched through WordagePresenter, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. Tapping a row asks the presenter for that entry's details,
 * and the reply opens H5Activity with the returned url. Replies arrive in getDataSucceed: page 1
 * replaces the list, later pages append to it, and the view switches between the list and an empty
 * placeholder. The fields page, totalPage and keyword are shared by the initial load, the refresh
 * listener and EventBus search events, so each of them requests with the current keyword.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.WordageBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.wordage.WordagePresenter;
import com.lc.shuxiangpingshun.mvp.wordage.WordageView;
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
 * 文字荟萃
 */
@CreatePresenter(presenter = {WordagePresenter.class})
public class WordageFragment extends BaseMvpFragment implements WordageView {

    @PresenterVariable
    private WordagePresenter mPresenter;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout; // 刷新控件
    @BoundView(R.id.rv)
    RecyclerView rv; // 列表
    private BaseQuickAdapter<WordageBean.ListBean, BaseViewHolder> adapter;

    private List<WordageBean.ListBean> list;

    @BoundView(R.id.layout_empty)
    LinearLayout llNoData; // 无数据提示

    // Page numbers start at 1; totalPage stays 0 until the first reply, so load-more does nothing
    // before then.
    private int page = 1;
    private int totalPage;
    private int pagesize = 10;
    private String keyword = ""; // 搜索内容

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wordage;
    }

    // Arguments are always set here, even for a null flag, so such instances hide their title bar;
    // only the flag "search" lets them follow search events.
    public static WordageFragment getInstance(String flag) {
        // 创建Bundle
        Bundle data = new Bundle();
        data.putString("flag", flag);
        WordageFragment fragment = new WordageFragment();
        // 把参数设置给Fragment
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initTitleBar();// 初始标题栏
        setListenter();// 加载更多刷新
        setData();

        // On first start the keyword is still empty, so this requests page 1 of all entries; a
        // keyword already set skips the initial load.
        if (TextUtils.isEmpty(keyword))
            mPresenter.setWordage(getContext(), page, pagesize, keyword);
    }

    private void initTitleBar() {
        if (getArguments() != null) {
            titleBar.setVisibility(View.GONE);

        } else {
            titleBar.setVisibility(View.VISIBLE);

        }

        titleBar.getTxtTitle().setText("文字荟萃");
        titleBar.getImgLeft().setVisibility(View.INVISIBLE);
        titleBar.getTopView().setVisibility(View.GONE);
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only asks for another page while the server says more exist; for example, with
                // total_page 3, two load-more swipes fetch pages 2 and 3 and a third does nothing.
                if (page < totalPage) {
                    page++;
                    // Paging and refresh keep the keyword, so a search pages through its matches.
                    mPresenter.setWordage(getContext(), page, pagesize, keyword);
                }
                // The spinner is stopped right away, not when the reply arrives, and also when no
                // request was sent.
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getDataSucceed replace the list instead of appending.
                page = 1;
                mPresenter.setWordage(getContext(), page, pagesize, keyword);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        adapter = new BaseQuickAdapter<WordageBean.ListBean, BaseViewHolder>(R.layout.item_wordage_gather) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Scales each row's view once when its holder is made, not on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, WordageBean.ListBean item) {
                holder.setText(R.id.tv_title, item.title);
                holder.setText(R.id.tv_date, item.creaTime);
                holder.setText(R.id.tv_content, item.introduction);


            }
        };

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions index the same list handed to the adapter by setNewData, so the row
                // and the entry id match.
                mPresenter.setDeatils(getContext(), String.valueOf(list.get(position).id));
            }

        });
    }

    @Override
    public void getDataSucceed(WordageBean bean) {
        // Dismisses the dialog shown for search requests; it runs on every successful reply.
        Http.getInstance().dismiss();

        // A result of 2 shows the empty view and leaves page, totalPage and the list unchanged.
        if (bean.result == 2) {
            setGone();
        } else {

            // The server's page and total_page drive the load-more check in the refresh listener.
            page = bean.page;
            totalPage = bean.total_page;
            if (page == 1) {
                if (bean.list.size() > 0) {
                    setVISIBLE();
                    list = bean.list;
                } else {
                    setGone();
                }
            } else {
                // Later pages are appended to the existing list, so earlier rows stay and the
                // adapter keeps the same list instance.
                list.addAll(bean.list);
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(list);
        }


    }

    @Override
    public void getDataDeatilsSucceed(H5Bean bean) {
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", bean.conturl);
        intent.putExtra("type", 5);// 5 文字荟萃
        startActivity(intent);
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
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
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only the instances made by getInstance("search") follow search events; the event's
        // search field gates the request and the keyword itself is read from content.
        if (getArguments() != null && "search".equals(getArguments().getString("flag"))
                && !TextUtils.isEmpty(event.search)) {
            // A new search starts again from page 1 so its reply replaces the old results.
            page = 1;
            keyword = event.content;

            // This dialog is closed by getDataSucceed or getDataFail when the request ends.
            Http.getInstance().show();

            mPresenter.setWordage(getContext(), page, pagesize, keyword);
        }
    }


}
