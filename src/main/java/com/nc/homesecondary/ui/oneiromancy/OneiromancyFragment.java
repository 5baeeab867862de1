/*
 * Main dream screen in MVP form. createPresenter supplies an OneiromancyPresenter, onCreate
 * attaches this fragment as its view, and the presenter reports back through onDataLoaded,
 * showToast and onLoadError. The screen holds a toolbar with a close item, a five-column grid of
 * dream types, a search box and a banner pager. Type taps go to OneiromancyItemClickListener and
 * search actions go to OneiromancyEditorActionListener. Both showToast and onLoadError move on
 * through openSearch, which launches DreamSearchActivity with a type id or a title.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.common.AbsMvpFragment;
import com.common.adapter.CommonBannerAdapter;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.broadcast.AppBroadcasts;
import com.common.utils.DisplayUtils;
import com.common.utils.ToastManager;
import com.core.bean.BannerBean;
import com.core.bean.DreamTypeBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.DreamTypeAdapter;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;
import tzy.viewpager.AutoScrollViewPager;

public class OneiromancyFragment extends AbsMvpFragment<OneiromancyPresenter>
    implements OneiromancyView {

  Toolbar toolbar;
  private RecyclerView recyclerView;
  EditText searchInput;
  AutoScrollViewPager bannerPager;
  /**
   * Built in onAttach from the application context, and read by BannerClickListener when
   * initBanner builds it.
   */
  UserInfoStore userInfo;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    userInfo = new UserInfoRegister(context.getApplicationContext());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getPresenter().setView(this);
    // Enables onCreateOptionsMenu, which adds the close item handled in onOptionsItemSelected.
    setHasOptionsMenu(true);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_oneiromancy_close, menu);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_zhougong_oneiromancy, container, false);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_close) {
      // Close uses the activity's back handling.
      getActivity().onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initToolbar(view);
    initRecyclerView(view);
    initSearchInput(view);
    // The adapters are installed here; onDataLoaded fills them later, and its helpers skip the
    // fill when an adapter is missing.
    initBanner(view);
  }

  @Override protected OneiromancyPresenter createPresenter() {
    return new OneiromancyPresenter();
  }

  @Override
  public void onDataLoaded(List<DreamTypeBean.DataBean> dreamTypes, List<BannerBean.DataBean> banners) {
    showDreamTypes(dreamTypes);
    showBanners(banners);
  }

  private void initBanner(View view) {
    bannerPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
    CommonBannerAdapter adapter = new CommonBannerAdapter(getContext(), null);
    adapter.setIndicateListener(new BannerClickListener(this, adapter));
    bannerPager.setAdapter(adapter);
  }

  private void showBanners(List<BannerBean.DataBean> banners) {
    CommonBannerAdapter adapter = (CommonBannerAdapter) bannerPager.getSelfAdapter();
    // Nothing is shown when the pager has no adapter yet.
    if (adapter != null) {
      adapter.setItems(banners);
    }
  }

  @Override public void showToast(String message) {
    // The message is passed as the type id with no title, so DreamSearchActivity searches by that
    // value.
    openSearch(message, null);
  }

  @Override public void onLoadError(String error) {
    // Text with any non-whitespace content is passed as the title: focus leaves the box, the
    // search screen opens and the keyboard is hidden. Blank text such as "  " only shows a toast.
    if (TextUtils.getTrimmedLength(error) > 0) {
      searchInput.clearFocus();
      openSearch(null, error);
      toggleKeyboard(false);
    } else {
      ToastManager.show("搜索内容不能为空");
    }
  }

  private void openSearch(String typeId, String dreamTitle) {
    DreamSearchActivity.start(getActivity(), typeId, dreamTitle);
  }

  void initToolbar(View view) {
    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
  }

  private void initRecyclerView(View view) {
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, LinearLayout.VERTICAL,
        false);
    recyclerView.setLayoutManager(layoutManager);
    // The same span count, 5, goes to the layout manager and to the decoration, with 18dp spacing.
    recyclerView.addItemDecoration(
        new DreamTypeAdapter.GridSpacingItemDecoration(5, DisplayUtils.dpToPx(getContext(), 18),
            true));
    BaseRecyclerAdapter<DreamTypeBean.DataBean, DreamTypeAdapter.ViewHolder> adapter
        = new DreamTypeAdapter();
    recyclerView.setAdapter(adapter);
    // showDreamTypes later reads this adapter back from recyclerView and replaces its items.
    adapter.setOnItemClickListener(new OneiromancyItemClickListener(this));
  }

  private void initSearchInput(View view) {
    searchInput = (EditText) view.findViewById(R.id.search_dream);
    searchInput.setOnEditorActionListener(new OneiromancyEditorActionListener(this));
  }

  private void showDreamTypes(List<DreamTypeBean.DataBean> dreamTypes) {
    DreamTypeAdapter adapter = (DreamTypeAdapter) recyclerView.getAdapter();
    if (adapter != null) {
      adapter.replaceItems(dreamTypes);
    }
  }

  private void toggleKeyboard(boolean show) {
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hiding always goes ahead; showing happens only while the input method manager reports itself
    // active.
    if (!show) {
      imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    } else if (imm.isActive()) {
      imm.showSoftInput(searchInput, 0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case OneiromancyActivity.REQUEST_CODE:
        // Only a successful result broadcasts a login, carrying the returned Intent; any other
        // result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
          AppBroadcasts.sendLogin(getContext(), data);
        }
        break;
      default:
        break;
    }
  }
}
