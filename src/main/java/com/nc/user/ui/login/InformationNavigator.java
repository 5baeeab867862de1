/*
 * Contract between the profile view model and its screen. The screen implements the eight show and
 * dismiss methods. The default methods map the view model's picker requests onto the show methods
 * and its change reports onto the dismiss methods, so choosing a value closes the dialog it came
 * from.
 */
package com.nc.user.ui.login;

/**
 * The profile screen's dialogs. The screen shows and dismisses them; the view model asks for a
 * picker and reports a changed field under its own names, which map onto the dialogs here: "place"
 * is the birthplace and "address" the residence.
 */
public interface InformationNavigator
{

    void showSexDialog();

    void dismissSexDialog();

    void showBirthdayDialog();

    void dismissBirthdayDialog();

    void showBirthplaceDialog();

    void dismissBirthplaceDialog();

    void showResidenceDialog();

    void dismissResidenceDialog();

    default void showGenderPicker()
    {
        showSexDialog();
    }

    default void showDatePicker()
    {
        showBirthdayDialog();
    }

    default void showPlacePicker()
    {
        showBirthplaceDialog();
    }

    default void showAddressPicker()
    {
        showResidenceDialog();
    }

    /**
     * Example: once a gender is chosen, the report arrives here and closes the sex dialog. An
     * override that does not dismiss leaves the dialog open.
     */
    default void onMaleChanged()
    {
        dismissSexDialog();
    }

    default void onBirthdayChanged()
    {
        dismissBirthdayDialog();
    }

    default void onBirthPlaceChanged()
    {
        dismissBirthplaceDialog();
    }

    default void onAddressChanged()
    {
        dismissResidenceDialog();
    }
}
