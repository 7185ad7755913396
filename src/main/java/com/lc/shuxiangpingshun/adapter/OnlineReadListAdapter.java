/*
 * Binds each key-list entry of a new-book section to a row with its title and a cover image.
 * OnlineReadAdapter creates one of these for each section row and uses it as that row's horizontal
 * list.
 */
package com.lc.shuxiangpingshun.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.bean.HomeBean;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class OnlineReadListAdapter extends BaseQuickAdapter<HomeBean.DataBean.NewbookBean.KeyListBean, BaseViewHolder> {

    private Context context;

    public OnlineReadListAdapter(int layoutResId, Context context){
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
        super.onItemViewHolderCreated(baseViewHolder, viewType);
        // Scales each row's view tree once, when its holder is created.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup)baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.NewbookBean.KeyListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        ImageView iv_cover =  helper.getView(R.id.iv_cover);
        // The cover is loaded through GlideUtils with the context passed to the constructor, not
        // the adapter's own context.
        GlideUtils.showShape4Image(context, iv_cover, item.getPicurl());
    }
}
