/*
 * Looks up the notice row's content and time text views by id under a source view, assigns them to
 * the target, and clears them on unbind. The constructor fails if either view is missing or is not
 * a TextView. unbind throws when it is called a second time.
 */
package com.sybelio.jzt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;

public class ParentGrowHomeWorkNotifyItemView_ViewBinding<T extends ParentGrowHomeWorkNotifyItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ParentGrowHomeWorkNotifyItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.mtvNotifyContent = Utils.findRequiredViewAsType(source, R.id.parent_item_notify_content, "field 'mtvNotifyContent'", TextView.class);
        target.mtvNotifyTime = Utils.findRequiredViewAsType(source, R.id.parent_item_notify_time, "field 'mtvNotifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Nulling target last marks this binding as spent, which is what this check detects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mtvNotifyContent = null;
        target.mtvNotifyTime = null;

        this.target = null;
    }
}
