package com.sybelio.dub.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.dub.R;
import com.sybelio.dub.detail.DubDetailItemView;
import com.sybelio.dub.model.DubbingTemplate;
import com.sybelio.dub.util.TimeUtils2;
import com.sybelio.event.EventCenter;
import com.sybelio.mix.library.recorder.AudioPlayer;
import com.sybelio.mix.library.recorder.RecordCallback;
import com.sybelio.mix.library.recorder.RecordState;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配音录制页的句子列表。每句一项（DubDetailItemView），最后一项是留白的页脚，让最后一句也能滚到顶部。
 * 当前句的录音结束时记下录音文件（SentenceItem.extraText），并通知页面录音结束（88009）和刷新按钮（88007）。
 */
public class DubDetailRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecordCallback {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;

    private Context context;
    private List<DubbingTemplate.SentenceItem> data;
    private String dubId = "";
    private int currentIndex = 0;
    private OnItemClickListener onItemClickListener;
    private int stoppedIndex = -1;

    /** 当前句之后的下标，等于句子数时表示当前是最后一句 */
    public int recordIndex = 0;
    /** 下一个未录音的句子 */
    public int nextIndex = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public DubDetailRecyAdapter(Context context) {
        this.context = context;
        AudioPlayer.getInstance().setCallback(this);
    }

    public void setData(List<DubbingTemplate.SentenceItem> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).index = i;
        }
        notifyDataSetChanged();
    }

    public List<DubbingTemplate.SentenceItem> getData() {
        return data;
    }

    public void setDubId(String dubId) {
        this.dubId = dubId;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 是否每句都录了音；同时算出 recordIndex 和 nextIndex
     */
    public boolean checkAllRecorded() {
        if (data == null || data.size() == 0) {
            return false;
        }
        int size = data.size();
        recordIndex = currentIndex + 1;
        nextIndex = -1;
        for (int i = 1; i <= size; i++) {
            int index = (Math.max(currentIndex, 0) + i) % size;
            if (StringUtils.isEmpty(data.get(index).extraText)) {
                nextIndex = index;
                break;
            }
        }
        if (nextIndex < 0) {
            nextIndex = Math.min(recordIndex, size - 1);
            return true;
        }
        return false;
    }

    /** 已录音句子的 PCM 文件，按句子顺序 */
    public List<String> getRecordedAudios() {
        List<String> audios = new ArrayList<>();
        if (data != null) {
            for (DubbingTemplate.SentenceItem item : data) {
                if (!StringUtils.isEmpty(item.extraText)) {
                    audios.add(item.extraText);
                }
            }
        }
        return audios;
    }

    /** 每段录音开始前要保留的底音长度（毫秒）：第一句从视频开头算，其后从上一句结束算 */
    public List<Integer> getAudioOffsets() {
        List<Integer> offsets = new ArrayList<>();
        int lastEnd = 0;
        if (data != null) {
            for (DubbingTemplate.SentenceItem item : data) {
                if (!StringUtils.isEmpty(item.extraText)) {
                    int start = TimeUtils2.parseTimeToMillis(item.videoStart);
                    offsets.add(Math.max(start - lastEnd, 0));
                    lastEnd = TimeUtils2.parseTimeToMillis(item.videoEnd);
                }
            }
        }
        return offsets;
    }

    /** 每段录音在视频中的时长（毫秒） */
    public List<Integer> getTimestamps() {
        List<Integer> durations = new ArrayList<>();
        if (data != null) {
            for (DubbingTemplate.SentenceItem item : data) {
                if (!StringUtils.isEmpty(item.extraText)) {
                    durations.add(TimeUtils2.parseTimeToMillis(item.videoEnd) - TimeUtils2.parseTimeToMillis(item.videoStart));
                }
            }
        }
        return durations;
    }

    @Override
    public int getItemViewType(int position) {
        return data != null && position < data.size() ? TYPE_ITEM : TYPE_FOOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.dubing_detail_item_view : R.layout.dubing_detail_item_foot;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        DubDetailItemView itemView = (DubDetailItemView) holder.itemView;
        itemView.setTotalSentences(data.size());
        itemView.bind(context, position, position == currentIndex, data.get(position), dubId);
        if (position == stoppedIndex) {
            // 录音结束：回到未录音状态的界面，显示新录音
            stoppedIndex = -1;
            itemView.resetItem();
        }
        itemView.setItemBackgroundResource(position == currentIndex ? android.R.color.white
                : R.color.dubing_common_hui_corner_bg_f5f5fd);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public void onStart(String filePath) {
    }

    @Override
    public void onStopped(String filePath, String noteId, String questionId, String audioUrl, RecordState retState) {
        if (data != null && currentIndex >= 0 && currentIndex < data.size() && !StringUtils.isEmpty(filePath)) {
            data.get(currentIndex).extraText = filePath;
            stoppedIndex = currentIndex;
            notifyItemChanged(currentIndex);
        }
        EventCenter.post(new EventCenter.Event(88009));
        EventCenter.post(new EventCenter.Event(88007));
    }

    @Override
    public void onPlayStop(String message) {
    }

    @Override
    public void onStateChanged(String filePath, RecordState state, int errorCode) {
    }

    @Override
    public void onError(int message) {
        EventCenter.post(new EventCenter.Event(88009));
    }
}
