/*
 * Gives every subclass the same bottom-sheet look. At creation it sets a no-title style with
 * UserDialogStyle. On every start it reshapes the window: full width, height wrapped to the
 * content, pinned to the bottom, with a transparent background so only the subclass's layout
 * shows.
 */
package com.zennovio;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the in-app sheets: a dialog without title, full width at the bottom of the screen on a
 * transparent window. The content comes from the subclass's onCreateView.
 */
public class UserDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, and onCreate comes before that.
        setStyle(STYLE_NO_TITLE, R.style.UserDialogStyle);
    }

    @Override
    public void onStart() {
        // The window settings are applied after super.onStart, and again on every start, so they
        // cover the dialog that is now showing.
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so both lookups are
        // guarded.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The pickers are laid out for the full width, so the window is stretched to it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
