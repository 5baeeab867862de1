/*
 * Text view whose rounded, stroked background, optional image-only text and selected/pressed text
 * colors come from custom XML attributes. The constructors that take attributes read everything
 * into one GradientDrawable and set it as the background. The setters later edit that same
 * drawable, and some of them set it as the background again. The context-only constructor skips
 * reading attributes, so the drawable is not the background until setSolidColor or setCornerRadii
 * runs, and strokeWidth stays 0.
 */
package com.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.common.R;
import com.common.utils.DisplayUtils;

public class CustomTextView extends AppCompatTextView {

    private GradientDrawable background = new GradientDrawable();
    /**
     * Stroke width read from this view's XML attributes; setStrokeColor uses this value.
     */
    private int strokeWidth;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customTextView);
        // Missing colors default to 0, which the color-state check below treats as unset.
        int solidColor = a.getColor(R.styleable.customTextView_textSolidColor, 0);
        int strokeColor = a.getColor(R.styleable.customTextView_textStrokeColor, 0);
        int textRadius = a.getDimensionPixelSize(R.styleable.customTextView_textRadius, 0);
        int textLeftTopRadius = a.getDimensionPixelSize(R.styleable.customTextView_textLeftTopRadius, 0);
        int textLeftBottomRadius = a.getDimensionPixelSize(R.styleable.customTextView_textLeftBottomRadius, 0);
        int textRightTopRadius = a.getDimensionPixelSize(R.styleable.customTextView_textRightTopRadius, 0);
        int textRightBottomRadius = a.getDimensionPixelSize(R.styleable.customTextView_textRightBottomRadius, 0);
        // The default stroke is half a dp, converted to pixels by DisplayUtils.
        strokeWidth = a.getDimensionPixelSize(R.styleable.customTextView_textStrokeWidth, DisplayUtils.dpToPx(context, 0.5f));
        Drawable textDrawable = a.getDrawable(R.styleable.customTextView_textDrawable);

        int textNormalColor = a.getColor(R.styleable.customTextView_textNormalTextColor, 0);
        int textSelectedColor = a.getColor(R.styleable.customTextView_textSelectedTextColor, 0);

        a.recycle();
        background.setStroke(strokeWidth, strokeColor);
        background.setColor(solidColor);
        // A uniform radius wins over the per-corner radii, which apply only when textRadius is 0
        // or unset.
        if (textRadius > 0) {
            background.setCornerRadius(textRadius);
        } else if (textLeftTopRadius > 0 || textLeftBottomRadius > 0 || textRightTopRadius > 0 ||textRightBottomRadius > 0) {
            // GradientDrawable takes x/y pairs clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left, with each value used for both axes.
            background.setCornerRadii(new float[]{textLeftTopRadius, textLeftTopRadius, textRightTopRadius, textRightTopRadius,
                    textRightBottomRadius, textRightBottomRadius, textLeftBottomRadius, textLeftBottomRadius});
        }
        setBackgroundDrawable(background);

        if (textDrawable != null) {
            // The drawable must be a BitmapDrawable because its bitmap is extracted. The whole
            // text is replaced by a placeholder string that the ImageSpan covers end to end, so
            // only the image shows.
            BitmapDrawable dr = (BitmapDrawable) textDrawable;
            ImageSpan imageSpan = new ImageSpan(getContext(), dr.getBitmap());
            String text = "[icon]";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }

        // Both colors must be non-zero. The selected and pressed states show the selected color,
        // and the empty state set, listed last, matches everything else with the normal color.
        // Clickable is turned on so touches can reach the pressed state.
        if (textNormalColor != 0 && textSelectedColor != 0) {
            setClickable(true);
            int[][] states = new int[3][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[]{};
            int[] colors = new int[]{textSelectedColor, textSelectedColor, textNormalColor};
            setTextColor(new ColorStateList(states, colors));
        } else {
            // Without both colors the view is made non-clickable, overriding any clickable
            // attribute set in XML.
            setClickable(false);
        }
    }

    public void setStrokeRes(int strokeWidth, int strokeColorId) {
        // Changes the stroke width only on the drawable; the width used by setStrokeColor
        // stays as it was.
        background.setStroke(strokeWidth, getResources().getColor(strokeColorId));
    }

    public void setSolidColor(int solidColor) {
        background.setColor(solidColor);
        setBackgroundDrawable(background);
    }

    /**
     * This uses the width read from XML, which is 0 after the context-only constructor.
     */
    public void setStrokeColor(int strokeColor) {
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setTextDrawable(int resId) {
        if (resId != 0) {
            BitmapDrawable dr = (BitmapDrawable) getResources().getDrawable(resId);
            ImageSpan imageSpan = new ImageSpan(getContext(), dr.getBitmap());
            String text = "[icon]";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }

    /**
     * The arguments arrive as left-top, left-bottom, right-top, right-bottom, but are placed in
     * the drawable's clockwise order.
     */
    public void setCornerRadii(int lefttop, int leftbottom, int righttop,int rightbottom) {
        background.setCornerRadii(new float[]{lefttop, lefttop,
                righttop, righttop, rightbottom, rightbottom, leftbottom, leftbottom});
        setBackgroundDrawable(background);
    }

    public void setTextColorRes(int textNormalColor, int textSelectedColor) {
        // Both arguments are color resource ids, resolved here before the same non-zero check and
        // state list used in initAttributes.
        textNormalColor = getResources().getColor(textNormalColor);
        textSelectedColor = getResources().getColor(textSelectedColor);

        if (textNormalColor != 0 && textSelectedColor != 0) {
            setClickable(true);
            int[][] states = new int[3][1];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{android.R.attr.state_pressed};
            states[2] = new int[]{};
            int[] colors = new int[]{textSelectedColor, textSelectedColor, textNormalColor};
            setTextColor(new ColorStateList(states, colors));
        } else {
            setClickable(false);
        }
    }
}
