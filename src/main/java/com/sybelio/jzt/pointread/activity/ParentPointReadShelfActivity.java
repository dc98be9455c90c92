/*
 * Shows the parent-side shelf of point-read textbooks: a grid of books that always ends in one
 * "add" tile, an image banner above it, and a floating toggle that expands into timer, record,
 * report and ranking shortcuts. onCreate finds and wires the views, creates the presenter and asks
 * it to load books. Results then arrive through the overridden callbacks (onBooksLoaded,
 * onErrorShown, onBannerLoaded, onMessage, onEntryChosen), which fill the grid, banner, help
 * button and shortcut menu. editMode and isMenuExpanded are shared state across click handlers:
 * edit mode closes the menu and blocks book clicks, and every animateMenu call is paired with an
 * update of isMenuExpanded. Banner auto-turning is restarted in onResume and stopped in onPause.
 */
package com.sybelio.jzt.pointread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.banner.ConvenientBanner;
import com.sybelio.jzt.activity.banner.BannerViewHolder;
import com.sybelio.jzt.activity.banner.holder.BannerHolderCreator;
import com.sybelio.jzt.activity.banner.listener.BannerItemClickListener;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.pointread.adapter.ParentPointReadShelfAdapter;
import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.jzt.pointread.callback.PointReadListener;
import com.sybelio.jzt.pointread.purchase.PayConstants;
import com.sybelio.jzt.pointread.bookdetail.ParentPointReadBookListPresenter;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.MyGridView;
import com.sybelio.jzt.view.anim.ViewPulseAnimator;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点读书架（课本），家长端
 */
public class ParentPointReadShelfActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        BannerItemClickListener, ParentPointReadShelfAdapter.BookRemovedListener, PointReadListener, CommonHeaderView.HeaderClickListener {

    /**
     * 头部view的
     */
    private CommonHeaderView pointReadTitle;
    /**
     * Grid of books; item clicks reach onItemClick(AdapterView, ...) and are ignored while in edit
     * mode.
     */
    private MyGridView bookShelfGrid;
    /**
     * Holds the displayed list; after any onBooksLoaded call its last entry is a single add tile.
     */
    private ParentPointReadShelfAdapter bookAdapter;
    /**
     * 编辑模式下编辑删除的button
     */
    private TextView editShelfView;
    /**
     * 选择教材出版社
     */
    private TextView selectReadBookView;
    /**
     * 错误视图
     */
    private CustomErrorInfoView errorInfoView;

    /**
     * banner
     */
    private ConvenientBanner bannerView;
    /**
     * 课本列表的presenter
     */
    private ParentPointReadBookListPresenter presenter;

    /**
     * banner的结果
     */
    private ParentBannerInfo bannerInfo;

    /**
     * Help page address taken from onMessage; the header's right button is visible only while it
     * is non-empty, and onHeaderClick opens it.
     */
    private String pageUrl;

    /**
     * 编辑模式
     */
    private boolean editMode = false;

    /**
     * 控件
     */
    public RelativeLayout pointReadShowLayout;
    /**
     * Floating toggle for pointReadShowLayout; it sits rotated -45 degrees while the menu is open,
     * is hidden in edit mode and is shown again by onEntryChosen or on leaving edit mode.
     */
    public ImageView showClickButton;
    /**
     * Each shortcut button closes the menu and then passes its own feature key to
     * presenter.openFunction.
     */
    public ImageView timeButton;
    public ImageView reportButton;
    public ImageView recordButton;
    public ImageView rankingButton;
    /**
     * Every book-load and error callback hides this view; nothing in this class shows it.
     */
    private TextView noBookInfoView;

    private float density;

    public String statusText = "";
    public String hintText = "";

    /**
     * True while the shortcut menu is open; callers set it before animateMenu, which does not
     * change it itself, so the toggle click in onClick knows which way to go.
     */
    public boolean isMenuExpanded = false;

