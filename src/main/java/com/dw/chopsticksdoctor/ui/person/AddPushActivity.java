/*
 * Lets the user compose a push with a title, a description and optional images, and sends it for
 * the persons value taken from the launching intent. Images come from a cropped camera shot or a
 * multi-select gallery, and both paths add compressed image files to the grid adapter. Pressing
 * the title bar menu validates both text fields. With images, it first asks the presenter to
 * upload them and finishes in uploadImageSuccess; without images, it calls addPush directly.
 * addSuccess shows a message and goes back.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.ImageChooseAdapter;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.jph.takephoto.model.TResult;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxmvp.basemvp.BaseTakePhotoMvpActivity;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.List;

public class AddPushActivity extends BaseTakePhotoMvpActivity<PersonContract.AddPushView, PersonPresenterContract.AddPushPresenter>
        implements PersonContract.AddPushView {

    /**
     * Read from the "persons" extra and forwarded unchanged to addPush; it is null if the
     * launching intent has no such extra.
     */
    private String persons;
    @BindView(com.zlosft.fuyundoctor.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.addPush_et_title)
    XEditText etTitle;
    @BindView(R.id.addPush_et_desc)
    EditText etDesc;
    @BindView(R.id.addPush_gridView_image)
    GridViewForScrollView gridViewImage;

    /**
     * Holds the chosen image files; whether it is empty decides if submission uploads images first
     * or sends the push directly.
     */
    ImageChooseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_push;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {
        persons = getIntent().getStringExtra("persons");
    }

    @Override
    protected void initView() {
        adapter = new ImageChooseAdapter(context, 3);
        gridViewImage.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Validation stops at the first empty field, so only one message is shown per
                // press.
                if (TextUtils.isEmpty(HUtil.ValueOf(etTitle))) {
                    showMessage("请输入推送标题");
                    return;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(etDesc))) {
                    showMessage("请输入推送描述");
                    return;
                }
                // With images, addPush is deferred until the upload reports back through
                // uploadImageSuccess; 12 is passed to the presenter as given.
                if (adapter.getAllData().size() > 0) {
                    presenter.uploadImage(adapter.getAllData(), 12);
                } else {
                    // Without images the image argument is an empty string, not null.
                    presenter.addPush(HUtil.ValueOf(etTitle), HUtil.ValueOf(etDesc), persons, "");
                }
            }
        });

        adapter.setOnHandleListener(new ImageChooseAdapter.OnHandleListener() {
            @Override
            public void onAdd() {
                // Adding an image opens the base activity's take-photo dialog.
                getTakePhotoDialog().show();
            }

            @Override
            public void onRemove(int position) {
                adapter.remove(position);
            }

            @Override
            public void onClick(int i) {

            }

        });
    }

    @Override
    protected void onOpenCamera() {
        // Camera captures are cropped to 800 by 800 and delivered to takeSuccess.
        getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), getCropOptions(800, 800));
    }

    @Override
    protected void onOpenGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .maxSelectNum(adapter.getSurplus())
                .isCamera(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is used, not the original image path.
        File file = new File(result.getImage().getCompressPath());
        adapter.add(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled here; other results are left to the superclass
        // call above.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty selection adds nothing to the grid.
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        File file = new File(media.getCompressPath());
                        adapter.add(file);
                    }
                }
                break;
        }
    }

    @Override
    public PersonPresenterContract.AddPushPresenter initPresenter() {
        return new PersonPresenterContract.AddPushPresenter();
    }

    @Override
    public void uploadImageSuccess(String images) {
        // Second step of a submission with images: the fields are read again when the upload
        // completes, so edits made during the upload are what gets sent.
        presenter.addPush(HUtil.ValueOf(etTitle), HUtil.ValueOf(etDesc), persons, images);
    }

    @Override
    public void addSuccess() {
        showMessage("推送成功");
        // Leaves the screen only after the push has succeeded.
        backHelper.backward();
    }

}
