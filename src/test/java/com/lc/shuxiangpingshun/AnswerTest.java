/*
 * Robolectric tests that drive the answer centre of MainActivity and the quiz screen it leads to.
 * answerTab opens the tab and waits for its three tabs, and child then picks a fragment out of the
 * child fragment manager so its views, rows, started intents and toasts can be checked. The quiz
 * tests build StartAnswerListActivity directly with a category extra. They tap options through
 * choose and tap submit through submit, which zeroes MyUils.lastClickTime before every tap. The
 * uid preference set with BasePreferences.setUid stays set for the rest of a test, and it decides
 * whether a category row opens login or the quiz.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.StartAnswerListActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.fragment.AnswerFragment;
import com.lc.shuxiangpingshun.fragment.AvtivityIntroFragment;
import com.lc.shuxiangpingshun.fragment.CompetitionRankingFragment;
import com.lc.shuxiangpingshun.fragment.StartAnswerFragment;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answer centre (tab 2): header and tabs, categories behind the login gate, the quiz, ranking and introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnswerTest extends StandIn {

    /** The answer tab shows its title and, once the data is in, the three tabs. */
    @Test
    public void answerCentreShowsThreeTabs() {
        // Tab titles are read by position, so the order is part of what is checked: 0 start, 1
        // ranking, 2 introduction.
        AnswerFragment answer = answerTab();
        SlidingTabLayout tabs = answer.getView().findViewById(R.id.tab);
        assertEquals("答题中心", ((TitleBar) answer.getView().findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals("开始答题", tabs.getTitleView(0).getText().toString());
        assertEquals("竞赛排名", tabs.getTitleView(1).getText().toString());
        assertEquals("活动介绍", tabs.getTitleView(2).getText().toString());
    }

    /** Login gate: a category opens login when logged out, else the quiz of that category. */
    @Test
    public void categoryNeedsLoginThenOpensQuiz() {
        AnswerFragment answer = answerTab();
        StartAnswerFragment start = child(answer, StartAnswerFragment.class);
        final RecyclerView rv = start.getView().findViewById(R.id.rv);
        // The categories arrive asynchronously, so the rows are read only once all 10 are bound.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("科学常识", ((TextView) row(rv, 2).findViewById(R.id.tv_question_types)).getText().toString());
        // No uid has been set yet in this test, so this tap must land on LoginActivity and not on
        // the quiz.
        row(rv, 2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // With uid "1" stored, the same row now passes the gate, and row index 2 is expected to
        // carry category 3 in the extra.
        BaseApplication.BasePreferences.setUid("1");
        row(rv, 2).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartAnswerListActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so a launch without the category
        // fails here.
        assertEquals(3, next.getIntExtra("category", 0));
    }

    /** All questions answered right: submit, score 100 and every analysis row right. */
    @Test
    public void quizAllRightScoresFull() {
        StartAnswerListActivity quiz = quiz(3);
        RecyclerView rv = quiz.findViewById(R.id.rv);
        // choose takes the question row and then the option row, with option index 0 as A, 1 as B
        // and 2 as C.
        choose(rv, 0, 2); // 7:C
        choose(rv, 1, 0); // 8:A
        choose(rv, 2, 1); // 9:B
        submit(quiz);
        // After a successful submit the rows are bound again with an analysis view, so the wait
        // also needs tv_state to exist in row 0 before the rows are read.
        waitUntil(() -> quiz.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 3
                && row(rv, 0).findViewById(R.id.tv_state) != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
        // 3 right out of 3 questions gives the full 100.
        assertEquals("本次得分：100", text(quiz, R.id.tv_score));
        assertEquals(View.GONE, quiz.findViewById(R.id.tv_submit).getVisibility());
        for (int i = 0; i < 3; i++) assertEquals("回答正确", text(row(rv, i), R.id.tv_state));
        assertEquals("你的答案：C　正确答案：C", text(row(rv, 0), R.id.tv_answer));
    }

    /** An unanswered question stops the submit; a wrong answer lowers the score and shows as wrong. */
    @Test
    public void quizUnansweredAndWrongAnswers() {
        StartAnswerListActivity quiz = quiz(4);
        RecyclerView rv = quiz.findViewById(R.id.rv);
        // Nothing is answered yet, so the check stops at the first question and the toast names
        // question 1.
        submit(quiz);
        assertEquals("请完成第1题", ShadowToast.getTextOfLatestToast());
        choose(rv, 0, 2); // 10:C right
        submit(quiz);
        assertEquals("请完成第2题", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the submit button visible, unlike the successful case where it
        // turns GONE.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tv_submit).getVisibility());
        choose(rv, 1, 0); // 11:A wrong (B)
        submit(quiz);
        // Category 4 has 2 questions, and 1 of them right gives 50.
        waitUntil(() -> "本次得分：50".equals(text(quiz, R.id.tv_score)) && rv.getAdapter().getItemCount() == 2
                && row(rv, 0).findViewById(R.id.tv_state) != null);
        assertEquals("回答正确", text(row(rv, 0), R.id.tv_state));
        assertEquals("回答错误", text(row(rv, 1), R.id.tv_state));
        assertEquals("你的答案：A　正确答案：B", text(row(rv, 1), R.id.tv_answer));
    }

    /** The ranking tab lists users by score with name and address. */
    @Test
    public void rankingListsUsers() {
        CompetitionRankingFragment ranking = child(answerTab(), CompetitionRankingFragment.class);
        final RecyclerView rv = ranking.getView().findViewById(R.id.rv);
        // The ranking fixture holds 3 users, and the ranks shown are 1-based, so row 2 reads "3".
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, ranking.getView().findViewById(R.id.ll_have_data).getVisibility());
        assertEquals("1", text(row(rv, 0), R.id.tv_ranking));
        assertEquals("张读者", text(row(rv, 0), R.id.tv_name));
        assertEquals("平顺县青羊镇东寺头村", text(row(rv, 0), R.id.tv_address));
        assertEquals("5", text(row(rv, 1), R.id.tv_answer_num)); // 李明 answered 2 + 3 questions right
        assertEquals("3", text(row(rv, 2), R.id.tv_ranking));
    }

    /** The introduction tab loads the content address from the answer centre data. */
    @Test
    public void introductionLoadsContent() {
        AnswerFragment answer = answerTab();
        ((ViewPager) answer.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling lets the pager attach the page-2 fragment; without it child() may find no
        // AvtivityIntroFragment and throw AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        AvtivityIntroFragment intro = child(answer, AvtivityIntroFragment.class);
        WebView web = intro.getView().findViewById(R.id.web_content);
        // The expected address is built from the base class's server URL, so it follows whatever
        // port that server runs on.
        assertEquals(server.url() + "files/page/answer.html", shadowOf(web).getLastLoadedUrl());
    }

    private AnswerFragment answerTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_answer is tapped to switch MainActivity to the answer tab, and the idle commits the
        // fragment change before the lookup.
        main.findViewById(R.id.ll_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AnswerFragment answer = child(main.getSupportFragmentManager(), AnswerFragment.class);
        // The tab count reaches 3 only after the answer centre data arrives, and the second idle
        // lets the pager create its child fragments.
        waitUntil(() -> ((SlidingTabLayout) answer.getView().findViewById(R.id.tab)).getTabCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** The quiz as StartAnswerFragment opens it, for the logged-in user 1. */
    private StartAnswerListActivity quiz(int category) {
        // The quiz tests set uid "1" themselves, so they do not depend on the login-gate test
        // having run first.
        BaseApplication.BasePreferences.setUid("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartAnswerListActivity.class).putExtra("category", category);
        final StartAnswerListActivity quiz = Robolectric.buildActivity(StartAnswerListActivity.class, intent).setup().get();
        final RecyclerView rv = quiz.findViewById(R.id.rv);
        // The wait needs at least one question row, because choose reads rows right away.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return quiz;
    }

    private static void choose(RecyclerView rv, int question, int option) {
        // Each question row holds its own nested RecyclerView of options, so an option is found
        // inside the question row and not in the outer list.
        RecyclerView options = row(rv, question).findViewById(R.id.rv_options);
        row(options, option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(StartAnswerListActivity quiz) {
        // Without this reset, a submit right after an earlier one may be taken as a repeated
        // click, and the tests submit several times in a row.
        ReflectionHelpers.setStaticField(MyUils.class, "lastClickTime", 0L);
        quiz.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        return child(parent.getChildFragmentManager(), cls);
    }

    private static <T extends Fragment> T child(FragmentManager fm, Class<T> cls) {
        // The first fragment that is an instance of cls wins, including subclasses, and finding
        // none fails the test with the class name.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(Object parent, int id) {
        // Only a View or an Activity is accepted; any other object fails the cast with
        // ClassCastException.
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
