/*
 * Shows a downloaded textbook page by page in a ViewPager and switches among read-aloud,
 * translation, word and language-notes modes. onCreate only shows a loading dialog and requests
 * system data. When onUseModuleString delivers the module map, afterUseModule, initView and
 * initDate decrypt and parse the book and unit XML and build the pages. Mode and speech settings
 * live in public static fields that onCreate resets, and SDK replies arrive through onMessage and
 * listener callbacks that raise purchase, login, download or update dialogs. activityFinish is the
 * usual exit path; it saves the last page and speech settings before finish.
 */
package com.galveren.ienglish.book.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.sdk.FlippedJxbRecordTime;
import com.galveren.flippedjxb.sdk.Help.FlippedConstans;
import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.BookInfoState;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.adapter.BookContentAdapter;
import com.galveren.ienglish.book.bean.bookinfo.BookInfo;
import com.galveren.ienglish.book.bean.bookinfo.ModuleEntity;
import com.galveren.ienglish.book.config.SpeechReadConfig;
import com.galveren.ienglish.book.listener.UpdateListener;
import com.galveren.ienglish.book.pop.TopPopWindow;
import com.galveren.ienglish.book.type.SpeechReadMode;
import com.galveren.ienglish.book.utils.XmlParser;
import com.galveren.ienglish.book.utils.XmlUnits;
import com.galveren.ienglish.book.view.HackyViewPager;
import com.galveren.ienglish.book.view.MoveRelative;
import com.galveren.ienglish.book.view.MusicRelaitive;
import com.galveren.ienglish.book.view.SpeechChooseRelative;
import com.galveren.ienglish.book.view.SpeechRelative;
import com.galveren.ienglish.book.view.YuanWenRelaitive;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several SDK and view listener interfaces, so the SDK service, the speech bar, the
 * context menu and the ViewPager all call back into this one activity and share its fields for
 * page, mode and dialog state.
 */