    /**
     * Views and listeners must be wired before presenter.loadBookList, because the callbacks it
     * leads to write into the adapter and views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_point_read_shelf_activity);
        pointReadTitle = (CommonHeaderView) findViewById(R.id.parent_common_header_view);
        bookShelfGrid = (MyGridView) findViewById(R.id.parent_point_book_shelf);

        selectReadBookView = (TextView) findViewById(R.id.parent_select_read_book);
        editShelfView = (TextView) findViewById(R.id.parent_edit_shelf_book);
        errorInfoView = (CustomErrorInfoView) findViewById(R.id.parent_shelf_list_error_view);
        bannerView = (ConvenientBanner) findViewById(R.id.parent_banner);

        pointReadShowLayout = (RelativeLayout) findViewById(R.id.parent_point_read_show_layout);
        showClickButton = (ImageView) findViewById(R.id.parent_point_read_show_click);
        showClickButton.setOnClickListener(this);
        timeButton = (ImageView) findViewById(R.id.parent_point_read_time);
        reportButton = (ImageView) findViewById(R.id.parent_point_read_report);
        recordButton = (ImageView) findViewById(R.id.parent_point_read_record);
        rankingButton = (ImageView) findViewById(R.id.parent_point_read_ranking);
        noBookInfoView = (TextView) findViewById(R.id.parent_point_book_no_book_info);
        timeButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        rankingButton.setOnClickListener(this);

        // 设置返回键以及返回事件监听
        pointReadTitle.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        pointReadTitle.setLeftIcon(R.drawable.parent_read_new_back_image);
        pointReadTitle.setTitleBackgroundColor(R.color.parent_follow_read_head_bg);
        pointReadTitle.setRightButtonIcon(R.drawable.parent_read_new_help_image);
        pointReadTitle.setCenterTitle("课本选择");
        pointReadTitle.setCenterTitleColor(getResources().getColor(R.color.white));
        pointReadTitle.setOnHeaderClickListener(this);
        pointReadTitle.setBottomLineVisibility(View.INVISIBLE);
        editShelfView.setOnClickListener(this);
        selectReadBookView.setOnClickListener(this);
        bannerView.setOnItemClickListener(this);
        // The adapter takes this activity as context; setDeleteListener makes onBookRemoved its
        // removal callback.
        bookAdapter = new ParentPointReadShelfAdapter(this);
        bookShelfGrid.setAdapter(bookAdapter);
        // 设置删除除了的listener
        bookAdapter.setDeleteListener(this);
        bookShelfGrid.setOnItemClickListener(this);
        bookShelfGrid.setFocusable(false);

        // The presenter is given this activity twice. loadBookList is called here once and again
        // from the error view's retry click in onErrorShown.
        presenter = new ParentPointReadBookListPresenter(this, this);
        presenter.loadBookList();

        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindowManager();
        manager.getDefaultDisplay().getMetrics(dm);// 获取当前的分辨率
        density = dm.density;// 获取当前分辨率的密度
        // 让banner和图片能够真实的根据图片的大小与屏幕的宽度来调节到高度
        int width = display.getWidth();
        // Banner height scales with screen width: a 1080-pixel-wide display gives (int)(1080 ×
        // 0.39130434) = 422 pixels, truncated toward zero, while the width fills the parent.
        int height = (int) (width * 0.39130434f);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
        bannerView.setLayoutParams(bannerLayoutParams);
    }

    /**
     * Type 0 is the left back button and closes the screen; type 1 is the right help button and
     * opens pageUrl in the web view only when it is non-empty; any other value is ignored.
     */
    @Override
    public void onHeaderClick(int clicktype) {
        switch (clicktype) {
            case 0:
                // 左侧返回
                finish();
                break;
            case 1:
                // 右侧帮助
                if (pageUrl != null && !"".equals(pageUrl)) {
                    Intent intent = new Intent(this, ParentCommonWebViewActivity.class);
                    intent.putExtra("load_url", pageUrl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_edit_shelf_book:
                ViewPulseAnimator.pulse(editShelfView);
                // Entering edit mode hides the publisher button and the whole floating menu so the
                // only action left is editing the books.
                if (!editMode) {
                    // 进入编辑模式
                    selectReadBookView.setVisibility(View.INVISIBLE);
                    editShelfView.setBackgroundResource(R.drawable.parent_point_read_edit_ok_book);
                    // 点读按钮消失
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isMenuExpanded) {
                                isMenuExpanded = false;
                                animateMenu(false);
                            }
                            pointReadShowLayout.setVisibility(View.GONE);
                            showClickButton.setVisibility(View.GONE);
                        }
                    });
                } else {
                    selectReadBookView.setVisibility(View.VISIBLE);
                    editShelfView.setBackgroundResource(R.drawable.parent_point_read_edit_book);
                    // Leaving edit mode brings back the toggle only; the menu stays closed until
                    // it is tapped.
                    showClickButton.setVisibility(View.VISIBLE);
                }
                // The flag flips only after the visuals above, so the check at the top reads the
                // old value; the adapter then gets the new value and redraws.
                editMode = !editMode;
                bookAdapter.setEditMode(editMode);
                bookAdapter.notifyDataSetChanged();
                StatsTracker.logEvent("m_kwFidGWy", "o_uloa1YJh");
                break;
            case R.id.parent_select_read_book:
                ViewPulseAnimator.pulse(selectReadBookView);
                // Opens the publisher list where the user picks textbooks to add to the shelf.
                Intent bookIntent = new Intent(this, ParentPointReadChoosePublishingListActivity.class);
                startActivity(bookIntent);
                StatsTracker.logEvent("m_kwFidGWy", "o_kyoh84ru");
                break;
            case R.id.parent_point_read_time:
                // The four shortcut cases differ only in their feature key and logged label; each
                // collapses the menu first so it is closed when the user comes back.
                isMenuExpanded = false;
                animateMenu(false);

