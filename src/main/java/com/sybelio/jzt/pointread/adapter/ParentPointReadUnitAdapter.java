/*
 * Lists the units of one point-read book and decides what tapping a unit does. setUnits stores the
 * units, rebuilds unitIds in the same order and marks each unit read when PointUnitDao reports it
 * fully downloaded. getView uses unitIds by position to colour the current unit, show the continue
 * arrow and position marker, and label units whose pay status is "exp". A tap logs an event and
 * then shows an upgrade dialog when the version is unsupported, hands "pay" units to payListener,
 * or, for units present in trialIds, posts an EventCenter event with the unit id and finishes the
 * hosting Activity. unitIds must stay index-aligned with units, so replace units only through
 * setUnits.
 */
package com.sybelio.jzt.pointread.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.pointread.activity.ParentPointReadActivity;
import com.sybelio.jzt.pointread.activity.PointReadUnitStore;
import com.sybelio.jzt.pointread.bean.ParentPointReadUnitInfo;
import com.sybelio.jzt.pointread.dao.PointUnitDao;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentPointReadUnitAdapter extends BaseAdapter {

    private List<ParentPointReadUnitInfo> units = new ArrayList<>();

    /**
     * Parallel to units: entry i is the id of unit i; filled only by setUnits and read by position
     * in getView and the tap handler.
     */
    private ArrayList<String> unitIds = new ArrayList<>();
    /**
     * A tap opens a non-paid unit only when its id appears in this list.
     */
    private ArrayList<String> trialIds = new ArrayList<>();
    private ArrayList<String> payUnitIds = new ArrayList<>();
    private ArrayList<String> lockedIds = new ArrayList<>();
    /**
     * Read by position in the tap handler after a bounds check, so it may be shorter than units.
     */
    private ArrayList<String> payStatuses = new ArrayList<>();

    private String subjectId;
    private String gradeId;

    private String bookId;
    private String bookVersion;
    private String currentUnitId;
    private String channel;
    private String pageSource;

    private boolean compactMode = false;
    private boolean versionUnsupported = false;
    private boolean allowLocked = false;
    private boolean reportProgress = false;
    /**
     * A Boolean object that getView unboxes; setShowMarker always boxes a primitive, so it stays
     * non-null when set through the setter.
     */
    private Boolean showMarker = false;

    private ResultCallback payListener;
    private Context context;

    /**
     * compactMode is fixed here: it hides each row's divider line and adds the text label next to
     * the current unit's arrow.
     */
    public ParentPointReadUnitAdapter(Context context, boolean compactMode) {
        this.context = context;
        this.compactMode = compactMode;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return getUnitAt(position);
    }

    public ParentPointReadUnitInfo getUnitAt(int position) {
        return position < 0 || position >= getCount() ? null : units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View v;

        if (convertView != null) {
            v = convertView;
        } else {
            LayoutInflater mInflater = LayoutInflater.from(context);
            v = mInflater.inflate(R.layout.parent_point_read_lesson_item_layout, null, false);
            ParentPointReadUnitAdapter.UnitViewHolder viewHolder = new ParentPointReadUnitAdapter.UnitViewHolder();
            viewHolder.titleView = (TextView) v.findViewById(R.id.parent_item_text_name);
            viewHolder.lineView = v.findViewById(R.id.parent_line_unit_2);
            viewHolder.arrowView = (TextView) v.findViewById(R.id.parent_item_arrow);
            viewHolder.titleLayout = (LinearLayout) v.findViewById(R.id.parent_item_title);
            viewHolder.tryView = (TextView) v.findViewById(R.id.parent_item_try);
            viewHolder.positionView = (ImageView) v.findViewById(R.id.parent_point_read_postion);
            v.setTag(viewHolder);
        }

        ParentPointReadUnitAdapter.UnitViewHolder viewHolder = (ParentPointReadUnitAdapter.UnitViewHolder) v.getTag();
        // Default marker state per row: INVISIBLE keeps its space when markers are on, GONE
        // collapses it otherwise; the branches below may then make it visible.
        if(showMarker) {
            viewHolder.positionView.setVisibility(View.INVISIBLE);
        }  else {
            viewHolder.positionView.setVisibility(View.GONE);
        }

        final ParentPointReadUnitInfo unit = units.get(position);
        if (unit != null) {
            viewHolder.titleView.setText(unit.getUnit_cname());
            if (compactMode) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
            // Green (0xff54c265) for a unit that is downloaded or current, grey otherwise.
            if (unit.isHasRead() || StringUtils.isEqual(currentUnitId, unitIds.get(position))) {
                viewHolder.titleView.setTextColor(0xff54c265);
            } else {
                viewHolder.titleView.setTextColor(0xff888888);
            }
            // Current unit: continue icon, plus the label "上次读到这里" (last read here) in compact
            // mode only.
            if (StringUtils.isEqual(currentUnitId, unitIds.get(position))) {
                viewHolder.arrowView.setText(compactMode ? "上次读到这里" : "");
                Drawable drawable = context.getResources().getDrawable(R.drawable.lesson_continue_icon);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first or nothing would appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                viewHolder.arrowView.setCompoundDrawables(null, null, drawable, null);

                if(showMarker) {
                    viewHolder.positionView.setVisibility(View.VISIBLE);
                }
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.parent_book_new_back);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                viewHolder.arrowView.setCompoundDrawables(null, null, drawable, null);
                viewHolder.arrowView.setText("");
                if (showMarker) {
                    // With no current unit the marker falls on the first row: an empty
                    // currentUnitId puts it at position 0 and hides it elsewhere.
                    if (StringUtils.isEmpty(currentUnitId) && position == 0) {
                        viewHolder.positionView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.positionView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // An "exp" pay status overrides the arrow with the plain back icon and clears its
            // text, even for the current unit, and shows the "免费体验" (free trial) label.
            if (StringUtils.isEqual(unit.getPay_status(), "exp")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.parent_book_new_back);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                viewHolder.arrowView.setCompoundDrawables(null, null, drawable, null);
                viewHolder.arrowView.setText("");
                viewHolder.tryView.setVisibility(View.VISIBLE);
                viewHolder.tryView.setText("免费体验");
            } else {
                viewHolder.tryView.setVisibility(View.GONE);
            }
        }

        // Rebound on every getView call so the listener's captured position and unit match the row
        // currently shown.
        viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Only "pay" is logged; any other status logs as empty: with statuses ["free",
                // "pay"], tapping row 1 logs "pay" and row 0 logs "".
                String pagePayStatus = "";
                if (position >= 0 && position < payStatuses.size()) {
                    String status = payStatuses.get(position);
                    if (StringUtils.isEqual(status, "pay")) {
                        pagePayStatus = status; 
                    }
                }
                StatsTracker.logEventSlots("m_kwFidGWy", "o_71LmJiln", new String[]{bookId, unitIds.get(position), pageSource, pagePayStatus});
                // Order matters: an unsupported version blocks every unit, paid ones included,
                // before pay status is checked.
                if (versionUnsupported) {
                    showUpgradeDialog();
                } else if (StringUtils.isEqual(unit.getPay_status(), "pay")) {
                    if (payListener != null) {
                        payListener.onResult(unit);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ParentPointReadActivity.class);
                    if (trialIds != null) {
                        String id = unitIds.get(position);
                        // Linear search: count ends at the index of the first match, or at
                        // trialIds.size() when absent; with trialIds [a, b, c], id b gives 1 and
                        // opens, id d gives 3 and the tap does nothing further.
                        int count = 0;
                        for (String trialId : trialIds) {
                            if (StringUtils.isEqual(id, trialId)) {
                                break;
                            }
                            count++;
                        }
                        // only units found in the trial list are opened
                        if (count != trialIds.size()) {
                            // reportProgress chooses the event code and whether PointReadUnitStore
                            // records this unit under the book; the Activity is then finished, so
                            // the context must be an Activity.
                            if (reportProgress) {
                                EventCenter.post(new EventCenter.Event(1300, id));
                                PointReadUnitStore.putNestedUnitInfo(bookId, id, "parent_unit_follow_read_progress");
                            } else {
                            	EventCenter.post(new EventCenter.Event(1105, id));
                            }
                            ((Activity) context).finish();
                        }
                    }
                }
            }
        });
        return v;
    }

    /**
     * Explains that this app version cannot open the textbook; "去升级" (upgrade) opens
     * ParentCommonWebViewActivity at ServerConfig.WX_DOWNLOAD_URL and logs an event, while "取消"
     * (cancel) does nothing.
     */
    private void showUpgradeDialog() {
    	DialogFactory.showConfirmDialog(context, "", "很抱歉，当前APP版本暂不支持该教材，请更新后再使用",
    			new com.sybelio.library.dialog.DialogFactory.Callback() {
					@Override
					public void onAction() {
						Intent wxDownloadIntent = new Intent(context, ParentCommonWebViewActivity.class);
						wxDownloadIntent.putExtra("load_url", ServerConfig.WX_DOWNLOAD_URL);
						context.startActivity(wxDownloadIntent);
						StatsTracker.logEventSlots("m_kwFidGWy", "o_bJQ7TXsr", new String[]{bookId});
					}
		}, new com.sybelio.library.dialog.DialogFactory.Callback() {
        	
			@Override
			public void onAction() {
			}
            
		}, true, "去升级","取消").show();
    	// Logged when the dialog is shown, whichever button is pressed later.
    	StatsTracker.logEventSlots("m_kwFidGWy", "o_a7C0NRWc", new String[]{bookId});
    }

    private class UnitViewHolder {
        public TextView titleView;
        public TextView tryView;
        public ImageView positionView;
        private View lineView;
        private TextView arrowView;
        private LinearLayout titleLayout;
    }

    public List<ParentPointReadUnitInfo> getUnits() {
        return units;
    }

    /**
     * Rebuilds unitIds to match the new list and recomputes each unit's read flag; it does not
     * refresh the view.
     */
    public void setUnits(List<ParentPointReadUnitInfo> units) {
        this.units = units;
        unitIds.clear();
        for (ParentPointReadUnitInfo unit : units) {
            unitIds.add(unit.getUnit_id());
            unit.setHasRead(PointUnitDao.getInstance(1).isDownloadComplete(unit.getUnit_id()));
        }
    }

    /**
     * Recomputes read flags in place, for example after downloads finish; call
     * notifyDataSetChanged afterwards to recolour rows.
     */
    public void refreshReadStatus() {
        List<ParentPointReadUnitInfo> list = getUnits();
        for (ParentPointReadUnitInfo unit : list) {
            unit.setHasRead(PointUnitDao.getInstance(1).isDownloadComplete(unit.getUnit_id()));
        }
    }

    public ArrayList<String> getTrialIds() {
        return trialIds;
    }

    public void setTrialIds(ArrayList<String> trialIds) {
        this.trialIds = trialIds;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrentUnitId() {
        return currentUnitId;
    }

    /**
     * Compared with StringUtils.isEqual against unitIds; left empty, the first row gets the
     * position marker.
     */
    public void setCurrentUnitId(String currentUnitId) {
        this.currentUnitId = currentUnitId;
    }

    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
    }

    public ArrayList<String> getPayUnitIds() {
        return payUnitIds;
    }

    public void setPayUnitIds(ArrayList<String> payUnitIds) {
        this.payUnitIds = payUnitIds;
    }

    public void setLockedIds(ArrayList<String> lockedIds) {
        this.lockedIds = lockedIds;
    }

    public void setPayStatuses(ArrayList<String> payStatuses) {
        this.payStatuses = payStatuses;
    }
    
    public void setSubjectId(String subjectId) {
    	this.subjectId = subjectId;
    }
    
    public void setGradeId(String gradeId) {
    	this.gradeId = gradeId;
    }

    public void setVersionUnsupported(boolean versionUnsupported) {
        this.versionUnsupported = versionUnsupported;
    }

    public void setAllowLocked(boolean allowLocked) {
        this.allowLocked = allowLocked;
    }

    public void setPayListener(ResultCallback payListener) {
        this.payListener = payListener;
    }

    public void setReportProgress(boolean reportProgress) {
        this.reportProgress = reportProgress;
    }

	public void setPageSource(String pageSource) {
		this.pageSource = pageSource;
	}
	
	public void setBookVersion(String bookVersion) {
		this.bookVersion = bookVersion;
	}

}
