/*
 * Renders one evaluation row per DataBean from a paged base adapter. onCreateViewHolder inflates
 * item_evaluation into a holder that looks up its six views once. onBindViewHolder passes the item
 * at the position to the holder's bind, which fills in the avatar, masked nickname, content, type
 * name, formatted date and an optional reply.
 */
package com.nc.fortuneteller.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.common.utils.StringCheckUtils;
import com.common.utils.TimeUtils;
import com.core.bean.MasterEvaluationListBean;
import com.nc.fortuneteller.R;

import tzy.base.BasePageAdapter;

public class EvaluationAdapter extends BasePageAdapter<MasterEvaluationListBean.DataBean, EvaluationAdapter.EvaluationViewHolder> {

    /**
     * Pattern given to TimeUtils.formatWithPattern for createTime, so rows show year, month and
     * day with no time of day; it is package-private, so code in this package can read it.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd";

    @Override
    public void onBindViewHolder(EvaluationViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluationViewHolder(parent);
    }

    class EvaluationViewHolder extends RecyclerView.ViewHolder {

        ImageView headPortrait;
        TextView username;
        TextView evaluation;
        TextView time;

        TextView project;
        TextView masterReply;

        EvaluationViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation, parent, false));
        }

        EvaluationViewHolder(View itemView) {
            super(itemView);
            headPortrait = (ImageView) itemView.findViewById(R.id.head_portrait);
            username = (TextView) itemView.findViewById(R.id.username);
            evaluation = (TextView) itemView.findViewById(R.id.evaluation);
            time = (TextView) itemView.findViewById(R.id.time);
            project = (TextView) itemView.findViewById(R.id.project);
            masterReply = (TextView) itemView.findViewById(R.id.master_reply);
        }

        /**
         * Every view is set on each call, the reply included, because holders are recycled and
         * would otherwise keep text from an earlier row.
         */
        void bind(MasterEvaluationListBean.DataBean dataBean) {
            // The avatar is drawn as a circle, and the default head portrait drawable is used as
            // the fallback image.
            ImageLoader.loadCircle(itemView.getContext(), headPortrait, dataBean.avatar, R.mipmap.default_my_order_head_portrait);
            username.setText(StringCheckUtils.maskMiddle(dataBean.nickName));
            evaluation.setText(dataBean.content);
            project.setText(dataBean.typeName);
            time.setText(TimeUtils.formatWithPattern(DATE_FORMAT, dataBean.createTime));
            // A null or empty reply hides the view and clears its text; otherwise the reply is
            // shown after a fixed label prefix.
            if (TextUtils.isEmpty(dataBean.masterReply)) {
                masterReply.setVisibility(View.GONE);
                masterReply.setText(null);
            } else {
                masterReply.setVisibility(View.VISIBLE);
                masterReply.setText("大师回复：" + dataBean.masterReply);
            }
        }
    }
}
