/*
 * Fills the knowledge panel's eleven view fields from the given root by resource id and clears
 * them again on unbind. ButterKnife.bind in DubingHomeworkKownlegeView.onFinishInflate constructs
 * it with the panel itself as both target and root, so the lookups search the panel's inflated
 * children.
 */
package com.sybelio.dub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelio.dub.R;

public class DubingHomeworkKownlegeView_ViewBinding<T extends DubingHomeworkKownlegeView> implements Unbinder {
    protected T target;

    @UiThread
    public DubingHomeworkKownlegeView_ViewBinding(T t, View view) {
        this.target = t;
        t.dubingKnowlegeBgLayout = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_all_view, "field 'dubingKnowlegeBgLayout'", LinearLayout.class);
        t.dubingKnowlegeTextInfo = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_text_info, "field 'dubingKnowlegeTextInfo'", TextView.class);
        t.dubingKnowlegePointView = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_point_view, "field 'dubingKnowlegePointView'", ImageView.class);
        t.dubingKnowlegeTopicText = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_topic_text, "field 'dubingKnowlegeTopicText'", TextView.class);
        t.dubingKnowlegeWordlistText = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_wordlist_text, "field 'dubingKnowlegeWordlistText'", TextView.class);
        t.dubingKnowlegeWordlistLayout = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_wordlist_layout, "field 'dubingKnowlegeWordlistLayout'", RelativeLayout.class);
        t.dubingKnowlegePointViewGrammar = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_point_view_grammar, "field 'dubingKnowlegePointViewGrammar'", ImageView.class);
        t.dubingKnowlegeGrammarText = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_grammar_text, "field 'dubingKnowlegeGrammarText'", TextView.class);
        // The grammar list must be a DubListViewForScrollView in the layout, since the lookup
        // checks the view against that class.
        t.dubingKnowlegeGrammarListView = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_grammar_list_view, "field 'dubingKnowlegeGrammarListView'", DubListViewForScrollView.class);
        t.dubingKnowlegeNoGrammarTip = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_no_grammar_tip, "field 'dubingKnowlegeNoGrammarTip'", TextView.class);
        t.dubingKnowlegeGrammarLayout = Utils.findRequiredViewAsType(view, R.id.dubing_knowlege_grammar_layout, "field 'dubingKnowlegeGrammarLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws. Otherwise the eleven
        // fields set above are cleared and the target reference is dropped, leaving the panel's
        // fields null until it is bound again.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.dubingKnowlegeBgLayout = null;
        t.dubingKnowlegeTextInfo = null;
        t.dubingKnowlegePointView = null;
        t.dubingKnowlegeTopicText = null;
        t.dubingKnowlegeWordlistText = null;
        t.dubingKnowlegeWordlistLayout = null;
        t.dubingKnowlegePointViewGrammar = null;
        t.dubingKnowlegeGrammarText = null;
        t.dubingKnowlegeGrammarListView = null;
        t.dubingKnowlegeNoGrammarTip = null;
        t.dubingKnowlegeGrammarLayout = null;
        this.target = null;
    }
}
