/*
 * Backs the profile editing screen, where nickname, gender, birthday, birthplace, address and
 * avatar are bindable properties that a load fills in and pickers change. It holds two navigators:
 * the inherited LoginNavigator for the update result and the avatar action, and an
 * InformationNavigator for the pickers and change notices. saveUserInfo validates the fields,
 * packs them with the avatar into multipart parts and uploads them. UserInfoObserver and
 * UpdateUserInfoObserver apply the load and save results.
 */
package com.nc.user.ui.login.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import api.ChatApiClient;
import com.android.databinding.library.baseAdapters.BR;
import com.common.utils.TimeUtils;
import com.core.bean.UpdateUserInfo;
import com.nc.user.binding.LoginNavigator;
import com.nc.user.ui.login.InformationNavigator;
import com.nc.user.ui.login.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoViewModel extends LoginBaseViewModel {
    /**
     * setBirthday stores every birthday after toServerDate. saveUserInfo converts it back with
     * toDisplayDate for validation and upload.
     */
    final static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    final static String CN_DATE_FORMAT = "yyyy年MM月dd日 HH时";
    private String userId;
    public String nickName;
    public String birthday;
    public String birthPlace;
    public String address;
    public String headImage;
    /**
     * Defaults to male. It is sent as "0" for male and "1" otherwise, both in the upload and in
     * the navigator callback.
     */
    public boolean male = true;
    /**
     * Receives picker and change notices. It is set through the InformationNavigator overload of
     * setView and cleared in onCleared.
     */
    InformationNavigator loginView;
    public Bitmap avatarBitmap;
    /**
     * saveUserInfo uploads the bitmap held here, not avatarBitmap.
     */
    public final ObservableField<Bitmap> avatarData = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableField<String> message = new ObservableField<>();
    final public Context context;
    public Disposable updateDisposable;
    public Disposable loadDisposable;

    public UserInfoViewModel(Context context, String userId) {
        this.userId = userId;

        this.context = context;
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        // Clears the loaded image URL, then stores the bitmap both in avatarData, whose binding is
        // notified, and in avatarBitmap.
        headImage = null;
        avatarData.set(bitmap);
        avatarBitmap = bitmap;
    }

    /**
     * The InformationNavigator overload below sets loginView instead, so the static type of the
     * argument decides which field is filled.
     */
    @Override
    public void setView(LoginNavigator view) {
        super.setView(view);
    }

    public void setView(InformationNavigator view) {
        loginView = view;
    }

    @Bindable
    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
        // Notifies BR.male so the binding re-reads isMale.
        notifyPropertyChanged(BR.male);
    }

    public void openAvatarPicker() {
        if (null != view) {
            view.closeFlow();
        }
    }

    public void openGenderPicker() {
        if (null != loginView) {
            loginView.showGenderPicker();
        }
    }

    public void openPlacePicker() {
        if (null != loginView) {
            loginView.showPlacePicker();
        }
    }

    public void openDatePicker() {
        if (null != loginView) {
            loginView.showDatePicker();
        }
    }

    public void openAddressPicker() {
        if (null != loginView) {
            loginView.showAddressPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void updateBirthday(Date date) {
        // The date is formatted with CN_DATE_FORMAT first; setBirthday then converts that text
        // with toServerDate before storing it.
        setBirthday(formatDisplayDate(date));
        if (null != loginView) {
            loginView.onBirthdayChanged();
        }
    }

    public void updateAddress(String address) {
        setAddress(address);
        if (null != loginView) {
            loginView.onAddressChanged();

        }
    }

    public void updateMale(boolean male) {
        setMale(male);
        if (null != loginView) {
            loginView.onMaleChanged();
        }
    }

    public void updateBirthPlace(String place) {
        setBirthPlace(place);
        if (null != loginView) {
            loginView.onBirthPlaceChanged();
        }
    }

    private static String formatDisplayDate(Date date) {
        // A new SimpleDateFormat per call means no instance is shared between threads, which that
        // class does not support; the default locale is used.
        return new SimpleDateFormat(CN_DATE_FORMAT).format(date);
    }


    @Bindable
    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
        notifyPropertyChanged(BR.imageUrl);
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        // Every value passes through toServerDate, so a null or empty input stores "" rather than
        // null.
        this.birthday = toServerDate(birthday);
        notifyPropertyChanged(BR.birthday);
    }

    @Bindable
    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
        notifyPropertyChanged(BR.birthplace);
    }
    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.residence);
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    public void loadUserInfo(Bundle savedInstanceState) {
        // Starts a load only when none has been subscribed yet. UserInfoObserver sets
        // loadDisposable on subscription and onCleared resets it, so repeated calls send no
        // duplicate request.
        if (null == loadDisposable) {
            ChatApiClient.getInstance().getUserInfo(userId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new UserInfoObserver(this));
        }
    }

    public void saveUserInfo() {
        String birthdayDisplay = toDisplayDate(birthday);
        // The birthday is validated in the display pattern. A null result means every field
        // passes; otherwise the message is shown and nothing is sent.
        String result = LoginUtils.validateUserInfo(nickName, birthdayDisplay, birthPlace, address, context);
        if (result != null) {
            showMessage(result);
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = avatarData.get();
        if (null != bitmap) {
            // Quality 100 is the highest JPEG quality. If compression fails, the save ends without
            // a message or a request.
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            if (!compress) {
                return;
            }
        }
        // With no bitmap the stream is empty, so the "file" part is still sent but carries zero
        // bytes.
        byte[] bytes = baos.toByteArray();
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.get("image/jpg"), bytes));
        // The upload runs on an io thread, and UpdateUserInfoObserver handles the result on the
        // main thread.
        ChatApiClient.getInstance()
                .updateUserInfo(userId, toTextBody(nickName), toTextBody(male ? "0" : "1"), toTextBody(birthdayDisplay), toTextBody(birthPlace), toTextBody(address), image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateUserInfoObserver(this));
    }

    private static RequestBody toTextBody(String text) {
        // Wraps one field as a text/plain part; a null text would fail inside RequestBody.create.
        return RequestBody.create(MediaType.get("text/plain"), text);
    }

    public void showMessage(String value) {
        message.set(value);
        // notifyChange makes an identical message show again.
        message.notifyChange();
    }

    @Override
    protected void onCleared() {
        // Disposes the load and resets loadDisposable. super.onCleared then drops the
        // LoginNavigator, and loginView is dropped last.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onCleared();
        loginView = null;
    }

    void notifyUserInfoUpdated(UpdateUserInfo data) {
        if (null != view) {
            // Gender is passed as 0 for male and 1 otherwise, matching the uploaded value.
            // birthday is passed as stored, not in display form.
            view.onUserInfoUpdated(userId, male ? 0 : 1, nickName, birthday, birthPlace, data);
        }
    }

    private static String toDisplayDate(String serverPattern) {
        // A null or empty input returns "" without calling TimeUtils. Otherwise reformat receives
        // DATE_TIME_FORMAT, CN_DATE_FORMAT and the value, in that order.
        return TextUtils.isEmpty(serverPattern) ? "" :
                TimeUtils.reformat(DATE_TIME_FORMAT, CN_DATE_FORMAT, serverPattern);
    }

    public static String toServerDate(String cnDisplayPattern) {
        // The same as toDisplayDate, with the two patterns passed the other way round; a null or
        // empty input still gives "".
        return TextUtils.isEmpty(cnDisplayPattern) ? "" :
                TimeUtils.reformat(CN_DATE_FORMAT, DATE_TIME_FORMAT, cnDisplayPattern);
    }
}
