/*
 * Shows recommended news rows and lets the user dismiss a row with reasons. A row click records
 * selectedPosition, and the dislike button then has showDislikeDialog build a reason list for that
 * item and show it through DislikeReasonAdapter in a grid. Tapping a reason toggles its selected
 * flag and updates the dialog title and button. The confirm button passes the same tag objects to
 * submitDislike, which turns the selected ones into JSON and either removes the row locally or
 * asks the server first, depending on the application flag. selectedPosition, selectedReasons,
 * dislikeDialog and the two text views are shared across these steps, so the dialog is built
 * before submitDislike runs.
 */
package com.sybelio.jzt.fragment.news;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.api.model.NewsDislikeParams;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDislikeAdapter extends BaseAdapter {
    private Context context = null;
    private List<NewsItem> newsList = new ArrayList<NewsItem>();
    private boolean showBottomView = false;
    /**
     * Index of the row whose button was last clicked. showDislikeDialog and the offline branch of
     * submitDislike both read it, so it must be set before either runs.
     */
    public int selectedPosition = 0;
    private String sourceText = "";
    private Dialog dislikeDialog;
    private String unusedText = "";
    /**
     * Reasons shown in the open dialog; the same NewsTag objects carry the selected flags that
     * submitDislike reads.
     */
    private List<NewsTag> selectedReasons;
    private int selectedCount = 0;
    private TextView dislikeTitleText;
    private TextView dislikeButton;

    public NewsDislikeAdapter(Context context) {
        this.context = context;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (getNewsList() != null && getNewsList().size() != 0) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.parent_fragment_news_detail_item, null);
                holder.itemView = (ParentNewsListItemView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NewsItem item = getNewsList().get(position);
            holder.itemView.renderItem(item, context, showBottomView);
            // Rebound on every call so a recycled row's listener captures its current position,
            // not the one the row was first created for.
            bindClickListener(holder.itemView, position);
        }
        return convertView;
    }

    private void bindClickListener(ParentNewsListItemView itemView, final int position) {
        itemView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // Recorded for any click on the row, before the switch, so showDislikeDialog reads
                // the row that was tapped.
                selectedPosition = position;
                switch (viewId) {
                    case R.id.parent_new_buttom_dislike_btn:
                        showDislikeDialog();
                        break;
                    case R.id.parent_news_bottom_refresh_view:
                        EventCenter.post(new EventCenter.Event(6175));
                    default:
                        break;
                }
            }
        });
    }

    public void showDislikeDialog() {
        dislikeDialog = new Dialog(context, R.style.define_dialog_style);
        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.parent_recommend_dislike_dialog, null);
        selectedReasons = new ArrayList<NewsTag>();
        dislikeTitleText = (TextView) dialogContentView.findViewById(R.id.parent_title_select_dislike_text);
        FixGridView dislikeReason = (FixGridView) dialogContentView.findViewById(R.id.parent_news_gridview);
        dislikeButton = (TextView) dialogContentView.findViewById(R.id.parent_recommend_dislike_btn);
        // Only the first two of the item's tags are offered, and each of those has its selected
        // flag cleared before it is shown.
        List<NewsTag> reasonList = getNewsList().get(selectedPosition).getNewsTagList();
        if (reasonList != null && reasonList.size() > 0) {
            for (int i = 0; i < reasonList.size(); i++) {
                if (i >= 2) {
                    break;
                }
                reasonList.get(i).setSelected(false);
                selectedReasons.add(reasonList.get(i));
            }
        }
        final String newsSource = getNewsList().get(selectedPosition).getNewsSource();
        NewsTag contentLow = new NewsTag();
        contentLow.setTagId("COMMON_1");
        contentLow.setTagName("内容质量差");
        contentLow.setExpanded(true);
        // Fixed reasons go ahead of the item's tags. The expanded flag marks them as built here,
        // which makes submitDislike send their id and name instead of a TAG entry.
        selectedReasons.add(0, contentLow);
        NewsTag contentType = new NewsTag();
        contentType.setTagId("COMMON_2");
        contentType.setTagName("不是教育类文章");
        contentType.setExpanded(true);
        selectedReasons.add(1, contentType);
        // The source reason appears at index 2 only when the item names a source. For example, a
        // source plus three item tags gives COMMON_1, COMMON_2, SOURCE, the first two tags, then
        // OTHER: six entries in all.
        if (!StringUtils.isEmpty(newsSource)) {
            NewsTag newsSourceTag = new NewsTag();
            newsSourceTag.setTagId("SOURCE");
            newsSourceTag.setTagName("来源:" + newsSource);
            newsSourceTag.setExpanded(true);
            selectedReasons.add(2, newsSourceTag);
        }
        NewsTag otherTag = new NewsTag();
        otherTag.setTagId("OTHER");
        otherTag.setTagName("其他");
        otherTag.setExpanded(true);
        // Appended last so OTHER stays at the end however many reasons precede it.
        selectedReasons.add(otherTag);
        final String newsId = getNewsList().get(selectedPosition).getNewsId();
        final DislikeReasonAdapter reasonAdapter = new DislikeReasonAdapter(context, selectedReasons);
        dislikeReason.setAdapter(reasonAdapter);
        reasonAdapter.notifyDataSetChanged();
        dislikeReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                boolean isSelect = reasonAdapter.getReasons().get(position).isSelected();
                reasonAdapter.getReasons().get(position).setSelected(!isSelect);
                reasonAdapter.notifyDataSetChanged();
                // Points at the adapter's list, which is the list passed to its constructor, so
                // the confirm button submits the current flags.
                selectedReasons = reasonAdapter.getReasons();
                selectedCount = 0;
                for (NewsTag tag : reasonAdapter.getReasons()) {
                    if (tag.isSelected()) {
                        selectedCount++;
                    }
                }
                // With at least one reason chosen, the button becomes a confirm action and the
                // title shows the count. With none, the title and button return to their initial
                // text and colors.
                if (selectedCount != 0) {
                    dislikeButton.setBackgroundResource(R.drawable.parent_common_btn_selector);
                    dislikeButton.setText("确定");
                    ForegroundColorSpan developIndexSpan =
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.parent_new_item_title_dislike_color));
                    SpannableStringBuilder developIndexSpanStr =
                            new SpannableStringBuilder("已选" + selectedCount + "个原因");
                    // Colors only the character from index 2 to 3, the one right after the
                    // two-character prefix; with one reason chosen, that is the digit 1.
                    developIndexSpanStr.setSpan(developIndexSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dislikeTitleText.setText(developIndexSpanStr);
                } else {
                    dislikeTitleText.setText("选择不感兴趣的原因");
                    dislikeTitleText.setTextColor(context.getResources().getColor(R.color.parent_common_black_color));
                    dislikeButton.setBackgroundResource(R.drawable.parent_common_btn_red_selector);
                    dislikeButton.setText("不感兴趣");
                }
            }
        });
        dislikeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dislikeDialog.dismiss();
                submitDislike(newsId, selectedReasons);
            }
        });
        if (dislikeDialog != null && dislikeDialog.isShowing()) {
            dislikeDialog.dismiss();
        }
        dislikeDialog.setCancelable(true);
        dislikeDialog.setCanceledOnTouchOutside(true);
        dislikeDialog.setContentView(dialogContentView);
        dislikeDialog.show();
    }

    /**
     * Converts the chosen reasons to a JSON array and removes the row at selectedPosition. Only
     * tags whose selected flag is set are sent: expanded tags as their id and name, and the item's
     * own tags as type TAG with their id. If none is selected, the reason text stays empty. For
     * example, choosing COMMON_1 and an item tag with id 7 yields two objects: one typed COMMON_1
     * whose value is its name, and one typed TAG whose value is 7.
     */
    public void submitDislike(String newsId, List<NewsTag> selectReason) {
        String dislikeReasonList = "";
        if (selectReason != null && selectReason.size() != 0) {
            try {
                JSONArray reasonArray = new JSONArray();
                for (NewsTag tag : selectReason) {
                    JSONObject reasonInfo = new JSONObject();
                    if (tag.isSelected()) {
                        if (tag.isExpanded()) {
                            reasonInfo.put("dislike_reason_type", tag.getTagId());
                            reasonInfo.put("dislike_reason_value", tag.getTagName());
                        } else {
                            reasonInfo.put("dislike_reason_type", "TAG");
                            reasonInfo.put("dislike_reason_value", tag.getTagId());
                        }
                        reasonArray.put(reasonInfo);
                    }
                }
                if (reasonArray.length() != 0) {
                    dislikeReasonList = reasonArray.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When the application flag is false, the row is dropped at once without a request, using
        // selectedPosition as it stands now.
        if (!MyApplication.getInstance().getAppFlag()) {
            dislikeDialog.dismiss();
            // If the removed row carried the middle refresh button, the row above takes it over so
            // the button stays in the list. Row 0 has nothing above it, so the button is simply
            // lost with it.
            if (selectedPosition > 0) {
                if (getNewsList().get(selectedPosition).isRefreshMidBtnShow()) {
                    getNewsList().get((selectedPosition - 1)).setRefreshMidBtnShow(true);
                }
            }
            // Also deletes the news from the local recommendation table that
            // NewsSyncCache.fetchNewsList reads.
            NewsSyncCache.deleteNews(getNewsList().get(selectedPosition).getNewsId());
            getNewsList().remove(selectedPosition);
            notifyDataSetChanged();
        } else {
            // The item and the dialog are captured now because the reply arrives later, when rows
            // may have been added or removed and selectedPosition may point elsewhere.
            final NewsItem dislikedItem = getNewsList().get(selectedPosition);
            final Dialog submittedDialog = dislikeDialog;
            NewsDislikeParams newsParams = new NewsDislikeParams(newsId, dislikeReasonList);
            RequestDispatcher.dispatch(newsParams, new ApiListener() {

                @Override
                public void onSuccess(ApiResponse response) {
                    submittedDialog.dismiss();
                    // Looks the item up again in the current list; -1 means it is no longer there,
                    // and then nothing is changed.
                    int position = getNewsList().indexOf(dislikedItem);
                    if (position < 0) {
                        return;
                    }
                    if (position > 0) {
                        if (getNewsList().get(position).isRefreshMidBtnShow()) {
                            getNewsList().get((position - 1)).setRefreshMidBtnShow(true);
                        }
                    }
                    NewsSyncCache.deleteNews(dislikedItem.getNewsId());
                    getNewsList().remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onError3(int errorCode, String errorMessage) {
                    dislikeDialog.dismiss();
                    // On failure the row stays, and a toast shows the message that
                    // ErrorMessageHelper builds from the code and text.
                    ToastUtil.makeToast(ErrorMessageHelper.getErrorMessage(context, errorCode, errorMessage)).show();
                }
            });
        }

    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        // Stores the given list itself, so later removals and additions made through this adapter
        // act on the caller's list.
        this.newsList = newsList;
    }

    public void addNewsToHead(List<NewsItem> newsList) {
        // New items go before the existing ones in their given order; the caller calls
        // notifyDataSetChanged afterwards.
        this.newsList.addAll(0, newsList);
    }

    public void addNewsToTail(List<NewsItem> newsList) {
        this.newsList.addAll(newsList);
    }

    public void setBottomViewVisible(boolean visible) {
        showBottomView = visible;
    }

    public class ViewHolder {
        ParentNewsListItemView itemView;

    }
}
