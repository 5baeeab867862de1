package com.nc.home.ui;

import com.core.bean.NewOrderBean;

public interface NewOrderView {
    void showNewOrder(NewOrderBean b);
}
