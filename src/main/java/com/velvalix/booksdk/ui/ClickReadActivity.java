/*
 * Runs the page-by-page tap-to-listen reader for one book. init reads the Intent and runs
 * BookInitTask on singleThreadExecutor, and initTaskDone hands the pages to initUI, which builds
 * the catalog, the thumbnail strip and ClickReadPagerAdapter. Each instantiated page's
 * PageViewHolder loads the page bitmap through Glide and queues a ResourceDownloadTask for missing
 * audio and gif files; it sets BookPage.isResourcePrepared once nothing is missing. Taps reach
 * onPhotoTap, are matched against track rectangles and go through clickTrack to playTrackInfo, and
 * the player callbacks playUpdate and playComplete call nextTrack, which acts according to
 * readMode. Follow-read mode sends each track to the scoring engine and gathers scores in
 * handleEngineResult, and onDestroy posts the collected reading and scoring statistics over
 * EventBus.
 */
package com.velvalix.booksdk.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvalix.analytics.core.tracker.EventTracker;
import com.velvalix.booksdk.BookSdkManager;
import com.velvalix.booksdk.PreferenceUtil;
import com.velvalix.booksdk.R;
import com.velvalix.booksdk.bean.Book;
import com.velvalix.booksdk.bean.BookList;
import com.velvalix.booksdk.bean.ClickReadInfo;
import com.velvalix.booksdk.bean.ClickTrackInfo;
import com.velvalix.booksdk.bean.CloseInfo;
import com.velvalix.booksdk.bean.NetConnect;
import com.velvalix.booksdk.bean.Record;
import com.velvalix.booksdk.bean.StatisticsEvaluateInfo;
import com.velvalix.booksdk.bean.WordsBean;
import com.velvalix.booksdk.event.SdkEvent;
import com.velvalix.booksdk.event.VideoEvent;
import com.velvalix.booksdk.receiver.NetworkConnectChangedReceiver;
import com.velvalix.booksdk.tool.GlideDecode;
import com.velvalix.booksdk.tool.Logger;
import com.velvalix.booksdk.tool.PcmToWavUtil;
import com.velvalix.booksdk.tool.RJUtils;
import com.velvalix.booksdk.view.ClickReadView;
import com.velvalix.booksdk.view.DividerItemDecoration;
import com.velvalix.booksdk.view.HackyViewPager;
import com.velvalix.booksdk.view.PageIndicator;
import com.velvalix.booksdk.view.RoundProgressBar;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Serves as click listener for every view wired in initView, as BookInitTask.Callback through
 * initTaskDone, as ClickReadView.VideoCallback through showVideo and showGif, and as tap listener
 * for every page view. The player callbacks playStateChange, playUpdate, playComplete and
 * focusChange override RJAbsActivity and drive the reading modes.
 */
