/*
 * Shows listen-book search results in a three-column grid, pages through
 * BooksPresenter.setListenBooks, and opens a detail screen on tap. init only sets up the grid, the
 * listeners and the id argument; requests start from pull-to-refresh or a search event. All
 * requests share the page, totalPage and keyword fields. getDataBooksSucceed replaces bookList for
 * page 1 and appends later pages, and getDataFail steps back a failed load-more.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
 听书搜索fragment
 */
@CreatePresenter(presenter = {BooksPresenter.class}) 
public class SearchListenerBooksFragment extends BaseMvpFragment implements BooksView {
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
   
    // Current page, counted from 1, overwritten by each successful reply.
    private int page = 1;
    private int pagesize = 10;
    // Read from the arguments in init. A value of 6 makes a tap open BooksDetailsActivity; any
    // other value opens ListenBooksDetailsActivity.
    private int id ;
    private String code = "";
    // Starts empty, so a refresh before any search sends an empty keyword.
    private String keyword = "";
    @PresenterVariable
    BooksPresenter mPresenter;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder> booksAdapter;
    // The click handler reads rows from this list by position, so it has to match what the adapter
    // shows.
    private List<BooksBean.ListBean.BookListBean> bookList;

    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        setListener();
        setData();
        // There is no factory method here, so whoever creates the fragment has to set a bundle
        // holding "id". Without a bundle, getArguments() returns null and this line throws.
        id = getArguments().getInt("id");
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 0, before any reply, 1 < 0 fails and nothing is sent.
                // With totalPage 3 and page 1, page 2 is requested.
                if (page < totalPage) {
                    page++;
                    Log.i("===","3");
                    mPresenter.setListenBooks(getActivity(),page, pagesize,"",keyword);
                }
                // The footer closes immediately; the reply is handled later in
                // getDataBooksSucceed.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace bookList instead of appending to it.
                page = 1;
                Log.i("===","4");
                mPresenter.setListenBooks(getActivity(),page,pagesize,"",keyword);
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

                helper.setText(R.id.tv_title,item.name);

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
                if (id==6){
                    Intent intent = new Intent(getContext(), BooksDetailsActivity.class);
                    intent.putExtra("shId",bookList.get(position).shId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), ListenBooksDetailsActivity.class);
                    intent.putExtra("shId",bookList.get(position).shId);
                    startActivity(intent);


                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_books;
    }


    @Override
    public void getDataBooksSucceed(BooksBean bean) {
        Http.getInstance().dismiss();
        // A result of 2 shows the empty layout and leaves page, totalPage and bookList as they
        // were.
        if (bean.result==2){
            setGone();
        } else {
            Log.i("===","1");
            // Page numbers come from the reply. Example: a reply with page 2 and totalPage 3
            // appends its books, and the next load-more then asks for page 3.
            page = bean.list.page;
            totalPage = bean.list.totalPage;

            if (page ==1){
               // Only a first page is checked for emptiness. An empty one shows the empty layout,
               // and the adapter then gets that empty list.
               if (bean.list.bookList.size()>0){
                   setVISIBLE();
                   bookList = bean.list.bookList;
               }else {
                   setGone();
               }
            }else {
                bookList.addAll(bean.list.bookList);
                booksAdapter.notifyDataSetChanged();
            }
            // Both branches end here, so the adapter is reset to the whole accumulated list.
            booksAdapter.setNewData(bookList);
        }
    }

    @Override
    public void getDataFail(String message) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        Http.getInstance().dismiss();
        UtilToast.show(message);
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
        // Only events with a non-empty search field restart the list at page 1 with the new term.
        // Unlike a refresh, this replaces the keyword before asking.
        if (!TextUtils.isEmpty(event.search)){

           keyword = event.content;
            page=1;
            mPresenter.setListenBooks(getActivity(), page, pagesize, "",keyword);

        }
        Log.i("===","2");
    }
    // Page count from the last reply, which onLoadMore compares against. It is 0 until the first
    // reply.
    private int totalPage;

    // Shows the grid and hides the empty layout; setGone below does the reverse.
    private void setVISIBLE(){
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

    }

    private void setGone(){
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);

    }
}
