/*
 * Renders the answer list and a reply box for one quick-test order, driven by a
 * QuickAnswerPresenter that must be set with setPresenter before onCreate attaches the fragment to
 * it. The presenter loads data and calls back through the QuickAnswerView methods. Each refresh
 * pulls the order info, items, master data and two flags from the presenter and passes them to
 * showAnswers, which fills the adapter and shows or hides the reply box. Sending checks the text
 * length and asks the presenter to submit, and a progress dialog stays up until a later callback
 * dismisses it.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.utils.ToastManager;
import com.common.widget.ReverseLayoutManager;
import com.core.bean.QuickOrderInfo;
import com.core.bean.ServiceListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.QuickAnswerAdapter;
import com.nc.homesecondary.ui.quicktest.answer.QuickAnswerPresenter;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * Chat-style answer list with a reply box; the instance is retained, so the presenter survives
 * configuration changes.
 */
public class QuickAnswerFragment extends BaseFragment implements QuickAnswerView
{
    /**
     * Must be non-null before onCreate; it is released in onDestroy.
     */
    QuickAnswerPresenter presenter;

    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    TextView messageInput;
    View messageGroup;
    TextView replyButton;

    /**
     * Created lazily by getProgressDialog and dropped in onDestroyView, because it is built on the
     * current activity context.
     */
    private ProgressDialog progressDialog;

    View mView;

    /**
     * One listener instance is reused across view re-creations.
     */
    private final TextView.OnEditorActionListener editorActionListener=new SubmitEditorActionListener(this);

