/*
 * Overrides dispatchTouchEvent to notify an optional listener at the start of each gesture, before
 * the normal RecyclerView dispatch runs. Without a listener it behaves exactly like a plain
 * RecyclerView.
 */
package prinonia.nc.chat.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The chat list: a touch going down on it is first reported to the TouchBlockListener (which
 * drops the input focus and the keyboard); the touch itself goes on to the list and its rows, so
 * image and resend taps still work.
 */
public class ChatTouchRecyclerView extends RecyclerView {

    /**
     * Called at most once per gesture, on its first ACTION_DOWN.
     */
    public interface TouchBlockListener {
        boolean isBlocked();
    }

    /**
     * Null until set; while null, no callback is made.
     */
    private TouchBlockListener touchBlockListener;

    public ChatTouchRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML uses this two-argument constructor.
     */
    public ChatTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchBlockListener(TouchBlockListener listener) {
        this.touchBlockListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index, so only the first finger's down matches, not
        // the ACTION_POINTER_DOWN of later fingers.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && touchBlockListener != null) {
            touchBlockListener.isBlocked();
        }
        // Dispatch always continues, whatever the listener does, so rows still receive the touch.
        return super.dispatchTouchEvent(ev);
    }
}
