/*
 * Callbacks that the presenter and its subscribers invoke for the details screen, covering loaded
 * details, follow and order outcomes, and login prompts.
 */
package com.nc.fortuneteller.ui;

import com.core.bean.CreateOrderBean;
import com.core.bean.FollowResultBean;
import com.core.bean.MasterDetailInfoBean;
import com.core.bean.MasterDetailsAllImageBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;
import com.core.bean.MasterServiceBean;

public interface FortunetellerDetailsView {
    /**
     * Called from FollowSubscriber.onFinish after each follow or unfollow request ends.
     */
    void onFollowFinished();
    /**
     * Called from OrderSubscriber.onFinish after orderDisposable has been cleared.
     */
    void onOrderFinished();
    void onFollowLoginRequired();
    void onOrderLoginRequired();
    void onOrderCreated(CreateOrderBean bean);
    void onFollowSucceeded(FollowResultBean result);
    /**
     * The arguments arrive in the order of DetailsCombiner's array.
     */
    void onDetailsLoaded(MasterDetailsBean_v_1_4 details,
                         MasterIsFollowBean follow,
                         MasterDetailsAllImageBean allImage,
                         MasterDetailInfoBean detail,
                         MasterServiceBean service,
                         MasterEvaluationListBean evaluation);
    void onUnfollowRejected(FollowResultBean failure);
    void onFollowFailed(FollowResultBean error);
    void onOrderFailed();
    void onUnfollowSucceeded(FollowResultBean result);
}
