package com.sybelio.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.jzt.activity.GuideActivity;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.WelcomeActivity;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.kotlin.manager.ParentLoginRequestManager;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.stub.speech.SpeechEvalServer;
import com.sybelio.jzt.kotlin.activity.login.ParentLoginChooseActivityKT;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric: the stand-in servers on loopback, MyApplication from the manifest, then
 * WelcomeActivity and the screens the app itself opens from there. Each shown screen is printed with its visible
 * texts and drawn to target/start-N-Name.png.
 * <p>
 * The whole run (first run, a later run logged out, a login with the stand-in's account, a run logged in):
 * mvn -o -q test -Dtest=AppStartRun -Djzt.start=true (output in
 * target/surefire-reports/com.sybelio.jzt.AppStartRun-output.txt). Without -Djzt.start only the short test runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    private static int shot = 0;

    @BeforeClass
    public static void startServers() throws Exception {
        // The backend stand-in, when it is in the tree: it starts on a free loopback port and the app's
        // ServerConfig reads its address from the system property before MyApplication is created.
        System.setProperty("jzt.server.url", BackendServer.start());
        // the speech-evaluation stand-in (TCP and HTTP), also the app's own voice engine's scorer
        int[] speech = SpeechEvalServer.start();
        System.setProperty("speech.eval.address", "127.0.0.1:" + speech[0]);
        System.setProperty("speech.eval.http", "127.0.0.1:" + speech[1]);
        System.setProperty("sybelio.voice.scoreUrl", "http://127.0.0.1:" + speech[1] + "/eval/voice");
    }

    /**
     * The first run: the welcome screen opens the guide, whose last page leads to the login choice.
     * With -Djzt.start=true the whole start runs instead.
     */
    @Test
    public void firstRunGoesFromWelcomeThroughGuideToLogin() throws Exception {
        if (Boolean.getBoolean("jzt.start")) {
            runStart();
            return;
        }
        grantStartPermissions();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        Activity guide = follow(welcome);
        assertNotNull(guide);
        assertEquals(GuideActivity.class, guide.getClass());
        Activity login = leaveGuide(guide);
        assertEquals(ParentLoginChooseActivityKT.class, login.getClass());
    }

    /** The whole start, printed and drawn. */
    private void runStart() throws Exception {
        grantStartPermissions();

        System.out.println("== first run");
        Activity welcome = show(Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get());
        Activity guide = show(follow(welcome));
        show(leaveGuide(guide));

        System.out.println("== second run, logged out");
        welcome = show(Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get());
        Activity login = show(follow(welcome));

        System.out.println("== login with the stand-in's account (as the code login screen sends it)");
        ParentLoginRequestManager.Companion.getInstance(login).requestLoginInfo(login,
                System.getProperty("jzt.start.phone", "13800000001"), System.getProperty("jzt.start.code", "123456"),
                MobileLoginParameter.LOGIN_TYPE_SECOND, null, null);
        show(follow(login));

        System.out.println("== third run, logged in");
        welcome = show(Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get());
        show(follow(welcome));
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        return intent;
    }

    /** The permissions WelcomeActivity asks for, as a person allows them in the system dialog. */
    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the app's timers and background work run until the activity starts another one; starts that one. */
    private static Activity follow(Activity from) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return start(next);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Swipes the guide to its last page and taps its button. */
    private static Activity leaveGuide(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.guid_login_btn).performClick();
        return follow(guide);
    }

    private static Activity show(Activity activity) throws Exception {
        assertNotNull(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen: " + activity.getClass().getName() + " texts: " + texts);

        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  drawn to " + out.getPath());
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
