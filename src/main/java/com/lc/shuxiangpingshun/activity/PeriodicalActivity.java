/*
 * Lists periodical covers in a vertical list built from TestDataUtils.getImgData, with no
 * presenter and no paging. Each row loads its image address into iv_cover. Tapping any row opens
 * NewspaperDetailsActivity through startVerifyActivity, whatever its position. The title bar's
 * left image closes the screen. The right image is shown, but its click listener is empty.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.utils.GlideUtils;
import com.lc.shuxiangpingshun.utils.TestDataUtils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class PeriodicalActivity extends BaseMvpActivity {

    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public void init() {
        // The layout manager is set before setData attaches the adapter; RecyclerView needs a
        // layout manager before it can lay out any rows.
        rv.setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
        setData();
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("期刊");
        titleBar.getImgRight().setVisibility(View.VISIBLE);
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getImgRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void setData() {
        // The data goes into the constructor, so every row exists as soon as the adapter is
        // attached. Each String is an image address.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_periodical, TestDataUtils.getImgData()) {
            @Override
            protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                // Scales each row's views to the screen once, when its holder is created, not on
                // every bind.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                GlideUtils.showNetImage(getContext(), holder.getView(R.id.iv_cover), s);
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is ignored, so every row opens the same detail screen with no
                // extras.
                startVerifyActivity(NewspaperDetailsActivity.class);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_periodical;
    }

    @Override
    public void onClick(View v) {

    }
}
