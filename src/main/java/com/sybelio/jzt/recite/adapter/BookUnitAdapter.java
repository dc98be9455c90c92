/*
 * Shows the units of a textbook. Each row is a ParentReciteUnit4BookView bound to its unit, the
 * book's id, key and version, and the user id. The last row is bound with a true flag and every
 * other row with false. setUnits only replaces the list reference, so the caller must trigger the
 * redraw.
 */
package com.sybelio.jzt.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.recite.bean.ParentReciteBookUnitInfo;
import com.sybelio.jzt.recite.view.ParentReciteUnit4BookView;

import java.util.ArrayList;
import java.util.List;

public class BookUnitAdapter extends BaseAdapter {
	private Context context;
	private String bookId = "";
	private String bookKey;
	private String bookVersion;
	private List<ParentReciteBookUnitInfo> units = new ArrayList<ParentReciteBookUnitInfo>();
	private boolean highlight = false;
	private String titlePrefix;
	private String userId;

	@Override
	public Object getItem(int arg0) {
		return getUnit(arg0);
	}

	public BookUnitAdapter(Context context, String bookId, String bookVersion) {
		this.context = context;
		this.bookId = bookId;
		this.bookVersion = bookVersion;
	}

	@Override
	public int getCount() {
		return units.size();
	}

	public ParentReciteBookUnitInfo getUnit(int position) {
		return (position < 0 || position >= getCount()) ? null : units.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (null == v) {
			v = LayoutInflater.from(context).inflate(R.layout.parent_recite_book_list_item, null, false);
		}

		final ParentReciteBookUnitInfo item = getUnit(position);
		// Positions with no unit, and inflated views that are not a ParentReciteUnit4BookView, are
		// returned without binding.
		if (null != item && v instanceof ParentReciteUnit4BookView) {
			ParentReciteUnit4BookView bookView = (ParentReciteUnit4BookView) v;
			bookView.setBookAndUnit(item.getUnit_id(), userId);
			if (position == getCount() - 1) {
				bookView.bindUnit(item, bookId, true, bookKey, position, bookVersion);
			} else {
				bookView.bindUnit(item, bookId, false, bookKey, position, bookVersion);
			}
			// The label is titlePrefix, a space and the unit name, so prefix "A" and unit "B" give
			// "A B". setTitlePrefix must be called first, because concat on a null prefix throws.
			bookView.setLessonId(titlePrefix.concat(" ").concat(item.getunit_cname()));
			// The highlight flag is passed to every row as its selectable state.
			bookView.setSelectable(highlight);

		}
		return v;
	}

	public void setUnits(List<ParentReciteBookUnitInfo> units) {
		this.units = units;
	}

	public List<ParentReciteBookUnitInfo> getUnits() {
		return units;
	}

	public void setBookKey(String bookKey) {
		this.bookKey = bookKey;
	}

	public String getTitlePrefix() {
		return titlePrefix;
	}

	public void setTitlePrefix(String titlePrefix) {
		this.titlePrefix = titlePrefix;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
