/*
 * Shows a ranking list loaded 10 rows at a time from AnswerPresenter; each row shows a sort
 * position, a name, an address and a count. init only sets up the list, the listeners and the
 * adapter, and the request comes from onResume, which starts again from page 1. Refresh and
 * load-more change page and ask again. getDataSucceed replaces or extends the list based on the
 * page in the response. The result switches between the ll_have_data container and the empty
 * layout.
 */
package com.lc.shuxiangpingshun.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.answer.AnswerPresenter;
import com.lc.shuxiangpingshun.mvp.answer.AnswerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * @describe 竞赛排名
 */

@CreatePresenter(presenter = {AnswerPresenter.class})
public class CompetitionRankingFragment extends BaseMvpFragment implements AnswerView {

    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    // The visibility switch acts on this container, not on rv alone.
    @BoundView(R.id.ll_have_data)
    LinearLayout llHaveData;

    private BaseQuickAdapter<AnswerBean.DataBean.TableDataBean, BaseViewHolder> adapter;
    private List<AnswerBean.DataBean.TableDataBean> list;
    // The server's reply overwrites page; together with totalPage it sets how far load-more can
    // go.
    private int page=1;
    private int pagesize=10;
    // totalPage is read from total_page in the response and stays 0 until the first success.
    private  int totalPage;
    @PresenterVariable
    private AnswerPresenter mPresenter;

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setListenter();
        // No request is sent here; rows are loaded by onResume and the refresh listener.
        setData();
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total_page 4 and page 4, no request is sent and only the footer
                // closes.
                if (page < totalPage) {
                    page++;
                    mPresenter.setAnswer(getContext(),page,pagesize);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                mPresenter.setAnswer(getContext(),page,pagesize);
                // The refresh animation closes at once, whatever the request's outcome.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {

        adapter = new BaseQuickAdapter<AnswerBean.DataBean.TableDataBean, BaseViewHolder>(R.layout.item_form){

            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Each new row view goes through the scale helper once, when its holder is
                // created.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder viewHolder, AnswerBean.DataBean.TableDataBean tableDataBean) {
                // sort and num are turned into strings so that setText gets text, not a resource
                // id.
                viewHolder.setText(R.id.tv_ranking,tableDataBean.sort+"");
                viewHolder.setText(R.id.tv_name,tableDataBean.uname);
                viewHolder.setText(R.id.tv_address,tableDataBean.address);
                viewHolder.setText(R.id.tv_answer_num,tableDataBean.num+"");
            }
        };
        rv.setAdapter(adapter);
        // Taps are registered but do nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_competition_ranking;
    }

    @Override
    public void getDataSucceed(AnswerBean bean) {
        // result 2 shows the empty layout and keeps the current paging state.
        if (bean.result==2){
            setGone();
        }else {
            setVISIBLE();
            page=bean.data.page;
            // page and total_page come from the server's reply.
            totalPage=bean.data.total_page;
            if (page==1){
                // Page 1 takes the table data as the whole list.
                list=bean.data.tableData;
            }else{
               // Later pages add to the end; for example, page 2 of 10 makes 20 rows.
               list.addAll(bean.data.tableData);
                adapter.notifyDataSetChanged();
            }
            // The adapter is handed the same list that later pages add to.
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        UtilToast.show(msg);
    }

    // Shows the data container and hides the empty view; setGone does the opposite.
    private void setVISIBLE(){
        llHaveData.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }
    private void setGone() {
        llHaveData.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 on every resume, so returning to the screen does not add rows twice.
        page = 1;
        mPresenter.setAnswer(getContext(),page,pagesize);
    }
}
