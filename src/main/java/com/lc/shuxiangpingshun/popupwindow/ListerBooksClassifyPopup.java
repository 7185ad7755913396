/*
 * Shows a two-level category list in a popup. Each parent row shows its name and holds its own
 * nested RecyclerView of children. Only a tapped child is reported, as a code string, to the
 * listener set through setChildrenClick. The constructor relies on onCreateContentView having
 * inflated and scaled the layout; it sets up the outer list and makes the R.id.view area dismiss
 * the popup. setData attaches the outer adapter, and binding each parent row builds that row's
 * child adapter through setChildrenAdapter.
 */
package com.lc.shuxiangpingshun.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ListerBooksClassifyPopup extends BasePopupWindow {
    private OnChildrenClickListener onChildrenClick;

    @BoundView(R.id.rv_classify)
    RecyclerView rvClassify;

    private List<BooksClassifyBean.BookgoryBean> list;

    private BaseQuickAdapter<ListerBooksClassifyBean.BookgoryBean, BaseViewHolder> classifyAdapter;

    /**
     * Overwritten every time a parent row is bound, so it holds only the most recently built child
     * adapter; each row's RecyclerView keeps a reference to its own.
     */
    private BaseQuickAdapter<ListerBooksClassifyBean.BookgoryBean.ChildrenBean, BaseViewHolder> childrenAdapter;

    public ListerBooksClassifyPopup(Context context) {
        super(context);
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
        View v = createPopupById(R.layout.popup_listen_classify);
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) v);
        return v;
    }

    public void setData(List<ListerBooksClassifyBean.BookgoryBean> list) {
        classifyAdapter = new BaseQuickAdapter<ListerBooksClassifyBean.BookgoryBean, BaseViewHolder>(R.layout.item_popup_classify, list) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, ListerBooksClassifyBean.BookgoryBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                // setFreezesText(true) makes the TextView keep its text in its saved instance
                // state.
                tvTitle.setFreezesText(true);
                tvTitle.setText(item.name);
                RecyclerView rvChildren = helper.getView(R.id.rv_children);
                // A new layout manager and child adapter are made on every bind, including when a
                // recycled row is rebound to a different parent, so the nested list always matches
                // item.children.
                rvChildren.setLayoutManager(new LinearLayoutManager(getContext()));
                setChildrenAdapter(rvChildren, item.children);
            }
        };
        // Parent rows get no click listener, so tapping a parent name reports nothing.
        rvClassify.setAdapter(classifyAdapter);
    }

    private void setChildrenAdapter(RecyclerView recyclerView, List<ListerBooksClassifyBean.BookgoryBean.ChildrenBean> childrenList) {
        childrenAdapter = new BaseQuickAdapter<ListerBooksClassifyBean.BookgoryBean.ChildrenBean, BaseViewHolder>(R.layout.item_popup_classify, childrenList) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder helper, ListerBooksClassifyBean.BookgoryBean.ChildrenBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setFreezesText(true);
                tvTitle.setText(item.name);
            }
        };
        recyclerView.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // childrenList is the list captured for this row, so tapping position 1 in a row
                // whose children are [A, B] reports String.valueOf(B.code). String.valueOf turns
                // whatever type code has into the listener's string.
                onChildrenClick.onItemClick(String.valueOf(childrenList.get(position).code));
            }
        });
    }

    public void setChildrenClick(OnChildrenClickListener onChildrenClick) {
        this.onChildrenClick = onChildrenClick;
    }

    public interface OnChildrenClickListener {
        void onItemClick(String code);
    }

}
