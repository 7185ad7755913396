/*
 * Lists training-centre items of one category in a two-column grid, ten per page, with
 * pull-to-refresh, load-more and keyword search. The category id comes from the arguments set by
 * getInstance. Every request passes the page, the page size, that id and the current keyword to
 * the presenter. Results come back in getDataSucceed, where page 1 replaces the list and later
 * pages are appended. A tap asks the presenter for the item's detail, whose answer opens a web
 * page. Search events reset paging to page 1 and store the keyword, so later refreshes and
 * load-mores stay filtered.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.TrainCenterBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.traincenter.TrainCenterPresenter;
import com.lc.shuxiangpingshun.mvp.traincenter.TrainCenterView;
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
 * 资料库——>培训中心
 */
@CreatePresenter(presenter = TrainCenterPresenter.class)
public class TrainingCenterFragment extends BaseMvpFragment implements TrainCenterView {
    @PresenterVariable
    private TrainCenterPresenter mPresenter;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    private BaseQuickAdapter<TrainCenterBean.ListBean, BaseViewHolder> adapter;
    //请求页数
    private int page = 1;
    //请求条数
    private int pagesize = 10;
    //   总页数
    private int totalPage = 0;
    // 分类id
    private int cid = 0;
    // 搜索关键字
    private String keyword = "";
    //数据
    private List<TrainCenterBean.ListBean> list;

    /**
     * Stores the category id in the arguments, and init reads it back with getInt. So an instance
     * needs these arguments before it is shown.
     */
    public static TrainingCenterFragment getInstance(int cid){
        Bundle bundle = new Bundle();
        bundle.putInt("cid",cid);
        TrainingCenterFragment fragment = new TrainingCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        cid = getArguments().getInt("cid");
        // keyword starts empty, so on a new instance this first page-1 request goes out with no
        // keyword.
        if(TextUtils.isEmpty(keyword)){
            mPresenter.setTrainCenter(getActivity(),page,pagesize,String.valueOf(cid),keyword);
        }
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
                    mPresenter.setTrainCenter(getActivity(), page, pagesize, String.valueOf(cid), keyword);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 but keeps the current cid and keyword.
                page = 1;
                mPresenter.setTrainCenter(getActivity(), page, pagesize, String.valueOf(cid), keyword);
                // The refresh indicator closes at once; the rows change only when getDataSucceed
                // runs.
                refreshLayout.finishRefresh();
            }
        });
    }
    private void setData() {
         adapter = new BaseQuickAdapter<TrainCenterBean.ListBean, BaseViewHolder>(R.layout.item_video) {
             @Override
             protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                 super.onItemViewHolderCreated(viewHolder, viewType);
                 // Scaling is applied once per holder, when it is created, rather than on each
                 // bind.
                 ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
             }
             // A picurl that already contains "http" is used as is, and any other value gets the
             // fixed image host put in front. So "a.jpg" becomes that host followed by "a.jpg".
             // The cover is then loaded and the title set.
             @Override
             protected void convert(BaseViewHolder helper, TrainCenterBean.ListBean item) {
                 // 相对路径补全为完整地址
                 String url = item.picurl.contains("http") ? item.picurl : "http://images.example/" +item.picurl;
                 GlideUtils.showNetImage(getContext(),helper.getView(R.id.iv_video_cover),url,R.mipmap.ic_zhanwei5);
                 helper.setText(R.id.tv_title,item.title);
             }
         };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap only requests the detail by item id. The page opens later in
                // getDataDetailsSucceed. position indexes into list, the same list the adapter was
                // given.
                mPresenter.setDetails(getContext(),String.valueOf(list.get(position).id));
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_training;
    }

    @Override
    public void getDataSucceed(TrainCenterBean bean) {
        // Closes the loading dialog that receiveEvent shows before a search request. It runs on
        // every answer, including result 2.
        Http.getInstance().dismiss();
        // A result of 2 hides the grid and shows the empty layout. page and totalPage keep their
        // previous values.
        if (bean.result == 2){
            setGone();
        }else {
            setVISIBLE();
            // The server's page and total_page drive the load-more check in setListenter.
            page = bean.page;
            totalPage = bean.total_page;
            // Page 1 replaces the list, for example after a refresh or a new search. Later pages
            // are appended, so the grid grows page by page.
            if (page == 1){
                list = bean.list;
            }else {
                list.addAll(bean.list);
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataDetailsSucceed(H5Bean bean) {
        // Opens the detail's conturl in H5Activity with type 3. VideoFragment passes 4 for its own
        // details.
        Intent intent = new Intent(getContext(),H5Activity.class);
        intent.putExtra("url",bean.conturl);
        intent.putExtra("type",3);
        startActivity(intent);
    }

    @Override
    public void getDataFail(String msg, int code) {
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
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // 搜索
        if (!TextUtils.isEmpty(eventBean.search)){
            page = 1;
            // Stored so that later refreshes and load-mores keep filtering by the same keyword.
            keyword = eventBean.content;
            // This dialog stays up until getDataSucceed dismisses it.
            Http.getInstance().show();
            mPresenter.setTrainCenter(getActivity(),page,pagesize,String.valueOf(cid),eventBean.content);
        }
    }
}
