/*
 * Renders one row of the news list and switches its layout by show type. renderItem first hides
 * every body view, the refresh bar and the bottom bar. It then reveals at most one body: the tag
 * grid for the see-more type, the special single-image view for the special type, or, for the
 * other types, the text view for ads and news types 2–4 and the right-image view for news type 1.
 * For every type except see-more, it also fills the bottom bar (read count, source, label, dislike
 * button), may show the refresh bar, and sizes the divider. Rows can be reused, so each render
 * resets the visibility it may have set before.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.api.model.NewsRecommendListData.NewsItem;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentNewsListItemView extends LinearLayout {

	/**
	 * item show type, default
	 */
	public static final int TYPE_DEFAULT = 1;

	/**
	 * item show type, the special one
	 */
	public static final int TYPE_SPECIAL = 2;

	/**
	 * item show type, user see more
	 */
	public static final int TYPE_USER_SEE_MORE = 3;

	private ParentNewsListItemViewTextThree textThreeView;

	private ParentNewsListItemViewOneImageRight oneImageView;

	private ParentNewsListItemViewOneImageSpecialRight oneImageSpecialView;

	private ParentNewsListItemViewTextUserSeeMore seeMoreView;

	private RelativeLayout bottomInfo;

	private TextView readNumView;

	private TextView localAddrView;

	private TextView localTypeView;

	private ImageView dislikeButton;

	private LinearLayout refreshView;

	private TextView refreshButton;
	
	/**
	 * Divider under the row; its height and color are set again on every render except see-more.
	 */
	private View lineView;

	public ParentNewsListItemView(Context context) {
		this(context, null);
	}

	public ParentNewsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		textThreeView = (ParentNewsListItemViewTextThree) findViewById(R.id.parent_new_top_text_three_view_layout);
		oneImageView = (ParentNewsListItemViewOneImageRight) findViewById(R.id.parent_new_top_one_image_view_layout);
		oneImageSpecialView = (ParentNewsListItemViewOneImageSpecialRight) findViewById(R.id.parent_new_top_one_image_view_layout_special);
		seeMoreView = (ParentNewsListItemViewTextUserSeeMore) findViewById(R.id.parent_new_user_see_more);
		// The read-count, source, label and dislike views are looked up inside the bottom bar.
		bottomInfo = (RelativeLayout) findViewById(R.id.parent_new_three_bottom_info);
		readNumView = (TextView) bottomInfo.findViewById(R.id.parent_new_buttom_read_num);
		localAddrView = (TextView) bottomInfo.findViewById(R.id.parent_new_buttom_local_addr);
		localTypeView = (TextView) bottomInfo.findViewById(R.id.parent_new_buttom_local_type);
		dislikeButton = (ImageView) bottomInfo.findViewById(R.id.parent_new_buttom_dislike_btn);
		refreshView = (LinearLayout) findViewById(R.id.parent_news_bottom_refresh_view);
		refreshButton = (TextView) findViewById(R.id.parent_news_bottom_refresh_btn);
		lineView = findViewById(R.id.line_view);
	}

	/**
	 * 隐藏所有view
	 */
	public void hideAll() {
		// Hides the body views, the refresh bar and the bottom bar. It does not touch the dislike
		// button or the read count, because each branch of renderItem sets those itself.
		textThreeView.setVisibility(View.GONE);
		oneImageView.setVisibility(View.GONE);
		oneImageSpecialView.setVisibility(View.GONE);
		seeMoreView.setVisibility(View.GONE);
		refreshView.setVisibility(View.GONE);
		bottomInfo.setVisibility(View.GONE);
	}

	/**
	 * 设置底部刷新和不感兴趣按钮的监听器
	 * 
	 * @param listener
	 */
	public void setRefreshListener(View.OnClickListener listener) {
		// One listener serves both the refresh bar and the dislike button, so it has to tell them
		// apart by the view it receives.
		refreshView.setOnClickListener(listener);
		dislikeButton.setOnClickListener(listener);
	}

	/**
	 * set item data
	 * 
	 * @param item
	 *            the item NewsItem
	 * @param context
	 *            the android context object
	 * @param isRecommendAlbum
	 *            if true, hide dislike icon, else show it
	 */
	public void setItem(NewsItem item, Context context, boolean isRecommendAlbum) {
		renderItem(item, context, isRecommendAlbum);
	}

	/**
	 * render item data
	 * 
	 * @param item
	 *            the item NewsItem
	 * @param context
	 *            the android context object
	 * @param isRecommendAlbum
	 *            if true, hide dislike icon, else show it
	 */
	public void renderItem(NewsItem item, Context context, boolean isRecommendAlbum) {
		// Runs first so that no layout left over from a previous item stays visible.
		hideAll();
		if (null != item) {
			int showType = item.getShowType();
			// The see-more type with a null or empty tag list leaves the row with nothing shown,
			// and the bottom bar and divider are not touched.
			if (showType == TYPE_USER_SEE_MORE) {
				List<NewsTag> tagList = item.getSearchTagList();
				if (null != tagList && tagList.size() > 0) {
					seeMoreView.setVisibility(View.VISIBLE);
					seeMoreView.bindData(tagList, context);
				}
			} else {
				bottomInfo.setVisibility(View.VISIBLE);
				// A special item shows the dislike button unless the row is in a recommended
				// album, and it always shows the read count.
				if (showType == TYPE_SPECIAL) {
					oneImageSpecialView.setVisibility(View.VISIBLE);
					oneImageSpecialView.bindData(item, context);
					if (isRecommendAlbum) {
						dislikeButton.setVisibility(View.GONE);
					} else {
						dislikeButton.setVisibility(View.VISIBLE);
					}
					readNumView.setVisibility(View.VISIBLE);
				} else {
					// Ads ignore isRecommendAlbum; the dislike button and the read count are
					// always hidden for them.
					if (item.isNewsIsAd()) {
						textThreeView.setVisibility(View.VISIBLE);
						textThreeView.bindData(item, context);
						dislikeButton.setVisibility(View.GONE);
						readNumView.setVisibility(View.GONE);
					} else {
						// News type 1 uses the right-image view and types 2, 3 and 4 use the text
						// view. Any other value shows no body, but the bottom bar still appears.
						int newsType = item.getNewsType();
						if (newsType == 1) {
							oneImageView.setVisibility(View.VISIBLE);
							oneImageView.bindData(item, context);
						} else if (newsType == 2 || newsType == 3 || newsType == 4) {
							textThreeView.setVisibility(View.VISIBLE);
							textThreeView.bindData(item, context);
						}
						if (isRecommendAlbum) {
							dislikeButton.setVisibility(View.GONE);
						} else {
							dislikeButton.setVisibility(View.VISIBLE);
						}
						readNumView.setVisibility(View.VISIBLE);
					}
				}
				// The read-count text is set even when the view is hidden; for example, a count of
				// 120 gives "120阅读".
				readNumView.setText("");
				readNumView.setText(item.getNewsReadCount() + "阅读");
				localAddrView.setText(item.getNewsSource());
				// Uses the label helper from the single-image view, which also pads the label.
				ParentNewsListItemViewOneImageRight.bindTagView(localTypeView, item);
				
				// The refresh bar can only be shown here; hideAll already hid it, so a false flag
				// leaves it hidden.
				if (item.isRefreshMidBtnShow()) {
					refreshView.setVisibility(View.VISIBLE);
				}
				LayoutParams lineParms = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lineParms.width = LayoutParams.MATCH_PARENT;
				// The last synced item gets a 15dp divider in the search-key background color. All
				// other items get a 0.5dp divider in the main line color.
				if(item.isLastSyncMaterial()){
					lineParms.height = StringUtils.dip2px(15);
					lineView.setBackgroundColor(getResources().getColor(R.color.parent_new_item_tab_search_key_bg));
				}else{
					lineParms.height = StringUtils.dip2px(0.5f);
					lineView.setBackgroundColor(getResources().getColor(R.color.parent_main_line_color));
				}
				lineView.setLayoutParams(lineParms);
			}
		}
	}
}
