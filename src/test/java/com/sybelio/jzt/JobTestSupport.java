package com.sybelio.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookIdApiParameter;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.pointread.activity.ParentPointReadBookFunDetailListActivity;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntUnaryOperator;

/**
 * What the job tests share. A test class that extends it has the stand-in backend started (and the app's server
 * setting pointed at it) before its tests and stopped after them. The static helpers wait for the app's background
 * work, build the screens the app starts, find and tap shown views, read the latest toast, log the stored parent in
 * and walk the point_read link to a book's function.
 */
public class JobTestSupport {
    /** How long a wait lasts at most: long enough for a slow single CPU. */
    private static final long DEADLINE_MILLIS = 30000;

    /** A condition to wait for. A wait ends at its first true answer, so a check may take what it finds (a started page). */
    public interface Check {
        boolean done() throws Exception;
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        ServerConfig.switchServer(1);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper's due work until the check holds; its clock stands still (endless animations stay put). */
    public static void waitFor(Check check) throws Exception {
        waitUntil(check, false);
    }

    /** Runs the main looper until the check holds, its clock following real time (for screens that post delayed work). */
    public static void waitForWithClock(Check check) throws Exception {
        waitUntil(check, true);
    }

    private static void waitUntil(Check check, boolean clockFollowsRealTime) throws Exception {
        long end = System.currentTimeMillis() + DEADLINE_MILLIS;
        boolean done = check.done();
        while (!done && System.currentTimeMillis() < end) {
            if (clockFollowsRealTime) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(20);
            done = check.done();
        }
        assertTrue("timed out; latest toast: " + latestToastText(), done);
    }

