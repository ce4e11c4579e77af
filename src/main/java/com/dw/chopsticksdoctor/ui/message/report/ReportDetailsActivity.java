/*
 * Shows one report task, fetched by the intent's "id", with its pictures in a three-column grid,
 * and lets the doctor take or analyse it. Each details answer replaces details and images, redraws
 * the grid and decides whether the submit row shows and what its button says. Taking a task, or an
 * analysis returned as 1024 from TaskReportActivity, sets result 1024 for the caller and fetches
 * the details again. A picture tapped opens in the full-screen overlay mParent; a tap on it or on
 * its background, or back, closes it.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.PriceTextView;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告详情: one report-analysis task ("id": its row id, or the id of the to-do task made when it was
 * taken), with its pictures; a tap on one shows it full screen, zoomable, until tapped again. A
 * report still waiting (task_status 1) can be taken here, and one taken (0) analysed in
 * TaskReportActivity; either returns 1024.
 */
public class ReportDetailsActivity extends BaseMvpActivity<MessageContract.ReportView, MessagePresenterContract.ReportPresenter>
        implements MessageContract.ReportView {

    @BindView(R.id.reportDetails_tv_title)
    TextView tvTitle;
    @BindView(R.id.reportDetails_tv_timeAndType)
    TextView tvTimeAndType;
    @BindView(R.id.reportDetails_tv_price)
    PriceTextView tvPrice;
    @BindView(R.id.reportDetails_tv_content)
    TextView tvContent;
    @BindView(R.id.reportDetails_recycler_img)
    RecyclerView recyclerImg;
    @BindView(R.id.reportDetails_tv_imgTag)
    TextView tvImgTag;
    @BindView(R.id.reportDetails_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.reportDetails_loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    /**
     * The full-screen picture overlay; while it is visible, back closes it instead of leaving.
     */
    @BindView(R.id.parent)
    FrameLayout mParent;
    @BindView(R.id.reportDetails_relative_submit)
    RelativeLayout relativeSubmit;

    /**
     * The "id" extra, sent on the first load and on every reload.
     */
    private String id;
    /**
     * Null until the first non-null answer; the submit row that leads to onViewClicked is hidden
     * until then.
     */
    private ReportDetailsBean details;
    /**
     * Backs the picture grid; emptied and refilled on each details answer.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Hidden until setReportDetails knows the task status.
        relativeSubmit.setVisibility(View.GONE);
        recyclerImg.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerImg.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(context);
                // Each cell fills its column and is 100dp high, with 4dp padding on every side.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 100)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int padding = DisplayUtil.dip2px(context, 4);
                image.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ImageLoadTool.picassoLoad(context, (ImageView) holder.itemView, images.get(position), R.drawable.ic_default_icon);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it matches the list as it is now,
                        // not as it was when the cell was bound.
                        showPhoto(images.get(holder.getAdapterPosition()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // First load; isFirst is still true, so showLoading puts loadingLayout into its loading
        // state.
        presenter.getReportDetails(id);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the fetch from the no-network screen set in noNetWork.
                presenter.getReportDetails(id);
            }
        });
        View.OnClickListener hide = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePhoto();
            }
        };
        mBg.setOnClickListener(hide);
        mPhotoView.setOnClickListener(hide);
    }

    /**
     * 领取任务, as the report list does it; a task taken (task_status 0) is analysed instead.
     */
    public void onViewClicked() {
        // Status "0" means already taken: the analysis screen opens with the row id and empi, and
        // its 1024 result comes back to onActivityResult.
        if (TextUtils.equals(details.getTask_status(), "0")) {
            backHelper.forward(new Intent(context, TaskReportActivity.class)
                    .putExtra("id", details.getRow_id()).putExtra("empi", details.getEmpi()), 0);
            return;
        }
        HSelector.choose(context, "您确认要领取该任务吗？", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                // Sent only after the doctor confirms; success arrives in addMissionSuccess.
                presenter.addMission(details.getRow_id(), details.getEmpi(), details.getOwn_site());
            }
        });
    }

    private void showPhoto(String url) {
        ImageLoadTool.picassoLoad(context, mPhotoView, url, R.drawable.ic_default_icon);
        // The picture is requested before the overlay shows; until it loads, the default icon
        // fills the view.
        mParent.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the full-screen picture; the next one opens unzoomed.
     */
    private void hidePhoto() {
        mParent.setVisibility(View.GONE);
        // Scale and translation are reset on the view itself.
        mPhotoView.setScaleX(1f);
        mPhotoView.setScaleY(1f);
        mPhotoView.setTranslationX(0f);
        mPhotoView.setTranslationY(0f);
    }

    @Override
    public void onBackPressed() {
        if (mParent.getVisibility() == View.VISIBLE) {
            hidePhoto();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setReportDetails(ReportDetailsBean bean) {
        // Cleared even on a null answer, so later loads use the base loading and network handling
        // instead of loadingLayout.
        isFirst = false;
        if (bean == null) {
            // A null answer leaves the screen as it was, and details keeps its earlier value.
            return;
        }
        details = bean;
        // The title joins the resident's name and the report name with 的.
        tvTitle.setText(bean.getName() + "的" + bean.getReport_name());
        tvTimeAndType.setText(bean.getTime() + "  " + bean.getType_name());
        tvPrice.parsePrice(bean.getTask_price()).showSymbol("￥");
        // The analysis follows the report once a doctor has written it.
        tvContent.setText(TextUtils.isEmpty(bean.getRecord_content()) ? bean.getContent()
                : bean.getContent() + "\n\n解析（" + bean.getDoctor_name() + "）：" + bean.getRecord_content());
        images.clear();
        // A null image list counts as no pictures.
        if (bean.getImages() != null) {
            images.addAll(bean.getImages());
        }
        recyclerImg.getAdapter().notifyDataSetChanged();
        // The picture label and grid hide together when there are no pictures.
        tvImgTag.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerImg.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // A report still waiting (task_status 1, as in ReportAdapter) can be taken, and one taken (0) analysed.
        relativeSubmit.setVisibility(TextUtils.equals(bean.getTask_status(), "1")
                || TextUtils.equals(bean.getTask_status(), "0") ? View.VISIBLE : View.GONE);
        // Only statuses 0 and 1 show the row; 0 gets 解析报告, 1 gets 领取任务.
        btnSubmit.setText(TextUtils.equals(bean.getTask_status(), "0") ? "解析报告" : "领取任务");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request whose result is 1024 is passed on to this screen's caller and triggers a
        // refetch so the new status and analysis show.
        if (resultCode == 1024) {
            setResult(1024);
            presenter.getReportDetails(id);
        }
    }

    @Override
    public void addMissionSuccess() {
        // Tells the caller to refresh; the refetch then shows the task's new status and button.
        setResult(1024);
        showMessage("任务领取至待办");
        presenter.getReportDetails(id);
    }

    @Override
    public void setReportList(ReportListBean bean) {

    }

    @Override
    public MessagePresenterContract.ReportPresenter initPresenter() {
        return new MessagePresenterContract.ReportPresenter();
    }

    @Override
    public void showLoading() {
        // Only the first load uses loadingLayout's loading state; later loads use the base
        // loading.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Every load ends by switching loadingLayout to its content state.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network screen, with its reload listener, is shown only while nothing has loaded
        // yet.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }
}
