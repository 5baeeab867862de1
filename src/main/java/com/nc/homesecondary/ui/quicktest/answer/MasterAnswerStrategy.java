/*
 * Rules for a master viewing an order: user messages go on the other side, master messages on the
 * viewer's own side. Masters never rate, as canRateGood is false and setGoodEvaluation ignores its
 * input, and may add one evaluation only once a reply and a user evaluation exist and no master
 * evaluation does.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import android.text.TextUtils;

import com.core.bean.QuickOrderInfo;
import com.nc.homesecondary.adapter.QuickAnswerAdapter.AnswerItem;

public class MasterAnswerStrategy extends AnswerStrategy {
    @Override
    protected AnswerItem createUserItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return createOtherItem(time, avatar, content, name, defaultAvatar);
    }

    @Override
    protected AnswerItem createMasterItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return createSelfItem(time, avatar, content, name, defaultAvatar);
    }

    @Override
    public boolean canRateGood(QuickOrderInfo.DataBean info) {
        return false;
    }

    @Override
    public void setGoodEvaluation(int rating, QuickOrderInfo.DataBean info) {
    }

    @Override
    public boolean canEvaluate(QuickOrderInfo.DataBean info) {
        return !TextUtils.isEmpty(info.replaytime) && !TextUtils.isEmpty(info.userevaluationtime)
                && TextUtils.isEmpty(info.masterevaluationtime);
    }

    @Override
    public AnswerItem applyEvaluation(String time, String content, QuickOrderInfo.DataBean info) {
        // Writing the time back into info makes canEvaluate false from then on, so a second master
        // evaluation is not offered.
        info.masterevaluationtime = time;
        info.masterevaluation = content;
        return createSelfItem(time, info.masteravatar, content, info.mastername, MASTER_AVATAR);
    }
}
