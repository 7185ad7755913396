/*
 * Runs a quiz for one category passed in the intent as "category": the presenter loads the
 * questions, each drawn with a nested list of its options, and the user picks one option per
 * question. The picks live in the options list, parallel to the question adapter's data, and
 * submitting turns them into one comma-joined string. After a successful submit the button hides
 * and two more requests fetch the score and a per-question analysis, which replaces the question
 * list in the same RecyclerView.
 */
package com.lc.shuxiangpingshun.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.AnswerAnalysisBean;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.Childvalue;
import com.lc.shuxiangpingshun.bean.ScoreBean;
import com.lc.shuxiangpingshun.bean.SubjectListBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.startanswer.StartAnswerListPresenter;
import com.lc.shuxiangpingshun.mvp.startanswer.StartAnswerView;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题: the questions of one category, one option chosen per question, then the score and the
 * analysis after submitting.
 */
@CreatePresenter(presenter = StartAnswerListPresenter.class)
public class StartAnswerListActivity extends BaseMvpActivity implements StartAnswerView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.rv)
    RecyclerView rv;
    @BoundView(R.id.tv_score)
    TextView tvScore;
    @BoundView(isClick = true, value = R.id.tv_submit)
    TextView tvSubmit;
    @PresenterVariable
    private StartAnswerListPresenter mPresenter;

    /**
     * Read once in init, 0 when the extra is absent, and sent as a string both when loading and
     * when submitting.
     */
    private int category;
    private BaseQuickAdapter<SubjectListBean.ResListBean, BaseViewHolder> questionAdapter;
    /**
     * The options of each question, at the question's position; isSelect marks the chosen one.
     */
    private List<List<Childvalue>> options = new ArrayList<>();

    @Override
    public void init() {
        initTitleBar();
        rv.setLayoutManager(new LinearLayoutManager(this));
        category = getIntent().getIntExtra("category", 0);
        // The adapter must exist before the request, since the reply is written straight into it.
        setData();
        mPresenter.setStartListAnswer(this, String.valueOf(category));
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("开始答题");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setData() {
        questionAdapter = new BaseQuickAdapter<SubjectListBean.ResListBean, BaseViewHolder>(R.layout.item_answer_question) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
                // Each question row holds its own option list; its layout manager is set once
                // here, while its adapter is swapped on every bind.
                RecyclerView rvOptions = viewHolder.getView(R.id.rv_options);
                rvOptions.setLayoutManager(new LinearLayoutManager(StartAnswerListActivity.this));
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, SubjectListBean.ResListBean item) {
                // The row's index in the data picks its option list, so options must hold one
                // entry per question in the same order; the first question gets the label "1、" and
                // options.get(0).
                int position = getItemPosition(item);
                helper.setText(R.id.tv_title, (position + 1) + "、" + item.title);
                RecyclerView rvOptions = helper.getView(R.id.rv_options);
                // A fresh option adapter per bind reads the shared Childvalue objects, so a choice
                // survives scrolling: it is stored in isSelect, not in the view.
                rvOptions.setAdapter(createOptionAdapter(options.get(position)));
            }
        };
        rv.setAdapter(questionAdapter);
    }

    /**
     * Options of one question; tapping one selects it and clears the others.
     */
    private BaseQuickAdapter<Childvalue, BaseViewHolder> createOptionAdapter(List<Childvalue> list) {
        final BaseQuickAdapter<Childvalue, BaseViewHolder> optionAdapter = new BaseQuickAdapter<Childvalue, BaseViewHolder>(R.layout.item_answer_option, list) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Childvalue item) {
                helper.setText(R.id.tv_option, item.content);
                helper.setTextColor(R.id.tv_option, getResources().getColor(item.isSelect ? R.color.color_5AB193 : R.color.color_333333));
            }
        };
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rewrites every flag: with four options and a tap on the third, the flags become
                // false, false, true, false.
                for (int i = 0; i < optionAdapter.getData().size(); i++) {
                    optionAdapter.getData().get(i).isSelect = i == position;
                }
                optionAdapter.notifyDataSetChanged();
            }
        });
        return optionAdapter;
    }

    @Override
    public void onClick(View view) {
        if (MyUils.fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                // Answers go as "questionId:option" pairs joined by commas, the option being
                // the letter of the chosen one (A for the first), as radiores and restrue name them.
                List<String> answers = new ArrayList<>();
                for (int i = 0; i < questionAdapter.getData().size(); i++) {
                    // If several were flagged the last one wins; -1 means none was.
                    int chosen = -1;
                    for (int j = 0; j < options.get(i).size(); j++) {
                        if (options.get(i).get(j).isSelect) {
                            chosen = j;
                        }
                    }
                    // Stops at the first unanswered question and names it, e.g. question 3 when
                    // index 2 has no choice; nothing is sent.
                    if (chosen == -1) {
                        UtilToast.show("请完成第" + (i + 1) + "题");
                        return;
                    }
                    // For question id 12 with its third option chosen this adds "12:C"; two
                    // answers join as "12:C,13:A". A question with no options can never get a
                    // choice, so submit stays blocked on it.
                    answers.add(questionAdapter.getData().get(i).id + ":" + (char) ('A' + chosen));
                }
                mPresenter.setSubmitAnswers(String.valueOf(category), TextUtils.join(",", answers));
                break;
        }
    }

    @Override
    public void getDataSucceed(SubjectListBean bean) {
        // Cleared before rebuilding so the lists stay parallel to the new questions.
        options.clear();
        if (bean.resList == null) {
            return;
        }
        for (SubjectListBean.ResListBean question : bean.resList) {
            List<Childvalue> list = new ArrayList<>();
            // Missing children give an empty option list rather than no entry, keeping the indices
            // aligned with resList.
            if (question.children != null) {
                for (String content : question.children) {
                    Childvalue childvalue = new Childvalue();
                    childvalue.content = content;
                    list.add(childvalue);
                }
            }
            options.add(list);
        }
        // Set only after options is complete, because binding reads options.get(position).
        questionAdapter.setNewData(bean.resList);
    }

    @Override
    public void getDataSucceed(BaseBean bean) {
        // Submitted: the score and the analysis of the answers replace the question list.
        UtilToast.show(bean.msg);
        tvSubmit.setVisibility(View.GONE);
        // Both requests start together; the score and the analysis may arrive in either order, and
        // each updates only its own view.
        mPresenter.setQueryScore(this);
        mPresenter.setAnswerAnalysis(this);
    }

    @Override
    public void getScoreSucceed(ScoreBean bean) {
        tvScore.setText("本次得分：" + bean.num);
        tvScore.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAnalysisSucceed(AnswerAnalysisBean bean) {
        // A new adapter over the returned list takes the question adapter's place in rv, so the
        // questions are no longer shown.
        BaseQuickAdapter<AnswerAnalysisBean.ListBean, BaseViewHolder> analysisAdapter = new BaseQuickAdapter<AnswerAnalysisBean.ListBean, BaseViewHolder>(R.layout.item_answer_analysis, bean.list) {
            @Override
            protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
                super.onItemViewHolderCreated(viewHolder, viewType);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) viewHolder.itemView);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, AnswerAnalysisBean.ListBean item) {
                helper.setText(R.id.tv_title, (getItemPosition(item) + 1) + "、" + item.title);
                // Options are listed one per line; with no children the field is blank.
                helper.setText(R.id.tv_options, item.children == null ? "" : TextUtils.join("\n", item.children));
                helper.setText(R.id.tv_answer, "你的答案：" + item.radiores + "　正确答案：" + item.restrue);
                // restate 1 marks a correct answer.
                boolean right = item.restate != null && item.restate == 1;
                helper.setText(R.id.tv_state, right ? "回答正确" : "回答错误");
                helper.setTextColor(R.id.tv_state, getResources().getColor(right ? R.color.color_5AB193 : R.color.color_979797));
                // An empty or null parse shows the placeholder text instead of a bare label.
                helper.setText(R.id.tv_parse, "解析：" + (TextUtils.isEmpty(item.parse) ? "暂无解析" : item.parse));
            }
        };
        rv.setAdapter(analysisAdapter);
    }

    @Override
    public void getDataFail(String toast) {
        UtilToast.show(toast);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start_answer_list;
    }
}
