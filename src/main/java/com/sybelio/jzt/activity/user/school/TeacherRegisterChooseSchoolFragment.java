/*
 * Lets a teacher pick a school from the list for a region, or type one in by hand, and hands the
 * chosen SchoolItem back to the hosting ParentChooseSchoolActivity. initViews wires the views and
 * sends the region request. onSuccess replaces schoolList, drops entries with no name, tags each
 * remaining entry with sort letters and sorts the list. The adapter shows a letter header at the
 * first row of each letter, and the side bar jumps to those rows. The search box swaps the
 * adapter's items for a filtered, sorted list, and when nothing matches a hot-line panel takes a
 * typed name instead.
 */
package com.sybelio.jzt.activity.user.school;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.sybelio.jzt.api.RegionCodeParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SchoolListResponse;
import com.sybelio.jzt.bean.SchoolItem;
import com.sybelio.jzt.bean.SchoolListItem;
import com.sybelio.jzt.view.ClearEditText;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherRegisterChooseSchoolFragment extends Fragment implements ApiListener, CommonHeaderView.HeaderClickListener {

	/**
	 * Region code and register source are sent together as the request parameters in initViews.
	 */
	private String regionCode;
	private ParentChooseSchoolActivity activity;
	private String registerSource;

	private Dialog loadingDialog;
	private ClearEditText searchEdit;
	private ListView listView;
	private TeacherSideBar sideBar;
	private LinearLayout noResultLayout;
	private TeacherHotLine hotLine;

	private CharacterParser characterParser;
	private SchoolComparator comparator;

	/**
	 * Holds the full loaded list; the adapter's items may instead be a filtered subset of it.
	 */
	private List<SchoolItem> schoolList;
	private SchoolListAdapter adapter;

	/**
	 * Used by the framework when it recreates the fragment; the values come back from the
	 * arguments in onCreate.
	 */
	public TeacherRegisterChooseSchoolFragment() {
	}

	/**
	 * The region code and register source are also kept in the arguments, so they survive
	 * recreation.
	 */
	public TeacherRegisterChooseSchoolFragment(String regionCode, ParentChooseSchoolActivity activity, String registerSource) {
		super();
		this.activity = activity;
		this.registerSource = registerSource;
		this.regionCode = regionCode;
		Bundle args = new Bundle();
		args.putString("regionCode", regionCode);
		args.putString("registerSource", registerSource);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast means the fragment only works inside a ParentChooseSchoolActivity; these values
		// replace any the constructor set.
		activity = (ParentChooseSchoolActivity) getActivity();
		regionCode = getArguments().getString("regionCode");
		registerSource = getArguments().getString("registerSource");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.parent_fragment_register_choose_school, null);

		initViews(fragmentView);
		return fragmentView;
	}

	private void initViews(View parentView) {

		CommonHeaderView headerView = (CommonHeaderView) parentView.findViewById(R.id.teacher_register_choose_school_title);
		headerView.setLeftAndRightVisibility(android.view.View.VISIBLE, android.view.View.INVISIBLE);
		headerView.setCenterTitle(getResources().getString(R.string.teacher_register_choose_school_title));
		headerView.setOnHeaderClickListener(this);

		characterParser = CharacterParser.getInstance();
		comparator = new SchoolComparator();

		// Stays up until onSuccess or onError3 dismisses it.
		loadingDialog = DialogFactory.createLoadingDialog(getActivity(), "正在获取数据...");
		loadingDialog.show();

		searchEdit = (ClearEditText) parentView.findViewById(R.id.teacher_register_choose_school_search);
		listView = (ListView) parentView.findViewById(R.id.teacher_register_choose_school_listview);
		sideBar = (TeacherSideBar) parentView.findViewById(R.id.teacher_register_choose_school_sidebar);

		// Starts empty so the adapter and the search filter have a list before the response
		// arrives.
		schoolList = new ArrayList<SchoolItem>();

		adapter = new SchoolListAdapter(getActivity(), schoolList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Reads the adapter's current items rather than schoolList, so the position
				// matches the filtered rows on screen.
				activity.returnSchoolResult(adapter.getItems().get(position));
			}
		});

		sideBar.setOnLetterChangedListener(new TeacherSideBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String s) {
				// The letter's char code serves as the section index, matching
				// getSectionForPosition; e.g. "B" looks up 66 and finds the first row whose sort
				// letters start with B.
				int position = adapter.getPositionForSection(s.charAt(0));
				// A value of -1 means no row has that letter, so the list stays where it is.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every change, so clearing the text brings back the whole list.
				filterSchools(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		noResultLayout = (LinearLayout) parentView.findViewById(R.id.teacher_register_choose_school_search_noresult);
		hotLine = (TeacherHotLine) parentView.findViewById(R.id.teacher_register_choose_school_search_no_result_hot_line);
		hotLine.setSubmitListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String name = hotLine.getInputText();
				if (StringUtils.isEmpty(name)) {
					ToastUtil.makeText("学校名称不能为空").show();
				} else {
					// The typed name goes back as a SchoolItem with an empty id, since it does not
					// come from the loaded list.
					SchoolItem school = new SchoolItem();
					school.setSchool_name(name);
					school.setSchool_id("");
					activity.returnSchoolResult(school);
				}
			}
		});

		// The reply arrives through this fragment's onSuccess or onError3.
		RequestDispatcher.dispatch(new RegionCodeParameter(regionCode, registerSource), this);
	}

	/**
	 * Removes entries with an empty name in place and stores the sort letters of each remaining
	 * name, which the comparator and the adapter's sections read, then sorts the list.
	 */
	private void sortSchoolList() {
		if (schoolList != null) {
			int i = 0;
			while (i < schoolList.size()) {
				String school_name = schoolList.get(i).getSchool_name();
				if (StringUtils.isEmpty(school_name)) {
					schoolList.remove(i);
					// Stepping back stops the i++ below from skipping the next element, which has
					// just shifted into index i.
					i--;
				} else {
					schoolList.get(i).setSort_letters(characterParser.getSortLetters(school_name));
				}
				i++;
			}
			Collections.sort(schoolList, comparator);
		}
	}

	/**
	 * Builds the rows to show for a search text: the whole list when the text is empty, otherwise
	 * the schools whose names contain it as a case-sensitive substring.
	 */
	private void filterSchools(String filterStr) {
		List<SchoolItem> filterDateList = new ArrayList<SchoolItem>();

		if (StringUtils.isEmpty(filterStr)) {
			// This is the same list object, so the sort below reorders schoolList itself.
			filterDateList = schoolList;
		} else {
			filterDateList.clear();
			for (SchoolItem school : schoolList) {
				String name = school.getSchool_name();
				if (name.contains(filterStr)) {
					filterDateList.add(school);
				}
			}
		}
		if (filterDateList.size() == 0) {
			setNoResultVisible(true);
		} else {
			setNoResultVisible(false);
		}
		Collections.sort(filterDateList, comparator);
		adapter.setItems(filterDateList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(ApiResponse response) {
		// A response can arrive after the fragment has left its activity, and the dialog and views
		// are not touched in that case.
		if (!isAdded()) {
			return;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (response instanceof SchoolListResponse) {
			SchoolListItem rdata = ((SchoolListResponse) response).getSchool();
			if (rdata != null && rdata.getSchool_list() != null) {
				// Replaces the list object; the adapter still points to the old one until setItems
				// below.
				schoolList = rdata.getSchool_list();
				sortSchoolList();
				adapter.setItems(schoolList);
				adapter.notifyDataSetChanged();
			}
			// The list shows again when schools arrived after a filter, such as the restored empty
			// search text, had found none.
			setNoResultVisible(schoolList.size() == 0);
		}
	}

	@Override
	public void onError3(int errorCode, String message) {
		if (!isAdded()) {
			return;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		ToastUtil.makeText(message).show();
	}

	@Override
	public void onHeaderClick(int clickId) {
		switch (clickId) {
		case 0:
			activity.onBackPressed();
			break;
		}
	}

	public class SchoolComparator implements Comparator<Object> {

		public int compare(Object o1, Object o2) {
			return compareSchools((SchoolItem) o1, (SchoolItem) o2);
		}

		// "#" entries are sorted after all letters
		public int compareSchools(SchoolItem c1, SchoolItem c2) {
			if (c2.getSort_letters().equals("#")) {
				return c1.getSort_letters().equals("#") ? 0 : -1;
			} else if (c1.getSort_letters().equals("#")) {
				return 1;
			} else {
				// Otherwise plain string order of the sort letters, so e.g. "A" comes before "B".
				return c1.getSort_letters().compareTo(c2.getSort_letters());
			}
		}
	}

	/**
	 * Swaps the list and side bar for the no-result panel; INVISIBLE keeps their layout space.
	 */
	private void setNoResultVisible(boolean noResult) {
		if (noResult) {
			noResultLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
			sideBar.setVisibility(View.INVISIBLE);
		} else {
			noResultLayout.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the items with a letter header above the first row of each letter group; the headers
	 * only come out right when items are sorted by sort letters.
	 */
	private class SchoolListAdapter extends BaseAdapter implements SectionIndexer {

		private LayoutInflater inflater;
		private List<SchoolItem> items;

		public SchoolListAdapter(Context context, List<SchoolItem> list) {
			inflater = LayoutInflater.from(context);
			items = list;
		}

		public List<SchoolItem> getItems() {
			return items;
		}

		public void setItems(List<SchoolItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ListItemHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.parent_item_choose_school, null);
				holder = new ListItemHolder();
				holder.letterView = (TextView) view.findViewById(R.id.teacher_register_choose_school_list_letter);
				holder.letterLayout = (LinearLayout) view.findViewById(R.id.teacher_register_choose_school_list_item_letter_lp);
				holder.nameView = (TextView) view.findViewById(R.id.teacher_register_choose_school_list_item_tx);

				view.setTag(holder);
			} else {
				holder = (ListItemHolder) view.getTag();
			}

			// A row shows the header only if it is the first row with its letter; e.g. the letters
			// A, A, B give headers at rows 0 and 2.
			int section = getSectionForPosition(position);
			int pos = getPositionForSection(section);

			if (position == pos) {
				holder.letterView.setVisibility(View.VISIBLE);
				holder.letterLayout.setVisibility(View.VISIBLE);
				holder.letterView.setText("" + items.get(position).getSort_letters().toUpperCase().charAt(0));
			} else {
				holder.letterView.setVisibility(View.GONE);
				holder.letterLayout.setVisibility(View.GONE);
			}

			holder.nameView.setText(items.get(position).getSchool_name());

			return view;
		}

		@Override
		public Object[] getSections() {
			// No section objects are given; sections are addressed only by char code.
			return null;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// Scans from the top and returns the first index whose uppercased first letter equals
			// the code. It returns -1 when nothing matches, or as soon as it meets an entry with
			// empty sort letters.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = items.get(i).getSort_letters();
				if (sortStr.length() == 0) {
					return -1;
				}
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == sectionIndex) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// The section is the char code of the uppercased first sort letter, or -1 when the
			// sort letters are empty.
			if (StringUtils.isEmpty(items.get(position).getSort_letters())) {
				return -1;
			}
			return items.get(position).getSort_letters().toUpperCase().charAt(0);
		}
	}

	/**
	 * Kept in each row's tag so that recycled rows skip findViewById.
	 */
	private class ListItemHolder {
		public TextView nameView;
		public TextView letterView;
		public LinearLayout letterLayout;
	}
}
