/*
 * Shows a book's lessons in a sticky-header list and gates opening, downloading and updating them
 * on login and unlock state reported by the SDK. Startup reads the intent extras, then loads the
 * lesson XML from a local file or from the server through loadModules, fetchModules and
 * showModules. After that, taps go through onItemClick or requestDownload, and then through
 * runAction when the book is still locked. SDK messages reach onMessage, the runAction listener
 * and the local broadcast receiver, and each of them can replace the single shared dialog field.
 * Exits go through confirmExit, which may stop running downloads first.
 */
package com.galveren.ienglish.speech.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.galveren.flippedjxb.activity.DownloadByModuleActivity;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadDialog;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneAuthListener;
import com.galveren.flippedjxb.sdk.Listener.PhoneBingListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.flippedjxb.sdk.data.PayState;
import com.galveren.flippedjxb.utils.ACache;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.flippedjxb.utils.SDKAppManager;
import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.adapter.VideoListAdapter;
import com.galveren.ienglish.speech.model.Lesson;
import com.galveren.ienglish.speech.parser.VideoParser;
import com.galveren.ienglish.speech.parser.XmlValidator;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements the SDK's phone-auth, phone-binding and system listeners, so the SDK calls back into
 * this activity directly.
 */
public class VideoListActivity extends Activity implements 
											View.OnClickListener, 
											AdapterView.OnItemClickListener,
											PhoneAuthListener,
											PhoneBingListener,
											SystemListener {
	
	/**
	 * Set in onCreate so other screens can reach the live list screen, in the same way this class
	 * finishes RoleTalkActivity.instance and RoleTalkChoicesActivity.instance.
	 */
	public static VideoListActivity instance = null;
	
	private StickyListHeadersListView listView;
	/**
	 * Parsed lessons; list positions from the adapter and clickedPosition index into this list.
	 */
	private ArrayList<Lesson> modules;
	private VideoListAdapter adapter;
	private String bookId;
	private String urlPrefix;
	private TextView updateView;
	/**
	 * One shared alert. Every show path first dismisses the one that is showing, so at most one of
	 * these dialogs is visible.
	 */
	private AlertDialog dialog;
	/**
	 * Saved by onItemClick so the OPEN_VIDEO branch of runAction can find the lesson after the
	 * asynchronous unlock check returns.
	 */
	private int clickedPosition;
	/**
	 * Serializable extra from the launching intent, passed unchanged to the SDK's finish, login,
	 * logout and pay broadcasts.
	 */
	private Serializable serialPayload;
	/**
	 * Set from Boolean payloads with code 8006, either through onMessage or through the runAction
	 * listener. While false, only "MODULE 1 - Unit 1" opens without a check.
	 */
	private boolean unlocked;
	private ACache cache;
	private String moduleName;
	private WeakReference<Activity> activityRef;
	private ModuleListener moduleListener;
	private HashMap<String, String> moduleStrings = new HashMap<String, String>();
	private ProgressDialog progressDialog;
	/**
	 * Makes sure only the first 8006 reply after runAction dismisses the spinner and runs the
	 * pending action. Later replies only update unlocked.
	 */
	private boolean pendingModuleCheck;
	/**
	 * Guards the dialog builders. onDestroy sets it and onResume clears it.
	 */
	private boolean destroyed = false;
	
    @Override    
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.activity_ienglish_role_list);    
        instance = VideoListActivity.this;
        SDKAppManager.getManager().addActivity(this);
        cache = ACache.get(this);
        listView = (StickyListHeadersListView) findViewById(R.id.sgvContent);
		findViewById(R.id.llLeft).setOnClickListener(this);
        findViewById(R.id.tvDownload).setOnClickListener(this);
        updateView = (TextView)findViewById(R.id.tvUpdate);
		updateView.setOnClickListener(this);
		updateView.setVisibility(View.INVISIBLE); 
		findViewById(R.id.llLeft).setOnClickListener(this);
		// Must run before loadModules, because bookId and moduleName come from the intent.
		readIntentExtras();
		loadModules();
		// 注册广播接收者
        IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("com.galveren.flippedjxb.SYSTEM_MESSAGE");
		// Receives server-side system messages handled by systemReceiver. The receiver is
		// unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(systemReceiver, receiverFilter);
		// Passes this activity as the SystemListener, so the results arrive in onMessage.
		SDKClient.getService(FlippedjxbApi.class).loadSystemData(this, bookId, this);
		activityRef = new WeakReference<Activity>(this);
		// Looked up by bookId and may be null. onResume and onPause check for null before calling
		// it.
		moduleListener = SDKClient.getService(FlippedjxbApi.class).getModuleListeners().get(bookId);
    } 
    
    /**
     * Downloads the book's shared "base" MP4 once. It is skipped when the SDK already reports it
     * as downloaded. It runs after each per-module download dialog is shown.
     */
    private void downloadBaseVideo() {
    	if (!SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(this, bookId, "base")) {
    		FlippedjxbFile file = new FlippedjxbFile(bookId, "base", FileType.MP4);
    		file.downloadFile(this, true, new DownloadSingleFileListener() {
				@Override
				public void onError(int errorCode, String errorMessage) {
					
				}
			});
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	destroyed = true;
    	// The finish notice is sent on every destroy, not only when the user backs out.
    	SDKClient.getService(FlippedjxbApi.class).sendActivityFinish(this, bookId, serialPayload);
		// 注销广播接收
    	if(this.systemReceiver != null){
    		// Any exception from unregistering is swallowed. Nulling the field in finally makes a
    		// second onDestroy skip the unregister.
    		try{
    			LocalBroadcastManager.getInstance(this).unregisterReceiver(systemReceiver);
    		}catch(Exception e){
			}finally{
				this.systemReceiver = null;
			}
    	}
    }
    
    private void readIntentExtras() {
    	bookId = this.getIntent().getStringExtra("bookID");
    	moduleName = this.getIntent().getStringExtra("moduleName");
    	serialPayload = this.getIntent().getSerializableExtra("ser");
    }
    
    /**
     * Shows an alert whose only button exits through confirmExit(true), so the user cannot stay on
     * a screen without data.
     */
    private void showFailureDialog(String message) {
    	if (!destroyed) {
			if (dialog != null && dialog.isShowing()) {
	    		dialog.dismiss();
	    	}
	    	dialog = new AlertDialog(VideoListActivity.this).builder()
	        		.setMsg(message).setCancelable(false)
	        		.setPositiveButton("确定", new View.OnClickListener() {
	    				@Override
	    				public void onClick(View v) {
	    					confirmExit(true);
	    				}
	    			});
	        dialog.show();
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Re-enables the dialog paths if the activity comes back to the foreground.
    	destroyed = false;
    	if (adapter != null) {
    		// Redraws the rows so download states changed on other screens show up.
    		adapter.notifyDataSetChanged();
    	}
    	if (moduleListener != null) {
    		// onResume passes false and onPause passes true along with the same weak reference.
    		moduleListener.onActivity(activityRef, false);
    	}
    }
    
    private void loadModules() {
    	// The spinner is dismissed in showModules. fetchModules's network and request failure
    	// paths show a dialog without dismissing it.
    	showProgress("资源加载中...");
    	// The first, free module is used as the marker: once it is downloaded, the local XML is
    	// read with no further checks.
    	boolean isDownload = SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(this, bookId, "MODULE 1 - Unit 1");
		if (!isDownload) {
			// With no download yet, the local copy is used only if both the XML file and the
			// cached url prefix are present. Otherwise the data is fetched again from the server.
			if (new File(getLocalXmlPath()).exists() && !TextUtils.isEmpty(cache.getAsString(bookId))) {
				urlPrefix = cache.getAsString(bookId);
				modules = VideoParser.parseVideos(FileUtil.readFile(getLocalXmlPath()));
				showModules();
			} else {
				fetchModules();
			}
		} else {
			modules = VideoParser.parseVideos(FileUtil.readFile(getLocalXmlPath()));
			urlPrefix = cache.getAsString(bookId);
			showModules();
		}
    }
    
    /**
     * With network type 0 it shows the timeout dialog. Otherwise it asks for the "mp4" status of
     * the trimmed book id and expects JSON with "data" (lesson XML) and "url_prefix".
     */
    private void fetchModules() {
    	if (NetUtils.getNetWorkType(this) == 0) {
			showFailureDialog(getResources().getString(R.string.timeout));
		} else {
			SDKClient.getService(FlippedjxbApi.class).requestBookStatus("mp4", trimSuffix(bookId), new RequestCallBack<String>() {
				@Override
		    	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
					try {
						JSONObject responseJSON = new JSONObject(response.result);
			    		String bookXmlString = responseJSON.getString("data");
			    		String urlPrefix = responseJSON.getString("url_prefix");
			    		// The prefix is cached under bookId, which loadModules reads back, and
			    		// also under the trimmed id plus "_C".
			    		cache.put(bookId, urlPrefix);
			    		cache.put(trimSuffix(bookId) + "_C", urlPrefix);
			    		XmlValidator.validate(cache.getAsString(bookId));
			    		modules = VideoParser.parseVideos(bookXmlString);
			    		VideoListActivity.this.urlPrefix = urlPrefix;
			    		saveModulesXml(bookXmlString);
			    		showModules();
					} catch(Exception e) {
						progressDialog.dismiss();
						showFailureDialog("服务器繁忙，请返回重试");
					}
		    	}
		    	
		    	@Override
		    	public void onFailure(HttpException error, String message) {
		    		showFailureDialog(message);
		    	}
			});
		}
    }
    
    /**
     * Builds <savePath2><hash("bookDown")>/<hash(trimmed bookId)>/<hash("videos.xml")>. Each
     * segment comes from secureHash32, so the same book always maps to the same file.
     */
    private String getLocalXmlPath() {
    	String dir = SDKClient.getService(FlippedjxbApi.class).getSavePath2() + 
        		SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator +
        		SDKClient.getService(FlippedjxbApi.class).secureHash32(trimSuffix(bookId)) + File.separator;
    	String filePath = dir + SDKClient.getService(FlippedjxbApi.class).secureHash32("videos.xml");
    	XmlValidator.validate(filePath);
    	return filePath;
    }
    
    /**
     * Deletes any old file first, then writes the new XML to the same path that loadModules reads.
     */
    private void saveModulesXml(String xml) {
		if (new File(getLocalXmlPath()).exists()) {
			FileUtil.removeFile(getLocalXmlPath());
		}
		FileUtil.saveStringTofile(xml, new File(getLocalXmlPath()));
	}
    
    /**
     * An empty list offers to fetch again or to leave. Otherwise it binds the adapter and scrolls
     * to the module named in the intent.
     */
    private void showModules() {
    	progressDialog.dismiss();
		if (modules.size() == 0) {
			if (!destroyed) {
				if (dialog != null && dialog.isShowing()) {
		    		dialog.dismiss();
		    	}
		    	dialog = new AlertDialog(VideoListActivity.this).builder()
		        		.setMsg("当前目录资源未下载，需要立即下载").setCancelable(false)
		        		.setPositiveButton("立即下载", new View.OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
		    					// Retries the network fetch even when the empty list came from a
		    					// local file.
		    					fetchModules();
		    				}
		    			}).setNegativeButton("取消", new View.OnClickListener() {
					
							@Override
							public void onClick(View v) {
								VideoListActivity.this.confirmExit(true);
							}
						});
		    	dialog.show();
			}
		} else {
			adapter = new VideoListAdapter(this, modules, urlPrefix, bookId);
			listView.setAdapter(adapter);		
			listView.setOnItemClickListener(this);
			
			if (!TextUtils.isEmpty(moduleName)) {
				// Stops at the first lesson whose name equals moduleName. If nothing matches, the
				// list stays at the top.
				for (int i = 0; i < modules.size(); i++) {
					Lesson module = modules.get(i);
					if (module.getModuleName().equals(moduleName)) {
						final int position = i;
						VideoListActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listView.smoothScrollToPosition(position);
							}
						});
						break;
					}
				}
			}
		}
    }
    
	/**
	 * While locked, any lesson other than "MODULE 1 - Unit 1" first goes through the unlock check
	 * in runAction. Once allowed, a downloaded lesson opens the role choices and any other lesson
	 * asks to download first.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Lesson module = modules.get(position);
		if (!this.unlocked && !module.getModuleName().equals("MODULE 1 - Unit 1")) {
			this.clickedPosition = position;
			runAction(ActionType.OPEN_VIDEO,null);
		} else {
			boolean isDownload = SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(this, bookId, module.getModuleName());
			if (isDownload) {
				openRoleChoices(position);
			} else {
				final String moduleName = module.getModuleName();
				final int position1 = position;
				confirmModuleDownload(moduleName, position1);
			}
		}
	}
	
	/**
	 * Confirms a download of one module. "立即下载" starts downloadModule and "取消" only closes the
	 * dialog.
	 */
	private void confirmModuleDownload(final String module, final int position) {
		if (!destroyed) {
			if (dialog != null && dialog.isShowing()) {
	    		dialog.dismiss();
	    	}
	    	dialog = new AlertDialog(VideoListActivity.this).builder()
	        		.setMsg("当前" + module + "扮角色资源未下载，需要立即下载")
	        		.setCancelable(false)
	        		.setPositiveButton("立即下载", new View.OnClickListener() {
	    				@Override
	    				public void onClick(View v) {
	    					downloadModule(module, position);
	    				}
	    			})
	    			.setNegativeButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
	    	dialog.show();
		}
	}
	
	/**
	 * Network type 2 shows a warning with a continue button before the DownloadDialog. Type 0
	 * shows the timeout message. Any other type opens the DownloadDialog at once. After a
	 * successful download, the role choices open for the same position.
	 */
	private void downloadModule(final String module, final int position) {
		int netType = NetUtils.getNetWorkType(this);
		if (netType == 2) {
			if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog(this).builder()
                    .setMsg(getString(R.string.dialog_download_toast_hint)).setCancelable(false)
                    .setPositiveButton(getString(R.string.continue_download), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	DownloadDialog downloadDialog = new DownloadDialog(VideoListActivity.this, R.style.dialog);
                        	downloadDialog.setBookID(bookId);
                        	downloadDialog.setModuleName(module);
                        	downloadDialog.setDialogTitle(module + "扮角色");
                        	downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
								@Override
								public void onSuccess() {
									VideoListActivity.this.openRoleChoices(position);
								}
							});
                        	downloadDialog.show();
                        }
                    }).setNegativeButton(getString(R.string.closed_download), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
            dialog.show();
		} else if (netType == 0) {
			if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.timeout)) 
                    .setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() { 
                        @Override
                        public void onClick(View v) { 
                        }
                    });
            dialog.show();
		} else {
			DownloadDialog downloadDialog = new DownloadDialog(VideoListActivity.this, R.style.dialog);
        	downloadDialog.setBookID(bookId);
        	downloadDialog.setModuleName(module);
        	downloadDialog.setDialogTitle(module + "扮角色");
        	downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
				@Override
				public void onSuccess() {
					VideoListActivity.this.openRoleChoices(position);
				}
			});
        	downloadDialog.show();
		}
	}
	
	/**
	 * Drops the last two characters, e.g. "abc12" becomes "abc". An id shorter than two characters
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	private String trimSuffix(String bookID) {
		return bookID.substring(0, bookID.length() - 2);
	}
	
	/**
	 * The position passed is the index in modules, which RoleTalkChoicesActivity receives as
	 * "position" together with the "bookID" extra.
	 */
	private void openRoleChoices(int position) {
		Intent intent = new Intent(VideoListActivity.this, RoleTalkChoicesActivity.class);
		intent.putExtra("bookID", bookId);
		intent.putExtra("position", position);
		startActivity(intent);
	}
	
	/**
	 * Back goes through confirmExit(false), so a running download asks for confirmation. Download
	 * and update need a network. When locked, both run runAction with OPEN_DOWNLOAD.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.llLeft) {
			confirmExit(false);
		} else if (v.getId() == R.id.tvDownload) {
			if (NetUtils.getNetWorkType(this) == 0) {
				showInfoDialog(getResources().getString(R.string.timeout));
			} else {
				if (unlocked) {
					openDownloadActivity("downloadByBook", "扮角色下载");
				} else {
					runAction(ActionType.OPEN_DOWNLOAD, null);
				}
			}
		} else if (v.getId() == R.id.tvUpdate) {
			if (NetUtils.getNetWorkType(this) == 0) {
				showInfoDialog(getResources().getString(R.string.timeout));
			} else {
				if (unlocked) {
					openDownloadActivity("downloadByUpdate", "扮角色更新");
				} else {
					runAction(ActionType.OPEN_DOWNLOAD, null);
				}
			}
		}
	}
	
	/**
	 * Handles codes from loadSystemData and from the phone bind/auth calls. Each case acts only on
	 * its own payload, and unknown codes show obj as an exit-only alert.
	 */
	@Override
	public void onMessage(int code, Object obj) {
		switch (code) {
			case 8004:
				// The payload must be a Boolean, or the cast throws ClassCastException.
				updateView.setVisibility(((Boolean)obj) ? View.VISIBLE : View.INVISIBLE);
				break;
			case 9001:
				confirmExit(true);
				break;
			case 8001:
				// Unlike the other dialog paths, this one is guarded by isFinishing instead of
				// destroyed. Confirming exits and also sends the logout broadcast.
				if (!this.isFinishing()) {
					if (dialog != null && dialog.isShowing()) {
			    		dialog.dismiss();
			    	}
			        dialog = new AlertDialog(VideoListActivity.this).builder()
			        		.setMsg(obj.toString())
			        		.setCancelable(false)
			        		.setPositiveButton("确定", new View.OnClickListener() {
			    				@Override
			    				public void onClick(View v) {
			    					confirmExit(true);
			    					SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(VideoListActivity.this, serialPayload);
			    				}
			    			});
			        dialog.show();
				}
				break;
			case 8005:
				// A true payload goes on to ensureUserLoggedIn with this activity as the listener.
				// A false payload does nothing.
				boolean hasBing = (Boolean)obj;
				if (hasBing) {
					SDKClient.getService(FlippedjxbApi.class).ensureUserLoggedIn(this, this);
				}
				break;
			case 8006:
				this.unlocked = (Boolean)obj;
				break;
			case 9003:
				SDKClient.getService(FlippedjxbApi.class).bindPhone(this, this);
				break;
			case 8007:
				SDKClient.getService(FlippedjxbApi.class).requestPhoneAuth(this, obj.toString(), this);
				break;
			case 8009: 
				FlippedjxbUtils.showToast(this, "安卓系统时间不准确!", Toast.LENGTH_SHORT);
				confirmExit(true);
				break;
			case 8002:
				// An empty text and the text "服务器繁忙" show nothing. Any other text gets an
				// exit-only alert.
				if (!TextUtils.isEmpty(obj.toString()) && !obj.toString().equals("服务器繁忙")) {
					if (dialog != null && dialog.isShowing()) {
			    		dialog.dismiss();
			    	}
			    	dialog = new AlertDialog(VideoListActivity.this).builder()
			        		.setMsg(obj.toString()).setCancelable(false)
			        		.setPositiveButton("确定", new View.OnClickListener() {    
			    				@Override
			    				public void onClick(View v) { 
			    					confirmExit(true);
			    				}
			    			});
			    	dialog.show();
				}
				break;
			case 8011:
				break;
			default:
				if (!destroyed) {
					if (dialog != null && dialog.isShowing()) {
			    		dialog.dismiss();
			    	}
			    	dialog = new AlertDialog(VideoListActivity.this).builder()
			        		.setMsg(obj.toString()).setCancelable(false)
			        		.setPositiveButton("确定", new View.OnClickListener() {    
			    				@Override
			    				public void onClick(View v) { 
			    					confirmExit(true);
			    				}
			    			});
			    	dialog.show();
				}
				break;
		}
	}
	
	/**
	 * Actions deferred by runAction until the unlock check answers. OPEN_UPDATE is handled there
	 * even though onClick sends OPEN_DOWNLOAD for both buttons.
	 */
	public enum ActionType {
		DOWNLOAD, OPEN_VIDEO, OPEN_DOWNLOAD, OPEN_UPDATE
	}
	
	@Override
	public void onSuccess(String message) {
		FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onError(String message) {
		FlippedjxbUtils.showToast(this, message, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Cancelling, a phone-auth error and a phone-auth cancel all leave the screen through
	 * confirmExit(true).
	 */
	@Override
	public void onCancle() {
		confirmExit(true);
	}
	
	@Override
	public void onPhoneAuthSuccess(String message) {
		
	}

	@Override
	public void onPhoneAuthError(String message) {
		confirmExit(true);
	}

	@Override
	public void onPhoneAuthCancle() {
		confirmExit(true);
	}

	@Override
	public void onUseModuleString(HashMap<String, String> moduleStrings, String loginName) {
		this.moduleStrings = moduleStrings;
	}
	
	/**
	 * "前往购买" sends the pay broadcast, finishes the role-talk screens if they are open, and leaves
	 * this screen.
	 */
	private void showPurchasePrompt() {
		if (dialog != null && dialog.isShowing()) {
    		dialog.dismiss();
    	}
        dialog = new AlertDialog(this).builder()
                .setMsg("请购买本书后再进行操作").setCancelable(false)
                .setPositiveButton("前往购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	SDKClient.getService(FlippedjxbApi.class).sendPayBroadcast(VideoListActivity.this, bookId, serialPayload);
                    	if (RoleTalkActivity.instance != null) {
                    		RoleTalkActivity.instance.finish();
						}
                    	if (RoleTalkChoicesActivity.instance != null) {
                    		RoleTalkChoicesActivity.instance.finish();
						}
                    	confirmExit(true);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() { 
                    @Override 
                    public void onClick(View v) {
                    	
                    }
                });
            dialog.show(); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (moduleListener != null) {
    		moduleListener.onActivity(activityRef, true);
    	}
	}
	
	/**
	 * An empty third-party id counts as not logged in and shows the login prompt. Otherwise it
	 * shows a spinner, asks loadBook for the unlock state, and resumes actionType once the 8006
	 * reply arrives.
	 */
	public void runAction(final ActionType actionType, final String moduleName) {
    	if (!TextUtils.isEmpty(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(this).getThirdID())) {
			showProgress(getString(R.string.module_toast));
			pendingModuleCheck = true;
			SDKClient.getService(FlippedjxbApi.class).loadBook(this, bookId, new SystemListener() {
				
				@Override
				public void onMessage(int code, Object obj) {
					switch (code) {
						case 8006:
							VideoListActivity.this.unlocked = (Boolean)obj;
							if (pendingModuleCheck) {
								pendingModuleCheck = false;
								progressDialog.dismiss();
								if (VideoListActivity.this.unlocked) { 
									switch (actionType) {
									case OPEN_VIDEO: {
										// Uses clickedPosition, which onItemClick saved before
										// calling runAction.
										Lesson module = VideoListActivity.this.modules.get(clickedPosition);
										boolean isDownload = SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(VideoListActivity.this, bookId, module.getModuleName());
										if (isDownload) {
											openRoleChoices(clickedPosition);
										} else {
											final String moduleName = module.getModuleName();
											final int position = clickedPosition;
											confirmModuleDownload(moduleName, position);
										}
										break;
									}
									case OPEN_DOWNLOAD:
										openDownloadActivity("downloadByBook", "扮角色下载");
										break;
									case OPEN_UPDATE:
										openDownloadActivity("downloadByUpdate", "扮角色更新");
										break;
									case DOWNLOAD:
										showDownloadDialog(moduleName);
									default:
										break;
									}
								} else {
									// A WAITEAUTH pay state asks the user to wait for the purchase
									// to sync. Any other locked state offers to buy.
									PayState payState = SDKClient.getService(FlippedjxbApi.class).getPayState(VideoListActivity.this, bookId);
									if (payState == PayState.WAITEAUTH) {
										showInfoDialog("请等待书本购买信息同步，若30分钟后还出现该信息，请联系我们。");
									} else {
										showPurchasePrompt();
									}
								}
							}
							break;
						default:
							// Any non-8006 reply ends the wait and shows its text.
							// pendingModuleCheck stays set, so a later 8006 reply will still run
							// the action.
							progressDialog.dismiss();
							showInfoDialog(obj.toString());
							break;
					}
				}
				
				@Override
				public void onUseModuleString(HashMap<String, String> moduleStrings, String loginName) {
					
				}
			});
		} else if (!destroyed) {
			if (dialog != null && dialog.isShowing()) {
	    		dialog.dismiss();
	    	}
	        dialog = new AlertDialog(this).builder()
	                .setMsg("您还未登陆，请登陆再操作！").setCancelable(false)
	                .setPositiveButton("前往登陆", new View.OnClickListener() { 
	                    @Override 
	                    public void onClick(View v) { 
	                    	SDKClient.getService(FlippedjxbApi.class).sendLoginBroadcast(VideoListActivity.this, serialPayload);
	                    	confirmExit(true);
	                    }
	                }).setNegativeButton("取消", new View.OnClickListener() { 
	                    @Override 
	                    public void onClick(View v) {
	                    	
	                    }
	                });
            dialog.show();
		}
	}
	
	/**
	 * Dismisses any spinner that is showing before making a new one. The spinner is cancelable, so
	 * the user can close it while a request is still pending.
	 */
	private void showProgress(String message) {
		if (!destroyed && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this, R.style.my_dialog);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	/**
	 * Offline shows the timeout message. A locked, non-free module goes through runAction with
	 * DOWNLOAD. Otherwise the download dialog opens directly.
	 */
	public void requestDownload(String moduleName) {
		if (NetUtils.getNetWorkType(this) == 0) {
			showInfoDialog(getResources().getString(R.string.timeout));
		} else {
			if (!this.unlocked && !moduleName.equals("MODULE 1 - Unit 1")) {
				runAction(ActionType.DOWNLOAD, moduleName);
			} else {
				showDownloadDialog(moduleName);
			}
		}
	}
	
	/**
	 * An information alert whose button only closes it, unlike showFailureDialog.
	 */
	private void showInfoDialog(String message) {
		if (!destroyed) {
			if (dialog != null && dialog.isShowing()) {
	    		dialog.dismiss();
	    	}
	    	dialog = new AlertDialog(VideoListActivity.this).builder()
	        		.setMsg(message).setCancelable(false)
	        		.setPositiveButton("确定", new View.OnClickListener() {
	    				@Override
	    				public void onClick(View v) {
	    					
	    				}
	    			});
	        dialog.show();
		}
	}
	
	private void showDownloadDialog(String moduleName) {
		DownloadDialog downloadDialog = new DownloadDialog(this, R.style.dialog);
    	downloadDialog.setBookID(bookId);
    	downloadDialog.setDialogTitle(moduleName +  " 扮角色");
    	downloadDialog.setModuleName(moduleName);
		downloadDialog.setListener(new DownloadDialog.OnDownloadListener() {
			
			@Override
			public void onSuccess() {
				// Refreshes the rows so the finished module shows as downloaded.
				adapter.notifyDataSetChanged();
			}
		});
    	downloadDialog.show();
    	downloadBaseVideo();
	}
	
	private void openDownloadActivity(String action, String title) {
		Intent intent = new Intent(this, DownloadByModuleActivity.class);
    	// DownloadByModuleActivity receives "downloadByBook" or "downloadByUpdate", depending on
    	// whether it was opened from download or update.
    	intent.putExtra("action", action);
    	intent.putExtra("title", title);
    	intent.putExtra("bookID", bookId);
    	startActivity(intent);
	}
	
	/**
	 * Does nothing once destroyed. When isNetworkConnected is true, a user-started exit (false)
	 * asks first. An action-driven exit (true) stops downloads and finishes at once. Otherwise it
	 * just finishes.
	 */
	private void confirmExit(boolean isFromAction) {
		boolean isDownloading = SDKClient.getService(FlippedjxbApi.class).isNetworkConnected();
		if (!destroyed) {
			if (isDownloading && !isFromAction) {
				if (dialog != null && dialog.isShowing()) {
		    		dialog.dismiss();
		    	}
		    	dialog = new AlertDialog(VideoListActivity.this).builder()
		        		.setMsg("当前课本有单元正在下载，退出课本会暂停所有单元下载！").setCancelable(false)
		        		.setPositiveButton("继续退出", new View.OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
                                SDKClient.getService(FlippedjxbApi.class).stopDownload(VideoListActivity.this);
		    					finish();
		    				}
		    			}).setNegativeButton("返回课本", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
		    	dialog.show();
			} else if (isDownloading) {
				SDKClient.getService(FlippedjxbApi.class).stopDownload(this);
				finish();
			} else {
				finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back is always routed through confirmExit(false) and returns false. Other keys keep the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit(false);
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
	
	 /**
	  * Any showing dialog is dismissed first. Only codes 8002, 8001 and 9001 produce a new exit
	  * alert, and a missing "code" extra counts as 8002. For 8001, confirming also sends the
	  * logout broadcast.
	  */
	 private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
     	@Override
     	public void onReceive(Context context, Intent intent) {
     		if (intent.getAction().equals("com.galveren.flippedjxb.SYSTEM_MESSAGE")) {
     			if (!isFinishing()) {
     				final int systemCode = intent.getIntExtra("code", 8002);
     				String message = "";
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					switch (systemCode) {
						case 8002:
							message = "服务器繁忙，请返回重试";
							break;
						case 8001:
							message = "你的账号已在别的设备登录，如不是你本人操作，请更改密码！";
							break;
						case 9001:
		                    message = getResources().getString(R.string.app_lost);
		                    break;
					}
					if (!TextUtils.isEmpty(message)) {
						dialog = new AlertDialog(VideoListActivity.this).builder()
			                    .setMsg(message).setCancelable(false)
			                    .setPositiveButton("确定", new View.OnClickListener() {
			
			                        @Override
			                        public void onClick(View v) {
			                        	confirmExit(true);
			                        	if (systemCode == 8001) {
			                        		SDKClient.getService(FlippedjxbApi.class).sendLogoutBroadcast(VideoListActivity.this, serialPayload);
			                        	}
			                        }
			                    });
			            dialog.show();
					}
		        }
     		}
     	}
     };

}
