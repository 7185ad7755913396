/*
 * Shows each new-book section as a title above a horizontal nested list of that section's key-list
 * entries. Tapping a nested entry is passed to an outer listener as that entry's id. convert
 * builds a fresh OnlineReadListAdapter for every bound row, so each row's click closure reads from
 * its own nested adapter. The tv_more and iv_more views are reported through the base adapter's
 * child-click callback, not through the id listener.
 */
package com.lc.shuxiangpingshun.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.bean.HomeBean;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class OnlineReadAdapter extends BaseQuickAdapter<HomeBean.DataBean.NewbookBean, BaseViewHolder> {
    onReadClickListener onItemClickListener;

    public OnlineReadAdapter(int layoutResId){
        super(layoutResId);
        // Registering these ids sends taps on them to the base adapter's child-click listener
        // instead of treating them as whole-row clicks.
        this.addChildClickViewIds(R.id.tv_more, R.id.iv_more);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
        super.onItemViewHolderCreated(baseViewHolder, viewType);
        // Scaling runs once when a holder is created, not on every bind, so a recycled view is not
        // scaled twice.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.NewbookBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        RecyclerView rv_read_list = helper.getView(R.id.rv_read_list);
        // A new layout manager and adapter are made on every bind, so a recycled row never shows
        // the previous section's entries.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_read_list.setLayoutManager(layoutManager);
        OnlineReadListAdapter listAdapter=new OnlineReadListAdapter(R.layout.item_online_read_list,getContext());
        rv_read_list.setAdapter(listAdapter);
        listAdapter.setNewData(item.getKeyList());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is read when the tap happens, so a listener set after rows were bound
                // still receives it; without one, taps are ignored.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(listAdapter.getData().get(position).getId());
                }

            }
        });
    }

    public void setOnItemClickListener(onReadClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public interface onReadClickListener{
        void onItemClick(String id);
    }
}
