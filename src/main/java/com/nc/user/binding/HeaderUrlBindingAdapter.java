/*
 * Binds android:headerUrl by passing the URL to ImageLoader.loadCircle, along with the view's
 * context and the same information_head_portrait drawable used by the header bitmap adapter.
 */
package com.nc.user.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.nc.user.R;

public class HeaderUrlBindingAdapter
{

    @BindingAdapter("android:headerUrl")
    public static void setHeaderUrl(ImageView imageView, String url) {
        ImageLoader.loadCircle(imageView.getContext(), imageView, url, R.drawable.information_head_portrait);
    }
}