                presenter.openFunction("point_timer");
                StatsTracker.logEventSlots("m_kwFidGWy", "o_Q1YxaNGh", new String[] { "定时点读" });
                break;
            case R.id.parent_point_read_record:
                isMenuExpanded = false;
                animateMenu(false);

                StatsTracker.logEventSlots("m_kwFidGWy", "o_Q1YxaNGh", new String[] { "我的录音" });
                presenter.openFunction("point_record");
                break;
            case R.id.parent_point_read_report:
                isMenuExpanded = false;
                animateMenu(false);
                pointReadShowLayout.setVisibility(View.GONE);

                presenter.openFunction("point_report");
                StatsTracker.logEventSlots("m_kwFidGWy", "o_Q1YxaNGh", new String[] { "我的报告" });
                break;
            case R.id.parent_point_read_ranking:
                isMenuExpanded = false;
                animateMenu(false);

                StatsTracker.logEventSlots("m_kwFidGWy", "o_Q1YxaNGh", new String[] { "排行榜" });
                presenter.openFunction("point_ranking");
                break;
            // Toggle tap: opens the menu when closed and closes it when open, keeping
            // isMenuExpanded in step with the animation.
            case R.id.parent_point_read_show_click:
                StatsTracker.logEventSlots("m_kwFidGWy", "o_HMXa17Nu", new String[0]);

