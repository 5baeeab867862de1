/*
 * Searches dreams by type id and typed text, and lists the paged results in a two-column grid. The
 * type id and an initial search text come from the arguments. Editor actions in the search box go
 * to SearchEditorActionListener, and result taps go to DreamSearchItemClickListener. Both a
 * refresh and search() lead to requestSearch, which sends the request on the io scheduler and
 * delivers the result on the main thread to DreamSearchObserver.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import api.ChatApiClient;
import com.common.utils.DisplayUtils;
import com.common.utils.ToastManager;
import com.core.bean.DreamSearchBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.DreamSearchResultAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

public class DreamSearchFragment extends BaseRefreshListFragment<DreamSearchBean.DataBean> {

  private static final String ARG_DREAM_TYPE_ID = "arguments_extra_dream_type_id";
  private static final String ARG_DREAM_TITLE = "arguments_extra_dream_title";

  /**
   * Disposed in onDestroy while still active, which cancels a search that outlives the fragment.
   */
  Disposable disposable;
  EditText searchInput;
  String dreamTypeId;
  private String dreamTitle;
  /**
   * Set false by onRefresh and true by search(), just before each page-1 request.
   */
  boolean searchStarted;

  public static Bundle newInstance(String typeId, String title) {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_DREAM_TYPE_ID, typeId);
    bundle.putString(ARG_DREAM_TITLE, title);
    return bundle;
  }

  @Override public void onDestroy() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onDestroy();
  }

  @Override protected Class<? extends BasePageAdapter<DreamSearchBean.DataBean, ?>> getAdapterClass() {
    return DreamSearchResultAdapter.class;
  }

  @Override protected int getLayoutId() {
    return R.layout.frag_dream_search;
  }

  @Override protected void initLayoutManager() {
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayout.VERTICAL,
        false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(
        new DreamSearchResultAdapter.GridSpacingItemDecoration(2,
            DisplayUtils.dpToPx(getContext(), 13), true));
  }

  @Override protected void onAdapterCreated(BasePageAdapter<DreamSearchBean.DataBean, ?> adapter) {
    adapter.setOnItemClickListener(new DreamSearchItemClickListener(this));
  }

  @Override public void onViewReady(View rootView, @Nullable Bundle savedInstanceState) {
    dreamTypeId = getArguments().getString(ARG_DREAM_TYPE_ID);
    dreamTitle = getArguments().getString(ARG_DREAM_TITLE);
    // Binds searchInput before the base setup runs, because requestSearch reads its text and must
    // not meet a null field.
    initSearchInput(rootView);
    super.onViewReady(rootView, savedInstanceState);
    SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
    statusView.setEmptyImageResource(com.common.R.drawable.empty_search_dream);
    // Configures the empty-state image and text of the refresh layout's status view.
    statusView.setEmptyText("暂无消息");
    initToolbar(rootView);
  }

  private void initSearchInput(View rootView) {
    searchInput = (EditText) rootView.findViewById(R.id.search_dream);
    searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    if (!TextUtils.isEmpty(dreamTitle)) {
      searchInput.setText(dreamTitle);
    }
  }

  @Override public void onRefresh(MyRefreshLayout refreshLayout) {
    searchStarted = false;
    requestSearch(dreamTypeId, 1);
  }

  @Override public void onReload(MyRefreshLayout refreshLayout) {
    onRefresh(refreshLayout);
  }

  @Override public void onLoadMore(MyRefreshLayout refreshLayout) {
    // Load-more asks for whatever page number the adapter reports as current, with the same type
    // id and the text now in the box.
    requestSearch(dreamTypeId, getAdapter().getCurrentPage());
  }

  private void requestSearch(String typeId, int pageIndex) {
    String search = searchInput.getText().toString();
    // A request needs either a type id or non-empty text. With type id "3" and empty text it still
    // goes out; with both empty it shows a prompt toast and sends nothing.
    if (TextUtils.isEmpty(typeId) && TextUtils.isEmpty(search)) {
      ToastManager.show("请输入搜索内容");
      return;
    }
    // Each page holds 20 items; the work runs on the io scheduler and results arrive on the main
    // thread, so the observer can touch views.
    ChatApiClient.getInstance()
        .searchDreams(typeId, search, pageIndex, 20)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DreamSearchObserver(this));
  }

  void search(String typeId, String search) {
    // Unlike requestSearch, this rejects blank text even when a type id is given: "  " has a
    // trimmed length of 0, so it shows only the prompt toast.
    if (TextUtils.isEmpty(search) || TextUtils.getTrimmedLength(search) < 1) {
      ToastManager.show("请输入搜索内容");
      return;
    }
    searchStarted = true;
    requestSearch(typeId, 1);
  }

  void initToolbar(View view) {
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }
}
