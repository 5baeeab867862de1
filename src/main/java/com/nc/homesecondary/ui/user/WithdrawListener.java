/*
 * Callbacks that the withdraw fragments' host activity implements for success and for going back.
 */
package com.nc.homesecondary.ui.user;

public interface WithdrawListener {

    void onWithdrawSuccess();
    void onWithdrawBack();

}
