/*
 * Shows answer categories in a two-column grid, ten per page, with pull-to-refresh and load-more.
 * init builds the grid, wires the listeners and adapter, then asks the presenter for page 1. Each
 * answer comes back in getDataSucceed or getDataFail. The fields page, totalPage and list are
 * shared between the listeners and these callbacks: the server's answer sets page and totalPage,
 * page 1 replaces list, and later pages are appended to it. Tapping a category opens its question
 * list if the user is logged in, or the login screen if not.
 */
package com.lc.shuxiangpingshun.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.StartAnswerListActivity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.answer.AnswerPresenter;
import com.lc.shuxiangpingshun.mvp.answer.AnswerView;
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
 * 开始答题
 */
@CreatePresenter(presenter = AnswerPresenter.class)
public class StartAnswerFragment extends BaseMvpFragment implements AnswerView{
    @PresenterVariable
    private AnswerPresenter mPresenter;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    private BaseQuickAdapter<AnswerBean.DataBean.QuestionBean, BaseViewHolder> adapter;
    //请求页数
    private int page = 1;
    /**
     * Page count taken from the last successful answer. It stays 0 until then, so load-more sends
     * nothing before the first page arrives.
     */
    private int totalPage;
    //请求条数
    private int pagesize = 10;
    //数据
    private List<AnswerBean.DataBean.QuestionBean> list;

    @Override
    protected void init() {
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        setListenter();
        setData();
        // Sent last, so the grid, adapter and listeners are in place before any answer is handled.
        mPresenter.setAnswer(getContext(),page,pagesize);
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once page 2 of 3 has arrived, load-more asks for page 3. When page
                // equals totalPage, nothing is sent.
                if (page < totalPage){
                    page++;
                    mPresenter.setAnswer(getContext(),page,pagesize);
                }
                // The load-more indicator closes at once, whether or not a request went out. New
                // rows appear only when getDataSucceed runs.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which getDataSucceed treats as a full
                // replacement of the list.
                page = 1;
                mPresenter.setAnswer(getContext(),page,pagesize);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void setData() {
         adapter = new BaseQuickAdapter<AnswerBean.DataBean.QuestionBean, BaseViewHolder>(R.layout.item_start_answer) {
             @Override
             protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                 super.onItemViewHolderCreated(viewHolder, viewType);
                 // Each item view goes through the screen-scaling helper once, when its holder is
                 // created, not on every bind.
                 ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
             }
             @Override
             protected void convert(BaseViewHolder helper, AnswerBean.DataBean.QuestionBean item) {
                 GlideUtils.showNetImage(getContext(),helper.getView(R.id.iv_question),item.picurl,R.mipmap.ic_topic);
                 helper.setText(R.id.tv_question_types,item.title);
             }
         };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into list, which matches what the adapter shows because
                // setNewData is only ever handed list.
                if (MyUils.isLogin()) {
                    Intent intent = new Intent(getContext(), StartAnswerListActivity.class);
                    // The category id is passed as the "category" extra, and the list screen reads
                    // it from there.
                    intent.putExtra("category", list.get(position).id);
                    startActivity(intent);
                } else {
                    startVerifyActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void getDataSucceed(AnswerBean bean) {
        // A result of 2 hides the grid and shows the empty layout, and it leaves page and
        // totalPage unchanged.
        if (bean.result == 2){
            setGone();
        }else {
            setVISIBLE();
            // page and totalPage are copied from the answer, so the next load-more compares
            // against the server's own counts.
            page = bean.data.page;
            totalPage = bean.data.total_page;
            // Page 1 (first load or refresh) replaces the list. Any later page is appended to the
            // list already held.
            if (page == 1){
                list = bean.data.question;
            }else {
                list.addAll(bean.data.question);
                adapter.notifyDataSetChanged();
            }
            // Both branches hand the adapter list, so it shows every page loaded so far.
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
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
    public int getLayoutId() {
        return R.layout.fragment_start_answer;
    }
}
