/*
 * Sets up the title bar and fills two text views from the parcelable knowledge bean the caller
 * passed. It makes no request and keeps no state.
 */
package com.nc.homesecondary.ui.knowledge;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.core.bean.KnowledgeBean;
import com.nc.homesecondary.R;

/**
 * 每日知识: one knowledge item (extra key_knowledge_data), its title above its text.
 */
@Route(path = RouteConstants.KNOWLEDGE_PATH)
public class KnowledgeActivity extends BaseNoActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("每日知识");
        }

        KnowledgeBean.DataBean item = getIntent().getParcelableExtra(RouteConstants.KNOWLEDGE_DATA_KEY);
        // Without the extra, the two text views stay as they were inflated.
        if (item != null) {
            ((TextView) findViewById(R.id.knowledge_title)).setText(item.title);
            ((TextView) findViewById(R.id.knowledge_content)).setText(item.maincontent);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, returning to the screen that opened this one.
        onBackPressed();
        return true;
    }
}
