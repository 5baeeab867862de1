/*
 * Builds the chat-style list of AnswerItems for a quick-test order and decides which side each
 * message sits on. buildItems walks the order's timestamps in a fixed sequence and adds a message
 * only for each stage whose time is non-empty; the question itself is always first. Subclasses
 * choose sides by mapping createUserItem and createMasterItem onto createSelfItem (type 0) or
 * createOtherItem (type 1), and supply the rating and evaluation rules that QuickAnswerPresenter
 * and its subscribers query.
 */
package com.nc.homesecondary.ui.quicktest.answer;

import android.text.TextUtils;

import com.common.utils.TimeUtils;
import com.core.bean.QuickOrderInfo;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuickAnswerAdapter.AnswerItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AnswerStrategy {
    /**
     * Fallback avatar resources passed as defaultAvatar for user and master messages, here and in
     * applyEvaluation.
     */
    static final int USER_AVATAR = R.mipmap.default_my_order_head_portrait;
    static final int MASTER_AVATAR = R.mipmap.head_portrait_replace;
    /**
     * Shown in place of any empty name, sex, birthday, city or number in the profile message.
     */
    private static final String MISSING_INFO = "信息未完善";

    protected AnswerItem createCustomerServiceItem(String time, String content) {
        // Customer-service notes always use type 1, a fixed name and a bundled avatar, whichever
        // strategy is in use.
        return new AnswerItem(1, TimeUtils.formatShortTime(time), null, content, "客服小姐姐", R.mipmap.secondary_answer_service_head);
    }

    protected AnswerItem createSelfItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return new AnswerItem(0, TimeUtils.formatShortTime(time), avatar, content, name, defaultAvatar);
    }

    protected AnswerItem createOtherItem(String time, String avatar, String content, String name, int defaultAvatar) {
        return new AnswerItem(1, TimeUtils.formatShortTime(time), avatar, content, name, defaultAvatar);
    }

    /** Builds the conversation in order: question, profile, service notes, reply and evaluations. */
    public List<AnswerItem> buildItems(QuickOrderInfo.DataBean info) {
        List<AnswerItem> items = new ArrayList<>();
        items.add(createUserItem(info.createtime, info.useravatar, info.question, info.username, USER_AVATAR));
        // completetime gates the profile message and the first service note together; e.g. an
        // order with only createtime and replaytime yields two items, the question then the master
        // reply.
        if (!TextUtils.isEmpty(info.completetime)) {
            String content = "姓名：" + (TextUtils.isEmpty(info.name) ? MISSING_INFO : info.name) + '\n' +
                    "性别：" + (TextUtils.isEmpty(info.sex) ? MISSING_INFO : info.sex) + '\n' +
                    "出生信息：" + (TextUtils.isEmpty(info.birthday) ? MISSING_INFO : info.birthday) + ' ' + info.time + '\n' +
                    "出生地：" + (TextUtils.isEmpty(info.city) ? MISSING_INFO : info.city) + '\n' +
                    "选择数字：" + (TextUtils.isEmpty(info.lucklynum) ? MISSING_INFO : info.lucklynum);
            items.add(createUserItem(info.completetime, info.useravatar, content, info.username, USER_AVATAR));
            items.add(createCustomerServiceItem(info.completetime, info.custome1));
        }
        if (!TextUtils.isEmpty(info.receivetime)) {
            items.add(createCustomerServiceItem(info.receivetime, info.custome2));
        }
        if (!TextUtils.isEmpty(info.replaytime)) {
            // Replies and later evaluations go through the abstract side mapping, so the same data
            // lands on opposite sides for masters and users.
            items.add(createMasterItem(info.replaytime, info.masteravatar, info.content, info.mastername, MASTER_AVATAR));
        }
        if (!TextUtils.isEmpty(info.userevaluationtime)) {
            items.add(createUserItem(info.userevaluationtime, info.useravatar, info.userevaluation, info.username, USER_AVATAR));
        }
        if (!TextUtils.isEmpty(info.masterevaluationtime)) {
            items.add(createMasterItem(info.masterevaluationtime, info.masteravatar, info.masterevaluation, info.mastername, MASTER_AVATAR));
        }
        return items;
    }

    /**
     * Implementations choose whether user and master messages render on the viewer's own side or
     * the other side.
     */
    protected abstract AnswerItem createUserItem(String time, String avatar, String content, String name, int defaultAvatar);

    protected abstract AnswerItem createMasterItem(String time, String avatar, String content, String name, int defaultAvatar);

    /**
     * Called with the presenter's current order; the two strategies below give the master and user
     * rule sets.
     */
    public abstract boolean canRateGood(QuickOrderInfo.DataBean info);

    public abstract void setGoodEvaluation(int rating, QuickOrderInfo.DataBean info);

    public abstract boolean canEvaluate(QuickOrderInfo.DataBean info);

    public abstract AnswerItem applyEvaluation(String time, String content, QuickOrderInfo.DataBean info);
}
