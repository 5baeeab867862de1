/*
 * Refreshing list page for private chats built on BaseRefreshListFragment, with rows rendered by
 * PrivateChatListAdapter. Callers pass the user id in the Bundle from createArguments. A request
 * subscription held in requestDisposable is disposed in onDestroy if it is still active.
 */
package prinonia.chat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.bean.PrivateChatListBean;

import prinonia.nc.chat.adapter.PrivateChatListAdapter;

import io.reactivex.disposables.Disposable;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class PrivateChatListFragment extends BaseRefreshListFragment<PrivateChatListBean.DataBean> {
    private Disposable requestDisposable;
    private static final String USER_ID_KEY = "private_chat_user_id";

    /**
     * Builds the arguments Bundle with the user id stored under USER_ID_KEY; a null id is stored
     * as null.
     */
    public static Bundle createArguments(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID_KEY, userId);
        return bundle;
    }

    @Override
    protected Class<? extends BasePageAdapter<PrivateChatListBean.DataBean, ?>> getAdapterClass() {
        return PrivateChatListAdapter.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The isDisposed check skips disposing a second time, and the field is nulled so the
        // request is no longer held.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
        super.onDestroy();
    }

    private void resetPage(int preSize) {

    }

    @Override
    public void onRefresh(MyRefreshLayout refresh) {

    }

    @Override
    public void onLoadMore(MyRefreshLayout refresh) {

    }

    @Override
    public void onReload(MyRefreshLayout layout) {

    }
}
