/*
 * Shows the saved search history and a server-provided list of hot fortune tellers as two tag
 * clouds. Both are filled asynchronously: the history repository calls HistoryLoadCallback or
 * HistoryDeleteCallback, and HotSearchObserver receives the hot list. Each of these mutates the
 * lists held here and notifies the matching adapter. Tapping either kind of tag passes its text to
 * the hosting FortunetellerSearchActivity, which runs it as a new search.
 */
package com.nc.fortuneteller.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import api.ChatApiClient;

import com.common.BaseFragment;
import com.common.db.DaoProvider;
import com.common.db.entity.SearchHistory;
import com.common.db.repository.CachedSearchRepository;
import com.core.bean.ServiceListBean;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.widgets.flowlayout.TagAdapter;
import com.nc.fortuneteller.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FortunetellerSearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    // 删除历史按钮
    ImageView deleteButton;
    // 历史按钮
    TagFlowLayout historyFlowLayout;
    // 历史搜索部分
    View historyLayout;

    // 热门搜索命理师
    View hotSearchTitle;
    TagFlowLayout hotFlowLayout;

    /**
     * Shared with hotAdapter. HotSearchObserver refills this same list so the adapter sees the
     * change.
     */
    List<ServiceListBean.DataBean> hotItems;
    TagAdapter<ServiceListBean.DataBean> hotAdapter;
    /**
     * Set by HotSearchObserver.onSubscribe and disposed in onDestroy.
     */
    Disposable hotDisposable;

    // 搜索历史
    List<SearchHistory> historyItems;
    /**
     * Renders historyItems. The history callbacks notify it after changing that list.
     */
    TagAdapter<SearchHistory> historyAdapter;
    // 搜索监听者
    SearchKeywordListener listener;
    // 创建历史存储
    private CachedSearchRepository historyDao;

    /**
     * Empty text is ignored. Otherwise the keyword goes through the activity's submit path, so it
     * is saved to history again and searched.
     */
    final void onHistoryClick(String history) {
        if (!TextUtils.isEmpty(history)) {
            ((FortunetellerSearchActivity) getActivity()).setKeyword(history);
        }
    }

    /**
     * Deletes all stored entries. On success, HistoryDeleteCallback empties the list and hides the
     * history section.
     */
    private void clearHistory() {
        this.historyDao.deleteAll(new HistoryDeleteCallback(this));
    }

    private void loadHistory() {
        this.historyDao.loadAll(new HistoryLoadCallback(this));
    }

    void loadHotSearch() {
        ChatApiClient.getInstance()
                .getHotSearch()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HotSearchObserver(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SearchKeywordListener, or this cast throws a ClassCastException.
        this.listener = (SearchKeywordListener) context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            clearHistory();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_search_history, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the hot-search request if it is still running, so HotSearchObserver doesn't
        // update the views of a destroyed fragment.
        if (this.hotDisposable != null && !this.hotDisposable.isDisposed()) {
            this.hotDisposable.dispose();
            this.hotDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 生成视图解释器
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The repository must be set before initHistoryView, because that method calls loadHistory
        // right away.
        this.historyDao = DaoProvider.provideSearchHistoryRepository(getActivity().getApplicationContext());
        initHistoryView(view, layoutInflater);
        initHotView(view, layoutInflater);
    }

    private void initHistoryView(View view, LayoutInflater layoutInflater) {
        this.deleteButton = view.findViewById(R.id.delete);
        this.deleteButton.setOnClickListener(this);

        this.historyFlowLayout = view.findViewById(R.id.flow_layout);
        this.historyLayout = view.findViewById(R.id.layout_search_history);

        // The list is created before the adapter and kept as the same instance, since the adapter
        // renders from it.
        this.historyItems = new ArrayList<>();
        this.historyAdapter = new HistoryTagAdapter(this, historyItems, layoutInflater);
        this.historyFlowLayout.setAdapter(this.historyAdapter);
        this.historyFlowLayout.setOnTagClickListener(new HistoryTagClickListener(this));

        // Loading starts only after the adapter and click listener are in place, so the callback
        // has a view to update.
        loadHistory();
    }

    private void initHotView(View view, LayoutInflater layoutInflater) {
        this.hotSearchTitle = view.findViewById(R.id.hot_search_title);
        this.hotFlowLayout = view.findViewById(R.id.hot_flow_layout);

        this.hotItems = new ArrayList<>();
        this.hotAdapter = new SearchResultTagAdapter(this, hotItems, layoutInflater);
        this.hotFlowLayout.setAdapter(this.hotAdapter);
        this.hotFlowLayout.setOnTagClickListener(new HotTagClickListener(this));

        // The hot section's visibility changes only when HotSearchObserver receives a non-empty
        // list.
        loadHotSearch();
    }
}
