/*
 * Lists the regions the server returns for one region code, sorted by the spelling of their names
 * and grouped under letter headers, with a side bar for jumping to a letter. A click records the
 * region at the current level on ParentChooseSchoolActivity. It then asks the activity to go to
 * the next level or, at county level with selectAreaOnly, to return the region result. The request
 * is sent from initViews and its reply arrives in onSuccess or onApiError; an empty or failed load
 * shows a no-result panel. Unless only an area is wanted, that panel lets the user type a school
 * name instead. The level comes from the code itself: "0" means provinces, a code whose third and
 * fourth digits are "00" means cities, and anything else means counties.
 */
package com.sybelio.jzt.activity.user.school;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RegionListResponse;
import com.sybelio.jzt.api.RegionPcodeParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.RegionItem;
import com.sybelio.jzt.bean.RegionListItem;
import com.sybelio.jzt.bean.SchoolItem;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 老师注册选择地区
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class TeacherRegisterChooseRegionFragment extends Fragment implements
        ApiListener, CommonHeaderView.HeaderClickListener {

    /**
     * The constructor with arguments also keeps them in the fragment's arguments, so the framework
     * can recreate it through the empty constructor; ValidFragment is suppressed for the former.
     */
    private ParentChooseSchoolActivity activity;
    private CommonHeaderView headerView;
    private String regionCode;
    private CharacterParser schoolDataManager; // 字符转换
    private RegionComparator regionComparator; // 对地区数据排序
    private RegionAdapter adapter; // 地区的列表Adapter
    private ListView listView; // 区域ListView
    private TeacherSideBar sideBar; // sideBar
    private LinearLayout noResultLayout; // 无搜索结果的时候显示的datalayout
    private TeacherHotLine hotLine;
    private List<RegionItem> regionList; // 地区数据
    private boolean selectAreaOnly; // 是否只选择地区
    private Dialog loadingDialog; // loading

    /**
     * Used by the framework when it recreates the fragment; the values come back from the
     * arguments in onCreate.
     */
    public TeacherRegisterChooseRegionFragment() {
    }

    /**
     * 地区选择fragment
     * 
     * @param regionCode
     * @param activity
     */
    public TeacherRegisterChooseRegionFragment(String regionCode,
            ParentChooseSchoolActivity activity, boolean selectAreaOnly) {
        // The values go into the fields for immediate use and into the arguments, so onCreate can
        // read them back after the framework recreates the fragment through the empty constructor.
        super();
        this.activity = activity;
        this.regionCode = regionCode;
        this.selectAreaOnly = selectAreaOnly;
        Bundle args = new Bundle();
        args.putString("regionCode", regionCode);
        args.putBoolean("selectAreaOnly", selectAreaOnly);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both construction paths end here, so the fields always come from the arguments and the
        // host; the host must be a ParentChooseSchoolActivity or the cast throws.
        activity = (ParentChooseSchoolActivity) getActivity();
        regionCode = getArguments().getString("regionCode");
        selectAreaOnly = getArguments().getBoolean("selectAreaOnly");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.parent_fragment_register_choose_region, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        headerView = (CommonHeaderView) view
                .findViewById(R.id.teacher_register_choose_region_title);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
        // Example titles: "0" gives the province title. "110000" has "00" at indexes 2 to 3 and
        // gives the city title, while "110100" has "01" and gives the county title. Any code other
        // than "0" needs at least four characters.
        if (regionCode.equals("0")) {
            headerView.setCenterTitle(getResources().getString(
                    R.string.teacher_register_choose_provinces_title));
        } else {

            String preLeftTwo = regionCode.substring(2, 4);
            if (preLeftTwo.equals("00")) {
                headerView.setCenterTitle(getResources().getString(
                        R.string.teacher_register_choose_city_title));
            } else {
                headerView.setCenterTitle(getResources().getString(
                        R.string.teacher_register_choose_county_title));
            }
        }

        headerView.setOnHeaderClickListener(this);
        schoolDataManager = CharacterParser.getInstance();
        regionComparator = new RegionComparator();
        // The dialog is shown before the request goes out and is dismissed in whichever of
        // onSuccess or onApiError runs.
        loadingDialog = DialogFactory.createLoadingDialog(getActivity(), "正在获取数据...");
        loadingDialog.show();
        // ////////////初始化ListView//////////////////////////
        listView = (ListView) view
                .findViewById(R.id.teacher_register_choose_region_listview);
        sideBar = (TeacherSideBar) view
                .findViewById(R.id.teacher_register_choose_region_sidebar);
        regionList = new ArrayList<RegionItem>();
        // The adapter starts on an empty list and is handed the fetched list in onSuccess. Item
        // clicks read positions from the adapter's current list, not from regionList.
        adapter = new RegionAdapter(getActivity(), regionList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Uses the same level test as the title: the picked item is stored on the host as
                // province, city or county before moving on.
                if (regionCode.equals("0")) {
                	activity.setProvince(adapter.getRegions().get(position));
                } else {

                    String preLeftTwo = regionCode.substring(2, 4);
                    if (preLeftTwo.equals("00")) {
                    	activity.setCity(adapter.getRegions().get(position));
                    } else {
                    	activity.setCounty(adapter.getRegions().get(position));
                        // At county level with selectAreaOnly, the drill-down ends here and the
                        // host finishes with the region result. Otherwise the county code goes to
                        // navigateToRegion like any other level.
                        if (selectAreaOnly) {
                        	activity.returnRegionResult();
                            return;
                        }
                    }
                }
                activity.navigateToRegion(adapter.getRegions().get(position)
                        .getRegion_code());

            }
        });
        sideBar.setOnLetterListener(new TeacherSideBar.SideBarListener() {

            @Override
            public void onLetterSelected(String letter) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // //////////无数据时显示的//////////////////////////
        noResultLayout = (LinearLayout) view
                .findViewById(R.id.teacher_register_choose_region_search_noresult);// 无数据
        hotLine = (TeacherHotLine) view
                .findViewById(R.id.teacher_register_choose_region_search_no_result_hot_line);
        hotLine.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = hotLine.getInputText();
                // An empty name is refused with a toast. Otherwise the typed text becomes a school
                // with an empty id, and the host finishes with it as the school result.
                if (StringUtils.isEmpty(text)) {
                    ToastUtil.makeText("学校名称不能为空").show();
                    return;
                } else {
                    SchoolItem school = new SchoolItem();
                    school.setSchool_name(text);
                    school.setSchool_id("");
                    activity.returnSchoolResult(school);
                }
                return;
            }
        });
        // ///////网络请求数据//////////////////////////
        RequestDispatcher.dispatch(new RegionPcodeParameter(regionCode), this);
    }

    /**
     * 排序地区List
     */
    private void sortRegionList() {
        if (regionList != null) {
            // 先根据字符排一次序
            for (int i = 0; i < regionList.size(); i++) {
                String name = regionList.get(i).getRegion_name();
                String pinyin = schoolDataManager.getSpelling(name);
                regionList.get(i).setSort_letters(pinyin);
            }
            Collections.sort(regionList, regionComparator);
        }
    }

    /**
     * 搜索相关学校
     * 
     * @param search
     */
    private void filterRegions(String search) {
        // An empty search shows regionList itself rather than a copy, so the sort below reorders
        // regionList in place. A non-empty search keeps the names that contain the text, matched
        // case-sensitively.
        List<RegionItem> showList = new ArrayList<RegionItem>();
        if (StringUtils.isEmpty(search)) {
            showList = regionList;
        } else {
            showList.clear();
            for (RegionItem region : regionList) {
                if (region.getRegion_name().contains(search)) {
                    showList.add(region);
                }
            }
        }
        // 根据字符排序
        Collections.sort(showList, regionComparator);
        adapter.setRegions(showList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // The reply can arrive after the fragment was removed, for example after the user pressed
        // back; without this check, the calls below would touch the views and resources of a
        // detached fragment.
        if (!isAdded()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (response instanceof RegionListResponse) {
            RegionListResponse mRegionListResponse = (RegionListResponse) response;
            RegionListItem regionListItem = mRegionListResponse.getRegion();
            // When the response has no list, regionList stays the empty list made in initViews, so
            // the size check below shows the no-result panel.
            if (regionListItem != null
                    && regionListItem.getRegion_list() != null) {
                regionList = regionListItem.getRegion_list();
                sortRegionList();
                adapter.setRegions(regionList);
                adapter.notifyDataSetChanged();
            }
            if (regionList.size() == 0) {
                setNoResultVisible(true);
            }
        }
    }

    @Override
    public void onApiError(int errorCode, String message) {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtil.makeText(message).show();
        // Any error, whatever its code, shows the message and the no-result panel.
        setNoResultVisible(true);
    }

    @Override
    public void onHeaderClick(int id) {
        // Header id 0 is the left button. Its back press pops the level pushed by
        // navigateToRegion, or closes the activity at the first level. Other ids do nothing.
        switch (id) {
        case 0:
            activity.onBackPressed();
            break;
        default:
            break;
        }
    }

    /**
     * 没有数据的设置现实的
     * 
     * @param isVisible
     */
    private void setNoResultVisible(boolean isVisible) {
        if (isVisible) {
            noResultLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            sideBar.setVisibility(View.INVISIBLE);
            // With selectAreaOnly, the hot line stays hidden because no school is being chosen.
            // Otherwise it is shown and the title changes to the school title, so the user can
            // type the school name.
            if (selectAreaOnly) {
                hotLine.setVisibility(View.INVISIBLE);
            } else {
                hotLine.setVisibility(View.VISIBLE);
                headerView
                        .setCenterTitle(getResources()
                                .getString(
                                        R.string.teacher_register_choose_school_title));
            }
        } else {
            noResultLayout.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 对区域按照汉语字母排序
     * 
     * 
     */
    public class RegionComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareRegions((RegionItem) o1, (RegionItem) o2);
        }

        public int compareRegions(RegionItem m1, RegionItem m2) {
            // Items whose sort letters are exactly "#" go after the others. The rest compare their
            // sort letters as plain strings, so "beijing" sorts before "shanghai".
            if(m2.getSort_letters().equals("#")){
            	return -1;
            }else if(m1.getSort_letters().equals("#")){
            	return 1;
            }
            return m1.getSort_letters().compareTo(m2.getSort_letters());
        }
    }

    private class RegionViewHolder {
        public TextView regionNameView;
        public TextView letterView;
        public LinearLayout letterLayout;
    }

    /**
     * 适配器
     * 
     * 
     */
    private class RegionAdapter extends BaseAdapter implements SectionIndexer {
        private LayoutInflater inflater = null;
        private List<RegionItem> regions = null;

        public RegionAdapter(Context context, List<RegionItem> list) {
            inflater = LayoutInflater.from(context);

            this.regions = list;
        }

        public List<RegionItem> getRegions() {
            return regions;
        }

        public void setRegions(List<RegionItem> regions) {
            this.regions = regions;
        }

        @Override
        public int getCount() {
            return this.regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            final String content = regions.get(position).getRegion_name();
            RegionViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.parent_item_choose_region, null);
                viewHolder = new RegionViewHolder();
                viewHolder.letterView = (TextView) convertView
                        .findViewById(R.id.teacher_register_choose_region_list_letter);
                viewHolder.letterLayout = (LinearLayout) convertView
                        .findViewById(R.id.teacher_register_choose_region_item_letter_lp);
                viewHolder.regionNameView = (TextView) convertView
                        .findViewById(R.id.teacher_register_choose_region_list_item_tx);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (RegionViewHolder) convertView.getTag();
            }
            int selection = getSectionForPosition(position);
            // A row shows the letter header only when it is the first row whose sort letters start
            // with that uppercase letter. For sorted rows with sort letters "baoding", "beijing"
            // and "chengdu", the headers appear on rows 0 and 2 as B and C. Rows that do not start
            // a group hide the header, which matters because convert views are reused.
            if (position == getPositionForSection(selection)) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterLayout.setVisibility(View.VISIBLE);
                String letter = regions.get(position).getSort_letters()
                        .toUpperCase();
                viewHolder.letterView.setText(letter.charAt(0) + "");
            } else {
                viewHolder.letterView.setVisibility(View.GONE);
                viewHolder.letterLayout.setVisibility(View.GONE);
            }
            viewHolder.regionNameView.setText(content);
            return convertView;
        }

        @Override
        public Object[] getSections() {
            // No section objects are supplied; sections are only used as character codes through
            // the two methods below.
            return null;
        }

        /**
         * 根据字母获得ListView中的位置
         */
        @SuppressLint("DefaultLocale")
        @Override
        public int getPositionForSection(int section) {
            // Linear scan, so the result is the first matching row in the current order; lists are
            // sorted before they reach the adapter, so that row starts the letter group.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = regions.get(i)
                        .getSort_letters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 通过分类名称的第一个字母，提取char
         */
        @SuppressLint("DefaultLocale")
        @Override
        public int getSectionForPosition(int position) {
            // Needs a non-empty sort_letters value on every shown item, since charAt(0) throws on
            // an empty string; sortRegionList sets the value before the list reaches the adapter.
            return regions.get(position).getSort_letters().toUpperCase()
                    .charAt(0);
        }
    }
}
