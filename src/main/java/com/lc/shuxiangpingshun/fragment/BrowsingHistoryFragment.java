/*
 * Shows a paged, three-column grid of history entries for the category passed in through
 * getInstance, loaded through BrowsingHistoryPresenter. Refresh reloads page 1, and load-more asks
 * for the next page while one remains. getDataSucceed either replaces bookList or appends to it,
 * then clears every selection flag. receiveEvent stores the event id in isDelete: while it is 1,
 * taps toggle an item's delete overlay; an event with id 2 for this category sends the selected
 * ids to the presenter, and a successful delete reloads page 1. For any other isDelete value, taps
 * open a details screen.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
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
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryPresenter;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BrowsingHistoryPresenter.class)
public class BrowsingHistoryFragment extends BaseMvpFragment implements BrowsingHistoryView {
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    /**
     * Category read from the arguments. It is sent to the presenter as text, compared with an
     * event's content, and picks the details screen: 1 or 2 open one, and any other value opens
     * nothing.
     */
    private int id;

    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;

    private BaseQuickAdapter<BrowsingHistoryBean.DataBean.ListBean, BaseViewHolder> booksAdapter;

    @PresenterVariable
    BrowsingHistoryPresenter mPresenter;

    /**
     * page is overwritten with the page number the server reports, and totalPage limits load-more;
     * each request asks for 12 entries.
     */
    private int page = 1, pagesize = 12, totalPage;
    String ids = "";
    private List<BrowsingHistoryBean.DataBean.ListBean> bookList = new ArrayList<>();
    /**
     * The id of the last event received; 1 switches taps to toggling selection, and any other
     * value makes taps open details.
     */
    private int isDelete;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_books;
    }

    /**
     * init reads the id back from the arguments, so instances need to be created here.
     */
    public static BrowsingHistoryFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        BrowsingHistoryFragment fragment = new BrowsingHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        id = getArguments().getInt("id");
        mPresenter.setBrowsingHistory(getActivity(), page, pagesize, String.valueOf(id));
        setListener();
        setData();
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 and totalPage 2 no request is sent, but the load-more
                // indicator is still closed below.
                if (page < totalPage) {
                    page++;
                    mPresenter.setBrowsingHistory(getActivity(), page, pagesize, String.valueOf(id));
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setBrowsingHistory(getActivity(), page, pagesize, String.valueOf(id));
                // The indicator is closed at once rather than when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        booksAdapter = new BaseQuickAdapter<BrowsingHistoryBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_history_books) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Scales each item view once, when its holder is made, rather than on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, BrowsingHistoryBean.DataBean.ListBean item) {
                ImageView view = holder.getView(R.id.img_cover);
                GlideUtils.showPartRadiusImage(getActivity(), view, item.coverImgUrl, 10);
                holder.setText(R.id.tv_title, item.name);

               // The overlay follows isSelect, which the click handler flips and getDataSucceed
               // clears.
               if(item.isSelect){
                   holder.setVisible(R.id.rl_delete, true);
               } else {
                   holder.setVisible(R.id.rl_delete, false);
               }
            }
        };
        rv.setAdapter(booksAdapter);
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In selection mode a tap only flips the flag, and the full redraw makes the
                // overlay match it.
                if (isDelete == 1) {
                    if (bookList.get(position).isSelect) {
                        bookList.get(position).isSelect = false;
                    } else {
                        bookList.get(position).isSelect = true;
                    }
                    booksAdapter.notifyDataSetChanged();
                } else {
                    // Both screens receive the item's shId; an id other than 1 or 2 makes the tap
                    // do nothing.
                    if (id == 1){
                        Intent intent = new Intent(getActivity(), BooksDetailsActivity.class);
                        intent.putExtra("shId", bookList.get(position).shId);
                        startActivity(intent);
                    } else if (id == 2) {
                        Intent intent = new Intent(getActivity(), ListenBooksDetailsActivity.class);
                        intent.putExtra("shId", bookList.get(position).shId);
                        startActivity(intent);
                    }

                }


            }
        });
    }

    @Override
    public void getDataSucceed(BrowsingHistoryBean data) {
        // A result of 2 is handled as "no records" and shows the empty layout. The page counters
        // are left as they were, and the list is emptied so a later delete sends no stale ids.
        if (data.result == 2) {
            setGone();
            bookList = new ArrayList<>();
        } else {
            setVISIBLE();
            // Taking page from the reply keeps load-more counting from what the server returned.
            page = data.data.page;
            totalPage = data.data.totalPage;
            // Page 1, after a refresh or a delete, replaces the list; later pages are appended to
            // it.
            if (page == 1) {
                bookList = data.data.list;
            } else {
                bookList.addAll(data.data.list);
                booksAdapter.notifyDataSetChanged();
            }
            // Every flag is cleared after each load, so selections made before a load-more or
            // reload are dropped.
            for (int i = 0; i < bookList.size(); i++) {
                bookList.get(i).isSelect = false;
            }
            booksAdapter.setNewData(bookList);
        }

    }

    @Override
    public void getDeteleDataSucceed(BaseBean data) {
        // Reloads from page 1 so removed entries disappear and totalPage is brought up to date.
        page = 1;
        mPresenter.setBrowsingHistory(getActivity(), page, pagesize, String.valueOf(id));
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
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
    protected void receiveEvent(EventBean data) {
        super.receiveEvent(data);
        // Stored from every event, even one meant for another category, before the content check.
        isDelete = data.id;
        // Deletes only when content equals this fragment's id as text, e.g. id 2 matches "2";
        // other events change only isDelete.
        if (data.content.equals(id + "") && isDelete == 2) {
            // With an empty list nothing is sent and no message is shown.
            if (bookList.size() > 0) {
                ids = "";
                for (int i = 0; i < bookList.size(); i++) {
                    if (bookList.get(i).isSelect) {
                        // Example: selected ids 5 and 9 build "5,9,", and the substring below
                        // drops the last comma to give "5,9".
                        ids = ids + bookList.get(i).id + ",";
                    }
                }
                // With nothing selected, a message is shown and no request is made.
                if (TextUtils.isEmpty(ids)) {
                    UtilToast.show("请选择要删除项");
                } else {
                    mPresenter.setDeteleHistory(getActivity(), ids.substring(0, ids.length() - 1));
                }
            }
        }



    }
}
