/*
 * Holds the point-read home screen's book list, banner, title and four id strings. These are
 * filled from the local shelf DAO or by one of two network requests through RequestDispatcher.
 * loadBooks sends the ids of the books held when it is called, so calling loadLocalBooks first
 * makes that request cover the local shelf; refreshBooks sends no ids. Both requests overwrite the
 * shared fields before notifying the callback. addBook inserts or promotes a book and re-sorts the
 * list by purchase status.
 */
package com.sybelio.jzt.pointread.home;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookIdsApiParameter;
import com.sybelio.jzt.api.EmptyApiParameter2;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.pointread.dao.ShelfBookDao;
import com.sybelio.jzt.pointread.data.ParentPointReadBookListResponse;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class PointReadHomeModelImpl implements PointReadHomeModel {

    /**
     * Shared by every load method and addBook; refreshBooks assigns whatever list the response
     * holds, null included.
     */
    private List<ParentPointReadBook> books = new ArrayList<>();
    private ParentBannerInfo banner;
    private String title="";
    /**
     * Starts null, unlike the three ids below, which start empty, so getSubjectId returns null
     * until a load assigns it.
     */
    public String subjectId ;
    public  String gradeId="";
    public  String versionId="";
    public  String semesterId="";

    @Override
    public ParentBannerInfo getBanner() {
        return banner;
    }

    @Override
    public void loadBooks(final PointReadLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onStart();
        }
        // Built from the current list before dispatch, so the request carries the ids held at call
        // time.
        JSONArray ids = buildBookIdArray();
        RequestDispatcher.dispatch(new BookIdsApiParameter(ids), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // A null response, or one of another type, ends without calling either callback
                // method.
                if (response != null) {
                    if (response instanceof ParentPointReadBookListResponse) {
                        List<ParentPointReadBook> books = ((ParentPointReadBookListResponse) response).getBooks();
                        // A null list leaves every field untouched, yet onSuccess below still
                        // fires.
                        if (books != null) {
                            PointReadHomeModelImpl.this.books = books;
                            banner = ((ParentPointReadBookListResponse) response).getBannerInfo();
                            title = ((ParentPointReadBookListResponse) response).getPurchaseText();
                            subjectId = ((ParentPointReadBookListResponse) response).feedBackUrl;
                            gradeId = ((ParentPointReadBookListResponse) response).myRecordUrl;
                            versionId = ((ParentPointReadBookListResponse) response).piclistenReportUrl;
                            semesterId = ((ParentPointReadBookListResponse) response).rangeUrl;
                        }
                        if (loadCallback != null) {
                            loadCallback.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorMsg) {
                if (loadCallback != null) {
                    loadCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadLocalBooks() {
        books = ShelfBookDao.getInstance(1).getAllBooks();
    }

    @Override
    public void refreshBooks(final PointReadLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onStart();
        }
        EmptyApiParameter2 apiParameter = new EmptyApiParameter2();
        RequestDispatcher.dispatch(apiParameter, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response instanceof ParentPointReadBookListResponse) {
                    // Unlike loadBooks, the list is taken even when null, and every field is
                    // overwritten.
                    books = ((ParentPointReadBookListResponse) response).getBooks();
                    banner = ((ParentPointReadBookListResponse) response).getBannerInfo();
                    title = ((ParentPointReadBookListResponse) response).getPurchaseText();
                    subjectId = ((ParentPointReadBookListResponse) response).feedBackUrl;
                    gradeId = ((ParentPointReadBookListResponse) response).myRecordUrl;
                    versionId = ((ParentPointReadBookListResponse) response).piclistenReportUrl;
                    semesterId = ((ParentPointReadBookListResponse) response).rangeUrl;
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorMsg) {
                if (loadCallback != null) {
                    loadCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public List<ParentPointReadBook> getBooks() {
        // Returns the field itself, so callers see addBook's later sorts but not a list swapped in
        // by a later load.
        return books;
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getGradeId() {
        return gradeId;
    }

    @Override
    public String getSemesterId() {
        return semesterId;
    }

    @Override
    public String getVersionId() {
        return versionId;
    }

    private JSONArray buildBookIdArray() {
        JSONArray array = new JSONArray();
        // A null or empty list yields an empty array; books A and B yield an array of A's id then
        // B's id.
        if (books != null && books.size() > 0) {
            for (ParentPointReadBook book : books) {
                array.put(book.getBook_id());
            }
        }
        return array;
    }

    @Override
    public void addBook(ParentPointReadBook StudentBook) {
        // With no list, the book is not added.
        if (books == null) return;
        boolean find = false;
        // The added book temporarily gets -1 so it sorts first within its status group
        for (ParentPointReadBook book : books) {
            // Matching is by book id, so adding a book already in the list promotes that entry
            // instead of appending a second copy.
            if (StringUtils.isEqual(book.getBook_id(), StudentBook.getBook_id())) {
                book.insertLevle = -1;
                // Points StudentBook at the list's own instance, so the reset after sorting
                // reaches the element that is actually in the list.
                StudentBook = book;
                find = true;
                break;
            }
        }
        if (!find) {
            StudentBook.insertLevle = -1;
            books.add(StudentBook);
        }
        // Collections.sort is stable, so books with equal rank and insertLevle keep their current
        // relative order.
        Collections.sort(books, bookOrder);
        // Reset once sorted, so a book added later with -1 sorts ahead of this one.
        StudentBook.insertLevle = 0;
    }

    private Comparator<ParentPointReadBook> bookOrder = new Comparator<ParentPointReadBook>() {
        @Override
        public int compare(ParentPointReadBook left, ParentPointReadBook right) {
            int leftrank = getStatusRank(left.getStatus());
            int rightrank = getStatusRank(right.getStatus());
            // Example: a free book (rank 1) against a purchased one (rank 0) gives 1 - 0 = 1, so
            // the purchased book sorts first. Two free books fall back to insertLevle, where -1 -
            // 0 places the added one ahead.
            if (leftrank - rightrank != 0) return leftrank - rightrank;
            return left.insertLevle - right.insertLevle;
        }
    };

    /**
     * Gives each status its sort rank: purchased 0, free 1, not_purchased 2.
     */
    private int getStatusRank(String status) {
        if (StringUtils.isEqual(status, "not_purchased")) {
            return 2;
        } else if (StringUtils.isEqual(status, "free")) {
            return 1;
        } else if (StringUtils.isEqual(status, "purchased")) {
            return 0;
        }
        // Any other status ranks -1 and so sorts before purchased books.
        return -1;
    }

}