public class ClickReadActivity extends RJAbsActivity implements View.OnClickListener, BookInitTask.Callback,
    ClickReadView.VideoCallback, PhotoViewAttacher.OnPhotoTapListener {
  public static final String TAG = "ClickReadActivity";
  public static final String ARG_BOOK_ID = "book_id";
  /**
   * Intent extra keys read in init. ARG_BOOK carries the BookList.Item parcel. When absent, the
   * experience and evaluation flags default to false and the feedback and thumbnail flags default
   * to true.
   */
  public static final String ARG_BOOK = "book";
  public static final String ARG_EXP_MODE = "experience_mode";
  public static final String ARG_EVAL = "eval";
  public static final String ARG_SHOW_FEEDBACK = "show_feedback";
  public static final String SHOW_THUMBNAIL = "show_thumbnail";

  /**
   * Bounds of the playback speed. Seek bar progress p in 0..100 maps to 0.5 + p/100, so progress
   * 50 is the default speed 1.0 and progress 100 is 1.5.
   */
  private static final float MIN_SPEED = 0.5f;
  private static final float MAX_SPEED = 1.5f;

  /**
   * Request code matched in onRequestPermissionsResult, so that a microphone grant continues into
   * followRead.
   */
  private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 10001;
  private Book book;
  /**
   * When true, any page at or beyond getMaxExpPage brings up the purchase prompt instead of
   * opening. paySuccess clears it when the payment names this book.
   */
  private boolean isExpMode;
  /**
   * Taken from the book item and tells whether the book supports follow-read scoring. evalEnabled
   * is the separate Intent flag; when it is false, a follow-read request shows the purchase prompt
   * instead.
   */
  private boolean evaluation;
  private boolean evalEnabled;
  private boolean showFeedback;
  private boolean showThumbnail;
  private BookList.Item item;
  /**
   * Pages of the loaded book, assigned only in initTaskDone. Indices into this list are ViewPager
   * positions, PageViewHolder.pageIndex values and TrackInfo.pageIndex values alike.
   */
  private List<Book.BookPage> bookPage;
  private TextView infoView;

  /**
   * Reading state read by nextTrack when a track's audio segment ends and by clickTrack when a
   * track is tapped. resetNormal always returns to NORMAL. CONTINUE, REPEAT and FOLLOW_READ lock
   * the ViewPager, so playback rather than swiping decides the page.
   */
  enum ReadMode {
    NORMAL,        //普通模式，可以播放音频，查看引用信息
    CONTINUE,      //连续播放模式
    REPEAT_SELECT, //重复播放选择片段
    REPEAT,        //重复播放片段
    FOLLOW_READ    //跟读模式
  }

  private ReadMode readMode = ReadMode.NORMAL;

  String bookId;
  /**
   * When true, getTrackMp3Url prefers mp3url_hiq, and the downloaded-audio lookup asks for the
   * high quality file.
   */
  private boolean isHiq;
  /**
   * Whether tap areas are outlined on every page. It is stored under click_read_area_show, which
   * showBitmap reads for pages loaded later.
   */
  private boolean showReadArea;
  /**
   * Listened durations keyed by book id and word id, filled by addTrackInfoThree. playStateChange
   * records durations only while this is non-null, and onDestroy sets it to null.
   */
  private List<ClickTrackInfo> infos = new ArrayList<>();
  /**
   * Summary posted over EventBus from onDestroy, carrying clickTracksBeanList and the book id.
   */
  private ClickReadInfo clickReadInfo = new ClickReadInfo();
  private View testDetailLayout;

  /**
   * One entry per track listened to, each holding every listened duration for that track.
   * addTrackInfoThree1 fills it.
   */
  private List<ClickReadInfo.TracksBean> clickTracksBeanList = new ArrayList<>();
  private TextView pageNumberView;
  /**
   * Set by handleEngineResult once every test track has a score. From then on, tapping a track
   * opens its result page instead of recording again.
   */
  private boolean testFinished;
  /**
   * True while the floating menu of continue, follow and repeat buttons is expanded by onToggle.
   * toggleMenu and resetting the menu set it back to false.
   */
  private boolean flag = false;

  /**
   * Latest scoring result per track, kept by addEvaluateInfo and posted inside
   * statisticsEvaluateInfo from onDestroy.
   */
  private List<StatisticsEvaluateInfo.TracksBean> tracksBeanList = new ArrayList<>();


  private StatisticsEvaluateInfo statisticsEvaluateInfo = new StatisticsEvaluateInfo();

  /**
   * Playback rate passed to every playFile call in playTrackInfo. Both speed seek bars keep it
   * within MIN_SPEED..MAX_SPEED.
   */
  private float speed =1.0f;

  private View simpleBack;
  private View header;

  /**
   * Serial executor shared by BookInitTask and every ResourceDownloadTask. Page downloads
   * therefore run one at a time, and only after the book task has finished.
   */
  ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

  /**
   * Builds the settings popup on first use and reuses it afterwards. Showing it dims the window to
   * alpha 0.4; the dismiss listener restores alpha 1 and reapplies the system UI flags.
   */
  public void showMoreSetting() {
    if(moreSettingWindow == null) {
      View view = getLayoutInflater().inflate(R.layout.layout_clickread_header_expand, null);

      //取消按钮
      view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          moreSettingWindow.dismiss();
        }
      });

      //意见反馈
      View feedbackView = view.findViewById(R.id.feedback);
      // The feedback row follows the ARG_SHOW_FEEDBACK flag, which defaults to shown.
      feedbackView.setVisibility(showFeedback ? View.VISIBLE : View.GONE);
      feedbackView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          feedback();
          moreSettingWindow.dismiss();
        }
      });

      //亮度调节
      SeekBar brightnessBar = (SeekBar)view.findViewById(R.id.brightness_seekbar);
      // The range 0..255 matches the system brightness setting. setScreenBrightness ignores 0, so
      // dragging to the far left keeps the last non-zero value.
      brightnessBar.setMax(255);
      brightnessBar.setProgress(getScreenBrightness());
      brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
          setScreenBrightness(i);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
      });

      //播放速度
      SeekBar speedBar = (SeekBar)view.findViewById(R.id.speed_seekbar);

      speedBar.setMax(100);

      // Inverse of the mapping in onProgressChanged. Speed 1.0 gives 100 * 0.5 / 1.0 = 50, and
      // speed 0.75 gives 25.
      int progress = (int)(100 * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED));

      speedBar.setProgress(progress);

      speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
          // The float factor keeps the division from truncating. For example, i = 25 gives 0.5 +
          // 1.0 * 25 / 100 = 0.75. The new speed applies from the next playTrackInfo call.
          speed = MIN_SPEED + (MAX_SPEED - MIN_SPEED) * i / 100;
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      });

      //全文翻译
      SwitchCompat translateSwitch = (SwitchCompat)view.findViewById(R.id.translate_switch);
      translateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          // Writes the key that drawCurrentTrackInfo reads for each track, so turning the switch
          // on takes effect at the next highlighted track. Turning it off also hides the
          // translation shown now.
          PreferenceUtil.setSharePref(ClickReadActivity.this, "click_read_translate", b);
          if(!b) {
            translateView.setVisibility(View.GONE);
          }
        }
      });
      // Translation defaults to on when the preference has never been written.
      boolean showTranslate = PreferenceUtil.getSharePref(this, "click_read_translate", true);
      translateSwitch.setChecked(showTranslate);
      if(!showTranslate) {
        translateView.setVisibility(View.GONE);
      }
      // The last argument makes the popup focusable, so it receives the seek bar and switch input.
      // Together with outside-touchable, a tap outside dismisses it.
      moreSettingWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
      moreSettingWindow.setTouchable(true);
      moreSettingWindow.setOutsideTouchable(true);
      moreSettingWindow.setAnimationStyle(R.style.ClickReadPopMenuStyle);
      moreSettingWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
      moreSettingWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
          WindowManager.LayoutParams params = getWindow().getAttributes();
          params.alpha = 1f;
          getWindow().setAttributes(params);
          if(systemUiHelper != null) {
            systemUiHelper.applyUiFlags();
          }

        }
      });
    }
    // Dims the window behind the popup. The dismiss listener undoes this.
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.alpha = 0.4f;
    getWindow().setAttributes(params);
    moreSettingWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
  }

  /**
   * Overrides brightness for this window only by setting screenBrightness in 0..1; for example,
   * 128 becomes 128 / 255 ≈ 0.50. The system setting itself is not written. Values below 1 are
   * dropped and mBrightness keeps its old value.
   */
  private void setScreenBrightness(int newBrightness) {
    if(newBrightness < 1) return;
    mBrightness = newBrightness;
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.screenBrightness = newBrightness / 255.0f;
    window.setAttributes(lp);
  }

  /**
   * Returns the cached brightness. The system SCREEN_BRIGHTNESS is read only while mBrightness is
   * still 0. If that read throws, 0 is returned and the next call tries again.
   */
  private int getScreenBrightness() {
    if(mBrightness == 0) {
      try {
        mBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    return mBrightness;
  }

  /**
   * Leaves any reading mode, then posts SdkEvent kind 0 with the book id, the current page name
   * and the type click. online is 0 when the book state is 2 and 1 otherwise.
   */
  private void feedback() {
    resetNormal();
    Book.BookPage page = getCurrentPage();
    int state = BookSdkManager.getInstance().getBookState(bookId);
    int online = state == 2 ? 0 : 1;
    SdkEvent event = new SdkEvent(0);
    event.bookId = bookId;
    event.online = online;
    event.type = "click";
    event.page = page.page_name;
    EventBus.getDefault().post(event);
  }

  /**
   * Dispatches by view id. follow_read goes through requestPermission, so follow-read only starts
   * once the microphone permission is held. Ids not listed here, such as catalog_layout, do
   * nothing.
   */
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if(id == R.id.back || id == R.id.simple_back) {
      backPress();
    } else if(id == R.id.play_pause) {
      playPausePress();
    } else if(id == R.id.catalog) {
      openCatalog();
    } else if(id == R.id.repeat_option) {
      repeatSinglePress();
    } else if(id == R.id.read_area) {
      readArea();
    } else if(id == R.id.rl_read_lin_speed) {
      read_lin_speed();
    } else if(id == R.id.stop_read) {
      resetNormal();
    } else if(id == R.id.continue_read) {
      continueRead();
    } else if(id == R.id.repeat_read) {
      repeatRead();
    } else if(id == R.id.follow_read) {
      requestPermission();
    } else if(id == R.id.toggle) {
      onToggle();
    } else if(id == R.id.start_read) {
      startFollowRead();
    } else if(id == R.id.result_detail) {
      showResultDetail();
    } else if(id == R.id.result_retry) {
      retryTest();
    } else if(id == R.id.result_next) {
      nextTest();
    } else if(id == R.id.result_share) {
      shareResult();
    } else if(id == R.id.quit_test) {
      quitTest();
    } else if(id == R.id.result_close) {
      closeResult();
    } else if(id == R.id.detail_close) {
      closeDetail();
    } else if(id == R.id.show_result) {
      showResult();
    } else if(id == R.id.setting) {
      showMoreSetting();
    }
  }


  private boolean activityPaused;

  private ImageView repeatRead;
  private ImageView followRead;
  private PopupWindow moreSettingWindow;

  /**
   * Checks the microphone permission. Without it, the system request is made and the outcome
   * arrives in onRequestPermissionsResult; with it, followRead runs at once.
   */
  private void requestPermission() {
    if(ContextCompat.checkSelfPermission(ClickReadActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.requestPermissions(ClickReadActivity.this,
          new String[]{Manifest.permission.RECORD_AUDIO},
          MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

      // The result of the request arrives in onRequestPermissionsResult.
    } else {
      followRead();
    }
  }

  public void backPress() {
    finish();
  }

  public void playPausePress() {
    playPause();
  }

  /**
   * Shows the catalog overlay. onItemClick, onCloseCatalog and onBackPressed hide it again.
   */
  public void openCatalog() {
    EventTracker.track("", bookId);
    ViewAnimations.show(catalogLayout);
  }

  /**
   * Toggles looping of the current track. Outside follow-read, nextTrack checks repeatSingle
   * before the mode, so while it is on, CONTINUE and REPEAT replay the same track. continueRead,
   * startRepeatRead and resetNormal turn it off.
   */
  public void repeatSinglePress() {
    repeatSingle = !repeatSingle;
    updateSingleRepeat();
    toast(repeatSingle ? "单句重复已开" : "单句重复已关");
  }

  /**
   * Toggles the tap-area outlines on every page the pager currently holds and stores the choice
   * for pages created later.
   */
  public void readArea() {
    showReadArea = !showReadArea;
    updateReadArea();
    showClickArea(showReadArea);
    PreferenceUtil.setSharePref(this, "click_read_area_show", showReadArea);
  }

  /**
   * Flips showTranslate and stores it under the key that the settings switch and
   * drawCurrentTrackInfo also use. Hiding also clears the translation shown now.
   */
  public void translate() {
    showTranslate = !showTranslate;
    updateTranslate();
    if(!showTranslate) {
      translateView.setVisibility(View.GONE);
    }
    PreferenceUtil.setSharePref(this, "click_read_translate", showTranslate);
  }

  /**
   * Shows or hides the speed panel. isShowReadSpeed mirrors the panel's visibility.
   */
  public void read_lin_speed() {
    if(isShowReadSpeed) {
      isShowReadSpeed = false;
      rlReadLinSpeed.setVisibility(View.GONE);
    } else {
      isShowReadSpeed = true;
      rlReadLinSpeed.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same toggle as read_lin_speed. It then sets speedSeekBar from the current speed and rebinds
   * its listener with the 0..100 to 0.5..1.5 mapping used in the settings popup.
   */
  public void readSpeed() {
    if(isShowReadSpeed) {
      isShowReadSpeed = false;
      rlReadLinSpeed.setVisibility(View.GONE);
    } else {
      isShowReadSpeed = true;
      rlReadLinSpeed.setVisibility(View.VISIBLE);
    }
    speedSeekBar.setMax(100);

    int progress = (int)(100 * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED));

    speedSeekBar.setProgress(progress);

    speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        speed = MIN_SPEED + (MAX_SPEED - MIN_SPEED) * i / 100;
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  //体验模式下提示购买
  private void showExpDialog(final String type) {
    // Shows a purchase prompt that cannot be cancelled. The positive button posts SdkEvent kind 2
    // carrying this activity, the book id and the type clickread or evaluation (the two types
    // paySuccess checks), then resets to NORMAL. The negative button only restores the system UI
    // flags.
    new AlertDialog.Builder(this)
        .setTitle("")
        .setMessage("当前为体验模式，购买后可以使用完整版哦~")
        .setCancelable(false)
        .setPositiveButton("", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            SdkEvent event = new SdkEvent(2);
            event.bookId = bookId;
            event.type = type;
            event.activity = ClickReadActivity.this;
            EventBus.getDefault().post(event);
            resetNormal();
          }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if(systemUiHelper != null) {
              systemUiHelper.applyUiFlags();
            }
          }
        }).create().show();
  }

  private void showClickArea(boolean show) {
    // Only pages the pager currently holds are redrawn; pages created later read the stored
    // preference in showBitmap. Ecard items never draw tap areas, so they are skipped.
    if(!isEcard() && mAdapter != null) {
      for(ClickReadActivity.PageViewHolder holder : mAdapter.holders) {
        if(holder != null) {
          if(show) {
            holder.clickReadView.drawAllClickRead();
          } else {
            holder.clickReadView.cleanAllClickRead();
          }
        }
      }
    }
  }

  /**
   * View state for one pager page, created in instantiateItem and cleared in destroyItem. It loads
   * the page bitmap and downloads the page's resources. Each of the two error layouts has a retry
   * button that reruns the matching load.
   */
  private static class PageViewHolder {
    ClickReadActivity activity;
    int pageIndex;
    ClickReadView clickReadView;
    View imageProgressLayout;
    View imageErrorLayout;
    View resErrorLayout;
    View resProgressLayout;
    TextView resLoadingText;
    ResourceDownloadTask task;

    public PageViewHolder(View view, int pageIndex, ClickReadActivity activity) {
      this.pageIndex = pageIndex;
      this.activity = activity;

      clickReadView = (ClickReadView)view.findViewById(R.id.book_click_read);

      imageErrorLayout = view.findViewById(R.id.click_image_error_layout);
      imageProgressLayout = view.findViewById(R.id.click_image_progress);
      resErrorLayout = view.findViewById(R.id.click_res_error_layout);
      resProgressLayout = view.findViewById(R.id.click_res_progress);
      resLoadingText = (TextView)view.findViewById(R.id.click_res_loading_text);

      view.findViewById(R.id.click_image_error_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          loadImage();
        }
      });

      view.findViewById(R.id.click_res_error_btn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View referenceView) {
          loadResources();
        }
      });

      clickReadView.setOnPhotoTapListener(activity);
      clickReadView.setVideoCallback(activity);
    }

    /**
     * Forces a fresh resource check for this page. playTrackInfo calls it when a track's audio
     * exists neither as a downloaded file nor in the cache.
     */
    private void resetPage() {
      activity.getPage(pageIndex).isResourcePrepared = false;
      loadResources();
    }

    /**
     * Collects the URLs this page still lacks and fetches them in one background task, or marks
     * the page prepared at once when nothing is missing. A page already prepared is left
     * untouched. A page without track_info counts as prepared, because it has nothing to play.
     */
    private void loadResources() {
      hideResError();

      Book.BookPage page = activity.getPage(pageIndex);
      if(!page.isResourcePrepared) {
        if(page.track_info == null) {
          Logger.w(TAG, "no track info: " + pageIndex);
          page.isResourcePrepared = true;
        } else {
          ArrayList<String> downloadUrls = new ArrayList<>(); //保存需要下载的url

          for(Book.TrackInfo trackInfo : page.track_info) {
            // Gif extensions go to the shared URL cache when absent or expired. The contains check
            // keeps a URL used by several tracks from being queued twice.
            if(!TextUtils.isEmpty(trackInfo.extend_url) && trackInfo.extend_type.equals("gif")) { //这个页面的资源需要下载
              File gifFile = BookSdkManager.getInstance().getCacheFile(trackInfo.extend_url);
              if(!gifFile.exists() || RJUtils.isFileExpired(gifFile)) { //cache file is not exists
                if(!downloadUrls.contains(trackInfo.extend_url)) {
                  downloadUrls.add(trackInfo.extend_url);
                }
              }
            }

            // A downloaded book audio file takes precedence. The URL cache is consulted only when
            // that file is absent and the track has an mp3 URL of the chosen quality.
            File mp3 = BookSdkManager.getInstance().getBookAudioDownloadFile(activity.bookId, trackInfo.mp3name, activity.isHiq);
            String mp3Url = activity.getTrackMp3Url(trackInfo);
            if(!mp3.exists() && !TextUtils.isEmpty(mp3Url)) {
              File cacheFile = BookSdkManager.getInstance().getCacheFile(mp3Url);
              if(!cacheFile.exists() || RJUtils.isFileExpired(cacheFile)) { //cache file is not exists
                if(!downloadUrls.contains(mp3Url)) {
                  downloadUrls.add(mp3Url);
                }
              }
            }
          }
          if(downloadUrls.isEmpty()) {
            page.isResourcePrepared = true;
            Logger.d(TAG, "resource prepared: " + pageIndex);
          } else {
            //开启任务下载
            cancelLoad();
            Logger.d(TAG, "start new load task: " + pageIndex);
            task = new ResourceDownloadTask(this, pageIndex, downloadUrls);
            // Runs on the activity's serial executor, so downloads for neighbouring pages queue
            // behind this one.
            task.executeOnExecutor(activity.singleThreadExecutor);
          }
        }
      }
    }

    private void cancelLoad() {
      if(task != null) {
        task.cancel(true);
        task = null;
      }
    }

    /**
     * Each of these view helpers returns early once the activity is finishing, because
     * ResourceDownloadTask calls them from its callbacks, which may arrive during shutdown.
     */
    private void showResProgress() {
      if(activity.isFinishing()) return;
      resProgressLayout.setVisibility(View.VISIBLE);
    }

    private void setLoadingText(String text) {
      if(activity.isFinishing()) return;
      resLoadingText.setText(text);
    }

    /**
     * Marks the page prepared only on success. A failed download leaves it unprepared, so the
     * retry button or resetPage can run the check again.
     */
    private void onResourceLoaded(boolean succeed) {
      if(activity.isFinishing()) return;
      resProgressLayout.setVisibility(View.GONE);
      activity.getPage(pageIndex).isResourcePrepared = succeed;
    }

    private void showResError() {
      if(activity.isFinishing()) return;
      resErrorLayout.setVisibility(View.VISIBLE);
    }

    private void hideResError() {
      if(activity.isFinishing()) return;
      resErrorLayout.setVisibility(View.GONE);
    }


    /**
     * Sets the bitmap and its pixel size on the page view, hides both image overlays and refreshes
     * the thumbnails. For non-ecard books it restores the tap-area outlines from the stored
     * preference.
     */
    private void showBitmap(Bitmap bitmap) {
      clickReadView.setImageBitmap(bitmap);
      clickReadView.setBmpSize(bitmap.getWidth(), bitmap.getHeight());
      imageErrorLayout.setVisibility(View.GONE);
      imageProgressLayout.setVisibility(View.GONE);
      activity.thumbnailAdapter.notifyDataSetChanged();
      if(!activity.isEcard()) {
        Book.BookPage page = activity.getPage(pageIndex);
        if(PreferenceUtil.getSharePref(activity, "click_read_area_show", false)) {
          clickReadView.drawAllClickRead();
        } else {
          clickReadView.cleanAllClickRead();
        }
        // While a repeat range is being chosen, a start track already picked on this page is drawn
        // again after the page is recreated.
        if(activity.readMode == ReadMode.REPEAT_SELECT && activity.repeatStartTrack != null) {
          if(page.track_info != null && !page.track_info.isEmpty()) {
            if(page.track_info.contains(activity.repeatStartTrack)) {
              clickReadView.drawSelect(activity.repeatStartTrack);
            }
          }
        }
      }
    }

    /**
     * Tries three sources in order: the book's downloaded page file, then an unexpired cached copy
     * of page_url, then the network. All three skip Glide's memory and disk caches and decode
     * through GlideDecode with a 10 * 1024 * 1024 byte LruBitmapPool.
     */
    private void loadImage() {
      imageProgressLayout.setVisibility(View.VISIBLE);
      imageErrorLayout.setVisibility(View.GONE);

      Book.BookPage page = activity.getPage(pageIndex);
      // Track rectangles are handed to the view before the bitmap arrives, so they are already in
      // place when showBitmap draws outlines or selections.
      clickReadView.setTrackInfo(page.track_info);

      final File downloadFile = BookSdkManager.getInstance().getBookPageDownloadFile(activity.bookId, page.page_name);

      if(downloadFile != null && downloadFile.exists()) { //已下载的情况
        Logger.d("load downloaded image: " + pageIndex);
        Glide
            .with(activity)
            .load(downloadFile)
            .asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .imageDecoder(new GlideDecode(new LruBitmapPool(10 * 1024 * 1024)))
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                showBitmap(bitmap);
              }

              @Override
              public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Logger.e("load downloaded image error, delete: " + pageIndex);
                imageErrorLayout.setVisibility(View.VISIBLE);
                imageProgressLayout.setVisibility(View.GONE);
                // A downloaded file that fails to decode is deleted, so the next retry falls
                // through to the cache or network branch.
                downloadFile.delete();
              }
            });
      } else {
        final File cacheFile = BookSdkManager.getInstance().getCacheFile(page.page_url);
        if(cacheFile.exists() && !RJUtils.isFileExpired(cacheFile)) { //从缓存中加载
          Logger.d("load cached image: " + pageIndex);
          Glide
              .with(activity)
              .load(cacheFile)
              .asBitmap()
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .imageDecoder(new GlideDecode(new LruBitmapPool(10 * 1024 * 1024)))
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                  showBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                  Logger.e("load cached image error, delete: " + pageIndex);
                  imageErrorLayout.setVisibility(View.VISIBLE);
                  imageProgressLayout.setVisibility(View.GONE);
                  // Deleting the unreadable cache file sends the next retry to the network branch.
                  cacheFile.delete();
                }
              });

        } else { //从网络加载，并做缓存
          Logger.d("load network image: " + pageIndex);
          Glide
              .with(activity)
              .load(RJUtils.encodeString(page.page_url))
              .asBitmap()
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .imageDecoder(new GlideDecode(new LruBitmapPool(10 * 1024 * 1024)))
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                  // The network bitmap is saved to the cache file at quality 90. Later loads use
                  // this copy until RJUtils.isFileExpired reports it expired.
                  showBitmap(bitmap);
                  //保存图片到缓存
                  RJUtils.compressBmpToFile(bitmap, 90, cacheFile);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                  Logger.e("load network image error: " + pageIndex);
                  imageErrorLayout.setVisibility(View.VISIBLE);
                  imageProgressLayout.setVisibility(View.GONE);
                }
              });
        }
      }
    }
  }

  /**
   * Result pages, one per entry of currentTestTracks. Each shows the track's score, its text and
   * the per-word scores, with buttons to replay the book audio or the recorded take.
   */
  private class ResultDetailAdapter extends PagerAdapter {

    @Override public int getCount() {
      return currentTestTracks.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      final Book.TrackInfo trackInfo = currentTestTracks.get(position);
      View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_score_result_detail, container, false);
      TextView scoreView = (TextView)view.findViewById(R.id.detail_score);

      TextView textView = (TextView)view.findViewById(R.id.detail_text);

      LinearLayout layout = (LinearLayout)view.findViewById(R.id.detail_words_score);

      view.findViewById(R.id.detail_play).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Stops playback of a recorded take before the book segment plays, so the two players do
          // not sound at once.
          if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
          }
          playTrackInfo(trackInfo);
        }
      });

      view.findViewById(R.id.detail_play_record).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Stops the book audio, passes the recorded file through PcmToWavUtil and plays the
          // result on the separate MediaPlayer.
          getAudioPlayer().stop();
          String inPath = trackInfo.filePath;
          String outPath = trackInfo.filePath + "";
          PcmToWavUtil pcmToWavUtil = new PcmToWavUtil();
          pcmToWavUtil.pcmToWav(inPath, outPath);
          playAudioFile(outPath);
        }
      });

      container.addView(view);

      // Scores are stored as strings. This parses as a float and truncates, so a score string of
      // 87.6 shows as 87.
      scoreView.setText(String.valueOf(Float.valueOf(trackInfo.score).intValue()));
      textView.setText(trackInfo.track_txt);
      // words and scores are parallel lists: the word at position i is shown with the score at
      // position i.
      if(trackInfo.words != null && !trackInfo.words.isEmpty()) {
        int index = 0;
        for(String word : trackInfo.words) {
          String score = trackInfo.scores.get(index);
          LinearLayout wordView = (LinearLayout)LayoutInflater.from(view.getContext()).inflate(R.layout.layout_score_detail_word, layout, false);
          TextView wordTextView = (TextView)wordView.findViewById(R.id.text1);
          TextView valueTextView = (TextView)wordView.findViewById(R.id.text2);
          wordTextView.setText(word);
          valueTextView.setText(score + "");
          layout.addView(wordView);
          index++;
        }
      }
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
    }
  }

  /**
   * Starts continuous reading from the first track of the current page. This happens only in
   * NORMAL mode and only when that page's resources are prepared; otherwise only the menu and
   * thumbnails close. A page without tracks shows a dialog instead.
   */
  public void continueRead() {
    EventTracker.track("", bookId + "");
    toggleMenu();
    hideThumbnail();
    if(readMode == ReadMode.NORMAL) {
      Book.TrackInfo trackInfo = getFirstTrack(mViewPager.getCurrentItem());
      if(trackInfo == null) {
        showDialog("本页没有可点读内容，请选择其它页");
        return;
      }
      if(getCurrentPage().isResourcePrepared) {
        // Single repeat is turned off, because nextTrack checks it before CONTINUE and would
        // otherwise replay the first track forever.
        repeatSingle = false;
        updateSingleRepeat();
        readMode = ReadMode.CONTINUE;
        mViewPager.setLocked(true);
        stopBtn.setVisibility(View.VISIBLE);
        mPlayPauseView.setVisibility(View.VISIBLE);
        readType.setVisibility(View.GONE);
        playTrackInfo(trackInfo);
      }
    }
  }


  /**
   * Records how long a track was listened to, in seconds from track_austart to currentTime. A
   * negative value, or one more than 0.3 s past the track length, is dropped. For example, a track
   * from 12.0 to 14.0 s reported at 13.5 s records 1.5, while 14.5 s is 0.5 over and is discarded.
   */
  private void addTrackInfoThree1(Book.TrackInfo mCurrentTrackInfo, float currentTime) {

    ClickReadInfo.TracksBean tracksBean = new ClickReadInfo.TracksBean();

    float timeLong = mCurrentTrackInfo.track_auend - mCurrentTrackInfo.track_austart;
    float playTime = currentTime - mCurrentTrackInfo.track_austart;
    if(playTime < 0 || playTime - timeLong > 0.3) {
      return;
    }

    String wordId = mCurrentTrackInfo.track_id + "";
    String wordTxt = mCurrentTrackInfo.track_txt;
    int pageIndex = mCurrentTrackInfo.pageIndex;
    String unitName = getUnitName(mCurrentTrackInfo.pageIndex);
    tracksBean.setTrack_txt(wordTxt);
    tracksBean.setWord_id(wordId);
    tracksBean.setPageIndex(pageIndex);
    tracksBean.setUnit_name(unitName);
    boolean isContains = false;
    for(ClickReadInfo.TracksBean bean : clickTracksBeanList) {
      if(bean.equals(tracksBean)) {
        isContains = true;

        List<Float> durations = bean.getDurations();

        // The matching bean is replaced by a fresh one carrying the extended duration list, so the
        // track moves to the end of the list. The break ends the loop right after the removal, so
        // iteration never continues over the changed list.
        clickTracksBeanList.remove(bean);

        durations.add(playTime);

        ClickReadInfo.TracksBean tracksBean1 = new ClickReadInfo.TracksBean();

        tracksBean1.setWord_id(wordId);

        tracksBean1.setTrack_txt(wordTxt);

        tracksBean1.setPageIndex(pageIndex);

        tracksBean1.setUnit_name(unitName);

        tracksBean1.setDurations(durations);

        clickTracksBeanList.add(tracksBean1);

        break;
      }
    }
    if(!isContains) {
      List<Float> durations = new ArrayList<>();

      durations.add(playTime);

      tracksBean.setDurations(durations);

      clickTracksBeanList.add(tracksBean);
    }
  }

  /**
   * Same duration bookkeeping and 0.3 s limit as addTrackInfoThree1, but entries are keyed only by
   * book id and word id and are kept in infos.
   */
  private void addTrackInfoThree(Book.TrackInfo mCurrentTrackInfo, float currentTime) {
    ClickTrackInfo clickTrackInfo = new ClickTrackInfo();
    String wordId = mCurrentTrackInfo.track_id + "";
    float timeLong = mCurrentTrackInfo.track_auend - mCurrentTrackInfo.track_austart;
    float playTime = currentTime - mCurrentTrackInfo.track_austart;
    if(playTime < 0 || playTime - timeLong > 0.3) {
      return;
    }
    clickTrackInfo.setBookId(bookId);
    clickTrackInfo.setWordId(wordId);
    boolean isContains = false;
    for(ClickTrackInfo info : ClickReadActivity.this.infos) {
      if(info.equals(clickTrackInfo)) {
        isContains = true;

        List<Float> durations = info.getDurations();

        ClickReadActivity.this.infos.remove(info);

        durations.add(playTime);

        ClickTrackInfo clickTrackInfo1 = new ClickTrackInfo();

        clickTrackInfo1.setBookId(bookId);

        clickTrackInfo1.setWordId(wordId);

        clickTrackInfo1.setDurations(durations);

        ClickReadActivity.this.infos.add(clickTrackInfo1);

        break;
      }
    }
    if(!isContains) {
      List<Float> durations = new ArrayList<>();

      durations.add(playTime);

      clickTrackInfo.setDurations(durations);

      ClickReadActivity.this.infos.add(clickTrackInfo);

    }
  }

  /**
   * Returns the page's first track in list order, or null when the page has no tracks.
   */
  private Book.TrackInfo getFirstTrack(int pageIndex) {
    Book.BookPage bookPage = getPage(pageIndex);
    ArrayList<Book.TrackInfo> list = bookPage.track_info;
    if(list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  private ImageView continueRead;

  /**
   * Enters range selection. The next two track taps, handled in clickTrack, pick the start and the
   * end. It runs only from NORMAL with the current page prepared. resetNormal first clears
   * leftover marks and unlocks the pager, so the end may be chosen on another page.
   */
  public void repeatRead() {
    EventTracker.track("", bookId + "");
    toggleMenu();

    hideThumbnail();
    //进入重复段落选择模式
    if(readMode == ReadMode.NORMAL) {
      if(getCurrentPage().isResourcePrepared) {
        resetNormal();
        readMode = ReadMode.REPEAT_SELECT;
        repeatStartTrack = null;
        repeatStopTrack = null;
        infoView.setVisibility(View.VISIBLE);
        infoView.setText("");

        readType.setVisibility(View.GONE);
        stopBtn.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Reached once the microphone permission is held. A book without evaluation gets an information
   * dialog. With evaluation but without the Intent flag, the purchase prompt appears. Otherwise,
   * in NORMAL mode, followReadTips opens the tip layout and sets up the engine. The menu and
   * thumbnails close in every case.
   */
  public void followRead() {
    if(evaluation) {
      if(evalEnabled) {
        if(readMode == ReadMode.NORMAL) {
          followReadTips();
        }
      } else {
        showExpDialog("evaluation");
      }
    } else {
      showDialog("本书暂不支持跟读哦，请关注后续书本更新");
    }
    toggleMenu();
    hideThumbnail();
    EventTracker.track("", bookId + "");
  }

  /**
   * Expands the menu by sliding the three buttons up 60, 120 and 180 dp while fading them in, or
   * collapses them with the reverse animation. flag tracks which of the two states is current.
   */
  public void onToggle() {
    if(!flag) {
      flag = true;
      toggle.setImageResource(R.drawable.sub);
      startTranslate(continueRead, -RJUtils.dp2px(this, 60));
      startTranslate(followRead, -RJUtils.dp2px(this, 120));
      startTranslate(repeatRead, -RJUtils.dp2px(this, 180));
    } else {
      flag = false;
      toggle.setImageResource(R.drawable.add);
      closeTranslate(continueRead, -RJUtils.dp2px(this, 60));
      closeTranslate(followRead, -RJUtils.dp2px(this, 120));
      closeTranslate(repeatRead, -RJUtils.dp2px(this, 180));
    }
  }

  /**
   * Collapses the menu and resets flag whatever its state. It is called after each menu action, on
   * page taps while the menu is open, and during the first six openings in initUI.
   */
  public void toggleMenu() {
    flag = false;
    toggle.setImageResource(R.drawable.add);
    closeTranslate(continueRead, -180);
    closeTranslate(followRead, -360);
    closeTranslate(repeatRead, -540);
  }


  /**
   * Animates translationY by distance together with a fade from alpha 0.2 to 1, both over 500 ms.
   */
  protected void startTranslate(View v, float distance) {
    float fromY = v.getTranslationX();
    float toY = fromY + distance;
    ObjectAnimator translate = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.2f, 1.0f);
    AnimatorSet set = new AnimatorSet();
    set.play(translate).with(alpha);
    set.setDuration(500);
    set.start();
  }


  /**
   * Reverse of startTranslate: the view moves back by distance and fades from 1 to 0.2 over 500
   * ms.
   */
  private void closeTranslate(View v, float distance) {
    float fromY = v.getTranslationX();
    float toY = fromY + distance;
    ObjectAnimator translate = ObjectAnimator.ofFloat(v, "translationY", toY, fromY);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.2f);
    AnimatorSet set = new AnimatorSet();
    set.play(translate).with(alpha);
    set.setDuration(500);
    set.start();
  }


  /**
   * Runs only when the current page's resources are prepared. It shows the tip layout, stores
   * online engine mode as true, then initialises the scoring engine with callback. onEngineReady
   * then enables or disables the start button depending on the network.
   */
  private void followReadTips() {
    if(getCurrentPage().isResourcePrepared) {
      testTipLayout.setVisibility(View.VISIBLE);

      String sharePref = PreferenceUtil.getSharePref(this, "engine_type", "offline_cs");
      PreferenceUtil.setSharePref(this, "online_engine_mode", true);
      initAiEngine();
      setAiEngineCallback(callback);
    }
  }

  /**
   * Builds the test list from the current page's tracks whose text is non-empty and not made only
   * of digits. If none remain, it leaves with a toast. Otherwise it enters FOLLOW_READ and plays
   * the first track; when that segment ends, nextTrack starts the engine for it.
   */
  public void startFollowRead() {
    testTipLayout.setVisibility(View.GONE);

    String engineType = PreferenceUtil.getSharePref(this, "engine_type", "offline_cs");
    boolean online = PreferenceUtil.getSharePref(this, "online_engine_mode", false);
    if(online && engineType.equals("offline_cs")) {
    }
    if(!RJUtils.isNetworkConnected(this)) {
    }
    currentTestTracks.clear();

    ArrayList<Book.TrackInfo> list = getCurrentPage().track_info;
    if(list != null) {
      for(Book.TrackInfo info : list) {
        if(!TextUtils.isEmpty(info.track_txt) && !TextUtils.isDigitsOnly(info.track_txt)) {
          currentTestTracks.add(info);
        }
      }
    }

    if(currentTestTracks.isEmpty()) {
      toast("本页没有可跟读内容，请选择其它页");
      resetNormal();
    } else {
      //进入跟读模式
      readMode = ReadMode.FOLLOW_READ;
      testFinished = false;
      for(Book.TrackInfo info : currentTestTracks) {
        // Earlier scores are cleared, so updateReadInfo counts from 0 and handleEngineResult's
        // scan for the next unscored track starts at the first.
        info.score = null;
      }
      PageViewHolder holder = mAdapter.getHolder(mViewPager.getCurrentItem());
      if(holder != null) {
        holder.clickReadView.drawAllTest();
      }
      mViewPager.setLocked(true);
      readType.setVisibility(View.GONE);
      stopBtn.setVisibility(View.VISIBLE);
      mPlayPauseView.setVisibility(View.GONE);
      showResultView.setVisibility(View.GONE);
      infoView.setVisibility(View.VISIBLE);
      updateReadInfo();

      playTrackInfo(currentTestTracks.get(0));
    }
  }

  public void showResultDetail() {
    testResultLayout.setVisibility(View.GONE);
    testDetailLayout.setVisibility(View.VISIBLE);
  }

  public void retryTest() {
    testResultLayout.setVisibility(View.GONE);
    followReadTips();
  }

  /**
   * Moves to the next page and reopens the tip layout. It shows a dialog instead on the last page,
   * and the purchase prompt when experience mode does not allow the next page.
   */
  public void nextTest() {
    if(mViewPager.getCurrentItem() == bookPage.size() - 1) {
      showDialog("当前已是最后一页");
    } else {
      if(isExpMode && mViewPager.getCurrentItem() + 1 >= getMaxExpPage()) {
        showExpDialog("clickread");
      } else {
        setPage(mViewPager.getCurrentItem() + 1);
        testResultLayout.setVisibility(View.GONE);
        followReadTips();
      }
    }
  }

  /**
   * Page change requested by the thumbnail strip. In experience mode it obeys the same limit as
   * setPage.
   */
  public void setBottomPage(int pos) {
    if(isExpMode && pos >= getMaxExpPage()) {
      showExpDialog("clickread");
    } else {
      EventTracker.track("", bookId + "" + pos);
      mViewPager.setCurrentItem(pos);
    }
  }

  /**
   * Renders the result view from its drawing cache and writes it at quality 85 to eval_bmp in the
   * public Downloads directory. It then posts SdkEvent kind 3 with the score text and that file
   * path.
   */
  public void shareResult() {
    SdkEvent shareEvent = new SdkEvent(3);
    shareEvent.score = resultScoreView.getText().toString();
    testResultView.setDrawingCacheEnabled(true);
    testResultView.buildDrawingCache();
    Bitmap bmp = testResultView.getDrawingCache();
    File shareFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eval_bmp");
    RJUtils.compressBmpToFile(bmp, 85, shareFile);
    shareEvent.imgFilePath = shareFile.getAbsolutePath();
    EventBus.getDefault().post(shareEvent);
  }


  public void quitTest() {
    testResultLayout.setVisibility(View.GONE);
    resetNormal();
  }

  public void closeResult() {
    testResultLayout.setVisibility(View.GONE);
  }

  public void closeDetail() {
    testDetailLayout.setVisibility(View.GONE);
  }

  public void showResult() {
    testResultLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Scoring engine callbacks. Results and cancellations both go to handleEngineResult, while
   * errors leave follow-read through quitTest.
   */
  private RJAbsActivity.EngineCallback callback = new RJAbsActivity.EngineCallback() {
    @Override
    public void onEngineReady() {
      if(!RJUtils.isNetworkConnected(ClickReadActivity.this)) {
        startfollowRead.setText("请连接网络后重试");
        startfollowRead.setEnabled(false);
      } else {
        startfollowRead.setText("");
        startfollowRead.setEnabled(true);
        startfollowRead.setBackgroundResource(R.color.rjtheme_color);
      }
    }

    @Override
    public void onEngineStop() {
      if(!RJUtils.isNetworkConnected(ClickReadActivity.this)) {
        toast("");
        resetNormal();
      }
      voiceTextView.setText("");
      voiceProgressView.setProgress(0);
    }

    @Override
    public void onVolumeChanged2(int volume) {
      // Maps volume 0..100 to drawable levels 1500..9000. For example, 50 gives 1500 + 50 * 7500 /
      // 100 = 5250. The multiplication happens before the integer division, so only the final step
      // truncates.
      voiceMicView.getDrawable().setLevel(1500 + volume * (9000 - 1500) / 100);
    }

    @Override
    public void onTimeTick(long totalTime, long leftTime) {
      // The ring shows the time left against the total of the current recording.
      voiceProgressView.setMax((int)totalTime);
      voiceProgressView.setProgress((int)leftTime);
    }

    @Override
    public void onEvaluateResult(String result, List<String> mfChar, List<String> mfScore, String filePath, String serverPath) {
      handleEngineResult(result, mfChar, mfScore, filePath, serverPath);
    }

    @Override
    public void onEngineCancel() {
      toast("取消本次评测");
      // Passing null stores no score, so this track stays unscored, and the scan in
      // handleEngineResult plays the first unscored track again.
      handleEngineResult(null, null, null, null, null);
    }

    @Override
    public void onEngineError(boolean online, String error) {
      if(!TextUtils.isEmpty(error)) {
        toast(error);
      }
      quitTest();
    }
  };

  /**
   * Stores the engine output on the current track and records it for statistics. It then either
   * plays the first test track still lacking a score or, when all are scored, finishes the test.
   * When paused it stops after recording, and onResume replays mCurrentTrackInfo to carry on.
   */
  private void handleEngineResult(String result, List<String> mfChar, List<String> mfScore, String filePath, String serverPath) {
    testingLayout.setVisibility(View.GONE);

    mCurrentTrackInfo.score = result;
    mCurrentTrackInfo.words = mfChar;
    mCurrentTrackInfo.scores = mfScore;
    mCurrentTrackInfo.filePath = filePath;
    mCurrentTrackInfo.fileUrl = serverPath;

    StatisticsEvaluateInfo.TracksBean tracksBean = new StatisticsEvaluateInfo.TracksBean();
    tracksBean.setTrack_id(mCurrentTrackInfo.track_id + "");
    tracksBean.setTrack_txt(mCurrentTrackInfo.track_txt);
    if(mCurrentTrackInfo.score != null) {
      // The whole-track score is parsed as an int here, while the result page parses the same
      // string as a float.
      tracksBean.setScore(Integer.parseInt(mCurrentTrackInfo.score));
    }

    tracksBean.setUnit_name(getUnitName(mCurrentTrackInfo.pageIndex));


    List<WordsBean> words = new ArrayList<>();

    // mfChar and mfScore are parallel: word i gets the int parsed from score i.
    if(mfChar != null) {
      int i = 0;
      for(String s : mfChar) {
        WordsBean wordsBean = new WordsBean();
        wordsBean.setWord(s);
        wordsBean.setScore(Integer.parseInt(mfScore.get(i)));
        words.add(wordsBean);
        i++;
      }
    }

    tracksBean.setWords(words);

    addEvaluateInfo(tracksBean);

    // Redraws the current page so the new score mark appears on the track.
    PageViewHolder holder = mAdapter.getHolder(mViewPager.getCurrentItem());
    if(holder != null) {
      holder.clickReadView.invalidate();
    }

    updateReadInfo();

    if(!activityPaused) {
      for(Book.TrackInfo info : currentTestTracks) {
        if(TextUtils.isEmpty(info.score)) { //继续评测
          playTrackInfo(info);
          return;
        }
      }
    } else {
      return;
    }

    //全部评测返回成功
    cleanAllMark();
    // Every test track now has a score. SdkEvent kind 5 carries one entry per track with its
    // score, id, uploaded recording URL and text, plus the page name and the total.
    SdkEvent event = new SdkEvent(5);
    event.evaluation = new Record.EvaluationBean();
    event.evaluation.bookid = bookId;
    event.evaluation.page = getCurrentPage().page_name;
    event.evaluation.trackinfo = new ArrayList<>();
    // The total is the integer mean of the track scores. For example, 80, 91 and 70 give 241 / 3 =
    // 80.
    int totalScore = 0;
    for(Book.TrackInfo info : currentTestTracks) {
      totalScore += Integer.valueOf(info.score);

      Record.TrackinfoBean trackinfoBean = new Record.TrackinfoBean();
      trackinfoBean.score = info.score;
      trackinfoBean.trackid = info.track_id;
      trackinfoBean.url = info.fileUrl;
      trackinfoBean.track_text = info.track_txt;

      event.evaluation.trackinfo.add(trackinfoBean);

    }
    totalScore /= currentTestTracks.size();
    event.evaluation.total_score = totalScore + "";
    EventBus.getDefault().post(event);
    resultScoreView.setText(String.valueOf(totalScore));
    testFinished = true;
    testResultLayout.setVisibility(View.VISIBLE);
    showResultView.setVisibility(View.VISIBLE);
    // A new adapter is set for every finished test, so the result pages show the scores just
    // collected.
    resultPager.setAdapter(new ResultDetailAdapter());
    pageIndicator.setViewPager(resultPager);
  }


  /**
   * An existing entry equal to the new one, by TracksBean.equals, is overwritten in place and
   * keeps its position; otherwise the new entry is appended. Scoring the same track again
   * therefore keeps only the latest result.
   */
  private void addEvaluateInfo(StatisticsEvaluateInfo.TracksBean tracksBean) {
    boolean isContains = false;
    for(StatisticsEvaluateInfo.TracksBean bean : tracksBeanList) {
      if(bean.equals(tracksBean)) {
        isContains = true;

        int index = tracksBeanList.indexOf(bean);

        tracksBeanList.set(index, tracksBean);

        break;
      }
    }
    if(!isContains) {
      tracksBeanList.add(tracksBean);
    }
  }


  /**
   * Counts tracks with a non-empty score. For example, two scored out of five shows 2/5 after the
   * fixed prefix.
   */
  private void updateReadInfo() {
    int totle = currentTestTracks.size();
    int finished = 0;
    for(Book.TrackInfo info : currentTestTracks) {
      if(!TextUtils.isEmpty(info.score)) {
        finished++;
      }
    }
    infoView.setText("跟读评测中，已完成" + finished + "/" + totle);
  }

  /**
   * Separate player for recorded takes, created on first use and reset before each new file. Book
   * audio goes through getAudioPlayer instead.
   */
  private MediaPlayer mediaPlayer;

  /**
   * Prepares synchronously from the file's descriptor, so the stream can be closed before prepare.
   * An IOException is only printed and nothing plays.
   */
  private void playAudioFile(String file) {
    if(mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    } else {
      mediaPlayer.reset();
    }
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(file);
      mediaPlayer.setDataSource(fileInputStream.getFD());
      fileInputStream.close();
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch(IOException e) {
      e.printStackTrace();
    }
  }

  private Book.TrackInfo repeatStartTrack; //重复起始的点读信息
  private Book.TrackInfo repeatStopTrack; //重复停止的点读信息

  /**
   * Orders the chosen pair by track_id so that the start comes first; for example, picking ids 42
   * then 17 plays 17 through 42. Single repeat is turned off, the mode becomes REPEAT and the
   * pager locks. The start is then played through tryPlayPendingTrackInfo with force, which
   * restarts audio even if the same mp3 is already loaded.
   */
  private void startRepeatRead() {
    //交换start和stop
    if(repeatStartTrack.track_id > repeatStopTrack.track_id) {
      Log.w(TAG, "start > stop, switch");
      Book.TrackInfo tmp = repeatStartTrack;
      repeatStartTrack = repeatStopTrack;
      repeatStopTrack = tmp;
    }

    //重复播放只能关闭单句重复模式
    repeatSingle = false;
    updateSingleRepeat();

    toast("");
    readMode = ReadMode.REPEAT;
    mViewPager.setLocked(true);
    mPlayPauseView.setVisibility(View.VISIBLE);
    readType.setVisibility(View.GONE);

    mPendingTrackInfo = repeatStartTrack;
    tryPlayPendingTrackInfo(true);
  }

  /**
   * Dialog with only a positive button, which reapplies the system UI flags the dialog may have
   * disturbed.
   */
  private void showDialog(String message) {
    new AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton("", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if(systemUiHelper != null) {
              systemUiHelper.applyUiFlags();
            }
          }
        }).create().show();
  }

  /**
   * Throws if pageIndex is outside bookPage, so callers pass pager positions or
   * TrackInfo.pageIndex values.
   */
  private Book.BookPage getPage(int pageIndex) {
    return bookPage.get(pageIndex);
  }

  private Book.BookPage getCurrentPage() {
    return getPage(mViewPager.getCurrentItem());
  }

  //点击位置是否落在点读区域内
  static boolean contains(Book.TrackInfo info, float x, float y) {
    // The left and top edges count as inside, and the right and bottom edges as outside. A
    // rectangle with zero or negative width or height never matches.
    return info.track_left < info.track_right && info.track_top < info.track_bottom
        && x >= info.track_left && x < info.track_right
        && y >= info.track_top && y < info.track_bottom;
  }

  /**
   * Clears the selection drawn for the repeat start, if that page still has a holder.
   */
  private void cleanSelectRect() {
    if(repeatStartTrack != null) {
      PageViewHolder holder = mAdapter.getHolder(repeatStartTrack.pageIndex);
      if(holder != null) {
        holder.clickReadView.cleanSelect();
      }
    }
  }

  private View testTipLayout;
  private TextView voiceTextView;
  private ImageView voiceMicView;
  private RoundProgressBar voiceProgressView;

  private View testingLayout;
  private View testResultLayout;
  private TextView resultScoreView;
  private View testResultView;
  private ViewPager resultPager;
  private PageIndicator pageIndicator;
  private CheckBox engineTypeCb;

  private ImageView toggle;


  /**
   * Created only on API 19 and above, and every use checks it for null first.
   */
  private SystemUiHelper systemUiHelper;

  /**
   * Window brightness in 0..255. A value of 0 means it has not been read from the system yet.
   */
  private int mBrightness;

  private NetworkConnectChangedReceiver networkChangeListener;

  /**
   * Leaves experience mode when the payment intent names this book with type clickread or
   * evaluation.
   */
  @Override
  protected void paySuccess(Intent intent) {
    String spayBookId = intent.getStringExtra("bookid");
    String payType = intent.getStringExtra("type");
    if(payType.equals("clickread") && spayBookId.equals(bookId)) {
      isExpMode = false;
    }
    if(payType.equals("evaluation") && spayBookId.equals(bookId)) {
      isExpMode = false;
    }
  }

  /**
   * Keeps the screen on, builds the views and listeners, and restores the read-area and
   * translation preferences. It then registers the network receiver and this object on EventBus,
   * both undone in onDestroy, and finally init starts loading the book.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Start of the session. onDestroy subtracts it to report the reading time.
    openTime = System.currentTimeMillis();
    // The hardware volume keys adjust the music stream, which the recording player uses.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    //keep screen on
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      systemUiHelper = new SystemUiHelper(ClickReadActivity.this, 3, 3);
    }
    setContentView(R.layout.activity_click_read);
    initView();

    // The checkbox writes the online engine preference that startFollowRead reads. followReadTips
    // also sets this preference to true each time.
    engineTypeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtil.setSharePref(ClickReadActivity.this, "online_engine_mode", b);
      }
    });
    mViewPager.setPageTransformer(true, new PageFlipTransformer());

    mViewPager.addOnPageChangeListener(pageChangeListener);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(manager);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
    mRecyclerView.addItemDecoration(itemDecoration);

    updateSingleRepeat();
    showReadArea = PreferenceUtil.getSharePref(ClickReadActivity.this, "click_read_area_show", false);
    updateReadArea();
    showTranslate = PreferenceUtil.getSharePref(ClickReadActivity.this, "click_read_translate", true);
    updateTranslate();
    networkChangeListener = new NetworkConnectChangedReceiver();

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    registerReceiver(networkChangeListener, filter);
    EventBus.getDefault().register(this);
    init();
  }

  /**
   * Looks up the views and sets this activity as their click listener. It must run after
   * setContentView and before any method that touches these fields.
   */
  private void initView() {
    readType = (RelativeLayout)findViewById(R.id.rl_read_type);
    mViewPager = (HackyViewPager)findViewById(R.id.pager);
    catalogLayout = findViewById(R.id.catalog_layout);
    mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
    mPlayPauseView = (ImageView)findViewById(R.id.play_pause);
    mRepeatSingleView = (TextView)findViewById(R.id.repeat_option);
    mReadAreaView = (TextView)findViewById(R.id.read_area);
    speedSeekBar = (SeekBar)findViewById(R.id.speed_seekbar);
    rlReadLinSpeed = (LinearLayout)findViewById(R.id.rl_read_lin_speed);
    translateView = (TextView)findViewById(R.id.translate_view);
    infoView = (TextView)findViewById(R.id.repeat_select_info);
    pageNumberView = (TextView)findViewById(R.id.page_number_view);
    thumbnailListView = (RecyclerView)findViewById(R.id.thumbnail_list);
    startfollowRead = (TextView)findViewById(R.id.start_read);
    stopBtn = findViewById(R.id.stop_read);
    showResultView = (TextView)findViewById(R.id.show_result);

    testingLayout = findViewById(R.id.testing_layout);
    voiceTextView = (TextView)findViewById(R.id.voice_text);
    voiceMicView = (ImageView)findViewById(R.id.voice_mic);
    voiceProgressView = (RoundProgressBar)findViewById(R.id.voice_progress);

    testResultLayout = findViewById(R.id.test_result_layout);
    testResultView = findViewById(R.id.result_layout);
    resultScoreView = (TextView)findViewById(R.id.result_score);
    testTipLayout = findViewById(R.id.test_tip_layout);
    testDetailLayout = findViewById(R.id.test_detail_layout);
    resultPager = (ViewPager)findViewById(R.id.detail_pager);
    pageIndicator = (PageIndicator)findViewById(R.id.detail_indicator);

    engineTypeCb = (CheckBox)findViewById(R.id.engine_type);
    share = findViewById(R.id.result_share);
    simpleBack = findViewById(R.id.simple_back);
    header = findViewById(R.id.clickread_header);
    toggle = (ImageView)findViewById(R.id.toggle);
    continueRead = (ImageView)findViewById(R.id.continue_read);
    followRead = (ImageView)findViewById(R.id.follow_read);
    repeatRead = (ImageView)findViewById(R.id.repeat_read);

    findViewById(R.id.catalog).setOnClickListener(this);
    findViewById(R.id.back).setOnClickListener(this);
    findViewById(R.id.result_detail).setOnClickListener(this);
    findViewById(R.id.result_retry).setOnClickListener(this);
    findViewById(R.id.result_next).setOnClickListener(this);
    findViewById(R.id.quit_test).setOnClickListener(this);
    findViewById(R.id.result_close).setOnClickListener(this);
    findViewById(R.id.detail_close).setOnClickListener(this);
    findViewById(R.id.setting).setOnClickListener(this);

    simpleBack.setOnClickListener(this);
    mPlayPauseView.setOnClickListener(this);
    catalogLayout.setOnClickListener(this);
    mRepeatSingleView.setOnClickListener(this);
    mReadAreaView.setOnClickListener(this);
    rlReadLinSpeed.setOnClickListener(this);
    stopBtn.setOnClickListener(this);
    continueRead.setOnClickListener(this);
    repeatRead.setOnClickListener(this);
    followRead.setOnClickListener(this);
    toggle.setOnClickListener(this);
    startfollowRead.setOnClickListener(this);
    share.setOnClickListener(this);
    showResultView.setOnClickListener(this);
  }

  /**
   * Continues an unfinished follow-read test by replaying the current track, which pairs with the
   * pause check in handleEngineResult and the stop in onPause.
   */
  @Override
  protected void onResume() {
    super.onResume();
    activityPaused = false;
    if(readMode == ReadMode.FOLLOW_READ && mCurrentTrackInfo != null && !testFinished) {
      playTrackInfo(mCurrentTrackInfo);
    }
    if(systemUiHelper != null) {
      systemUiHelper.applyUiFlags();
    }
  }

  /**
   * In follow-read the book audio stops, and activityPaused makes handleEngineResult hold off on
   * the next track.
   */
  @Override
  protected void onPause() {
    super.onPause();
    activityPaused = true;

    if(readMode == ReadMode.FOLLOW_READ) {
      getAudioPlayer().stop();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Track captured when playback enters state 3. State 1 then credits listened time to the track
   * that was actually playing, even if mCurrentTrackInfo has since moved on.
   */
  private Book.TrackInfo myTrackInfo;

  /**
   * Records the last listened track unless the player state is 1, and cancels the page downloads.
   * For non-ecard books it saves the current page as last read. It then posts SdkEvent kind 1 with
   * the reading duration, followed by clickReadInfo, statisticsEvaluateInfo and closeInfo when
   * present.
   */
  @Override
  protected void onDestroy() {
    EventTracker.track("", bookId);
    if(getAudioPlayer().getPlayState() != 1) {
      addTrackInfoThree1(mCurrentTrackInfo, currentTime);
    }
    if(mAdapter != null) {
      for(PageViewHolder holder : mAdapter.holders) {
        if(holder != null) {
          holder.cancelLoad();
        }
      }
    }

    if(!isEcard() && bookPage != null && mViewPager.getCurrentItem() < bookPage.size()) {
      PreferenceUtil.saveLastRead(this, bookId, mViewPager.getCurrentItem());
    }

    statisticsEvaluateInfo.setTracks(tracksBeanList);

    statisticsEvaluateInfo.setBook_id(bookId);

    clickReadInfo.setTracks(clickTracksBeanList);

    clickReadInfo.setBook_id(bookId);

    // The session length is clamped to 0..30 minutes (1,800,000 ms) and reported in whole seconds.
    // For example, 95,400 ms becomes 95.
    long time = System.currentTimeMillis() - openTime;
    time = Math.max(0, Math.min(time, 1000 * 60 * 30));

    Logger.d("record book:" + bookId);
    SdkEvent event = new SdkEvent(1);
    Record.BookreadBean bookread = new Record.BookreadBean();
    event.bookread = bookread;
    bookread.bookid = bookId;
    bookread.duration = time / 1000 + "";
    bookread.playtime = RJUtils.formatCurrentTime();
    // Runs after saveLastRead above, so the catalog lookup uses the page open at exit for
    // non-ecard books.
    getUnitAndTitle();
    EventBus.getDefault().post(event);
    if(clickReadInfo != null) {
      EventBus.getDefault().post(clickReadInfo);
    }
    if(statisticsEvaluateInfo != null) {
      EventBus.getDefault().post(statisticsEvaluateInfo);
    }
    if(closeInfo != null) {
      EventBus.getDefault().post(closeInfo);
    }

    // Clearing infos stops playStateChange from recording durations during the rest of the
    // teardown.
    infos = null;
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    unregisterReceiver(networkChangeListener);


  }

  /**
   * Left null unless getUnitAndTitle finds a catalog. onDestroy posts it only when set.
   */
  private CloseInfo closeInfo;
  private long openTime;

  /**
   * Finds the first catalog item whose pageindex lists the saved last-read page. It stores that
   * item's unit and title in closeInfo, together with the 1-based current page. Without a catalog,
   * closeInfo stays unset; when no item lists the page, unit and title stay null.
   */
  private void getUnitAndTitle() {
    int currentPage = PreferenceUtil.getLastRead(ClickReadActivity.this, bookId);
    if(book == null || book.bookaudio == null || book.bookaudio.bookitem == null) {
      return;
    }
    String unit = null;
    String title = null;
    for(Book.BookItem item : book.bookaudio.bookitem) {
      for(int i : item.pageindex) {
        if(currentPage == i) {
          unit = item.unit;
          title = item.title;
          break;
        }
      }
      if(unit != null) {
        break;
      }
    }

    closeInfo = new CloseInfo();
    closeInfo.unit = unit;
    closeInfo.title = title;
    closeInfo.pageIndex = mViewPager.getCurrentItem() + 1;

  }

  /**
   * Returns the unit of the first catalog item whose pageindex lists pageIndex, or null when there
   * is no catalog or no match.
   */
  private String getUnitName(int pageIndex) {
    String unitName = null;
    if(book == null || book.bookaudio == null || book.bookaudio.bookitem == null) {
      return unitName;
    }
    List<Book.BookItem> list = book.bookaudio.bookitem;
    for(Book.BookItem item : list) {
      for(int pi : item.pageindex) {
        if(pageIndex == pi) {
          unitName = item.unit;
          break;
        }
      }
      if(unitName != null) {
        break;
      }
    }
    return unitName;
  }


  /**
   * Back closes the catalog overlay first and only leaves the screen when the catalog is not
   * shown.
   */
  @Override
  public void onBackPressed() {
    if(catalogLayout.isShown()) {
      catalogLayout.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  private void updateSingleRepeat() {
    int icon = repeatSingle ? R.drawable.rjclickread_menu_single_repeat_on : R.drawable.rjclickread_menu_single_repeat_off;
    mRepeatSingleView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
  }

  private void updateReadArea() {
    int icon = showReadArea ? R.drawable.rjclickread_menu_show_read_area : R.drawable.rjclickread_menu_no_show_read_area;
    mReadAreaView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
  }

  private void updateTranslate() {
    if(showTranslate) {
      int icon = R.drawable.rjclickread_menu_translate;
    } else {
      int icon = R.drawable.rjclickread_menu_no_translate;
    }
  }

  /**
   * Reads the book item and flags from the Intent and shows either the simple back button for
   * ecard items or the full header. It then runs BookInitTask on the serial executor with the book
   * id and catalog URL; the outcome arrives in initTaskDone.
   */
  private void init() {
    Intent intent = getIntent();
    item = (BookList.Item)intent.getParcelableExtra(ARG_BOOK);
    isExpMode = intent.getBooleanExtra(ARG_EXP_MODE, false);
    evalEnabled = intent.getBooleanExtra(ARG_EVAL, false);
    showFeedback = intent.getBooleanExtra(ARG_SHOW_FEEDBACK, true);
    showThumbnail = intent.getBooleanExtra(SHOW_THUMBNAIL, true);
    bookId = item.bookid;
    EventTracker.track("", bookId);
    String catalogueUrl = null;
    if(isEcard()) {
      simpleBack.setVisibility(View.VISIBLE);
      header.setVisibility(View.GONE);
    } else {
      simpleBack.setVisibility(View.GONE);
      header.setVisibility(View.VISIBLE);
    }
    if(item != null) {
      bookId = item.bookid;
      isHiq = item.hiq;
      evaluation = item.evaluation;
      catalogueUrl = item.catalogueurl;
    }
    showProgress("");
    new BookInitTask(this).executeOnExecutor(singleThreadExecutor, bookId, catalogueUrl);
  }

  /**
   * Accepts the book only when it has pages, bookaudio is present and booktype is not fake. A fake
   * book offers a fresh download and closes whichever button is pressed. A book without pages
   * closes with a toast. An item returned by the task replaces the one from the Intent.
   */
  @Override
  public void initTaskDone(Book book, BookList.Item item) {
    hideProgress();
    if(item != null) {
      this.item = item;
      isHiq = item.hiq;
      evaluation = item.evaluation;
    }
    if(book == null) {
      showErrorDialog("无法打开书本", true);
    } else if(book.bookpage != null && !book.bookpage.isEmpty()) {
      if(book.bookaudio == null) {
        showErrorDialog("无法打开书本", true);
      } else if(!TextUtils.isEmpty(book.bookaudio.booktype) && book.bookaudio.booktype.equals("fake")) {
        new AlertDialog.Builder(this)
            .setTitle("")
            .setMessage("请更新书本后再使用，点击确定立刻更新")
            .setCancelable(false)
            .setPositiveButton("", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                download(false);
                finish();
              }
            }).setNegativeButton("", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                finish();
              }
            }).create().show();
      } else {
        this.book = book;
        bookPage = book.bookpage;
        initUI();
      }
    } else {
      toast("本书不支持点读");
      finish();
    }
  }

  /**
   * With checkState, states 2 or 3 and state 1 each just show a toast. Otherwise the stored copy
   * is deleted, the download restarts and SdkEvent kind 4 is posted. The update dialog passes
   * false, so it always downloads again.
   */
  private void download(boolean checkState) {
    if(item == null) {
      return;
    }
    int state = BookSdkManager.getInstance().getBookState(bookId);
    if(checkState && (state == 2 || state == 3)) {
      toast("这本书已下载");
    } else if(checkState && state == 1) {
      toast("这本书已在下载队列");
    } else {
      Logger.i("start download: " + bookId);
      BookSdkManager.getInstance().deleteBook(bookId);
      BookSdkManager.getInstance().startDownload(item);
      toast(item.bookname + "");
      SdkEvent event = new SdkEvent(4);
      event.bookId = bookId;
      EventBus.getDefault().post(event);
    }
  }

  /**
   * Copies welcome.mp3 from the assets into the cache directory on first use, then plays that
   * copy.
   */
  private void playWelcome() {
    File welcomeFile = new File(getCacheDir(), "welcome_sound");
    if(!welcomeFile.exists()) {
      try {
        InputStream is = getAssets().open("welcome.mp3");
        RJUtils.inputStreamToFile(is, welcomeFile);
        is.close();
      } catch(IOException e) {
        e.printStackTrace();
      }
    }
    if(welcomeFile.exists() && getAudioPlayer() != null) {
      getAudioPlayer().playFile(welcomeFile);
    }
  }

  private HackyViewPager mViewPager;
  private View catalogLayout;
  private RecyclerView mRecyclerView; //目录
  private ImageView mPlayPauseView;

  private TextView mRepeatSingleView;
  private SeekBar speedSeekBar;
  private LinearLayout rlReadLinSpeed;
  private TextView translateView;

  private TextView startfollowRead;
  private View stopBtn;

  private TextView showResultView;

  private boolean showTranslate;
  private TextView mReadAreaView;

  private RelativeLayout readType;
  boolean isShowReadSpeed = false;


  private ThumbnailAdapter thumbnailAdapter;
  private RecyclerView thumbnailListView;

  /**
   * On each page change, updates the counter and thumbnails and hides the translation. In NORMAL
   * mode it stops audio in play state 3, the state playStateChange shows with the pause icon. In
   * experience mode it steps back one page and shows the purchase prompt.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
      EventTracker.track("", bookId + "" + pos);
      showPageNumber(pos);

      if(translateView != null && translateView.getVisibility() == View.VISIBLE) {
        translateView.setVisibility(View.GONE);
      }

      if(getAudioPlayer().getPlayState() == 3) {
        if(readMode == ReadMode.NORMAL) { //用户主动翻页，强制停止
          getAudioPlayer().stop();
        }
      }
      if(isExpMode && pos >= getMaxExpPage()) {
        setPage(pos - 1);
        showExpDialog("clickread");
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };
  private View share;

  /**
   * Shows a 1-based counter; for example, position 0 of 48 pages reads 1/48. It keeps the
   * thumbnail strip aligned and restarts its hide timer when the strip is visible.
   */
  private void showPageNumber(int position) {
    pageNumberView.setText((position + 1) + "/" + bookPage.size());
    if(thumbnailAdapter != null) {
      thumbnailAdapter.notifyDataSetChanged();
    }
    if(thumbnailListView.getVisibility() == View.VISIBLE) {
      showThumbnail();
    }
    thumbnailListView.scrollToPosition(position);
  }

  /**
   * Stamps every track with its page index and gathers all tracks into allTracks, sorted by
   * TrackInfo's own ordering. nextTrack walks that list for continuous and repeat reading. The
   * method then sets up the horizontal thumbnail strip and the page adapter.
   */
  private void initAdapter() {
    int i = 0;
    for(Book.BookPage bookPage : bookPage) {
      if(bookPage.track_info != null) {
        for(Book.TrackInfo info : bookPage.track_info) {
          info.pageIndex = i;
          allTracks.add(info);
        }
      }
      i++;
    }
    Collections.sort(allTracks);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    thumbnailListView.setLayoutManager(manager);
    thumbnailAdapter = new ThumbnailAdapter(this, bookPage);
    thumbnailListView.setAdapter(thumbnailAdapter);
    thumbnailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        showThumbnail();
      }
    });
    showThumbnail();
    mAdapter = new ClickReadPagerAdapter(this);
    mViewPager.setAdapter(mAdapter);
  }

  /**
   * Shows the strip and schedules hideRunnable 5 s later, replacing any earlier schedule, so each
   * call or strip scroll restarts the 5 s. It does nothing when the Intent turned thumbnails off.
   */
  private void showThumbnail() {
    if(showThumbnail) {
      if(thumbnailListView.getVisibility() == View.GONE) {
        ViewAnimations.show(thumbnailListView, 300);
      }
      thumbnailListView.removeCallbacks(hideRunnable);
      thumbnailListView.postDelayed(hideRunnable, 5000);
    }
  }

  private void hideThumbnail() {
    if(thumbnailListView.getVisibility() == View.VISIBLE) {
      ViewAnimations.hide(thumbnailListView, 300);
    }
  }

  /**
   * Skips hiding once the activity is finishing, since the delayed post may fire during shutdown.
   */
  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      if(isFinishing()) {
        return;
      }
      hideThumbnail();
    }
  };

  private ClickReadPagerAdapter mAdapter;

  /**
   * Holds an array of holders sized to the page count and indexed by position. An entry is set in
   * instantiateItem and cleared in destroyItem, so getHolder returns null for pages the pager is
   * not keeping.
   */
  private static class ClickReadPagerAdapter extends PagerAdapter {
    private int primaryPosition = -1;
    ClickReadActivity activity;
    private ClickReadActivity.PageViewHolder[] holders;

    ClickReadPagerAdapter(ClickReadActivity activity) {
      this.activity = activity;
      this.holders = new ClickReadActivity.PageViewHolder[activity.bookPage.size()];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public int getCount() {
      return activity.bookPage.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Logger.i(TAG, "instantiateItem: " + position);
      View v = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_click_read, container, false);
      container.addView(v);
      // Every newly created page starts its image load and its resource check straight away.
      holders[position] = new ClickReadActivity.PageViewHolder(v, position, activity);
      holders[position].loadImage();
      holders[position].loadResources();
      return v;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);
      if(primaryPosition != position) {
        Logger.e(TAG, "setPrimaryItem: " + position);
        primaryPosition = position;
      }
    }

    ClickReadActivity.PageViewHolder getHolder(int pos) {
      return holders[pos];
    }

    /**
     * Cancels the page's download before dropping the holder, so a removed page gets no further
     * progress or result calls.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      Logger.i(TAG, "destroyItem: " + position);
      container.removeView((View)object);
      if(holders[position] != null) {
        holders[position].cancelLoad();
        holders[position] = null;
      }
    }
  }


  /**
   * mPendingTrackInfo is the track tryPlayPendingTrackInfo should move to. It may wait for a page
   * change, a download or the end of the current mp3.
   */
  private Book.TrackInfo mCurrentTrackInfo; //当前的点读对象
  private Book.TrackInfo mPendingTrackInfo; //下一次跳转的点读对象

  /**
   * Tracks of the current page under test in follow-read, in page order. Their score fields hold
   * the results.
   */
  private List<Book.TrackInfo> currentTestTracks = new ArrayList<>();
  /**
   * Delayed retry posted on the ViewPager by tryPlayPendingTrackInfo. playTrackInfo and
   * resetNormal remove it so that an outdated retry cannot start playback.
   */
  PendingTrackRunnable pendingRunnable;

  private int firstPageIndex;

  /**
   * Experience mode allows pages below firstPageIndex + 5, capped at the last page index. For
   * example, first page 2 in a 40-page book gives 7, so pages up to 6 open and page 7 onwards
   * prompts.
   */
  private int getMaxExpPage() {
    return Math.min(firstPageIndex + 5, bookPage.size() - 1);
  }

  /**
   * Every programmatic page change goes through here, so experience mode limits catalog jumps,
   * test navigation and track playback alike.
   */
  void setPage(int pageIndex) {
    if(isExpMode && pageIndex >= getMaxExpPage()) {
      showExpDialog("clickread");
    } else {
      mViewPager.setCurrentItem(pageIndex);
    }
  }

  /**
   * Returns 0 until the ViewPager has been looked up.
   */
  int getCurrent() {
    return mViewPager == null ? 0 : mViewPager.getCurrentItem();
  }

  /**
   * Builds the catalog and pages and then opens the starting page. Experience mode, or a saved
   * page of 0 or out of range, opens the first page of the first catalog item and sets
   * firstPageIndex. Otherwise the saved page opens.
   */
  private void initUI() {
    initCatalog();
    initAdapter();
    showPageNumber(0);

    int lastRead = PreferenceUtil.getLastRead(ClickReadActivity.this, bookId);

    if(isExpMode || lastRead <= 0 || lastRead >= bookPage.size()) {
      firstPageIndex = getFirstPageOfBookItem(book.bookaudio.bookitem.get(0));
      setPage(firstPageIndex);
    } else {
      // The saved page is reset to 0 once used; onDestroy stores the page open at exit.
      PreferenceUtil.saveLastRead(ClickReadActivity.this, bookId, 0);
      setPage(lastRead);
    }

    //文本指引
    int tipsVersion = PreferenceUtil.getSharePref(ClickReadActivity.this, "click_read_version", 0);
    // The guide overlay is shown once per app version code. Taps lead through tips 2, 5, 3 and 4
    // in that order, and the last tap stores the current version so it stays hidden.
    if(tipsVersion < RJUtils.getVersionCode(ClickReadActivity.this)) {
      final View tipsLayout = ((ViewStub)findViewById(R.id.tips_container)).inflate();
      final View tips2 = tipsLayout.findViewById(R.id.tips2);
      final View tips3 = tipsLayout.findViewById(R.id.tips3);
      final View tips4 = tipsLayout.findViewById(R.id.tips4);
      final View tips5 = tipsLayout.findViewById(R.id.tips5);
      tips2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tips2.setVisibility(View.GONE);
          tips5.setVisibility(View.VISIBLE);
        }
      });

      tips5.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tips5.setVisibility(View.GONE);
          tips3.setVisibility(View.VISIBLE);
        }
      });

      tips3.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          tips3.setVisibility(View.GONE);
          tips4.setVisibility(View.VISIBLE);
        }
      });

      tips4.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          tipsLayout.setVisibility(View.GONE);
          PreferenceUtil.setSharePref(ClickReadActivity.this, "click_read_version", RJUtils.getVersionCode(ClickReadActivity.this));
        }
      });

    }
    share.setVisibility(showFeedback ?  View.VISIBLE:View.GONE);
    if(isEcard()) {
      readType.setVisibility(View.GONE);
    } else {
      readType.setVisibility(View.VISIBLE);
      // During the first six openings, counted in arcmenu_open, the menu is collapsed explicitly
      // while flag is still false.
      int count = PreferenceUtil.getSharePref(ClickReadActivity.this, "arcmenu_open", 0);

      if(count < 6 && flag == false) {
        count++;
        PreferenceUtil.setSharePref(ClickReadActivity.this, "arcmenu_open", count);
        toggleMenu();
      }
    }


    //应用UI设置
    if(systemUiHelper != null) {
      systemUiHelper.applyUiFlags();
    }
  }


  /**
   * Returns the item's first page, or 0 when the item or its page list is missing or empty.
   */
  private int getFirstPageOfBookItem(Book.BookItem bookItem) {
    if(bookItem != null && bookItem.pageindex != null && bookItem.pageindex.length > 0) {
      return bookItem.pageindex[0];
    }
    return 0;
  }


  /**
   * Flattens the catalog, adding a header entry each time the unit differs from the previous
   * item's. Each item follows its header only when it supports click reading; for example, units
   * A, A, B give header A, item, item, header B, item. id numbers every item in order, including
   * those left out.
   */
  private void initCatalog() {
    ArrayList<Book.BookItem> catalog = new ArrayList<>();
    String currentTitle = null;
    int id = 0;
    for(Book.BookItem item : book.bookaudio.bookitem) {
      if(TextUtils.isEmpty(currentTitle) || !currentTitle.equals(item.unit)) {
        currentTitle = item.unit;
        Book.BookItem item1 = new Book.BookItem();
        item1.unit = currentTitle;
        item1.isHeader = true;
        catalog.add(item1);
      }
      item.id = id;
      if(item.clickread) {
        catalog.add(item);
      }
      id++;
    }

    CatalogAdapter adapter = new CatalogAdapter(this, catalog);
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Closes the catalog and opens the item's first page. Active playback or test modes are reset
   * first, since the locked pager and pending playback belong to the old page.
   */
  void onItemClick(Book.BookItem item) {
    catalogLayout.setVisibility(View.GONE);
    int tmp = getFirstPageOfBookItem(item);
    if(isExpMode && tmp >= getMaxExpPage()) {
      showExpDialog("clickread");
    } else {
      if(readMode == ReadMode.REPEAT || readMode == ReadMode.CONTINUE || readMode == ReadMode.FOLLOW_READ) {
        resetNormal();
      }

      setPage(tmp);
      EventTracker.track("", bookId + "" + tmp);
    }
  }

  void onCloseCatalog() {
    catalogLayout.setVisibility(View.GONE);
  }


  //重设阅读模式
  public void resetNormal() {
    // Returns to NORMAL from any mode. It clears follow-read marks on the current page and the
    // repeat selection, drops the pending retry, turns off single repeat, and hides every mode and
    // test overlay. It also stops audio, clears highlights and unlocks the pager.
    if(readMode == ReadMode.FOLLOW_READ) {
      PageViewHolder holder = mAdapter.getHolder(mViewPager.getCurrentItem());
      if(holder != null) {
        holder.clickReadView.cleanAllTest();
      }
    }
    cleanSelectRect();
    if(pendingRunnable != null) {
      mViewPager.removeCallbacks(pendingRunnable);
    }
    readMode = ReadMode.NORMAL;
    repeatSingle = false;
    updateSingleRepeat();
    stopBtn.setVisibility(View.GONE);
    mPlayPauseView.setVisibility(View.GONE);

    showResultView.setVisibility(View.GONE);
    testingLayout.setVisibility(View.GONE);
    testTipLayout.setVisibility(View.GONE);
    testResultLayout.setVisibility(View.GONE);
    testDetailLayout.setVisibility(View.GONE);

    readType.setVisibility(View.VISIBLE);
    if(getAudioPlayer() != null) {
      getAudioPlayer().stop();
    }
    cleanAllMark();
    translateView.setVisibility(View.GONE);
    mViewPager.setLocked(false);
    infoView.setVisibility(View.GONE);
  }

  /**
   * Delayed call back into tryPlayPendingTrackInfo that keeps the force flag of the original
   * request.
   */
  class PendingTrackRunnable implements Runnable {
    boolean force;

    PendingTrackRunnable(boolean force) {
      this.force = force;
    }

    @Override
    public void run() {
      tryPlayPendingTrackInfo(force);
    }
  }

  //清理当前TrackInfo相关高亮
  private void cleanCurrentTrackInfo() {
    // Removes the current track's highlight unless the track is a gif extension, whose mark stays.
    // The translation line is hidden in both cases. Nothing happens before any track has been
    // played.
    if(mCurrentTrackInfo == null) {
      return;
    }
    //每次播放完清除没有播放的组件
    ClickReadActivity.PageViewHolder holder = mAdapter.getHolder(mCurrentTrackInfo.pageIndex);
    if(holder != null) {
      if(TextUtils.isEmpty(mCurrentTrackInfo.extend_type) || !mCurrentTrackInfo.extend_type.equals("gif")) {
        translateView.setVisibility(View.GONE);
        holder.clickReadView.cleanClickRead();
      }
    }
    translateView.setVisibility(View.GONE);

  }

  //清理所有页面的高亮
  private void cleanAllMark() {
    // Clears the highlight on every page the pager holds and hides the translation line.
    if(mAdapter != null) {
      for(ClickReadActivity.PageViewHolder holder : mAdapter.holders) {
        if(holder != null) {
          holder.clickReadView.cleanClickRead();
        }
      }
    }
    translateView.setVisibility(View.GONE);
  }

  /**
   * Every track of the book in the order fixed by initAdapter. nextTrack uses list position to
   * find the following track.
   */
  private List<Book.TrackInfo> allTracks = new ArrayList<>();

  /**
   * Highlights mCurrentTrackInfo on its page. Its track_genre text is shown as translation when
   * the translation preference is on and the item is not an ecard. Nothing happens when that page
   * has no holder.
   */
  private void drawCurrentTrackInfo() {
    PageViewHolder holder = mAdapter.getHolder(mCurrentTrackInfo.pageIndex);
    if(holder != null) {
      boolean showTranslate = PreferenceUtil.getSharePref(ClickReadActivity.this, "click_read_translate", true);
      if(!isEcard() && showTranslate && !TextUtils.isEmpty(mCurrentTrackInfo.track_genre)) {
        translateView.setVisibility(View.VISIBLE);
        translateView.setText(mCurrentTrackInfo.track_genre);
      } else {
        translateView.setVisibility(View.GONE);
      }
      holder.clickReadView.drawClickRead(mCurrentTrackInfo);
    }
  }

  /**
   * Makes the track current and highlights it, then plays its audio from track_austart converted
   * to milliseconds at the chosen speed; for example, 3.25 s starts at 3250 ms. A track whose
   * start equals its end is only highlighted. Audio is looked up first in the book download, then
   * in the URL cache.
   */
  private void playTrackInfo(Book.TrackInfo trackInfo) {
    Logger.i(TAG, "playTrackInfo: " + trackInfo);

    if(pendingRunnable != null) {
      mViewPager.removeCallbacks(pendingRunnable);
    }

    mCurrentTrackInfo = trackInfo;
    drawCurrentTrackInfo();
    if(!TextUtils.isEmpty(trackInfo.extend_type) && trackInfo.extend_type.equals("")) {
      //mp4暂时跳过不处理
      Logger.d("play mp4...");
      getAudioPlayer().stop();
    } else if(trackInfo.track_austart == trackInfo.track_auend) {
      Logger.w("invalid play time...");
    } else {
      //文件检查
      File audio = BookSdkManager.getInstance().getBookAudioDownloadFile(bookId, trackInfo.mp3name, isHiq);
      if(!audio.exists() && !TextUtils.isEmpty(getTrackMp3Url(trackInfo))) {
        audio = BookSdkManager.getInstance().getCacheFile(getTrackMp3Url(trackInfo));
      }

      // Setting lastPlayTime to 0 marks a fresh start, so playUpdate skips its redraw-on-entry
      // check until the first progress tick.
      lastPlayTime = 0;
      if(audio.exists()) {
        if(getAudioPlayer() != null) {
          EventTracker.track("", bookId + "" + trackInfo.track_id);
          getAudioPlayer().playFile(audio, (int)(trackInfo.track_austart * 1000), 0, speed);
        }
      } else {
        if(TextUtils.isEmpty(trackInfo.extend_type)) {
          cleanAllMark();

          // No audio file exists for a plain track, so the page's resources are checked again and
          // any missing files are downloaded.
          mAdapter.getHolder(trackInfo.pageIndex).resetPage();
        }
      }
    }
  }

  private int lastPlayTime;


  /**
   * Plays mPendingTrackInfo once its page is showing and prepared. For another page, the pager
   * moves and a retry follows after 1 s; for the showing page that is not yet prepared, it retries
   * every second. When ready, without force and on the same mp3 URL, only mCurrentTrackInfo
   * changes, because the running file continues into that segment.
   */
  private void tryPlayPendingTrackInfo(boolean force) {
    Logger.d(TAG, "tryPlayPendingTrackInfo: " + mPendingTrackInfo + ", force=" + force);
    if(isFinishing()) return;
    if(isExpMode && mPendingTrackInfo.pageIndex >= getMaxExpPage()) {
      resetNormal();
      showExpDialog("clickread");
    } else {
      if(mPendingTrackInfo.pageIndex != mViewPager.getCurrentItem()) {
        Logger.i(TAG, "jump to page and wait 1s: " + mPendingTrackInfo.pageIndex);
        cleanCurrentTrackInfo();
        // When the track on the next page shares the mp3, it becomes current right away, so
        // playUpdate watches its segment while the page turns.
        if(checkSameTrackMp3()) {
          Logger.i(TAG, "same mp3, set current track: " + mPendingTrackInfo);
          mCurrentTrackInfo = mPendingTrackInfo;
        }
        setPage(mPendingTrackInfo.pageIndex);
        pendingRunnable = new PendingTrackRunnable(force);
        mViewPager.postDelayed(pendingRunnable, 1000);
      } else if(getPage(mPendingTrackInfo.pageIndex).isResourcePrepared) { //如果资源已加载完成
        if(!force && checkSameTrackMp3()) { //无需切换mp3文件，只修改状态即可
          Logger.i(TAG, "set current track to: " + mPendingTrackInfo);
          mCurrentTrackInfo = mPendingTrackInfo;
        } else {//start new play
          playTrackInfo(mPendingTrackInfo);
        }
      } else {
        pendingRunnable = new PendingTrackRunnable(force);
        mViewPager.postDelayed(pendingRunnable, 1000);
      }
    }
  }

  /**
   * True only when both tracks are set and the pending URL is non-null and equal to the current
   * one.
   */
  private boolean checkSameTrackMp3() {
    boolean sameMp3 = false;
    if(mCurrentTrackInfo != null && mPendingTrackInfo != null) {
      String current = getTrackMp3Url(mCurrentTrackInfo);
      String pending = getTrackMp3Url(mPendingTrackInfo);
      if(pending != null && pending.equals(current)) {
        sameMp3 = true;
      }
    }
    return sameMp3;
  }

  /**
   * Falls back to mp3url when the high quality URL is empty or the book is not marked hiq.
   */
  private String getTrackMp3Url(Book.TrackInfo info) {
    if(isHiq && !TextUtils.isEmpty(info.mp3url_hiq)) {
      return info.mp3url_hiq;
    }
    return info.mp3url;
  }

  /**
   * A grant continues into followRead. On denial, when the system will no longer show its own
   * rationale, a dialog offers the app's settings page. A toast asking for the permission is shown
   * on every denial.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    switch(requestCode) {
      case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          followRead();
        } else {
          // permission denied
          if(!ActivityCompat.shouldShowRequestPermissionRationale(ClickReadActivity.this, Manifest.permission.RECORD_AUDIO)) {
            new AlertDialog.Builder(ClickReadActivity.this)
                .setMessage("获取录音权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    // 跳转到应用设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                  }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                  }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialogInterface) {
                  }
                }).show();
          }
          Toast.makeText(
              getApplicationContext(),
              "请打开录音权限", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeText(NetConnect connect) {
    if(connect.isNetConnect) {
      startfollowRead.setEnabled(true);
      startfollowRead.setText("");
      startfollowRead.setBackgroundResource(R.color.rjtheme_color);
    } else {
      startfollowRead.setEnabled(false);
      startfollowRead.setText("请连接网络后重试");
      startfollowRead.setBackgroundColor(Color.GRAY);
    }
  }

  /**
   * When true, nextTrack replays the current track instead of moving on in every mode except
   * follow-read.
   */
  private boolean repeatSingle; //是否循环播放当前对象


  /**
   * Fetches a page's missing resources into the shared URL cache on the serial executor and
   * reports to its PageViewHolder. Each hook checks the holder for null before using it.
   */
  private static class ResourceDownloadTask extends ActivityTask<PageViewHolder, Void, Boolean> {
    int pageIndex;
    int totalCount;
    int processedCount;
    ArrayList<String> urls;

    ResourceDownloadTask(ClickReadActivity.PageViewHolder holder, int pageIndex, ArrayList<String> urls) {
      super(holder);
      this.pageIndex = pageIndex;
      this.urls = urls;
    }

    @Override
    protected void showPreparing(PageViewHolder holder) {
      if(holder != null) {
        holder.showResProgress();
        holder.setLoadingText("资源等待下载中...");
      }
    }

    /**
     * Fetches each URL unless a fresh cache file exists by then, and returns false once cancelled.
     * The result needs every file to succeed and the network to have been connected when the task
     * began. When offline at the start, it reports failure even if every file turned out to be
     * cached.
     */
    @Override
    protected Boolean downloadAll(PageViewHolder holder, Void... param) {
      if(holder != null) {
        long start = System.currentTimeMillis();
        boolean succeed = true;
        boolean netWorkConnected = RJUtils.isNetworkConnected(holder.activity.getApplicationContext());
        totalCount = urls.size();
        Logger.i("need download url size: " + totalCount);
        for(String url : urls) {
          if(isCancelled()) {
            return false;
          }
          // processedCount counts URLs started, so the progress text reads, for example, [2/5]
          // while the second file downloads.
          processedCount++;
          Logger.d("download: " + url);
          boolean result;
          File cacheFile = BookSdkManager.getInstance().getCacheFile(url);
          if(cacheFile.exists() && !RJUtils.isFileExpired(cacheFile)) {
            result = true;
          } else {
            result = downloadToFile(url, cacheFile);
          }
          // The non-short-circuit & keeps going through the remaining URLs after a failure while
          // still remembering it.
          succeed = succeed & result;
        }
        Logger.i("****spend time: " + (System.currentTimeMillis() - start));
        return netWorkConnected && succeed;
      }
      return false;
    }

    /**
     * Streams the body into a file named after the target with _tmp appended, in 10 KB chunks. It
     * renames that file over the target only when the read loop ends without cancellation. A
     * percentage is published only when it changes; for example, 512,000 of 2,048,000 bytes gives
     * 25.
     */
    private boolean downloadToFile(String url, File file) {
      Request request = new Request.Builder()
          .cacheControl(CacheControl.FORCE_NETWORK)
          .url(RJUtils.encodeString(url))
          .build();
      File tmpFile = new File(file.getAbsolutePath() + "_tmp");
      try {
        Response response = BookSdkManager.getInstance().getOkHttpClient().newCall(request).execute();
        if(response.isSuccessful()) {
          InputStream is = response.body().byteStream();
          FileOutputStream fos = new FileOutputStream(tmpFile);
          byte[] buf = new byte[1024 * 10];
          long total = response.body().contentLength();
          long current = 0L;
          int len;
          int cur = -1, pro = 0;
          while(!isCancelled() && (len = is.read(buf)) > 0) {
            fos.write(buf, 0, len);
            current = current + len;
            pro = (int)(current * 100 / total);
            if(cur != pro) {
              cur = pro;
              publishProgress(cur);
            }
          }
          fos.close();
          if(file.exists()) {
            file.delete();
          }
          if(!isCancelled()) {
            tmpFile.renameTo(file);
          }
          is.close();
          return true;
        } else if(response.body() != null) {
          response.body().close();
        }
      } catch(Exception e) {
        // On an exception the target file is deleted, so a broken file is not kept under the cache
        // name.
        if(file.exists()) {
          file.delete();
        }
        e.printStackTrace();
      }
      return false;
    }

    @Override
    protected void updateProgress(PageViewHolder holder, Integer... values) {
      if(holder != null) {
        int percent = values[0];
        String text = "正在下载资源[" + processedCount + "/" + totalCount + "]..." + percent + "%";
        holder.setLoadingText(text);
      }
    }

    @Override
    protected void onCancelledResult(PageViewHolder holder, Boolean result) {

    }

    /**
     * Marks the page prepared or not through onResourceLoaded, and shows the retry layout on
     * failure.
     */
    @Override
    protected void finishDownload(PageViewHolder holder, Boolean result) {
      if(holder != null) {
        holder.onResourceLoaded(result);
        if(!result) {
          holder.showResError();
        }
      }
    }
  }

  /**
   * Reapplies the system UI flags and collapses an open menu. On a prepared page, the first track
   * whose rectangle contains the tap is handled by clickTrack. A tap outside every track toggles
   * the thumbnail strip in NORMAL mode and hides it in the other modes.
   */
  @Override
  public void onPhotoTap(View view, float x, float y) {
    Logger.d(TAG, "" + x + "" + y);
    if(systemUiHelper != null) {
      systemUiHelper.applyUiFlags();
    }

    if(flag) {
      toggleMenu();
    }

    Book.BookPage page = getCurrentPage();

    if(page != null && page.isResourcePrepared && page.track_info != null) { //资源已加载
      for(Book.TrackInfo info : page.track_info) {
        if(contains(info, x, y)) {
          clickTrack(info);
          return;
        }
      }
    }
    if(readMode == ReadMode.NORMAL && thumbnailListView.getVisibility() == View.GONE) {
      showThumbnail();
    } else {
      hideThumbnail();
    }
  }

  /**
   * Main-thread EventBus handler that clears the current track's highlight when a video finishes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoCompletion(VideoEvent event) {
    cleanCurrentTrackInfo();
  }

  /**
   * Opens VideoActivity up to API 15 and ExoVideoActivity above. The tapped rectangle is rounded
   * into the source bounds, and no transition animation is used.
   */
  @Override
  public void showVideo(String videoUrl, RectF rectF, float ratio) {
    Logger.d("showVideo: " + videoUrl);
    Intent intent;
    if(Build.VERSION.SDK_INT <= 15) {
      intent = new Intent(ClickReadActivity.this, VideoActivity.class);
    } else {
      intent = new Intent(ClickReadActivity.this, ExoVideoActivity.class);
    }
    intent.putExtra("video_url", videoUrl);
    intent.putExtra("video_size", ratio);

    Rect rect = new Rect();
    rectF.round(rect);
    intent.setSourceBounds(rect);
    startActivity(intent);
    overridePendingTransition(0, 0);

  }

  /**
   * Opens GifActivity with the gif URL, the ratio and the tapped rectangle as source bounds. It
   * stops the book audio, so the two do not play at once.
   */
  @Override
  public void showGif(String gifUrl, RectF rectF, float ratio) {
    Logger.d("showGif: " + gifUrl);
    Intent intent;
    intent = new Intent(ClickReadActivity.this, GifActivity.class);
    intent.putExtra("gif_url", gifUrl);
    intent.putExtra("gif_ratio", ratio);

    Rect rect = new Rect();
    rectF.round(rect);
    intent.setSourceBounds(rect);
    startActivity(intent);
    overridePendingTransition(0, 0);
    getAudioPlayer().stop();
  }

  /**
   * In REPEAT_SELECT, the first tap marks the start and the second sets the stop and starts repeat
   * playback. In FOLLOW_READ, a finished test opens that track's result page; otherwise tracks
   * with non-digit text are played again for rescoring. In the other modes the tap plays the
   * track.
   */
  private void clickTrack(Book.TrackInfo info) {
    if(readMode == ReadMode.REPEAT_SELECT) { //重复模式，为重复片段选择起始对象
      if(repeatStartTrack == null) { //第一次选择，标记起始点
        repeatStartTrack = info;
        PageViewHolder holder = mAdapter.getHolder(repeatStartTrack.pageIndex);
        if(holder != null) {
          holder.clickReadView.drawSelect(repeatStartTrack);
        }
        infoView.setText("");
      } else {//第二次选择，标记结束点并开始重读
        cleanSelectRect();
        repeatStopTrack = info;
        startRepeatRead();
        infoView.setVisibility(View.GONE);
      }
    } else if(readMode == ReadMode.FOLLOW_READ) {
      if(testFinished) {
        int pos = currentTestTracks.indexOf(info);
        resultPager.setCurrentItem(pos);
        showResultDetail();
      } else {
        if(!TextUtils.isEmpty(info.track_txt) && !TextUtils.isDigitsOnly(info.track_txt)) {
          playTrackInfo(info);
        }
      }

    } else {
      if(mCurrentTrackInfo != null && !mCurrentTrackInfo.equals(info)) {
        cleanAllMark();
      }


      // In REPEAT, a track outside the chosen id range ends the repeat and drops back to NORMAL
      // before it is played.
      if(readMode == ReadMode.REPEAT && (info.track_id < repeatStartTrack.track_id || info.track_id > repeatStopTrack.track_id)) {
        resetNormal();
        toast("");
      }
      playTrackInfo(info);
    }

  }

  /**
   * State 3, shown with the pause icon, remembers the playing track. State 1 records its listened
   * time while infos exists, unless currentTime is more than 2 s past that track's end.
   */
  @Override
  public void playStateChange(int status) {
    super.playStateChange(status);
    if(status == 3) {
      myTrackInfo = mCurrentTrackInfo;
    }
    if(status == 1) {
      if(infos != null) {
        if(currentTime - myTrackInfo.track_auend > 2) {
          return;
        }
        addTrackInfoThree1(myTrackInfo, currentTime);
      }
    }
    if(status == 3) {
      mPlayPauseView.setImageResource(R.drawable.vector_pause);
    } else {
      mPlayPauseView.setImageResource(R.drawable.vector_play);
    }
  }

  /**
   * Losing audio focus resets to NORMAL, which also stops the player.
   */
  @Override
  public void focusChange(boolean isGain) {
    super.focusChange(isGain);
    if(!isGain) {
      resetNormal();
    }
  }

  /**
   * Compares the playback position with the current segment. Crossing its end, for example from
   * 4980 to 5020 ms with track_auend 5.0 s, calls nextTrack(true) once, because lastPlayTime must
   * still be below the end. Crossing the start while the file plays on from an earlier track
   * redraws the highlight for tracks that share one mp3.
   */
  @Override
  public void playUpdate(int currentMs, int totalMs) {
    super.playUpdate(currentMs, totalMs);
    if(mCurrentTrackInfo != null) {
      int startMs = (int)(mCurrentTrackInfo.track_austart * 1000);
      int stopMs = (int)(mCurrentTrackInfo.track_auend * 1000);
      if(lastPlayTime < stopMs && currentMs >= stopMs) {
        Logger.i(TAG, "[" + mCurrentTrackInfo.track_austart + "====" + lastPlayTime + "====>" + mCurrentTrackInfo.track_auend + "]----" + ">" + currentMs);
        EventTracker.track("", bookId + "" + mCurrentTrackInfo.track_id);
        nextTrack(true);
      }


      if(lastPlayTime != 0 && (lastPlayTime <= startMs && currentMs >= startMs)) {
        Logger.i(TAG, lastPlayTime + "---->[" + mCurrentTrackInfo.track_austart + "====" + currentMs + "====>" + mCurrentTrackInfo.track_auend + "]");
        drawCurrentTrackInfo();
      }
      lastPlayTime = currentMs;
    }
  }

  /**
   * The file has ended, so nextTrack gets false and may switch to a track in another mp3.
   */
  @Override
  public void playComplete() {
    super.playComplete();
    Logger.i(TAG, "###playComplete###");
    if(mCurrentTrackInfo != null) {
      nextTrack(false);
    }
  }

  /**
   * Shows the recording overlay with the track text and starts the engine for this track. The
   * outcome arrives through callback.
   */
  private void startEngine() {
    testingLayout.setVisibility(View.VISIBLE);
    voiceTextView.setText("" + mCurrentTrackInfo.track_txt);
    startEngine(mCurrentTrackInfo.track_txt, bookId, mCurrentTrackInfo.track_id);
  }

  /**
   * Decides what follows the end of the current segment. safe is true when playUpdate calls
   * mid-file; if the next track needs another mp3, nothing happens until playComplete calls again
   * with false. CONTINUE stops after the last entry of allTracks, and REPEAT restarts from
   * repeatStartTrack after the stop track.
   */
  private void nextTrack(boolean safe) {
    if(readMode == ReadMode.FOLLOW_READ) {//如果是跟读模式，开启录制语音
      if(testFinished) {
        cleanCurrentTrackInfo();
        getAudioPlayer().stop();
      } else {
        getAudioPlayer().stop();
        startEngine();
      }
    } else {
      if(repeatSingle) { //单句重复模式
        playTrackInfo(mCurrentTrackInfo);
      } else if(readMode == ReadMode.CONTINUE) { //连续播放模式
        addTrackInfoThree1(mCurrentTrackInfo, currentTime);
        int pos = allTracks.indexOf(mCurrentTrackInfo);
        // The last track of the whole book ends continuous reading.
        if(pos == allTracks.size() - 1) { //最后一个句子，停止
          Logger.w(TAG, "last track, stop continue read");
          resetNormal();
        } else {
          mPendingTrackInfo = allTracks.get(pos + 1);
          if(safe && !checkSameTrackMp3()) {
            Logger.w("ClickReadActivity", "next track need change mp3, wait mp3 complete");//切换mp3
          } else {
            tryPlayPendingTrackInfo(false);
          }
        }
      } else if(readMode == ReadMode.REPEAT) { //循环播放模式
        addTrackInfoThree1(mCurrentTrackInfo, currentTime);
        // After the stop track, playback restarts at the start track with force, so the audio
        // seeks back even within the same mp3.
        if(mCurrentTrackInfo.equals(repeatStopTrack)) {
          Logger.w(TAG, "last track, restart");
          getAudioPlayer().stop();
          mPendingTrackInfo = repeatStartTrack;
          tryPlayPendingTrackInfo(true);
        } else {
          int pos = allTracks.indexOf(mCurrentTrackInfo);
          mPendingTrackInfo = allTracks.get(pos + 1);
          if(safe && !checkSameTrackMp3()) {
            Logger.w("ClickReadActivity", "next track need change mp3, wait mp3 complete");//切换mp3
          } else {
            tryPlayPendingTrackInfo(false);
          }
        }
      } else if(readMode == ReadMode.NORMAL) {
        cleanCurrentTrackInfo();
        getAudioPlayer().stop();
      }
    }
  }


  /**
   * True only when the item's clicktype equals ecard. Ecard items hide the full header, tap-area
   * outlines and translations.
   */
  private boolean isEcard() {
    return item != null && !TextUtils.isEmpty(item.clicktype) && item.clicktype.equals("ecard");
  }
}
