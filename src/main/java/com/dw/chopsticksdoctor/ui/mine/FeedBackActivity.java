/*
 * Collects free-text feedback and sends it, with the logged-in user's phone number, through the
 * feedback presenter. When the presenter reports success through the view contract, the text is
 * cleared, a thank-you message shows and the screen closes.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.loper7.base.utils.HUtil;
import com.rxmvp.basemvp.BaseMvpActivity;

public class FeedBackActivity extends BaseMvpActivity<MineContract.Feedback, MinePresenterContract.FeedbackPresenter> implements MineContract.Feedback {

    @BindView(R.id.feedBack_et_content)
    EditText etContent;
    @BindView(R.id.feedBack_btn_submit)
    TextView btnSubmit;

    @Override
    public MinePresenterContract.FeedbackPresenter initPresenter() {
        return new MinePresenterContract.FeedbackPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @OnClick(R.id.feedBack_btn_submit)
    public void onViewClicked() {
        // The current user is read from UserManager at the moment of the tap, and the text is
        // passed on as it stands in the field.
        presenter.feedBack(UserManager.getInstance().getUser().getPhone(), HUtil.ValueOf(etContent));
    }

    @Override
    public void submitSuccess() {
        etContent.setText("");
        // The thank-you text is a fixed string here, not a string resource.
        showMessage("感谢您的反馈");
        finish();
    }
}
