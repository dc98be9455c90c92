/*
 * Shows the user's point-read bookshelf as cover tiles and lets them remove books. Each
 * ParentPointReadBook is drawn through a cached ShelfViewHolder, and a book flagged isAddIcon
 * becomes a placeholder add tile with no name or delete button. In edit mode each real book shows
 * a delete button that opens a confirmation dialog. Confirming sends a request built from the book
 * id through RequestDispatcher. On success the book is removed from the backing list, the view
 * refreshes, FlippedBookManager is told for one sdk kind, and the BookRemovedListener is notified.
 */
package com.sybelio.jzt.pointread.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookDetailApiParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentPointReadShelfAdapter extends BaseAdapter {

    /**
     * The same list deleteBook removes from, so it must be mutable, and a list shared with the
     * caller loses the deleted book too.
     */
    private List<ParentPointReadBook> books = new ArrayList<ParentPointReadBook>();

    /**
     * Read on every getView call; toggling it takes effect on the next redraw.
     */
    private boolean editMode;
    private Context context;
    private BookRemovedListener deleteListener;

    public ParentPointReadShelfAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return getBookAt(position);
    }

    public ParentPointReadBook getBookAt(int position) {
        return position < 0 || position >= getCount() ? null : books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
    	View v;
        if (convertView != null) {
        	v = convertView;
        } else {
            LayoutInflater mInflater = LayoutInflater.from(context);
            v = mInflater.inflate(R.layout.parent_point_read_shelf_item, null, false);

            // The holder is built only on first inflation and kept as the view's tag; recycled
            // views reuse it, so every view this adapter returns carries the tag.
            ShelfViewHolder viewHolder = new ShelfViewHolder();
            viewHolder.cover = (AutoDownloadImgView) v.findViewById(R.id.book_icon);
            viewHolder.subjectName = (TextView) v.findViewById(R.id.subject_name);
            viewHolder.payStatus = (TextView) v.findViewById(R.id.book_pay_statue);
            viewHolder.bookName = (TextView) v.findViewById(R.id.parent_book_name);
            viewHolder.deleteButton = (ImageView) v.findViewById(R.id.parent_book_del);

            v.setTag(viewHolder);
        }
        ShelfViewHolder viewHolder = (ShelfViewHolder) v.getTag();
        final ParentPointReadBook book = getBookAt(position);
        if (book != null) {
            // Add tile: cover shows the add placeholder, name and delete are hidden, and in edit
            // mode the cover is hidden as well, so the tile keeps its space but shows nothing.
            if(book.isAddIcon) {
                viewHolder.cover.setVisibility(View.VISIBLE);
                viewHolder.cover.setImageWithPlaceholder("",
                        R.drawable.parent_book_shelf_default_add_icon);
                viewHolder.bookName.setVisibility(View.INVISIBLE);
                viewHolder.deleteButton.setVisibility(View.INVISIBLE);
                if (editMode) {
                    viewHolder.cover.setVisibility(View.INVISIBLE);
                }
            } else {
                String url = book.getCover_url();
                viewHolder.cover.setImageWithPlaceholder(url, R.drawable.parent_book_shelf_default_icon);
                viewHolder.subjectName.setVisibility(View.GONE);

                viewHolder.bookName.setVisibility(View.VISIBLE);
                viewHolder.bookName.setText(book.getBook_cname());

                book.getStatus();
                String subtitleText = ""; //子标题文案
                if (!StringUtils.isEmpty(subtitleText)) {
                    viewHolder.payStatus.setVisibility(View.VISIBLE);
                    viewHolder.payStatus.setText(subtitleText);
                    viewHolder.payStatus.setVisibility(View.GONE);
                } else {
                    viewHolder.payStatus.setVisibility(View.GONE);
                }

                // Because views are recycled, both branches set the button's visibility and
                // listener explicitly; clearing the listener outside edit mode stops a reused row
                // from deleting the book it showed earlier.
                if (editMode) {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                    // The listener captures this row's final book, so each rebinding installs a
                    // listener for the book now shown.
                    viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        	StatsTracker.logEventSlots("m_kwFidGWy", "o_4U0tPPTl", new String[]{book.getBook_id()});
                            confirmDelete(book);
                        }
                    });
                } else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                    viewHolder.deleteButton.setOnClickListener(null);
                }
            }
        }
        return v;
    }

    private class ShelfViewHolder{
        public AutoDownloadImgView cover;
        public TextView payStatus;
        public TextView bookName;
        public TextView subjectName;
        public ImageView deleteButton;
    }

    public void setBooks(List<ParentPointReadBook> books) {
        this.books = books;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDeleteListener(BookRemovedListener listener) {
        this.deleteListener = listener;
    }


    /**
     * Asks "确认要删除该本教材么？" (are you sure you want to delete this textbook?) with buttons 确认
     * (confirm) and 取消 (cancel); confirm deletes and logs an event, cancel only logs.
     */
    private void confirmDelete(final ParentPointReadBook book) {
        DialogFactory.showConfirmDialog(context, "", "确认要删除该本教材么？",
                new com.sybelio.library.dialog.DialogFactory.Callback() {
					@Override
					public void onAction() {
                       deleteBook(book);
                       StatsTracker.logEvent("m_kwFidGWy", "o_jkS3NvFc");
					}
                    
				},
                new com.sybelio.library.dialog.DialogFactory.Callback() {
                	
					@Override
					public void onAction() {
					    StatsTracker.logEvent("m_kwFidGWy", "o_Hzjlos07");
					}
                    
				}, false, "确认","取消").show();
    }

    private void deleteBook(final ParentPointReadBook book) {
        // The cast requires the adapter's context to be an Activity; any other context throws a
        // ClassCastException here.
        final Dialog dialog = DialogFactory.createLoadingDialog((Activity) context, "正在删除教材,请稍等...");
        dialog.show();

        BookDetailApiParameter parameter = new BookDetailApiParameter(book.getBook_id());
        RequestDispatcher.dispatch(parameter, new ApiListener() {
            @Override
            public void onError3(int errorCode, String error) {
                // When the hosting activity is finishing the callback returns at once, leaving its
                // dialog and toast untouched; otherwise the server's error text is shown, or
                // "删除失败。" (delete failed) when it is empty.
                if(context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                dialog.dismiss();
                ToastUtil.makeToast(StringUtils.isEmpty(error) ? "删除失败。" : error).show();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                if(context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // Removal happens before the refresh: with 5 books, deleting the third leaves 4,
                // and the books after it move up one position.
                books.remove(book);
                notifyDataSetChanged();

                // Books whose sdk field equals "waiyan" are also passed, by their sdk book id, to
                // FlippedBookManager.deleteBook.
                if (StringUtils.isEqual(book.getSdk(), "waiyan")) {
                	FlippedBookManager.getInstance(context).deleteBook(book.getSdk_book_id());
                }

                // Optional; called after the list update, so the listener sees the reduced count.
                if (deleteListener != null) {
                	deleteListener.onBookRemoved();
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Called once for each book whose delete request succeeded.
     */
    public interface BookRemovedListener {
    	public void onBookRemoved();
    }
}
