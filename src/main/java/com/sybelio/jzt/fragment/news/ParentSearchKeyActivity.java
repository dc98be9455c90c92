/*
 * Shows a news search screen with a typed query box, a grid of hot tags fetched from the server
 * and a flow of past keywords, and opens the search results for whichever one is chosen. Past
 * keywords live in preferences as one JSON object that maps each keyword to the milliseconds it
 * was last saved. The static methods read and rewrite that object and keep at most eleven entries.
 * The screen lists the keywords when it is built, and the hot tags arrive later through an
 * asynchronous request callback.
 */
package com.sybelio.jzt.fragment.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.model.NewsChannelData.NewsTag;
import com.sybelio.jzt.api.model.NewsHotResponse;
import com.sybelio.jzt.api.model.PlainRequestParams;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.view.ClearEditText;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.view.tagflow.ParentTagFlowLayout;
import com.sybelio.jzt.view.tagflow.TagItemAdapter;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed searches and hot-tag taps record the keyword before leaving, while tapping a history tag
 * only navigates, so its stored timestamp stays unchanged.
 */
public class ParentSearchKeyActivity extends MyBaseActivity implements OnClickListener {

	private TextView leftButton;
	private TextView hotTagRefresh;
	private FixGridView hotTagsGrid;
	private RelativeLayout tagsTitleView;
	private ClearEditText searchEditText;
	private TextView clearHistoryButton;
	private ParentTagFlowLayout tagFlowLayout; // 标签布局  
	private TextView searchButton;
	private HotSearchAdapter hotTagAdapter;
	private TagItemAdapter tagAdapter;

