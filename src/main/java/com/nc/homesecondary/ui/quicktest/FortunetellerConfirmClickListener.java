/*
 * Handles the confirm button on the choose-fortuneteller screen. A logged-out user is sent to
 * login; otherwise the question fields and the master choice are packed into a parameter map and
 * the order activity is started with it. The question fields are fixed at construction, while the
 * selection and the price are read from the fragment at click time.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.TextUtils;
import android.view.View;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.utils.ToastManager;
import com.nc.homesecondary.adapter.ChooseFortunetellerAdapter;

import java.util.HashMap;

class FortunetellerConfirmClickListener implements View.OnClickListener {
    final ChooseFortunetellerFragment fragment;
    final String typeId;
    final String questionSysId;
    final String scope;
    final String content;

    FortunetellerConfirmClickListener(ChooseFortunetellerFragment fragment, String typeId, String questionSysId, String scope, String content) {
        this.fragment = fragment;
        this.typeId = typeId;
        this.questionSysId = questionSysId;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // An empty or missing auth token counts as logged out, and 33 is passed to the login route
        // as given.
        UserInfoRegister register = new UserInfoRegister(fragment.getActivity().getApplicationContext());
        String token = register.getAuthToken();
        if (TextUtils.isEmpty(token)) {
            RouteNavigator.openLogin(fragment.getActivity(), 33);
        } else {
            // With no adapter the click does nothing.
            ChooseFortunetellerAdapter adapter = fragment.masterAdapter;
            if (adapter == null) {
                return;
            }

            if (adapter.getSelectedCount() > 0) { // 如果有选择大师,首先要判断系统大师有没有打钩,打钩不需要传大师id,不打钩拿大师id
                HashMap<String, Object> params = new HashMap<>();
                // Each question field is added only when non-empty, so blank values are left out
                // of the map rather than sent as empty strings.
                if (!TextUtils.isEmpty(typeId)) {
                    params.put("typeId", typeId);
                }
                if (!TextUtils.isEmpty(questionSysId)) {
                    params.put("questionSysId", questionSysId);
                }
                if (!TextUtils.isEmpty(scope)) {
                    params.put("scope", scope);
                }
                if (!TextUtils.isEmpty(content)) {
                    params.put("content", content);
                }
                // Masters are listed only when the system option is unchecked. With it checked,
                // the order carries no master list.
                if (!fragment.masterAdapter.isSystemSelected()) {
                    params.put("masters", fragment.masterAdapter.updatePageCount());
                }
                // payMoney carries fragment.typeId, which MasterCheckedHandler sets to the
                // selected system price or to the total of the selected masters' prices.
                params.put("payMoney", fragment.typeId);
                QuickTestOrderActivity.startWithParams(fragment.getActivity(), params,
                        0, 1);
            } else { // 不打钩也不选大师,提示让用户选择
                ToastManager.show("请选择大师后再提问");
            }
        }
    }
}