    // Shows or hides the soft keyboard for the message input
    void toggleSoftInput(boolean show)
    {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager=(InputMethodManager)getContext().getSystemService("input_method");
        if(!show){
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(),0);
            return;
        }
        // Showing the keyboard is attempted only while the input method is active.
        if(inputMethodManager.isActive()){
            inputMethodManager.showSoftInput(messageInput,0);
        }
    }

    final void scrollToPosition(int position){
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // With no layout manager there is nothing to scroll, so the call is skipped.
        if(layoutManager!=null)layoutManager.scrollToPosition(position);
    }
    final void sendMessage(){
        String content=messageInput.getText().toString();
        // Only the trimmed length is checked: "  ab " trims to two characters and is rejected,
        // while the untrimmed text is what gets submitted.
        if(content.trim().length()<3){
            ToastManager.show("评论内容限制为3~200个字符！");
            return;
        }
        submit(content);
    }

    @Override
    public void dismissProgressDialog()
    {
        if(progressDialog!=null)progressDialog.dismiss();
    }

    @Override
    public void refreshAnswers()
    {
        refreshData();
    }

    @Override
    public void onSubmitFinished()
    {
        if(progressDialog!=null)progressDialog.dismiss();
    }

    @Override
    public void onAnswerSubmitted()
    {
        // Re-renders from presenter state first, then clears the input that was just sent.
        refreshData();
        messageInput.setText(null);
    }

    boolean submit(String content){
        // The dialog appears only when the presenter accepts the submission; the method returns
        // true either way.
        if(presenter.submit(content)){
            getProgressDialog().show();
        }
        return true;
    }

    public ProgressDialog getProgressDialog()
    {
        if(progressDialog==null){
            progressDialog=new ProgressDialog(getContext());
            progressDialog.setMessage("请稍等......");
        }
        return progressDialog;
    }

    void refreshData(){
        // canRateGood fills the hasMore slot and canEvaluate fills canReply, so canEvaluate
        // decides whether the reply box shows.
        showAnswers(
                presenter.getOrderInfo(),
                presenter.getItems(),
                presenter.getMasterData(),
                presenter.canRateGood(),
                presenter.canEvaluate());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Throws NullPointerException if setPresenter was not called before the fragment was
        // added.
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // The inflated view is cached while the view exists, and dropped in onDestroyView.
        if(mView==null){
            mView=inflater.inflate(R.layout.frag_secondary_quick_answer,container,false);
        }
        return mView;
    }

    @Override
    public void onDestroy()
    {
        mView=null;
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // is torn down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        mView=null;
        // A dialog that is still showing is dismissed along with the view; getProgressDialog
        // builds a new one when needed.
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);

        recyclerView=(RecyclerView)view.findViewById(R.id.recycler_view);
        // appendItem and insertItem scroll relative to the adapter's header count under this
        // reverse layout.
        recyclerView.setLayoutManager(new ReverseLayoutManager(getContext()));
        refreshLayout=(MyRefreshLayout)view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadListener(new QuickAnswerRefreshListener(this));
        // Only pull-to-refresh is enabled; load-more is switched off.
        refreshLayout.setLoadEnabled(false);

        QuickAnswerAdapter adapter=new QuickAnswerAdapter();
        adapter.setPraiseListener(new AnswerTypeListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new FocusClearTouchListener(this));

        messageInput=(TextView)view.findViewById(R.id.message);
        messageInput.setOnFocusChangeListener(new QuickAnswerFocusListener(this));
        messageGroup=view.findViewById(R.id.message_group);
        // Hidden until showAnswers reports that replying is allowed.
        messageGroup.setVisibility(View.GONE);
        messageInput.setOnEditorActionListener(editorActionListener);
        replyButton=(TextView)view.findViewById(R.id.reply);
        replyButton.setOnClickListener(new SubmitClickListener(this));

        // If the presenter already holds order info, the list is drawn from it; otherwise a load
        // starts only when none is running, which avoids a duplicate request.
        if(presenter.getOrderInfo()!=null){
            refreshData();
        }else if(!presenter.isLoading()){
            presenter.load();
        }
    }

    public void setPresenter(QuickAnswerPresenter presenter)
    {
        this.presenter=presenter;
    }

    void appendItem(QuickAnswerAdapter.AnswerItem item)
    {
        QuickAnswerAdapter adapter=((QuickAnswerAdapter)recyclerView.getAdapter());
        adapter.addItem(item);
        // Example: with one header, if the view at layout position 0 reports adapter position 2
        // after the add, the list scrolls to position 1; in any other case the scroll is left
        // alone.
        int count=adapter.getHeaderCount();
        RecyclerView.ViewHolder headViewHolder=recyclerView.findViewHolderForLayoutPosition(0);
        if(headViewHolder!=null){
            // getAdapterPosition returns -1 (NO_POSITION) while an update is pending, and the
            // check below excludes that case.
            final int headVisiblePosition=headViewHolder.getAdapterPosition();
            if(headVisiblePosition>=0 && headVisiblePosition==count+1){
                scrollToPosition(count);
            }
        }
    }

    void insertItem(QuickAnswerAdapter.AnswerItem item)
    {
        QuickAnswerAdapter adapter=((QuickAnswerAdapter)recyclerView.getAdapter());
        adapter.addItem(item);
        // Unlike appendItem, this always scrolls to the first position after the headers.
        scrollToPosition(adapter.getHeaderCount());
    }


    @Override
    public void showAnswers(QuickOrderInfo.DataBean order,
                            List<QuickAnswerAdapter.AnswerItem> items,
                            ServiceListBean.DataBean serviceInfo,
                            boolean hasMore,
                            boolean canReply)
    {
        // canReply alone toggles the reply box; the service info is then passed to the adapter as
        // null when presenter.isMaster() is true.
        if(!canReply){
            messageGroup.setVisibility(View.GONE);
        }else{
            messageGroup.setVisibility(View.VISIBLE);
        }

        ((QuickAnswerAdapter)recyclerView.getAdapter()).setData(
                items,presenter.isMaster()?null:serviceInfo,hasMore);
    }

    @Override
    public void onRefreshComplete()
    {
        // Stops the refresh indicator of refreshLayout.
        refreshLayout.finishRefresh();
    }
}
