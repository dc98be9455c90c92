/*
 * Fills a list with three rows carrying the fixed rate labels 0.7, 1.0 and 1.3. getItem returns
 * null, so a click handler has to map the row position to its value itself.
 */
package com.example.kingsunlibrary.ReadingZoomActivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kingsunlibrary.R;

public class SpeedAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;

	public SpeedAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call. parent is passed only for layout parameters, since
		// attachToRoot is false.
		convertView = inflater.inflate(R.layout.item_list_speed_rate, parent,
				false);
		
		TextView tvSpeedRate = (TextView) convertView.findViewById(R.id.tv);
		
		// Positions outside 0 to 2 keep the layout's default text.
		switch (position) {
		case 0:
			tvSpeedRate.setText("0.7");
			break;
		case 1:
			tvSpeedRate.setText("1.0");
			break;
		case 2:
			tvSpeedRate.setText("1.3");
			break;

		default:
			break;
		}
		
		return convertView;
	}
	
}
