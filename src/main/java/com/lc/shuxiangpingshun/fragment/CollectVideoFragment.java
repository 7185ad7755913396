/*
 * Shows the user's collected items in a two-column grid using the video item layout. They load 12
 * at a time from MyCollectPresenter, always with the category string "3". init builds the grid,
 * the listeners and the adapter, then asks for page 1; results come back through getDataSucceed or
 * getDataFail. page, totalPage and list hold the paging state shared by these callbacks. Refresh
 * goes back to page 1, and load-more moves on while page is below totalPage. Tapping an item opens
 * H5Activity with a query URL built from that item's fields.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectPresenter;
import com.lc.shuxiangpingshun.mvp.mycollect.MyCollectView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * @describe 资源
 */

@CreatePresenter(presenter = {MyCollectPresenter.class})
public class CollectVideoFragment extends BaseMvpFragment implements MyCollectView {

    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;

    // list is given to the adapter; page 1 replaces it and later pages add to its end.
    private List<CollectBooksBean.DataBean.ListBean> list;
    private BaseQuickAdapter<CollectBooksBean.DataBean.ListBean, BaseViewHolder> videoAdapter;
    // totalPage is 0 until the first successful response, so load-more does nothing before then.
    private int totalPage;
    private int page = 1;
    private int pagesize = 12;

    @PresenterVariable
    MyCollectPresenter mPresenter;

    @Override
    protected void init() {
        // Two columns here, while the book grid uses three.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        setListenter();
        setData();
        // The adapter already exists when this first request is sent, because setData runs before
        // it.
        mPresenter.setMyCollect(getContext(), page, pagesize, "3");
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if totalPage is 2 and page is 1, page becomes 2 and page 2 is
                // requested; once page is 2, only the footer closes.
                if (page < totalPage) {
                    page++;
                    mPresenter.setMyCollect(getContext(), page, pagesize, "3");
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setMyCollect(getContext(), page, pagesize, "3");
                // The refresh animation ends right away, without waiting for the reply.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {


        videoAdapter = new BaseQuickAdapter<CollectBooksBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_video) {

            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Each new item view goes through the scale helper once, when its holder is
                // created.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder viewHolder, CollectBooksBean.DataBean.ListBean listBean) {
                ImageView ivVideo = viewHolder.getView(R.id.iv_video_cover);
                GlideUtils.showNetImage(getContext(), ivVideo, listBean.coverImgUrl, R.mipmap.ic_zhanwei5);
                viewHolder.setText(R.id.tv_title, listBean.name);
            }
        };
        rv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent as uid "0"; a logged-in user's id comes from MyUils.
                String uid = MyUils.isLogin() ? MyUils.getUid() : "0";
                // Item fields are read from the adapter's current data at the tapped position; the
                // name, cover address and actors are URL-encoded into the query string.
                String url = "http://api.example/applet/content/resvideo?shId=" + videoAdapter.getData().get(position).shId + "&uid=" + uid + "&name=" + Uri.encode(videoAdapter.getData().get(position).name)
                        + "&coverImgUrl=" + Uri.encode(videoAdapter.getData().get(position).coverImgUrl) + "&assetsId=" + videoAdapter.getData().get(position).assetsId+
                        "&actors=" + Uri.encode(videoAdapter.getData().get(position).actors);
                // H5Activity gets the built URL and the fixed type value 11.
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_video;
    }

    @Override
    public void getDataSucceed(CollectBooksBean bean) {
        // result 2 shows the empty layout and leaves the paging fields as they were.
        if (bean.result == 2) {
            setGone();
        } else {
            setVISIBLE();
            // The page and page count in the response replace the local values.
            page = bean.data.page;
            totalPage = bean.data.totalPage;
            if (page == 1) {
                // Page 1 replaces the list, which clears rows from earlier pages after a refresh.
                list = bean.data.list;
            } else {
                // Later pages are added to the end; for example, after page 3 with 12 per page
                // there are 36 rows.
                list.addAll(bean.data.list);
                videoAdapter.notifyDataSetChanged();
            }
            // The adapter and the click handler both read this same list.
            videoAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        UtilToast.show(msg);
    }

    // Hides the grid and shows the empty layout; setVISIBLE does the opposite.
    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

    }
}
