/*
 * Shows a list of school grade levels that can be hidden, inside a ListView whose private adapter
 * starts with the six LEVEL_NAMES. A row tap reports its zero-based position to the listener, and
 * the highlighted row changes only when setSelectedIndex or setSelectedGrade is called. An XML
 * attribute, alignLeft, picks between two row layouts. show and hide toggle an inner root view,
 * not this layout itself.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.sybelio.jzt.R;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParentClazzLevelSelectView extends RelativeLayout implements AdapterView.OnItemClickListener {

    /**
     * The names are in grade order, so index 0 is grade 1; setSelectedGrade relies on this
     * mapping.
     */
    public static final String[] LEVEL_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};

    private ListView listView;
    private LevelAdapter adapter;
    private OnLevelSelectListener listener;
    private View rootView;

    /**
     * Read from index 0 of the styleable array; it stays false when no attributes are given.
     */
    private boolean alignLeft = false;

    /**
     * The position passed is the zero-based row in the current list, not a grade number.
     */
    public interface OnLevelSelectListener {

        public void onLevelSelected(int position);
    }

    /**
     * Both shorter constructors delegate here, so the attribute read happens once for every
     * inflation path.
     */
    public ParentClazzLevelSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (null != attrs) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ParentClazzLevelSelectView);
            alignLeft = t.getBoolean(0, false);
            t.recycle();
        }
    }

    public ParentClazzLevelSelectView(Context context) {
        this(context, null);
    }

    public ParentClazzLevelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // show and hide act on this inner view, leaving this layout's own visibility untouched.
        rootView = findViewById(R.id.parent_root_view);

        listView = (ListView) findViewById(R.id.parent_simple_list_view);

        adapter = new LevelAdapter(LEVEL_NAMES);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void show() {
        rootView.setVisibility(VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(GONE);
    }

    /**
     * Replaces all entries, and a null list empties the list. Before inflation there is no
     * adapter, so the call does nothing.
     */
    public void setLevels(List<String> levels) {
        if (adapter != null) {
            adapter.setItems(levels);
        }
    }

    /**
     * Returns null before inflation or when the index is outside the current list.
     */
    public String getLevelAt(int index) {
        if (adapter != null) {
            return adapter.getItemText(index);
        } else {
            return null;
        }
    }

    /**
     * Must be called after inflation, because the adapter is dereferenced directly. An index
     * outside the list highlights no row.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * The grade is one-based: grade 3 maps to index 2, which is the third row.
     */
    public void setSelectedGrade(int grade) {
        setSelectedIndex(grade - 1);
    }

    public void setOnLevelSelectListener(OnLevelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The highlight is not moved here; the listener must call setSelectedIndex if the selection
     * should follow the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != listener) {
            listener.onLevelSelected(position);
        }
    }

    private class ViewHolder {
        public View itemView;
        public TextView text;
        public ImageView icon;
    }

    private class LevelAdapter extends BaseAdapter {

        /**
         * The entries are copied into this list, so later changes to the list passed in do not
         * change the rows.
         */
        private final List<String> items = new ArrayList<String>();

        /**
         * Starts at 0, so the first row is highlighted until another index is set.
         */
        private int selectedIndex = 0;

        public LevelAdapter(List<String> levels) {
            setItems(levels);
        }

        public LevelAdapter(String[] levels) {
            setItems(Arrays.asList(levels));
        }

        public void setItems(List<String> newItems) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        public String getItemText(int position) {
            return (position >= 0 && position < getCount()) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0, so only the position in onItemClick identifies a row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when there is no recycled view, with a ViewHolder in its
            // tag to skip repeated lookups; inflating with attachToRoot false keeps the parent's
            // layout params without attaching the row.
            View rootView = convertView;
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();

                if(alignLeft) {
                    rootView = LayoutInflater.from(getContext()).inflate(R.layout.parent_clazz_level_selector_item_align_left, parent, false);
                }else{
                    rootView = LayoutInflater.from(getContext()).inflate(R.layout.parent_clazz_level_selector_item, parent, false);
                }

                holder.text = (TextView) rootView.findViewById(R.id.parent_selector_type);
                holder.icon = (ImageView) rootView.findViewById(R.id.parent_selector_img);
                holder.itemView = rootView.findViewById(R.id.parent_item_view);
                rootView.setTag(holder);
            } else {
                holder = (ViewHolder) rootView.getTag();
            }

            String text = getItemText(position);
            if (!StringUtils.isEmpty(text)) {
                holder.text.setText(text);
            }

            // Both branches set the activated state, icon and text color, because a recycled row
            // may still carry the other state.
            if (position == selectedIndex) {
                holder.itemView.setActivated(true);
                holder.icon.setVisibility(VISIBLE);
                holder.text.setTextColor(getResources().getColor(R.color.parent_self_study_clazz_selected_text_color));
            } else {
                holder.itemView.setActivated(false);
                holder.icon.setVisibility(INVISIBLE);
                holder.text.setTextColor(getResources().getColor(android.R.color.black));
            }

            return rootView;
        }
    }
}
