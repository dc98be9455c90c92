/*
 * Feeds book units to a list, drawing each row with an English or Chinese name depending on
 * hasUnit, a highlight colour once the unit's download is complete, and a trial badge for units
 * whose pay status is "exp". The caller supplies the units through setUnits, the parallel id, name
 * and pay-status lists, and the book details through the setters. The click handler reads all of
 * these at tap time, so they must be set before rows are tapped. A tap does one of three things:
 * it shows an upgrade dialog when needUpdate is set, hands a "pay" unit to the purchase listener,
 * or finds the unit in unitIdList and opens the detail activity with every list.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.booklisten.ParentListenBookDetailActivity;
import com.sybelio.jzt.activity.booklisten.ParentListenBookListActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.UnitInfo;
import com.sybelio.jzt.database.ListenBookDetailDao;
import com.sybelio.jzt.pointread.callback.ResultCallback;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.ui.dialog.BaseDialog.Callback;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ListenBookUnitAdapter extends BaseAdapter {

	private Context context;
	private List<UnitInfo> units;
	private boolean hasUnit;
	private boolean isPicListen;
	/**
	 * Mirrors units by position and is rebuilt by setUnits, so unitIds.get(position) gives the id
	 * of the row at that position.
	 */
	private ArrayList<String> unitIds;
	/**
	 * Ordered id list handed to the detail activity. The tapped unit's index in this list, not its
	 * row position, becomes currentUnitIdIndex, so this order may differ from units.
	 */
	private ArrayList<String> unitIdList;
	private ArrayList<String> unitNameList;
	private ArrayList<String> unitPayStatusList;
	private String bookId;
	private String bookName;
	private String subject;
	/**
	 * When true, every row tap shows the upgrade dialog instead of navigating or purchasing.
	 */
	private boolean needUpdate;
	private ResultCallback purchaseListener;
	/**
	 * hasUnit selects English names, the visible separator line and the extra row padding. It has
	 * no setter, so it is fixed for the adapter's lifetime. subject is only forwarded to the
	 * detail activity.
	 */
	public ListenBookUnitAdapter(Context context, boolean hasUnit, String subject) {
		units = new ArrayList<UnitInfo>();
		this.hasUnit = false;
		isPicListen = false;
		unitIds = new ArrayList<String>();
		unitIdList = new ArrayList<String>();
		unitNameList = new ArrayList<String>();
		unitPayStatusList = new ArrayList<String>();
		needUpdate = false;
		this.context = context;
		this.hasUnit = hasUnit;
		this.subject = subject;
	}

	@Override
	public int getCount() {
		return units.size();
	}

	@Override
	public Object getItem(int position) {
		return getUnit(position);
	}

	/**
	 * Bounds-checked lookup that returns null instead of throwing for positions outside
	 * 0..getCount()-1, such as -1 or getCount().
	 */
	public UnitInfo getUnit(int position) {
		if (position >= 0 && position < getCount()) {
			return units.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// Inflating with a null root means the layout's own root layout params from XML are
			// not applied against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.parent_listen_book_item, null, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.parent_item_text_name);
			holder.lineView = convertView.findViewById(R.id.parent_line_unit_2);
			holder.arrowView = (TextView) convertView.findViewById(R.id.parent_item_arrow);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.parent_item_text_name);
			holder.tryView = (TextView) convertView.findViewById(R.id.parent_item_try);
			holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.parent_item_text_layout);
			// Padding is applied only when a row is first inflated, and recycled rows keep it.
			// This holds because hasUnit never changes after construction.
			if (hasUnit) {
				convertView.setPadding(StringUtils.dip2px(context, 1.0F), 0, StringUtils.dip2px(context, 1.0F), 0);
				holder.titleView.setPadding(StringUtils.dip2px(context, 18.0F), 0, 0, 0);
				holder.arrowView.setPadding(0, 0, StringUtils.dip2px(context, 6.0F), 0);
			}
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final UnitInfo unit = getUnit(position);
		holder.textLayout.setTag(unit.getUnit_id());
		if (unit != null) {
			if (hasUnit) {
				holder.titleView.setText(unit.getUnit_ename());
			} else {
				holder.titleView.setText(unit.getUnit_cname());
			}

			if (!hasUnit) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}

			// Units reported complete by the DAO get the teal colour and all others get black.
			// Both branches are needed because a recycled row keeps the previous row's colour.
			if (unit.isHasRead()) {
				holder.titleView.setTextColor(0xFF00C7D6);
			} else {
				holder.titleView.setTextColor(0xFF000000);
			}

			// Only pay status "exp" shows the trial badge. Hiding it in every other case resets
			// recycled rows.
			if (StringUtils.isStringEquals(unit.getPay_status(), "exp")) {
				holder.tryView.setVisibility(View.VISIBLE);
				holder.tryView.setText("免费体验");
			} else {
				holder.tryView.setVisibility(View.GONE);
			}
		}

		// A new listener is attached on every bind, capturing this row's unit and position, so a
		// recycled view never acts on the unit it showed before.
		holder.textLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventLogger.logEventSlots("m_8TJZIRHI", "o_c4sqBTv8",new String[]{bookId,unit.getUnit_id(),"","",""});
				// needUpdate takes priority over everything else. After it, "pay" units go to
				// purchaseListener, and nothing happens if no listener is set. Only other units
				// navigate.
				if (needUpdate) {
					showUpdateDialog();
				} else {
					if (StringUtils.isStringEquals(unit.getPay_status(), "pay")) {
						if (purchaseListener != null) {
							purchaseListener.onResult(unit);
						}
					} else if (unitIdList != null) {
						// Linear search for the tapped unit's index in unitIdList. For example,
						// unitIds = [a, b, c] and position 1 give "b", and unitIdList = [x, b]
						// yields index 1. If the id is absent, the loop ends with the index equal
						// to the list size and the tap is ignored.
						String currentUnitId = unitIds.get(position);
						int currentUnitIdIndex = 0;
						for (String unitId : unitIdList) {
							if (StringUtils.isStringEquals(currentUnitId, unitId)) {
								break;
							} else {
								currentUnitIdIndex++;
							}
						}
						if (currentUnitIdIndex == unitIdList.size()) {
							return;
						}
						// The full parallel lists and the index go together so the detail screen
						// gets every unit. Purchase URL and text are read from static fields of
						// ParentListenBookListActivity at tap time.
						Intent bookDtlIntent = new Intent();
						bookDtlIntent.setClass(context, ParentListenBookDetailActivity.class);
						bookDtlIntent.putExtra("hasUnit", hasUnit);
						bookDtlIntent.putExtra("currentUnitIdIndex", currentUnitIdIndex);
						bookDtlIntent.putExtra("unitIdList", unitIdList);
						bookDtlIntent.putExtra("unitNameList", unitNameList);
						bookDtlIntent.putExtra("unitPayStatus", unitPayStatusList);
						bookDtlIntent.putExtra("subject", subject);
						bookDtlIntent.putExtra("isPicListen", isPicListen);
						bookDtlIntent.putExtra("bookId", bookId);
						bookDtlIntent.putExtra("bookName", bookName);
						bookDtlIntent.putExtra("purchase_url", ParentListenBookListActivity.purchaseUrl);
						bookDtlIntent.putExtra("purchase_text", ParentListenBookListActivity.purchaseText);
						context.startActivity(bookDtlIntent);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * The confirm action opens ServerConfig.WX_DOWNLOAD_URL in the common web view activity, and
	 * the cancel action does nothing. The custom layout is set before show().
	 */
	private void showUpdateDialog() {

		CustomAlertDialog bindDialog = DialogFactory.createAlertDialog(context, "", "很抱歉，当前APP版本暂不支持该教材，请更新后再使用", new Callback() {

					@Override
					public void onAction() {
						// 立即去升级
						Intent intent = new Intent(context, ParentCommonWebViewActivity.class);
						intent.putExtra("load_url", ServerConfig.WX_DOWNLOAD_URL);
						context.startActivity(intent);

					}
				}, new Callback() {

					@Override
					public void onAction() {

					}
				}, true, "去升级", "取消");
		bindDialog.setLayoutRes(R.layout.update_alert_dialog);
		bindDialog.show();
	}

	private class ViewHolder {
		private RelativeLayout textLayout;
		public TextView titleView;
		private TextView subtitleView;
		private TextView tryView;
		private TextView arrowView;
		private View lineView;
	}

	public List<UnitInfo> getUnits() {
		return units;
	}

	/**
	 * A null list is ignored and the previous units stay. Otherwise the list is kept by reference,
	 * unitIds is rebuilt in the same order, and each unit's read flag is loaded from the DAO. No
	 * notifyDataSetChanged is called here, so the caller must trigger the redraw.
	 */
	public void setUnits(List<UnitInfo> units) {

		if (units != null) {
			this.units = units;
			unitIds.clear();
			for (UnitInfo info : units) {
				unitIds.add(info.getUnit_id());
				info.setHasRead(ListenBookDetailDao.getInstance(1).isDownComplete(info.getUnit_id()));
			}
		}
	}

	/**
	 * Re-queries the DAO for each current unit, for example after a download finishes. Rows only
	 * change colour after the caller notifies the adapter.
	 */
	public void refreshReadStatus() {
		for (UnitInfo info : getUnits()) {
			info.setHasRead(ListenBookDetailDao.getInstance(1).isDownComplete(info.getUnit_id()));
		}
	}

	public void setPicListen(boolean isPicListen) {
		this.isPicListen = isPicListen;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	/**
	 * Stored by reference. The id, name and pay-status lists are sent to the detail activity
	 * together with the single index found in this list.
	 */
	public void setUnitIdList(ArrayList<String> unitIdList) {
		this.unitIdList = unitIdList;
	}

	public void setUnitNameList(ArrayList<String> unitNameList) {
		this.unitNameList = unitNameList;
	}

	public void setUnitPayStatusList(ArrayList<String> unitPayStatusList) {
		this.unitPayStatusList = unitPayStatusList;
	}
	
	public void setPurchaseListener(ResultCallback purchaseListener) {
		this.purchaseListener = purchaseListener;
	}
}
