/*
 * Lays out a row of children to pick from, one cell per student showing the real name, with the
 * selected cell highlighted. Each bind recomputes the cell's width from the screen width. Fewer
 * than three students split the space left after a wide margin into halves, while three or more
 * split the space after a narrow margin into thirds. Unselected cells share what the selected cell
 * leaves. The context must be an Activity, since it is cast for inflation and for window metrics.
 * Selection and the click listener are read only at bind time, so changes to them show once rows
 * are rebound.
 */
package com.sybelio.jzt.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.Student;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentUserSelectChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both spacings are zero, so adding them leaves every computed width unchanged.
     */
    private static final int ITEM_SPACING_START = 0;
    private static final int ITEM_SPACING_END = 0;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Minus one matches no position, so no cell gets the highlight or the selected width.
     */
    private int selectedPosition = -1;
    private String headerTitle;
    private List<Student> students = new ArrayList<Student>();

    private OnChildClickListener itemClickListener;

    public interface OnChildClickListener {
        void onItemClick(View v, int position);
    }

    public ParentUserSelectChildAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.user_header_select_student_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int width,actual_width,percentageWidth;
        RelativeLayout.LayoutParams layoutParams;

        if (holder instanceof ChildViewHolder) {
            final ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            if (students != null && students.size() > 0) {
                WindowManager windowManager = ((Activity) context).getWindowManager();
                DisplayMetrics metrics = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(metrics);
                width = metrics.widthPixels;
                int size = students.size();
                int lastPosition = size - 1;

                // Fewer than three children share the row in halves, otherwise in thirds
                if (students.size() < 3) {
                    // For example, a 1080 px screen with margins summing to 366 px gives an
                    // actual_width of 714 and a half of 357.
                    int left_margin = StringUtils.dpToPx(22f) + StringUtils.dpToPx(100f);
                    actual_width = width - left_margin;
                    percentageWidth = actual_width / 2;
                } else {
                    int left_margin = StringUtils.dpToPx(30f);
                    actual_width = width - left_margin;
                    // For example, 1080 px less a 90 px margin gives 990, so a third is 330.
                    percentageWidth = actual_width / 3;
                }

                if (students.size() < 3) {
                    if (selectedPosition == position) {

                        if (position == 0) {
                            childViewHolder.background.setBackgroundResource(R.drawable.parent_user_head_active_left);
                            width = percentageWidth + ITEM_SPACING_START;
                        } else {
                            width = percentageWidth + ITEM_SPACING_START;
                            childViewHolder.background.setBackgroundResource(R.drawable.parent_user_head_active_bg);
                        }

                    } else {

                        // The unselected cell takes what remains after the selected half. For
                        // example, 714 minus 357 is 357, while an odd width such as 715 gives 357
                        // and 358.
                        if (selectedPosition == 0 || selectedPosition == lastPosition) {
                            width = actual_width - (percentageWidth + ITEM_SPACING_START);
                        } else {
                            width = actual_width - (percentageWidth + ITEM_SPACING_START);
                        }
                        // Resource id 0 clears any highlight left over from an earlier bind of
                        // this recycled view.
                        childViewHolder.background.setBackgroundResource(0);
                    }
                    layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                    childViewHolder.background.setLayoutParams(layoutParams);
                } else {
                    if (selectedPosition == position) {
                        width = percentageWidth + ITEM_SPACING_START;
                        // The last cell gets the right-edge drawable, the first cell the left-edge
                        // one, and any middle cell the plain active background.
                        if (lastPosition == position && lastPosition != 1) {
                            width = percentageWidth + ITEM_SPACING_START;
                            childViewHolder.background.setBackgroundResource(R.drawable.parent_user_head_active_right);
                        } else if (position == 0) {
                            width = percentageWidth + ITEM_SPACING_START;
                            childViewHolder.background.setBackgroundResource(R.drawable.parent_user_head_active_left);
                        } else {
                            width = percentageWidth + ITEM_SPACING_START;
                            childViewHolder.background.setBackgroundResource(R.drawable.parent_user_head_active_bg);
                        }
                    } else {
                        if (selectedPosition == 0 || selectedPosition == lastPosition) {
                            // Each unselected cell gets half of what the selected third leaves.
                            // With 990 and a third of 330, (990 - 330) / 2 is 330, so cells stay a
                            // third wide whatever is selected.
                            width = actual_width - (percentageWidth + ITEM_SPACING_START);
                            width = width / 2;
                        } else {
                            width = actual_width - (percentageWidth + ITEM_SPACING_START);
                            width = width / 2;
                        }
                        childViewHolder.background.setBackgroundResource(0);
                    }
                    layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
                    childViewHolder.background.setLayoutParams(layoutParams);
                }
                childViewHolder.nameView.setText(students.get(position).getReal_name());

                // A click handler is set only if a listener exists at bind time. It reports the
                // background view and the position captured at this bind.
                if (itemClickListener != null) {
                    childViewHolder.background.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(childViewHolder.background, position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to setStudents directly, so its size is the number of cells.
        return students.size();
    }

    final class ChildViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout background;
        public TextView nameView;

        public ChildViewHolder(View view) {
            super(view);
            this.background = (RelativeLayout) view.findViewById(R.id.parent_head_select_std_bg);
            this.nameView = (TextView) view.findViewById(R.id.parent_head_select_std_name);
        }
    }

    /**
     * Only stores the value. Widths and highlights change once the rows are bound again.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void setOnItemClickListener(OnChildClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
