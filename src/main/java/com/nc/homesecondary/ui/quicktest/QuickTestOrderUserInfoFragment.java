/*
 * Form fragment that collects a name, gender, birthday, birth time, birthplace and lucky number
 * for an order. When the activity is created it fills the form from userInfoData if present.
 * Otherwise it hides the content and starts a user info check, which UserInfoCheckObserver
 * handles. The picker dialogs report back through the four listener methods, and each one writes
 * its own text view. validateAndSubmit checks every field and then commits them with the order id.
 * The requests are tracked in userInfoDisposable and saveDisposable and disposed in onDestroy.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import api.ChatApiClient;
import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.utils.TimeUtils;
import com.common.utils.ToastManager;
import com.core.bean.CheckUserInfo;
import com.nc.homesecondary.R;
import com.zennovio.InformationNumberDialog;
import com.zennovio.QuickTestBirthTimeDialog;
import com.zennovio.QuickTestBirthdayDialog;
import com.zennovio.QuickTestBirthplaceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QuickTestOrderUserInfoFragment extends BaseFragment implements QuickTestBirthplaceDialog.OnBirthplaceChangedListener, InformationNumberDialog.OnNumberChangedListener,
        QuickTestBirthdayDialog.OnBirthDataChangedListener, QuickTestBirthTimeDialog.OnBirthTimeChangedListener {

    private static final String ARG_ORDER_ID = "arguments_order_id";

    String orderId;
    static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Format used by toTimeSlot to parse the stored birthday, so that value needs a time part,
     * e.g. "1990-05-01 08:30:00".
     */
    static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private TextView birthdayView;
    private TextView birthTimeView;
    private TextView luckyNumberView;
    private EditText nameInput;
    QuickTestOrderCallback listener;
    UserInfoStore userInfoRegister;
    TextView maleView;
    TextView femaleView;

    TextView genderView;
    private TextView birthplaceView;

    Disposable userInfoDisposable;

    /**
     * Writes the picked date in DATE_FORMAT into the birthday view, and validateAndSubmit later
     * sends that text as it is.
     */
    @Override
    public boolean onDataChanged(Date date) {
        birthdayView.setText(formatDate(date));
        return true;
    }

    /**
     * The time text from the dialog is shown as given, and validateAndSubmit sends that same text.
     */
    @Override
    public boolean onTimeChanged(String time) {
        birthTimeView.setText(time);
        return true;
    }

    public static Bundle newArguments(String id) {
        Bundle args = new Bundle(1);
        args.putString(ARG_ORDER_ID, id);
        return args;
    }

    /**
     * Example: 1 May 1990 gives "1990-05-01". Locale.CHINA keeps the output the same whatever the
     * device locale.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        return sdf.format(date);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback makes this cast throw ClassCastException.
        listener = (QuickTestOrderCallback) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Its auth token is sent with the user info check in onActivityCreated.
        userInfoRegister = new UserInfoRegister(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("填写信息");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_secondary_quick_test_order_complete_info, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing stops either request from delivering results after the fragment is destroyed.
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
            userInfoDisposable = null;
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
            saveDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id is read when the view is created, and validateAndSubmit sends it, so arguments
        // must come from newArguments.
        orderId = getArguments().getString(ARG_ORDER_ID);

        nameInput = (EditText) view.findViewById(R.id.edit_name);
        // 性别
        bindSexViews(view);

        bindBirthday(view);

        bindBirthTime(view);

        bindBirthplace(view);

        bindLuckyNumber(view);

        view.findViewById(R.id.ask).setOnClickListener(new UserInfoNextClickListener(this));
    }

    private void bindLuckyNumber(View view) {
        luckyNumberView = (TextView) view.findViewById(R.id.edit_lucky_num);
        luckyNumberView.setOnClickListener(new InformationNumberClickListener(this));
    }

    private void bindBirthplace(View view) {
        birthplaceView = (TextView) view.findViewById(R.id.edit_address);
        birthplaceView.setOnClickListener(new BirthplaceDialogClickListener(this));
    }

    private void bindBirthTime(View view) {
        birthTimeView = (TextView) view.findViewById(R.id.edit_birth_time);
        birthTimeView.setOnClickListener(new BirthTimeDialogClickListener(this));
    }

    private void bindBirthday(View view) {
        birthdayView = (TextView) view.findViewById(R.id.edit_birthday);
        birthdayView.setOnClickListener(new BirthdayDialogClickListener(this));
    }

    /**
     * Clicks anywhere on the sex group go to GenderToggleClickListener. If the gender text starts
     * empty, performClick runs that listener once before the user touches anything.
     */
    private void bindSexViews(View view) {
        genderView = (TextView) view.findViewById(R.id.edit_gender);
        View sex = view.findViewById(R.id.group_sex);
        maleView = (TextView) view.findViewById(R.id.sex_male);
        femaleView = (TextView) view.findViewById(R.id.sex_female);
        sex.setOnClickListener(new GenderToggleClickListener(this));
        final CharSequence gender = genderView.getText();
        if (gender.length() == 0) {
            sex.performClick();
        }
    }

    Disposable saveDisposable;

    /**
     * Trims each field and checks them in screen order, showing a toast for the first problem
     * only. An empty field uses its own hint as the toast text. Only when every check passes does
     * it start the commit request, which UserInfoCommitObserver handles. So a true result means
     * the request started, not that it succeeded.
     */
    final boolean validateAndSubmit() {
        String nameFieldString = nameInput.getText().toString();
        nameFieldString = nameFieldString.trim();

        if (nameFieldString.length() == 0) {
            ToastManager.show(nameInput.getHint());
            return false;
        } else if (nameFieldString.length() < 2) {
            ToastManager.show("请输入姓名限制2~10个字符");
            return false;
        }
        String gender = genderView.getText().toString();
        gender = gender.trim();
        if (gender.length() == 0) {
            ToastManager.show(genderView.getHint());
            return false;
        }
        String birthday = birthdayView.getText().toString();
        birthday = birthday.trim();
        if (birthday.length() == 0) {
            ToastManager.show(birthdayView.getHint());
            return false;
        }
        String birthTime = birthTimeView.getText().toString();
        birthTime = birthTime.trim();
        if (birthTime.length() == 0) {
            ToastManager.show(birthTimeView.getHint());
            return false;
        }
        String birthplace = birthplaceView.getText().toString();
        birthplace = birthplace.trim();
        if (birthplace.length() == 0) {
            ToastManager.show(birthplaceView.getHint());
            return false;
        }
        String luckyNUmber = luckyNumberView.getText().toString();
        luckyNUmber = luckyNUmber.trim();
        if (luckyNUmber.length() == 0) {
            ToastManager.show(luckyNumberView.getHint());
            return false;
        }

        ChatApiClient.getInstance().commitUserInfo(orderId, nameFieldString, gender, birthday, birthTime, birthplace, luckyNUmber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCommitObserver(this));

        return true;
    }

    /**
     * INVISIBLE keeps the content's layout space. After the view is gone, this does nothing.
     */
    void setContentHidden(boolean hidden) {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.content).setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Stays null until user info is known; while it is null, fillUserInfo returns false and
     * onActivityCreated starts the check.
     */
    CheckUserInfo.Data userInfoData;

    @Override
    public boolean onNumberChanged(String number) {
        luckyNumberView.setText(number);
        return true;
    }

    @Override
    public boolean onPlaceChanged(String place) {
        birthplaceView.setText(place);
        return true;
    }

    /**
     * Null or empty input returns "" and never reaches TimeUtils.reformat.
     */
    public static String formatBirthday(String birthDay) {
        String formatDay = "";
        if (TextUtils.isEmpty(birthDay)) {
            return formatDay;
        }
        formatDay = TimeUtils.reformat(DATE_FORMAT, DATE_TIME_FORMAT, birthDay);
        return formatDay;
    }

    /**
     * Parses the full birthday date-time and maps its hour and minute to a slot label through
     * QuickTestBirthTimeDialog.getTimeInterval. Null or empty input gives null, and so does any
     * failure: "1990-05-01" with no time part does not parse and yields null, which leaves the
     * birth time view empty.
     */
    private String toTimeSlot(String birthTime) {
        if (TextUtils.isEmpty(birthTime)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);
            Date date = sdf.parse(birthTime);
            return QuickTestBirthTimeDialog.getTimeInterval(date.getHours(), date.getMinutes());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false only when userInfoData is null. If the check result is false or no user info
     * came back, it clears every field and selects male. Otherwise it fills the fields from info.
     * The lucky number is written only in the clearing branch.
     */
    final boolean fillUserInfo() {
        if (userInfoData == null) {
            return false;
        }
        CheckUserInfo.Data.UserInfo info = null;
        if (userInfoData.checkResult) {
            info = userInfoData.userInfo;
        }
        if (info == null) {
            this.nameInput.setText(null);
            selectSex(true);
            birthdayView.setText(null);
            birthTimeView.setText(null);
            birthplaceView.setText(null);
            luckyNumberView.setText(null);
            return true;
        } else {
            final int maxLength = getResources().getInteger(R.integer
                    .secondary_quick_test_complete_info_user_nickname_max_length);
            final int length = TextUtils.isEmpty(info.nickName) ? 0 : info.nickName.length();
            this.nameInput.setText(info.nickName);
            if (length != 0) {
                // setSelection beyond the text's end throws, so the cursor is capped at the max
                // length. Example: a 12-character name with a max of 10 puts the cursor at 10.
                this.nameInput.setSelection(Math.min(maxLength, length));
            }

            genderView.setText(info.sex);
            birthdayView.setText(formatBirthday(info.birthday));
            birthTimeView.setText(toTimeSlot(info.birthday));
            birthplaceView.setText(info.birthPlace);
            // Runs after the sex text is set above, so the gender view ends up showing "男" or "女"
            // from isMale(), not info.sex.
            selectSex(info.isMale());
            return true;
        }
    }

    /**
     * Writes the gender text that validateAndSubmit sends, and moves the selected background to
     * the chosen option while clearing it from the other.
     */
    void selectSex(boolean male) {
        if (male) {
            genderView.setText("男");

            femaleView.setBackground(null);
            maleView.setBackgroundResource(R.drawable.shape_secondary_quick_answer_userinfo_sex_selected);
        } else {
            genderView.setText("女");

            maleView.setBackground(null);
            femaleView.setBackgroundResource(R.drawable.shape_secondary_quick_answer_userinfo_sex_selected);
        }
    }

    /**
     * Filling runs first, so data the fragment already holds shows without a new fetch. The null
     * check on userInfoDisposable keeps a second check from starting while one is tracked.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (!fillUserInfo()) {
            setContentHidden(true);
            if (userInfoDisposable == null) {
                ChatApiClient.getInstance()
                        .checkUserInfo(userInfoRegister.getAuthToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UserInfoCheckObserver(this));
            }
        }
    }
}
