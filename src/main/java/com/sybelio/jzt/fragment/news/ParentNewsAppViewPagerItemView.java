/*
 * Shows one pager page as a grid of channel apps; a tap opens the app's target and logs a click
 * event, and binding logs an exposure event for each app. onFinishInflate creates the adapter and
 * the click handler. bindItems must come after it, because it fills the items list that the
 * adapter and the click handler both read by position. The jump type picks the route: a tag album
 * list screen, a web page when a URL is present, or the push navigator for the three reading
 * types. Any other type only logs the click.
 */
package com.sybelio.jzt.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.PushNavigator;
import com.sybelio.jzt.api.model.NewsChannelApp;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentNewsAppViewPagerItemView extends LinearLayout {
	/**
	 * Backing list shared with the adapter and the click handler; a grid position maps directly to
	 * an index here.
	 */
	private List<NewsChannelApp> items = new ArrayList<NewsChannelApp>();
	private ParentNewsAppLabelAdapter adapter;
	private FixGridView gridView;

	private Context context;

	private String tagId;

	public ParentNewsAppViewPagerItemView(Context context) {
		this(context, null);
	}

	public ParentNewsAppViewPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		gridView = (FixGridView) findViewById(R.id.parent_news_app_gridview);
		adapter = new ParentNewsAppLabelAdapter(context);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexes items by grid position, so this list and the grid's contents must stay
				// in step.
				NewsChannelApp item = items.get(position);
				if (StringUtils.isStringEquals("album_list", item.getJumpType())) {
					Intent intent = new Intent(context, ParentTagAlbumListActivity.class);
					intent.putExtra("news_tag_id", tagId);
					intent.putExtra("channel_app_id", item.getChannelAppId());
					intent.putExtra("channel_app_name", item.getChannelAppName());
					context.startActivity(intent);
				} else if (StringUtils.isStringEquals("H5", item.getJumpType())) {
					if (!StringUtils.isEmpty(item.getJumpUrl())) {
						ParentPageRouter.openWebViewByUrl(context, item.getJumpUrl());
					}
				} else if (StringUtils.isStringEquals("book_listen", item.getJumpType()) || StringUtils.isStringEquals("point_read", item.getJumpType()) || StringUtils.isStringEquals("text_read", item.getJumpType())) {
					// Builds the navigator's parameters as a JSON string. JSONObject.put declares
					// a checked JSONException, so it has to be caught even for fixed string keys.
					JSONObject p = new JSONObject();
					try {
						p.put("type", "specific_book_v2");
						p.put("book_id", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					PushNavigator.navigate(context, item.getJumpType(), p.toString(), null);
					// Sets the pay referer only for the reading-type jumps, after navigation has
					// been started.
					PayConstants.setPayReferer("330024");
				}
				// Logs the click for every tap, whatever the jump type, including types that open
				// nothing.
				EventLogger.logEventSlots("m_bir5xfA9", "o_FP51IeC9", new String[]{tagId, item.getChannelAppName()});
			}
		});
	}

	/**
	 * Clears the old items first. With a null or empty list, the adapter is not handed the list
	 * again and no exposure events are logged. The grid still gets the adapter again.
	 */
	public void bindItems(List<NewsChannelApp> list, String tagId) {
		items.clear();
		this.tagId = tagId;
		if (null != list && list.size() > 0) {
			items.addAll(list);
			adapter.setItems(items);
			// Logs one exposure event per bound app, each with the tag id and the app's name.
			for (NewsChannelApp item : items) {
				EventLogger.logEventSlots("m_bir5xfA9", "o_FmPrI3VW", new String[]{this.tagId, item.getChannelAppName()});
			}
		}
		gridView.setAdapter(adapter);
	}
}
