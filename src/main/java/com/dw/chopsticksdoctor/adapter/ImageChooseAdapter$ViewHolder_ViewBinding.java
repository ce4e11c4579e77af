/*
 * Binds an image-picker row holder to its layout by finding the picture, remove and add views and
 * storing them in the holder. No listeners are set here; the holder attaches its own. unbind
 * empties the three fields and throws if it is called twice.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class ImageChooseAdapter$ViewHolder_ViewBinding<T extends ImageChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw at bind time, naming the field in its
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.itemImage_image, "field 'image'", ImageView.class);
    target.imageRemove = Utils.findRequiredViewAsType(source, R.id.itemImage_remove, "field 'imageRemove'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.itemImage_image_add, "field 'add'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imageRemove = null;
    target.add = null;

    this.target = null;
  }
}
