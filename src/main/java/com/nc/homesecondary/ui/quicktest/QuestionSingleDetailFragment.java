/*
 * Shows a single question's detail, a hot-question list and a paged list of its feedbacks,
 * starting from the type id, question id and title given to newArguments. A refresh zips the
 * detail, hot-question and first feedback-page requests on an IO thread and delivers the combined
 * result to SingleDetailSubscriber on the main thread. Load-more fetches only further feedback
 * pages. typeId, questionId and title are mutable state: choosing a hot question or applying a
 * loaded detail replaces all three and updates the action-bar title, and later requests use the
 * new questionId.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.core.bean.QTHotQuestionListBean;
import com.core.bean.QTQuestionDetailBean;
import com.core.bean.QTQuestionFeedbackListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuestionSingleDetailAdapter;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class QuestionSingleDetailFragment extends BaseRefreshListFragment<QTQuestionFeedbackListBean.DataBean.ListBean> implements QuestionSingleDetailAdapter.QuestionClickListener
{
    /**
     * Also the prefix of the argument keys that onCreate reads.
     */
    private static final String TAG=QuestionSingleDetailFragment.class.getName();
    private static final String EXTRA_TYPE_ID=TAG+".type_id";
    private static final String EXTRA_QUESTION_ID=TAG+".question_id";
    private static final String EXTRA_TITLE=TAG+".title";

    String typeId;
    /**
     * Keys the detail and feedback requests, and changes whenever another question is applied.
     */
    String questionId;

    View commitButton;
    /**
     * The current question title, shown in the action bar and passed to onSelectFull when a
     * feedback is checked.
     */
    String title;

    /**
     * Cleared in onDetach, so onCheckClick checks it for null.
     */
    QuickTestActionListener listener;
    ActionBar actionBar;
    Disposable subscription;

    Disposable feedbackSubscription;

    private void setTitle(String title)
    {
        if(actionBar!=null)actionBar.setTitle(title);
    }

    private void loadPage(int pageIndex)
    {
        // The button is disabled for the refresh and is not enabled again by this method.
        commitButton.setEnabled(false);
        // zip emits only after all three requests have produced a result; a failure in any one of
        // them fails the whole load.
        io.reactivex.Observable.zip(
                ChatApiClient.getInstance().getQuestionDetail(questionId),
                ChatApiClient.getInstance().getHotQuestionList(2),
                ChatApiClient.getInstance().getQuestionFeedbacks(questionId,pageIndex,getRequestPage()),
                new SingleDetailZipper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleDetailSubscriber(this));
    }

    private int getRequestPage()
    {
       // The adapter's page size is the number of feedbacks requested per page.
       return getAdapter().getPageSize();
    }

    @Override
    protected Class<? extends BasePageAdapter<QTQuestionFeedbackListBean.DataBean.ListBean, ?>> getAdapterClass()
    {
        return QuestionSingleDetailAdapter.class;
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_question_detail;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a QuickTestActionListener and an
        // AppCompatActivity.
        listener=(QuickTestActionListener)context;
        actionBar=((AppCompatActivity)context).getSupportActionBar();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments are read once here, and later question switches change only the fields, so
        // a fragment that the system re-creates starts again from the question given in
        // newArguments.
        questionId=getArguments().getString(EXTRA_QUESTION_ID);
        typeId=getArguments().getString(EXTRA_TYPE_ID);
        title=getArguments().getString(EXTRA_TITLE);
    }

    @Override
    public void onDestroy()
    {
        // Only live subscriptions are disposed, and each field is then cleared.
        if(subscription!=null && !subscription.isDisposed()){
            subscription.dispose();
            subscription=null;
        }
        if(feedbackSubscription!=null && !feedbackSubscription.isDisposed()){
            feedbackSubscription.dispose();
            feedbackSubscription=null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        // Drops the host reference once the fragment is detached.
        listener=null;
        super.onDetach();
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout)
    {
        // Always restarts at page 1 for the current questionId.
        loadPage(1);
    }

    private void loadFeedbacks(int pageIndex)
    {
        ChatApiClient.getInstance().getQuestionFeedbacks(questionId,pageIndex,getRequestPage())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleFeedbackSubscriber(this));
    }


    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout)
    {
        // Fetches the next feedback page of the current question, using the adapter's paging
        // state.
        loadFeedbacks(getAdapter().getCurrentPage());
    }

    public static Bundle newArguments(String typeId,String questionId,String title){
        // The capacity of 3 matches the three keys below.
        Bundle bundle=new Bundle(3);
        bundle.putString(EXTRA_TYPE_ID,typeId);
        bundle.putString(EXTRA_QUESTION_ID,questionId);
        bundle.putString(EXTRA_TITLE,title);
        return bundle;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState)
    {
        // title is already set in onCreate, so the action bar shows it before any request returns.
        setTitle(title);

        // Assigned before super.onViewReady because loadPage uses commitButton without a null
        // check.
        commitButton=view.findViewById(R.id.commit_question);
        commitButton.setOnClickListener(new SingleSubmitClickListener(this));
        super.onViewReady(view,savedInstanceState);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTQuestionFeedbackListBean.DataBean.ListBean, ?> adapter)
    {
        super.onAdapterCreated(adapter);
        ((QuestionSingleDetailAdapter)adapter).setClickListener(this);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout)
    {
        // Reload runs the full three-request load.
        onRefresh(refreshLayout);
    }

    @Override
    public void onItemClick(int index, QuestionSingleDetailAdapter adapter, int position)
    {
        // position picks the hot-question row and index picks the entry inside it.
        QTHotQuestionListBean hotQuestionList=(QTHotQuestionListBean)adapter.getItemForPosition(position);
        applyHotQuestion(hotQuestionList.data.get(index));
        // Runs after applyHotQuestion, so the refresh requests the newly chosen questionId.
        refreshPage();
    }

    private void applyHotQuestion(QTHotQuestionListBean.DataBean model)
    {
        typeId=model.typeid;
        questionId=model.id;
        title=model.title;
        setTitle(title);
    }

    void applyQuestionDetail(QTQuestionDetailBean.DataBean pageInfo)
    {
        // Sets the same three fields as applyHotQuestion from a loaded detail, and the action-bar
        // title follows.
        typeId=pageInfo.typeid;
        questionId=pageInfo.id;
        title=pageInfo.title;
        setTitle(title);
    }

    @Override
    public void onCheckClick(View target, QuestionSingleDetailAdapter adapter, int position)
    {
        QTQuestionFeedbackListBean.DataBean.ListBean feedback;
        feedback=(QTQuestionFeedbackListBean.DataBean.ListBean)adapter.getItemForPosition(position);
        // The title passed is the fragment's current question title, not text taken from the
        // feedback row.
        if(listener!=null)listener.onSelectFull(feedback.TYPEID,feedback.ID,feedback.MASTERORDERID,feedback.MASTERID,title);
    }
}
