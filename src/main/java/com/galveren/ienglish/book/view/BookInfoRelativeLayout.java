/*
 * Lays translucent Buttons over a scaled book page, one for each hotspot entity of the current
 * BookContentActivity.state, plus sun buttons that open a SunPopupWindow menu. Each button carries
 * its meaning in view tags, and onClick dispatches on the R.id.type tag: it shows a translation
 * popup, a language dialog, a word dialog built from a decrypted dom4j XML file, or
 * continuous-read audio on the shared MediaPlayerHelp player. Continuous read runs itself in a
 * loop: each clip's completion posts MediaPlayTask to mHandler after a delay, and mHandler calls
 * playSpeechRead again for the same or the next position. The class reads and writes static state
 * on BookContentActivity (type, state, speechReadConfig, isAuth, isShowSun, musicPlay). The
 * setters must run before the view is attached, because onAttachedToWindow builds all buttons from
 * them.
 */
package com.galveren.ienglish.book.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galveren.flippedjxb.dialog.ActionSheetDialog;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.sdk.Help.FlippedConstans;
import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.BookInfoState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.activity.BookContentActivity;
import com.galveren.ienglish.book.bean.bookinfo.BaseAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.ClickReadAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.FanyiAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.MenuAttriEntity;
import com.galveren.ienglish.book.bean.bookinfo.MenuItemAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.SpeechReadEntity;
import com.galveren.ienglish.book.bean.bookinfo.WordAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.WordNodeEntity;
import com.galveren.ienglish.book.bean.bookinfo.YyzsAttrEntity;
import com.galveren.ienglish.book.config.BookInfoConfig;
import com.galveren.ienglish.book.dialog.LanguageDialog;
import com.galveren.ienglish.book.dialog.WordDialog2;
import com.galveren.ienglish.book.listener.UpdateListener;
import com.galveren.ienglish.book.pop.SunPopupWindow;
import com.galveren.ienglish.book.type.SpeechReadMode;
import com.galveren.ienglish.book.utils.SdkUtils;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

/**
 * 全屏展示的信息层
 *
 */
