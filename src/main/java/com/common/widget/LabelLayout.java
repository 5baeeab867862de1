/*
 * Horizontal row of text labels built from a string array. Each label is a TextView with padding
 * and margins, and its text color and background drawable are chosen by position. Setting texts
 * only stores them and requests layout; the next onMeasure creates or removes children to match
 * and styles them, with the measuring flag muting requestLayout meanwhile. Style setters restyle
 * the existing children at once. addView throws, so children come only from createItemView.
 */
package com.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;

/**
 * 最简单的单行布局,其中包含设置了background和textcolor的textview
 */
public class LabelLayout extends LinearLayout {
    private static final int DEFAULT_COUNT = 2 ;
    static final int[] DEFAULT_BACKGROUNDS = new int[]{R.drawable.shape_item_expert_tag0,
            R.drawable.shape_item_expert_tag1};
    static final int[] DEFAULT_TEXT_COLORS = new int[]{0xFFFE3E64,
            0xFF07B8EB};
    static final float PADDING_DP = 8f;
    static final float VERTICAL_PADDING_DP = 1f;
    static final int ITEM_MARGIN_DP = 3;
    final int itemMargin, verticalPadding, horizontalPadding;
    String[] texts = new String[0];
    private float textSize = 10;
    private int[] itemBackgrounds= DEFAULT_BACKGROUNDS;
    private int[] itemTextColors =DEFAULT_TEXT_COLORS;
    private int maxLines = DEFAULT_COUNT;
    boolean needsTextUpdate = false, measuring = false;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Pixel sizes are truncated dp values: at density 1.5 the 3 dp margin is 4 px, the 1 dp
        // padding 1 px and the 8 dp padding 12 px.
        itemMargin = (int) (ITEM_MARGIN_DP * density);
        verticalPadding = (int) (VERTICAL_PADDING_DP * density);
        horizontalPadding = (int) (PADDING_DP * density);
        setGravity(Gravity.CENTER_VERTICAL);
        if (isInEditMode()) {
            // The layout editor preview shows one placeholder label.
            texts = new String[]{"LabelLayout"};
        }
    }

    public void setTextSize(float sp) {
        textSize = sp;
        refreshItems();
    }

    public void setTextSplit(String text, String splitRegex) {
        this.setTextSplit(text, splitRegex, DEFAULT_COUNT);
    }

    public void setTextSplit(String text, String splitRegex, int maxLines) {
        // Null or empty text yields no labels. Otherwise the text is split by the regex, so
        // "a,b,c" with "," gives three labels, of which two show by default.
        String[] labels = TextUtils.isEmpty(text) ? null : text.split(splitRegex);
        setTextsWithMaxLines(labels, maxLines);
    }

    public void setText(String[] labels) {
        setTextsWithMaxLines(labels, DEFAULT_COUNT);
    }

    /**
     * Labels beyond maxItems stay in texts but get no view, and a null array counts as empty.
     */
    public void setTextsWithMaxLines(String[] labels, int maxItems) {
        texts = labels;
        if (texts == null)
            texts = new String[0];
        maxLines = maxItems;
        needsTextUpdate = true;
        requestLayout();
    }

    private void refreshItems() {
        // Only restyles existing children, using the current texts; children beyond the texts
        // are left for the next measure to remove.
        setUpTextViews(Math.min(getChildCount(), texts.length));
    }

    public void setItemBackground(int bg) {
        setItemBackgrounds(new int[]{bg});
    }

    public void setItemBackgrounds(int[] bgs) {
        itemBackgrounds = bgs;
        refreshItems();
    }

    public void setItemTextColor(int textColor) {
        setItemTextColors(new int[]{textColor});
    }

    public void setItemTextColors(int[] textColors) {
        itemTextColors = textColors;
        refreshItems();
    }

    /**
     * Colors and backgrounds cycle by index modulo their array length, so with two colors label 2
     * uses color 0; both arrays must therefore be non-empty. textSize is in sp, as
     * TextView.setTextSize(float) uses.
     */
    protected void styleItem(int index, int count, TextView tv) {
        tv.setTextSize(textSize);
        tv.setText(texts[index]);
        tv.setTextColor(itemTextColors[index % itemTextColors.length]);
        tv.setBackgroundResource(itemBackgrounds[index % itemBackgrounds.length]);
        tv.setGravity(Gravity.CENTER);
    }

    void setUpTextViews(int count) {
        for (int i = 0; i < count; i++) {
            styleItem(i, count, (TextView) getChildAt(i));
        }
    }

    private TextView createItemView(int index) {
        TextView itemView = new TextView(getContext());
        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = itemMargin;
        // addViewInLayout adds the child without requesting another layout pass and bypasses the
        // throwing addView.
        addViewInLayout(itemView, index, lp);
        return itemView;
    }

    /**
     * New views are appended at the end. When fewer are needed the trailing extras are removed,
     * and an equal count removes nothing.
     */
    void ensureItemCount(int needChild) {
        int childCount = getChildCount();
        if (needChild > childCount) {
            while (childCount < needChild) {
                createItemView(childCount++);
            }
        } else {
            removeViewsInLayout(needChild, childCount - needChild);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Views are reconciled here rather than in the setters, so several calls before one layout
        // pass cost a single rebuild.
        if (needsTextUpdate) {
            // Styling children calls setText, which would request layout from inside measure; this
            // flag suppresses that.
            measuring = true;
            int count = Math.min(maxLines, texts.length);
            ensureItemCount(count);
            setUpTextViews(count);
            measuring = false;
            needsTextUpdate = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Outside additions always fail, since the item count and styling are derived from texts.
        throw new UnsupportedOperationException();
    }

    @Override
    public void requestLayout() {
        if (!measuring)
            super.requestLayout();
    }

}
