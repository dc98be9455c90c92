/*
 * Panel that shows a dubbing item's key words as one line of text and its grammar points as a
 * list. Child views are bound by ButterKnife when inflation finishes, so bindKnowledge and the
 * background setters work only on an inflated panel. bindKnowledge can be called again with new
 * lists and rebuilds both sections.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubOriginGrammarListAdapter;
import com.sybelio.dub.model.DubbingInfo;

import java.util.List;

public class DubingHomeworkKownlegeView extends LinearLayout {

    @BindView(R.id.dubing_knowlege_all_view)
    LinearLayout dubingKnowlegeBgLayout;

    @BindView(R.id.dubing_knowlege_wordlist_text)
    TextView dubingKnowlegeWordlistText;

    @BindView(R.id.dubing_knowlege_text_info)
    TextView dubingKnowlegeTextInfo;

    @BindView(R.id.dubing_knowlege_grammar_text)
    TextView dubingKnowlegeGrammarText;

    @BindView(R.id.dubing_knowlege_wordlist_layout)
    RelativeLayout dubingKnowlegeWordlistLayout;

    @BindView(R.id.dubing_knowlege_grammar_layout)
    RelativeLayout dubingKnowlegeGrammarLayout;

    @BindView(R.id.dubing_knowlege_point_view)
    ImageView dubingKnowlegePointView;

    @BindView(R.id.dubing_knowlege_point_view_grammar)
    ImageView dubingKnowlegePointViewGrammar;

    @BindView(R.id.dubing_knowlege_topic_text)
    TextView dubingKnowlegeTopicText;

    @BindView(R.id.dubing_knowlege_no_grammar_tip)
    TextView dubingKnowlegeNoGrammarTip;

    @BindView(R.id.dubing_knowlege_grammar_list_view)
    DubListViewForScrollView dubingKnowlegeGrammarListView;

    public DubingHomeworkKownlegeView(Context context) {
        super(context);
    }

    public DubingHomeworkKownlegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DubingHomeworkKownlegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Creates the DubingHomeworkKownlegeView_ViewBinding, which fills every @BindView field
        // from this view's own children.
        ButterKnife.bind(this, this);
    }

    /**
     * Both sections are hidden first and then re-shown as the data allows. The word section is
     * visible only for a non-empty keywordList. The grammar section is always shown, either with a
     * list adapter over grammarList or, for a null or empty list, with the no-grammar tip. Each
     * call creates a fresh adapter, so earlier grammar rows are replaced rather than appended.
     */
    public void bindKnowledge(Context context, List<DubbingInfo.KeyWordItem> keywordList,
                              List<DubbingInfo.GrammarItem> grammarList) {
        dubingKnowlegeWordlistLayout.setVisibility(View.GONE);
        dubingKnowlegeGrammarLayout.setVisibility(View.GONE);
        if (keywordList != null && keywordList.size() > 0) {
            dubingKnowlegeWordlistLayout.setVisibility(View.VISIBLE);
            dubingKnowlegeWordlistText.setText(formatWords(keywordList));
            keywordList.size();
        } else {
            dubingKnowlegeWordlistText.setText(context.getString(R.string.dubing_origin_no_words_tip));
        }
        dubingKnowlegeGrammarLayout.setVisibility(View.VISIBLE);
        if (grammarList != null && grammarList.size() > 0) {
            dubingKnowlegeNoGrammarTip.setVisibility(View.GONE);
            grammarList.size();
            DubOriginGrammarListAdapter adapter = new DubOriginGrammarListAdapter(context, grammarList);
            dubingKnowlegeGrammarListView.setAdapter(adapter);
            dubingKnowlegeGrammarListView.setFocusable(false);
            adapter.notifyDataSetChanged();
        } else {
            dubingKnowlegeNoGrammarTip.setVisibility(View.VISIBLE);
            dubingKnowlegeNoGrammarTip.setText(context.getString(R.string.dubing_origin_no_grammar_tip));
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        // Expects a color resource id, which is resolved here; setDefaultBackground instead
        // restores the rounded drawable background.
        dubingKnowlegeBgLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setDefaultBackground() {
        dubingKnowlegeBgLayout.setBackgroundResource(R.drawable.dubing_shape_common_hui_circle_25_f4_bg);
    }

    /**
     * Joins each item as english, two spaces, chinese, two spaces. For example, items A/a and B/b
     * give "A  a  B  b  ", keeping the trailing spaces.
     */
    private String formatWords(List<DubbingInfo.KeyWordItem> keywordList) {
        StringBuffer buffer = new StringBuffer();
        for (DubbingInfo.KeyWordItem item : keywordList) {
            buffer.append(item.english).append("  ").append(item.chinese).append("  ");
        }
        return buffer.toString();
    }
}
