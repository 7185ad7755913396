/*
 * Shows a single-level category list in a popup and reports the code of the tapped entry.
 * onCreateContentView inflates and scales the content view. The constructor then wires the
 * RecyclerView's layout manager and makes the R.id.view area dismiss the popup, and setData builds
 * a fresh adapter over the given list. Taps go straight to the listener from setClassifyClick,
 * which has to be set before the list can be tapped.
 */
package com.lc.shuxiangpingshun.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClassifyPopup extends BasePopupWindow {

    private OnClassifyClickListener onClassifyClick;

    @BoundView(R.id.rv_classify)
    RecyclerView rvClassify;

    private List<BooksClassifyBean.BookgoryBean> list;

    private BaseQuickAdapter<BooksClassifyBean.BookgoryBean, BaseViewHolder> classifyAdapter;

    public ClassifyPopup(Context context) {
        super(context);
        // This lookup after super(context) relies on the content view from onCreateContentView
        // already being in place; the @BoundView field is assigned by hand here.
        rvClassify = findViewById(R.id.rv_classify);

        View view = findViewById(R.id.view);
        rvClassify.setLayoutManager(new LinearLayoutManager(context));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_classify);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        return v;
    }

    public void setData(List<BooksClassifyBean.BookgoryBean> list) {
        // Each call replaces the adapter, so calling setData again shows the new list rather than
        // appending to it. Every row view is scaled once, when its holder is created.
        classifyAdapter = new BaseQuickAdapter<BooksClassifyBean.BookgoryBean, BaseViewHolder>(R.layout.item_popup_classify, list) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, BooksClassifyBean.BookgoryBean item) {
                helper.setText(R.id.tv_title, item.name);
            }
        };
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list passed to this setData call, so tapping position 2
                // sends the code of that list's third entry.
                onClassifyClick.onItemClick(list.get(position).code);
            }
        });
    }

    public void setClassifyClick(OnClassifyClickListener onClassifyClick) {
        this.onClassifyClick = onClassifyClick;
    }

    public interface OnClassifyClickListener {
        void onItemClick(String code);
    }

}
