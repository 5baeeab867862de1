/*
 * Shows the user's withdrawable balance and bound bank card, and submits a withdrawal. When the
 * view is created it disables both buttons and zips the balance and bank requests;
 * WithdrawBalanceObserver stores the results through onDataLoaded and re-enables the buttons. The
 * commit button runs commitWithdraw, which validates the typed amount and, while no other
 * withdrawal is running, sends it with the stored card details. WithdrawSubmitObserver then
 * reports success to the host through WithdrawListener, and both Disposable fields are disposed in
 * onDestroy.
 */
package com.nc.homesecondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api.ChatApiClient;
import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.SpannableUtils;
import com.common.utils.ToastManager;
import com.core.bean.BankInfo;
import com.core.bean.MoneyBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.util.BankLogo;
import com.nc.homesecondary.util.DecimalInputFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawDepositFragment extends BaseFragment {


    private static final int decimalDigits = 2;

    private TextView moneyHintText;
    private TextView allButton;
    private ImageView cardIcon;
    private TextView cardNameText;
    private TextView cardTailText;
    private TextView cardMasterText;
    private Button commitButton;

    /**
     * Package-private so that WithdrawFillAllListener can write the balance into it.
     */
    EditText moneyEdit;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; WithdrawSubmitObserver skips
     * its callback when this is null.
     */
    WithdrawListener listener;

    private UserInfoRegister userRegister;
    /**
     * The last balance received. It is null until the first successful load, and a later load that
     * brings no MoneyBean keeps it. WithdrawFillAllListener also reads it.
     */
    MoneyBean.DataBean balanceData;
    private BankInfo.DataBean bankData;

    /**
     * Non-null while a withdrawal request is subscribed; commitWithdraw starts no other request
     * until WithdrawSubmitObserver.onFinish clears it.
     */
    Disposable withdrawDisposable;
    Disposable balanceDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement WithdrawListener, otherwise this cast throws a
        // ClassCastException.
        this.listener = (WithdrawListener) context;
        this.userRegister = new UserInfoRegister(context.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        // If the view is recreated while the fragment lives on, the fields still hold the earlier
        // data; otherwise the placeholder dashes are shown.
        updateViews(balanceData, bankData);

        allButton.setOnClickListener(new WithdrawFillAllListener(this));
        commitButton.setOnClickListener(new WithdrawCommitListener(this));

        // This runs after the click listeners are set, because the load disables the buttons
        // through setButtonsBusy.
        loadBalanceAndBank();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Disposing stops any request still running, so its observer gets no further callbacks
        // once the fragment is gone.
        if (balanceDisposable != null && !balanceDisposable.isDisposed()) {
            balanceDisposable.dispose();
            balanceDisposable = null;
        }
        if (withdrawDisposable != null && !withdrawDisposable.isDisposed()) {
            withdrawDisposable.dispose();
            withdrawDisposable = null;
        }
        super.onDestroy();
    }

    private void loadBalanceAndBank() {
        setButtonsBusy(true);
        // zip waits for one result from each request, and both requests use the same auth token.
        // Results are observed on the main thread because the observer updates views.
        Observable.zip(ChatApiClient.getInstance().getMoneyInfo(userRegister.getAuthToken()), ChatApiClient.getInstance().getBankInfo(userRegister.getAuthToken()), new WithdrawBalanceZipFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawBalanceObserver(this));
    }

    void onDataLoaded(MoneyBean moneyBean, BankInfo bankInfo) {
        // A null bean keeps the previous value instead of clearing it.
        if (moneyBean != null) {
            balanceData = moneyBean.data;
        }
        if (bankInfo != null) {
            bankData = bankInfo.data;
        }
        updateViews(balanceData, bankData);
    }

    final void commitWithdraw() {
        // The trimmed text is parsed for the checks and is also sent unchanged, so " 12.5 " is
        // validated as 12.5 and submitted as "12.5".
        final String moneyString = moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(moneyString)) {
            ToastManager.show("请输入提现金额");
            return;
        }

        try {
            // Non-numeric text such as "abc" throws NumberFormatException and ends in the
            // format-error toast below.
            final double money = Double.parseDouble(moneyString);
            if (money <= 0.) {
                ToastManager.show("金额不能低于0元");
                return;
            } else if (money > Double.MAX_VALUE) {
                ToastManager.show("金额过大");
                return;
            }

            // 耗时操作
            if (withdrawDisposable != null)
                return;
            // Like the in-flight check before it, this returns without a toast. The card fields
            // sent below come from bankData, so it must be loaded.
            if (balanceData == null || bankData == null)
                return;

            // The buttons stay disabled until WithdrawSubmitObserver re-enables them on failure;
            // after a success they stay disabled while the host handles the result.
            setButtonsBusy(true);
            ChatApiClient.getInstance()
                    .withdraw(userRegister.getAuthToken(),
                            bankData.bankCard,
                            bankData.bankName,
                            moneyString,
                            bankData.bankCode,
                            "",
                            "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WithdrawSubmitObserver(this));

        } catch (NumberFormatException e) {
            ToastManager.show("金额格式错误");
        } catch (Throwable e) {
            // Any other throwable is only printed to the stack trace, and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * true disables both buttons and false enables them.
     */
    final void setButtonsBusy(boolean busy) {
        allButton.setEnabled(!busy);
        commitButton.setEnabled(!busy);
    }

    private void initViews(View view) {
        moneyEdit = view.findViewById(R.id.money);
        moneyEdit.setFilters(new InputFilter[]{new DecimalInputFilter(decimalDigits)});
        SpannableUtils.setHintSize(moneyEdit, "请输入提现金额", 16);
        moneyEdit.clearFocus();
        moneyHintText = view.findViewById(R.id.money_hint);
        allButton = view.findViewById(R.id.all);

        cardIcon = view.findViewById(R.id.card_ic);
        cardNameText = view.findViewById(R.id.card_name);
        cardTailText = view.findViewById(R.id.card_tail_number);
        cardMasterText = view.findViewById(R.id.card_master);

        commitButton = view.findViewById(R.id.commit);
    }

    private void updateViews(MoneyBean.DataBean balanceData, BankInfo.DataBean bankData) {
        // An empty cancashMoney counts as no data, so the hint shows a dash instead of a blank
        // amount.
        if (balanceData == null || TextUtils.isEmpty(balanceData.cancashMoney)) {
            moneyHintText.setText("可提现金额: ——");
        } else {
            moneyHintText.setText("可提现金额: " + balanceData.cancashMoney);
        }

        // Without card data every text shows the dash placeholder and the tail is fully masked;
        // the icon is left unchanged.
        if (bankData == null) {
            cardNameText.setText("——");
            cardTailText.setText(maskCardTail(null));
            cardMasterText.setText("——");
        } else {
            cardNameText.setText(TextUtils.isEmpty(bankData.bankName) ? "——" : bankData.bankName);
            cardTailText.setText(maskCardTail(bankData.bankCard));
            cardMasterText.setText(TextUtils.isEmpty(bankData.realName) ? "——" : bankData.realName);
            BankLogo.setBankLogo(cardIcon, bankData.bankCode);
        }
    }

    private String maskCardTail(String cardNumber) {
        // Numbers shorter than five characters get the fully masked form. For example "6222001234"
        // shows "1234", "12345" shows "2345", and "1234" is masked entirely.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 5) {
            return "(尾号****)";
        }
        return "(尾号"
                + cardNumber.substring(cardNumber.length() - 4)
                + ")";
    }
}
