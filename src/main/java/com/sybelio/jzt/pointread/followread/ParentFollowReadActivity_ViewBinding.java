/*
 * Fills the eight view fields of ParentFollowReadActivity from a source view and clears them
 * again. The constructor looks up each id and requires a view of the declared type. unbind sets
 * every field to null and drops its target reference, so each instance can only unbind once.
 */
package com.sybelio.jzt.pointread.followread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.view.ParentReciteDownloadAnimView;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;

public class ParentFollowReadActivity_ViewBinding<T extends ParentFollowReadActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ParentFollowReadActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that exception's message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_listview, "field 'mRecyclerView'", ParentFollowReadRecyclerView.class);
        target.mCommonHeadView = Utils.findRequiredViewAsType(source, R.id.parent_flw_header, "field 'mCommonHeadView'", CommonHeaderView.class);
        target.mErrorInfoView = Utils.findRequiredViewAsType(source, R.id.parent_flw_error_view, "field 'mErrorInfoView'", CustomErrorInfoView.class);
        target.mRelayoutNullView = Utils.findRequiredViewAsType(source, R.id.parent_follow_read_null_view, "field 'mRelayoutNullView'", RelativeLayout.class);
        target.mParentFlwReadNext = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_main_next, "field 'mParentFlwReadNext'", ImageView.class);
        target.mParentFlwReadSee = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_main_see, "field 'mParentFlwReadSee'", ImageView.class);
        target.mParentFlwReadText = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_text_content, "field 'mParentFlwReadText'", TextView.class);
        target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.parent_flw_read_down_view, "field 'mDownloadView'", ParentReciteDownloadAnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mCommonHeadView = null;
        target.mErrorInfoView = null;
        target.mRelayoutNullView = null;
        target.mParentFlwReadNext = null;
        target.mParentFlwReadSee = null;
        target.mParentFlwReadText = null;
        target.mDownloadView = null;

        // Clearing the reference is what lets the check above detect a repeated unbind.
        this.target = null;
    }
}
