/*
 * Shows the groups of a listen book, each bound into a ParentGroup4BookView with settings shared
 * by the whole book: unit name, book id and title, three string lists, a pay flag and a click
 * callback. The setters only store values and none refreshes the list, so changes take effect on
 * the next bind. The setUnit... methods and setNeedUpdate store into the same fields as the filter
 * and pay setters.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ListenGroup;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.view.ParentGroup4BookView;

import java.util.ArrayList;
import java.util.List;

public class ListenGroupAdapter extends BaseAdapter {
    
    private List<ListenGroup> groups = new ArrayList<ListenGroup>();
    
    private Context context;
    
    /**
     * Set once in the constructor and passed to every row.
     */
    private String unitName = "";
    
    private boolean showFlag = false;
    
    private String bookId;
    
    private String bookTitle;
    
    /**
     * The three lists are stored by reference and the same objects are handed to every row view. A
     * row bound later receives whatever those lists hold at that time.
     */
    private ArrayList<String> filterTags = new ArrayList<String>();
    
    private ArrayList<String> filterSubjects = new ArrayList<String>();
    
    private ArrayList<String> filterGrades = new ArrayList<String>();
    
    private boolean payEnabled = false;
    
    private ResultCallback listener;
    
    public ListenGroupAdapter(Context context,String unitName) {
        
        this.context = context;
        this.unitName = unitName;
        
    }
    
    @Override
    public int getCount() {
        return groups.size();
    }
    
    public ListenGroup getGroup(int index) {
        if ((0 <= index) && (index < getCount())) {
            return this.groups.get(index);
        } else {
            return null;
        }
    }
    
    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_listen_book_list_item, null, false);
        }

        ListenGroup group = getGroup(position);

        // Binding happens only when the inflated root is a ParentGroup4BookView. Otherwise the row
        // is shown as inflated.
        if (group != null && convertView instanceof ParentGroup4BookView) {
            ParentGroup4BookView groupView = (ParentGroup4BookView) convertView;
            // Only the final row gets true. With three groups, that is position 2.
            if (position == getCount() - 1) {
                groupView.bindGroup(group, unitName, true, showFlag,bookId);
            } else {
                groupView.bindGroup(group, unitName, false, showFlag,bookId);
            }
            // All shared settings are pushed on every bind, so a recycled view always carries the
            // current values.
            groupView.setBookName(bookTitle);
            groupView.setFilterTags(filterTags);
            groupView.setFilterSubjects(filterSubjects);
            groupView.setPayEnabled(payEnabled);
            groupView.setFilterGrades(filterGrades);
            groupView.setClickListener(listener);
        }

        return convertView;
    }
    
    public void setGroups(List<ListenGroup> groups) {
        // Stores the caller's list by reference, with no refresh.
        this.groups = groups ;
    }
    
    public List<ListenGroup> getGroups() {
        return groups;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setFilterTags(ArrayList<String> filterTags) {
        this.filterTags = filterTags;
    }

    public void setFilterSubjects(ArrayList<String> filterSubjects) {
        this.filterSubjects = filterSubjects;
    }

    public void setPayEnabled(boolean payEnabled) {
        this.payEnabled = payEnabled;
    }

    public void setFilterGrades(ArrayList<String> filterGrades) {
        this.filterGrades = filterGrades;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    

    /**
     * setUnitIdList stores into filterTags, setUnitNameList into filterSubjects,
     * setUnitPayStatusList into filterGrades, and setNeedUpdate into payEnabled.
     */
    public void setUnitIdList(ArrayList<String> unitIdList) {
        setFilterTags(unitIdList);
    }

    public void setUnitNameList(ArrayList<String> unitNameList) {
        setFilterSubjects(unitNameList);
    }

    public void setUnitPayStatusList(ArrayList<String> payStatusList) {
        setFilterGrades(payStatusList);
    }

    public void setNeedUpdate(boolean needUpdate) {
        setPayEnabled(needUpdate);
    }
}
