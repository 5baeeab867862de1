/*
 * Lets layouts bind a Bitmap to an ImageView through the android:bitmap attribute by passing it
 * straight to setImageBitmap, so a null bitmap clears the image.
 */
package com.nc.user.binding;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapBindingAdapter
{

    @BindingAdapter("android:bitmap")
    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);

    }
}
