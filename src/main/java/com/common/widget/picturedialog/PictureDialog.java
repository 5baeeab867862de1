/*
 * Shows a full-screen dialog that pages through image URLs, starting at a chosen index and showing
 * a "current/total" counter. show packs the URLs and the index into the arguments. onCreateView
 * inflates the layout and wires PageChangeListener. onViewCreated then builds an ImagePagerAdapter
 * from those arguments, sets the counter and jumps to the index. Pages reuse pooled image views,
 * and tapping an image dismisses the dialog.
 */
package com.common.widget.picturedialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.utils.ImageLoader;
import com.common.widget.picture.MyImageView;

import java.util.ArrayList;

/**
 *@Description 自定义dialogFragment显示图片轮播之功能封装
 */
public class PictureDialog extends AppCompatDialogFragment {
    /**
     * TAG is the fragment tag that show both looks up and registers under; the two ARG keys name
     * the arguments bundle entries.
     */
    private static final String TAG = PictureDialog.class.getSimpleName(),
            ARG_URLS = "extra_picture_urls",
            ARG_INDEX = "extra_picture_index";
    private ViewPager viewPager;
    private TextView pageText;

    final class ImagePagerAdapter extends BaseRecyclerPagerAdapter<String> {
        /**
         * Gives DismissClickListener a handle on the enclosing fragment to dismiss.
         */
        final PictureDialog dialog = PictureDialog.this;

        public ImagePagerAdapter(String[] items) {
            super(items);
        }

        @Override
        public View createView(ViewGroup container, View reUsedItemView, int pos) {
            // Pooled views come only from this adapter, so the cast holds. Only fresh views get a
            // click listener, and reused ones keep the one they already have.
            ImageView imageView = (ImageView) reUsedItemView;
            if (null == imageView) {
                imageView = new MyImageView(container.getContext());
                imageView.setOnClickListener(new DismissClickListener(this));
            }
            // 给imageView设置数据
            ImageLoader.loadDefault(imageView.getContext(), imageView, getItem(pos));
            return imageView;
        }
    }

    final void updatePageText(int newPage) {
        // Pages are zero-based and the counter is one-based: page 0 of 5 shows "1/5".
        newPage++;
        final PagerAdapter adapter = viewPager.getAdapter();
        // Before an adapter is set the total reads 0, for example "1/0".
        final int total = adapter == null ? 0 : adapter.getCount();
        pageText.setText(newPage + "/" + total);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the PictureDialogStyle theme to the dialog this fragment creates.
        setStyle(STYLE_NORMAL, R.style.PictureDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        View decorView = window.getDecorView();
        // Clearing the decor padding and using MATCH_PARENT in both directions let the window fill
        // the screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and wired only when the fragment has no view yet.
        View view = getView();
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_picture, container, false);
            viewPager = view.findViewById(R.id.dialog_picture_viewpager);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            pageText = view.findViewById(R.id.dialog_picture_page);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Relies on the arguments that show sets; a missing index reads as 0, and a missing URL
        // list makes urls.size() throw.
        int index = getArguments().getInt(ARG_INDEX);
        ArrayList<String> urls = getArguments().getStringArrayList(ARG_URLS);
        String[] params = new String[urls.size()];
        urls.toArray(params);
        ImagePagerAdapter adapter = new ImagePagerAdapter(params);
        viewPager.setAdapter(adapter);

        // The counter is set directly for the start page. Passing false to setCurrentItem jumps
        // there without scrolling through the pages in between.
        updatePageText(index);
        viewPager.setCurrentItem(index, false);
    }

    public static void show(FragmentManager manager, ArrayList<String> list, int index) {
        // While a viewer is registered under TAG it is still showing; a second one is not added
        // (an added fragment can take neither new arguments nor a second show).
        if (null != manager.findFragmentByTag(TAG)) {
            return;
        }
        // The bundle is sized for its two entries, the URL list and the start index.
        PictureDialog dialog = new PictureDialog();
        Bundle bundle = new Bundle(2);
        bundle.putStringArrayList(ARG_URLS, list);
        bundle.putInt(ARG_INDEX, index);
        dialog.setArguments(bundle);
        dialog.show(manager, TAG);
    }
}
