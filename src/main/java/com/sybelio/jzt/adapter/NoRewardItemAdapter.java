/*
 * Shows per-subject reward counts as grid cells sized from the screen width: a quarter of the
 * width less 20dp each, holding a square count badge and a subject label. setItems copies the
 * given list into the adapter's own list and refreshes. getView recomputes sizes, background,
 * colour and text on every bind, so a recycled cell takes the look of its new item.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentNoRewardItemInfo;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoRewardItemAdapter extends BaseAdapter{

    private List<ParentNoRewardItemInfo> items = new ArrayList<>();
    private Context context;
    /**
     * Read once at construction, so cell sizes do not follow later width changes.
     */
    private int screenWidth;

    public NoRewardItemAdapter(Context context) {
        this.context = context;
        this.screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter. A null or
     * empty list just clears it.
     */
    public void setItems(List<ParentNoRewardItemInfo> items){

        this.items.clear();
        if(items != null && items.size() > 0){
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.parent_no_reward_item_info_layout,null,false);
            holder = new ViewHolder();
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.parent_no_reward_item_layout);
            holder.numText = (TextView)convertView.findViewById(R.id.parent_no_reward_item_num);
            holder.subjectText = (TextView)convertView.findViewById(R.id.parent_no_reward_item_subject);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ParentNoRewardItemInfo item = items.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        // Four cells per row after 20dp of margin. For example, on a 1080px screen where
        // dpToPx(20f) gives 60px, the width is (1080 - 60) / 4 = 255px. The height is the badge
        // side (1080 * 134 / 750 = 192 after integer division) plus 40dp, i.e. 192 + 120 = 312px.
        layoutParams.width = (screenWidth - StringUtils.dpToPx(20f)) / 4;
        layoutParams.height = screenWidth * 134/750 + StringUtils.dpToPx(40f);
        holder.itemLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = holder.numText.getLayoutParams();
        // The badge is square with a side that scales with screen width. Multiplying before
        // dividing keeps integer precision.
        layoutParams1.width = screenWidth * 134 / 750;
        layoutParams1.height = layoutParams1.width;
        holder.numText.setLayoutParams(layoutParams1);
        // A zero count gets the grey background and a fixed text instead of a number.
        if(item.getCount() == 0){
            holder.numText.setBackground(context.getResources().getDrawable(R.drawable.parent_no_reward_item_bg_shape_hui));
            holder.numText.setTextColor(context.getResources().getColor(R.color.parent_common_new_title_secondary_color));
            holder.numText.setText("未获得");
        }else{
            holder.numText.setBackground(context.getResources().getDrawable(R.drawable.parent_no_reward_item_bg_shape));
            holder.numText.setTextColor(context.getResources().getColor(R.color.parent_common_new_title_secondary_color));
            // The span covers every character except the last. For "12 个" (length 4), indexes 0..3
            // take the number style, and the trailing unit character keeps the default appearance.
            String str = String.valueOf(item.getCount())+" 个";
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new TextAppearanceSpan(context,R.style.parent_grow_no_reward_text_num_style),0,str.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.numText.setText(ss);
        }

        // Only these four subject codes set a label. Any other code leaves the text view as it
        // was.
        if(StringUtils.isStringEquals("CHINESE",item.getSubject())){
            holder.subjectText.setText("语文奖励");
        }else if(StringUtils.isStringEquals("MATH",item.getSubject())){
            holder.subjectText.setText("数学奖励");
        }else if(StringUtils.isStringEquals("ENGLISH",item.getSubject())){
            holder.subjectText.setText("英语奖励");
        }else if(StringUtils.isStringEquals("EXTRA",item.getSubject())){
            holder.subjectText.setText("拓展奖励");
        }
        return convertView;
    }

    public static class ViewHolder{
        LinearLayout itemLayout;
        TextView numText;
        TextView subjectText;

    }
}
