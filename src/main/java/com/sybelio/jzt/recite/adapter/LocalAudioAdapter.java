/*
 * Lists local recordings grouped by day, with each row a ParentReciteLessonLocalDataView.
 * setAudioInfos walks the list once and marks each recording as first and/or last of its day by
 * comparing its formatted day with its neighbours' days. getView turns those two flags into a
 * rounded-top, rounded-bottom, fully rounded or plain background, and shows the day header only on
 * a day's first row. Edit mode and the RangeListener are pushed into every row on each bind, and
 * setSelectable redraws so that all rows change together.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.recite.bean.ParentReciteLocalAudioInfo;
import com.sybelio.jzt.recite.listener.RangeListener;
import com.sybelio.jzt.recite.view.ParentReciteLessonLocalDataView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地录音列表适配器
 */
public class LocalAudioAdapter extends BaseAdapter {
	private Context context;
	private List<ParentReciteLocalAudioInfo> audioInfos;
	private boolean selectable = false;
	private RangeListener listener;

	public LocalAudioAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return audioInfos != null ? audioInfos.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (arg0 >= 0 && arg0 < audioInfos.size()) {
			return audioInfos.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParentReciteLessonLocalDataView lessonDataView = null;
		if (null == convertView) {
			lessonDataView = new ParentReciteLessonLocalDataView(context);
			// The row view serves as its own tag, so recycled views are cast back from getTag.
			lessonDataView.setTag(lessonDataView);
			convertView = lessonDataView;
		} else {
			lessonDataView = (ParentReciteLessonLocalDataView) convertView.getTag();
		}
		// Position, listener and edit mode are set even when the position has no data.
		lessonDataView.setLessonIndex(position);
		lessonDataView.setActionListener(listener);
		lessonDataView.setEditMode(selectable);
		if (null != audioInfos && position >= 0 && position < audioInfos.size()) {
			ParentReciteLocalAudioInfo audioInfo = audioInfos.get(position);
			lessonDataView.setAudioItems(audioInfo.getAudio_list());
			// A recording alone on its day is both first and last, so it gets the fully rounded
			// shape without the second divider. A day's first of several gets a rounded top with
			// the divider, its last gets a rounded bottom without it, and middle rows get the
			// plain colour with the divider.
			if (audioInfo.is_day_first()) {
				if (audioInfo.is_day_last()) {
					lessonDataView.setContentBackground(R.drawable.parent_recite_wordlist_view_bg_shape);
					lessonDataView.setSecondDividerVisibility(View.GONE);
				} else {
					lessonDataView.setContentBackground(R.drawable.parent_shape_book_item_top_circle);
					lessonDataView.setSecondDividerVisibility(View.VISIBLE);
				}
			} else {
				if (audioInfo.is_day_last()) {
					lessonDataView.setContentBackground(R.drawable.parent_shape_book_item_bottom_circle);
					lessonDataView.setSecondDividerVisibility(View.GONE);
				} else {
					lessonDataView.setContentBackground(R.color.parent_wordlist_play_item_word_bg);
					lessonDataView.setSecondDividerVisibility(View.VISIBLE);
				}
			}
			String dayTitle = DateFormatter.formatDay(audioInfo.getCreate_time());
			if (audioInfo.is_day_first()) {
				lessonDataView.setTitleVisibility(View.VISIBLE);
				lessonDataView.setDayTimeText(dayTitle);
				lessonDataView.setDayTimeVisibility(View.VISIBLE);
			} else {
				lessonDataView.setTitleVisibility(View.GONE);
			}

			// Shows the creation time as hours and minutes, for example 09:05.
			lessonDataView.setLessonTimeText(DateFormatter.formatTime(audioInfo.getCreate_time(), "HH:mm"));
			lessonDataView.setLessonNameText(audioInfo.getLesson_title());
		}

		return convertView;
	}

	public List<ParentReciteLocalAudioInfo> getAudioInfos() {
		return audioInfos;
	}

	public void setAudioInfos(List<ParentReciteLocalAudioInfo> audioList) {
		// A null or empty argument changes nothing but still redraws, so the earlier rows stay.
		if (audioList != null && audioList.size() > 0) {
			if (null == audioInfos) {
				audioInfos = new ArrayList<ParentReciteLocalAudioInfo>();
			}
			// Works on a copy so that clearing audioInfos cannot empty the loop's source when the
			// caller passes back the adapter's own list from getAudioInfos.
			audioList = new ArrayList<ParentReciteLocalAudioInfo>(audioList);
			audioInfos.clear();
			ParentReciteLocalAudioInfo audioInfo = null;
			for (int i = 0; i < audioList.size(); i++) {
				audioInfo = audioList.get(i);
				// Null entries are dropped from the shown list, but a null neighbour still counts
				// as a day boundary.
				if (audioInfo == null) {
					continue;
				}
				String day = DateFormatter.formatDay(audioInfo.getCreate_time());
				// For example, days A, A, B give: row one first but not last, row two last but not
				// first, and row three both first and last.
				if (i == 0) {
					audioInfo.setIs_day_first(true);
				} else {
					ParentReciteLocalAudioInfo prevAudioInfo = audioList.get(i - 1);
					if (prevAudioInfo != null) {
						String prevDay = DateFormatter.formatDay(prevAudioInfo.getCreate_time());
						if (StringUtils.isEqual(day, prevDay)) {
							audioInfo.setIs_day_first(false);
						} else {
							audioInfo.setIs_day_first(true);
						}
					} else {
						audioInfo.setIs_day_first(true);
					}
				}

				if (i == audioList.size() - 1) {
					audioInfo.setIs_day_last(true);
				} else {
					ParentReciteLocalAudioInfo nextAudioInfo = audioList.get(i + 1);
					if (nextAudioInfo != null) {
						String nextDay = DateFormatter.formatDay(nextAudioInfo.getCreate_time());
						if (StringUtils.isEqual(day, nextDay)) {
							audioInfo.setIs_day_last(false);
						} else {
							audioInfo.setIs_day_last(true);
						}
					} else {
						audioInfo.setIs_day_last(true);
					}
				}

				audioInfos.add(audioInfo);
			}
		}

		notifyDataSetChanged();
	}

	public RangeListener getListener() {
		return listener;
	}

	public void setListener(RangeListener listener) {
		this.listener = listener;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		notifyDataSetChanged();
	}

}
