/*
 * Connects SignAttachmentActivity's view fields to the views under a given root and sends clicks
 * on its three buttons to onViewClicked. The constructor looks up each required id, using the
 * field description in Utils' error if a view is missing or has the wrong type. It keeps the three
 * clickable views and gives each a DebouncingOnClickListener. unbind undoes all of this, nulling
 * the fields and listeners, and works only once.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignAttachmentActivity_ViewBinding<T extends SignAttachmentActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View livePhotoView;

  private View agreementPhotoView;

  private View submitView;

  @UiThread
  public SignAttachmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivLivePhoto = Utils.findRequiredViewAsType(source, R.id.signAttachment_iv_livePhoto, "field 'ivLivePhoto'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_livePhoto, "field 'btnLivePhoto' and method 'onViewClicked'");
    target.btnLivePhoto = Utils.castView(view, R.id.signAttachment_btn_livePhoto, "field 'btnLivePhoto'", TextView.class);
    livePhotoView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps on
    // a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAgreementPhoto = Utils.findRequiredViewAsType(source, R.id.signAttachment_iv_agreementPhoto, "field 'ivAgreementPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_agreementPhoto, "field 'btnAgreementPhoto' and method 'onViewClicked'");
    target.btnAgreementPhoto = Utils.castView(view, R.id.signAttachment_btn_agreementPhoto, "field 'btnAgreementPhoto'", TextView.class);
    agreementPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSignature = Utils.findRequiredViewAsType(source, R.id.signAttachment_cb_signature, "field 'cbSignature'", CheckBox.class);
    target.cbSignFace = Utils.findRequiredViewAsType(source, R.id.signAttachment_cb_signFace, "field 'cbSignFace'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.signAttachment_btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLivePhoto = null;
    target.btnLivePhoto = null;
    target.ivAgreementPhoto = null;
    target.btnAgreementPhoto = null;
    target.cbSignature = null;
    target.cbSignFace = null;
    target.btnSubmit = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    livePhotoView.setOnClickListener(null);
    livePhotoView = null;
    agreementPhotoView.setOnClickListener(null);
    agreementPhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
