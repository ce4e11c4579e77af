package com.dw.chopsticksdoctor.ui.message.report;

import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.rxmvp.basemvp.BaseMvpActivity;

/**
 * The doctor's analysis of a report task that was taken ("id": the report's row id or its to-do
 * task id, "empi": the resident). Once it is in, the screen returns 1024 and closes.
 */
public class TaskReportActivity extends BaseMvpActivity<MessageContract.TaskReportView, MessagePresenterContract.TaskReportPresenter>
        implements MessageContract.TaskReportView {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.taskReport_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.taskReport(getIntent().getStringExtra("id"), getIntent().getStringExtra("empi"),
                        ((TextView) findViewById(R.id.taskReport_et_content)).getText().toString().trim());
            }
        });
    }

    @Override
    public void taskSuccess() {
        showMessage("解析已提交");
        setResult(1024);
        backHelper.backward();
    }

    @Override
    public MessagePresenterContract.TaskReportPresenter initPresenter() {
        return new MessagePresenterContract.TaskReportPresenter();
    }
}
