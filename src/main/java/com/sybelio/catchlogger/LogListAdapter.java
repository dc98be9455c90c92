/*
 * Feeds log entries to a list view through a LogBuffer. addEntry stores and trims entries,
 * setLevel switches which level the buffer exposes, and getCount, getItem and getView all read
 * through that same buffer. Rows reuse inflated views through a ViewHolder kept in each view's
 * tag. Every text in a row is tinted by the entry's level.
 */
package com.sybelio.catchlogger;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.framework.R;
import com.sybelio.log.model.LogLevel;

/**
 * 列表适配器
 */
public class LogListAdapter extends BaseAdapter {

    /**
     * Cap checked against the verbose list before each add. Because the check is strictly greater
     * than, the buffer holds up to 201 entries: at 200 nothing is removed and the add makes 201,
     * and after that each add first drops the oldest entry.
     */
    private final static int MAX_ENTRIES = 200;
    
    /**
     * Color strings for Color.parseColor. DEFAULT_COLOR covers verbose and any level string not
     * matched in getView.
     */
    private final static String DEFAULT_COLOR = "#333333";
    private final static String DEBUG_COLOR = "#0000FF";
    private final static String INFO_COLOR = "#008000";
    private final static String WARN_COLOR = "#FF6600";
    private final static String ERROR_COLOR = "#FF0000";
    private final static String SPECIAL_COLOR = "#CC0000";
    
    /**
     * 缓存
     */
    private LogBuffer buffer = new LogBuffer();
    
    /**
     * 布局填充
     */
    private LayoutInflater inflater = null;
    
    /**
     * context
     */
    private Context context = null;
    
    /**
     * 布局对象
     */
    private final class ViewHolder {
        public TextView levelText = null;
        public TextView timeText = null;
        public TextView tagText = null;
        public TextView messageText = null;
    }

    /**
     * 构造函数
     * @param context
     */
    public LogListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 往列表添加一条记录
     * @param entry
     */
    public synchronized void addEntry(LogEntry entry) {
        if (entry != null) {
            // The verbose list holds every entry, so its size is the total count. Removing index 0
            // drops the oldest entry from every list it is in.
            if (buffer.getEntries(LogLevel.verbose).size() > MAX_ENTRIES) {
                buffer.removeAt(0);
            }
            buffer.add(entry);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置显示等级
     * @param level
     */
    public void setLevel(LogLevel level) {
        // A new level changes the count and the entries getCount and getView see, so the view is
        // told to reload.
        buffer.setLevel(level);
        notifyDataSetChanged();
    }
    
    /**
     * 获取缓存
     * @return
     */
    public LogBuffer getBuffer() {
        return buffer;
    }

    /**
     * 获取列表数目
     */
    @Override
    public int getCount() {
        return buffer.size();
    }

    /**
     * 获取列表指定项目
     */
    @Override
    public Object getItem(int position) {
        return buffer.getEntry(position);
    }

    /**
     * 获取项目id
     */
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different entry after trimming or a level
        // change.
        return position;
    }

    /**
     * 获取渲染View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogEntry entry = buffer.getEntry(position);
        ViewHolder holder;
        
        // Inflates the row and looks up its four text views only for a new row. A recycled row
        // already carries its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            
            convertView = inflater.inflate(R.layout.framework_log_item, null);
            holder.levelText = (TextView)convertView.findViewById(R.id.framework_log_level);
            holder.timeText = (TextView)convertView.findViewById(R.id.framework_log_time);
            holder.tagText = (TextView)convertView.findViewById(R.id.framework_log_tag);
            holder.messageText = (TextView)convertView.findViewById(R.id.framework_log_message);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        holder.levelText.setText(entry.getLevel());
        holder.timeText.setText(entry.getTime());
        holder.tagText.setText(entry.getTag());
        holder.messageText.setText(entry.getMessage());
        
        String color = DEFAULT_COLOR;
        // Compares the entry's level string with each level's tag. For example, an entry carrying
        // warn's tag gets WARN_COLOR for all four texts.
        if (entry.getLevel().equals(LogLevel.debug.getTag())) {
            color = DEBUG_COLOR;
        } else if (entry.getLevel().equals(LogLevel.info.getTag())) {
            color = INFO_COLOR;
        } else if (entry.getLevel().equals(LogLevel.warn.getTag())) {
            color = WARN_COLOR;
        } else if (entry.getLevel().equals(LogLevel.error.getTag())) {
            color = ERROR_COLOR;
        } else if (entry.getLevel().equals(LogLevel.special.getTag())) {
            color = SPECIAL_COLOR;
        }
        holder.levelText.setTextColor(Color.parseColor(color));
        holder.timeText.setTextColor(Color.parseColor(color));
        holder.tagText.setTextColor(Color.parseColor(color));
        holder.messageText.setTextColor(Color.parseColor(color));

        return convertView;
    }

}
