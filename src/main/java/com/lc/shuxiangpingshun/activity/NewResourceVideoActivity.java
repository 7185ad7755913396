/*
 * Shows a two-column grid of resource videos, loaded ten at a time, with pull-to-refresh,
 * load-more and keyword search; tapping a video opens it as a web page in H5Activity. Every load
 * calls the presenter's setNewResourceVideo with the shared page, pagesize and keyword fields. The
 * presenter answers through getDataSucceed or getDataFail. getDataSucceed copies page and
 * totalPage from the response, so later load-more requests use the server's numbers. init builds
 * the adapter in setData before the first request goes out, so the first response already has an
 * adapter to fill.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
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

@CreatePresenter(presenter = ResourceVideoPresenter.class)
public class NewResourceVideoActivity extends BaseMvpActivity implements ResourceVideoView {

    /**
     * onClick finishes the activity when a click arrives with this view's id.
     */
    @BoundView(isClick = true, value = R.id.iv_left_back)
    ImageView ivBAack;
    @PresenterVariable
    private ResourceVideoPresenter mPresenter;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * page is the page last asked for or received. totalPage is filled only from successful
     * responses and stays 0 until the first one, so no load-more request is sent before that.
     */
    private int page = 1;
    private int pagesize = 10;
    private int totalPage;
    private BaseQuickAdapter<ResourceVideoBean.ListBean, BaseViewHolder> videoAdapter;
    private List<ResourceVideoBean.ListBean> list;
    @BoundView(R.id.et_content)
    EditText etContent;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    /**
     * An empty keyword means no filter. The keyword is sent with every request, including refresh
     * and load-more, so both keep the current search.
     */
    private String keyword = "";


    @Override
    public void init() {
        // Two items per row.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        setListenter();
        setData();
        // Both getDataSucceed and getDataFail dismiss this loading indicator.
        Http.getInstance().show();
        mPresenter.setNewResourceVideo(this, page, pagesize, keyword);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
        }
    }
    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                // More is asked for only while pages remain. With totalPage 3, a load-more at page
                // 2 asks for page 3, and a load-more at page 3 sends nothing.
                if (page < totalPage) {
                    page = page + 1;
                    mPresenter.setNewResourceVideo(NewResourceVideoActivity.this, page, pagesize, keyword);
                }
                // The footer closes at once, without waiting for the response, and also when no
                // request was sent.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh starts again at page 1 with the current keyword, so getDataSucceed
                // replaces the list instead of appending to it.
                page = 1;
                mPresenter.setNewResourceVideo(NewResourceVideoActivity.this, page, pagesize, keyword);
                refreshLayout.finishRefresh();
            }
        });

        etContent.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当输入 软键盘的搜索 执行事件
                    keyword = etContent.getText().toString().trim();
                    // A search starts again from page 1, so its results replace the list.
                    if (!TextUtils.isEmpty(keyword)) {
                        page = 1;
                        mPresenter.setNewResourceVideo(NewResourceVideoActivity.this, page, pagesize, keyword);
                    } else {
                        // An empty search only shows a prompt. keyword has already been set to
                        // empty, so the next refresh or load-more runs without a filter.
                        UtilToast.show("请输入搜索视频");
                    }
                    return true;
                }
                // Other editor actions return false, so the default handling still runs.
                return false;
            }
        });


    }


    private void setData() {
        // Each item shows its cover, with a placeholder image, and its name.
        videoAdapter = new BaseQuickAdapter<ResourceVideoBean.ListBean, BaseViewHolder>(R.layout.item_video_gather) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Scales the item's views to the screen once, when the holder is created, not on
                // every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, ResourceVideoBean.ListBean listBean) {
                GlideUtils.showNetImage(getContext(), holder.getView(R.id.iv_video_cover), listBean.coverImgUrl, R.mipmap.ic_zhanwei5);
                holder.setText(R.id.tv_title, listBean.name);

            }
        };
        rv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Users who are not logged in are sent as uid 0.
                String uid = "0";
                if (MyUils.isLogin()) {
                    uid = MyUils.getUid();
                }
                // The name, cover address and actors are URL-encoded, so '&', '#' or spaces in
                // them do not change the query string.
                String url = "http://video.example/applet/content/resvideo?shId=" + videoAdapter.getData().get(position).shId + "&uid=" + uid + "&name=" + Uri.encode(videoAdapter.getData().get(position).name) + "&coverImgUrl=" + Uri.encode(videoAdapter.getData().get(position).coverImgUrl)+"&assetsId="+videoAdapter.getData().get(position).assetsId+"&actors="+Uri.encode(videoAdapter.getData().get(position).actors);
                Intent intent = new Intent(NewResourceVideoActivity.this, H5Activity.class);
                intent.putExtra("url", url);
                // H5Activity receives the built url and the type extra.
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataSucceed(ResourceVideoBean resourceVideoBean) {
        Http.getInstance().dismiss();
        // A result of 2 hides the grid and shows the empty layout. page, totalPage and the list
        // keep their earlier values.
        if (resourceVideoBean.result == 2) {
            setGone();
        } else {
            setVISIBLE();
            // page is taken from the response, so it always matches the page the server sent.
            page = resourceVideoBean.page;
            totalPage = resourceVideoBean.totalPage;
            // Page 1 replaces the list. Later pages are appended to the same list object, and
            // setNewData then hands that list to the adapter.
            if (page == 1) {
                list = resourceVideoBean.videoList;
            } else {
                list.addAll(resourceVideoBean.videoList);
                videoAdapter.notifyDataSetChanged();
            }
            videoAdapter.setNewData(list);
        }


    }

    /**
     * This screen does not use tab data, so the callback is empty.
     */
    @Override
    public void getTabSucceed(ResourceVideoTabBean resourceVideoTabBean) {

    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        Http.getInstance().dismiss();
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
    protected int getContentView() {
        return R.layout.activity_resource_video;
    }


}
