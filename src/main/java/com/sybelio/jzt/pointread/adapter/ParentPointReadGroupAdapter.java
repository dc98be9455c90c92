/*
 * Supplies a list view with one row per ParentPointReadGroupInfo, inflating a book list item and
 * pushing the adapter's shared settings into each row. Callers fill the groups and the per-book
 * settings (unit and lesson ids, the four id lists, cover, name, badge and status flags, buy
 * listener) through setters. getView then hands every row the same values along with its own group
 * and whether it is the last row. The setters only store references and never refresh, so changes
 * show once the caller triggers a redraw, for example with notifyDataSetChanged.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.pointread.bean.ParentPointReadGroupInfo;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.pointread.view.ParentPointReadGroup4BookView;

import java.util.ArrayList;
import java.util.List;

public class ParentPointReadGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list; setGroups stores the caller's list itself, so later edits to that list appear
     * here on the next redraw.
     */
    private List<ParentPointReadGroupInfo> groups = new ArrayList<>();
    private String unitId;
    private String lessonId;
    private String title;
    private String bookTitle = "";
    private boolean selectable = false;

    /**
     * These four lists are passed unchanged to every row view; they start empty so rows receive
     * empty lists rather than null until a setter replaces them.
     */
    private ArrayList<String> readBookIds = new ArrayList<>();
    private ArrayList<String> freeIds = new ArrayList<>();
    private ArrayList<String> lockedIds = new ArrayList<>();
    private ArrayList<String> extraIds = new ArrayList<>();

    private ResultCallback buyListener;
    private String coverUrl;
    private String bookName;
    private boolean showBadge = false;
    private boolean showStatus = false;
    private String sourceTag = "";
    private boolean bookMode = false;

    public ParentPointReadGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }
    
    public ParentPointReadGroupInfo getItemAt(int position) {
        // Out-of-range positions, negative ones included, yield null instead of throwing, which
        // lets getView skip binding.
        return position < 0 || position >= getCount() ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        View v;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            // Inflated with no parent, so the inflater does not apply layout params from the XML
            // root.
            v = mInflater.inflate(R.layout.parent_point_read_book_list_item, null, false);
        } else {
            v = convertView;
        }
        ParentPointReadGroupInfo info = getItemAt(position);
        if (info != null) {
            // Rows are bound only when the inflated root is a ParentPointReadGroup4BookView; any
            // other view is returned unbound.
            if (v instanceof ParentPointReadGroup4BookView) {
                ParentPointReadGroup4BookView v2 = (ParentPointReadGroup4BookView) v;
                v2.setTitle(title);
                v2.setBookMode(bookMode);
                // The fourth argument flags the final row: with 3 groups only position 2 gets
                // true.
                v2.setData(info, bookTitle, position == getCount() - 1, selectable, unitId, lessonId, sourceTag);
                v2.setReadBookIds(readBookIds);
                v2.setFreeIds(freeIds);
                v2.setLockedIds(lockedIds);
                v2.setExtraIds(extraIds);
                v2.setCoverUrl(coverUrl);
                v2.setBookName(bookName);
                v2.setShowBadge(showBadge);
                v2.setShowStatus(showStatus);
                v2.setBuyListener(buyListener);
            }
        }
        return v;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh after replacing the groups.
     */
    public void setGroups(List<ParentPointReadGroupInfo> groups) {
        this.groups = groups;
    }

    public List<ParentPointReadGroupInfo> getGroups() {
        return groups;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}
	
	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public ArrayList<String> getReadBookIds() {
		return readBookIds;
	}

	public void setReadBookIds(ArrayList<String> readBookIds) {
		this.readBookIds = readBookIds;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<String> getFreeIds() {
		return freeIds;
	}

	public void setFreeIds(ArrayList<String> freeIds) {
		this.freeIds = freeIds;
	}

	public void setLockedIds(ArrayList<String> lockedIds) {
		this.lockedIds = lockedIds;
	}

	public void setExtraIds(ArrayList<String> extraIds) {
		this.extraIds = extraIds;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
	}

	public void setShowStatus(boolean showStatus) {
		this.showStatus = showStatus;
	}

	public void setBuyListener(ResultCallback buyListener) {
		this.buyListener = buyListener;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}

	public void setBookMode(boolean bookMode) {
		this.bookMode = bookMode;
	}

}