                if (!isMenuExpanded) {
                    isMenuExpanded = true;
                    animateMenu(true);
                } else {
                    isMenuExpanded = false;
                    animateMenu(false);
                }
                break;
        }
    }

    /**
     * Opening makes the layout visible first so its animation can be seen, keeps the end state
     * with fillAfter and rotates the toggle from 0 to -45 degrees about its centre over 200 ms.
     * Closing plays the collapse animation, sets the layout GONE and rotates the toggle from -45
     * back to 0 without fillAfter, so it returns to its resting angle.
     */
    public void animateMenu(boolean shouldShow) {
        if (shouldShow) {
            pointReadShowLayout.setVisibility(View.VISIBLE);
            // 显示
            AnimationUtils aUtils1 = new AnimationUtils();
            Animation animationShow = aUtils1.loadAnimation(this, R.anim.parent_point_read_show_anim);
            animationShow.setFillAfter(true);
            pointReadShowLayout.startAnimation(animationShow);
            // 整个图标显示动画
            RotateAnimation rotate = new RotateAnimation(0f, -45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setInterpolator(new AccelerateDecelerateInterpolator());
            rotate.setFillAfter(true);
            showClickButton.startAnimation(rotate);
        } else {
            // 隐藏
            AnimationUtils aUtils1 = new AnimationUtils();
            Animation animationHidden = aUtils1.loadAnimation(this, R.anim.parent_point_read_show_anim_min);
            pointReadShowLayout.startAnimation(animationHidden);
            pointReadShowLayout.setVisibility(View.GONE);
            RotateAnimation rotate = new RotateAnimation(-45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setInterpolator(new AccelerateDecelerateInterpolator());
            showClickButton.startAnimation(rotate);
        }
    }

    @Override
    public void onBookRemoved() {
    }

    /**
     * A non-empty list has every existing add tile removed and exactly one new one appended, so
     * [A, add, B] becomes [A, B, add]. A null or empty list becomes a new list holding only the
     * add tile, and the edit button's visibility is left unchanged. Both paths show the SUCCESS
     * state and log the load.
     */
    @Override
    public void onBooksLoaded(List<ParentPointReadBook> books) {
        // 添加一个添加的图标到这个列表之后
        if (books != null && books.size() > 0) {
            // 如果列表不为空，判断是否存在添加的图标
            // 先删除添加的图标
            List<ParentPointReadBook> needDeleteBooks = new ArrayList<ParentPointReadBook>();
            // Removal walks a copy, because removing from books while iterating over books itself
            // would throw ConcurrentModificationException.
            needDeleteBooks.addAll(books);
            for (ParentPointReadBook book : needDeleteBooks) {
                if (book.isAddIcon) {
                    // 如果改数据的isAddIcon标志位true为添加的图标
                    books.remove(book);
                }
            }
            ParentPointReadBook newBook = new ParentPointReadBook();
            newBook.isAddIcon = true;
            books.add(newBook);
            bookAdapter.setBooks(books);
            bookAdapter.notifyDataSetChanged();
            // The edit button appears whenever the incoming list was non-empty, even if it held
            // only add tiles.
            editShelfView.setVisibility(View.VISIBLE);
            noBookInfoView.setVisibility(View.GONE);
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
        } else {
            // 如果列表为空或者长度为0,创建一个
            List<ParentPointReadBook> addIconList = new ArrayList<ParentPointReadBook>();
            ParentPointReadBook addIcon = new ParentPointReadBook();
            addIcon.isAddIcon = true;
            addIconList.add(addIcon);
            bookAdapter.setBooks(addIconList);
            bookAdapter.notifyDataSetChanged();
            // 提示字眼去掉
            noBookInfoView.setVisibility(View.GONE);
            // 如果列表为空，设置点击事件为null，不更新
            errorInfoView.setOnClickListener(null);
            errorInfoView.showState(CustomErrorInfoView.ViewState.SUCCESS);
        }
        // The last analytics slot carries the value from PayConstants.getPayReferer(); the other
        // four are empty strings.
        StatsTracker.logEventSlots("m_kwFidGWy", "o_a7ixu61X", new String[] { "", "", "", "", PayConstants.getPayReferer() });
    }

    @Override
    public void onErrorShown(CustomErrorInfoView.ViewState state, String alertMessage) {
        errorInfoView.showStateWithInfo(state, alertMessage);
        noBookInfoView.setVisibility(View.GONE);
        if (state == CustomErrorInfoView.ViewState.ERROR) {
            errorInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // 点击重新加载书籍列表
                        presenter.loadBookList();
                    }
                }
            });
        } else {
            // 如果不是错误提示，则设置点击时间为null，不能更新
            errorInfoView.setOnClickListener(null);
        }
    }

    /**
     * The raw grid position goes to getBookAt, and that position range includes the add tile.
     * Clicks are dropped in edit mode or when there is no presenter, and an open menu is closed
     * after the book is handed on.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 非编辑模式下点击书籍才触发
        if (presenter != null && !editMode) {
            presenter.onBookClicked(bookAdapter.getBookAt(position));
            if (isMenuExpanded) {
                isMenuExpanded = false;
                animateMenu(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the FlippedBookManager instance for this context and unregisters the presenter's
     * listener before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        FlippedBookManager.getInstance(this).release();
        presenter.unregisterListener();
        super.onDestroy();
    }

    /**
     * Banner taps are bounds-checked against the banner list, and a null or empty jump_url is
     * ignored, so nothing opens for such an entry.
     */
    @Override
    public void onItemClick(int position) {
        if (bannerInfo != null && bannerInfo.banners != null && position < bannerInfo.banners.size()) {
            String url = bannerInfo.banners.get(position).jump_url;
            if (url != null && !url.equals("")) {
                // 跳转到web页面
                Intent intent = new Intent(this, ParentCommonWebViewActivity.class);
                intent.putExtra("load_url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Restarts turning under the same rule refreshBanner uses: valid info, more than one banner,
     * and the banner visible. invalidate and requestLayout come first so the view redraws before
     * turning resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerInfo != null && bannerInfo.isValid() && bannerInfo.banners.size() > 1 && bannerView.getVisibility() == View.VISIBLE) {
            // resume banner播放。
            bannerView.invalidate();
            bannerView.requestLayout();
            bannerView.startTurning(5000); // 5秒切换一次图片
        }
    }

    /**
     * Mirrors onResume's condition, so turning is stopped only where it could have been started.
     */
    @Override
    protected void onPause() {
        if (bannerInfo != null && bannerInfo.isValid() && bannerInfo.banners.size() > 1 && bannerView.getVisibility() == View.VISIBLE) {
            // 停止banner轮播。
            bannerView.stopTurning();
        }
        super.onPause();
    }

    /**
     * Stores the info for the click, resume and pause checks before rebuilding the banner.
     */
    @Override
    public void onBannerLoaded(ParentBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        refreshBanner();
    }

    /**
     * The message is used as the help page address; null or empty hides the header's help button.
     */
    @Override
    public void onMessage(String message) {
        this.pageUrl = message;
        if (this.pageUrl != null && !"".equals(this.pageUrl)) {
            pointReadTitle.setRightVisibility(View.VISIBLE);
        } else {
            pointReadTitle.setRightVisibility(View.GONE);
        }
    }

    /**
     * An empty report or rank entry hides that button with INVISIBLE, which keeps its layout space
     * so the other icons do not move. The buttons are not made visible again here, while the
     * toggle is always shown.
     */
    @Override
    public void onEntryChosen(String library, String report, String rank) {
        if (StringUtils.isEmpty(report)) {
            reportButton.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isEmpty(rank)) {
            rankingButton.setVisibility(View.INVISIBLE);
        }

        showClickButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stops turning and hides the banner first so no old pages keep running, then shows it only
     * for valid info. One banner gets transparent indicators and no turning. More than one, say
     * three, gets indicator dots and turns every 5000 ms.
     */
    private void refreshBanner() {
        bannerView.stopTurning();
        bannerView.setVisibility(View.GONE);

        if (bannerInfo != null && bannerInfo.isValid()) {
            bannerView.setVisibility(View.VISIBLE);
            if (bannerInfo.banners.size() == 1) {
                // 只有一个Banner的时候，不显示指示点和最初的背景
                bannerView.setPointViewVisible(false);
                bannerView.setPageIndicator(new int[] { android.R.color.transparent, android.R.color.transparent });
                bannerView.setPages(new BannerHolderCreator() {

                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerInfo.getImgUrls());
            } else {
                bannerView.setPointViewVisible(true);
                bannerView.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused });
                bannerView.setPages(new BannerHolderCreator() {

                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, bannerInfo.getImgUrls());
                bannerView.startTurning(5000); // 5秒切换一次图片
            }
        }
    }

}
