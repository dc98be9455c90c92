/*
 * Shows a grid of search tags; tapping one saves its name as a search key when the name is not
 * empty, then opens news search for it. Each bindData call creates a new adapter over the given
 * list and sets a new click handler.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class ParentNewsListItemViewTextUserSeeMore extends RelativeLayout {
	private FixGridView gridView;
	SeeMoreAdapter adapter;
	private Context context;

	public ParentNewsListItemViewTextUserSeeMore(Context context) {
		this(context, null);
	}

	public ParentNewsListItemViewTextUserSeeMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		gridView = (FixGridView) findViewById(R.id.parent_news_user_more_gridview);

	}

	public void bindData(List<NewsTag> list, final Context context) {
		this.context = context;
		// A new adapter is created on each bind, so a reused row never shows an earlier list.
		adapter = new SeeMoreAdapter(context);
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the tag from the adapter's own list so that the position matches what the
				// grid shows. An empty name is not saved, but the search screen is opened with it
				// anyway.
				String titleName = adapter.getItems().get(position).getTagName();
				if (!StringUtils.isEmpty(titleName)) {
					ParentSearchKeyActivity.saveSearchKey(titleName);
				}
				ParentPageRouter.openNewsSearch(context, titleName, "4", 1, "");
			}
		});
	}
}
