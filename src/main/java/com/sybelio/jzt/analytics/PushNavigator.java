package com.sybelio.jzt.analytics;

import android.content.Context;
import android.content.Intent;

import com.sybelio.jzt.activity.booklisten.ParentListenBookListActivity;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.recite.activity.ParentReciteLessonInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the screen of a textbook app from the news pages: "book_listen" the listening book,
 * "text_read" the reading lessons, "point_read" the point-reading shelf. The data names the book
 * ({"type", "book_id"}); the listener hears the start and the outcome.
 */
public class PushNavigator {

    public interface NavigationListener {
        void onRequestStart();

        void onRequestSuccess();

        void onRequestFailure();
    }

    public static void navigate(Context context, String appType, String data, NavigationListener listener) {
        if (listener != null) {
            listener.onRequestStart();
        }
        String bookId = "";
        try {
            bookId = new JSONObject(data).optString("book_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean opened = true;
        if ("book_listen".equals(appType)) {
            Intent intent = new Intent(context, ParentListenBookListActivity.class);
            intent.putExtra("key_subject_name", "ENGLISH");
            intent.putExtra("key_book_id", bookId);
            context.startActivity(intent);
        } else if ("text_read".equals(appType)) {
            Intent intent = new Intent(context, ParentReciteLessonInfoActivity.class);
            intent.putExtra("key_subject_name", "CHINESE");
            intent.putExtra("key_book_id", bookId);
            context.startActivity(intent);
        } else if ("point_read".equals(appType)) {
            ParentPageRouter.openPointReadShelf(context);
        } else {
            opened = false;
        }
        if (listener != null) {
            if (opened) {
                listener.onRequestSuccess();
            } else {
                listener.onRequestFailure();
            }
        }
    }
}
