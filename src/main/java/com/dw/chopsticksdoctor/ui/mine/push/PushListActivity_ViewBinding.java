/*
 * Sets PushListActivity's title bar and list fields from the root view and clears them in unbind.
 * No clicks are bound, so there are no listeners to remove.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.fuyundoctor.R;

public class PushListActivity_ViewBinding<T extends PushListActivity> implements Unbinder {
    /**
     * The activity being bound; it is cleared at the end of unbind.
     */
    protected T target;

    @UiThread
    public PushListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A lookup throws at once if the layout lacks the id, naming the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
