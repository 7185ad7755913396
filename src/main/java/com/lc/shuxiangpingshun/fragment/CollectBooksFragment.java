/*
 * Shows a paged grid of collected items, three per row, for the category id passed to getInstance.
 * init reads that id and asks MyCollectPresenter for page 1, and the presenter answers through
 * getDataSucceed or getDataFail. Pull-to-refresh goes back to page 1, and load-more asks for the
 * next page while page is below totalPage. The fields page, totalPage and bookList hold the paging
 * state that these callbacks share. A tap opens a detail screen, and the id decides which one.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.ListenBooksDetailsActivity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectPresenter;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

@CreatePresenter(presenter = {MyCollectPresenter.class})
public class CollectBooksFragment extends BaseMvpFragment implements MyCollectView {
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;

    // The adapter shows the rows in bookList, and a tap looks up the item's shId in bookList, so
    // the two must hold the same rows.
    private BaseQuickAdapter<CollectBooksBean.DataBean.ListBean, BaseViewHolder> booksAdapter;
    private List<CollectBooksBean.DataBean.ListBean> bookList;
    // page is the page to request next; after each success it is overwritten with the page the
    // server reports.
    private int page = 1;
    private int pagesize = 12;
    // totalPage stays 0 until the first success, so any load-more before then sends no request.
    private int totalPage;
    @PresenterVariable
    MyCollectPresenter mPresenter;
    // id is sent as a string category in every request and also picks the detail screen when an
    // item is tapped.
    private int id;

    // The id is stored in the arguments Bundle rather than a field, so Android restores it when it
    // re-creates the fragment.
    public static CollectBooksFragment getInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        CollectBooksFragment fragment = new CollectBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        id = getArguments().getInt("id");
        mPresenter.setMyCollect(getActivity(), page, pagesize, id + "");
        setListener();
        setData();

    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 no request is sent, and the footer is only
                // closed.
                if (page < totalPage) {
                    page++;
                    mPresenter.setMyCollect(getActivity(), page, pagesize, id + "");
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setMyCollect(getActivity(), page, pagesize, id + "");
                // The refresh animation is closed at once and does not wait for the response.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        booksAdapter = new BaseQuickAdapter<CollectBooksBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_books) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // The screen-scale helper runs once per new item view, when its holder is created,
                // not on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder viewHolder, CollectBooksBean.DataBean.ListBean listBean) {
                ImageView imgCover = viewHolder.getView(R.id.img_cover);
                GlideUtils.showPartRadiusImage(getActivity(), imgCover, listBean.coverImgUrl, 10);
                viewHolder.setText(R.id.tv_title, listBean.name);
            }
        };
        rv.setAdapter(booksAdapter);
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //图书
                if (id==1){

                    Intent intent = new Intent(getActivity(), BooksDetailsActivity.class);
                    intent.putExtra("shId", bookList.get(position).shId);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), ListenBooksDetailsActivity.class);
                    intent.putExtra("shId", bookList.get(position).shId);
                    startActivity(intent);
                }

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_books;
    }

    @Override
    public void getDataSucceed(CollectBooksBean bean) {
        // result 2 shows the empty layout and leaves page, totalPage and the list unchanged; any
        // other result is treated as data.
        if (bean.result == 2) {
            setGone();
        } else {
            setVISIBLE();
            // The server's page number becomes the current page, so the next load-more counts on
            // from it.
            page = bean.data.page;
            totalPage = bean.data.totalPage;
            if (page == 1) {
                // Page 1 replaces the list, so a refresh drops rows loaded from earlier pages.
                bookList = bean.data.list;

            } else {
                // Later pages are added to the end; for example, page 2 with 12 per page gives 24
                // rows.
                bookList.addAll(bean.data.list);
                booksAdapter.notifyDataSetChanged();
            }
            // Gives bookList to the adapter, so the grid and the click handler read the same list.
            booksAdapter.setNewData(bookList);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        UtilToast.show(msg);
    }

    // Shows the grid and hides the empty view; setGone does the opposite.
    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }
}
