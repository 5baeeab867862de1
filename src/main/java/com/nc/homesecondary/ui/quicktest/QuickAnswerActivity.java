/*
 * Hosts the quick-answer screen for one order, whose id arrives as an intent extra set by start.
 * onCreate first obtains a QuickAnswerPresenter kept inside a PresenterHolder fragment that it
 * finds by tag. It then adds a QuickAnswerFragment wired to that presenter, unless a fragment with
 * that tag already exists. Both fragments go into R.id.container under their class names as tags,
 * so lookups after re-creation find the restored fragments instead of adding duplicates.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.common.PresenterHolder;
import com.nc.homesecondary.R;
import com.nc.homesecondary.ui.quicktest.answer.QuickAnswerPresenter;

public class QuickAnswerActivity extends BaseNoActionBarActivity
{
    private static final String EXTRA_ORDER_ID="extra_order_id";

    public static void start(Fragment fragment, String orderId)
    {
        Intent intent=new Intent(fragment.getContext(),QuickAnswerActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        fragment.startActivity(intent);
    }

    private QuickAnswerPresenter createPresenter()
    {
        // Gets the application context instead of the activity, so holding the presenter does not
        // tie it to a single activity instance.
        return new QuickAnswerPresenter(getApplicationContext(),getIntent().getStringExtra(EXTRA_ORDER_ID));
    }

    private QuickAnswerPresenter obtainPresenter()
    {
        PresenterHolder holder=(PresenterHolder)getSupportFragmentManager().findFragmentByTag(QuickAnswerPresenter.class.getName());
        QuickAnswerPresenter presenter;
        // When there is no holder yet, the presenter is created, wrapped and added under the
        // presenter's class-name tag.
        if(holder==null){
            presenter=createPresenter();
            holder=PresenterHolder.of(presenter);
            getSupportFragmentManager().beginTransaction().add(R.id.container,holder,QuickAnswerPresenter.class.getName()).commit();
        }else{
            // A holder found without a presenter gets a new one, so this method never returns
            // null.
            presenter=(QuickAnswerPresenter)holder.getInitialView();
            if(presenter==null){
                presenter=createPresenter();
                holder.setInitialView(presenter);
            }
        }
        return presenter;
    }

    private QuickAnswerPresenter findPresenter()
    {
        PresenterHolder holder=(PresenterHolder)getSupportFragmentManager().findFragmentByTag(QuickAnswerPresenter.class.getName());
        return holder==null?null:(QuickAnswerPresenter)holder.getInitialView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("快测解答");
        }

        // A new fragment is handed this presenter before its transaction commits, because
        // QuickAnswerFragment.onCreate calls attachView on it; an existing fragment keeps the
        // presenter it already has.
        QuickAnswerPresenter presenter=obtainPresenter();
        QuickAnswerFragment fragment=(QuickAnswerFragment)getSupportFragmentManager()
                .findFragmentByTag(QuickAnswerFragment.class.getName());
        if(fragment==null){
            fragment=new QuickAnswerFragment();
            fragment.setPresenter(presenter);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,
                    fragment,
                    QuickAnswerFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
