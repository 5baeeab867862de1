/*
 * Collects a quick test question: the user picks one scope from a grid and types the question, and
 * a valid submission goes to the hosting activity through QuickTestActionListener.onSubmitFull.
 * The type id and scope string come from the bundle built by newInstance and are read in
 * onViewCreated. The scope string is split on the full-width comma "，", so "A，B，C" gives three
 * grid options. The scope string and the chosen scope are written to the saved state so a
 * selection survives recreation.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.utils.ToastManager;
import com.common.widget.NoScrollGridView;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuestionScopeAdapter;

public class AskQuestionFragment extends BaseFragment {
    private static final String CLASS_NAME = AskQuestionFragment.class.getCanonicalName();
    private static final String ARG_QUESTION_SCOPE = "arguments_question_scope";
    private static final String ARG_TYPE_ID = "arguments_type_id";
    /**
     * Saved-state keys carry the canonical class name as a prefix, while the argument keys above
     * are plain strings.
     */
    private static final String KEY_QUESTION_SCOPE = CLASS_NAME + ".question_scope";
    private static final String KEY_SELECTED_SCOPE = CLASS_NAME + ".selected_scope";

    ActionBar actionBar;
    NoScrollGridView scopeGrid;
    EditText questionEdit;
    TextView wordsCount;
    Button commitButton;
    QuestionScopeAdapter scopeAdapter;

    String typeId;
    String questionScope;
    /**
     * Assigned in onAttach by casting the context, so the hosting activity must implement
     * QuickTestActionListener or attaching throws ClassCastException.
     */
    QuickTestActionListener host;
    /**
     * The scope chosen in the grid; while it is null or empty, submitQuestion refuses to submit.
     */
    String selectedScope;

    /**
     * Returns only the arguments bundle, not a fragment; the caller must attach it with
     * setArguments before onViewCreated reads it.
     */
    public static Bundle newInstance(String typeId, String questionScope) {
        Bundle args = new Bundle(2);
        args.putString(ARG_TYPE_ID, typeId);
        args.putString(ARG_QUESTION_SCOPE, questionScope);
        return args;
    }

    private void setToolbarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Checks the scope first and then the text, showing one toast and stopping at the first
     * failure; the text is not trimmed, so whitespace alone passes, and with no host nothing is
     * sent.
     */
    final void submitQuestion() {
        if (TextUtils.isEmpty(selectedScope)) {
            ToastManager.show("请选择问题大致范围");
            return;
        }
        String questionContent = questionEdit.getText().toString();
        if (TextUtils.isEmpty(questionContent)) {
            ToastManager.show("请输入问题");
            return;
        }
        if (host != null) {
            // The second and fifth onSubmitFull arguments are always empty strings from this
            // screen.
            host.onSubmitFull(typeId, "", selectedScope, questionContent, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an AppCompatActivity; its support action bar may still be null,
        // which setToolbarTitle allows for.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        host = (QuickTestActionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 恢复scope
        if (savedInstanceState != null) {
            questionScope = savedInstanceState.getString(KEY_QUESTION_SCOPE);
            selectedScope = savedInstanceState.getString(KEY_SELECTED_SCOPE);
            if (scopeAdapter != null) {
                scopeAdapter.setOptions(questionScope.split("，"), selectedScope);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_ask_question, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_QUESTION_SCOPE, questionScope);
        outState.putString(KEY_SELECTED_SCOPE, selectedScope);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must return the newInstance bundle here, and the scope string is read from
        // it again each time the view is created.
        typeId = getArguments().getString(ARG_TYPE_ID);
        questionScope = getArguments().getString(ARG_QUESTION_SCOPE);
        // binding views
        bindViews(view);
        // set up views
        setupScopeGrid(scopeGrid, questionScope);
        setToolbarTitle("提问");
    }

    private void bindViews(View view) {
        scopeGrid = view.findViewById(R.id.question_scope);
        questionEdit = view.findViewById(R.id.edit_question);
        wordsCount = view.findViewById(R.id.words_count);
        commitButton = view.findViewById(R.id.commit_question);
        // set listener
        commitButton.setOnClickListener(new SubmitQuestionClickListener(this));
        questionEdit.addTextChangedListener(new QuestionLengthWatcher(this));
    }

    /**
     * Passes the current selectedScope into the adapter so a scope restored in onCreate shows as
     * chosen when the grid is rebuilt.
     */
    private void setupScopeGrid(NoScrollGridView scopeGrid, String questionScope) {
        String[] scopes = questionScope.split("，");
        scopeAdapter = new QuestionScopeAdapter(getActivity(), scopes, this.selectedScope);
        scopeGrid.setAdapter(scopeAdapter);
        scopeAdapter.setOnScopeSelectedListener(new QuestionTypeSelectListener(this));
    }
}
