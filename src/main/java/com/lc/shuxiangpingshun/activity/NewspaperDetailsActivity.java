/*
 * Shows a fixed newspaper or periodical detail page. init fills five TextViews with their caption
 * text and makes the title bar's left image close the screen.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;
import android.widget.TextView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;

public class NewspaperDetailsActivity extends BaseMvpActivity {

    @BoundView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BoundView(R.id.tv_issues)
    TextView tvIssues;
    @BoundView(R.id.tv_competent_unit)
    TextView tvCompetentUnit;
    @BoundView(R.id.tv_open_edition)
    TextView tvOpenEdition;
    @BoundView(R.id.tv_publish_place)
    TextView tvPublishPlace;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;


    @Override
    public void init() {
        setData();
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("图书详情页");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each text is only a caption ending in a full-width colon; no value follows it.
     */
    private void setData() {
        tvSponsor.setText("主办单位：");
        tvIssues.setText("国内统一刊号：");
        tvCompetentUnit.setText("主管单位：");
        tvOpenEdition.setText("开版：");
        tvPublishPlace.setText("出版地：");

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newspaper_details;
    }

    /**
     * The only click, the back image, is handled by the title bar listener, so this override has
     * nothing to do.
     */
    @Override
    public void onClick(View v) {

    }
}
