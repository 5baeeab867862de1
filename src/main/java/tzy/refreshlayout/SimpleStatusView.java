/*
 * Shows one of three states over a list: hidden so the content shows, an empty notice with an
 * optional image and text, or an error notice whose taps go to a retry listener. Every show method
 * and setter funnels into apply, which records the state and rewrites image, text, color,
 * clickability and visibility in one pass, so the view never mixes parts of two states.
 */
package tzy.refreshlayout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

/**
 * Status shown over a list: nothing (the content shows), an empty notice (image and text) or an
 * error notice that retries when tapped.
 */
public class SimpleStatusView extends LinearLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    final ImageView imageView;
    final TextView textView;

    /**
     * Current state; the click listener and the setters read it to decide whether to act.
     */
    int status = STATUS_CONTENT;
    @DrawableRes int emptyImageRes;
    CharSequence emptyText;
    /**
     * Opaque grey in ARGB; the error notice uses it too, so setEmptyTextColor recolors both
     * notices.
     */
    int emptyTextColor = 0xff999999;
    @Nullable OnClickListener retryListener;

    public SimpleStatusView(Context context) {
        this(context, null);
    }

    public SimpleStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12 dp between image and text, turned into pixels, e.g. 24 px at density 2.
        textParams.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(textView, textParams);
        // Default empty text until setEmptyText replaces it.
        emptyText = context.getText(R.string.tzy_status_empty);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error notice retries; the other states ignore taps.
                if (status == STATUS_ERROR && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        // Starts hidden and not clickable.
        apply(STATUS_CONTENT);
    }

    public void setEmptyImageResource(@DrawableRes int resId) {
        emptyImageRes = resId;
        // While another state shows, the value is only stored and appears at the next showEmpty.
        if (status == STATUS_EMPTY) {
            apply(status);
        }
    }

    public void setEmptyText(CharSequence text) {
        emptyText = text;
        if (status == STATUS_EMPTY) {
            apply(status);
        }
    }

    public void setEmptyTextColor(int color) {
        emptyTextColor = color;
        if (status == STATUS_EMPTY) {
            apply(status);
        }
    }

    /**
     * Called when the error notice is tapped.
     */
    public void setOnRetryClickListener(@Nullable OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        apply(STATUS_CONTENT);
    }

    public void showEmpty() {
        apply(STATUS_EMPTY);
    }

    public void showError() {
        apply(STATUS_ERROR);
    }

    /**
     * Back to the first state: no notice.
     */
    public void reset() {
        apply(STATUS_CONTENT);
    }

    /**
     * Callers pass a STATUS constant; any other value falls to the default branch and hides the
     * view, though status keeps that value.
     */
    void apply(int newStatus) {
        status = newStatus;
        switch (newStatus) {
            case STATUS_EMPTY:
                // Resource 0 means no image, so the image view leaves the layout and the text is
                // centred alone.
                if (emptyImageRes != 0) {
                    imageView.setImageResource(emptyImageRes);
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }
                textView.setText(emptyText);
                textView.setTextColor(emptyTextColor);
                // Not clickable, so taps on the empty notice do nothing.
                setClickable(false);
                setVisibility(VISIBLE);
                break;
            case STATUS_ERROR:
                imageView.setVisibility(GONE);
                textView.setText(R.string.tzy_status_error);
                textView.setTextColor(emptyTextColor);
                // Clickable lets the listener set in the constructor receive taps and pass them to
                // the retry listener.
                setClickable(true);
                setVisibility(VISIBLE);
                break;
            default:
                setClickable(false);
                // GONE takes no space in the parent, so the list beneath shows through.
                setVisibility(GONE);
                break;
        }
    }
}