    /** Animations off, as in the device's developer settings: the login choice pans its picture without end. */
    public static void animationsOff() {
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /** Builds the page the screen started last, which must be of this type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to start a page of this type and builds it (pages started on the way, e.g. pop-ups, are passed over). */
    public static <T extends Activity> T awaitStarted(final Activity from, final Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Lays the screen out again at phone size, so list rows for newly arrived data exist. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Fails unless each view is shown, has a width and a height, lies on the 1080x1920 screen (lay the screen out first)
     * and overlaps none of the others: what a person sees of them stands apart.
     */
    public static void assertApart(View... views) {
        android.graphics.Rect[] at = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            assertNotNull("view " + i + " not found", views[i]);
            int[] xy = new int[2];
            views[i].getLocationInWindow(xy);
            at[i] = new android.graphics.Rect(xy[0], xy[1], xy[0] + views[i].getWidth(), xy[1] + views[i].getHeight());
            assertTrue(describe(views[i]) + " not shown with a size on the screen: " + at[i], views[i].isShown()
                    && !at[i].isEmpty() && at[i].left >= 0 && at[i].top >= 0 && at[i].right <= 1080 && at[i].bottom <= 1920);
            for (int j = 0; j < i; j++) {
                assertTrue(describe(views[j]) + " " + at[j] + " and " + describe(views[i]) + " " + at[i] + " overlap",
                        !android.graphics.Rect.intersects(at[i], at[j]));
            }
        }
    }

    private static String describe(View view) {
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
    }

    /** The shown view whose text is this, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View waitForText(final View root, final String text) throws Exception {
        try {
            waitFor(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + shownTexts(root, new StringBuilder()));
        }
        return withText(root, text);
    }

    private static StringBuilder shownTexts(View root, StringBuilder texts) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shownTexts(((ViewGroup) root).getChildAt(i), texts);
            }
        }
        return texts;
    }

    public static View shownView(final Activity activity, final int id) throws Exception {
        waitFor(() -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
        return activity.findViewById(id);
    }

    public static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** A tap on the view: the list row holding it, else the nearest view that listens for clicks. */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /**
     * A finger on a shown word: the page left to stand still (a scroll still running would take the touch as a drag)
     * and laid out at phone size, then a touch down and up at the word's middle, dispatched through its window, so it
     * reaches what takes taps there (the control that the word lies over).
     */
    public static void touch(View word) {
        assertNotNull("the word is not shown", word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = word.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(describe(word) + " not shown with a size", word.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the latest toast shows (the app's toasts carry their own text view). */
    public static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = toast.getView() == null ? null : firstText(toast.getView());
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Sends the request as the screens do and waits for its successful answer. */
    private static ApiResponse request(com.sybelio.network.request.ParamBuilder parameter) throws Exception {
        ServerConfig.switchServer(1);
        final ApiResponse[] answer = new ApiResponse[1];
        RequestDispatcher.dispatch(parameter, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer[0] = apiResponse;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs the stored parent in at the backend (phone 13800000001, SMS code 123456) and returns its info, storing nothing. */
    public static MyInfoItem requestLogin() throws Exception {
        return requestLogin("13800000001", "123456");
    }

    /** Logs the parent of this phone in at the backend with its SMS code and returns its info, storing nothing. */
    public static MyInfoItem requestLogin(String mobile, String code) throws Exception {
        return ((MyInfoResponse) request(new MobileLoginParameter(mobile, code, MobileLoginParameter.LOGIN_TYPE_SECOND)))
                .getMyInfoItem();
    }

    /** Logs the stored parent in and stores it as the app does after a login. */
    public static MyInfoItem login() throws Exception {
        return loginAs("13800000001", "123456");
    }

    /** Logs this stored parent in (the other one: 13800000002, 654321) and stores it as the app does after a login. */
    public static MyInfoItem loginAs(String mobile, String code) throws Exception {
        MyInfoItem info = requestLogin(mobile, code);
        MyApplication.getInstance().saveConfig(mobile, "", String.valueOf(info.getUser_id()), info.getSession_key());
        return info;
    }

    /** Taps the "tap for more" footer of the list under this view (the screen laid out until it shows). */
    public static void tapLoadMore(final Activity activity, View list) throws Exception {
        final View more = list.findViewById(R.id.custom_footer_load_more_more);
        waitFor(() -> {
            layout(activity);
            return more.isShown();
        });
        ((View) more.getParent()).performClick();
    }

    /**
     * Puts the book on the logged-in parent's shelf (as the app's add-book request does), follows the point_read link to
     * the shelf, opens the book's function list (waiting for its functions) and taps the function at this position.
     */
    public static <T extends Activity> T openShelfBookFunction(String bookId, final int functionCount, int position,
            Class<T> type) throws Exception {
        ParentPointReadBookFunDetailListActivity functions = openShelfBook(bookId, functionCount);
        GridView grid = (GridView) functions.findViewById(R.id.parent_book_fun_list);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return awaitStarted(functions, type);
    }

    /**
     * Puts the book on the logged-in parent's shelf, follows the point_read link to the shelf and opens the book's
     * function list, waiting for its functions.
     */
    public static ParentPointReadBookFunDetailListActivity openShelfBook(String bookId, final int functionCount) throws Exception {
        request(new BookIdApiParameter(bookId));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a17parent://platform.open.api/parent_main?type=nativePage&val=point_read"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitForWithClock(() -> UserInfoManager.getInstance().hasStudents());
        final ParentPointReadShelfActivity shelf = next(main, ParentPointReadShelfActivity.class);
        final GridView books = (GridView) shelf.findViewById(R.id.parent_point_book_shelf);
        waitForWithClock(() -> {
            layout(shelf);
            return books.getAdapter().getCount() > 0 && books.getChildCount() > 0;
        });
        books.performItemClick(books.getChildAt(0), 0, 0);
        final ParentPointReadBookFunDetailListActivity functions = next(shelf, ParentPointReadBookFunDetailListActivity.class);
        final GridView grid = (GridView) functions.findViewById(R.id.parent_book_fun_list);
        waitForWithClock(() -> {
            layout(functions);
            return grid.getAdapter().getCount() == functionCount && grid.getChildCount() == functionCount;
        });
        return functions;
    }

    /** A voice: a 440 Hz tone's t-th sample at 16 kHz. */
    public static int tone(int t) {
        return (int) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
    }

    /**
     * A microphone at 16 kHz giving sampleAt(t) for its t-th 16-bit sample (as shorts or little-endian bytes), counted
     * in heard across reads; a read takes as long as its samples last.
     */
    public static ShadowAudioRecord.AudioRecordSource pacedMicrophone(final AtomicInteger heard, final IntUnaryOperator sampleAt) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = (short) sampleAt.applyAsInt(heard.getAndIncrement());
                }
                pace(size);
                return size;
            }

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    int v = sampleAt.applyAsInt(heard.getAndIncrement());
                    buffer[offset + i] = (byte) v;
                    buffer[offset + i + 1] = (byte) (v >> 8);
                }
                pace(size / 2);
                return size;
            }

            private void pace(int samples) {
                try {
                    Thread.sleep(samples / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }
}
