/*
 * Shows a paged, pull-to-refresh list of entries for one category id, with an optional header
 * image and title, and opens a detail screen for the tapped row. getInstance packs cid, picurl and
 * alias into the arguments that init reads. Every request goes to the presenter with cid, page, a
 * page size of 10 and the current keyword. getDataSucceed either replaces the list (page 1) or
 * appends to it (later pages), and switches between the list and the empty view. onResume reloads
 * page 1 while no keyword is set, and an event carrying a search flag sets the keyword and reloads
 * page 1.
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
import com.lc.shuxiangpingshun.activity.PeopleOrderDetailsActivity;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.bean.PeopleOrderBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderPresenter;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderView;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

@CreatePresenter(presenter = {PeopleOrderPresenter.class})
public class PeopleOrderFragment extends BaseMvpFragment implements PeopleOrderView {
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BoundView(R.id.layout_empty)
    LinearLayout llNoData;
    @PresenterVariable
    private PeopleOrderPresenter mPresenter;
    // Holds the page last requested or reported by the server; together with totalPage from the
    // response it limits load-more.
    private int page=1;
    private int totalPage;
    private int pagesize=10;
    // Empty means no search is active; a non-empty keyword stops onResume from reloading.
    private String keyword="";
    private BaseQuickAdapter<PeopleOrderBean.ListBean, BaseViewHolder> adapter;
    // This is the same list the adapter holds: load-more appends to it, and onItemClick reads rows
    // from it by position.
    private List<PeopleOrderBean.ListBean> list;
    @BoundView(R.id.iv_top_img)
    ImageView ivTopImg;
    @BoundView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BoundView(R.id.rl_top)
    RelativeLayout rl_top;
    private String picurl;
    private String alias;
    private int cid;

    // init reads these three keys through getArguments, so the fragment has to be created here to
    // have values to read.
    public static PeopleOrderFragment getInstance(int id,String url,String alias){
        Bundle bundle=new Bundle();
        bundle.putInt("cid",id);
        bundle.putString("picurl",url);
        bundle.putString("alias",alias);
        PeopleOrderFragment fragment=new PeopleOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //cid为0时隐藏顶部的布局
        cid=getArguments().getInt("cid");
        if(cid==0){
            rl_top.setVisibility(View.GONE);
        }else{
            rl_top.setVisibility(View.VISIBLE);
        }
        picurl=getArguments().getString("picurl");
        alias=getArguments().getString("alias");
        GlideUtils.showRadiusImage(getContext(),ivTopImg,picurl,10);
        tvTopTitle.setText(alias);

        // Only the adapter and listeners are set up here; the first load of data comes from
        // onResume.
        setData();
        setListenter();
    }

    private void setListenter() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A new page is requested only below totalPage; for example, on page 3 of 3
                // nothing is requested and the footer just closes. finishLoadMore runs right away,
                // not after the response.
                if(page<totalPage){
                    page++;
                    mPresenter.setPeopleOrder(getContext(),String.valueOf(cid),page,pagesize,keyword);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh keeps the keyword, so pulling down during a search reloads page 1 of
                // that search.
                page=1;
                mPresenter.setPeopleOrder(getContext(),String.valueOf(cid),page,pagesize,keyword);
                refreshLayout.finishRefresh();
            }
        });
    }


    private void setData() {
        // The adapter starts empty; its rows come from setNewData in getDataSucceed.
        adapter = new BaseQuickAdapter<PeopleOrderBean.ListBean, BaseViewHolder>(R.layout.item_people_order_list){
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Each new row view is passed to the screen-scaling helper once, when its holder
                // is created.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }
            @Override
            protected void convert(BaseViewHolder helper, PeopleOrderBean.ListBean item) {
                GlideUtils.showNetImage(getContext(), helper.getView(R.id.img),item.picurl,R.mipmap.ic_zhanwei5);
                helper.setText(R.id.tv_title,item.title);
                helper.setText(R.id.tv_content,item.introduction);
                helper.setText(R.id.tv_time,item.creaTime);
                // reading is a number, and adding "" picks the String overload of setText instead
                // of one that takes an int.
                helper.setText(R.id.tv_look_number,item.reading+"");
            }
        };
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), PeopleOrderDetailsActivity.class);
                // The detail screen gets the id of the row at the tapped position, which relies on
                // list matching the rows shown.
                intent.putExtra("id",list.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataSucceed(PeopleOrderBean bean) {
        // Closes the loading dialog that onResume or receiveEvent opened before the request.
        Http.getInstance().dismiss();
        // A result code of 2 is treated as nothing to show, and the empty view is displayed.
        if(bean.result==2){
            setGone();
        }else{
            // The page number is taken from the response. For example, page 1 with 10 rows and
            // total_page 3 replaces the list and shows it, and a later page 2 is appended.
            page=bean.page;
            totalPage=bean.total_page;
            if(page==1){
                if(bean.list.size()>0){
                    list=bean.list;
                    setVISIBLE();
                }else{
                    setGone();
                }
            }else{
                // Later pages are appended to the shared list instead of replacing it.
                list.addAll(bean.list);
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void getDataFail(String message) {
        // Only a load-more asks for a page above 1, so its page is asked for again next time.
        if (page > 1) page--;
        Http.getInstance().dismiss();
        UtilToast.show(message);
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
    public void onResume() {
        super.onResume();
        // Reloads on return only while no search is active, so a search result is not replaced. It
        // asks for page 1, so rows are not added twice.
        if(TextUtils.isEmpty(keyword)){
            page=1;
            // A loading dialog is shown; getDataSucceed and getDataFail both close it.
            Http.getInstance().show();
            mPresenter.setPeopleOrder(getContext(),String.valueOf(cid),page,pagesize,keyword);
        }
    }

    @Override
    protected void receiveEvent(EventBean bean) {
        super.receiveEvent(bean);
        // Only events with a search flag start a search. The keyword is taken from content, so an
        // empty content clears the search and lets onResume reload again.
        if(!TextUtils.isEmpty(bean.search)){
            page=1;
            keyword=bean.content;
            Http.getInstance().show();
            mPresenter.setPeopleOrder(getContext(),String.valueOf(cid),page,pagesize,keyword);
            // The keyboard is hidden once the search request has been sent.
            hideKeyboard();
        }

    }
    // Returning true makes the base class deliver events to this fragment, which receiveEvent
    // depends on for searches.
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_peopleorder;
    }
}
