/*
 * Lists a lesson's paragraphs, each with a tick icon, and reports the number of selected
 * paragraphs to a ReciteCountListener. The selected state lives on each ParentReciteParagraphInfo
 * itself, so toggling from the icon, toggleSelect or selectAll changes the same objects the caller
 * passed in. The icon tap and toggleSelect both report the new count, while selectAll only
 * redraws. bookId and lessonId should be set beforehand, because they fill the analytics event
 * logged when a paragraph becomes selected.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.recite.bean.ParentReciteParagraphInfo;
import com.sybelio.jzt.recite.listener.ReciteCountListener;

import java.util.ArrayList;
import java.util.List;

public class ParagraphAdapter extends BaseAdapter {

    private Context context;
    private List<ParentReciteParagraphInfo> paragraphs = new ArrayList<ParentReciteParagraphInfo>();
    private ReciteCountListener listener;
    private String bookId;
    private String lessonId;

    @Override
    public Object getItem(int i) {
        return getParagraph(i);
    }

    public ParagraphAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return paragraphs.size();
    }

    public ParentReciteParagraphInfo getParagraph(int position) {
        // Out-of-range positions give null rather than an exception.
        return (position < 0 || position >= getCount()) ? null : paragraphs.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ParagraphViewHolder {
        TextView idView;
        TextView textView;
        ImageView selectView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.parent_recite_paragraph_item_info, null, false);

            ParagraphViewHolder holder = new ParagraphViewHolder();
            holder.idView = (TextView) view.findViewById(R.id.parent_recite_paragraph_id);
            holder.textView = (TextView) view.findViewById(R.id.parent_recite_paragraph_text);
            holder.selectView = (ImageView) view.findViewById(R.id.parent_recite_paragraph_select);
            view.setTag(holder);
        }

        // The holder is fetched from the tag for both fresh and recycled rows. It is final so that
        // the click listener can update the icon directly.
        final ParagraphViewHolder holder = (ParagraphViewHolder) view.getTag();
        final ParentReciteParagraphInfo paragraph = getParagraph(i);
        if (null != paragraph) {
            holder.idView.setText(paragraph.getParagraph());
            holder.textView.setText(paragraph.getParagraph_text());
            if (paragraph.isSelect()) {
                holder.selectView.setImageResource(R.drawable.parent_recite_pargraph_selected);
            } else {
                holder.selectView.setImageResource(R.drawable.parent_recite_pargraph_not_select);
            }
        }
        // A new listener is bound on each call and captures this row's paragraph, so a recycled
        // row never toggles the paragraph it showed before.
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The icon is updated in place rather than through notifyDataSetChanged, so only
                // this row redraws.
                paragraph.setSelect(!paragraph.isSelect());
                if (paragraph.isSelect()) {
                    holder.selectView.setImageResource(R.drawable.parent_recite_pargraph_selected);
                    // Only the switch to selected is logged; deselecting logs nothing.
                    EventLogger.logEventSlots("m_QUIAp9oN", "o_5Tq6YYdg", new String[]{lessonId, bookId});
                } else {
                    holder.selectView.setImageResource(R.drawable.parent_recite_pargraph_not_select);
                }
                if (listener != null) {
                    // The count is recomputed over all paragraphs each time, so three ticked out
                    // of five reports 3.
                    listener.onCountChanged(countSelected());
                }
            }
        });

        return view;
    }

    public List<ParentReciteParagraphInfo> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<ParentReciteParagraphInfo> paragraphs) {
        this.paragraphs = paragraphs;
        // Replaces the list reference and redraws; the new items appear with whatever selection
        // flags they already carry.
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        // An empty list is skipped, so no redraw happens.
        if (paragraphs != null && paragraphs.size() > 0) {
            for (ParentReciteParagraphInfo paragraph : paragraphs) {
                paragraph.setSelect(select);
            }
            notifyDataSetChanged();
        }
    }

    public ReciteCountListener getListener() {
        return listener;
    }

    public void setListener(ReciteCountListener listener) {
        this.listener = listener;
    }

    private int countSelected() {
        // A null list counts as zero selected.
        int count = 0;
        if (paragraphs != null) {
            for (ParentReciteParagraphInfo paragraph : paragraphs) {
                if (paragraph.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Flips one paragraph, redraws every row, then reports the new count; the position must lie
     * inside the list.
     */
    public void toggleSelect(int position) {
        boolean select = paragraphs.get(position).isSelect();
        paragraphs.get(position).setSelect(!select);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCountChanged(countSelected());
        }
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

}
