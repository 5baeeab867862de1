/*
 * Declares how a home presenter pushes data into the home screen. Every section arrives at once
 * through showHomeContent, fortune data alone through showHomeData, and the tag masters through
 * showTags followed by onTagsFinished.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;

import java.util.List;

/**
 * View contract for the home screen.
 */
public interface HomeContentView {
    void setRefreshing(boolean refreshing);

    /**
     * Receives every home section in a single call so that the screen can render them together;
     * needRefresh is passed through to the view as given.
     */
    void showHomeContent(List<BannerBean.DataBean> bannerData,
                         List<com.core.bean.FindMasterBean.DataBean> findMasterData,
                         BaseHomeModel.HomeFortuneData fortuneData,
                         List<TodayRecommendListBean.DataBean> recDatas,
                         TodayRecommendPros.DataBean todayRec,
                         BaseHomeModel.TagSection tagSection,
                         List<BannerBean.DataBean> hotBanners,
                         List<com.core.bean.AttentionBean.DataBean> attentionList,
                         List<com.core.bean.KnowledgeBean.DataBean> knowledgeList,
                         List<com.core.bean.HotArticleBean.DataBean> articleList,
                         boolean needRefresh);

    /**
     * HomeFortuneSubscriber calls this from onNext, and only while the presenter still holds this
     * view as its statusListener.
     */
    void showHomeData(BaseHomeModel.HomeFortuneData fortuneData);

    /**
     * Delivers the tag master list; onTagsFinished is called afterwards whether or not the load
     * succeeded.
     */
    void showTags(List<TagMasterListBean.DataBean> datas);

    /**
     * Signals the end of a tag load, so the screen can leave its loading state even after a
     * failure delivered no list.
     */
    void onTagsFinished();

    void hideLoading();
}
