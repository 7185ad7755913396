/*
 * Shows picture-book search results as a three-column grid, pages through BooksPresenter.setBooks,
 * and opens a tapped book's detail screen. getInstance packs an id and a starting keyword into the
 * arguments. init reads them and loads page 1 at once only when that keyword is empty; otherwise
 * it waits for a search event. Refresh, load-more and search events all share the page, totalPage
 * and keyword fields. getDataBooksSucceed either replaces bookList on page 1 or appends later
 * pages to it, and the id chosen at creation decides which detail activity a tap opens.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.books.BooksPresenter;
import com.lc.shuxiangpingshun.mvp.books.BooksView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 绘本搜索fragment
 */
@CreatePresenter(presenter = {BooksPresenter.class})
public class SearchBooksFragment extends BaseMvpFragment implements BooksView {
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    @PresenterVariable
    BooksPresenter mPresenter;

    // Page count from the last reply. It is 0 until the first reply, so a load-more before then
    // sends nothing.
    private int totalPage;
    // Read from the arguments. A value of 1 makes a tap open BooksDetailsActivity; any other value
    // opens ListenBooksDetailsActivity.
    private int id;
    private int page = 1;
    private int pagesize = 10;
    private String code = "";
    // Holds the last search term, so refresh and load-more repeat the current search.
    private String keyword = "";

    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder> booksAdapter;
    // The click handler reads rows from this list by position, so it has to match what the adapter
    // shows.
    private List<BooksBean.ListBean.BookListBean> bookList;

    // Stores both the id and the starting keyword in the arguments; init reads them back under the
    // same keys.
    public static SearchBooksFragment getInstance(int id, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("keyword", keyWord);
        SearchBooksFragment fragment = new SearchBooksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        setListener();
        setData();
        // getArguments() is used without a null check, so the fragment has to be built through
        // getInstance or given a bundle with these keys.
        id = getArguments().getInt("id");
        keyword = getArguments().getString("keyword");
        // An empty or missing keyword loads the first page right away. A non-empty one sends
        // nothing here, and the grid stays empty until a refresh or a search event.
        if (TextUtils.isEmpty(keyword)) {
            mPresenter.setBooks(getActivity(), page, pagesize, "", keyword);
        }
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 1, page becomes 2 and that page is requested.
                // A further load-more sends nothing.
                if (page < totalPage) {
                    page++;

                    mPresenter.setBooks(getActivity(), page, pagesize, "",keyword);
                }
                // The footer closes at once instead of waiting for getDataBooksSucceed.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getDataBooksSucceed replace bookList rather than append.
                page = 1;
                mPresenter.setBooks(getActivity(), page, pagesize, "",keyword);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {

        booksAdapter = new BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder>(R.layout.item_books) {
            @Override
            protected void convert(BaseViewHolder helper, BooksBean.ListBean.BookListBean item) {
                ImageView view = helper.getView(R.id.img_cover);
                GlideUtils.showPartRadiusImage(getContext(), view, item.coverImgUrl, 10);

                helper.setText(R.id.tv_title, item.name);

            }

            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);

                // Scaling runs once per created row view, not on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }
        };
        rv.setAdapter(booksAdapter);
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches pass the same shId; only the target activity differs.
                if (id == 1) {
                    Intent intent = new Intent(getContext(), BooksDetailsActivity.class);
                    intent.putExtra("shId", bookList.get(position).shId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ListenBooksDetailsActivity.class);
                    intent.putExtra("shId", bookList.get(position).shId);
                    startActivity(intent);


                }


            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_books;
    }

    @Override
    public void getDataBooksSucceed(BooksBean bean) {
        Http.getInstance().dismiss();
        // A result of 2 shows the empty layout and leaves page, totalPage and bookList as they
        // were.
        if (bean.result == 2) {
            setGone();
        } else {
            // Page numbers come from the reply. Example: a reply with page 1 and totalPage 3
            // replaces bookList, and replies for pages 2 and 3 append to it.
            page = bean.list.page;
            totalPage = bean.list.totalPage;

            if (page == 1) {
                // Emptiness is checked only on page 1. An empty first page shows the empty layout
                // and hands the adapter that empty list, while an empty later page just appends
                // nothing.
                if (bean.list.bookList.size() > 0) {
                    setVISIBLE();
                    bookList = bean.list.bookList;
                } else {
                    setGone();
                }
            } else {
                bookList.addAll(bean.list.bookList);
                booksAdapter.notifyDataSetChanged();
            }
            // Both branches end here, so the adapter is reset to the whole accumulated list.
            booksAdapter.setNewData(bookList);
        }
    }

    // Shows the grid and hides the empty layout; setGone below does the reverse.
    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

    }

    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);

    }

    @Override
    public void getDataFail(String message) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        UtilToast.show(message);
        Http.getInstance().dismiss();

    }

    @Override
    public void getDataClassifySucceed(BooksClassifyBean bean) {

    }

    @Override
    public void getListenClassifySucceed(ListerBooksClassifyBean bean) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment in to event delivery through receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only events with a non-empty search field trigger a search. The term is saved in keyword
        // before the request, so later refresh and load-more repeat it, and the request itself is
        // sent with that same event.content.
        if (!TextUtils.isEmpty(event.search)){
            keyword = event.content;
            page=1;
            Http.getInstance().show();
            mPresenter.setBooks(getActivity(), page, pagesize, "",event.content);

        }
    }
}
