/*
 * Shows the doctor's account and the integral rules. On start and on each pull, it asks the
 * presenter for the account and for the first page of rules; the answers come back through
 * getAccountInformation and the getIntegralRule callbacks. The account last received is kept in
 * information and is what the withdraw button hands to WithDrawActivity. Load more fetches further
 * rule pages. The points button asks for the login scene's points, after which the account is read
 * again so the shown totals follow.
 */
package com.dw.chopsticksdoctor.ui.mine.account;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.account.IntegralRuleAdapter;
import com.dw.chopsticksdoctor.bean.response.AccountInformation;
import com.dw.chopsticksdoctor.bean.response.IntegralRule;
import com.dw.chopsticksdoctor.bean.response.IntegralRuleItem;
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral;
import com.dw.chopsticksdoctor.iview.AccountContract;
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract;
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的账户: the 筷子币 balance and the points, the integral rules, the day's login points, and the
 * way to the withdrawal (WithDrawActivity) and the trading records (title bar menu).
 */
public class MyAccountActivity extends BaseMvpActivity<AccountContract.MyAccountView, AccountPresenterContract.InquireIntegralPresenter>
        implements AccountContract.MyAccountView {
    /** The scene of the rule 每日登录. */
    private static final int SCENE_LOGIN = 1;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.account_tv_balance)
    TextView tvBalance;
    @BindView(R.id.account_tv_integral)
    TextView tvIntegral;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first non-null account answer; the withdraw button checks it before opening
     * WithDrawActivity.
     */
    private AccountInformation information;
    /**
     * Starts empty; RecyclerViewUtil fills it from the rule answers.
     */
    private IntegralRuleAdapter ruleAdapter;

    @Override
    public AccountPresenterContract.InquireIntegralPresenter initPresenter() {
        return new AccountPresenterContract.InquireIntegralPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ruleAdapter = new IntegralRuleAdapter(new ArrayList<IntegralRuleItem>());
        // The adapter is wired to the list and to the pull layout before the first rule page is
        // requested.
        RecyclerViewUtil.INSTANCE.initRecyclerView(recyclerView, refreshLayout, ruleAdapter);
        // The two requests go out together and may answer in either order, since each answer fills
        // only its own views.
        presenter.inquireAccountIntegral(UserManager.getInstance().getUser().getDoctor_id());
        presenter.getIntegralRuleItems(true);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(TradingRecordActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more is turned off during a refresh, so a next page is not requested while
                // the first page is being reloaded.
                ruleAdapter.setEnableLoadMore(false);
                presenter.inquireAccountIntegral(UserManager.getInstance().getUser().getDoctor_id());
                presenter.getIntegralRuleItems(true);
            }
        });
        ruleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for a following page; the activity itself keeps no page number.
                presenter.getIntegralRuleItems(false);
            }
        }, recyclerView);
    }

    @OnClick({R.id.account_btn_withdraw, R.id.account_btn_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_btn_withdraw:
                // The withdrawal needs the account; until it has come the tap asks for it again.
                if (information == null) {
                    presenter.inquireAccountIntegral(UserManager.getInstance().getUser().getDoctor_id());
                    return;
                }
                Intent intent = new Intent(context, WithDrawActivity.class);
                // The account travels as an Intent extra, so AccountInformation must be Parcelable
                // or Serializable.
                intent.putExtra("information", information);
                // Request code 0; onActivityResult reloads the account whatever result comes back.
                backHelper.forward(intent, 0);
                break;
            case R.id.account_btn_integral:
                presenter.doIntergralMoudle(SCENE_LOGIN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A withdrawal or a newly bound account changes the account.
        presenter.inquireAccountIntegral(UserManager.getInstance().getUser().getDoctor_id());
    }

    @Override
    public void getAccountInformation(AccountInformation ai) {
        // A null answer leaves the shown values and information unchanged.
        if (ai == null) {
            return;
        }
        information = ai;
        // Two decimals with a point: 1234.5 shows as 1234.50.
        tvBalance.setText(String.format(Locale.CHINA, "%.2f", ai.getBalance()));
        // With 300 points worth 3 yuan, the row reads 积分 300（可兑换3元）.
        tvIntegral.setText("积分 " + ai.getIntegral() + "（可兑换" + ai.getIntegral_value() + "元）");
    }

    @Override
    public void getIntegralRuleSuccess(IntegralRule data, boolean refresh) {
        // The refresh flag from the request tells the helper whether this is a first page or a
        // following one.
        RecyclerViewUtil.INSTANCE.onSuccess(ruleAdapter, data.getItems(), recyclerView, refreshLayout, refresh);
    }

    @Override
    public void getIntegralRuleFailed(boolean refresh) {
        RecyclerViewUtil.INSTANCE.onFailed(ruleAdapter, refreshLayout, refresh);
    }

    @Override
    public void doMoudleSuccess(ModuleGetIntegral data) {
        // The message joins the rule's name and the points gained; a rule named X giving 5 points
        // shows X，积分+5.
        showMessage(data.getRule_name() + "，积分+" + data.getIntegral());
        // The account is read again so the new points total appears.
        presenter.inquireAccountIntegral(UserManager.getInstance().getUser().getDoctor_id());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // An answer may come after the screen has gone and its views are unbound.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
