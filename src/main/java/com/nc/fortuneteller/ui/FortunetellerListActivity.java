/*
 * A routed activity that hosts FortunetellerListFragment in R.id.container and passes the service
 * id and name from an intent extra; with no extra, the id is null and the title is "大师".
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentHelper;
import com.core.bean.ServiceBean;
import com.nc.fortuneteller.R;

@Route(path = "/fortuneteller/aty/list")
public class FortunetellerListActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fortuneteller_list);

		// Reads the service bean stored under this extra key; it may be absent.
		final ServiceBean.DataBean serviceBean = getIntent().getParcelableExtra("extra_login_type");

		FragmentHelper.addFragmentWithArgs(
				getSupportFragmentManager(),
				FortunetellerListFragment.class,
				R.id.container,
				false,
				null,
				FortunetellerListFragment.newArguments(
						serviceBean==null?null:serviceBean.id,
						serviceBean==null?"大师":serviceBean.name
				)
		);
	}

	/**
	 * The toolbar's up arrow behaves like back.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
