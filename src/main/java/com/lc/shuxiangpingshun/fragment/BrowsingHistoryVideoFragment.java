/*
 * Shows history entries of category "3" in a paged two-column grid, using the same presenter and
 * the same select-then-delete flow driven by events. Refresh and load-more move page just as the
 * other history fragment does. A tap outside selection mode opens H5Activity with a URL built from
 * the tapped entry's fields. Unlike the book history, a load does not reset selection flags.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryPresenter;
import com.lc.shuxiangpingshun.mvp.browsinghistory.BrowsingHistoryView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BrowsingHistoryPresenter.class)
public class BrowsingHistoryVideoFragment extends BaseMvpFragment implements BrowsingHistoryView {

    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;

    private BaseQuickAdapter<BrowsingHistoryBean.DataBean.ListBean, BaseViewHolder> videoAdapter;
    @PresenterVariable
    BrowsingHistoryPresenter mPresenter;
    /**
     * page is replaced by the server's page number, totalPage stops load-more, and each request
     * asks for 12 entries.
     */
    private int page = 1, pagesize = 12, totalPage;
    /**
     * Entries shown; taps and deletes both index into this list.
     */
    private List<BrowsingHistoryBean.DataBean.ListBean> list = new ArrayList<>();
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;

    String ids = "";

    /**
     * The id of the last event; 1 makes taps toggle selection, and any other value makes taps open
     * the page.
     */
    private int isDelete;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_video;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // Two columns per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        setListenter();
        setData();
        // The first request is sent only after the adapter and listeners exist.
        mPresenter.setBrowsingHistory(getActivity(), page, pagesize, "3");
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 3 of totalPage 3 sends nothing, but the indicator is still closed.
                if (page < totalPage) {
                    page++;
                    mPresenter.setBrowsingHistory(getActivity(), page, pagesize, "3");
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setBrowsingHistory(getActivity(), page, pagesize, "3");
                // The spinner closes right away, not when the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
        videoAdapter = new BaseQuickAdapter<BrowsingHistoryBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_video) {

            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, BrowsingHistoryBean.DataBean.ListBean item) {
                // Shows the placeholder image while the cover loads or if it has none.
                GlideUtils.showNetImage(getContext(), holder.getView(R.id.iv_video_cover), item.coverImgUrl, R.mipmap.ic_zhanwei5);
                holder.setText(R.id.tv_title, item.name);

                // The overlay follows isSelect, which a tap in selection mode flips.
                if (item.isSelect) {
                    holder.setVisible(R.id.rl_delete, true);
                } else {
                    holder.setVisible(R.id.rl_delete, false);
                }
            }

        };
        rv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection mode: flip the flag and redraw every item so its overlay matches.
                if (isDelete == 1) {
                    if (list.get(position).isSelect) {
                        list.get(position).isSelect = false;
                    } else {
                        list.get(position).isSelect = true;
                    }
                    videoAdapter.notifyDataSetChanged();
                } else {
                    // uid is "0" for a signed-out user; shId and assetsId are added to the URL as
                    // they are, without encoding.
                    String uid;
                    //判断是否登录，若未登录则传0
                    if (MyUils.isLogin()) {
                        uid = MyUils.getUid();
                    } else {
                        uid = "0";
                    }

                    // The name, cover address and actors are URL-encoded, so '&' or spaces in them
                    // reach the page unchanged.
                    String url = "http://api.example/applet/content/resvideo?shId=" + videoAdapter.getData().get(position).shId
                            + "&uid=" + uid + "&name=" + Uri.encode(videoAdapter.getData().get(position).name) + "&coverImgUrl=" + Uri.encode(videoAdapter.getData().get(position).coverImgUrl) +
                            "&assetsId=" + videoAdapter.getData().get(position).assetsId + "&actors=" + Uri.encode(videoAdapter.getData().get(position).actors);

                    // Opens the page with the built URL and a type extra of 11.
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", 11);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void getDataSucceed(BrowsingHistoryBean data) {
        // A result of 2 shows the empty layout and leaves the page numbers untouched; the list is
        // emptied so a later delete sends no stale ids.
        if (data.result == 2) {
            setGone();
            list = new ArrayList<>();
        } else {
            setVISIBLE();
            page = data.data.page;
            totalPage = data.data.totalPage;
            // Page 1 replaces the list; later pages are appended, and entries already shown keep
            // their selection flags.
            if (page == 1) {
                list = data.data.list;
            } else {
                list.addAll(data.data.list);
                videoAdapter.notifyDataSetChanged();
            }
            videoAdapter.setNewData(list);
        }

    }

    @Override
    public void getDeteleDataSucceed(BaseBean data) {
        // Reloads from page 1 so removed entries drop out.
        page = 1;
        mPresenter.setBrowsingHistory(getActivity(), page, pagesize, "3");
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
    }

    private void setGone() {
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void setVISIBLE() {
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    protected void receiveEvent(EventBean data) {
        super.receiveEvent(data);
        // Recorded for every event before the category is checked.
        isDelete = data.id;
        // Only events whose content is "3" and whose id is 2 start a delete; other events only set
        // isDelete.
        if (data.content.equals("3") && isDelete == 2) {
            // An empty list sends nothing and shows no message.
            if (list.size() > 0) {
                ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect) {
                        // Example: selected ids 4 and 7 give "4,7,", and the substring below trims
                        // this to "4,7".
                        ids = ids + list.get(i).id + ",";
                    }
                }
                // With no selection, a message is shown instead of a request.
                if (TextUtils.isEmpty(ids)) {
                    UtilToast.show("请选择要删除项");
                } else {
                    mPresenter.setDeteleHistory(getActivity(), ids.substring(0, ids.length() - 1));
                }
            }
        }

    }
}
