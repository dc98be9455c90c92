/*
 * Shows a list of book categories, where each row holds the category's publisher name and a nested
 * grid of that category's books, each with a cover, a name and a purchase-status badge. For every
 * bind, the outer getView builds a new BookGridAdapter over the category's book_list. Taps on a
 * book cover go through the nested adapter to the one OnBookClickListener held by the outer
 * adapter. That listener is read at tap time, so one set after binding is still used.
 * setCategories swaps the list by reference and does not call notifyDataSetChanged.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.ParentBookCategoryInfo;
import com.sybelio.jzt.bean.ParentBookItemInfo;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.FixGridView;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setCategories runs. getCount has no null guard, so
	 * setCategories must be given a non-null list.
	 */
	private List<ParentBookCategoryInfo> categories = new ArrayList<ParentBookCategoryInfo>();

	private OnBookClickListener listener;

	private int selectedIndex = 0;

	public final static int ITEM_TYPE = 1;

	public CategoryAdapter(Context context) {
		super();
		this.context = context;
	}
	

	@Override
	public int getCount() {
		return categories.size();
	}

	/**
	 * 根据索引获取分类信息
	 */
	public ParentBookCategoryInfo getCategory(int position) {
		// Any out-of-range position, negatives included, returns null instead of throwing. getView
		// relies on this to skip binding.
		if (0 <= position && position < getCount()) {
			return categories.get(position);
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is stored as the tag, so a recycled row reuses its looked-up title and grid
		// views instead of searching again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.book_category_list_item, null, false);
			CategoryViewHolder holdder = new CategoryViewHolder();
			holdder.bookGridView = (FixGridView) convertView
					.findViewById(R.id.parent_book_list);
			holdder.titleView = (TextView) convertView
					.findViewById(R.id.parent_book_category_text);
			convertView.setTag(holdder);
		}
		CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
		final ParentBookCategoryInfo category = getCategory(position);
		if (category != null) {
			
			holder.titleView.setText(category.publisher_name);
			
			// A fresh grid adapter on each bind means a recycled row that showed another category
			// has that category's books replaced, not mixed in.
			BookGridAdapter adapter = new BookGridAdapter(context, category.book_list);
			holder.bookGridView.setAdapter(adapter);
			

		}
		return convertView;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public List<ParentBookCategoryInfo> getCategories() {
		return categories;
	}

	private class BookGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int selectedIndex = -1;
		private List<ParentBookItemInfo> books;
		private  Context context;

		public BookGridAdapter(Context context, List<ParentBookItemInfo> books) {
			inflater = LayoutInflater.from(context);
			this.books = books;
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		@Override
		public int getCount() {
			// A category whose book_list is null shows an empty grid instead of failing.
			return books != null ? books.size() : 0;
		}

		public ParentBookItemInfo getBook(int position) {
			if (0 <= position && position < getCount()) {
				return books.get(position);
			}
			return null;
		}

		@Override
		public Object getItem(int position) {
			return getBook(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BookViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.book_gird_item, null);
				holder = new BookViewHolder();
				holder.icon = (AutoDownloadImgView) convertView
						.findViewById(R.id.book_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.subject_name);
				holder.statusView = (TextView) convertView
						.findViewById(R.id.book_pay_statue);
				convertView.setTag(holder);
			} else {
				holder = (BookViewHolder) convertView.getTag();
			}

			// The same bounds rule as getBook, so getBook never returns null inside this block.
			if (0 <= position && position < getCount()) {
				final ParentBookItemInfo book = getBook(position);
				// With no cover URL, the themed drawable for the book's colour is shown directly.
				// Otherwise the same drawable is the placeholder while the cover downloads.
				if (StringUtils.isEmpty(book.getCover_url())) {
					holder.icon.setImageResource(CommonUtils
							.getThemeDrawableRes(book.getColor()));
				} else {
					holder.icon.setImageWithPlaceholder(book.getCover_url(),
							CommonUtils.getThemeDrawableRes(book.getColor()));
				}
				holder.nameView.setText(book.getBook_name());
				// Set on every bind so a recycled cell's tap reports the book it now shows. The
				// final local is captured by the click handler.
				holder.icon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (listener != null) {
							listener.onBookClick(book);
						}
					}
				});
				// Only the three listed status values produce a badge. Any other value, including
				// null, leaves statusContent empty, and the badge is hidden below.
				String statusContent = "";
				int drawableRes = -1;
				String status = book.getStatus();
				if (StringUtils.isEqual(status, "not_purchased")) {
					statusContent = "未购买";
					drawableRes = R.drawable.parent_point_read_pay_no;
				} else if (StringUtils.isEqual(status, "free")) {
					statusContent = "免费";
					drawableRes = R.drawable.parent_point_read_pay_free;
				} else if (StringUtils.isEqual(status, "purchased")) {
					statusContent = "已购买";
					drawableRes = R.drawable.parent_point_read_pay_success;
				}
				// Both branches set visibility, because a recycled cell may still carry the badge
				// state of a previously shown book.
				if (!StringUtils.isEmpty(statusContent)) {
					holder.statusView.setVisibility(View.VISIBLE);
					holder.statusView.setText(statusContent);
					holder.statusView.setBackgroundResource(drawableRes);
				} else {
					holder.statusView.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		class BookViewHolder {
			AutoDownloadImgView icon;
			TextView nameView;
			TextView statusView;
		}

	}

	private class CategoryViewHolder {
		public TextView titleView;
		public FixGridView bookGridView;
	}

	public OnBookClickListener getListener() {
		return listener;
	}

	public void setListener(OnBookClickListener listener) {
		this.listener = listener;
	}

	public void setCategories(List<ParentBookCategoryInfo> categories) {
		this.categories = categories;
	}

	/**
	 * Callback for a tap on a book cover. It receives the element from the category's book_list.
	 */
	public interface OnBookClickListener {

		public void onBookClick(ParentBookItemInfo book);

	}

}
