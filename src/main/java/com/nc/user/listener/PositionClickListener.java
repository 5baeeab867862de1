/*
 * Click listener that keeps a fixed position and hands it, together with the clicked view, to an
 * ItemClickCallback, so one callback can serve many items in a list.
 */
package com.nc.user.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{

    final ItemClickCallback callback;
    final int position;


    public PositionClickListener(ItemClickCallback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback
    {

        void onItemClick(int position, View item);
    }
}
