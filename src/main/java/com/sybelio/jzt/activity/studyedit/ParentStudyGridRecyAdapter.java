/*
 * Shows a list of study entries as a grid of rows, each drawn as a real entry or as a placeholder.
 * Taps are passed to a listener by row position. The adapter holds the caller's list object
 * itself, so the activity and this adapter change one shared list. As the ItemTouchListener, it
 * also reorders that list on drag and removes an item on swipe. The editable and showDelete flags
 * decide whether each real row shows an icon and which one.
 */
package com.sybelio.jzt.activity.studyedit;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentMyStudyEntryInfo;
import com.sybelio.jzt.view.ParentGrowStudyProductItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives drag and swipe events from ParentItemTouchCallBack through onItemMove and onItemSwiped.
 */
public class ParentStudyGridRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentItemTouchCallBack.ItemTouchListener {

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Starts as an empty list but is usually replaced through setEntries with a list the caller
     * keeps using.
     */
    private List<ParentMyStudyEntryInfo> entries = new ArrayList<>();
    private int selectedIndex = -1;
    private OnItemClickListener itemClickListener;
    private ItemActionListener itemActionListener;

    private int extraCount = 1;//底部加载更多
    private int loadMoreEnabled = 1;
    private Context context;
    private boolean isEditable = false;
    /**
     * Only matters while isEditable is true. Outside edit mode no icon is shown whatever this flag
     * says.
     */
    private boolean showDelete=true;//true显示删除按钮，false显示添加按钮

    /**
     * The context must be an Activity, because onCreateViewHolder casts it to reach the layout
     * inflater.
     */
    public ParentStudyGridRecyAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, not copied, so changes the caller makes later show up after
     * the next notify call.
     */
    public void setEntries(List<ParentMyStudyEntryInfo> entries) {
        this.entries = entries;
    }

    public List<ParentMyStudyEntryInfo> getEntries() {
        return entries;
    }

    interface ItemActionListener {
        void onItemAction(View v, int pos);
    }

    public boolean isLoadMorePosition(int position) {
        // Counts positions past the entries plus extraCount. With four entries and extraCount 1,
        // positions 5 and above qualify.
        return loadMoreEnabled != 0 && position >= getEntries().size() + extraCount;
    }

    /**
     * 不同的item类别标识
     */
    @Override
    public int getItemViewType(int position) {
        // TYPE_CONTENT is returned for every position, so every row is built as a ContentHolder.
        int type = TYPE_CONTENT;
        if (loadMoreEnabled != 0 && position >= getItemCount() - 1) {
            //底部条目同样按内容类型显示
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_EMPTY:

                break;
            case TYPE_CONTENT:
                // The row is inflated with attachToRoot false so that RecyclerView can add it to
                // the grid itself.
                View v = ((Activity) context).getLayoutInflater().inflate(R.layout.parent_grow_study_edit_item_view_layout, parent, false);
                holder = new ContentHolder(v);
                break;
            case TYPE_BOTTOM:

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ContentHolder) {
            final ContentHolder holder = (ContentHolder) viewHolder;
            // With no entries nothing is bound, which keeps get(position) from running on an empty
            // list.
            if (getEntries() == null || getEntries().size() == 0) {
                return;
            }
            ParentMyStudyEntryInfo entry = getEntries().get(position);
            // The placeholder row keeps its space with INVISIBLE rather than GONE, so the grid
            // cell does not collapse. Its click listener is cleared so a tap does nothing.
            if (entry.isExpIconShow) {//添加按钮
                holder.mLinerLayout.setDataLayoutVisibility(View.INVISIBLE);
                holder.mGuideBg.setVisibility(View.VISIBLE);
                holder.mAddDelIconView.setVisibility(View.INVISIBLE);
                // Clearing the listener matters because a recycled holder may still carry the
                // listener from a real entry it showed earlier.
                holder.mLinerLayout.setOnClickListener(null);
            } else {
                holder.mLinerLayout.setDataLayoutVisibility(View.VISIBLE);
                holder.mGuideBg.setVisibility(View.GONE);
                holder.mLinerLayout.bindEntry(entry);
                // The icon shows only in edit mode. The activity turns showDelete on for the upper
                // grid and off for the lower one.
                if (isEditable) {//编辑状态下显示图标，正常状态下没有图标显示
                    holder.mAddDelIconView.setVisibility(View.VISIBLE);
                    if (showDelete){//删除图标或添加图标
                        holder.mAddDelIconView.setImageResource(R.drawable.parent_study_my_list_del);
                    }else {
                        holder.mAddDelIconView.setImageResource(R.drawable.parent_study_list_add);
                    }
                } else {//默认条目正常状态
                    holder.mAddDelIconView.setVisibility(View.INVISIBLE);
                }
                // Without a listener, taps on real rows are not handled.
                if (itemClickListener != null) {
                    obtainOnClick(holder);
                }
            }

        } else if (viewHolder instanceof BottomViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return entries != null ? entries.size() : 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves touching a placeholder are ignored, so the placeholder stays where the activity's
        // move logic expects it. For example, moving row 0 onto row 2 swaps the two when both are
        // real entries.
        if (!getEntries().get(fromPosition).isExpIconShow && !getEntries().get(toPosition).isExpIconShow) {//Add元素不可以交换
            Collections.swap(entries, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSwiped(int position) {
        // The entry is removed from the shared list, so the activity's saveSelectedEntries no
        // longer sees it.
        entries.remove(position);
        notifyItemRemoved(position);
    }

    private void obtainOnClick(final ContentHolder holder) {
        holder.mLinerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so the position reported still matches
                // the row after drags shifted it.
                itemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    /**
     * Holds one grid cell: the entry view, the add or delete icon and the placeholder background.
     */
    final class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_grow_study_view)
        ParentGrowStudyProductItemView mLinerLayout;
        @BindView(R.id.parent_grow_study_product_add_del_icon)
        ImageView mAddDelIconView;
        @BindView(R.id.parent_grow_study_edit_item_add_layout)
        LinearLayout mGuideBg;

        public ContentHolder(View view) {
            super(view);
            // Fills the three annotated fields from the inflated row view.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the views of a bottom row, which onCreateViewHolder never inflates because every row
     * is TYPE_CONTENT.
     */
    final class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_flw_read_see)
        ImageView mParentFlwReadSee;
        @BindView(R.id.parent_flw_read_next)
        ImageView mParentFlwReadNext;
        @BindView(R.id.parent_flw_read_text_content)
        TextView mParentFlwReadTextContent;
        @BindView(R.id.parent_flw_read_record_layout_bottom_bg)
        RelativeLayout mLayBottomBg;


        public BottomViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from the given view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {//接口回调
        void onItemClick(View v, int pos);
    }

    /**
     * Needs to be set before rows are bound, since onBindViewHolder attaches click handlers only
     * when a listener exists.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 设置条目操作回调
     *
     * @param actionListener
     */
    public void setItemActionListener(ItemActionListener actionListener) {
        this.itemActionListener = actionListener;
    }

    /**
     * 设置选中位置并刷新列表
     *
     * @param index
     */
    public void setSelectedIndex(int index) {
        // Stores the index and redraws every row.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setEditable(boolean isEditable) {
        // Takes effect only after the caller's next notify call. The activity follows each change
        // with notifyDataSetChanged.
        this.isEditable = isEditable;
    }

    public void setShowDelete(boolean showDelete) {
        // Like setEditable, the new icon appears only after the caller refreshes the rows.
        this.showDelete = showDelete;
    }
}
