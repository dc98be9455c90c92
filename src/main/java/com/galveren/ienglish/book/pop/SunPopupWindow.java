/*
 * Builds a popup of buttons, one per menu item of a page, and turns a tap into an action for the
 * host. The actions are: show text, play or download audio, or open a video, role-play or speech
 * screen looked up by class name. Before any media action outside the module whose name contains
 * "MODULE 1 - Unit 1", it checks login and book access. Depending on the result it asks the host
 * to log in or starts an asynchronous book load whose result arrives in onMessage. The authBook
 * field carries the book id chosen by the latest tap into that callback, so onMessage depends on
 * onClick having run first.
 */
package com.galveren.ienglish.book.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.sdk.Help.MediaPlayerHelp;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.bean.bookinfo.MenuItemAttrEntity;
import com.galveren.ienglish.book.listener.UpdateListener;
import com.galveren.ienglish.book.type.SpeechReadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SunPopupWindow extends PopupWindow implements OnClickListener,SystemListener {

	private Context context;
	private View view;
	/**
	 * Menu items in their original order; each button's tag holds an index into this list, and
	 * onClick resolves the tapped item through it.
	 */
	private ArrayList<MenuItemAttrEntity> menuItemList;
	private String bookId;
	/**
	 * Book id derived in the latest onClick; onMessage reuses it when the asynchronous load
	 * answers.
	 */
	private String authBook;
	/**
	 * Names that createButton has shown as is; the constructor skips a later item with the same
	 * name, so such a name appears only once.
	 */
	private ArrayList<String> learnMenu = new ArrayList<String>();
	private UpdateListener updateListener;
	private AlertDialog alertDialog;
	
	/**
	 * Inflates the container, sizes the popup to its content and adds buttons whose background
	 * selector depends on list size and position. For example, three items give top, line, middle,
	 * line, bottom, while a single item gets the single-button selector and no line.
	 */
	@SuppressWarnings("deprecation")
	public SunPopupWindow(Context context,ArrayList<MenuItemAttrEntity> attrs,UpdateListener updateListener, String bookId) {
		this.context = context;
		this.bookId = bookId;
		this.menuItemList = attrs;
		this.updateListener = updateListener;
		this.view = View.inflate(context, R.layout.pop_ienglish_sun, null);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Transparent background drawable for the popup.
		setBackgroundDrawable(new ColorDrawable(0x00));
		for (int i = 0; i < menuItemList.size(); i++) {
			MenuItemAttrEntity menuItemAttrEntity = menuItemList.get(i);
			if(!learnMenu.contains(menuItemAttrEntity.getName())){
				if(menuItemList.size() == 1){
					createButton(menuItemAttrEntity, R.drawable.ienglish_sun_one_seletor,i);
				}else if(menuItemList.size() == 2){
					if(i == 0){
						createButton(menuItemAttrEntity, R.drawable.ienglish_sun_top_seletor,i);
						createLine();
					}else{
						createButton(menuItemAttrEntity, R.drawable.ienglish_sun_bottom_seletor,i);
					}
				}else{
					if(i == 0){
						createButton(menuItemAttrEntity, R.drawable.ienglish_sun_top_seletor,i);
						createLine();
					}else if(i == menuItemList.size()-1){
						createButton(menuItemAttrEntity, R.drawable.ienglish_sun_bottom_seletor,i);
					}else{
						createButton(menuItemAttrEntity, R.drawable.ienglish_sun_middle_seletor,i);
						createLine();
					}
				}
			}
		}
	}

	/**
	 * Stores the item's list index i under R.id.position, so skipped duplicates don't shift the
	 * mapping. Known names get fixed labels, answer items switch label on isCheckDaTi, and any
	 * other name is shown as is and remembered in learnMenu.
	 */
	void createButton(MenuItemAttrEntity menuItemAttrEntity, int src,int i) {
		Button btn = new Button(context);
		LayoutParams lp = new LayoutParams(FlippedjxbUtils.dip2px(context, 150), LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(lp);
		btn.setGravity(Gravity.CENTER);
		btn.setTag(R.id.position, i);
		btn.setBackgroundResource(src);
		
		if(menuItemAttrEntity.getName().equals("播放录音")){
			btn.setText("听磁带");
		} else if (menuItemAttrEntity.getName().equals("播放动画")) {
			btn.setText("看动画");
		} else if (menuItemAttrEntity.getName().equals("跟读")) {
			btn.setText("练口语");
		} else if (menuItemAttrEntity.getName().equals("参考答案")||menuItemAttrEntity.getName().equals("答案")) {
			if(menuItemAttrEntity.isCheckDaTi()){
				btn.setText("重新答题");
			}else{
				btn.setText("检查答案");
			}
		} else {
			btn.setText(menuItemAttrEntity.getName());
			learnMenu.add(menuItemAttrEntity.getName());
		}
		btn.setPadding(FlippedjxbUtils.dip2px(context, 20), FlippedjxbUtils.dip2px(context, 10), FlippedjxbUtils.dip2px(context, 20), FlippedjxbUtils.dip2px(context, 10));
		btn.setTextSize(14);
		// The OR yields 0xffffffff, opaque white.
		btn.setTextColor(0xff000000 | 0x00ffffff);
		btn.setOnClickListener(this);
		((LinearLayout) view).addView(btn);
	}
	
	/**
	 * Divider whose height is half of 1dp in pixels by integer division, so it is 0 px where 1dp
	 * converts to 1 px. The local view shadows the field, hence this.view when adding it.
	 */
	void createLine(){
		View view = new View(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, FlippedjxbUtils.dip2px(context, 1)/2);
		view.setLayoutParams(lp);
		view.setBackgroundColor(Color.parseColor("#9a9a9a"));
		((LinearLayout) this.view).addView(view);
	}

	@Override
	public void onClick(View v) {
		// The popup is closed and any speech stopped before the chosen action runs.
		dismiss();
		MenuItemAttrEntity menuItemAttrEntity = menuItemList.get((Integer)v.getTag(R.id.position));
		updateListener.SpeechControl(SpeechReadMode.DISMISS, "");
		if(menuItemAttrEntity.getAction().equals("ShowText")){
			updateListener.showYuanWen(menuItemAttrEntity.getText());
		} else {
			MediaPlayer mp = MediaPlayerHelp.getInstance();
			// Playback is stopped when playing or when the helper's state equals 2, so a new audio
			// or screen doesn't overlap old playback.
			if (mp.isPlaying() || MediaPlayerHelp.getState() == 2) {
				mp.pause();
				mp.stop();
			}
			if (menuItemAttrEntity.getAction().equals("PlayAudio")) {// 听
				// The book id drops its last two characters and gains a suffix per action. For
				// example, "12345_A" becomes "12345_B" here, with "_C" for flash, "_F" for role
				// play and "_D" for speech. bookId needs at least two characters or substring
				// throws.
				authBook = bookId.substring(0, bookId.length()-2) + "_B";
				// Items of the module whose name contains "MODULE 1 - Unit 1" skip the check.
				// Otherwise an empty third ID asks the host to log in, and missing access starts
				// loadBook with this popup as listener, whose answer comes to onMessage. Either
				// way the action stops here.
				if (!menuItemAttrEntity.getModule_name().contains("MODULE 1 - Unit 1")) {
					if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())|| !SDKClient.getService(FlippedjxbApi.class).checkBookAccess(context, authBook)) {
						if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())) {
							updateListener.useLogin();
						} else {
							SDKClient.getService(FlippedjxbApi.class).loadBook(context, authBook, this);
						}
						return;
					}
				}
				// A local file plays at once; otherwise the host downloads the module, with false
				// passed for isBuy.
				File file = new File(menuItemAttrEntity.getFile());
				if (file.exists()) {
					updateListener.onClickMusic(true, menuItemAttrEntity.getFile());
				} else {
					updateListener.downloadModule(bookId.substring(0, bookId.length()-2) + "_B", menuItemAttrEntity.getModule_name(), false);
				}
			} else if (menuItemAttrEntity.getAction().equals("PlayFlash")&&menuItemAttrEntity.getName().equals("播放动画")) {
				authBook = bookId.substring(0, bookId.length()-2) + "_C";
				if (!menuItemAttrEntity.getModule_name().contains("MODULE 1 - Unit 1")) {
					if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())|| !SDKClient.getService(FlippedjxbApi.class).checkBookAccess(context, authBook)) {
						if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())) {
							updateListener.useLogin();
						} else {
							SDKClient.getService(FlippedjxbApi.class).loadBook(context, authBook, this);
						}
						return;
					}
				}
				try {
					// Screens are looked up by class name, so if the class is absent only a stack
					// trace is printed and nothing opens.
					Class clazz = Class.forName("com.galveren.ienglish.video.activity.WatchVideoActivity");
					Intent intent = new Intent(context, clazz);
					intent.putExtra("bookID", authBook);
					intent.putExtra("moduleName", menuItemAttrEntity.getModule_name());
					intent.putExtra("voiceName", menuItemAttrEntity.getFile());
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else if(menuItemAttrEntity.getAction().equals("RolePlay")){
				authBook = bookId.substring(0, bookId.length()-2) + "_F";
				if (!menuItemAttrEntity.getModule_name().contains("MODULE 1 - Unit 1")) {
					if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())|| !SDKClient.getService(FlippedjxbApi.class).checkBookAccess(context, authBook)) {
						if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())) {
							updateListener.useLogin();
						} else {
							SDKClient.getService(FlippedjxbApi.class).loadBook(context, authBook, this);
						}
						return;
					}
				}
				try {
					Class clazz = Class.forName("com.galveren.ienglish.speech.activity.RoleTalkChoicesActivity");
					Intent intent = new Intent(context,clazz);
					intent.putExtra("bookID", authBook);
					intent.putExtra("moduleName", menuItemAttrEntity.getModule_name());
					intent.putExtra("voiceName", menuItemAttrEntity.getFile());
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else {	//口语
				// Any other action lands here; unlike the other screens it passes the folder name
				// as voiceName and adds an action extra.
				authBook = bookId.substring(0, bookId.length()-2) + "_D";
				if (!menuItemAttrEntity.getModule_name().contains("MODULE 1 - Unit 1")) {
					if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())|| !SDKClient.getService(FlippedjxbApi.class).checkBookAccess(context, authBook)) {
						if (TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getThirdID())) {
							updateListener.useLogin();
						} else {
							SDKClient.getService(FlippedjxbApi.class).loadBook(context, authBook, this);
						}
						return;
					}
				}
				try {
					Class clazz = Class.forName("com.galveren.ienglish.speech.activity.SpeechActivity");
					Intent intent = new Intent(context,clazz);
					intent.putExtra("bookID", authBook);
					intent.putExtra("moduleName", menuItemAttrEntity.getModule_name());
					intent.putExtra("voiceName", menuItemAttrEntity.getFolder_name());
					intent.putExtra("action", "练口语");
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onMessage(int requstCode, Object stateObj) {
		switch (requstCode) {
		case 8004:
		case 8005:
		case 8007:
		case 8011:
		case 9003:
			break;
		case 8006:
			// If access is granted the user is told to continue. If not, a WAITEAUTH pay state
			// shows a wait message; otherwise the host is asked to sell authBook, the id set by
			// the tap that started the load.
			boolean flag = (Boolean) stateObj;
			if (flag) {
				FlippedjxbUtils.showToast(context, "您已购买本书，请继续使用!", Toast.LENGTH_SHORT);
			} else {
				if (!flag) {
					if (SDKClient.getService(FlippedjxbApi.class).getPayState(context, authBook)==PayState.WAITEAUTH) {
						FlippedjxbUtils.showToast(context, "请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。", Toast.LENGTH_SHORT);
					}else {
						updateListener.needBuy(authBook);
					}
				}
			}
			break;
		default:
			FlippedjxbUtils.showToast(context, stateObj.toString(), Toast.LENGTH_SHORT);
			break;
		}
	}

	@Override
	public void onUseModuleString(HashMap<String, String> moudleMap, String unmoduleString) {
		
	}

}
