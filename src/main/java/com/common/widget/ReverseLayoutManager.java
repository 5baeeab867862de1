/*
 * Fixes LinearLayoutManager to vertical orientation with reverseLayout set to true; nothing else
 * differs from the base class.
 */
package com.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list laid out from the bottom: position 0 is the lowest item, and a new list starts
 * scrolled to it.
 */
public class ReverseLayoutManager extends LinearLayoutManager {

    public ReverseLayoutManager(Context context) {
        super(context, VERTICAL, true);
    }
}
