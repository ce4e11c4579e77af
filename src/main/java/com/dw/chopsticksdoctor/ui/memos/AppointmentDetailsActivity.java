package com.dw.chopsticksdoctor.ui.memos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Detail screen for one reservation, identified by the "id" intent extra. Both buttons act on the
 * task state: the user can accept, reject or call. The status label reflects the reservation
 * state.
 */
public class AppointmentDetailsActivity extends BaseMvpActivity<MemosContract.AppointmentDetailsView, MemosPresenterContract.AppointmentDetailsPresenter> implements MemosContract.AppointmentDetailsView {

    @BindView(R.id.itemDoctorDesc_iv_head)
    ImageView ivHead;
    @BindView(R.id.itemDoctorDesc_tv_name)
    TextView tvName;
    @BindView(R.id.itemReservation_tv_status)
    TextView tvStatus;
    @BindView(R.id.itemReservation_tv_timeDesc)
    TextView tvTimeDesc;
    @BindView(R.id.details_tv_price)
    TextView tvPrice;
    @BindView(R.id.details_tv_personName)
    TextView tvPersonName;
    @BindView(R.id.details_tv_personPhone)
    TextView tvPersonPhone;
    @BindView(R.id.details_tv_personTime)
    TextView tvPersonTime;
    @BindView(R.id.details_tv_personAddress)
    TextView tvPersonAddress;
    @BindView(R.id.itemReservation_tv_gary)
    TextView btnGary;
    @BindView(R.id.itemReservation_tv_blue)
    TextView btnBlue;
    @BindView(R.id.details_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.details_tv_remark)
    TextView tvRemark;
    @BindView(R.id.details_linear_remark)
    LinearLayout linearRemark;
    @BindView(R.id.details_tv_itemName)
    TextView tvItemName;
    @BindView(R.id.details_tv_itemPrice)
    TextView tvItemPrice;

    @BindView(R.id.details_linear_serviceInfo)
    LinearLayout linearServiceInfo;

    private AppointmentDetailsBean.TaskItemBean taskDetails;
    private AppointmentDetailsBean.ReservateItemBean details;

    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appointment_details;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void initData() {
        // Read once. The same id is reused for the first load, reload, accept, reject and the
        // refresh after success.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // The remark row starts hidden and is shown by setData only when the remark is non-empty.
        linearRemark.setVisibility(View.GONE);
        presenter.getData(id);
    }

    @Override
    protected void initListener() {
        // Reloading from the loading layout's error state requests the same id again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getData(id);
            }
        });
    }


    @OnClick({R.id.itemReservation_tv_blue, R.id.itemReservation_tv_gary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemReservation_tv_gary:
                // A rejection needs a non-empty reason. On empty input the dialog stays open, so
                // the user can type one and submit again.
                HSelector.edit(context, "请输入拒绝理由", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            showMessage("理由不能为空");
                        } else {
                            presenter.cancelTasksAgendaReservate(id, content);
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.itemReservation_tv_blue:
                // The blue button's action follows the task state: 1 calls the reservation's
                // r_mobile and 0 opens the accept dialog. Any other state does nothing here, and
                // setData hides the button for states 2 to 4.
                switch (taskDetails.getState()) {
                    case 1:
                        HUtil.call(context, details.getR_mobile());
                        break;
                    case 0:
                        // 接受申请
                        HSelector.edit(context, "备注", new HSelector.TransparentDialogListener.OnEdit() {
                            @Override
                            public void onEdit(AlertDialog dialog, String s) {
                                // Unlike a rejection, the note is sent even when empty.
                                presenter.acceptTasksAgendaReservate(id, s);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    public void setData(AppointmentDetailsBean details) {
        // After the first successful load, later loads use the base progress handling instead of
        // the full-screen loading layout.
        isFirst = false;

        taskDetails = details.getTask_item();
        this.details = details.getReservate_item();
        if (!TextUtils.isEmpty(this.details.getR_userimg())) {
            ImageLoadTool.picassoLoad(context, ivHead, this.details.getR_userimg(), R.mipmap.ic_default_head);
        }

        tvName.setText(this.details.getR_username());
        tvTimeDesc.setText(this.details.getEndday());
        // The status text comes from the reservation state, while the buttons and the status
        // colour follow the task state.
        tvStatus.setText(state2String(this.details.getState()));
        // The service block is shown only when detail items exist, so the price fields are never
        // filled from a null item.
        if (details.getReservate_item().getDetailitems() == null) {
            linearServiceInfo.setVisibility(View.GONE);
        } else {
            linearServiceInfo.setVisibility(View.VISIBLE);
            // An isff of 1 shows the numeric price with a suffix, e.g. price 50 gives "50元".
            // Otherwise the free-text priceremark is shown. The item price below uses a prefix
            // instead, e.g. "￥50".
            tvPrice.setText(this.details.getIsff() == 1
                    ? this.details.getPrice() + "元"
                    : this.details.getPriceremark());
            tvItemName.setText(details.getReservate_item().getDetailitems().getItem_name());
            tvItemPrice.setText(details.getReservate_item().getDetailitems().getIsff() == 1
                    ? "￥" + details.getReservate_item().getDetailitems().getPrice()
                    : details.getReservate_item().getDetailitems().getPriceremark());
        }

        tvPersonAddress.setText(this.details.getAddress());
        tvPersonName.setText(this.details.getR_username());
        tvPersonPhone.setText(this.details.getT_mobile());
        tvPersonTime.setText(this.details.getR_time());
        if (TextUtils.isEmpty(details.getReservate_item().getRemark())) {
            linearRemark.setVisibility(View.GONE);
        } else {
            linearRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(details.getReservate_item().getRemark());
        }

        // Task state 0 shows both buttons, 1 shows only the call button, and 2 to 4 show none. Any
        // other value keeps whatever visibility and colour were set before.
        switch (details.getTask_item().getState()) {
            case 0:
                btnBlue.setVisibility(View.VISIBLE);
                btnGary.setVisibility(View.VISIBLE);
                btnBlue.setText("接受预约");
                btnGary.setText("拒绝申请");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                break;
            case 1:
                btnBlue.setVisibility(View.VISIBLE);
                btnGary.setVisibility(View.GONE);
                btnBlue.setText("联系居民");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 2:
            case 3:
            case 4:
                btnBlue.setVisibility(View.GONE);
                btnGary.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                break;
        }
    }

    @Override
    public void handleSuccess(String id) {
        // Reloads with the activity's own id rather than the callback argument. It also returns
        // result code 1024 to the launching screen.
        presenter.getData(this.id);
        setResult(1024);
    }

    @Override
    public MemosPresenterContract.AppointmentDetailsPresenter initPresenter() {
        return new MemosPresenterContract.AppointmentDetailsPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            // Only the first load switches the loading layout to No_Network. Once content is shown,
            // only the base no-network handling runs, so the content stays visible.
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // The first load covers the screen with the loading layout. Later loads keep the content
        // visible and use the base indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Always switches to Success, revealing the content whenever loading ends.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Maps reservation states 1 to 6 to labels. Any other value gives an empty label.
     */
    private String state2String(int state) {
        switch (state) {
            case 1:
                return "待付款";
            case 2:
                return "预约中";
            case 3:
                return "受理中";
            case 4:
                return "已完成";
            case 5:
                return "受理失败";
            case 6:
                return "已撤销";
            default:
                return "";
        }
    }
}
