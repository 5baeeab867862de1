/*
 * A base fragment that loads lazily. Two events can make the page loadable: onViewCreated, through
 * onViewReady, and setUserVisibleHint. Both run the same check, so onLoad fires from whichever
 * completes the conditions. onLoad can run again, for example each time the hint turns true again,
 * and its reload argument reflects setLoaded. A SavedState parcel holds the loaded flag and a
 * state code; it is created in onCreate, written in onSaveInstanceState and read back on
 * recreation. The fragment type is kept in the arguments under a class-prefixed key.
 */
package tzy.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;

/**
 * Fragment that defers its first load until the view exists and the page is visible to the user;
 * load flag and state survive recreation through SavedState.
 */
public class BaseDelayFragment extends BaseFragment {
    /**
     * State codes are shared with the subclass's applyState switch: 0 content, 2 error, 3 empty; 1
     * shows nothing.
     */
    protected static final int STATE_EMPTY = 3;
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_RESET = 2;
    // Keeps the class's former name, as argument and saved-state keys are built from it.
    protected static final String CLASS_PREFIX = "tzy.base.BaseDelayFragment2";
    /**
     * For example, the prefix plus ".type" gives "tzy.base.BaseDelayFragment2.type".
     */
    private static final String ARG_TYPE = CLASS_PREFIX + ".type";
    /**
     * The bundle key under which onSaveInstanceState writes mState and onCreate reads it back.
     */
    private static final String KEY_SAVED_STATE = CLASS_PREFIX + ".saved_state";
    /**
     * Only setUserVisibleHint changes this flag, and it is not saved. After recreation it stays
     * false until the hint is delivered again.
     */
    private boolean userVisible;
    /**
     * Null until onCreate, so isLoaded, getState, setState and setLoaded throw
     * NullPointerException if called before then.
     */
    BaseDelayFragment.SavedState mState;
    /**
     * A plain field, separate from Fragment.getTag().
     */
    protected String tag;

    public BaseDelayFragment() {
        // Simple class name, so each subclass gets its own tag.
        this.tag = this.getClass().getSimpleName();
    }

    // Loads only once the view exists and the page is visible to the user.
    private void loadIfNeeded() {
        // isReady is checked first, so mState is not read before the fragment has a view. For
        // example, a true hint that arrives before the view exists returns without loading, and
        // onViewReady performs the load later.
        if (this.isReady() && this.isUserVisible()) {
            // Passes the saved load flag, so a subclass can tell a first load from a later one.
            this.onLoad(this.mState.isLoaded);
        }

    }

    /**
     * An empty hook for subclasses. reload is false until setLoaded(true) has been called, or was
     * restored from saved state.
     */
    protected void onLoad(boolean reload) {
    }

    /**
     * Called from onViewCreated, which is final; subclasses override this instead and should call
     * super to trigger the load check.
     */
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        this.loadIfNeeded();
    }

    /**
     * The flag lives in mState, so it is restored along with it after recreation.
     */
    void setLoaded(boolean val) {
        this.mState.isLoaded = val;
    }

    /**
     * Reuses any existing arguments so other keys survive; returns this for chaining.
     */
    public BaseDelayFragment withType(String type) {
        Bundle args = this.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        // Replaces any earlier type stored under the same key.
        args.putString(ARG_TYPE, type);
        this.setArguments(args);
        return this;
    }

    public int getState() {
        return mState.state;
    }

    public String getType() {
        Bundle args = this.getArguments();
        // null when there are no arguments or no type was set.
        return args != null ? args.getString(ARG_TYPE) : null;
    }

    public boolean isLoaded() {
        return this.mState.isLoaded;
    }

    /**
     * True only while added, not hidden and holding a view; any one missing blocks loading.
     */
    public final boolean isReady() {
        // getView is null before onCreateView and after onDestroyView, so loading cannot start in
        // either period.
        return this.isAdded() && !this.isHidden() && this.getView() != null;
    }

    public boolean isUserVisible() {
        return this.userVisible;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored state is expected to be present whenever a saved bundle exists, because
            // onSaveInstanceState always writes it.
            this.mState = savedInstanceState.getParcelable(KEY_SAVED_STATE);
        } else {
            // A fresh fragment starts unloaded with state 0, which is STATE_NORMAL.
            this.mState = new BaseDelayFragment.SavedState();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after super so the base fragment's own entries are written first.
        outState.putParcelable(KEY_SAVED_STATE, this.mState);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base class finishes its view setup before subclasses get
        // onViewReady.
        super.onViewCreated(view, savedInstanceState);
        this.onViewReady(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is set before the load check, so loadIfNeeded sees the new visibility.
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change. With false, isUserVisible fails and nothing loads.
        this.loadIfNeeded();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Only stores the code; redrawing for the new state is up to the subclass.
     */
    protected void setState(int state) {
        this.mState.state = state;
    }

    /**
     * Written and read in the same order: one byte for isLoaded, then an int for state.
     */
    static class SavedState implements Parcelable {
        public static final Parcelable.Creator<BaseDelayFragment.SavedState> CREATOR = new SavedStateCreator();
        boolean isLoaded;
        /**
         * 0 is STATE_NORMAL, the default for a new page.
         */
        int state = 0;

        protected SavedState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel has no writeBoolean on older API levels, so the flag is written as a byte.
            dest.writeByte((byte) (this.isLoaded ? 1 : 0));
            dest.writeInt(this.state);
        }

        protected SavedState(Parcel in) {
            // Any non-zero byte reads back as true.
            this.isLoaded = in.readByte() != 0;
            this.state = in.readInt();
        }
    }
}
