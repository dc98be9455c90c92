/*
 * Shows a list picker in a dialog-style activity. The caller passes a JSON string under
 * KEY_JSON_INFO, parseJsonInfo fills items from its "list" array, and initViews then binds that
 * same list to a ListView through SelectAdapter. Tapping a row returns that row's name and value
 * as JSON under KEY_RESULT_JSON_INFO, using CommonWebViewFragment.REQUEST_SELECT_DATA as the
 * result code, and closes the screen. A touch that no row consumes closes it without setting a
 * result. Parsing has to happen before initViews, which onCreate ensures by calling them in that
 * order.
 */
package com.sybelio.jzt.activity.user.addchild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentCommonSelectDialogActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * The extra is expected to be an object with an int "selecIndex" and an array "list" of
     * objects, each with "name" and "value".
     */
    public static final String KEY_JSON_INFO = "key_json_info";
    /**
     * Holds {"name":…, "value":…} for the tapped row.
     */
    public static final String KEY_RESULT_JSON_INFO = "key_result_back_json_info";
    private Logger2 logger = new Logger2("ParentCommonSelectDialogActivity");

    private ListView listView;
    private LinearLayout listLayout;
    private SelectAdapter adapter;
    private long startTime;

    private List<SelectItem> items = new ArrayList<SelectItem>();
    /**
     * Set from the input's "selecIndex"; optInt yields 0 when that key is absent.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_class_select_view);
        if (getIntent() != null) {
            String basicInfoStr = getIntent().getStringExtra(KEY_JSON_INFO);
            parseJsonInfo(basicInfoStr);
        }
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public void parseJsonInfo(String basicInfoStr) {
        // A null or empty extra calls finish, but onCreate still goes on into initViews, which
        // then binds an empty list.
        if (StringUtils.isEmpty(basicInfoStr)) {
            finish();
        } else {
            try {
                JSONObject res = new JSONObject(basicInfoStr);
                //选择的index
                selectedIndex = res.optInt("selecIndex");
                // A missing "list" leaves items empty. A bad entry throws a JSONException that is
                // caught below, and entries parsed before it are kept.
                JSONArray dataArray = res.optJSONArray("list");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        SelectItem item = new SelectItem();
                        // Each element is re-parsed from its string form, so an element that is
                        // not a JSON object throws. A missing name or value becomes "" through
                        // optString.
                        JSONObject itemData = new JSONObject(dataArray.get(i).toString());
                        String name = itemData.optString("name");
                        String value = itemData.optString("value");
                        item.setName(name);
                        item.setValue(value);
                        items.add(item);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.class_list);
        listLayout = (LinearLayout) findViewById(R.id.lin_list);
        adapter = new SelectAdapter(ParentCommonSelectDialogActivity.this);
        // The adapter keeps this same list instance, so the rows and positions match the parse
        // order.
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes directly into the adapter's list, which is the parsed list
                // in order.
                SelectItem selectItem = adapter.getItems().get(position);
                JSONObject json = new JSONObject();
                try {
                    json.put("name", selectItem.getName());
                    json.put("value", selectItem.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra(KEY_RESULT_JSON_INFO, json.toString());
                // The result code is REQUEST_SELECT_DATA rather than RESULT_OK, so the caller has
                // to compare against that value.
                setResult(CommonWebViewFragment.REQUEST_SELECT_DATA, intent);
                adapter.setSelectedIndex(position);
                finish();
            }
        });
        // With more than 6 rows, the list container is fixed at 280dp, converted to pixels by
        // dp2px, and the list scrolls. Six or fewer rows keep the layout's own height.
        if (items != null && items.size() > 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
            params.height = StringUtils.dp2px(this, 280.0F);
            listLayout.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 监听点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, outside the rows, close it and are consumed.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The quit button closes the screen without setting a result.
            case R.id.btn_quit:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Draws each SelectItem's name and shows the check icon only on selectedIndex. The last row's
     * divider is hidden.
     */
    public class SelectAdapter extends BaseAdapter {
        private Context context = null;
        private List<SelectItem> items = new ArrayList<SelectItem>();
        private int selectedIndex = -1;

        public SelectAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // Newly inflated rows cache their child views in the tag, and recycled rows read them
            // back instead of calling findViewById again.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.parent_class_info_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.class_name);
                holder.name2View = (TextView) convertView.findViewById(R.id.class_name2);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.class_item);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_sele);
                holder.dividerView = (ImageView) convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            SelectItem item = items.get(position);
            holder.nameView.setText(item.getName());
            // Both branches set the same colour and hide name2View; only the check icon's
            // visibility differs.
            if (position == selectedIndex) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.common_btn_text_color));
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.name2View.setVisibility(View.GONE);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.common_btn_text_color));
                holder.checkIcon.setVisibility(View.GONE);
                holder.name2View.setVisibility(View.GONE);

            }
            // For 4 items only position 3 hides its divider. INVISIBLE keeps the space the divider
            // takes up.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // Redraws the rows so the check icon moves to the new index.
            this.notifyDataSetChanged();
        }

        public List<SelectItem> getItems() {
            return items;
        }

        public void setItems(List<SelectItem> items) {
            // Stores the caller's list by reference; changes to it show after the next
            // notifyDataSetChanged.
            this.items = items;
        }

        public class ItemViewHolder {
            TextView nameView;
            TextView name2View;
            LinearLayout itemLayout;
            ImageView checkIcon;
            View dividerView;
        }
    }

    public static class SelectItem {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
