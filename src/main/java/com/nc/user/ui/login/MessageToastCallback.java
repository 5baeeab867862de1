/*
 * Property callback that toasts the text of an ObservableField. Senders of any other type are
 * ignored.
 */
package com.nc.user.ui.login;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.common.utils.ToastManager;

/**
 * Toasts the text of an ObservableField&lt;String&gt; each time it is set to a non-empty value. The
 * login-flow screens register it on their view model's message fields.
 */
class MessageToastCallback extends Observable.OnPropertyChangedCallback
{

    @Override
    public void onPropertyChanged(Observable sender, int propertyId)
    {
        if (sender instanceof ObservableField)
        {
            Object message = ((ObservableField<?>) sender).get();
            // toString lets any field type be shown. Null and empty text are skipped, so clearing
            // the field shows no toast.
            if (message != null && !TextUtils.isEmpty(message.toString()))
            {
                ToastManager.show(message.toString());
            }
        }
    }
}
