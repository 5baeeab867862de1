/*
 * Paged list fragment that always reports itself as visible to the user and starts its first fetch
 * directly from onViewReady. Once loaded, it only restores the page flag and the view state.
 */
package tzy.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseRefreshListFragment<T extends Parcelable> extends BaseDelayViewFragment<T> {
    @Override
    public boolean isUserVisible() {
        return true;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Does not call super.onViewReady; the first refresh is started here through
        // onReload.
        if(!this.isLoaded()) {
            this.resetToNormal();
            this.onReload(this.refreshLayout);
        } else {
            this.refreshLayout.setLoadFinished(!this.adapter.hasNextPage());
            this.applyState(this.getState());
        }

    }
}