	public static final String SEARCH_KEY_PREF = "parent_new_search_key_json";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_native_news_search_key);
		// Views and the hot-tag adapter must exist before loadHotTags, because its success
		// callback writes straight into hotTagAdapter.
		initViews();
		loadHotTags();
		StatsTracker.logEvent("m_bir5xfA9", "o_h5aZzH2U");
	}
	
	private void initViews() {
		hotTagRefresh = (TextView) findViewById(R.id.parent_news_hot_tag_refresh);
		leftButton = (TextView) findViewById(R.id.parent_news_left_button);
		searchButton = (TextView) findViewById(R.id.parent_news_search_btn);
		clearHistoryButton = (TextView) findViewById(R.id.parent_news_search_key_title_del);
		tagFlowLayout = (ParentTagFlowLayout) findViewById(R.id.parent_news_search_key_tags); // 标签布局 
		searchButton.setOnClickListener(this);
		hotTagsGrid = (FixGridView) findViewById(R.id.parent_news_hot_tags);
		hotTagAdapter = new HotSearchAdapter(this);
		hotTagsGrid.setAdapter(hotTagAdapter);
		hotTagsGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewsTag keyWord = hotTagAdapter.getKeywords().get(position);
				if (keyWord != null) {
					String key = keyWord.getTagName(); 
					saveSearchKey(key);
					ParentPageRouter.openNewsSearch(ParentSearchKeyActivity.this, key, "2", 1, "");
					finish();
				}
			}
		});
		// tagsTitleView is looked up before showHistoryTags runs below, because that method makes
		// it visible.
		tagsTitleView = (RelativeLayout) findViewById(R.id.parent_news_search_key_tags_title_view);
		clearHistoryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearSearchHistory();
				// clearSearchHistory only rewrites the stored string, so the already built tags
				// and title are hidden by hand here.
				tagFlowLayout.setVisibility(View.GONE);
				tagsTitleView.setVisibility(View.GONE);
			}
		});
		leftButton.setOnClickListener(this);
		hotTagRefresh.setOnClickListener(this);
		searchEditText = (ClearEditText) findViewById(R.id.parent_news_search_edit_text);
		showHistoryTags("");
		searchEditText.requestFocus();
		searchEditText.setFocusableInTouchMode(true);
		showKeyboardDelayed();
	}
	
	/**
	 * The TimerTask runs once, 800 ms later, on the Timer's own thread rather than the UI thread,
	 * and asks the input method service to show the keyboard for the search box.
	 */
	private void showKeyboardDelayed() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputMethodManager =
						(InputMethodManager) searchEditText.getContext().getSystemService(
								Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(searchEditText, 0);
			}
		}, 800);
	}

	
	/**
	 * Builds the history tags from the stored keywords and returns early, leaving the title's
	 * layout visibility untouched, when getSearchHistory gives null or an empty list. Each read of
	 * getSearchHistory parses preferences again.
	 */
	@SuppressWarnings("unchecked")
	public void showHistoryTags(String key) {
		final List<String> history = new ArrayList<String>();
		if (getSearchHistory() == null || getSearchHistory().size() == 0) {
			return;
		}
		for (String string : getSearchHistory()) {
			history.add(string);
		}
		if (history.size() == 0) {
			return;
		}
		tagsTitleView.setVisibility(View.VISIBLE);
		String name=null;
		List<String> str=new ArrayList<String>();
		
		for (String string : history) {
			 if (StringUtils.isEmpty(string)) {  
			        continue;  
			    }  
			    // Labels longer than 8 characters are cut, so "parenting tips" shows as
			    // "parentin...", while the list used for clicks keeps the full keyword.
			    if (string.length() > 8) {  
			        name= string.substring(0, 8)+"..."; //超过8个字符时只显示前8个  
			        str.add(name);
			    } else {  
			        name = string;  
			        str.add(name);
			    }  
		}
		
		tagAdapter = new TagItemAdapter(this, str);
		tagFlowLayout.setAdapter(tagAdapter);
		tagFlowLayout.setOnTagClickListener(new ParentTagFlowLayout.OnTagClickListener() {  
            @Override
            public void onTagClick(int position) {  
                // The position indexes the untruncated history list, so the search runs with the
                // whole keyword, not the shortened label.
                String keyword=history.get(position);
				ParentPageRouter.openNewsSearch(ParentSearchKeyActivity.this, keyword, "1", 1, "");
				finish();
            }  
        });
	}
	
	/**
	 * On error nothing happens, and a null or empty tag list also leaves the grid showing whatever
	 * it already had, so a refresh failure never blanks the hot tags.
	 */
	public void loadHotTags() {
		RequestDispatcher.dispatch(new PlainRequestParams(), new ApiListener() {
			@Override
			public void onApiError(int errorCode, String errorMessage) { }
			@Override
			public void onSuccess(ApiResponse response) {
				NewsHotResponse hotResponse = (NewsHotResponse) response;
				if (hotResponse != null && hotResponse.getHotData() != null) {
					List<NewsTag> keywords = hotResponse.getHotData().getTags();
					if (keywords != null && keywords.size() != 0) {
						hotTagAdapter.setKeywords(keywords);
						hotTagAdapter.notifyDataSetChanged();
					}
				}
			};
		});	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_news_left_button:
			finish();
			break;
		case R.id.parent_news_search_btn:
			String key = searchEditText.getText().toString();
			// An empty query only shows a toast and keeps the screen open, and nothing is saved.
			if (StringUtils.isEmpty(key)) { 
				ToastUtil.makeText("请输入搜索的信息").show();
			} else { 
				saveSearchKey(key);
				ParentPageRouter.openNewsSearch(this, key, "1", 1, "");
				finish();
			}
			break;
		case R.id.parent_news_hot_tag_refresh:
			loadHotTags();
			StatsTracker.logEvent("m_bir5xfA9", "o_nfYFiSKz");
			break;
		default:
			break;
		}
	}

	public static void addSearchHistory(String keyword) {
		saveSearchKey(keyword);
	}

	/**
	 * Adding an existing keyword overwrites its timestamp instead of duplicating it, since JSON
	 * object keys are unique. All entries are then sorted newest first and those at index 11 and
	 * beyond are removed. For example, with 11 stored keywords and a new one, 12 entries sort,
	 * index 11 (the oldest) is dropped and 11 remain. With nothing stored, the object starts with
	 * just this keyword.
	 */
	public static void saveSearchKey(String keyword) {
		String historyJSONString = PreferenceUtils.getString("shared_preferences_set",
				SEARCH_KEY_PREF, "");
		List<SearchKeyEntry> sortList=new ArrayList<ParentSearchKeyActivity.SearchKeyEntry>();
		try {
			JSONObject historyJSON = null;
			if (!StringUtils.isEmpty(historyJSONString)) {
				historyJSON = new JSONObject(historyJSONString);
				historyJSON.put(keyword, System.currentTimeMillis());
				Iterator<String> it = historyJSON.keys();
				while (it.hasNext()) {
					String key = it.next();
					String time=historyJSON.optString(key);
					SearchKeyEntry entry= new SearchKeyEntry();
					entry.setKeyword(key);
					entry.setTimestamp(Long.parseLong(time));
					sortList.add(entry);
				}
				Collections.sort(sortList, new HistoryTimeComparator());
				// 只保留最近的11条记录
				for (int i = 11; i < sortList.size()
						&& i >= 11; i++) {
					historyJSON.remove(sortList.get(i).getKeyword());
				}
			} else {
				historyJSON = new JSONObject();
				historyJSON.put(keyword, System.currentTimeMillis());
			}
			// Any JSONException skips this write, so the stored history stays as it was.
			PreferenceUtils.putString("shared_preferences_set", SEARCH_KEY_PREF,
					historyJSON.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no history is stored, and removing a keyword that is absent rewrites the
	 * same object.
	 */
	public static void removeSearchKey(String keyword) {
		String historyJSONString = PreferenceUtils.getString("shared_preferences_set",
				SEARCH_KEY_PREF, "");
		if (!StringUtils.isEmpty(historyJSONString)) {
			try {
				JSONObject historyJSON = new JSONObject(historyJSONString);
				historyJSON.remove(keyword);
				PreferenceUtils.putString("shared_preferences_set", SEARCH_KEY_PREF,
						historyJSON.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void clearSearchHistory() {
		PreferenceUtils.putString("shared_preferences_set",
				SEARCH_KEY_PREF, "");
	}

	/**
	 * Returns null both when nothing is stored and when the stored text fails to parse, and
	 * callers treat those the same as an empty list. Inserting each key at index 0 reverses the
	 * order the JSON iterator yields. The timestamps are not used to order this list.
	 */
	public List<String> getSearchHistory() {
		String historyJSONString = PreferenceUtils.getString("shared_preferences_set",
				SEARCH_KEY_PREF, "");
		List<String> keywordList = new ArrayList<String>();
		if (!StringUtils.isEmpty(historyJSONString)) {
			try {
				JSONObject js = new JSONObject(historyJSONString);
				Iterator<String> it = js.keys();
				while (it.hasNext()) {
					keywordList.add(0, it.next());
				}
				return keywordList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
	/**
	 * Orders entries by descending timestamp. For instance, with first at 100 and second at 200,
	 * Long.compare(200, 100) returns 1, so the entry at 200 sorts ahead. The casts mean only
	 * SearchKeyEntry objects may be compared.
	 */
	public static class HistoryTimeComparator implements Comparator<Object> {
		@Override
		public int compare(Object first, Object second) {
			SearchKeyEntry h = (SearchKeyEntry) first;
			SearchKeyEntry h1 = (SearchKeyEntry) second;
			return compareTimestamps(h, h1);
		}

		// 按时间倒序，最新的在前
		public int compareTimestamps(SearchKeyEntry h1, SearchKeyEntry h2) {
			return Long.compare(h2.getTimestamp(), h1.getTimestamp());
		}
	}
	/**
	 * Temporary pair built from one JSON key and its parsed timestamp, used only for sorting
	 * inside saveSearchKey.
	 */
	public static class SearchKeyEntry {
		private String keyword;
		private long timestamp;
		public String getKeyword() {
			return keyword;
		}
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
		public long getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}
	}
}
