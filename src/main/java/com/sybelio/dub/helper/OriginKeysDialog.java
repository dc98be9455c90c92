/*
 * Builds and shows a modal dialog that lists a video's key words and grammar items. The words are
 * joined into one text; the grammar items fill a list through an adapter. Each section shows a
 * placeholder text when its list is null or empty. The title is formatted from the two counts.
 * Back and outside touches cannot cancel the dialog, so the close view is the only way out. Each
 * show call inflates a new layout and dialog, and nothing is kept in the instance.
 */
package com.sybelio.dub.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubOriginGrammarListAdapter;
import com.sybelio.dub.model.DubbingInfo;
import com.sybelio.dub.view.DubListViewForScrollView;

import java.util.List;

public class OriginKeysDialog {

    /**
     * Holds no state, so one instance can show any number of dialogs.
     */
    public OriginKeysDialog() {

    }

    public void show(Context context, List<DubbingInfo.KeyWordItem> wordItems, List<DubbingInfo.GrammarItem> grammarItems) {
        final Dialog logoutDialog = new Dialog(context, R.style.dubing_define_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dubing_origin_video_keys_dialog, null);
        View closeView = contentView.findViewById(R.id.dubing_origin_dialog_close);
        // This is the only way to dismiss the dialog, because both cancel routes are turned off
        // below.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });

        TextView dialogTitleTextView = (TextView) contentView.findViewById(R.id.dubing_dialog_title_text);

        RelativeLayout wordRelaLayout = (RelativeLayout) contentView.findViewById(R.id.dubing_origin_wordlist_layout);
        RelativeLayout grammarLayout = (RelativeLayout) contentView.findViewById(R.id.dubing_origin_grammar_layout);
        TextView wordsTextView = (TextView) contentView.findViewById(R.id.dubing_origin_wordlist_text);
        DubListViewForScrollView grammarListview = (DubListViewForScrollView) contentView.findViewById(R.id.dubing_origin_grammar_list_view);
        ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.dubing_origin_scrollview);
        // Both sections are hidden here and made visible again further down, so each one ends up
        // visible whatever the input.
        wordRelaLayout.setVisibility(View.GONE);
        grammarLayout.setVisibility(View.GONE);
        TextView noGrammarTextview = (TextView) contentView.findViewById(R.id.dubing_origin_no_grammar_tip);
        // Each count stays 0 when its list is null or empty, and that 0 shows in the title.
        int wordCount = 0;
        int grammarCont = 0;
        wordRelaLayout.setVisibility(View.VISIBLE);
        if (wordItems != null && wordItems.size() > 0) {
            wordCount = wordItems.size();
            String wordString = buildWordText(wordItems);
            wordsTextView.setText(wordString);
        } else {
            wordsTextView.setText(context.getString(R.string.dubing_origin_no_words_tip));
        }
        grammarLayout.setVisibility(View.VISIBLE);
        if (grammarItems != null && grammarItems.size() > 0) {
            noGrammarTextview.setVisibility(View.GONE);
            grammarListview.setVisibility(View.VISIBLE);
            grammarCont = grammarItems.size();
            // For grammar, the list and the no-grammar tip are shown one at a time. For words, the
            // same text view holds either the joined words or the tip.
            grammarListview.setAdapter(new DubOriginGrammarListAdapter(context, grammarItems));
        } else {
            noGrammarTextview.setVisibility(View.VISIBLE);
            grammarListview.setVisibility(View.GONE);
            noGrammarTextview.setText(context.getString(R.string.dubing_origin_no_grammar_tip));
        }
        // Scrolls back to the top of the content before the dialog appears.
        scrollView.smoothScrollTo(0, 0);
        // The format gets the word count first and the grammar count second; for example, 3 words
        // and no grammar items give 3 and 0.
        dialogTitleTextView.setText(context.getString(R.string.dubing_origin_key_text, wordCount, grammarCont));
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setContentView(contentView);
        logoutDialog.show();
    }

    private String buildWordText(List<DubbingInfo.KeyWordItem> wordItems) {
        // Each item adds its english text, two spaces, its chinese text and two spaces, so the
        // result ends in spaces. For example, english "cat" and chinese "mao" give "cat  mao  ". A
        // null field is appended as "null".
        StringBuffer buffer = new StringBuffer();
        for (DubbingInfo.KeyWordItem item : wordItems) {
            String englishText = item.english;
            String chineseText = item.chinese;
            buffer.append(englishText).append("  ").append(chineseText).append("  ");
        }
        return buffer.toString();
    }
}
