/*
 * Page states that a master order screen must be able to show: content, loading, error, and a
 * hidden empty view.
 */
package com.nc.home.ui;

public interface MasterOrderPageView {
    void showContent();

    void hideEmpty();

    void showLoading();

    void showError();
}
