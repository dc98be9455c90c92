/*
 * Shows a knowledge card: an optional explanation above a list of example sentences, plus a close
 * button. setKnowledge fills in the explanation and hands the sentence list to an inner adapter.
 * Tapping a row calls releaseAll on the shared AudioPlayManager and then plays that sentence's
 * audio. Closing only hides the card; audio is released when the view is detached from the window.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.ai.bean.Knowledge;
import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.AudioPlayManager;

import java.util.ArrayList;
import java.util.List;

public class AiKnowledgeView extends RelativeLayout {
    private ImageView closeButton;
    private ListView sentenceList;
    private TextView explainView;

    /**
     * Created in the two-argument constructor and shared by the list and the row click listener,
     * so a tapped position indexes the same list that is shown.
     */
    private KnowledgeAdapter adapter;

    public AiKnowledgeView(Context context) {
        super(context);
    }

    public AiKnowledgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_knowledge_layout, this);
        explainView = findViewById(R.id.ai_explain);
        sentenceList = findViewById(R.id.ai_kownledge_sens);
        adapter = new KnowledgeAdapter(context);
        sentenceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AudioPlayManager.getInstance().releaseAll();
                // The clicked position is looked up in the adapter's current list, so the played
                // audio always belongs to the tapped row.
                AudioPlayManager.getInstance().startPlay(adapter.getSentence(position).getSentence_audio());
            }
        });
        sentenceList.setAdapter(adapter);
        closeButton = findViewById(R.id.ai_kownledge_x);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the card. Nothing here stops audio; that waits for
                // onDetachedFromWindow.
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * knowledge must not be null. An empty explanation sets the explain view to GONE. The sentence
     * list is handed over as the same object, not a copy.
     */
    public void setKnowledge(Knowledge knowledge) {
        if (!TextUtils.isEmpty(knowledge.getExplain())) {
            explainView.setVisibility(View.VISIBLE);
            explainView.setText(knowledge.getExplain());
        } else {
            explainView.setVisibility(View.GONE);
        }
        adapter.setSentences(knowledge.getSentences());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayManager.getInstance().releaseAll();
    }

    private class KnowledgeAdapter extends BaseAdapter {
        private Context context;
        /**
         * Starts as an empty list, so getCount returns 0 before setSentences. setSentences
         * replaces this reference and refreshes the list at once.
         */
        private List<Knowledge.SentencesBean> sentences = new ArrayList<>();

        public KnowledgeAdapter(Context context) {
            this.context = context;
        }

        public void setSentences(List<Knowledge.SentencesBean> sentences) {
            this.sentences = sentences;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reads the current list on every call, so a null list from setSentences would fail
            // here.
            return sentences.size();
        }

        @Override
        public Object getItem(int position) {
            return getSentence(position);
        }

        public Knowledge.SentencesBean getSentence(int position) {
            return sentences.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id refers to a different sentence after setSentences
            // changes the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when the list has none to reuse. Its TextView is cached in
            // the row's tag, so recycled rows skip findViewById and only have their text reset.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.ai_knowledge_item_layout, parent, false);
                viewHolder.textView = convertView.findViewById(R.id.ai_kownledge_item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(getSentence(position).getSentence());
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
