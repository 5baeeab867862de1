/*
 * Runs a two-step reply flow for one item, whose id arrives as an intent extra; the activity is
 * started for a result. onCreate adds a QuickFortunetellerReplyFragment built from that id, and
 * its ReplyListener callbacks then drive the steps. sendReply swaps in a
 * QuickFortunetellerReplyConfirmFragment carrying the reply data, onFinish pops the fragment back
 * stack, and onCancel ends the activity.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

public class QuickFortunetellerReplyActivity extends BaseNoActionBarActivity implements QuickFortunetellerReplyFragment.ReplyListener
{
    static final String EXTRA_ID="extra_id";

    public static void start(Activity activity,String id,int requestCode)
    {
        Intent intent=new Intent(activity,QuickFortunetellerReplyActivity.class);
        intent.putExtra(EXTRA_ID,id);
        // The caller's requestCode identifies the result that onCancel sets.
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void onCancel()
    {
        // Reports RESULT_OK to the starting activity, then closes this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinish()
    {
        // Pops only the top back-stack entry; the activity stays open.
        getSupportFragmentManager().popBackStack();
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
        String id=getIntent().getStringExtra(EXTRA_ID);

        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(),QuickFortunetellerReplyFragment.class,R.id.container,
                false,null,QuickFortunetellerReplyFragment.newInstance(id));
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    @Override
    public void sendReply(String initial,String nickname,String content,String imagePath)
    {
        // The initial, nickname, content and image path gathered by the reply fragment are handed
        // to the confirm fragment as its arguments.
        FragmentHelper.replaceFragmentWithArgs(getSupportFragmentManager(),QuickFortunetellerReplyConfirmFragment.class,R.id.container,
                true,null,QuickFortunetellerReplyConfirmFragment.newInstance(initial,nickname,content,imagePath));
    }
}
