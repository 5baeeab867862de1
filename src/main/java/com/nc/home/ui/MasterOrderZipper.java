/*
 * Pairs the assigned-order and grab-order list responses into a two-element array, with assigned
 * at index 0 and grabbed at index 1, for OrderChatPoller's zip.
 */
package com.nc.home.ui;

import com.core.bean.MasterOrderListBean;

import io.reactivex.functions.BiFunction;

class MasterOrderZipper implements BiFunction<MasterOrderListBean, MasterOrderListBean, Object[]> {

    final OrderChatPoller parent;

    MasterOrderZipper(OrderChatPoller parent) { this.parent = parent; }

    @Override
    public Object[] apply(MasterOrderListBean assigned, MasterOrderListBean grabbed) throws Exception {
        return new Object[]{ assigned, grabbed };
    }
}