public class BookContentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnClickListener, PhoneAuthListener,
        PhoneBingListener, SystemListener, UpdateListener, SpeechRelative.SpeechReadConfigListener, OnMenuItemClickListener {

    /**
     * Current reading mode for the screen. onCreate resets it to CONCATEREADE, and the bottom-bar
     * clicks switch it among CONCATEREADE, TRANSLATE, WORD and LANGUAGE before asking the current
     * page fragment to redraw.
     */
    public static BookInfoState state;
    public static boolean isShowSun;
    /**
     * Whether the SDK reported this book as authorised. onCreate resets it to false, only the 8006
     * reply in onMessage sets it, and it is checked before whole-book download and updates.
     */
    public static boolean isAuth;
    /**
     * Audio list parsed from the optional bookExt file. It stays the empty list created in
     * onCreate when that file is empty or fails to parse.
     */
    public static List<String> musicPlay;
    /**
     * Speech settings restored from the cache key "speech" in onCreate and written back under the
     * same key in closeInfoBeforFinish. The mode and single flag are forced back to defaults on
     * every start.
     */
    public static SpeechReadConfig speechReadConfig;
    /**
     * Book-opening type taken from the launching intent, defaulting to FULL, and passed on with
     * purchase broadcasts.
     */
    public static String type;
    public static final int BOOK = 0;
    public static final int MODULE = 1;

    //播放音频资源
    private MusicRelaitive recordMusic;
    // 顶部
    private RelativeLayout headTopRelative;
    // ViewPager
    private HackyViewPager viewPager;
    // adapter
    private BookContentAdapter adpter;
    // 底部
    private LinearLayout ll_page;
    private LinearLayout ll_page0;
    private TextView tv_page;
    private EditText et_page;
    private Button btn_true;
    private Button btn_false;
    // UI标记
    private int position; // 当前viewpager的位置
    // SDK
    private boolean isFinish = false;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    /**
     * Folder of the downloaded book, built in afterUseModule. It ends with a separator, so hashed
     * file names can be appended directly.
     */
    private String filePath;
    /**
     * Display name of the unit last passed to downloadModule. downloadBookOrModule uses it as the
     * download dialog's module name and title.
     */
    private String moduleName;
    // 监听器
    // Module监听
    private ModuleListener moduleListener;
    /**
     * Weak handle on this activity, given to the module listener in onResume and onPause, so
     * holding it does not by itself keep the activity alive.
     */
    private WeakReference<Activity> weakReference;
    // 数据
    private BookInfo bookInfo;
    private List<ModuleEntity> moduleEntity_list;
    // 弹出窗口
    private TopPopWindow top;
    /**
     * Support fragment manager, set in initContentMenu. initDate needs it for the adapter and the
     * more-button needs it to show the menu, so initView must run first.
     */
    private FragmentManager fm;
    // 功能入口
    private ImageView speech_img, fy_img, ch_img, yyzs_img;
    private TextView speech_text, fy_text, ch_text, yyzs_text;
    private Button update_bn;
    private RelativeLayout bookContentRelative;

    /**
     * Paths of the encrypted book and unit XML files, derived from filePath in afterUseModule and
     * read in initDate.
     */
    private String bookInfoPath;
    private String unitsPath;
    private String guide_sun;

    // 复读模式
    private SpeechChooseRelative speechChooseRelative;
    private SpeechRelative speechRelaitive;
    private ACache mAcache;

    // 阅读悬浮
    private MoveRelative moveRelative;

    private LoadingDialog loadingDialog;

    /**
     * Book ID from the launching intent. Its text without the last two characters names the
     * download folder and the catalogue, so it must have at least two characters.
     */
    private String bookID;

    /**
     * Extra from the launching intent, handed back unchanged to the SDK in the finish, login,
     * logout and purchase calls.
     */
    private Serializable ser;
    // 是否需要提示
    private boolean isNeedTips = true;
    private Thread thread;
    // 所有模块支持列表
    private Map<String, String> userModuleMap = new HashMap<String, String>();

    private ContextMenuDialogFragment mMenuDialogFragment;
    private List<MenuObject> menuObjectList;
    /**
     * Set true once the user starts dragging the pager, and cleared when the code itself turns
     * pages for read-aloud or repeat, so onPageScrolled stops playback only on user-driven
     * scrolls.
     */
    private boolean isUserScorll ;

    /**
     * Resets the static state, registers for system messages and asks the SDK for system data. The
     * pager is not built here, so adpter stays null until onUseModuleString runs afterUseModule.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_bookcontent);
        Intent intent = this.getIntent();
        bookID = intent.getStringExtra("bookID");
        ser = intent.getSerializableExtra("ser");
        type = intent.getStringExtra("type");
        // An intent without a type opens the book as FULL.
        if(TextUtils.isEmpty(type)){
            type= FlippedConstans.OPENBOOK_TYPE.FULL.toString();
        }
        mAcache = ACache.get(BookContentActivity.this);
        // The two literals differ, so this test is false and the screen always starts in
        // CONCATEREADE (read-aloud) state.
        if ("normal".equals("henan")) {
            state = BookInfoState.NONE;
        } else {
            state = BookInfoState.CONCATEREADE;
        }
        isShowSun = false;
        isAuth = false;
        musicPlay = new ArrayList<String>();
        loadingDialog = new LoadingDialog(BookContentActivity.this);
        // Stays up until onUseModuleString dismisses it, covering the wait for the SDK's system
        // data.
        loadingDialog.show();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
        // Registered here, and unregistered in closeInfoBeforFinish or in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        isFinish = false;
        // A null result gets a fresh config with delay 0 and read time 1; otherwise the cached
        // values are kept.
        speechReadConfig = (SpeechReadConfig) mAcache.getAsObject("speech");
        if (speechReadConfig == null) {
            speechReadConfig = new SpeechReadConfig();
            speechReadConfig.setSpeechReadDelay(0);
            speechReadConfig.setSpeechReadTime(1);
        }
        // Whatever was cached, each start leaves repeat mode off (UNNORMAL) and single-sentence
        // off, so saved values such as delay carry over but no repeat session resumes.
        speechReadConfig.setMode(SpeechReadMode.UNNORMAL.value());
        speechReadConfig.setSingle(false);
        // Passes this activity as the listener. The loading dialog shown above is closed in
        // onUseModuleString, which receives the module map and continues the setup.
        SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookID, this);
        // 记录开始时间
        FlippedJxbRecordTime.onResume();
        // The module listener for this book is looked up by bookID and may be null; onResume and
        // onPause check for that before use.
        weakReference = new WeakReference<Activity>(this);
        // 模块监听
        moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookID);

    }

    /**
     * Reports reading time, tells the SDK the screen closed and stops audio. The receiver is
     * unregistered here only when closeInfoBeforFinish has not already done so and set it to null.
     */
    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        intent.setAction("com.galveren.flippedjxb.SPEND_TIME");
        // FlippedJxbRecordTime.onPause returns the span started by the onResume call in onCreate,
        // and it is sent with the book ID as a local SPEND_TIME broadcast.
        intent.putExtra("spendTime", FlippedJxbRecordTime.onPause());
        intent.putExtra("bookID", bookID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 记录退出
        SDKClient.getService(FlippedjxbApi.class).sendActivityFinish(this, bookID, ser);
        // 停止播放
        MediaPlayerHelp.stop();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
        // Set after super.onDestroy. activityFinish and the receiver check it, so no dialog or
        // second finish starts once the activity is destroyed.
        isFinish = true;

    }

    /**
     * Runs once the module map is known. It builds the hashed paths and the views, restores the
     * last read page, loads the optional extra audio, and finally parses the book in initDate.
     */
    private void afterUseModule() {
        // Each path part goes through secureHash32: save root, then hashed "bookDown", then the
        // hashed base ID (bookID minus its last two characters), each followed by File.separator.
        filePath = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown")
                + File.separator + SDKClient.getService(FlippedjxbApi.class).secureHash32(bookID.substring(0, bookID.length() - 2)) + File.separator;
        bookInfoPath = filePath + SDKClient.getService(FlippedjxbApi.class).secureHash32("book.xml");
        unitsPath = filePath + SDKClient.getService(FlippedjxbApi.class).secureHash32("units.xml");
        // initView must come before initDate, because it finds viewPager and sets fm through
        // initContentMenu, and both are used to build the adapter.
        initView();
        // Last read pager index, as saved by updateEndReadNum in closeInfoBeforFinish; initDate
        // passes it to setCurrentItem.
        position =SDKClient.getService(FlippedjxbApi.class).getEndReadNum(this, bookID);
        // bookExt is optional. An empty read skips it, and any decrypt or parse error is
        // swallowed, leaving musicPlay as the empty list set in onCreate.
        String DirBookExt = FileUtil.readFile(filePath + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookExt.xml"));
        if (!TextUtils.isEmpty(DirBookExt)) {
            try {
                musicPlay = XmlParser.getBookExtXml(SDKClient.getService(FlippedjxbApi.class).decryptText(DirBookExt));
            } catch (Exception e) {

            }
        }
        initDate();
    }

    /**
     * Decrypts and parses book.xml into bookInfo and units.xml into the unit list, then builds the
     * adapter. It can run again from the redownload dialog's success callback, which replaces the
     * adapter.
     */
    private void initDate() {
        // Any read, decrypt or parse failure lands in the catch. The catch treats the files as
        // damaged and offers to download the whole book again instead of building pages.
        try {
            bookInfo = XmlParser.getBookXml(SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil.readFile(bookInfoPath)));
            moduleEntity_list = XmlParser.getUnitXml(SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil.readFile(unitsPath)));
        } catch (Exception e) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // Any dialog already on screen is dismissed first. This dismiss-then-replace step
            // comes before every new alertDialog in the class, so the field holds the one visible
            // dialog.
            alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("文件破损，可能是第三方软件误删造成，需要重新下载。确定重新下载本书吗？").setCancelable(false)
                    .setPositiveButton("重新下载", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadDialog downloadDialog = new DownloadDialog(BookContentActivity.this, R.style.dialog);
                            downloadDialog.setBookID(bookID);
                            downloadDialog.setDialogTitle("书本");
                            downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
                                @Override
                                public void onSuccess() {
                                    // After a successful redownload, the parse is retried from the
                                    // top.
                                    initDate();
                                }
                            });
                            downloadDialog.show();
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling passes true, which skips the download warning inside
                            // activityFinish.
                            activityFinish(true);
                        }
                    });
            alertDialog.show();
            return;
        }

        // The adapter gets the unit list, the book info and the module map from onUseModuleString;
        // bookID is passed twice, as the constructor asks.
        adpter = new BookContentAdapter(fm, moduleEntity_list, bookInfo, bookID, bookID,userModuleMap);
        viewPager.setAdapter(adpter);// 设定适配器
        // Restores the saved page before the change listener is attached, so this jump does not
        // call onPageSelected. initPageOfRightTop fills the page label instead.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(this);
        initPageOfRightTop();
    }

    private FrameLayout frameLayout;

    /**
     * Looks up the views and wires the click targets. It also shows the first-run guide and builds
     * the context menu and the floating translation panel, which later code uses without null
     * checks.
     */
    private void initView() {
        frameLayout = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
        viewPager = (HackyViewPager) findViewById(R.id.id_viewpager);
        ll_page = (LinearLayout) findViewById(R.id.ll_tiaozhuan_1);
        ll_page0 = (LinearLayout) findViewById(R.id.ll_tiaozhuan_0);
        tv_page = (TextView) findViewById(R.id.tv_page);
        et_page = (EditText) findViewById(R.id.et_page);
        btn_true = (Button) findViewById(R.id.btn_true);
        btn_false = (Button) findViewById(R.id.btn_false);
        update_bn = (Button) findViewById(R.id.update_bn);
        recordMusic = (MusicRelaitive) findViewById(R.id.listen_music);
        headTopRelative = (RelativeLayout) findViewById(R.id.head_top);
        speechRelaitive = (SpeechRelative) findViewById(R.id.speech_read);
        speechChooseRelative = (SpeechChooseRelative) findViewById(R.id.speech_choose);
        // Closing the repeat chooser leaves repeat mode: it resets the speech bar, sets the mode
        // to UNNORMAL and unlocks paging that repeat may have locked.
        speechChooseRelative.setListener(new SpeechChooseRelative.OnClosedListener() {

            @Override
            public void onClose() {
                speechChooseRelative.setVisibility(View.GONE);
                speechRelaitive.speechInvalidate();
                speechReadConfig.setMode(SpeechReadMode.UNNORMAL.value());
                FlippedjxbUtils.showToast(BookContentActivity.this, "复读模式已关闭", 0);
                viewPager.setScrollble(true);

            }
        });
        findViewById(R.id.debug_logo).setVisibility(View.GONE);
        findViewById(R.id.debug_version).setVisibility(View.GONE);
        findViewById(R.id.fy_layout).setOnClickListener(this);
        findViewById(R.id.ch_layout).setOnClickListener(this);
        findViewById(R.id.speech_layout).setOnClickListener(this);
        LinearLayout yyzs_ll = (LinearLayout) findViewById(R.id.yyzs_layout);
        yyzs_ll.setOnClickListener(this);
        speechRelaitive.setListener(this);
        speechRelaitive.setUpdateListener(this);
        findViewById(R.id.fyyl_img).setOnClickListener(this);
        findViewById(R.id.back_shelf).setOnClickListener(this);
        findViewById(R.id.activity_bookcontent_more).setOnClickListener(this);
        update_bn.setOnClickListener(this);
        speech_img = (ImageView) findViewById(R.id.speech_img);
        fy_img = (ImageView) findViewById(R.id.fy_img);
        ch_img = (ImageView) findViewById(R.id.ch_img);
        yyzs_img = (ImageView) findViewById(R.id.yyzs_img);
        speech_text = (TextView) findViewById(R.id.speech_text);
        fy_text = (TextView) findViewById(R.id.fy_text);
        ch_text = (TextView) findViewById(R.id.ch_text);
        yyzs_text = (TextView) findViewById(R.id.yyzs_text);
        // Read-aloud is the selected entry at start, matching the CONCATEREADE state set in
        // onCreate.
        speech_img.setSelected(true);
        speech_text.setSelected(true);
        headTopRelative.setVisibility(View.INVISIBLE);
        // IDs containing "1l" or "3l" hide the language-notes entry; the check is a plain
        // substring test.
        if (bookID.contains("1l") || bookID.contains("3l")) {
            yyzs_ll.setVisibility(View.GONE);
        }
        guide_sun = mAcache.getAsString("guide_sun");
        String guide_first = mAcache.getAsString("guide_first");
        // The guide overlay keeps appearing until showGuideFirst stores "guide_first" after its
        // second tap.
        if (guide_first == null) {
            showGuideFirst();
        }
        yuanWenRelaitive = (YuanWenRelaitive) findViewById(R.id.activity_ienglish_bookcontent_yuanwen);
        bookContentRelative = (RelativeLayout) findViewById(R.id.pic_ll);
        initContentMenu();

        // Floating panel for translated text during read-aloud. It is added in code to the page
        // container and stays hidden until SpeechControl receives a TRANSLATE event with text.
        moveRelative = new MoveRelative(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        moveRelative.setLayoutParams(params);
        bookContentRelative.addView(moveRelative);
        moveRelative.setVisibility(View.INVISIBLE);
        // 河南特殊处理

        if ("normal".equals("henan")) {
            // As in onCreate, this comparison of two different literals is false, so these views
            // stay as laid out.
            findViewById(R.id.ll_content).setVisibility(View.GONE);
            speechRelaitive.setVisibility(View.GONE);
            headTopRelative.setVisibility(View.VISIBLE);
        }
        
    }
    /**
     * Sets fm and creates the context menu fragment once. The more-button shows it later, and its
     * item clicks return to onMenuItemClick.
     */
    private void initContentMenu() {
        fm = getSupportFragmentManager();

        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.ienglish_tool_bar_height));
        menuObjectList=getMenuObjects();
        menuParams.setMenuObjects(menuObjectList);
        menuParams.setClosableOutside(false);


        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);

    }
    /**
     * Builds the close, download, questions and about items in that order. The download item is
     * skipped only when the literal comparison holds, which it does not, so the list has four
     * items and onMenuItemClick uses its four-item positions.
     */
    private List<MenuObject> getMenuObjects(){
        List<MenuObject>menuObjects=new ArrayList<MenuObject>();
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.ienglish_icn_close);
        close.setBgColor(Color.parseColor("#30324b"));
        close.setTextColor(R.color.ienglish_black);


        MenuObject downloadBook = new MenuObject("整书下载");
        downloadBook.setResource(R.drawable.ienglish_download);
        downloadBook.setBgColor(Color.parseColor("#30324b"));
        downloadBook.setTextColor(R.color.ienglish_black);

        MenuObject question = new MenuObject("常见问题");
        question.setResource(R.drawable.ienglish_activity_bookcontent_question);
        question.setBgColor(Color.parseColor("#30324b"));
        question.setTextColor(R.color.ienglish_black);

        MenuObject about_us = new MenuObject("关于数字教材");
        about_us.setResource(R.drawable.ienglish_activity_bookcontent_about_us);
        about_us.setBgColor(Color.parseColor("#30324b"));
        about_us.setTextColor(R.color.ienglish_black);
        menuObjects.add(close);
        if(!"normal".equals("henan")) {
            menuObjects.add(downloadBook);
        }
        menuObjects.add(question);
        menuObjects.add(about_us);
        return menuObjects;
    }

    /**
     * 第一次使用app
     */
    private void showGuideFirst() {
        // Covers the whole content frame with a two-image guide; the view's tag tracks which image
        // is showing.
        final ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ienglish_img_navigate1);
        imageView.setTag("1");
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap (tag "1") swaps in the second image and retags the view "2". The
                // next tap removes the overlay and records "guide_first", so initView does not
                // show it again.
                if (v.getTag().equals("1")) {
                    ((ImageView) v).setImageResource(R.drawable.ienglish_img_navigate2);
                    v.setTag("2");
                } else {
                    frameLayout.removeView(v);
                    mAcache.put("guide_first", "hasShow");
                }
            }
        });
        frameLayout.addView(imageView);
    }

    /**
     * ViewPager滑动
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Stops playback and hides the translation panel only when all of these hold: the user is
        // dragging, the screen is in read-aloud state, a speech mode other than REPEAT, WILLREPEAT
        // or UNNORMAL is active, and the audio panel is hidden. Automatic page turns during
        // read-aloud therefore keep playing.
        if (isUserScorll &&state == BookInfoState.CONCATEREADE&&speechReadConfig.getMode()
                !=SpeechReadMode.REPEAT.value()&&speechReadConfig.getMode()
                !=SpeechReadMode.WILLREPEAT.value()&&speechReadConfig.getMode()
                !=SpeechReadMode.UNNORMAL.value()&&recordMusic.getVisibility() != View.VISIBLE) {
            MediaPlayerHelp.stop();
            speechRelaitive.speechInvalidate();
            moveRelative.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 页面改变时调用
     */
    @Override
    public void onPageSelected(int page) {
        // A new page closes the page-number editor and refreshes the label from the new position.
        ll_page0.setVisibility(View.VISIBLE);
        ll_page.setVisibility(View.GONE);
        position = page;
        showPage();
    }

    /**
     * Refreshes the current fragment on every scroll-state change. adpter exists here because the
     * listener is attached only in initDate. The parameter named state hides the static reading
     * mode.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        adpter.getCurrentFragment().onRefresh();
        // Value 1 is ViewPager.SCROLL_STATE_DRAGGING, which marks the scroll as user-driven for
        // onPageScrolled.
        if(state==1){
            isUserScorll=true;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the repeat chooser, then acts by view ID. Any ID not listed,
        // such as the back-to-shelf button, falls to the else branch and exits.
        int id = v.getId();
        speechChooseRelative.setVisibility(View.GONE);
        if (id == R.id.speech_layout) {
                // Re-entering read-aloud acts only when another mode is active. It closes the
                // audio panel, shows the speech bar and redraws the current page.
                if (state != BookInfoState.CONCATEREADE) {
                    if (recordMusic.getVisibility() == View.VISIBLE) {
                        recordMusic.setVisibility(View.GONE);
                        recordMusic.dismiss();
                    }
                    speechRelaitive.setVisibility(View.VISIBLE);
                    speechRelaitive.speechInvalidate();
                    headTopRelative.setVisibility(View.INVISIBLE);
                    clickStyle();
                    speech_img.setSelected(true);
                    speech_text.setSelected(true);
                    state = BookInfoState.CONCATEREADE;
                    adpter.getCurrentFragment().updateUi();
                }

        } else if (id == R.id.fy_layout) {
            headTopRelative.setVisibility(View.VISIBLE);
            speechRelaitive.setVisibility(View.GONE);
            clickStyle();
            // Playback stops only when the audio panel is hidden, so audio the user opened keeps
            // playing across mode switches. The word and language-notes entries follow the same
            // rule.
            if (recordMusic.getVisibility() != View.VISIBLE) {
                MediaPlayerHelp.stop();
            }
            state = BookInfoState.TRANSLATE;
            fy_img.setSelected(true);
            fy_text.setSelected(true);
            adpter.getCurrentFragment().updateUi();
            moveRelative.setVisibility(View.INVISIBLE);
        } else if (id == R.id.ch_layout) {
            headTopRelative.setVisibility(View.VISIBLE);
            speechRelaitive.setVisibility(View.GONE);
            clickStyle();
            if (recordMusic.getVisibility() != View.VISIBLE) {
                MediaPlayerHelp.stop();
            }
            state = BookInfoState.WORD;
            ch_img.setSelected(true);
            ch_text.setSelected(true);
            adpter.getCurrentFragment().updateUi();
            moveRelative.setVisibility(View.INVISIBLE);
        } else if (id == R.id.yyzs_layout) {
            headTopRelative.setVisibility(View.VISIBLE);
            speechRelaitive.setVisibility(View.GONE);
            clickStyle();
            if (recordMusic.getVisibility() != View.VISIBLE) {
                MediaPlayerHelp.stop();
            }
            state = BookInfoState.LANGUAGE;
            yyzs_img.setSelected(true);
            yyzs_text.setSelected(true);
            adpter.getCurrentFragment().updateUi();
            moveRelative.setVisibility(View.INVISIBLE);
        } else if (id == R.id.fyyl_img) {
            contentForFlipped();

        } else if (id == R.id.update_bn) {
            updateModuleInfo("检测到该单元有最新数据包,是否更新?");
        } else if (id == R.id.activity_bookcontent_more) {
            // Shows the menu only if it is not already attached under its tag and the tap is not a
            // rapid second click, which avoids a duplicate fragment.
            if (fm.findFragmentByTag(ContextMenuDialogFragment.TAG) == null&&!FlippedjxbUtils.isFastDoubleClick()) {
                mMenuDialogFragment.show(fm,ContextMenuDialogFragment.TAG);
            }
        } else {//ivBack
            activityFinish(false);
        }
    }

    /**
     * adpter is null until afterUseModule runs, so the page refresh is guarded. The module
     * listener is then told the activity is in front (false).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(adpter!=null&&adpter.getCurrentFragment()!=null){
            adpter.getCurrentFragment().onRefresh();
        }
        if (moduleListener != null) {
            moduleListener.onActivity(weakReference, false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (moduleListener != null) {
            // Same listener call with true when the activity leaves the foreground.
            moduleListener.onActivity(weakReference, true);
        }
    }
    
    /**
     * Catalogue lists, rebuilt each time contentForFlipped opens. pageList is indexed like
     * mainList and holds page numbers as strings.
     */
    private ArrayList<String> mainList;// 大标题
    private ArrayList<String> pageList;// 当对应大标题的大第几页
    private ArrayList<String> hasUnitsList;// 已有的单元
    private TopPopWindow.MyListAdapter myListAdapter;
    /**
     * Last picked catalogue row, kept so the next catalogue opens with the same row highlighted.
     */
    private int selectedPosition = 0;

    /**
     * Opens the catalogue popup. It dismisses any old popup, reads three lists for the base ID
     * from the save path with modes 1, 2 and 3, and moves the pager when a row is picked.
     */
    private void contentForFlipped() {
        if (top != null) {
            top.dismiss();
        }
        mainList = XmlUnits.getMainList(1, bookID.substring(0, bookID.length() - 2), SDKClient.getService(FlippedjxbApi.class).getSavePath2());
        pageList = XmlUnits.getMainList(2, bookID.substring(0, bookID.length() - 2), SDKClient.getService(FlippedjxbApi.class).getSavePath2());
        hasUnitsList = XmlUnits.getMainList(3, bookID.substring(0, bookID.length() - 2), SDKClient.getService(FlippedjxbApi.class).getSavePath2());

        top = new TopPopWindow(this, R.layout.ienglish_picsearch_catalog, R.id.pic_ll, mainList, selectedPosition, "目录", hasUnitsList);
        top.showTop();
        myListAdapter = top.getAdapter();
        myListAdapter.setSelectedPosition(selectedPosition);
        top.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewPager.setScrollble(true);
                // Picking a row during read-aloud cancels it, unless the player state is 1, and
                // shows a toast saying continuous reading was cancelled.
                if (state == BookInfoState.CONCATEREADE && MediaPlayerHelp.getState() != 1) {
                    speechRelaitive.speechInvalidate();
                    MediaPlayerHelp.stop();
                    FlippedjxbUtils.showToast(BookContentActivity.this, "已取消连读模式", 0);
                }
                myListAdapter.notifyDataSetChanged();
                myListAdapter.setSelectedPosition(position);
                top.dismiss();
                selectedPosition = position;
                // Catalogue page numbers exclude cover pages, so the pager index adds
                // getCoverPageTotal. For example, page 3 in a book with 2 cover pages opens index
                // 5.
                viewPager.setCurrentItem(Integer.parseInt(pageList.get(position)) + bookInfo.getCoverPageTotal());
            }
        });
    }

    /**
     * 更新所需要的模块信息
     */
    private void updateModuleInfo(String string) {
        // Unauthorised users go through checkAuth, and its 8006 reply decides whether to prompt
        // for purchase. Authorised users get a dialog that opens the module download screen with
        // action downloadByUpdate.
        if (isAuth) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg(string).setCancelable(false)
                    .setPositiveButton("立即下载", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BookContentActivity.this, DownloadByModuleActivity.class);
                            intent.putExtra("title", "整书更新");
                            intent.putExtra("bookID", bookID);
                            intent.putExtra("action", "downloadByUpdate");
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else {// 需要验证权限
            checkAuth();
        }
    }

    /**
     * 关闭音乐播放
     */
    private void closeSpeechMediaPlay() {
        // Returns to the non-reading state: unlocks paging, hides the translation and repeat
        // views, stops audio, and resets the mode and single flag. adpter is null before initDate
        // succeeds, hence the guard.
        viewPager.setScrollble(true);
        moveRelative.setVisibility(View.INVISIBLE);
        speechRelaitive.speechInvalidate();
        speechChooseRelative.setVisibility(View.INVISIBLE);
        MediaPlayerHelp.stop();
        speechReadConfig.setMode(SpeechReadMode.UNNORMAL.value());
        speechReadConfig.setSingle(false);
        if (adpter != null) {
            adpter.getCurrentFragment().updateUi();
        }
    }

    /**
     * activity结束时候调用
     *
     * @param event
     */
    private void activityFinish(boolean event) {
        // 判断是否有下载线程，如果有，则不让退出 true 不可退出 fales 可以退出
        boolean isDownload = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
        // isDownload holds the SDK's network-connected result. With event false, isNeedTips true
        // and a connection, a confirmation dialog appears. With event true and a connection,
        // downloads stop without asking. When not connected, the screen closes directly.
        if (isFinish == false) {
            if (isNeedTips && isDownload && !event) {// 是否需要提示
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！").setCancelable(false)
                        .setPositiveButton("继续退出", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).stopDownload(BookContentActivity.this);
                                closeInfoBeforFinish();
                            }
                        }).setNegativeButton("返回课本", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                alertDialog.show();
            } else if (isDownload) {
                SDKClient.getService(FlippedjxbApi.class).stopDownload(BookContentActivity.this);
                closeInfoBeforFinish();
            } else {
                closeInfoBeforFinish();
            }
        }
    }
    /**
     * Final step before finish: stores the current page for getEndReadNum, interrupts the helper
     * thread if one was set, unregisters the receiver and caches the speech settings.
     */
    private void closeInfoBeforFinish(){
        SDKClient.getService(FlippedjxbApi.class).updateEndReadNum(BookContentActivity.this, position, bookID);
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (receiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
                // Setting receiver to null makes onDestroy skip a second unregister, and the catch
                // keeps an unregister failure from blocking finish.
                receiver = null;
            } catch (Exception e) {
            }
        }
        mAcache.put("speech", speechReadConfig);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through activityFinish, which may show the download warning instead of
        // closing; other keys go to the default handling.
        boolean back = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish(false);

        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    /**
     * @方法名: clickStyle
     * @说明: 重置底部功能入口的选中状态
     * @返回: void
     */
    private void clickStyle() {
        // Clears the selection on all four entries and unlocks paging; callers then select the
        // entry they activate.
        speech_img.setSelected(false);
        speech_text.setSelected(false);
        fy_img.setSelected(false);
        fy_text.setSelected(false);
        ch_img.setSelected(false);
        ch_text.setSelected(false);
        yyzs_img.setSelected(false);
        yyzs_text.setSelected(false);
        viewPager.setScrollble(true);
    }

    /**
     * Cover pages count as page 0, and later pages are numbered from 1 after the covers. With 2
     * covers, index 2 shows "0/" plus the shown-page total, and index 5 shows "3/".
     */
    private void showPage() {
        if (position <= bookInfo.getCoverPageTotal()) {
            tv_page.setText("0/" + bookInfo.getShowPagerToal());
            et_page.setText("0");
        } else {
            tv_page.setText(position - bookInfo.getCoverPageTotal() + "/" + bookInfo.getShowPagerToal());
            et_page.setText(position - bookInfo.getCoverPageTotal() + "");
        }
    }

    /**
     * Sets the initial label and wires the page-jump editor. initDate calls it after restoring the
     * saved page, because onPageSelected did not fire for that jump.
     */
    public void initPageOfRightTop() {
        // Uses a below-zero test instead of showPage's at-or-below test. At an index equal to the
        // cover count, both give 0.
        if (position - bookInfo.getCoverPageTotal() < 0) {
            tv_page.setText("0" + "/" + bookInfo.getShowPagerToal());
            et_page.setText("0");
        } else {
            tv_page.setText(position - bookInfo.getCoverPageTotal() + "/" + bookInfo.getShowPagerToal());
            et_page.setText(position - bookInfo.getCoverPageTotal() + "");
        }
        ll_page0.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_page0.setVisibility(View.GONE);
                ll_page.setVisibility(View.VISIBLE);
                // Tapping the label swaps in the editor, focuses it with the cursor at the end and
                // opens the soft keyboard.
                et_page.setFocusable(true);
                et_page.requestFocus();
                et_page.setSelection(et_page.getText().length());
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_page, 0);
            }
        });
        btn_true.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input and numbers above the shown-page total get a toast. Valid numbers
                // have the cover count added, so entering 0 lands on the index equal to the cover
                // count.
                if (et_page.getText().toString().trim().equals("")) {
                    FlippedjxbUtils.showToast(BookContentActivity.this, "请输入页数", 0);
                } else if (Integer.parseInt(et_page.getText().toString().trim()) > bookInfo.getShowPagerToal()) {
                    FlippedjxbUtils.showToast(BookContentActivity.this, "输入值不能大于总页数", 0);
                } else {
                    viewPager.setCurrentItem(Integer.parseInt(et_page.getText().toString().trim()) + bookInfo.getCoverPageTotal());
                    ll_page.setVisibility(View.GONE);
                    ll_page0.setVisibility(View.VISIBLE);
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_page.getWindowToken(), 0);
                }
            }
        });
        btn_false.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel keeps the trimmed text and closes the editor without moving the pager.
                et_page.setText(et_page.getText().toString().trim());
                ll_page.setVisibility(View.GONE);
                ll_page0.setVisibility(View.VISIBLE);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_page.getWindowToken(), 0);
            }
        });

        et_page.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action ID 2 is EditorInfo.IME_ACTION_GO. It runs the same checks and page jump
                // as the confirm button.
                if (actionId == 2) {
                    if (v.getText().toString().trim().equals("")) {
                        FlippedjxbUtils.showToast(BookContentActivity.this, "请输入页数", 0);
                    } else if (Integer.parseInt(v.getText().toString().trim()) > bookInfo.getShowPagerToal()) {
                        FlippedjxbUtils.showToast(BookContentActivity.this, "输入值不能大于总页数", 0);
                    } else {
                        viewPager.setCurrentItem(Integer.parseInt(v.getText().toString().trim()) + bookInfo.getCoverPageTotal());
                        ll_page.setVisibility(View.GONE);
                        ll_page0.setVisibility(View.VISIBLE);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_page.getWindowToken(), 0);
                    }
                }
                // Returning true consumes every editor action, including actions other than GO.
                return true;
            }
        });
    }

    @Override
    public void onClickMusic(boolean b, String musicPath) {
        // true plays musicPath in the audio panel; false closes the panel only if it is showing.
        if (b) {
            recordMusic.setVisibility(View.VISIBLE);
            recordMusic.setMusicpath(musicPath);
            recordMusic.play(this);
        } else {
            if (recordMusic.getVisibility() == View.VISIBLE) {
                recordMusic.setVisibility(View.GONE);
                recordMusic.dismiss();
            }
        }
    }

    private YuanWenRelaitive yuanWenRelaitive;

    @Override
    public void showYuanWen(String text) {
        // A null text hides the source-text panel. Otherwise the panel is sized from the content
        // area's current width and height before show.
        if (text != null) {
            yuanWenRelaitive.setText(text);
            yuanWenRelaitive.setListener(this);
            yuanWenRelaitive.setVisibility(View.VISIBLE);
            yuanWenRelaitive.setScreenHeight(bookContentRelative.getHeight());
            yuanWenRelaitive.setScreenWidth(bookContentRelative.getWidth());
            yuanWenRelaitive.show();
        } else {
            if (yuanWenRelaitive != null) {
                yuanWenRelaitive.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void downloadModule(final String moduleNamePrama, String moduleNamePrama2, final boolean isReloader) {
        // Stores the display name for downloadBookOrModule, then downloads the unit with
        // moduleNamePrama as its ID; isReloader true first asks for confirmation.
        this.moduleName = moduleNamePrama2;
        if (isReloader) {// 需要重新下载
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(BookContentActivity.this).builder()
                    .setMsg("未找到资源文件，可能是第三方软件误删造成，需要重新下载。确定重新下载该单元吗？").setCancelable(false)
                    .setPositiveButton("重新下载", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadBookOrModule(1, moduleNamePrama);
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else {
            downloadBookOrModule(1, moduleNamePrama);
        }
    }

    @Override
    public void onUseModuleString(HashMap<String, String> userModuleMap, String onUseModuleName) {
        // Completes the startup begun in onCreate. It closes the loading dialog; an empty map
        // shows a tip whose button exits, and a non-empty map replaces the field and builds the
        // book through afterUseModule.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (userModuleMap.isEmpty()) {
            showTips("缺少信息，请联网进入书本！");
        } else {
            this.userModuleMap = userModuleMap;
            afterUseModule();
        }
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // With four menu items, positions 1 to 3 are download, questions and about, and position 0
        // is the close item, which does nothing here. A shorter list shifts questions and about to
        // positions 1 and 2.
        if(menuObjectList.size()==4) {
            switch (position) {
                case 1:
                    if (isAuth) {// 已经授权
                        // Whole-book download needs authorisation. Otherwise checkAuth runs, and
                        // its reply in onMessage can lead to the purchase prompt.
                        downloadBookOrModule(0, bookID);
                    } else {// 需要验证权限
                        checkAuth();
                    }
                    break;
                case 2:
                    Intent intent = new Intent(BookContentActivity.this, WebViewActivity.class);
                    intent.putExtra("url", SDKClient.getService(FlippedjxbApi.class).getAppKey());
                    intent.putExtra("title", "常见问题");
                    startActivity(intent);
                    break;
                case 3:
                    Intent intent2 = new Intent(BookContentActivity.this, WebViewActivity.class);
                    intent2.putExtra("url", SDKClient.getService(FlippedjxbApi.class).getAppId());
                    intent2.putExtra("title", "关于外研版数字教材");
                    startActivity(intent2);
                    break;
            }
    }else{
        switch (position){
            case 1:
                Intent intent = new Intent(BookContentActivity.this, WebViewActivity.class);
                intent.putExtra("url", SDKClient.getService(FlippedjxbApi.class).getAppKey());
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(BookContentActivity.this, WebViewActivity.class);
                intent2.putExtra("url", SDKClient.getService(FlippedjxbApi.class).getAppId());
                intent2.putExtra("title", "关于外研版数字教材");
                startActivity(intent2);
                break;

        }
    }
    }

    @Override
    public void BuyBook() {
        needToBuy();
    }

    @Override
    public void downloadBook() {
        downloadBookOrModule(0, bookID);
    }

    @Override
    public void SpeechControl(SpeechReadMode mode, String path) {
        // Handles read-aloud events from the speech bar and the page fragments. It first hides the
        // audio panel, then switches on the event type, with path carrying event-specific text.
        if (recordMusic.getVisibility() ==View.VISIBLE) {
            recordMusic.setVisibility(View.GONE);
        }

        switch (mode) {
            case FLIPP:
                // The page turn is driven by code, so the flag is cleared to keep onPageScrolled
                // from stopping playback.
                isUserScorll=false;
                speechReadConfig.setRecover(false);
                // 自动翻页
                if (TextUtils.isEmpty(path)) {
                    // On the last pager index, read-aloud ends with a toast, and the break skips
                    // the delayed play below.
                    if (position == bookInfo.getViewPagerTotal() - 1) {
                        FlippedjxbUtils.showToast(this, "已到最后一页，连读模式已结束", 0);
                        closeSpeechMediaPlay();
                        break;
                    } else {
                        // ++position updates the field before the pager moves. In repeat mode, the
                        // next page starts from its beginning.
                        viewPager.setCurrentItem(++position);
                        // 复读模式
                        if (speechReadConfig.getMode() == SpeechReadMode.REPEAT.value()) {// 复读模式
                            speechReadConfig.setFromStart(true);
                        }

                    }
                } else {// 快速定位
                    // A non-empty path jumps to the config's start page after the covers. Path
                    // "false" resumes mid-page; any other text starts from the top.
                    int page = Integer.parseInt(speechReadConfig.getStartPage());
                    viewPager.setCurrentItem(bookInfo.getCoverPageTotal() + page);
                    if (path.equals("false")) {
                        speechReadConfig.setFromStart(false);
                    } else {
                        speechReadConfig.setFromStart(true);
                    }
                }
                // Waits one second after the page change before the current fragment starts
                // reading.
                viewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        adpter.getCurrentFragment().playSpeechRead();
                    }
                }, 1000);
                break;
            case TRANSLATE:
                // The panel shows only when the text is non-blank and translations are enabled.
                // The text is set and the speech bar notified in either case.
                if (!TextUtils.isEmpty(path.trim()) && speechReadConfig.isShowTranslate()) {
                    moveRelative.setVisibility(View.VISIBLE);
                } else {
                    moveRelative.setVisibility(View.INVISIBLE);
                }
                moveRelative.setTranlate(path);
                moveRelative.moveInvalidate();
                speechRelaitive.speechStartBySerialread();
                break;
            case ERROR:
            case DISMISS:
                // Errors and dismissals clear the panel text and end read-aloud, and path is shown
                // as a toast when it has text.
                moveRelative.setTranlate("");
                moveRelative.moveInvalidate();
                closeSpeechMediaPlay();
                if (!TextUtils.isEmpty(path))
                    FlippedjxbUtils.showToast(BookContentActivity.this, path, 0);
                break;
            case MEDIAPLAYSTATE:
                // Only the "Dismiss" state stops the speech bar's serial reading.
                if (path.equals("Dismiss")) {
                    speechRelaitive.speechStopBySerialread();
                }
                break;
            case TRANSLATEDIMSS:
                moveRelative.setVisibility(View.INVISIBLE);
                break;
            case REPEAT:
                // Any path other than "start" is prompt text for the chooser. "start" jumps to the
                // start page, sets REPEAT with player state 2, plays, and locks paging for the
                // repeat, as the toast says.
                if (!path.equals("start")) {
                    speechChooseRelative.setContentTv(path);
                } else {
                    isUserScorll=false;
                    viewPager.setCurrentItem(bookInfo.getCoverPageTotal() + Integer.parseInt(speechReadConfig.getStartPage()));
                    speechChooseRelative.setVisibility(View.GONE);
                    speechReadConfig.setFromStart(false);
                    speechReadConfig.setMode(SpeechReadMode.REPEAT.value());
                    MediaPlayerHelp.setState(2);
                    adpter.getCurrentFragment().playSpeechRead();
                    FlippedjxbUtils.showToast(BookContentActivity.this, "开始复读，复读时无法翻页", 0);
                    speechRelaitive.setReadPlayEnable(true);
                    viewPager.setScrollble(false);
                }
                break;
            case REPEATSWITCHSINGLE:
                speechRelaitive.speechRepeatByCancle();
                FlippedjxbUtils.showToast(BookContentActivity.this, "即将切换为单句模式", 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void checkAuth() {
        // Requires a current user with a non-empty third-party ID; otherwise it shows the login
        // prompt. It stops read-aloud, shows a cancelable spinner and sets isCheckAuth, so the
        // 8006 reply to loadBook is acted on.
        if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(BookContentActivity.this).getThirdID())) {
            progressDialog = new ProgressDialog(BookContentActivity.this, R.style.my_dialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.module_toast));
            progressDialog.setCancelable(true);
            progressDialog.show();
            closeSpeechMediaPlay();
            isCheckAuth = true;
            SDKClient.getService(FlippedjxbApi.class).loadBook(BookContentActivity.this, bookID, this);
        } else {
            useLogin();
        }
    }


    /**
     * Marks an auth check started by checkAuth. onMessage clears it, so a later 8006 reply without
     * a user request only updates isAuth.
     */
    private boolean isCheckAuth;

    @Override
    public void useLogin() {
        // Login prompt. Confirming sends the login broadcast with ser and exits without the
        // download warning.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
                .setPositiveButton("前往登陆", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(BookContentActivity.this, ser);
                        activityFinish(true);
                    }
                }).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    @Override
    public void needBuy(final String bookID) {
        // Picks the module label from the first of A, B, C, F, D found in the ID, tested in that
        // order; an ID with none of them leaves the label empty. The parameter hides the bookID
        // field and goes into the purchase broadcast.
        String moduleName = "";
        if (bookID.contains("A")) {
            moduleName = "点读";
        } else if (bookID.contains("B")) {
            moduleName = "听磁带";
        } else if (bookID.contains("C")) {
            moduleName = "看动画";
        } else if (bookID.contains("F")) {
            moduleName = "扮角色";
        } else if (bookID.contains("D")) {
            moduleName = "练口语";
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("请购买" + moduleName + "书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).sendPayBroadcastWithType(BookContentActivity.this, bookID, ser,type);

                    }
                }).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    /**
     * @param isModule 整本为0,单元不为0
     * @方法名: downloadBookOrModule
     * @说明: 下载整本和单元
     * @返回: void
     */
    private void downloadBookOrModule(final int isModule, final String moduleName) {
        // isModule 0 opens the whole-book download screen. Any other value downloads the unit
        // whose ID is the moduleName parameter, while the dialog title and module name come from
        // the moduleName field set in downloadModule.
        int netWorkType = NetUtils.getNetWorkType(BookContentActivity.this);

        // Network type 2 asks before downloading, type 0 shows the timeout message, and any other
        // type downloads at once.
        if (netWorkType == 2) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg(getString(R.string.dialog_download_toast_hint)).setCancelable(false)
                    .setPositiveButton(getString(R.string.continue_download), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (isModule == 0) {
                                startDownloadActivity();
                            } else {
                                DownloadDialog downloadModule = new DownloadDialog(BookContentActivity.this, R.style.dialog);
                                downloadModule.setBookID(moduleName);
                                downloadModule.setModuleName(BookContentActivity.this.moduleName);
                                downloadModule.setDialogTitle(BookContentActivity.this.moduleName);
                                downloadModule.setListener(new DownloadDialog.OnDownloadListener() {
                                    @Override
                                    public void onSuccess() {
                                        adpter.getCurrentFragment().initData();
                                    }

                                });
                                downloadModule.show();
                            }

                        }
                    }).setNegativeButton(getString(R.string.closed_download), new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else if (netWorkType == 0) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg(getResources().getString(R.string.timeout)).setCancelable(false)
                    .setPositiveButton("确定", new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
        } else {
            if (isModule == 0) {
                startDownloadActivity();
            } else {
                DownloadDialog downloadModule = new DownloadDialog(BookContentActivity.this, R.style.dialog);
                downloadModule.setBookID(moduleName);
                downloadModule.setModuleName(this.moduleName);
                downloadModule.setDialogTitle(this.moduleName);
                downloadModule.setListener(new DownloadDialog.OnDownloadListener() {

                    @Override
                    public void onSuccess() {
                        // After a direct download, the current page reloads its data and the
                        // update button hides; the confirmed path above only reloads the data.
                        adpter.getCurrentFragment().initData();
                        update_bn.setVisibility(View.GONE);
                    }

                });
                downloadModule.show();
            }
        }
    }

    /**
     * Purchase prompt. Confirming sends the pay broadcast with the book ID and type, then calls
     * finish directly rather than activityFinish.
     */
    private void needToBuy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKClient.getService(FlippedjxbApi.class).sendPayBroadcastWithType(BookContentActivity.this, bookID, ser, type);
                        finish();
                    }
                }).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    /**
     * Opens the module download screen in whole-book mode for this book.
     */
    private void startDownloadActivity() {
        Intent intent = new Intent(BookContentActivity.this, DownloadByModuleActivity.class);
        intent.putExtra("action", "downloadByBook");
        intent.putExtra("title", "整书下载");
        intent.putExtra("bookID", bookID);
        startActivity(intent);
    }

    @Override
    public void setOnSpeechReadConfig() {
        // Applying new speech settings unlocks paging unless repeat is active, restarts reading on
        // the current page and hides the source-text panel.
        if(speechReadConfig.getMode()!=SpeechReadMode.REPEAT.value()) {
            viewPager.setScrollble(true);
        }
        adpter.getCurrentFragment().playSpeechRead();
        yuanWenRelaitive.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRepeat(boolean isRepeat) {
        // Both branches unlock paging and clear the repeat range, so the chooser collects a fresh
        // start and end; true also shows the chooser asking for the start point.
        yuanWenRelaitive.setVisibility(View.INVISIBLE);
        if (!isRepeat) {
            viewPager.setScrollble(true);
            speechChooseRelative.setVisibility(View.GONE);
        } else {
            speechChooseRelative.setVisibility(View.VISIBLE);
            speechChooseRelative.setContentTv("选择复读的起点");
            viewPager.setScrollble(true);
        }
        speechReadConfig.setStartPage(null);
        speechReadConfig.setStartPosition(null);
        speechReadConfig.setEndPage(null);
        speechReadConfig.setEndPosition(null);

    }

    @Override
    public void onFinish() {
        // An exit requested by the speech bar goes through the same warning as the back key.
        activityFinish(false);
    }


    @Override
    public void closeChoose() {
        speechChooseRelative.setVisibility(View.GONE);
    }


    @Override
    public void needToBuyBySpeech() {
        needToBuy();
    }

    @Override
    public void flippedContent() {
        contentForFlipped();
    }

    @Override
    public void showTranslate() {
        // The translation panel shows only when translations are enabled, its stored text is
        // non-blank and the player state is 2.
        if (speechReadConfig.isShowTranslate() && !TextUtils.isEmpty(moveRelative.getTranlate().trim())
                && MediaPlayerHelp.getState() == 2) {
            moveRelative.setVisibility(View.VISIBLE);
        } else {
            moveRelative.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setViewPagerScrollble(boolean canble) {
        viewPager.setScrollble(canble);
    }

    // 广播消息接收
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the local system-message broadcasts registered in onCreate.
            String action = intent.getAction();
            if (action.equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
                // Once onDestroy has run, this check stops dialogs from being shown on a dead
                // window.
                if(isFinish){
                    return;
                }
                // A missing code is read as 8002, which gives the busy-server message.
                int code = intent.getIntExtra("code", 8002);
                String msg = "";
                // Any open dialog is dismissed before the code is checked, so an unknown code
                // closes it and shows nothing new.
                if (alertDialog != null && alertDialog.isShowing()) {// 其他消息
                    alertDialog.dismiss();
                }
                // 8001 also stops audio, and 9001 uses a string resource. Each message dialog
                // exits on confirm, and 8001 also sends the logout broadcast.
                if (code == 8002) {
                    msg = "服务器繁忙，请返回重试";
                } else if (code == 8001) {
                    msg = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
                    MediaPlayerHelp.stop();
                } else if (code == 9001) {
                    msg = getResources().getString(R.string.app_lost);
                }
                if (!TextUtils.isEmpty(msg)) {
                    // Copied into a final local so the click listener can read it.
                    final int finalCode = code;
                    alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg(msg).setCancelable(false)
                            .setPositiveButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BookContentActivity.this.activityFinish(true);
                                    if (finalCode == 8001) {
                                        SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(BookContentActivity.this, ser);
                                    }
                                }
                            });
                    alertDialog.show();
                }
            }
        }
    };

    // 权限登陆回调
    @Override
    public void onMessage(int what, Object msg) {
        // Routes SDK reply codes. msg is cast to Boolean for 8004, 8005 and 8006 and used as text
        // for the other handled codes.
        switch (what) {
            case 8004:// 更新
                boolean isModuleUpdate = (Boolean) msg;
                // This literal test is false, so the update handling below runs.
                if ("normal".equals("henan")) {
                    return;
                }
                // The update button shows for true and is made invisible otherwise. true also
                // raises an update prompt, where "later" exits only if adpter is still null,
                // meaning the book never loaded.
                update_bn.setVisibility(isModuleUpdate ? View.VISIBLE : View.INVISIBLE);
                if (Boolean.parseBoolean(msg.toString())) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg("检测到本书有内容更新，为了更好的体验，请及时更新！").setCancelable(false)
                            .setPositiveButton("立即更新", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateModuleInfo("检测到该单元有最新数据包,是否更新?");
                                }
                            }).setNegativeButton("稍后再说", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (adpter == null) {
                                        activityFinish(true);
                                    }
                                }
                            });
                    alertDialog.show();
                }
                break;
            case 8006:// 权限验证返回
                // Records the result for all later checks; only a check started by checkAuth goes
                // on to a prompt or toast.
                isAuth = (Boolean) msg;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isCheckAuth) {
                    isCheckAuth = false;
                    if (!isAuth) {
                        // A WAITEAUTH pay state shows a wait tip whose button exits; other unpaid
                        // states get the purchase prompt.
                        if (SDKClient.getService(FlippedjxbApi.class).getPayState(this, bookID) == PayState.WAITEAUTH) {
                            showTips("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");
                            return;
                        }
                        needToBuy();
                    } else {
                        FlippedjxbUtils.showToast(BookContentActivity.this, "您已购买本书，请继续使用!", 0);
                    }
                }
                break;
            case 8005:
                if ((Boolean) msg) {
                    // true asks the SDK to ensure a logged-in user, with this activity as the
                    // listener.
                    SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
                }
                break;
            case 8007:
                // Phone auth and bind requests pass this activity as the listener, and their
                // results come back through the callbacks at the end of the class.
                SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(this, msg.toString(), this);
                break;
            case 9003:
                SDKClient.getService(FlippedjxbApi.class).bindPhone(this, this);
                break;
            case 8011:
                // 8011 is ignored.
                break;
            case 8001:
                // Skipped while finishing. Otherwise it shows msg with the code appended, and
                // confirming exits and sends the logout broadcast.
                if (!isFinishing())

                {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    alertDialog = new AlertDialog(this).builder().setMsg(msg.toString()+what).setCancelable(false)
                            .setPositiveButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BookContentActivity.this.activityFinish(true);
                                    SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(BookContentActivity.this, ser);
                                }
                            });
                    alertDialog.show();
                }
                break;
            default:
                // Any other code shows msg with the code appended, in a tip that exits on confirm.
                showTips(msg.toString()+what);
                break;
        }

    }
    /**
     * Not shown once finishing. Its only button exits through activityFinish(true), so every tip
     * ends the screen.
     */
    private void showTips(String info) {
        if (!isFinishing()) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog(BookContentActivity.this).builder().setMsg(info).setCancelable(false)
                    .setPositiveButton("确定", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BookContentActivity.this.activityFinish(true);

                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    public void onPhoneAuthSuccess(String message) {
    }

    @Override
    public void onPhoneAuthError(String message) {
        // A failed or cancelled phone auth leaves the book screen without the download warning.
        activityFinish(true);
    }

    @Override
    public void onPhoneAuthCancle() {
        activityFinish(true);
    }

    @Override
    public void onSuccess(String message) {
        FlippedjxbUtils.showToast(this, message, 0);
    }

    @Override
    public void onError(String message) {
        FlippedjxbUtils.showToast(this, message, 0);
    }

    @Override
    public void onCancle() {
        // The cancel callback also exits without the download warning.
        activityFinish(true);
    }

}
