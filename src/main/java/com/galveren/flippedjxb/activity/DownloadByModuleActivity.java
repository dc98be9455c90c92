/*
 * Lists a book's downloadable files as one row per module and file type, starts downloading every
 * entry that is not yet unzipped, and mirrors each download's callbacks into the shared
 * fileDownloads list that the adapter draws. onCreate reads the intent extras. In "downloadByBook"
 * mode it verifies the token and fetches the modules, and the module callback onUseModuleString
 * then starts LoadFilesTask; any other action starts LoadFilesTask at once. LoadFilesTask builds
 * the entries and their saved state off the UI thread, then starts downloads and attaches the
 * adapter and listeners. Row taps, the long-press dialog and the menu popup pause, restart,
 * redownload or delete entries, and confirmNetworkAndRun gates the starts that need the network.
 */
package com.galveren.flippedjxb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.galveren.flippedjxb.adapter.DownloadAdapter;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.dialog.DownloadByModuleDialog;
import com.galveren.flippedjxb.dialog.DownloadByModuleDialog.DownloadByModuleDialogListener;
import com.galveren.flippedjxb.dialog.LoadingDialog;
import com.galveren.flippedjxb.pop.ChoicePopupWindow;
import com.galveren.flippedjxb.pop.ChoicePopupWindow.PopOnItemClickListener;
import com.galveren.flippedjxb.sdk.Listener.DeleteSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.UseModuleListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.R;
import com.galveren.flippedjxb.sdk.api.BookAuthManager;
import com.galveren.flippedjxb.sdk.api.BookDeleter;
import com.galveren.flippedjxb.sdk.api.UserSession;
import com.galveren.flippedjxb.sdk.bean.FileDownload;
import com.galveren.flippedjxb.sdk.data.FileState;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.data.FlippedjxbFile;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.db.FileVersionInfo;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.flippedjxb.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DownloadByModuleActivity extends Activity implements OnClickListener, OnScrollListener, OnItemClickListener, 
OnItemLongClickListener, DownloadByModuleDialogListener, UseModuleListener {
	private TextView titleView;
	private ListView listView;
	private String bookId;
	/**
	 * Chooses where LoadFilesTask gets its entries, and in downloadFile whether a versioned, clean
	 * download is requested.
	 */
	private String action;    //"downloadByBook"  "downloadByUpdate"
	/**
	 * Indexes match ListView positions; download callbacks write back to the entry at the position
	 * captured when the download started.
	 */
	private ArrayList<FileDownload> fileDownloads;
	private DownloadAdapter adapter;
	/**
	 * Set by onScrollStateChanged; while true, the download callbacks update data but skip
	 * notifyDataSetChanged.
	 */
	private boolean isScrolling = false;
	private LoadingDialog loadingDialog;
	private LoadFilesTask loadFilesTask;
	private DownloadAllTask downloadAllTask;
	/**
	 * Keys are module names and values are comma-separated file type strings; must be set by
	 * onUseModuleString before LoadFilesTask runs in "downloadByBook" mode.
	 */
	private LinkedHashMap<String, String> moduleMap;
	/**
	 * The popup reports the index of the tapped entry, so the order built in onCreate matters:
	 * index 0 is download-all and index 1 is pause-all.
	 */
	private ArrayList<Map<String, Object>> menuItems = new ArrayList<Map<String,Object>>();
	private String title;
	private boolean firstLoad = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ienglish_downloadbymodule);
		
		titleView = (TextView) findViewById(R.id.activity_download_title);
		listView = (ListView) findViewById(R.id.activity_download_lv);
		fileDownloads = new ArrayList<FileDownload> ();
		
		title = getIntent().getStringExtra("title");
		bookId = getIntent().getStringExtra("bookID");
		action = getIntent().getStringExtra("action");
		titleView.setText(title);
		findViewById(R.id.head_back_ll).setOnClickListener(this);
		findViewById(R.id.activity_download_menu).setOnClickListener(this);
		
		loadingDialog = new LoadingDialog(this);
		// Stays visible until LoadFilesTask's showFileList dismisses it once the list is attached.
		loadingDialog.show();
		firstLoad = true;

		adapter = new DownloadAdapter(this);
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("header", R.drawable.ienglish_activity_download_by_module_download);
		item.put("name", "全部下载");
		menuItems.add(item);
		item = new HashMap<String, Object>();
		item.put("header", R.drawable.ienglish_activity_download_by_module_pause);
		item.put("name", "全部暂停");
		menuItems.add(item);

		if(action.equals("downloadByBook")){
			// Only response code 8003 leads to fetchUseModules, which reports back through
			// onUseModuleString or onError on this activity; any other code just shows the
			// response text and the file list is not loaded.
			SystemService.getSystemManager(this).verifyToken(UserSession.getUser().getToken(), new UserListener(){
				@Override
				public void onMessage(int responseCode, String response) {
					if (responseCode == 8003) {
						BookAuthManager.fetchUseModules(DownloadByModuleActivity.this, bookId, DownloadByModuleActivity.this);
					} else {
						FlippedjxbUtils.showToast(DownloadByModuleActivity.this, response, 0);
					}
				}
			});
		}else{
			loadFilesTask = new LoadFilesTask();
			loadFilesTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		// The menu button opens the popup; every other registered click (the back area) returns
		// RESULT_OK and closes the activity.
		if (v.getId() == R.id.activity_download_menu) {
				ChoicePopupWindow choicePopupWindow = new ChoicePopupWindow(this, menuItems, -1);
				choicePopupWindow.setPopOnItemClickListener(new PopOnItemClickListener() {
					@Override
					public void onClick(int i) {
						// Download-all runs only after the network check, and restarts only
						// entries that are idle, paused, failed or waiting, so running and
						// finished entries are left alone.
						if(i == 0){
							confirmNetworkAndRun(new OnClickListener() {
								@Override
								public void onClick(View v) {
									for (int i = 0; i < fileDownloads.size(); i ++) {
										switch (fileDownloads.get(i).getFileState()) {
										case UNDOWNLOAD:
										case PAUSEDOWNLOAD:
										case DOWNLOADERROR:
										case UNZIPERROR:
										case WAITINGDOWNLOAD:
											downloadFile(i, false);
											break;
										default:
											break;
										}
									}
								}
							});
						}else{
							// Pause-all marks each active entry PAUSEDOWNLOAD locally before
							// asking for the stop, so the state changes even before the listener's
							// onPause arrives.
							for (FileDownload item : fileDownloads) {
								switch (item.getFileState()) {
									case WAITINGDOWNLOAD:
									case STARTEDDOWNLOAD:
									case DOWNLOADLOADING:
									case CONNETCTION:
										item.setFileState(com.galveren.flippedjxb.sdk.data.FileState.PAUSEDOWNLOAD);
										stopDownload2(item);
										break;
									default:
										break;
								}
							}
						}
					}
				});
				choicePopupWindow.showPopupWindow(v, 4);
		} else {
				setResult(RESULT_OK, null);
				finish();
		}
			
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the background tasks when the activity is destroyed.
		if(loadFilesTask != null){
			loadFilesTask.cancel();
		}
		if (downloadAllTask != null) {
			downloadAllTask.cancel();
			downloadAllTask = null;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		final FileDownload item = fileDownloads.get(position);
		// The entry's current state picks the action: waiting, loading or connecting entries are
		// paused, unzipped ones get a long-press hint, unzipping ones get a wait message, and any
		// other state, including STARTEDDOWNLOAD and DOWNLOADSUCCESS, starts a download after the
		// network check.
		switch (item.getFileState()) {

			case WAITINGDOWNLOAD:
			case DOWNLOADLOADING:
			case CONNETCTION:
				FlippedjxbUtils.showToast(this, "暂停" + item.getModuleName() + "单元" + item.getFileType().value() + "下载", 0);
				stopDownload2(item);
				break;
			case UNZIPSUCCESS:
				FlippedjxbUtils.showToast(this, "提示：长按可以重新下载该文件", 0);
				break;
            case WAITINGUNZIP:
            case UNZIPLOADING:
                FlippedjxbUtils.showToast(this, "请等待解压完成！", 0);
                break;
			default:
				confirmNetworkAndRun(new OnClickListener() {
					@Override
					public void onClick(View v) {
						FlippedjxbUtils.showToast(DownloadByModuleActivity.this, "开始" + item.getModuleName() + "单元" + item.getFileType().value() + "下载", 0);
						downloadFile(position, false);
					}
				});
				break;
		}
		
	}
	
	/**
	 * In "downloadByUpdate" mode the file is built with the entry's current version and isClean is
	 * forced to true whatever the caller passed; otherwise no version is given and isClean is used
	 * as passed.
	 */
	private void downloadFile(final int position, Boolean isClean){
		FlippedjxbFile flippedjxbFile = null;
		if(action.equals("downloadByUpdate")){
			flippedjxbFile = new FlippedjxbFile(fileDownloads.get(position).getBookSN(), 
					fileDownloads.get(position).getModuleName(), 
					fileDownloads.get(position).getFileType(),
					fileDownloads.get(position).getCurrentVersion());
			isClean = true;
		}else{
			flippedjxbFile = new FlippedjxbFile(fileDownloads.get(position).getBookSN(), 
					fileDownloads.get(position).getModuleName(), fileDownloads.get(position).getFileType());
		}
		// Marking CONNETCTION before any callback means a tap right away takes the pause branch in
		// onItemClick instead of starting a second download.
		fileDownloads.get(position).setFileState(com.galveren.flippedjxb.sdk.data.FileState.CONNETCTION);
		// The position goes into the listener and is read back by getUserTag, so each callback
		// updates the entry at that index.
		flippedjxbFile.downloadFile(this, isClean, new DownloadSingleFileListener(position){
			@Override
			public void onDownloadStart() {
				super.onDownloadStart();
				int tag = (Integer)getUserTag();
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.STARTEDDOWNLOAD);
				fileDownloads.get(tag).setNetspeed("0k/s");
				// Redraws only when the list is idle and the row is on screen; rows off screen
				// show the updated entry when the adapter next binds them.
				if(!isScrolling && tag >= firstVisiblePosition && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
			@Override
			public void onDownloadProgress(long current, long max, String speed) {
				super.onDownloadProgress(current, max, speed);
				int tag = (Integer)getUserTag();
				// Stores the byte counts and the speed text on the entry so the adapter can draw
				// progress; every progress tick moves the state to DOWNLOADLOADING.
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.DOWNLOADLOADING);
				fileDownloads.get(tag).setCurrent(current);
				fileDownloads.get(tag).setNetspeed(speed);
				fileDownloads.get(tag).setTotal(max);
				if(!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
			@Override
			public void onDownloadSuccess() {
				super.onDownloadSuccess();
				int tag = (Integer)getUserTag();
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.DOWNLOADSUCCESS);
				if(!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
			@Override
			public void onUnzipStart() {
				super.onUnzipStart();
				int tag = (Integer)getUserTag();
				// Moving to WAITINGUNZIP makes a tap on this row show the wait-for-unzip message
				// instead of restarting.
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.WAITINGUNZIP);
				fileDownloads.get(tag).setNetspeed("0k/s");
				if(!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
			@Override
			public void onUnzipProgress() {
                super.onUnzipProgress();
                int tag = (Integer) getUserTag();
                fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.UNZIPLOADING);
                if (!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()) {
                    adapter.notifyDataSetChanged();
                }
			}
			@Override
			public void onUnzipSuccess() {
                super.onUnzipSuccess();
                int tag = (Integer) getUserTag();
                // UNZIPSUCCESS is the finished state: taps only show a hint, and only this state
                // allows redownload through onUserType.
                fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.UNZIPSUCCESS);
                if (!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()) {
                    adapter.notifyDataSetChanged();
                }
			}
			@Override
			public void onDownloadWaite() {
					super.onDownloadWaite();
					int tag = (Integer) getUserTag();
					// WAITINGDOWNLOAD makes a tap pause the entry, and download-all and the first
					// load still treat it as startable.
					fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.WAITINGDOWNLOAD);
					if (!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()) {
						adapter.notifyDataSetChanged();
					}
			}
			@Override
			public void onPause() {
				super.onPause();
				int tag = (Integer)getUserTag();
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.PAUSEDOWNLOAD);
				fileDownloads.get(tag).setNetspeed("0k/s");
				if(!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
			@Override
			public void onError(int status, String errormsg) {
				int tag = (Integer)getUserTag();
				// Every error first sets DOWNLOADERROR, which the tap handler and download-all
				// treat as startable again.
				fileDownloads.get(tag).setFileState(com.galveren.flippedjxb.sdk.data.FileState.DOWNLOADERROR);
				String str=errormsg;
				// Known statuses are replaced by string resources; unlisted statuses keep the
				// server's message, and 203 puts the download-error text in front of it.
				switch (status){
					case 9001:
						str=getString(R.string.timeout);
						break;
					case 9004:
						str=getString(R.string.device_local_time);
						break;
					case 9005:
						str=getString(R.string.unauthorized);
						break;
					case 303:
						str=getString(R.string.device_limit);
						break;
					case 203:
						str=getString(R.string.error_download)+str;
						break;
					case 206:
						str=getString(R.string.service_busy);
						break;
					case 107:
						str=getString(R.string.wait_decompression);
						break;
					case 204:
						str=getString(R.string.error_decompression);
						fileDownloads.get(tag).setFileState(FileState.DOWNLOADERROR);
						break;
				}
				// The message is stored on the entry for the adapter to show; it is cleared only
				// by a successful delete.
				fileDownloads.get(tag).setMessage(str);
				if(!isScrolling && tag >= listView.getFirstVisiblePosition() && tag <= listView.getLastVisiblePosition()){
	    			adapter.notifyDataSetChanged();
	    		}
			}
		});
	}
	
	/*
	 * 暂停下载
	 */
	private void stopDownload2(final FileDownload fileDownload) {
		// Builds a new FlippedjxbFile from the book SN, module and type only, with no version even
		// in update mode, and asks it to stop.
		FlippedjxbFile flippedjxbFile = new FlippedjxbFile(fileDownload.getBookSN(), 
				fileDownload.getModuleName(), fileDownload.getFileType());
		flippedjxbFile.stopDownload(this);
	}
	

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The dialog reports the user's choice to onUserType along with this position; returning
		// true consumes the long press so onItemClick does not also fire.
		DownloadByModuleDialog dialog = new DownloadByModuleDialog(this, R.style.dialog);
		dialog.setListener(this);
		dialog.setPosition(position);
		dialog.show();
		return true;
	}

	@Override
	public void onUserType(int type, final int position) {
		// Type 0 means redownload, which is allowed only from UNZIPSUCCESS and always passes
		// isClean true; any other type deletes.
		if(type == 0){
			if(fileDownloads.get(position).getFileState() == com.galveren.flippedjxb.sdk.data.FileState.UNZIPSUCCESS){
				downloadFile(position, true);
			}else{
				FlippedjxbUtils.showToast(this, "文件只有下载成功，才能重新下载！", 0);
			}
		}else{
			BookDeleter deleter = BookDeleter.getInstance(this);
			deleter.setListener(new DeleteSingleFileListener() {
				@Override
				public void onSuccess() {
					FlippedjxbUtils.showToast(DownloadByModuleActivity.this, "删除成功", 0);
					// A successful delete resets the entry to a not-downloaded state with zero
					// progress and no message, so a tap starts it fresh.
					fileDownloads.get(position).setFileState(com.galveren.flippedjxb.sdk.data.FileState.UNDOWNLOAD);
					fileDownloads.get(position).setCurrent(0);
					fileDownloads.get(position).setTotal(0);
					fileDownloads.get(position).setMessage("");
					if(!isScrolling && position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition()){
		    			adapter.notifyDataSetChanged();
		    		}
				}
				@Override
				public void onError(int status, String errormsg) {
					// Statuses 9002 and 9003 get fixed messages; any other status appends the
					// server's message.
					if(status == 9002){
						FlippedjxbUtils.showToast(DownloadByModuleActivity.this, "删除失败：文件不存在", 0);
					}else if(status == 9003){
						FlippedjxbUtils.showToast(DownloadByModuleActivity.this, "删除失败", 0);
					}else{
						FlippedjxbUtils.showToast(DownloadByModuleActivity.this, "删除失败：" + errormsg, 0);
					}
				}
			});
			// The delete is made by book id and module name only; the entry's file type is not
			// passed.
			deleter.deleteDownloadedFile(bookId, fileDownloads.get(position).getModuleName());
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any non-idle state, touch scroll or fling, suppresses redraws; returning to idle does
		// not redraw by itself.
		switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            isScrolling = false;
            break;
      
        default:
            isScrolling = true;
            break;
        }
	}
	
	/**
	 * Runs the download-all loop on a background thread and then refreshes the adapter on the UI
	 * thread unless the list is scrolling.
	 */
	class DownloadAllTask extends com.lidroid.xutils.task.CompatibleAsyncTask {
		DownloadByModuleActivity activity;

		public DownloadAllTask(){
		}
		@Override
		protected Object doInBackground(Object[] params) {
			return downloadAll(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			refreshAdapter((String) result);
		}

		/**
		 * Uses the same state filter as the menu's download-all and reaches the list and
		 * downloadFile through its activity field.
		 */
		protected String downloadAll(Object... params) {
			for (int i = 0; i < activity.fileDownloads.size(); i ++) {
				switch (activity.fileDownloads.get(i).getFileState()) {
					case UNDOWNLOAD:
					case PAUSEDOWNLOAD:
					case DOWNLOADERROR:
					case UNZIPERROR:
					case WAITINGDOWNLOAD:
						activity.downloadFile(i, false);
						break;
					default:
						break;
				}
			}
			return "finish";
		}

		protected void refreshAdapter(String result) {
			if (!activity.isScrolling) {
				activity.adapter.notifyDataSetChanged();
			}
		}
    }
	@Override
	public void onUseModuleString(LinkedHashMap<String, String> moduleMap, String bookId) {
		// Stores the module map before starting LoadFilesTask, because the "downloadByBook" branch
		// iterates it.
		this.moduleMap = moduleMap;
		loadFilesTask = new LoadFilesTask();
		loadFilesTask.execute();
	}
	@Override
	public void onError(int status, String errormsg) {
		// Shows the module-fetch error text followed by its status code.
		FlippedjxbUtils.showToast(this, errormsg + "错误码：" + status, 0).show();
	}


	/*
	 * 预加载文件列表
	 */
	class LoadFilesTask extends com.lidroid.xutils.task.CompatibleAsyncTask {

		public LoadFilesTask(){
		}
		@Override
		protected Object doInBackground(Object[] params) {
			return loadFileList(params);
		}
		
		/**
		 * Builds the entries off the UI thread and gives each one a starting state; the result
		 * string is only passed on to showFileList.
		 */
		protected String loadFileList(Object... params) {
			if(action.equals("downloadByBook")){
				// Iteration follows the map's insertion order; a value "a,b" for module M gives
				// two entries, (M, a) then (M, b).
				Iterator<Entry<String, String>> iter = moduleMap.entrySet().iterator();
				fileDownloads = new ArrayList<FileDownload>();
				while(iter.hasNext()){
					Entry<String, String> entry = iter.next();
					String[] fileTypes = entry.getValue().split(",");
					for(String fileType : fileTypes){
						FileDownload fileDownload = new FileDownload();
						fileDownload.setBookSN(bookId);
						fileDownload.setFileType(FileType.stringToFileType(fileType));
						fileDownload.setModuleName(entry.getKey());
						fileDownloads.add(fileDownload);
					}
				}
			}else if(action.equals("downloadByUpdate")){
				// In update mode each stored file version becomes one entry that carries its
				// version for downloadFile.
				List<FileVersionInfo> updateFiles = BookAuthManager.getFileVersions(DownloadByModuleActivity.this, bookId);
				for(int i = 0; i < updateFiles.size(); i ++){
					FileDownload fileDownload = new FileDownload();
					fileDownload.setBookSN(updateFiles.get(i).getBookID());
					fileDownload.setModuleName(updateFiles.get(i).getModuleName());
					fileDownload.setFileType(FileType.stringToFileType(updateFiles.get(i).getFileType()));
					fileDownload.setCurrentVersion(updateFiles.get(i).getVersion());
					fileDownloads.add(fileDownload);
				}
			}
			for(int i = 0; i < fileDownloads.size(); i ++){
				FileDownload fileDownload = fileDownloads.get(i);
				// The lookup drops the last two characters of the book SN, so "XY1234" is queried
				// as "XY12".
				DownloadInfo info = BookAuthManager.getDownloadInfo(DownloadByModuleActivity.this, 
						fileDownload.getBookSN().substring(0, fileDownload.getBookSN().length() - 2), 
						fileDownload.getModuleName(), 
						fileDownload.getFileType());
				// Saved progress is restored only outside update mode; update entries always start
				// as UNDOWNLOAD.
				if (info != null && !action.equals("downloadByUpdate")){
					fileDownload.setTotal(info.getFileLength());
					fileDownload.setCurrent(info.getProgress());
					// A saved state of unzipping, unzipped or downloaded counts as finished; any
					// other saved state becomes WAITINGDOWNLOAD, which showFileList then starts.
					switch (com.galveren.flippedjxb.sdk.data.FileState.valueOf(info.getFileState())) {
						case UNZIPLOADING:
						case UNZIPSUCCESS:
						case DOWNLOADSUCCESS:
							fileDownload.setFileState(com.galveren.flippedjxb.sdk.data.FileState.UNZIPSUCCESS);
							break;
						default:
							fileDownload.setFileState(com.galveren.flippedjxb.sdk.data.FileState.WAITINGDOWNLOAD);
					}
				} else {
					fileDownload.setFileState(com.galveren.flippedjxb.sdk.data.FileState.UNDOWNLOAD);
				}
				
			}
			return "finish";
		}

		@Override
		protected void onPostExecute(Object result) {
			showFileList((String) result);
		}
		
		
		protected void showFileList(String result) {
			super.onPostExecute(result);
			
			// Every entry not yet unzipped is started right away, without going through
			// confirmNetworkAndRun.
			for(int i = 0; i < fileDownloads.size(); i ++){
				if(fileDownloads.get(i).getFileState() != com.galveren.flippedjxb.sdk.data.FileState.UNZIPSUCCESS) {
					downloadFile(i, false);
				}
			}
			
			// The adapter and the click, long-click and scroll listeners are attached only after
			// the entries exist, so user actions never see a half-built list.
			adapter.setData(fileDownloads);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(DownloadByModuleActivity.this);
			listView.setOnItemLongClickListener(DownloadByModuleActivity.this);
			listView.setOnScrollListener(DownloadByModuleActivity.this);
			if(loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
		
    }
	
	/**
	 * Runs the listener right away, after the user confirms, or not at all, depending on
	 * NetUtils.getNetWorkType.
	 */
	private void confirmNetworkAndRun(OnClickListener listener) {
		// network type 0: no network, 2: mobile data
		if( NetUtils.getNetWorkType(this) == 0) {
			// With no network the alert's button does nothing, so the listener is never run.
			new AlertDialog(this).builder().setMsg("当前无网络，请检查网络连接！").setCancelable(false)
							    .setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
		} else if( NetUtils.getNetWorkType(this) == 2 ) {
			// On mobile data the listener runs only if the user presses the continue button;
			// cancel does nothing.
			new AlertDialog(this).builder().setMsg("当前为手机流量下载，下载消耗流量，确定要继续下载吗？").setCancelable(false)
							    .setPositiveButton("继续下载", listener)
							    .setNegativeButton("取消", new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
		} else {
			// Any other network type runs the listener at once with a null view, so the listeners
			// passed here must not use their View argument.
			listener.onClick(null);
		}
	}
}
