/*
 * Lists bookstore news items for one category, with paging, pull-to-refresh and keyword search.
 * getInstance supplies the category id, the header image and the header title. onResume loads page
 * 1, search events arrive through receiveEvent, and every reply lands in getDataSucceed, which
 * replaces the list on page 1 and appends to it otherwise. Tapping an item requests its details
 * when the user is logged in, and getDataDetaisSucceed opens H5Activity with the returned URL.
 * page, totalPage, keyword and list are shared by all these paths, so each request sets page
 * before calling the presenter.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.BookstoreDynamicBean;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.bookstoredynamic.BookstoreDynamicPresenter;
import com.lc.shuxiangpingshun.mvp.bookstoredynamic.BookstoreDynamicView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

@CreatePresenter(presenter = BookstoreDynamicPresenter.class)
public class BookstoreDynamicFragment extends BaseMvpFragment implements BookstoreDynamicView {
    @PresenterVariable
    private BookstoreDynamicPresenter mPresenter;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BoundView(R.id.rl_top)
    RelativeLayout rlTop;
    @BoundView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    private BaseQuickAdapter<BookstoreDynamicBean.ListBean, BaseViewHolder> adapter;
    /**
     * Holds the rows shown by the adapter: a page 1 reply replaces it, later pages extend it, and
     * the click handler indexes into it. It stays null until a page 1 reply with rows arrives.
     */
    private List<BookstoreDynamicBean.ListBean> list;
    private int page = 1;
    private int pagesize = 10;
    /**
     * Copied from each reply's total_page, and it bounds load-more.
     */
    private int totalPage;
    /**
     * Empty until a search event sets it. Refresh and load-more send it, and onResume reloads only
     * while it is empty.
     */
    private String keyword = "";
    private String picurl;
    private String alias;
    /**
     * A value of 0 hides the header block; the value is also sent, as a string, as the category
     * filter.
     */
    private int cid;

    public static BookstoreDynamicFragment getInstance(int cid, String picurl, String alias, String keyword) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putString("picurl", picurl);
        args.putString("alias", alias);
        BookstoreDynamicFragment fragment = new BookstoreDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reads back the values that getInstance stored.
        cid = getArguments().getInt("cid");
        picurl = getArguments().getString("picurl");
        alias = getArguments().getString("alias");
        if (cid == 0) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
        }
        // Draws the image with a corner radius of 10. The header image and title are set even when
        // cid is 0 and the block is hidden.
        GlideUtils.showRadiusImage(getContext(), ivTopImg, picurl, 10);
        tvTopTitle.setText(alias);
        // The adapter exists before the listeners can fire; the data itself is first requested
        // from onResume.
        setData();
        setListenter();
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // totalPage is 0 until the first answer arrives, so load-more asks for nothing
                // before then.
                if (page < totalPage) {
                    page++;
                    mPresenter.setBookstoreDynamic(getContext(), page, pagesize, String.valueOf(cid), keyword);
                }
                // finishLoadMore runs at once rather than when the reply arrives, and it also runs
                // when no page is left to load.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 so the reply replaces the list. keyword is kept, so refreshing
                // after a search refreshes the search results.
                page = 1;
                mPresenter.setBookstoreDynamic(getContext(), page, pagesize, String.valueOf(cid), keyword);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        adapter = new BaseQuickAdapter<BookstoreDynamicBean.ListBean, BaseViewHolder>(R.layout.item_bookstore_dynamic) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder baseViewHolder, int i) {
                super.onItemViewHolderCreated(baseViewHolder, i);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) baseViewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, BookstoreDynamicBean.ListBean listBean) {
                // Each row shows an image, title, time and reading count; appending "" turns
                // reading into text for setText.
                GlideUtils.showNetImage(getContext(), holder.getView(R.id.img), listBean.picurl, R.mipmap.ic_zhanwei5);
                holder.setText(R.id.tv_title, listBean.title);
                holder.setText(R.id.tv_time, listBean.creaTime);
                holder.setText(R.id.tv_look_number, listBean.reading + "");
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users are sent to LoginActivity. Logged-in users trigger a details
                // request for the row's id, which is answered through getDataDetaisSucceed.
                if (MyUils.isLogin()) {
                    // Reads the row from list, whose positions match the adapter because
                    // setNewData(list) is called with this same list after every reply.
                    mPresenter.setDetails(getContext(), String.valueOf(list.get(position).id));
                } else {
                    startVerifyActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded only when no search keyword is set, so coming back to this screen
        // does not overwrite search results. It asks for page 1, so rows are not added twice.
        if (TextUtils.isEmpty(keyword)) {
            page = 1;
            mPresenter.setBookstoreDynamic(getContext(), page, pagesize, String.valueOf(cid), keyword);
        }
    }

    /**
     * 搜索
     */
    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // The event counts as a search whenever its search field is non-empty, but the keyword is
        // taken from its content field. For example, with search set and content "poetry", this
        // sets page to 1 and keyword to "poetry", shows a loading dialog, and requests page 1 for
        // that keyword.
        if (!TextUtils.isEmpty(eventBean.search)) {
            page = 1;
            keyword = eventBean.content;
            // The loading dialog shown here is dismissed by both getDataSucceed and getDataFail.
            Http.getInstance().show();
            mPresenter.setBookstoreDynamic(getContext(), page, pagesize, String.valueOf(cid), eventBean.content);
        }
    }

    /**
     * 获取数据成功
     *
     * @param bookstoreDynamicBean
     */
    @Override
    public void getDataSucceed(BookstoreDynamicBean bookstoreDynamicBean) {
        Http.getInstance().dismiss();
        // result 2 is handled as no data: the empty layout is shown, and the paging state and list
        // are left as they were.
        if (bookstoreDynamicBean.result == 2) {
            setGone();
        } else {
            // The server's page and total_page overwrite the local state. For example, a reply
            // with page 1 and total_page 3 lets load-more ask for page 2, then page 3; at page 3
            // the check 3 < 3 fails and no request is made.
            page = bookstoreDynamicBean.page;
            totalPage = bookstoreDynamicBean.total_page;
            if (page == 1) {
                // A page 1 reply replaces the list when it has rows; otherwise the empty layout is
                // shown.
                if (bookstoreDynamicBean.list.size() > 0) {
                    setVISIBLE();
                    list = bookstoreDynamicBean.list;
                } else {
                    setGone();
                }
            } else {
                // Later pages are added to the end of the held list.
                list.addAll(bookstoreDynamicBean.list);
                adapter.notifyDataSetChanged();
            }
            // Runs for every reply whose result is not 2, handing the adapter the current list
            // after a replace or an append.
            adapter.setNewData(list);
        }
    }

    /**
     * 获取详情数据成功
     *
     * @param h5Bean
     */
    @Override
    public void getDataDetaisSucceed(H5Bean h5Bean) {
        Intent intent = new Intent(getContext(), H5Activity.class);
        // Passes the reply's conturl under "url", together with the fixed type 6.
        intent.putExtra("url", h5Bean.conturl);
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    /**
     * 获取数据失败
     *
     * @param str
     */
    @Override
    public void getDataFail(String str) {
        // On failure, closes the loading dialog and shows the message as a toast; the list and the
        // paging state stay unchanged.
        Http.getInstance().dismiss();
        UtilToast.show(str);
    }

    /**
     * 显示布局
     */
    private void setVISIBLE() {
        // The list and the empty layout always have opposite visibility; this method and setGone
        // are the only places that switch them.
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * 隐藏布局
     */
    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookstore_dynamic;
    }
}
