/*
 * Lists the doctor's dynamics and posts new ones. The inherited page field is set to 1 for a first
 * load, a pull or after a post, and is raised by the list's more listener; setDynamicsL clears the
 * list on page 1 and appends otherwise. Pictures come from the camera, cropped, or from a gallery
 * picker, and collect in ImageChooseAdapter. On submit, they are uploaded and the returned url is
 * sent with the text, or the text goes alone. The inherited isFirst flag decides which loading
 * view a request shows and is cleared by the first list answer.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.DynamicsAdapter;
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.jph.takephoto.model.TResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxmvp.basemvp.BaseTakePhotoMvpActivity;

import java.io.File;
import java.util.List;

/**
 * 我的动态: the doctor's dynamics, newest first, ten a page. The title bar's 发布 opens the form
 * for a new one: its text and up to nine pictures, uploaded first (type 14).
 */
public class DynamicsListActivity extends BaseTakePhotoMvpActivity<MineContract.DynamicsView, MinePresenterContract.DynamicsPresenter>
        implements MineContract.DynamicsView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.dynamics_layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.dynamics_et_content)
    EditText etContent;
    @BindView(R.id.dynamics_gridView_image)
    GridViewForScrollView gridViewImage;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Holds the picked picture files; it is created in initView with a limit of 9.
     */
    private ImageChooseAdapter imageAdapter;
    private DynamicsAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dynamics_list;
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
        // 9 is the picture limit; the gallery's selection cap is later read from getSurplus.
        gridViewImage.setAdapter(imageAdapter = new ImageChooseAdapter(context, 9));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new DynamicsAdapter(context));
        // page is reset before the call so that setDynamicsL clears the list when this answer
        // comes.
        page = 1;
        presenter.getDynamics(1);
    }

    @Override
    protected void initListener() {
        // 发布 shows the form, and hides it again.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                layoutAdd.setVisibility(layoutAdd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as in initView, so the pulled answer replaces the list instead of
                // being added to it.
                page = 1;
                presenter.getDynamics(1);
            }
        });
        imageAdapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                getTakePhotoDialog().show();
            }

            @Override
            public void onRemove(int position) {
                // Removing a picture frees room that getSurplus then offers to the gallery.
                imageAdapter.remove(position);
            }

            @Override
            public void onClick(int i) {

            }
        });
    }

    @OnClick(R.id.dynamics_btn_submit)
    public void onViewClicked() {
        // The text is checked before any picture is uploaded; with pictures the dynamic is added
        // from uploadImageSuccess.
        if (TextUtils.isEmpty(HUtil.ValueOf(etContent))) {
            showMessage("请输入动态内容");
            return;
        }
        // The whole list is uploaded in one call; the url that comes back is sent to addDynamics
        // from uploadImageSuccess.
        if (imageAdapter.getAllData().size() > 0) {
            presenter.uploadImage(imageAdapter.getAllData(), 14);
        } else {
            presenter.addDynamics(HUtil.ValueOf(etContent), "");
        }
    }

    @Override
    protected void onOpenCamera() {
        // Camera shots are cropped with options of 800 and 800, and the result arrives in
        // takeSuccess.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), getCropOptions(800, 800));
    }

    @Override
    protected void onOpenGallery() {
        // Images only, several at once, no camera tile, compressed; the cap is the room left in
        // the adapter, so the total stays within 9.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .maxSelectNum(imageAdapter.getSurplus())
                .isCamera(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed file is added, not the raw capture.
        imageAdapter.add(new File(result.getImage().getCompressPath()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery picker's result is handled here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                for (LocalMedia media : selectList) {
                    // Compression was requested in onOpenGallery, so each item's compressed path
                    // is used.
                    imageAdapter.add(new File(media.getCompressPath()));
                }
            }
        }
    }

    @Override
    public void setDynamicsL(DynamicsBean bean) {
        // isFirst is cleared so that later loads use the popup or the pull indicator instead of
        // full-screen progress.
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        // Ten a page: with total 25, page 3 is the last.
        if (bean.getTotal() <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getItems());
        } else {
            adapter.addAll(bean.getItems());
            // The listener is set again for each page that is not the last; when the list's end
            // shows, it raises page before asking, so page always names the page being fetched.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getDynamics(++page);
                }
            });
        }
    }

    @Override
    public void uploadImageSuccess(String url) {
        // The text is read again at this point, after the upload, so it is the box's current
        // content that is sent.
        presenter.addDynamics(HUtil.ValueOf(etContent), url);
    }

    @Override
    public void addSuccess() {
        showMessage("发布成功");
        // The form is emptied and hidden, then the list is reloaded from page 1 so the new dynamic
        // appears among the first page.
        etContent.setText("");
        imageAdapter.clear();
        layoutAdd.setVisibility(View.GONE);
        page = 1;
        presenter.getDynamics(1);
    }

    @Override
    public MinePresenterContract.DynamicsPresenter initPresenter() {
        return new MinePresenterContract.DynamicsPresenter();
    }

    @Override
    public void showLoading() {
        // The first load fills the screen with progress; a pull shows its own indicator; other
        // requests (uploading, adding, a next page) show the loading popup.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // An answer may come after the screen has gone and its views are unbound.
        if (easyRecyclerView != null) {
            easyRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load turns the screen into the error view; later failures leave the list
        // as it is.
        if (isFirst && easyRecyclerView != null) {
            easyRecyclerView.showError();
        }
    }
}
