/*
 * Shows one dream's title, its interpretation text and a banner strip. The dream record arrives in
 * the arguments Bundle built by newInstance. A refresh calls loadInterpretation, which asks
 * DreamSearchRepository for the dream's content and hands the stream to
 * DreamInterpretationSubscriber. That subscriber fills the views through showDream, ends the
 * refresh through finishRefresh and clears the shared disposable field, which loadInterpretation
 * uses to allow one request at a time. onDestroy disposes a request that is still running.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.adapter.CommonBannerAdapter;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.core.bean.BannerBean;
import com.core.bean.DreamSearchBean;
import com.nc.homesecondary.R;

import java.util.List;

import io.reactivex.disposables.Disposable;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.viewpager.AutoScrollViewPager;

public class DreamInterpretationFragment extends BaseFragment
    implements MyRefreshLayout.OnRefreshLoadListener {

  private static final String ARG_EXTRA_DATA = "arguments_extra_data";

  /**
   * Created in onAttach from the application context, and read by BannerClickListener when
   * initBanner builds it, so it exists before the banner is set up.
   */
  UserInfoStore userInfo;
  private MyRefreshLayout refreshLayout;
  AutoScrollViewPager bannerPager;
  DreamSearchRepository dreamService;
  private TextView contentText;
  private TextView interpretationText;
  /**
   * Set by DreamInterpretationSubscriber.onSubscribe and cleared in its onFinish; a non-null value
   * means a load is in flight.
   */
  Disposable disposable;
  DreamSearchBean.DataBean dreamData;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    userInfo = new UserInfoRegister(context.getApplicationContext());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dreamService = new DreamSearchRepository();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_oneiromancy_detail, container, false);
  }

  @Override public void onDestroy() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onDestroy();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The dream record must be read here, before startRefresh, because loadInterpretation
    // dereferences dreamData.content.
    dreamData = getArguments().getParcelable(ARG_EXTRA_DATA);
    initToolbar(view);
    initRefreshLayout(view);
    initBanner(view);
    contentText = (TextView) view.findViewById(R.id.dream_content);
    interpretationText = (TextView) view.findViewById(R.id.dream_interpretation);
    // Runs last so that the text views, the banner adapter and the dream record are all in place
    // before any result can reach showDream.
    refreshLayout.startRefresh(true);
  }

  /**
   * Returns only the arguments Bundle, not a fragment; DreamSearchActivity passes it to
   * FragmentHelper together with this class.
   */
  public static Bundle newInstance(DreamSearchBean.DataBean data) {
    Bundle bundle = new Bundle(1);
    bundle.putParcelable(ARG_EXTRA_DATA, data);
    return bundle;
  }

  /**
   * Load-more is disabled in initRefreshLayout, so nothing is done here.
   */
  @Override public void onLoadMore(MyRefreshLayout refreshLayout) {

  }

  @Override public void onReload(MyRefreshLayout refreshLayout) {
    onRefresh(refreshLayout);
  }

  @Override public void onRefresh(MyRefreshLayout refreshLayout) {
    loadInterpretation();
  }

  private void loadInterpretation() {
    // While a request is still in flight, a second refresh does nothing rather than starting a
    // parallel one.
    if (disposable != null) {
      return;
    }
    dreamService
        .loadDreamSearch(dreamData.content)
        .subscribe(new DreamInterpretationSubscriber(this));
  }

  final void showDream(DreamSearchBean.DataBean dreamData, String interpretation,
      List<BannerBean.DataBean> banners) {
    showDreamText(dreamData, interpretation);
    showBanners(banners);
  }

  private void showDreamText(DreamSearchBean.DataBean dreamData, String interpretation) {
    contentText.setText(dreamData.title);
    interpretationText.setText(interpretation);
  }

  private void showBanners(List<BannerBean.DataBean> banners) {
    // The cast relies on initBanner having installed a CommonBannerAdapter on bannerPager.
    CommonBannerAdapter adapter = (CommonBannerAdapter) bannerPager.getSelfAdapter();
    adapter.setItems(banners);
  }

  final void finishRefresh() {
    refreshLayout.finishRefresh();
  }

  void initToolbar(View view) {
    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.title_back_light);
    }
  }

  private void initRefreshLayout(View view) {
    refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshLoadListener(this);
    refreshLayout.setLoadEnabled(false);
  }

  private void initBanner(View view) {
    bannerPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
    CommonBannerAdapter adapter = new CommonBannerAdapter(getContext(), null);
    adapter.setIndicateListener(new BannerClickListener(this, adapter));
    bannerPager.setAdapter(adapter);
  }
}
