/*
 * Binds android:headerBitmap on an ImageView. A null bitmap shows the information_head_portrait
 * drawable. Otherwise ImageLoader.loadCircleBitmap gets the bitmap with that drawable, and the raw
 * bitmap is then set on the view directly.
 */
package com.nc.user.binding;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.nc.user.R;

public class HeaderBitmapBindingAdapter
{

    @BindingAdapter("android:headerBitmap")
    public static void setHeaderBitmap(ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.information_head_portrait);
        }
        else {
            ImageLoader.loadCircleBitmap(imageView.getContext(), imageView, bitmap, R.drawable.information_head_portrait);
            imageView.setImageBitmap(bitmap);
        }
    }
}
