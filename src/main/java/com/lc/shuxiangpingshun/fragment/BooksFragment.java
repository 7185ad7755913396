/*
 * Shows a three-column grid of placeholder book titles. init sets the grid layout and installs the
 * refresh and load-more handlers. It then fills the grid from TestDataUtils through a
 * BaseQuickAdapter that writes each string into tv_title.
 */
package com.lc.shuxiangpingshun.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.books.BooksPresenter;
import com.lc.shuxiangpingshun.utils.TestDataUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

/**
 * 书香版询
 */
@CreatePresenter(presenter = BooksPresenter.class)
public class BooksFragment extends BaseMvpFragment {
    @PresenterVariable
    BooksPresenter mPresenter;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private int page = 1;
    private int pagesize = 1;
    private int totalPage;
    private List<BooksBean.ListBean.BookListBean> bookList;
    private BaseQuickAdapter<BooksBean.ListBean.BookListBean, BaseViewHolder> booksAdapter;
    private int id;
    private String code = "";
    private String keyword = "";

    /**
     * 使用绑定Key进行数据存储
     *
     * @return
     */
    public static BooksFragment getInstance(int id, String keyword) {
        Bundle args = new Bundle();
        args.putInt("type", id);
        args.putString("keyword", keyword);
        BooksFragment fragment = new BooksFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        // Three spans per row, so a list of seven titles fills two full rows and one cell of a
        // third.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));//创建布局管理

        setListener();
        setData();
    }

    /**
     * 下拉刷新
     */
    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void setData() {
        // The adapter receives this list when it is constructed, so the grid shows it as soon as
        // the adapter is set, with no network call.
        List<String> list = TestDataUtils.getTestData();
        //添加数据
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_books,list) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder baseViewHolder, int i) {
                super.onItemViewHolderCreated(baseViewHolder, i);
                // Runs once per new view holder rather than in convert, so each recycled item view
                // goes through the screen-scale helper only once.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) baseViewHolder.itemView);
            }
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                // Each string becomes the title of one cell; the other views in item_books keep
                // their layout defaults.
                holder.setText(R.id.tv_title,s);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_books;
    }
}
