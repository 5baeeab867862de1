/*
 * Listener that the register and reset view models call. RegisterFragment and ResetFragment
 * implement it to open and close CodeDialog.
 */
package com.nc.user.ui.login;

/**
 * What the code dialog flow reports to the register and reset screens: the phone passed its check
 * (show the image code dialog), the dialog was cancelled, the code request started, and the code
 * request succeeded (close the dialog).
 */
public interface LoginCallback
{

    void onPhoneValidated();

    void onCancel();

    void onLoginStarted();

    void onRequestSuccess();
}
