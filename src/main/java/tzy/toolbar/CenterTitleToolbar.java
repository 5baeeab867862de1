/*
 * Centers a Toolbar's title across the full measured width when no subtitle is set. setTitle
 * fetches the TextView that Toolbar keeps in its private mTitleTextView field. onLayout then
 * shifts that view after Toolbar has placed it.
 */
package tzy.toolbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class CenterTitleToolbar extends Toolbar {
    private TextView titleView;

    public CenterTitleToolbar(Context context) {
        super(context);
    }

    public CenterTitleToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTitleToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads a field declared on the immediate superclass of the runtime class. For a plain
     * CenterTitleToolbar that is Toolbar; an instance of a further subclass would search
     * CenterTitleToolbar instead and get NoSuchFieldException.
     */
    private Object readSuperField(Object owner, String field) throws NoSuchFieldException, IllegalAccessException {
        Class<?> superclass = owner.getClass().getSuperclass();
        Field mTitleTextView = superclass.getDeclaredField(field);
        mTitleTextView.setAccessible(true);
        return mTitleTextView.get(owner);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With a subtitle present the title stays where Toolbar placed it.
        if (!TextUtils.isEmpty(getSubtitle())) {
            return;
        }

        if (TextUtils.isEmpty(getTitle()) || titleView == null) {
            return;
        }

        int width = getMeasuredWidth();
        // titleView is set by setTitle; if its lookup failed, the guard above leaves the title
        // where Toolbar put it.
        int tw = titleView.getLeft() + titleView.getWidth() / 2;
        // The offset is the gap between the title's center and the toolbar's center. For example,
        // width 1080 with the title at left 200 and 300 wide gives 540 − 350 = 190 px to the
        // right.
        int offset = width / 2 - tw;
        ViewCompat.offsetLeftAndRight(titleView, offset);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The lookup runs only while the reference is null, so a call that left Toolbar without a
        // title view is retried on the next setTitle.
        if (titleView == null) {
            try {
                titleView = (TextView) readSuperField(this, "mTitleTextView");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
