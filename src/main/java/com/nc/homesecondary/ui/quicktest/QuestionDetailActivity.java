/*
 * One activity hosts the whole quick-test question flow inside R.id.container. onCreate adds the
 * first screen from intent extras, and only on a fresh start. Each QuickTestActionListener
 * callback replaces the screen through push and records a back-stack entry, so Back or Up returns
 * to the previous step. Login and order results for the choose-masters step arrive here and are
 * passed on only while that step is on top.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.nc.homesecondary.R;

/**
 * Host of the quick-test question screens. The detail type extra picks the first screen: 1 one
 * system question, 2 a question type, 3 the ask form. The follow-up screens (single question,
 * ask form, a master's answer, choose masters) are pushed on the back stack through
 * {@link QuickTestActionListener}.
 */
@Route(path = RouteConstants.QUESTION_DETAIL_PATH)
public class QuestionDetailActivity extends BaseNoActionBarActivity implements QuickTestActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragments and the back stack itself;
        // adding again would put a second first screen into the container.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        String typeId = intent.getStringExtra(RouteConstants.QUESTION_TYPE_ID_KEY);
        String title = intent.getStringExtra(RouteConstants.QUESTION_TITLE_KEY);
        Fragment fragment;
        // The default CODE_ONE_B, and any unknown value, fall through to the single-question
        // screen.
        switch (intent.getIntExtra(RouteConstants.QUESTION_DETAIL_TYPE_KEY, RouteConstants.CODE_ONE_B)) {
            case RouteConstants.CODE_TWO_B:
                fragment = new QuestionGatherDetailFragment();
                fragment.setArguments(QuestionGatherDetailFragment.newArguments(typeId, title));
                break;
            case RouteConstants.CODE_THREE_B:
                fragment = new AskQuestionFragment();
                // The ask form takes the scope extra instead of the title.
                fragment.setArguments(AskQuestionFragment.newInstance(typeId, intent.getStringExtra(RouteConstants.QUESTION_SCOPE_KEY)));
                break;
            default:
                fragment = new QuestionSingleDetailFragment();
                fragment.setArguments(QuestionSingleDetailFragment.newArguments(typeId,
                        intent.getStringExtra(RouteConstants.QUESTION_ID_KEY), title));
                break;
        }
        // The first screen is added with no back-stack entry, so Back from it leaves the activity.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    private void push(Fragment fragment, Bundle args) {
        // Arguments are set before the transaction commits, so the fragment finds them when it is
        // created.
        fragment.setArguments(args);
        // replace takes the current screen out of the container, and addToBackStack(null) lets
        // Back bring it back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSubmitText(String typeId, String questionId, String title) {
        push(new QuestionSingleDetailFragment(), QuestionSingleDetailFragment.newArguments(typeId, questionId, title));
    }

    @Override
    public void onSubmitFull(String typeId, String questionId, String scope, String content, String masterId) {
        push(new ChooseFortunetellerFragment(), ChooseFortunetellerFragment.newArguments(typeId, questionId, scope, content, masterId));
    }

    @Override
    public void onSelect(String typeId, String questionId) {
        // Picking a question with no extra text opens the single-question screen with an empty
        // title.
        onSubmitText(typeId, questionId, "");
    }

    @Override
    public void onSelectWith(String typeId, String questionId, String content) {
        // The content is passed as the title of the single-question screen: onSelectWith(t, q, c)
        // becomes onSubmitText(t, q, c).
        onSubmitText(typeId, questionId, content);
    }

    @Override
    public void onSelectFull(String typeId, String questionId, String masterOrderId, String masterId, String title) {
        push(new FeedbackDetailFragment(), FeedbackDetailFragment.newArguments(typeId, questionId, masterOrderId, masterId, title));
    }

    @Override
    public void onCancel(String typeId, String scope) {
        // Opens the ask form for the type and scope, again as a back-stack entry, so Back returns
        // to the screen that called it.
        push(new AskQuestionFragment(), AskQuestionFragment.newInstance(typeId, scope));
    }

    /**
     * The choose-masters screen starts login (33) and the order flow (1) with this activity, so
     * their results are handed to it here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only login (33) and the order flow (1) are passed on; every other code stops after the
        // base call.
        if (requestCode == 33 || requestCode == 1) {
            // findFragmentById gives the screen currently in the container. If the user has moved
            // to another step, the result is dropped.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof ChooseFortunetellerFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
