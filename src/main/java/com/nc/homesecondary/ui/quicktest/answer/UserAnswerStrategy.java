/*
 * Rules for the asking user: user messages go on the viewer's own side, master messages on the
 * other. After a master reply the user may give one good rating, offered while goodevaluation is
 * 0, and one evaluation, offered while userevaluationtime is empty.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import android.text.TextUtils;

import com.core.bean.QuickOrderInfo;
import com.nc.homesecondary.adapter.QuickAnswerAdapter.AnswerItem;

public class UserAnswerStrategy extends AnswerStrategy {

    @Override
    protected AnswerItem createUserItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return createSelfItem(time, avatar, content, name, defaultAvatar);
    }

    @Override
    protected AnswerItem createMasterItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return createOtherItem(time, avatar, content, name, defaultAvatar);
    }

    @Override
    public boolean canRateGood(QuickOrderInfo.DataBean info) {
        // E.g. replaytime set and goodevaluation 0 gives true; after setGoodEvaluation(5, info) it
        // gives false, so the rating is offered once.
        return !TextUtils.isEmpty(info.replaytime) && info.goodevaluation == 0;
    }

    @Override
    public void setGoodEvaluation(int rating, QuickOrderInfo.DataBean info) {
        info.goodevaluation = rating;
    }

    @Override
    public boolean canEvaluate(QuickOrderInfo.DataBean info) {
        return !TextUtils.isEmpty(info.replaytime) && TextUtils.isEmpty(info.userevaluationtime);
    }

    @Override
    public AnswerItem applyEvaluation(String time, String content, QuickOrderInfo.DataBean info) {
        // Setting the time here makes canEvaluate false and MasterAnswerStrategy.canEvaluate able
        // to turn true.
        info.userevaluationtime = time;
        info.userevaluation = content;
        return createSelfItem(time, info.useravatar, content, info.username, USER_AVATAR);
    }
}
