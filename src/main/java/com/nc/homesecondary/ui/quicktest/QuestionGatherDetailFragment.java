/*
 * Shows a question category's detail, a hot-question list and a paged list of feedbacks, keyed by
 * the type id passed through newArguments. A refresh zips three API calls on an IO thread and
 * hands the combined result to GatherDetailSubscriber on the main thread. Load-more fetches only
 * further feedback pages through GatherFeedbackSubscriber. Clicks on hot-question and feedback
 * rows come back from the adapter and are forwarded to the host activity, which must implement
 * QuickTestActionListener and be an AppCompatActivity.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.core.bean.QTGatherFeedbackListBean;
import com.core.bean.QTHotQuestionListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuestionGatherDetailAdapter;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class QuestionGatherDetailFragment extends BaseRefreshListFragment<QTGatherFeedbackListBean.DataBean.ListBean> implements QuestionGatherDetailAdapter.QuestionGatherClickListener
{
    /**
     * The argument keys are built from TAG, so newArguments and onViewReady match only while both
     * use these constants.
     */
    private static final String TAG=QuestionSingleDetailFragment.class.getName();
    private static final String EXTRA_TYPE_ID=TAG+".type_id";
    private static final String EXTRA_TITLE=TAG+".title";

    /**
     * Read from the arguments in onViewReady and null until then; it keys the detail and feedback
     * requests.
     */
    String typeId;
    String questionTitle;

    View commitButton;

    /**
     * Set in onAttach and never cleared in this class.
     */
    QuickTestActionListener listener;
    /**
     * Null when the host has no support action bar; setTitle checks for that.
     */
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
        // zip waits for one result from each of the three requests and combines them with
        // GatherDetailZipper; if any request fails, the whole load fails.
        io.reactivex.Observable.zip(
                ChatApiClient.getInstance().getGatherDetail(typeId),
                ChatApiClient.getInstance().getHotQuestionList(2),
                ChatApiClient.getInstance().getGatherFeedbacks(typeId,pageIndex,getRequestPage()),
                new GatherDetailZipper(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatherDetailSubscriber(this));
    }

    private int getRequestPage()
    {
        // The adapter's page size is also the number of feedbacks requested per page.
        return getAdapter().getPageSize();
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout)
    {
        // A refresh always restarts at page 1 and reloads the detail and hot questions as well as
        // the feedbacks.
        loadPage(1);
    }

    @Override
    protected Class<? extends BasePageAdapter<QTGatherFeedbackListBean.DataBean.ListBean, ?>> getAdapterClass()
    {
        return QuestionGatherDetailAdapter.class;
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

    public static Bundle newArguments(String typeId,String title){
        // The capacity of 2 matches the two keys written below.
        Bundle bundle=new Bundle(2);
        bundle.putString(EXTRA_TYPE_ID,typeId);
        bundle.putString(EXTRA_TITLE,title);
        return bundle;
    }

    private void loadFeedbacks(int pageIndex)
    {
        // Fetches only the feedback page and leaves the detail and hot-question data as they are.
        ChatApiClient.getInstance().getGatherFeedbacks(typeId,pageIndex,getRequestPage())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatherFeedbackSubscriber(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState)
    {
        // getArguments() must be non-null here, so the fragment has to be created with
        // newArguments.
        typeId=getArguments().getString(EXTRA_TYPE_ID);
        setTitle(getArguments().getString(EXTRA_TITLE));
        // Looked up before super.onViewReady because loadPage uses commitButton without a null
        // check.
        commitButton=view.findViewById(R.id.commit_question);
        commitButton.setOnClickListener(new GatherSubmitClickListener(this));
        super.onViewReady(view,savedInstanceState);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout)
    {
        // The page index comes from the adapter's paging state, not from a counter kept in this
        // fragment.
        loadFeedbacks(getAdapter().getCurrentPage());
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTGatherFeedbackListBean.DataBean.ListBean, ?> adapter)
    {
        // The base class builds the adapter from getAdapterClass, so this cast holds only while
        // that returns QuestionGatherDetailAdapter.
        super.onAdapterCreated(adapter);
        ((QuestionGatherDetailAdapter)adapter).setOnItemClickListener(this);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout)
    {
        // Reload runs the same three-request load as pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onHotQuestionClick(int index, QuestionGatherDetailAdapter adapter, int position)
    {
        // position selects the merged hot-question row and index selects the entry in its data
        // list; an item of another type at that position fails the cast.
        QTHotQuestionListBean.DataBean model=((QTHotQuestionListBean)adapter.getMergedItem(position)).data.get(index);
        listener.onSubmitText(model.typeid,model.id,model.title);
    }

    @Override
    public void onFeedbackClick(View target, QuestionGatherDetailAdapter adapter, int position)
    {
        // The feedback's own QUESTION text is passed on as the title.
        QTGatherFeedbackListBean.DataBean.ListBean feedback=(QTGatherFeedbackListBean.DataBean.ListBean)adapter.getMergedItem(position);
        // Unlike onHotQuestionClick, this call is guarded because listener may be null.
        if(listener!=null)listener.onSelectFull(feedback.TYPEID,feedback.ID,feedback.MASTERORDERID,feedback.MASTERID,feedback.QUESTION);
    }
}
