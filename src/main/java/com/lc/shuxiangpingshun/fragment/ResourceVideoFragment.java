/*
 * Shows one category of resource videos as a two-column grid, pages through the presenter, and
 * opens a tapped video in H5Activity. getInstance stores the category in the arguments, and init
 * reads it back after it sets up the refresh listener and the adapter. Every request goes through
 * mPresenter.setResourceVideo with the shared page, pagesize, category and keyword fields. Replies
 * come back in getDataSucceed or getDataFail, which keep page, totalPage and list in step. Refresh
 * and search events restart at page 1, and load-more asks for the next page while page is below
 * totalPage; init itself sends no request.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.ResourceVideoBean;
import com.lc.shuxiangpingshun.bean.ResourceVideoTabBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.resourcevideo.ResourceVideoPresenter;
import com.lc.shuxiangpingshun.mvp.resourcevideo.ResourceVideoView;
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

/**
 * 资源视频汇总 fragment
 */

@CreatePresenter(presenter = {ResourceVideoPresenter.class}) 
public class ResourceVideoFragment extends BaseMvpFragment implements ResourceVideoView {
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    @PresenterVariable
    private ResourceVideoPresenter mPresenter;
    // Current page, counted from 1. getDataSucceed sets it from the server's reply, and
    // getDataFail steps it back after a failed load-more.
    private int page = 1;

    private int pagesize = 10;
    // Read from the "category" argument in init and sent unchanged with every request.
    private String category;
    // Null until a search event sets it. Refresh and load-more reuse the last search term.
    private String keyword;
    private BaseQuickAdapter<ResourceVideoBean.ListBean, BaseViewHolder> videoAdapter;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    // Pages are appended to this list after the first reply, so a reply for a page above 1 expects
    // it to already hold the earlier pages.
    private List<ResourceVideoBean.ListBean> list;
   // Page count from the last reply. It is 0 until the first reply arrives, so a load-more before
   // then sends nothing, because 1 < 0 fails.
   private int totalPage;
    // Creates the fragment with its category in the arguments bundle; init reads it back under the
    // same "category" key.
    public static ResourceVideoFragment getInstance(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        ResourceVideoFragment resourceVideoFragment = new ResourceVideoFragment();
        resourceVideoFragment.setArguments(bundle);
        return resourceVideoFragment;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        setListenter();
        setData();
        // Arguments are optional here. Without them, category stays null in every request.
        if (getArguments()!=null){
            category= getArguments().getString("category");
        }
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 2, page becomes 3 and that page is requested.
                // At page 3 nothing is sent and the footer simply closes.
                if (page<totalPage){
                    page++;
                    mPresenter.setResourceVideo(getContext(),page,pagesize,category,keyword);
                }
                // The footer closes right away, not when the reply arrives, because the reply is
                // handled separately in getDataSucceed.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getDataSucceed replace the list instead of appending
                // to it.
                page=1;
                mPresenter.setResourceVideo(getContext(),page,pagesize,category,keyword);
                refreshLayout.finishRefresh();
            }
        });

    }

    private void setData() {
        videoAdapter = new BaseQuickAdapter<ResourceVideoBean.ListBean, BaseViewHolder>(R.layout.item_video_gather) {
            @Override
            protected void convert(BaseViewHolder helper, ResourceVideoBean.ListBean item) {
                GlideUtils.showNetImage(getContext(), helper.getView(R.id.iv_video_cover), item.coverImgUrl,R.mipmap.ic_zhanwei5);

                helper.setText(R.id.tv_title,item.name);
            }

            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);

                // Each new row view goes through the screen-scaling helper once, when its holder
                // is created, not on every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

           };

        rv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Signed-out users are sent as uid "0".
                String uid;
                if (MyUils.isLogin()){
                    uid=MyUils.getUid();
                }else {
                    uid="0";
                }
                // The free-text fields (name, cover URL and actors) are URL-encoded, so characters
                // such as spaces or & stay inside their own parameter. shId and assetsId are
                // appended as they are.
                String url="http://ps.example/applet/content/resvideo?shId="+videoAdapter.getData().get(position).shId
                        +"&uid="+uid
                        +"&name="+Uri.encode(videoAdapter.getData().get(position).name)
                        +"&coverImgUrl="+Uri.encode(videoAdapter.getData().get(position).coverImgUrl)
                        +"&assetsId="+videoAdapter.getData().get(position).assetsId
                        +"&actors="+Uri.encode(videoAdapter.getData().get(position).actors);
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("url",url);
                intent.putExtra("type",11);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataSucceed(ResourceVideoBean bean) {
        Http.getInstance().dismiss();
        // A result of 2 switches to the empty layout and leaves page, totalPage and the list as
        // they were.
        if (bean.result==2){
            setGone();
        }else {
            setVISIBLE();
            // page and totalPage come from the reply, not the request, so the reply decides which
            // branch runs. Example: a reply with page 1 and totalPage 4 replaces the list, and a
            // later reply with page 2 appends its videos.
            page = bean.page;
            totalPage = bean.totalPage;
            if (page ==1){
                    list = bean.videoList   ;
            }else {
                list.addAll(bean.videoList);
                videoAdapter.notifyDataSetChanged();
            }
            // Both branches end here, so the adapter is reset to the whole accumulated list after
            // either a first page or an append.
            videoAdapter.setNewData(list);

        }


    }

    @Override
    public void getDataFail(String message) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        Http.getInstance().dismiss();
        UtilToast.show(message);
    }

    // Shows the grid and hides the empty layout; setGone below does the reverse.
    private void setVISIBLE(){
        rv.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

    }

    private void setGone(){
        rv.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);

    }

    @Override
    public void getTabSucceed(ResourceVideoTabBean bean) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment in to event delivery through receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only events with a non-empty search field start a search, and the term itself comes from
        // content. A new search restarts at page 1 and calls show before the request; both reply
        // handlers call dismiss.
        if (!TextUtils.isEmpty(event.search)){
            page=1;
            keyword=event.content;
            Http.getInstance().show();
            mPresenter.setResourceVideo(getContext(),page,pagesize,category,keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_video;
    }
}
