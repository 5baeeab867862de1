/*
 * Hosts the fortune-teller search screen: a search field in the action bar, and a container
 * showing either the search history fragment or the results fragment. Submitting a non-blank
 * keyword from the keyboard action, the menu button or a tag (via setKeyword) saves it to the
 * search history and then shows results. onKeywordSubmitted shows results without saving.
 * showResult hands the keyword to a visible results fragment, or otherwise replaces the container
 * content with a new one.
 */
package com.nc.fortuneteller.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.db.DaoProvider;
import com.common.db.entity.SearchHistory;
import com.common.db.repository.CachedSearchRepository;
import com.common.utils.FragmentHelper;
import com.common.utils.ToastManager;
import com.nc.fortuneteller.R;

/**
 * Route path through which ARouter opens this screen.
 */
@Route(path = "/fortuneteller/aty/search")
public class FortunetellerSearchActivity extends BaseNoActionBarActivity implements SearchKeywordListener {

    static final String TAG = FortunetellerSearchActivity.class.getName();

    EditText searchEdit;
    CachedSearchRepository historyDao;
    private final TextView.OnEditorActionListener editorActionListener = new SearchSubmitListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fortuneteller_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        FortunetellerSearchResultFragment searchFragment = FragmentHelper.findFragment(getSupportFragmentManager(), FortunetellerSearchResultFragment.class);
        // Adds the history fragment only when the container is empty, so a recreated activity
        // doesn't stack a second copy over the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), FortunetellerSearchHistoryFragment.class, R.id.container);
        }
        this.historyDao = DaoProvider.provideSearchHistoryRepository(getApplicationContext());
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int width = ActionBar.LayoutParams.MATCH_PARENT;
            int height = ActionBar.LayoutParams.MATCH_PARENT;
            // The search layout fills the whole action bar, and the title is hidden so it doesn't
            // compete with the field.
            View customView = View.inflate(this, R.layout.include_search_view, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(width, height);
            actionBar.setCustomView(customView, params);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            searchEdit = actionBar.getCustomView().findViewById(R.id.search_edit);
            // The editor action listener handles the keyboard's submit key.
            searchEdit.setOnEditorActionListener(editorActionListener);
        }
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        showResult(keyword);
    }

    /**
     * Going through submitSearch gives a tapped tag the same blank check, history save and
     * keyboard hiding as typed input.
     */
    public void setKeyword(String keyword) {
        searchEdit.setText(keyword);
        submitSearch();
    }

    public void saveAndSearch(String keyword) {
        final SearchHistory searchHistoryModel = new SearchHistory(keyword);
        this.historyDao.insert(searchHistoryModel);

        showResult(keyword);
    }

    final void submitSearch() {
        String key = searchEdit.getText().toString();

        // Whitespace-only input such as "   " has a trimmed length of 0 and only shows the
        // empty-keyword toast.
        if (TextUtils.getTrimmedLength(key) > 0) {
            //清除edittext的焦点
            searchEdit.clearFocus();
            saveAndSearch(key);
            toggleKeyboard(false);
        } else {
            ToastManager.show("关键字不能为空");
        }
    }

    private void toggleKeyboard(boolean open) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The show branch requests the keyboard only while the input method is active.
        if (!open) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        } else if (imm.isActive()) {
            //强制弹出软键盘
            imm.showSoftInput(searchEdit, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.men_fortuneteller_search, menu);
        configureMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            submitSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void configureMenu() {
    }

    private void showResult(String keyword) {
        FortunetellerSearchResultFragment searchFragment = FragmentHelper.findFragment(getSupportFragmentManager(), FortunetellerSearchResultFragment.class);
        // A visible results fragment just takes the new keyword and refreshes itself. Otherwise
        // the container is replaced by a new results fragment that carries the keyword in its
        // arguments.
        if (searchFragment != null && searchFragment.isVisible()) {
            searchFragment.setKeyword(keyword);
        } else {
            FragmentHelper.replaceFragmentWithArgs(getSupportFragmentManager(),
                    FortunetellerSearchResultFragment.class,
                    R.id.container,
                    false,
                    null,
                    FortunetellerSearchResultFragment.newArguments(keyword));
        }
    }
}
