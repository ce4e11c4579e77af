/*
 * Base of the withdrawal pages: subclasses give the transaction type and the available text, and
 * withInformation hands each one the account information. Submitting checks the chosen way and the
 * amount, then sends the withdrawal through the main presenter. Choosing a way with no account
 * opens a binding chain of dialogs: an account, or a card whose bank is looked up through
 * banksPresenter, then the holder's name, sent through bindPresenter; bindSuccess writes the
 * account into information. The two extra presenters are attached in initData and detached in
 * onDestroyView.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.BankDetailed;
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem;
import com.dw.chopsticksdoctor.iview.AccountContract;
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract;
import com.dw.chopsticksdoctor.widget.ChosePayTypePopup;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.lxj.xpopup.XPopup;
import com.rxmvp.basemvp.BaseMvpFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of WithDrawActivity: a withdrawal in yuan, of 筷子币 or of points, paid to the chosen way
 * (bank_type 1 支付宝, 2 微信, 3 银行卡). A way with no account yet is bound first: its account
 * (a card is looked up for its bank) and the holder's name. The site's withdrawal settings are
 * shown under the form.
 */
abstract class ExchangeFragment extends BaseMvpFragment<AccountContract.WithDrawView, AccountPresenterContract.WithDrawPresenter>
        implements AccountContract.WithDrawView, AccountContract.BindAccountView, AccountContract.BanksDetailedView,
        ChosePayTypePopup.OnTypeChoseListener {
    /**
     * Indexed by popup position, which is bank_type minus 1.
     */
    private static final String[] WAYS = {"支付宝", "微信", "银行卡"};

    @BindView(R.id.exchange_tv_available)
    TextView tvAvailable;
    @BindView(R.id.exchange_tv_way)
    TextView tvWay;
    @BindView(R.id.exchange_et_amount)
    EditText etAmount;
    @BindView(R.id.exchange_tv_rule)
    TextView tvRule;

    /**
     * Read from the arguments; bindSuccess writes newly bound accounts into it.
     */
    protected AccountInformation information;
    /** The chosen way's bank_type; 0 until one is chosen. */
    private int bankType;
    /** The card being bound, while its bank is looked up. */
    private String card;
    /**
     * Attached to this fragment in initData so its binding answers reach bindSuccess.
     */
    private final AccountPresenterContract.BindAccountPresenter bindPresenter = new AccountPresenterContract.BindAccountPresenter();
    private final AccountPresenterContract.BanksDetailedPresenter banksPresenter = new AccountPresenterContract.BanksDetailedPresenter();

    /**
     * Stores information under "information", the key initData reads back, and returns the
     * fragment itself so it can be created in one expression.
     */
    static <F extends ExchangeFragment> F withInformation(F fragment, AccountInformation information) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("information", information);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The server's transaction_type: 1 筷子币, 2 积分. */
    abstract int transactionType();

    /** What there is to withdraw, shown above the form. */
    abstract String available();

    @Override
    public AccountPresenterContract.WithDrawPresenter initPresenter() {
        return new AccountPresenterContract.WithDrawPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initData() {
        // Needs withInformation: without arguments, getArguments returns null and this throws.
        information = (AccountInformation) getArguments().getSerializable("information");
        bindPresenter.attachView(this);
        banksPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        tvAvailable.setText(available());
        // The settings for the user's register_site arrive in getSiteFamilySystemSuccess or
        // getSiteFamilySystemFailed.
        presenter.getSiteFamilySystem(UserManager.getInstance().getUser().getRegister_site());
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.exchange_tv_way, R.id.exchange_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_tv_way:
                // The popup reports the chosen position to onTypeChose.
                new XPopup.Builder(context).asCustom(new ChosePayTypePopup(context, this)).show();
                break;
            case R.id.exchange_btn_submit:
                String amount = HUtil.ValueOf(etAmount);
                // The way is checked before the amount, so with neither set only 请选择提现方式 shows.
                if (bankType == 0) {
                    showMessage("请选择提现方式");
                    return;
                }
                // Yuan, with at most two decimals, more than 0.
                if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
                    showMessage("请输入正确的提现金额");
                    return;
                }
                UserBean user = UserManager.getInstance().getUser();
                Map<String, Object> map = new HashMap<>();
                map.put("raderID", user.getDoctor_id());
                map.put("transaction_type", transactionType());
                // The amount is sent as the text entered, not as a number.
                map.put("transaction_volume", amount);
                map.put("bank_type", bankType);
                // orgid is sent only when the user has one.
                if (!TextUtils.isEmpty(user.getOrg_id())) {
                    map.put("orgid", user.getOrg_id());
                }
                presenter.withDraw(map);
                break;
        }
    }

    @Override
    public void onTypeChose(int position) {
        // Positions 0, 1 and 2 become bank_type 1, 2 and 3.
        bankType = position + 1;
        String account = bankType == 1 ? information.getAlipay_account()
                : bankType == 2 ? information.getWechat_account() : information.getBank_card();
        // A way already bound is shown with its account, and no binding starts.
        if (!TextUtils.isEmpty(account)) {
            tvWay.setText(WAYS[position] + "（" + account + "）");
            return;
        }
        tvWay.setText(WAYS[position]);
        HSelector.edit(context, "绑定" + WAYS[position] + (bankType == 3 ? "：请输入卡号" : "：请输入账号"),
                new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String text) {
                        if (TextUtils.isEmpty(text)) {
                            // An empty entry leaves the dialog open.
                            return;
                        }
                        dialog.dismiss();
                        // A card first goes to the bank lookup, kept in card until
                        // getBanksDetailedSuccess continues; other ways ask for the name at once.
                        if (bankType == 3) {
                            card = text;
                            banksPresenter.getBanksDetailed(text);
                        } else {
                            askName(text, WAYS[bankType - 1]);
                        }
                    }
                });
    }

    /** Asks for the holder's name, then binds the account to the chosen way. */
    private void askName(final String account, String what) {
        HSelector.edit(context, what + "：请输入收款人姓名", new HSelector.TransparentDialogListener.OnEdit() {
            @Override
            public void onEdit(AlertDialog dialog, String name) {
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                dialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("raderID", UserManager.getInstance().getUser().getDoctor_id());
                map.put("bank_type", bankType);
                map.put("account", account);
                map.put("account_name", name);
                // bankType and account are handed back to bindSuccess, which writes them into
                // information.
                bindPresenter.bindDoctorAccount(map, bankType, account);
            }
        });
    }

    @Override
    public void getBanksDetailedSuccess(BankDetailed data) {
        // The name dialog is labelled with the bank's name followed by the card class.
        askName(card, data.getBank_name() + data.getCard_class());
    }

    @Override
    public void bindSuccess(int type, String account) {
        // The account is the one both pages were given, so the other page sees the binding too.
        if (type == 1) {
            information.setAlipay_account(account);
        } else if (type == 2) {
            information.setWechat_account(account);
        } else {
            information.setBank_card(account);
        }
        // type 1 to 3 picks WAYS[0] to WAYS[2].
        tvWay.setText(WAYS[type - 1] + "（" + account + "）");
        showMessage("绑定成功");
    }

    @Override
    public void withDrawSuccess() {
        showMessage("提现申请已提交");
        // Closes the page once the withdrawal is submitted.
        backHelper.backward();
    }

    @Override
    public void withDrawFailed() {
        // The server's reason has been shown; the form stays for a correction.
    }

    @Override
    public void getSiteFamilySystemSuccess(List<SiteFamilySystem> data) {
        StringBuilder rule = new StringBuilder();
        if (data != null) {
            for (SiteFamilySystem p : data) {
                // A newline goes only between entries, so two settings give "description：value", a
                // line break, and the second.
                rule.append(rule.length() == 0 ? "" : "\n").append(p.getParameter_description()).append("：").append(p.getParameter_values());
            }
        }
        // A null or empty list leaves the rule text empty.
        tvRule.setText(rule);
    }

    @Override
    public void getSiteFamilySystemFailed() {
        tvRule.setText("");
    }

    @Override
    public void onDestroyView() {
        // The extra presenters are detached before the base class tears down the view.
        bindPresenter.detachView();
        banksPresenter.detachView();
        super.onDestroyView();
    }
}
