/*
 * Drives the point-read bookshelf: it loads the user's books and entry urls from
 * PointReadHomeModel, pushes them to a PointReadListener, and routes book and entry taps to other
 * screens. loadBookList chooses between a sync of locally stored books and a plain remote refresh,
 * keyed by a per-user preference flag. Both paths copy the same model values into fields that
 * openFunction reads later. The constructor registers for EventCenter event 1100, which triggers a
 * refetch, and unregisterListener drops that registration.
 */
package com.sybelio.jzt.pointread.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.activity.ParentPointReadChoosePublishingListActivity;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.home.PointReadHomeModel;
import com.sybelio.jzt.pointread.home.PointReadHomeModelImpl;
import com.sybelio.jzt.pointread.home.PointReadLoadCallback;
import com.sybelio.jzt.pointread.callback.PointReadListener;
import com.sybelio.jzt.recite.activity.ParentReciteLocalVoiceListActivity;
import com.sybelio.jzt.share.ShareHelper;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.utils.PreferenceUtils;

import java.util.List;

public class ParentPointReadBookListPresenter implements EventListener {

    /**
     * Used to start activities and map error text; the timer entry in openFunction casts it to
     * Activity.
     */
    private Context context;
    private PointReadListener view;
    private PointReadHomeModel dataSource;
    private List<ParentPointReadBook> bookList;
    public String bookId;
    private String chosenBookId = "";
    /**
     * Read once at construction; the sync flag's preference key ends with it, so the flag belongs
     * to the user logged in at that moment.
     */
    private String userId;

    public static final String TAG_TIMER = "point_timer";
    public static final String TAG_REPORT = "point_report";
    public static final String TAG_RECORD = "point_record";
    public static final String TAG_RANKING = "point_ranking";
    public String timerUrl = "";
    public String reportUrl = "";
    public String rankingUrl = "";
    /**
     * Set only by event 1100 and never reset here, so every load after the first such event skips
     * the banner.
     */
    public boolean bookListChanged = false;


    public ParentPointReadBookListPresenter(Context context, PointReadListener view) {
        this.context = context;
        this.view = view;
        dataSource = new PointReadHomeModelImpl();
        userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        EventCenter.register(1100, this);
    }

    public void loadBookList() {
        // Example: flag false and three local books → syncBooks; flag true, or no local books →
        // fetchRemoteBooks. The flag turns true only after a sync succeeds, so an empty local list
        // never sets it.
        if (!PreferenceUtils.getBoolean("shared_preferences_set", "share_preferences_point_request_syn_book_" + userId, false)) {
            dataSource.loadLocalBooks();
            bookList = dataSource.getBooks();
            if (bookList != null && bookList.size() > 0) {
                syncBooks();
                return;
            }
        }
        fetchRemoteBooks();
    }

    private void fetchRemoteBooks() {
        dataSource.refreshBooks(new PointReadLoadCallback() {
            @Override
            public void onStart() {
                view.onErrorShown(CustomErrorInfoView.ViewState.LOADING, "");
            }

            @Override
            public void onSuccess() {
                bookList = dataSource.getBooks();
                // These getters fill bookId and the three entry urls; reportUrl and rankingUrl are
                // what the report and ranking entries later open.
                bookId = dataSource.getSubjectId();
                chosenBookId = dataSource.getTitle();
                timerUrl = dataSource.getGradeId();
                reportUrl = dataSource.getVersionId();
                rankingUrl = dataSource.getSemesterId();
                view.onMessage(bookId);
                view.onEntryChosen(timerUrl, reportUrl, rankingUrl);
                // The banner is refreshed only on loads made before any 1100 event.
                if (!bookListChanged) {
                    view.onBannerLoaded(dataSource.getBanner());
                }
                view.onBooksLoaded(bookList);
                view.onErrorShown(CustomErrorInfoView.ViewState.SUCCESS, "");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                String tips = ErrorMessageHelper.getErrorMessage(context, errorCode, errorMessage);
                view.onErrorShown(CustomErrorInfoView.ViewState.ERROR, tips);
            }
        });
    }

    private void syncBooks() {
        dataSource.loadBooks(new PointReadLoadCallback() {
            @Override
            public void onStart() {
                view.onErrorShown(CustomErrorInfoView.ViewState.LOADING, "");
            }

            @Override
            public void onSuccess() {
                bookList = dataSource.getBooks();
                bookId = dataSource.getSubjectId();
                chosenBookId = dataSource.getTitle();
                timerUrl = dataSource.getGradeId();
                reportUrl = dataSource.getVersionId();
                rankingUrl = dataSource.getSemesterId();
                // Same values as fetchRemoteBooks, but here success is shown before the list and
                // onMessage comes last.
                view.onEntryChosen(timerUrl, reportUrl, rankingUrl);
                if (!bookListChanged) {
                    view.onBannerLoaded(dataSource.getBanner());
                }
                view.onErrorShown(CustomErrorInfoView.ViewState.SUCCESS, "");
                view.onBooksLoaded(bookList);
                view.onMessage(bookId);
                // Written only on success, so later loadBookList calls go straight to the remote
                // refresh.
                PreferenceUtils.putBoolean("shared_preferences_set", "share_preferences_point_request_syn_book_" + userId, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The model's message is shown as given, without the ErrorMessageHelper mapping
                // fetchRemoteBooks uses.
                view.onErrorShown(CustomErrorInfoView.ViewState.ERROR, errorMessage);
            }
        });
    }

    public void onBookClicked(ParentPointReadBook book) {
        // A null book is ignored; a book with isAddIcon set opens the publisher chooser instead of
        // a book.
        if (book != null) {
            if (book.isAddIcon) {
                Intent intent = new Intent(context, ParentPointReadChoosePublishingListActivity.class);
                context.startActivity(intent);
                StatsTracker.logEvent("m_kwFidGWy", "o_kyoh84ru");
            } else {
                StatsTracker.logEventSlots("m_kwFidGWy", "o_3oC9ILvR", new String[]{book.getBook_id(), book.getStatus()});
                ParentPageRouter.openBookFunDetailList(context, book.getBook_id(), book.getBook_cname(), book.getSdk(), book.getSdk_book_id());
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        switch (event.id) {
            case 1100:
                // Only a non-null String payload triggers the refetch; its value is not read.
                if (event.data != null && event.data instanceof String) {
                    bookListChanged = true;
                    fetchRemoteBooks();
                }
                break;
            default:
                break;
        }
    }

    public void unregisterListener() {
        EventCenter.unregister(1100, this);
    }

    public void openFunction(String tag) {
        // tag must be non-null since equals is called on it; a tag matching none of the four
        // constants does nothing.
        if (tag.equals(TAG_RECORD)) {
            Intent intent = new Intent(context, ParentReciteLocalVoiceListActivity.class);
            context.startActivity(intent);
        } else if (tag.equals(TAG_REPORT)) {
            ParentPageRouter.openWebViewByUrl(context, reportUrl);
        } else if (tag.equals(TAG_TIMER)) {
            ShareHelper.startRemindSettings((Activity) context, 3);
        } else if (tag.equals(TAG_RANKING)) {
            ParentPageRouter.openWebViewByUrl(context, rankingUrl);
        }
    }
}