@SuppressLint("NewApi")
public class BookInfoRelativeLayout extends RelativeLayout implements
		View.OnClickListener {
	/**
	 * Receives every outward request (SpeechControl, checkAuth, downloadModule, downloadBook,
	 * onClickMusic); it is used without null checks, so it must be set before any click or
	 * playback.
	 */
	private UpdateListener updateListener;
	private float scale;// 数据包缩放率
	private float margenTop;// 数据包上居中距离
	private float margenLeft;// 数据包左居中距离
	/**
	 * The single translation popup currently added to this layout; a new translation click
	 * replaces it, and removeTranslate takes it out.
	 */
	private View ItemLayout;
	private BookInfoConfig bookInfoConfig;
	/**
	 * Keyed by the index of a menu in menuItemList, which is the same value stored as the
	 * R.id.position tag on its sun button; holds only the menu items that addSunView kept.
	 */
	private SparseArray<ArrayList<MenuItemAttrEntity>> menuItemMap = new SparseArray<ArrayList<MenuItemAttrEntity>>();
	private ArrayList<MenuAttriEntity> menuItemList;// 扳手集合
	private ArrayList<WordAttrEntity> wordAttrEntityArrayList;// 词汇数据
	private ArrayList<YyzsAttrEntity> yyzsAttrEntityArrayList;// 语言知识数据
	private ArrayList<ClickReadAttrEntity> clickReadAttrEntity;// 点读数据
	private ArrayList<FanyiAttrEntity> fanyiAttrEntityArrayList;// 翻译数据
	private ArrayList<SpeechReadEntity> speechReadEntityArrayList;// 连读数据
	private Map<String, String> translationMap;// 导读翻译
	private Map<String, String[]> languageMap;// 学习要点和要点解析
	/**
	 * Suns are added before any hotspot, so children 0 to sunCount-1 are suns; bookInfoInvalidate
	 * relies on this and removes children starting at index sunCount.
	 */
	private int sunCount;// 太阳数量
	/**
	 * Counts the hotspot buttons addButtonView added after the suns; bookInfoInvalidate removes
	 * exactly this many and resets it to zero before re-adding.
	 */
	private int deleteCount;// 删除的按钮数量
	private SunPopupWindow popWindow;
	/**
	 * Set to the first sun button added; a later sun replaces it only when its getTop() is
	 * smaller.
	 */
	private View showSunView;
	private AlertDialog alertDialog;
	private ProgressDialog progressDialog;
	/**
	 * Sequence number of the clip now playing or selected; addBookInfo highlights every
	 * continuous-read button whose getSequenced() equals it, and it is set to -1 to start a fresh
	 * run.
	 */
	private int speechReadNum = 0;
	/**
	 * Index into speechReadEntityArrayList of the clip being played; a value of size or more is
	 * treated as the end of reading.
	 */
	private int speechReadPosition = 0;
	/**
	 * Plays left for the current clip; it is reloaded from getSpeechReadTime(), and each
	 * completion lowers it by one.
	 */
	private int tempSpeechReadTime = 0;
	/**
	 * True from a clip's completion until the next clip starts; playSpeechRead uses it to tell
	 * that the clip at speechReadPosition has just been heard.
	 */
	private boolean isComplete = false;

	/**
	 * Bound to the Looper of the thread that builds the view, so playback steps run there. It only
	 * acts when the MediaPlayerHelp state is not 1. When the repeats are used up, the mode is not
	 * 5 and single is off, it reloads the count and moves to the next position; otherwise it
	 * replays the same one. Example with getSpeechReadTime() = 2: the first completion leaves 1,
	 * so the clip replays; the second leaves 0, so the count resets to 2 and position + 1 plays.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (MediaPlayerHelp.getState() != 1) {
				if (tempSpeechReadTime <= 0
						&& BookContentActivity.speechReadConfig.getMode() != 5
						&& !BookContentActivity.speechReadConfig.isSingle()) {
					tempSpeechReadTime = BookContentActivity.speechReadConfig
							.getSpeechReadTime();
					playSpeechRead(speechReadPosition + 1);
				} else {
					playSpeechRead(speechReadPosition);
				}
			}
		}
	};

	/**
	 * Posted with a delay from the completion listeners in playSpeechRead; onDetachedFromWindow
	 * removes pending posts of the instance kept in mediaPlayTask.
	 */
	public class MediaPlayTask implements Runnable {
		@Override
		public void run() {
			// 延时后通知 mHandler 继续连读
			mHandler.obtainMessage().sendToTarget();
		}
	}

	private MediaPlayTask mediaPlayTask;
	private Context context;

	public BookInfoRelativeLayout(Context context) {
		super(context);
		// Kept for creating buttons, dialogs and popups and for reading dimension resources.
		this.context = context;
	}

	public BookInfoRelativeLayout(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
	}

	public BookInfoRelativeLayout(Context ctx, AttributeSet attrs, int defaultStyle) {
		super(ctx, attrs, defaultStyle);
		this.context = ctx;
	}

	/**
	 * 初始化数据包信息
	 * 
	 * @param scale
	 *            数据包缩放率
	 * @param margenLeft
	 *            数据包左居中距离
	 * @param margenTop
	 *            数据包上居中距离
	 */
	public void setBookInfoParams(float scale, float margenLeft, float margenTop) {
		this.scale = scale;
		this.margenTop = margenTop;
		this.margenLeft = margenLeft;
	}

	public void setMenuItemList(ArrayList<MenuAttriEntity> menuItemList) {
		this.menuItemList = menuItemList;
	}

	public void setWordAttrEntityArrayList(
			ArrayList<WordAttrEntity> wordAttrEntityArrayList) {
		this.wordAttrEntityArrayList = wordAttrEntityArrayList;
	}

	public void setYyzsAttrEntityArrayList(
			ArrayList<YyzsAttrEntity> yyzsAttrEntityArrayList) {
		this.yyzsAttrEntityArrayList = yyzsAttrEntityArrayList;
	}

	public void setClickReadAttrEntity(
			ArrayList<ClickReadAttrEntity> clickReadAttrEntity) {
		this.clickReadAttrEntity = clickReadAttrEntity;
	}

	public void setFanyiAttrEntityArrayList(
			ArrayList<FanyiAttrEntity> fanyiAttrEntityArrayList) {
		this.fanyiAttrEntityArrayList = fanyiAttrEntityArrayList;
	}

	public void setTranslationMap(Map<String, String> translationMap) {
		this.translationMap = translationMap;
	}

	public void setLanguageMap(Map<String, String[]> languageMap) {
		this.languageMap = languageMap;
	}

	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	public void setSpeechReadEntityArrayList(
			ArrayList<SpeechReadEntity> speechReadEntityArrayList) {
		this.speechReadEntityArrayList = speechReadEntityArrayList;
	}

	public void setConfig(BookInfoConfig bookInfoConfig) {
		this.bookInfoConfig = bookInfoConfig;
	}

	/**
	 * Lets a caller resume continuous reading from a given index; there is no bounds check here,
	 * because playSpeechRead ends reading for an index at or beyond the list size.
	 */
	public void setSpeechReadPosition(int speechReadPosition) {
		this.speechReadPosition = speechReadPosition;
	}

	public void setSpeechReadNum(int speechReadNum) {
		this.speechReadNum = speechReadNum;
	}

	/**
	 * 添加太阳和按钮视图
	 */
	@Override
	protected void onAttachedToWindow() {
		// Suns are added only for the FULL open type, and before the hotspots, so the index range
		// that bookInfoInvalidate removes starts right after them.
		super.onAttachedToWindow();
		if (BookContentActivity.type.equals(FlippedConstans.OPENBOOK_TYPE.FULL.toString())) {
			addSunView();
		}
		addButtonView();
		// Created on attach, matching the removal of its callbacks on detach.
		mediaPlayTask = new MediaPlayTask();
	}

	/**
	 * 重新绘制信息视图
	 */
	public void bookInfoInvalidate() {
		// The translation popup is taken out first, so the children left are the suns followed by
		// exactly deleteCount hotspots; re-adding then picks up the current state and the
		// speechReadNum highlight.
		removeTranslate();
		this.removeViews(sunCount, deleteCount);
		deleteCount = 0;
		addButtonView();
	}

	/**
	 * 绘制按钮view
	 */
	private void addButtonView() {
		// Only one hotspot type is shown at a time, chosen by the activity's state; any other
		// state adds no buttons. Only continuous read passes the real list index, because only its
		// click handler reads R.id.position.
		switch (BookContentActivity.state) {
			case CLICKREAD:
				if (clickReadAttrEntity != null) {
					for (ClickReadAttrEntity i : clickReadAttrEntity) {
						deleteCount++;
						addBookInfo(i, 0);
					}
				}
				break;
			case TRANSLATE:
				if (fanyiAttrEntityArrayList != null) {
					for (FanyiAttrEntity f : fanyiAttrEntityArrayList) {
						deleteCount++;
						addBookInfo(f, 0);
					}
				}
				break;
			case WORD:
				if (wordAttrEntityArrayList != null) {
					for (WordAttrEntity w : wordAttrEntityArrayList) {
						deleteCount++;
						addBookInfo(w, 0);
					}
				}
				break;
			case LANGUAGE:
				if (yyzsAttrEntityArrayList != null) {
					for (YyzsAttrEntity w : yyzsAttrEntityArrayList) {
						deleteCount++;
						addBookInfo(w, 0);
					}
				}
				break;
			case CONCATEREADE:
				if (speechReadEntityArrayList != null) {
					for (int i = 0; i < speechReadEntityArrayList.size(); i++) {
						deleteCount++;
						addBookInfo(speechReadEntityArrayList.get(i), i);
					}
				}
				break;
		}
	}

	/**
	 * 绘制当前属性信息
	 * 
	 * @param baseAttrEntity
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("DefaultLocale")
	public void addBookInfo(BaseAttrEntity baseAttrEntity, int position) {
		// Size is the entity's width and height times scale; the left and top margins are x*scale
		// + margenLeft and y*scale + margenTop. Example: x = 100, scale = 1.5, margenLeft = 20
		// gives a left margin of 170. The right and bottom margins come from a dimension resource.
		Button button = new Button(context);
		LayoutParams params = new LayoutParams(
				FlippedjxbUtils.convertFloatToInt(baseAttrEntity.getWidth()
						* scale), FlippedjxbUtils.convertFloatToInt(baseAttrEntity
						.getHeight() * scale));
		params.setMargins(
				FlippedjxbUtils.convertFloatToInt(baseAttrEntity.getX() * scale
						+ margenLeft),
				FlippedjxbUtils.convertFloatToInt(baseAttrEntity.getY() * scale
						+ margenTop),
				context.getResources().getDimensionPixelOffset(
						R.dimen.ienglish_right_bottom),
				context.getResources().getDimensionPixelOffset(
						R.dimen.ienglish_right_bottom));
		button.setLayoutParams(params);
		// The type is chosen by instanceof in this order. Any other BaseAttrEntity, such as the
		// MenuAttriEntity passed by addSunView, falls to the last branch and becomes a sun button.
		if (baseAttrEntity instanceof ClickReadAttrEntity) {
			button.setTag(R.id.type, BookInfoState.CLICKREAD);
			button.setTag(R.id.text, ((ClickReadAttrEntity) baseAttrEntity)
					.getText());
			button.setBackgroundColor(Color.parseColor("#6644A6FF"));
			button.setOnClickListener(this);
		} else if (baseAttrEntity instanceof FanyiAttrEntity) {

			button.setBackgroundColor(Color.parseColor("#6646cbc9"));
			// The translation cid goes into the untyped default tag, which the TRANSLATE click
			// reads back with v.getTag().
			button.setTag(((FanyiAttrEntity) baseAttrEntity).getCid());
			button.setTag(R.id.type, BookInfoState.TRANSLATE);
			button.setOnClickListener(this);
		} else if (baseAttrEntity instanceof YyzsAttrEntity) {
			button.setTag(R.id.type, BookInfoState.LANGUAGE);
			// The language entry cid also uses the untyped tag; the LANGUAGE click reads it with
			// v.getTag() as the key into languageMap.
			button.setTag(((YyzsAttrEntity) baseAttrEntity).getCid());
			button.setBackgroundColor(Color.parseColor("#66c400fd"));
			button.setOnClickListener(this);
		} else if (baseAttrEntity instanceof WordAttrEntity) {
			button.setTag(R.id.type, BookInfoState.WORD);
			button.setTag(R.id.text, ((WordAttrEntity) baseAttrEntity).getText());
			button.setBackgroundColor(Color.parseColor("#66fdd300"));
			button.setOnClickListener(this);
		} else if (baseAttrEntity instanceof SpeechReadEntity) {
			// R.id.text holds the clip's mp3 path, and R.id.position its list index, which click
			// handling uses to look the entity up again.
			button.setTag(R.id.text, ((SpeechReadEntity) baseAttrEntity).getMp3());
			button.setTag(R.id.type, BookInfoState.CONCATEREADE);
			button.setTag(R.id.position, position);
			button.setTag(R.id.cid, ((SpeechReadEntity) baseAttrEntity).getCid());
			button.setTag(R.id.translate, ((SpeechReadEntity) baseAttrEntity).getTranslate());
			// Every clip that shares the current sequence number gets the highlight colour, so a
			// sentence split over several areas lights up as one.
			if (((SpeechReadEntity) baseAttrEntity).getSequenced() == speechReadNum) {
				button.setBackgroundColor(Color.parseColor("#66FF7777"));
			} else {
				button.setBackgroundColor(Color.parseColor("#463f36ea"));
			}
			button.setOnClickListener(this);
		}else {
			button.setTag(R.id.type, BookInfoState.SUN);
			button.setTag(R.id.position, position);
			sunCount++;
			button.setBackgroundResource(R.drawable.ienglish_sun);
			if (showSunView == null) {
				showSunView = button;
			} else if (button.getTop() < showSunView.getTop()) {
				showSunView = button;
			}
			button.setOnClickListener(this);
		}
		// The raw, unscaled page coordinates are stored as tags next to the scaled layout.
		button.setTag(R.id.x, baseAttrEntity.getX());
		button.setTag(R.id.y, baseAttrEntity.getY());
		button.setTag(R.id.width, baseAttrEntity.getWidth());
		button.setTag(R.id.height, baseAttrEntity.getHeight());
		this.addView(button);
	}

	/**
	 * 显示默认信息
	 */
	public void showSunpopWindow() {
		// Shows the menu at most once while BookContentActivity.isShowSun stays false; the flag is
		// set before the popup opens.
		if (!BookContentActivity.isShowSun && showSunView != null) {
			BookContentActivity.isShowSun = true;
			showPopWindow(showSunView);
		}
	}

	/**
	 * 绘制太阳按钮
	 */
	private void addSunView() {
		// For each menu, keeps only items whose action this build supports and stamps them with
		// the module name, which changes the shared item objects. A sun and a map entry are
		// created only for menus with at least one kept item, keyed by the menu's index, so the
		// keys can have gaps.
		if (menuItemList != null) {
			for (int i = 0; i < menuItemList.size(); i++) {
				MenuAttriEntity menuAttriEntity = menuItemList.get(i);
				ArrayList<MenuItemAttrEntity> tempMenuItemList = new ArrayList<MenuItemAttrEntity>();
				if (menuAttriEntity.getMenuItemList() != null) {
					for (MenuItemAttrEntity m : menuAttriEntity.getMenuItemList()) {
						// Animation items need the video activity to be present; each one also
						// gets a RolePlay item with the same file appended after it.
						if (m.getAction().equals("PlayFlash")
								&& m.getName().equals("播放动画")
								&& SdkUtils
								.getActivityExist("com.galveren.ienglish.video.activity.WatchVideoActivity")) {
							m.setModule_name(bookInfoConfig.getModuleName());
							tempMenuItemList.add(m);
							// When BookContentActivity.musicPlay is non-null and contains this
							// item's file, the item is kept but no RolePlay item is added for it.
							if (BookContentActivity.musicPlay != null
									&& (BookContentActivity.musicPlay == null || BookContentActivity.musicPlay
									.contains(m.getFile()))) {
								continue;
							}
							MenuItemAttrEntity role = new MenuItemAttrEntity();
							role.setAction("RolePlay");
							role.setName("扮角色");
							role.setModule_name(bookInfoConfig.getModuleName());
							role.setFile(m.getFile());
							tempMenuItemList.add(role);
						} else if (m.getAction().equals("FollowRead")
								&& SdkUtils
								.getActivityExist("com.galveren.ienglish.speech.activity.SpeechActivity")) {// 跟读
							m.setModule_name(bookInfoConfig.getModuleName());
							tempMenuItemList.add(m);
						} else if (m.getAction().equals("PlayAudio")) {// 播放音频
							m.setModule_name(bookInfoConfig.getModuleName());
							tempMenuItemList.add(m);
						} else if (m.getAction().equals("PlayFlash")
								&& m.getName().equals("导教")
								&& "3".equals("4")) {// 导教
							m.setModule_name(bookInfoConfig.getModuleName());
							tempMenuItemList.add(m);
						} else if (m.getAction().equals("ShowText")) {// 显示文本
							m.setModule_name(bookInfoConfig.getModuleName());
							tempMenuItemList.add(m);
						}
					}
				}
				if (tempMenuItemList.size() > 0) {
					addBookInfo(menuAttriEntity, i);
					menuItemMap.put(i, tempMenuItemList);
				}
			}
		}
	}

	/**
	 * 显示内容菜单
	 * 
	 * @param v
	 */
	private void showPopWindow(View v) {
		// measure(0, 0) uses unspecified specs to get the popup's natural height before it is
		// shown. If the sun's top plus that height plus 55dp reaches the screen height minus 40dp,
		// the popup is placed above the sun in screen coordinates; otherwise it drops down 50px to
		// the right. Example in px: top 1500, popup 400, 55dp = 165 gives 2065, which is at least
		// 1800 on a screen where height − 40dp = 1800, so it goes above.
		ArrayList<MenuItemAttrEntity> tempList = menuItemMap.get((int) v.getTag(R.id.position));
		popWindow = new SunPopupWindow(context, tempList, updateListener, bookInfoConfig.getBookSN());
		popWindow.getContentView().measure(0, 0);
		if (v.getTop() + popWindow.getContentView().getMeasuredHeight() + FlippedjxbUtils.dip2px(context, 55) >= FlippedjxbUtils
				.getScreenHeight(context) - FlippedjxbUtils.dip2px(context, 40)) {
			int location[] = new int[2];
			v.getLocationOnScreen(location);
			popWindow.showAtLocation(v,
					Gravity.NO_GRAVITY,
					location[0] + 50,
					location[1] - popWindow.getContentView()
							.getMeasuredHeight());
		} else {
			popWindow.showAsDropDown(v, 50, 0);
		}
	}

	/**
	 * 关闭菜单
	 */
	public void closePopWindow() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
	}

	/**
	 * 点击连读
	 */
	public void playSpeechRead() {
		// Entry point for starting continuous read; it is ignored while the MediaPlayerHelp state
		// is 1. Authorized users and the "MODULE 1 - Unit 1" module get a full repeat count and
		// speechReadNum = -1, so the first clip is not taken as already heard. Each branch that
		// plays first stops the player and sets state 2, because the private playSpeechRead only
		// starts audio in state 2.
		if (MediaPlayerHelp.getState() != 1) {
			if(BookContentActivity.isAuth||bookInfoConfig.getModuleName().contains("MODULE 1 - Unit 1")){
					tempSpeechReadTime = BookContentActivity.speechReadConfig.getSpeechReadTime();
					speechReadNum = -1;
					if (BookContentActivity.speechReadConfig.isSingle()) {
							MediaPlayerHelp.stop();
							MediaPlayerHelp.setState(2);
							playSpeechRead(speechReadPosition);
					} else if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.REPEAT.value()) {
							// In repeat mode, reading starts at 0 or at the configured start
							// position; when recovering, the current position is kept.
							if (BookContentActivity.speechReadConfig.isFromStart()) {
								speechReadPosition = 0;
							} else if (!BookContentActivity.speechReadConfig.isRecover()) {
								speechReadPosition = Integer.parseInt(BookContentActivity.speechReadConfig.getStartPosition());
							}
							MediaPlayerHelp.stop();
							MediaPlayerHelp.setState(2);
							playSpeechRead(speechReadPosition);
					} else if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.UNNORMAL.value()) {
					
					} else {
							MediaPlayerHelp.stop();
							MediaPlayerHelp.setState(2);
							playSpeechRead(speechReadPosition);
					}
			}else{
				// Without authorization, a page with no continuous-read data only reports FLIPP;
				// otherwise a DISMISS message is sent and authorization is requested.
				if(speechReadEntityArrayList==null){
					updateListener.SpeechControl(SpeechReadMode.FLIPP, "");
				}else{
					updateListener.SpeechControl(SpeechReadMode.DISMISS, "正在检查权限");
					updateListener.checkAuth();
				}
			}
		}
	}

	/**
	 * 播放连读
	 * 
	 * @param position
	 */
	private void playSpeechRead(int position) {
			// Plays the clip at position, or ends reading with FLIPP when position is at or past
			// the list size. The first branch skips a clip whose sequence was just completed with
			// a full repeat count, by recursing to position + 1, so parts of one sentence are not
			// read twice. The recursion depth grows with the number of clips skipped in a row.
			try {
				speechReadPosition = position;
				if(speechReadEntityArrayList==null){
					updateListener.SpeechControl(SpeechReadMode.FLIPP, "");
				}else{
					if (position < speechReadEntityArrayList.size()) {// 如果连读还有下一个
						if (BookContentActivity.speechReadConfig.getMode() != SpeechReadMode.SINGLE.value()&&!BookContentActivity.speechReadConfig.isSingle()
								&&isComplete&&speechReadNum == speechReadEntityArrayList.get(speechReadPosition).getSequenced()&&tempSpeechReadTime == BookContentActivity.speechReadConfig.getSpeechReadTime()) {
								if (BookContentActivity.speechReadConfig.getMode() == SpeechReadMode.REPEAT.value()) {
									// In repeat mode, a skip that reaches the configured end page
									// cid with the end position's sequence stops the run with
									// FLIPP "false" instead of moving on.
									if (speechReadEntityArrayList.get(speechReadPosition).getCid().equals(BookContentActivity.speechReadConfig.getEndPage()) && speechReadEntityArrayList.get(Integer.parseInt(BookContentActivity.speechReadConfig.getEndPosition())).getSequenced() == speechReadNum) {
										updateListener.SpeechControl(SpeechReadMode.FLIPP, "false");
									} else {
										playSpeechRead(position + 1);
									}
								} else {
									playSpeechRead(position + 1);
								}
						}else{
								// Playing needs the mp3 file on disk and either the book available
								// for this module or the "MODULE 1 - Unit 1" module; otherwise a
								// DISMISS message is sent and the download choice is offered.
								if(new File(speechReadEntityArrayList.get(speechReadPosition).getMp3()).exists()&&(SDKClient
										.getService(FlippedjxbApi.class)
										.isBookAvailable(context, bookInfoConfig.getBookID(), bookInfoConfig.getModuleName())||bookInfoConfig.getModuleName().contains("MODULE 1 - Unit 1"))){
									if (MediaPlayerHelp.getState() == 2) {
										// The highlight number is set before preparing, so the
										// redraw in onPrepared marks this clip.
										speechReadNum = speechReadEntityArrayList.get(speechReadPosition).getSequenced();
										final MediaPlayer mediaPlayer = MediaPlayerHelp
												.getInstance();
										mediaPlayer.reset();
										mediaPlayer.setDataSource(new FileInputStream(speechReadEntityArrayList.get(speechReadPosition).getMp3()).getFD());
										mediaPlayer.prepareAsync();
										mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

											@Override
											public void onPrepared(
													MediaPlayer mp) {
												// Redraw, start, clear isComplete, then send this
												// clip's translation, all once the asynchronous
												// prepare has finished.
												bookInfoInvalidate();
												mp.start();
												isComplete = false;
												updateListener
														.SpeechControl(
																SpeechReadMode.TRANSLATE,
																speechReadEntityArrayList
																		.get(speechReadPosition)
																		.getTranslate());
											}
										});
										mediaPlayer
												.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
													@Override
													public void onCompletion(
															MediaPlayer mp) {
														// The count drops on every completion. In repeat
														// mode the run stops only at the end page, at the
														// end sequence, outside single mode, and with no
														// repeats left. Otherwise the next step is posted
														// after a delay made by appending "000" to the
														// configured seconds string, so "3" becomes 3000 ms.
														isComplete = true;
														tempSpeechReadTime--;
														if (BookContentActivity.speechReadConfig
																.getMode() == SpeechReadMode.REPEAT
																.value()) {
														if (speechReadEntityArrayList
																		.get(speechReadPosition)
																		.getCid()
																		.equals(BookContentActivity.speechReadConfig
																				.getEndPage())
																&& speechReadEntityArrayList
																		.get(Integer
																				.parseInt(BookContentActivity.speechReadConfig
																						.getEndPosition()))
																		.getSequenced() == speechReadNum
																&& !BookContentActivity.speechReadConfig
																		.isSingle()
																&& tempSpeechReadTime <= 0) {
															updateListener
																	.SpeechControl(
																			SpeechReadMode.FLIPP,
																			"false");
														} else {
															// mHandler is set to null on detach, so this check
															// stops the loop once the view is gone.
															if (mHandler != null) {
																mHandler.postDelayed(
																		mediaPlayTask,
																		Integer.parseInt(BookContentActivity.speechReadConfig
																				.getSpeechReadDelay()
																				+ "000"));
															}
														}
													} else {
														if (mHandler != null) {
															mHandler.postDelayed(
																	mediaPlayTask,
																	Integer.parseInt(BookContentActivity.speechReadConfig
																			.getSpeechReadDelay()
																			+ "000"));
														}
													}
												}
											});
									}
								}else{
									updateListener.SpeechControl(SpeechReadMode.DISMISS, "");
									needToDownload();
								}
						}
					} else {// 连读结束
						updateListener.SpeechControl(SpeechReadMode.FLIPP, "");
					}
				}
			} catch (IOException e) {
				// Failures in setting up the player are reported through the listener as ERROR
				// with the exception message.
				updateListener.SpeechControl(SpeechReadMode.ERROR,
						"播放错误：" + e.getMessage());
			}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		BookInfoState type = (BookInfoState) v.getTag(R.id.type);
		// Sun clicks open their menu without any authorization check; every other type needs
		// isAuth or the "MODULE 1 - Unit 1" module, and otherwise only checkAuth is called.
		if (type == BookInfoState.SUN) {
			showPopWindow(v);
		} else {
				if (!bookInfoConfig.getModuleName().equals(
						"MODULE 1 - Unit 1")&&!BookContentActivity.isAuth) {
					if(BookContentActivity.isAuth||bookInfoConfig.getModuleName().equals("MODULE 1 - Unit 1")){
						needToDownload();
					}else
						updateListener.checkAuth();
				} else {
					switch (type) {
					case CLICKREAD:// 点读
						break;
					case TRANSLATE:// 翻译
						// Any earlier popup is removed first, so at most one translation is shown.
						// A cid with no text triggers a module download. The text is cleaned by
						// widening ellipses, stripping tags and collapsing runs of whitespace into
						// single spaces.
						String cid = (String) v.getTag();
						if (ItemLayout != null)
							removeView(ItemLayout);
						String txt = translationMap.get(cid);
						if (txt != null) {
							ItemLayout = LayoutInflater.from(context).inflate(
									R.layout.ienglish_pop_webview, null);
							HtmlTextView webView = (HtmlTextView) ItemLayout
									.findViewById(R.id.webview);
							webView.setText(txt.replaceAll("……", "······")
									.replaceAll("<[^>]*>", "")
									.replaceAll("\\s{1,}", " "));
							ItemLayout.measure(0,0);
							// The height is capped at 20% of this layout, rounded, e.g. 1000px
							// gives 200. The width is the natural width, cut down to the layout
							// width only when it exceeds both the button and the layout.
							int height = (int) (getHeight() * 0.2 + 0.5);
							int width = ItemLayout.getMeasuredWidth();
							if (ItemLayout.getMeasuredWidth() > v.getWidth() && ItemLayout.getMeasuredWidth() > this.getWidth()) {
								width = this.getWidth();  
					        }
							RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
							// Below the button when it fits, overlapping the button's bottom edge
							// by 15dp, with a negative left edge clamped to 0.
							if (v.getBottom() + height < getHeight()) {// 下显示
								if (v.getLeft() < 0) {
									rp.leftMargin = 0;
								} else {
									rp.leftMargin = v.getLeft();
								}
								if (ItemLayout.getMeasuredHeight() > height)
									rp.height = height;

								rp.topMargin = v.getTop() + v.getHeight() - FlippedjxbUtils.dip2px(context, 15);
							} else {// 上显示
								if (v.getLeft() < 0) {
									rp.leftMargin = 0;
								} else {
									rp.leftMargin = v.getLeft();
								}
								rp.topMargin = v.getTop() - rp.width;
							}
							rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
							// After the first layout, a popup placed above is re-placed from its
							// real height, capped at the 20% limit, so it sits directly on the
							// button. It is added INVISIBLE and made visible in a post, so it
							// never shows at the first guessed spot. The listener removes itself,
							// so this runs once.
							ItemLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {// 获取当前bookInfo的高度
										@Override
										public void onGlobalLayout() {
											int webViewHeight = ItemLayout.getHeight();
											RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) ItemLayout.getLayoutParams();
											if (v.getBottom() + height >= getHeight()) {// 上显示
												if (webViewHeight > height) {
													rp.height = height;
													rp.topMargin = v.getTop() - height;
												} else {
													rp.height = webViewHeight;
													rp.topMargin = v.getTop() - webViewHeight;
												}
												if (v.getLeft() < 0) {
													rp.leftMargin = 0;
												} else {
													rp.leftMargin = v.getLeft();
												}
												rp.addRule(RelativeLayout.ALIGN_PARENT_TOP,
														RelativeLayout.TRUE);
												ItemLayout.setLayoutParams(rp);
											}
											ItemLayout.post(new Runnable() {

												@Override
												public void run() {
													ItemLayout.setVisibility(VISIBLE);
												}
											});
											ItemLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
										}
									});
							addView(ItemLayout, rp);
							ItemLayout.setVisibility(INVISIBLE);
						} else {
							updateListener.downloadModule(
									bookInfoConfig.getBookID(),
									bookInfoConfig.getModuleName(), true);
						}
						break;
					case LANGUAGE:// 语言知识
						String entryCid = (String) v.getTag();
						String[] tempss = languageMap.get(entryCid);
						// A dialog opens only for an entry with exactly two non-null strings;
						// anything else triggers a module download.
						if (tempss != null && tempss.length == 2
								&& tempss[0] != null && tempss[1] != null) {
							new LanguageDialog(context, tempss[0], tempss[1],
									false);
						} else {
							updateListener.downloadModule(
									bookInfoConfig.getBookID(),
									bookInfoConfig.getModuleName(), true);
						}
						break;
					case WORD:// 词汇
						final String word = (String) v.getTag(R.id.text);
						try {
							WordNodeEntity wne = new WordNodeEntity();
							wne.setWord(word);
							List<WordNodeEntity.DefinitionList> dt_list = new ArrayList<WordNodeEntity.DefinitionList>();
							List<String> dt_list2 = new ArrayList<String>();

							// The file path is the root path, then secureHash16 of the module
							// name, then secureHash32 of "data/<module>/word/xml/<word>.xml". The
							// file is read, decrypted and parsed. Any exception, including a
							// missing file or a missing features element, ends in the catch below
							// with a toast.
							Document document = DocumentHelper
									.parseText(SDKClient
											.getService(FlippedjxbApi.class)
											.decryptText(
													FileUtil.readFile(bookInfoConfig.getRootPath()
																			+ SDKClient.getService(FlippedjxbApi.class).secureHash16(bookInfoConfig.getModuleName())
																			+ "/"
																			+ SDKClient.getService(FlippedjxbApi.class).secureHash32("data/"+ bookInfoConfig.getModuleName()
																							+ "/word/xml/" + word	+ ".xml")))
									);
							Element rootElm = document.getRootElement();
							Element featuresEle = rootElm.element("features");
							// 单词拼写
							wne.setEntry(featuresEle.elementText("entry") == null ? null
									: featuresEle.elementText("entry").replace("##183;", "-"));
							// Frequency marks are turned into star characters, '+' into ☆ and '^'
							// into ★.
							wne.setFrequency(featuresEle.elementText("frequency") == null ? null
									: featuresEle.elementText("frequency").replace("+", "☆").replace("^", "★"));
							// 读音
							String hz = featuresEle.elementText("pronunciationPath");
							// Only the directory part of pronunciationPath is kept, e.g.
							// "audio/uk/x.mp3" gives "audio/uk", and the hashed path is rebuilt
							// for "<word>.mp3" inside it. A missing element throws and lands in
							// the catch.
							hz = hz.substring(0, hz.lastIndexOf("/"));
							wne.setPronunciationPath(bookInfoConfig.getRootPath()
									+ SDKClient.getService(FlippedjxbApi.class).secureHash16(bookInfoConfig.getModuleName())
									+ "/"+ SDKClient.getService(FlippedjxbApi.class).secureHash32("data/"+ bookInfoConfig.getModuleName() + "/word/"+ hz + "/" + word + ".mp3"));
							List<Element> elements = rootElm.elements("definitions");
							Iterator<Element> it = elements.iterator();
							while (it.hasNext()) {
								Element e2 = it.next();
								List<Element> eeList = e2.elements("definitionList");
								for (Element ee2 : eeList) {
									WordNodeEntity.DefinitionList dt = wne.new DefinitionList();
									// Every definition list of the word gets the same hashed image
									// path for "<word>.jpg".
									dt.setImagePath(bookInfoConfig.getRootPath()
											+ SDKClient.getService(FlippedjxbApi.class).secureHash16(bookInfoConfig.getModuleName())
											+ "/"+ SDKClient.getService(FlippedjxbApi.class).secureHash32("data/"+ bookInfoConfig.getModuleName() + "/word/img/" + word + ".jpg"));
									dt.setPos(ee2.elementText("pos"));
									dt.setDefinition(ee2.elementText("definition") == null ? null : ee2.elementText("definition").replace("……", "······"));
									// 把各 definition 节点拼成富文本释义
									@SuppressWarnings("unchecked")
									List<Element> defList = ee2.elements("definition");
									String defTxt = "";
									// Rich text is rebuilt from each definition's mixed content.
									// Text nodes are copied as they are. A b element with neither
									// class nor style starts a new line and is bolded. Only
									// glossterms spans are italicised. font keeps its face. i is
									// italicised and followed by two non-breaking spaces. Any
									// other element is dropped along with its text.
									if (defList != null && defList.size() > 0) {
										for (int i = 0; i < defList.size(); i++) {
											Element elem = defList.get(i);
											if (elem != null) {
												@SuppressWarnings("unchecked")
												List<Node> allElem = elem.content();
												StringBuffer buff = new StringBuffer();
												for (Object node : allElem) {
													if (node instanceof Text)
														buff.append(((Text) node).getText());
													else if (node instanceof Element) {
														String name = ((Element) node).getQualifiedName();
														if (name.equals("b")) {
															String sclass = ((Element) node).attributeValue("class");
															String Style = ((Element) node).attributeValue("style");
															boolean _br = sclass == null && Style == null ? true: false;
															if (_br) {
																buff.append("<br>");
															}
															buff.append("<b>");
															buff.append(((Element) node).getText());
															buff.append("</b>");
															buff.append(" ");
														} else if (name.equals("span")) {
															if ("glossterms".equals(((Element) node).attributeValue("class"))) {
																buff.append("<i>");
																buff.append(((Element) node).getText());
																buff.append("</i>");
															}
														} else if (name.equals("font")) {
															buff.append("<font");
															if (((Element) node).attributeValue("face") != null) {
																buff.append(" face='");
																buff.append(((Element) node).attributeValue("face"));
																buff.append("'");
															}
															buff.append(">");
															buff.append(((Element) node).getText());
															buff.append("</font>");
														} else if (name.equals("i")) {
															buff.append("<i>");
															buff.append(((Element) node).getText());
															buff.append("</i>&nbsp;&nbsp;");
														}
													}
												}

												// Definitions are joined with "</br>", e.g. "a" and
												// "b" give "a</br>b"; a non-empty result replaces
												// the plain definition set above.
												defTxt = i > 0 ? (defTxt + "</br>" + buff.toString().replace("……", "······"))
														: (defTxt + buff.toString().replace("……","······"));
											}
										}
									}
									if (!"".equals(defTxt))
										dt.setDefinition(defTxt);
									dt_list.add(dt);
								}
							}

							Element elements_example = rootElm.element("entry_examples");
							// Examples come from entry_examples when that element exists, and
							// otherwise from exampleList elements directly under the root.
							List<Element> elements_examples = elements_example == null ? rootElm.elements("exampleList") : elements_example.elements("exampleList");
							for (Element element: elements_examples) {
								if (element != null) {
									@SuppressWarnings("unchecked")
									List<Node> allElem = element.content();
									StringBuffer buff = new StringBuffer();
									for (Object node : allElem) {
										if (node instanceof Text)
											buff.append(((Text) node).getText());
										else if (node instanceof Element) {
											String name = ((Element) node).getQualifiedName();
											if (name.equals("i")) {
												buff.append("<i>");
												buff.append(((Element) node).getText());
												buff.append("</i>");
											} else if (name.equals("br")) {
												buff.append("<br>");
												buff.append(((Element) node).getText());
												buff.append("</br>");
											}
										}
									}
									dt_list2.add(buff.toString());
								}
							}

							wne.setDt_list(dt_list);
							wne.setExampleList(dt_list2);
							new WordDialog2(context, wne);
						} catch (Exception e) {
							FlippedjxbUtils.showToast(context, "词汇错误：可能未下载！", Toast.LENGTH_SHORT);
						}
						break;
							case CONCATEREADE:// 连读
								// The mode number decides what a continuous-read click does. Modes
								// 5 and 6 restart playback from the clicked clip. Mode 4 with
								// single on switches to SINGLE mode from the clicked clip; with
								// single off it only reports a stop.
								switch (BookContentActivity.speechReadConfig.getMode()) {
									case 4:
										if (BookContentActivity.speechReadConfig.isSingle()) {
											BookContentActivity.speechReadConfig.setMode(SpeechReadMode.SINGLE.value());
											BookContentActivity.speechReadConfig.setSingle(false);
											speechReadNum = -1;
											speechReadPosition = (int) v.getTag(R.id.position);
											tempSpeechReadTime = BookContentActivity.speechReadConfig.getSpeechReadTime();
											updateListener.SpeechControl(SpeechReadMode.REPEATSWITCHSINGLE, "");
										} else {
											updateListener.SpeechControl(SpeechReadMode.DISMISS, "复读模式已停止！");
										}
										break;
									case 5:
									case 6:
										speechReadNum = -1;
										speechReadPosition = (int) v.getTag(R.id.position);
										tempSpeechReadTime = BookContentActivity.speechReadConfig.getSpeechReadTime();
										MediaPlayerHelp.stop();
										MediaPlayerHelp.setState(2);
										playSpeechRead(speechReadPosition);
										break;
									case 10://选择段落复读
										// Two clicks pick a range: the first stores the start page
										// and position and asks for an end; the second checks the
										// end and stores it. Cids are compared as integers, so
										// they must be numeric strings or parseInt throws. The
										// breaks inside leave the mode switch before any redraw.
										if (MediaPlayerHelp.getInstance().isPlaying()) {
											updateListener.SpeechControl(SpeechReadMode.DISMISS, "复读模式已停止！");
										} else {
											String tempCid = (String) v.getTag(R.id.cid);
											speechReadPosition = (int) v.getTag(R.id.position);
											speechReadNum = speechReadEntityArrayList.get(speechReadPosition).getSequenced();
											if (BookContentActivity.speechReadConfig.getStartPage() == null) {
												BookContentActivity.speechReadConfig.setStartPage(tempCid);
												BookContentActivity.speechReadConfig.setStartPosition(speechReadPosition + "");
												bookInfoInvalidate();
												updateListener.SpeechControl(SpeechReadMode.REPEAT, "请选择复读的终点");
											} else {
												if (Integer.parseInt(BookContentActivity.speechReadConfig.getStartPage()) > Integer.parseInt(tempCid)) {
													FlippedjxbUtils.showToast(context,"请选择复读起点位置之后的终点", Toast.LENGTH_SHORT);
													break;
												} else if (Integer.parseInt(BookContentActivity.speechReadConfig.getStartPage()) == Integer.parseInt(tempCid)) {
													if (Integer.parseInt(BookContentActivity.speechReadConfig.getStartPosition()) > speechReadPosition) {
														FlippedjxbUtils.showToast(context,"请选择复读起点位置之后的终点",Toast.LENGTH_SHORT);
														break;
													} else if (Integer.parseInt(BookContentActivity.speechReadConfig.getStartPosition()) == speechReadPosition) {
														FlippedjxbUtils.showToast(context,"起始位置与终点位置不可以相同", Toast.LENGTH_SHORT);
														break;
													} else {
														BookContentActivity.speechReadConfig.setEndPage(tempCid);
														BookContentActivity.speechReadConfig.setEndPosition(speechReadPosition + "");
													}
												} else {
													BookContentActivity.speechReadConfig.setEndPage(tempCid);
													BookContentActivity.speechReadConfig.setEndPosition(speechReadPosition + "");
												}
												bookInfoInvalidate();
												updateListener.SpeechControl(SpeechReadMode.REPEAT, "start");
											}
										}
										break;
							default:
								// Plays only the clicked clip once, after telling the listener to
								// pause music. Prepare sets state 2 and highlights the clip;
								// completion clears the highlight and sends TRANSLATEDIMSS. A
								// missing file triggers a module download.
								try {
											speechReadPosition = (int) v.getTag(R.id.position);
											speechReadNum = speechReadEntityArrayList.get(speechReadPosition).getSequenced();
										if (new File(speechReadEntityArrayList.get(speechReadPosition).getMp3()).exists()) {
											updateListener.onClickMusic(false, null);
											final MediaPlayer mediaPlayer = MediaPlayerHelp.getInstance();
											mediaPlayer.reset();
										mediaPlayer.setDataSource(new FileInputStream(speechReadEntityArrayList.get(speechReadPosition).getMp3()).getFD());
										mediaPlayer.prepareAsync();
										mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
											@Override
											public void onPrepared(MediaPlayer mp) {
												mp.start();
												updateListener.SpeechControl(SpeechReadMode.TRANSLATE,speechReadEntityArrayList.get(speechReadPosition).getTranslate());
												updateListener.SpeechControl(SpeechReadMode.MEDIAPLAYSTATE, "Dismiss");
												MediaPlayerHelp.setState(2);
												bookInfoInvalidate();
											}
										});
										mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
														@Override
														public void onCompletion(MediaPlayer player) {
															speechReadNum = -1;
															bookInfoInvalidate();
															updateListener.SpeechControl(SpeechReadMode.TRANSLATEDIMSS,"");
														}
												});
									} else {
									updateListener.downloadModule(bookInfoConfig.getBookID(),bookInfoConfig.getModuleName(), true);
									}
									} catch (IOException e) {
											FlippedjxbUtils.showToast(context, "播放错误："+ e.getMessage()+ "，请带上该信息联系我们", Toast.LENGTH_SHORT);
									}
								break;
							}
						break;
					}
				}
		}
	}

	public void removeTranslate() {
		if (ItemLayout != null)
			removeView(ItemLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		removeTranslate();
		return false;
	}

	private void needToDownload() {
		// The dialog cannot be dismissed from outside. A unit download calls downloadModule with
		// false; a whole-book download needs isAuth, and otherwise calls checkAuth; cancel does
		// nothing.
		new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("您还未下载该模块数据包，请选择模式下载!")
				.addSheetItem("本单元下载", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									updateListener.downloadModule(bookInfoConfig.getBookID(), bookInfoConfig.getModuleName(), false);
								}
						}).addSheetItem("整书下载", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									if(BookContentActivity.isAuth){
										updateListener.downloadBook();
									}else{
										updateListener.checkAuth();
									}
								}
						}).addSheetItem("取消", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
							@Override public void onClick(int which) {}
						}).show();
	}

	public void checkDownload() {
		// Same gate as clicks: without isAuth, modules other than "MODULE 1 - Unit 1" request
		// authorization instead of offering downloads.
		if(!BookContentActivity.isAuth&&!bookInfoConfig.getModuleName().equals("MODULE 1 - Unit 1")){
			updateListener.checkAuth();
		}else
			needToDownload();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the pending task and clearing mHandler stops the continuous-read loop, because
		// the completion listeners post only when mHandler is non-null.
		if (mHandler != null) {
			mHandler.removeCallbacks(mediaPlayTask);
			mHandler = null;
		}
		closePopWindow();
	}
}
