/*
 * Handles quick test question clicks. Single and gather questions each log a one-based display
 * position and the question id, then open the question detail. The single path opens by type and
 * id, the gather path by type only. The bottom button logs an event and opens a private chat with
 * a master.
 */
package com.nc.home.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.common.RouteNavigator;
import com.core.bean.QTQuestionListBean;
import com.core.bean.QTTypeListBean;
import com.nc.home.adapter.QuickTestAdapter;

class QuickTestClickListener implements QuickTestAdapter.QuestionClickListener {
  private final QuickTestFragment fragment;

  QuickTestClickListener(QuickTestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View v, QuickTestAdapter adapter, int position, int dataSize) {
    // For a position past the data range, the header count is subtracted. With 2 headers, position
    // 5 logs 4; a position within range, such as 0, logs 1.
    int headSize = adapter.getHeadCount();
    int displayPosition;
    if (position > dataSize - 1) {
      displayPosition = position - headSize + 1;
    } else {
      displayPosition = position + 1;
    }

    MobclickAgent.onEvent(fragment.getContext(), "quick_test_single_question", "position: "+ displayPosition);
    // The item is read at the raw position, not the display position, and must be a
    // QTQuestionListBean.DataBean.
    QTQuestionListBean.DataBean bean = (QTQuestionListBean.DataBean) adapter.getItemAt(
        position);
    MobclickAgent.onEvent(fragment.getContext(), "quick_test_single_question_id", "single_question_id: "+ bean.id);
    RouteNavigator
        .openQuestionDetailById(fragment.getActivity(), bean.typeid, bean.id, bean.title);
  }

  @Override
  public void onGatherClick(View v, QuickTestAdapter adapter, int position, int dataSize) {
    int displayPosition;
    // This path shifts by dataSize rather than the header count. With dataSize 3, position 4 logs
    // 2 and position 1 also logs 2.
    if (position > dataSize - 1) {
      displayPosition = position - dataSize + 1;
    } else {
      displayPosition = position + 1;
    }
    MobclickAgent.onEvent(fragment.getContext(), "quick_test_gather_question", "position: "+ displayPosition);
    // The item at the raw position must be a QTTypeListBean.DataBean, and it is opened by its id
    // and title.
    QTTypeListBean.DataBean bean =
        (QTTypeListBean.DataBean) adapter.getItemAt(
            position);
    MobclickAgent.onEvent(fragment.getContext(), "quick_test_gather_question_id", "gather_question_id: "+ bean.id);
    RouteNavigator
        .openQuestionDetailByType(fragment.getActivity(), bean.id, bean.title);
  }

  @Override
  public void onBottomClick(String masterId, String scope) {
    MobclickAgent.onEvent(fragment.getContext(), "quick_test_ask_question");
    RouteNavigator.openPrivateChat(fragment.getActivity(), masterId, scope);
  }
}
