/*
 * Shows a textbook's chapter catalogue and makes sure the course package is on disk before it is
 * shown. onCreate reads the course, user and device ids from the intent, then sends an encrypted
 * QueryCourse request; the reply comes back to the Handler as message 0. That reply is decrypted
 * into a Catalogue. If an unzip path saved for the course still exists, the catalogue is shown at
 * once; otherwise the package is downloaded, unzipped on another thread, and saved through
 * DownloadKeyInfoDao, each step reporting back to the same Handler by message code. Tapping a
 * chapter either opens the reader through a sticky EventBus message or, for non-VIP users past
 * their readable range, shows a pay dialog.
 */
package com.example.kingsunlibrary.LibMain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kingsunlibrary.EnAndDescryption.AppResources;
import com.example.kingsunlibrary.EnAndDescryption.DownloadKey;
import com.example.kingsunlibrary.LibMain.catalogue.CatalogueAdapter;
import com.example.kingsunlibrary.LibMain.bean.EStair;
import com.example.kingsunlibrary.LibMain.download.CatalogueDownloader;
import com.example.kingsunlibrary.R;
import com.example.kingsunlibrary.ReadingZoomActivity.ReadingZoomActivity;
import com.example.kingsunlibrary.Widget.ProgressDialogLoading;
import com.example.kingsunlibrary.application.Kingsun;
import com.example.kingsunlibrary.dao.Catalogue;
import com.example.kingsunlibrary.dao.DownloadKeyInfoDao;
import com.example.kingsunlibrary.eventbus.FirstEventMsg;
import com.example.kingsunlibrary.utils.AppConfig;
import com.example.kingsunlibrary.utils.DialogHelper;
import com.example.kingsunlibrary.utils.FileUtils;
import com.example.kingsunlibrary.utils.PayUtils;
import com.example.kingsunlibrary.utils.PrefsHelper;
import com.example.kingsunlibrary.utils.StatusBarUtils;
import com.example.kingsunlibrary.utils.UnzipThread;
import com.example.kingsunlibrary.utils.UploadResponse;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入课本目录后的章节展示页面
 */
public class LibMainActivity extends FragmentActivity implements View.OnClickListener {


	public static String courseId;
	String courseIdExtra;
	String encryptedKey;
	/**
	 * Path of the unpacked course. It stays null until a saved record or a finished unzip supplies
	 * it, and message 0 uses that null to decide whether to download.
	 */
	String unZipPath;
	String userId;
	String deviceCode;
	/**
	 * Record stored by DownloadKeyInfoDao for this course, or null when the course was never
	 * unzipped.
	 */
	Catalogue savedCatalogue;
	/**
	 * Decrypted catalogue from the QueryCourse reply, set in message 0. The click listeners and
	 * showCatalogue read it and modify it in place.
	 */
	Catalogue catalogue;
	public static String FRAGMENT_TAG = "MAIN_FRAGMENT";

	DownloadKeyInfoDao keyInfoDao;

	/**
	 * 返回、关于按钮
	 */
	private ImageButton backButton, aboutButton;
	private TextView titleView;
	private ExpandableListView catalogueList;
	private CatalogueAdapter catalogueAdapter;
	private List<EStair> stairList = new ArrayList<EStair>();
	/**
	 * Static copy of the same catalogue object, read by getReadablePageCount and by the IsVip
	 * checks.
	 */
	public static Catalogue currentCatalogue;
	private PayUtils payUtils;

	Activity activity;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Fresco.initialize(this);
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_main);
		Kingsun.addActivity(this);
		StatusBarUtils.with(this).setColor(getResources()
                .getColor(R.color.color_dialog_cyan)).init();
		activity = this;
		courseIdExtra = getIntent().getStringExtra("CourseId");
		userId = getIntent().getStringExtra("UserId");
		deviceCode = getIntent().getStringExtra("DeviceCode");
		initViews();
		// The Handler must exist before loadCourse, because queryCourse passes it to
		// UploadResponse; built later, the reply would go to a null handler.
		createHandler();
		loadCourse();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.ib_main_back);
		aboutButton = (ImageButton) findViewById(R.id.ib_main_about_publication);
		titleView = (TextView) findViewById(R.id.tv_main_title);
		// 绑定监听
		backButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		catalogueList = (ExpandableListView) findViewById(R.id.elv_course_catalogue);

		// 去掉默认带的箭头
		catalogueList.setGroupIndicator(null);
		// This listener is replaced by the one set in showCatalogue once the catalogue is
		// displayed. Returning false keeps the list's normal expand and collapse.
		catalogueList
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						if (catalogue.getCatalog().get(groupPosition)
								.getConfiglist().size() == 0) {
							// 非VIP用户超出可读范围时弹出付费提示
							if (!currentCatalogue.IsVip
									&& getReadablePageCount() < catalogue
									.getCatalog().get(groupPosition)
									.getStartingPage() - catalogue
									.getCatalog().get(0).getStartingPage()) {

								DialogHelper.showPayDialog(activity, handler);
							} else {
								Catalogue.CatalogBean stair = catalogue.getCatalog()
										.get(groupPosition);

								int sPage = catalogue.getCatalog().get(0)
										.getStartingPage();
								// The last page is the first start page plus the stored page count
								// minus one, so a start of 5 with 100 pages gives 104.
								int ePage = sPage
										+ PrefsHelper.getPageCount(activity) - 1;

								FirstEventMsg firstEventMsg = new FirstEventMsg();
								firstEventMsg.setsPage(sPage);
								firstEventMsg.setePage(ePage);
								firstEventMsg.setStairs(catalogue.getCatalog());
								firstEventMsg.setStair(stair);
								firstEventMsg.setSecondary(null);
								// A sticky post keeps the message, so ReadingZoomActivity, started
								// on the next line, still receives it when it registers.
								EventBus.getDefault().postSticky(firstEventMsg);
								Intent intent = new Intent(activity,
										ReadingZoomActivity.class);

								activity.startActivity(intent);
							}
						}

						return false;
					}
				});

	}

	/**
	 * Nothing is queried when the intent has no CourseId, and keyInfoDao is only created in that
	 * case.
	 */
	private void loadCourse() {

		FileUtils.createDir(AppConfig.rootPath);
		payUtils = new PayUtils();
		if (!TextUtils.isEmpty(courseIdExtra)) {

			keyInfoDao = new DownloadKeyInfoDao(this);

			savedCatalogue = keyInfoDao.getByCourse(courseIdExtra);
			queryCourse(25);
		}

	}

	/**
	 * Builds a request body from a fresh key and an encrypted info string (current time, user,
	 * course, device). It then runs the "QueryCourse" call on an UploadResponse thread, which
	 * answers through the Handler.
	 */
	private void queryCourse(int queryCourse) {
		AppResources appResources = new AppResources();

		String key = appResources.createKey();
		String info = appResources.encryptInfo(
				"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 
				userId,
				this,
				courseIdExtra,
				deviceCode);
		// Message 0 decrypts the reply with this same static AppResources.decryptKey field, so it
		// must still hold the value from this request when the reply arrives.
		encryptedKey = AppResources.decryptKey;

		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("Key", key);
			object.put("Info", info);
			AppConfig appConfig = new AppConfig();
			new UploadResponse(this, appConfig.getServerUrl(), "QueryCourse", object, handler,
					true).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void createHandler() {
		// Built in onCreate with no Looper argument, so the Handler runs on the main thread, and
		// the download and unzip results can touch views and dialogs safely.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle data = msg.getData();
				String method = data.getString("Function");
				switch (msg.what) {
				// QueryCourse reply. msg.obj is parsed as a DownloadKey and decrypted. A null
				// result leaves the screen empty and shows nothing.
				case 0:
					Gson gson = new GsonBuilder().setPrettyPrinting().create();
					DownloadKey courseCatalogue = gson.fromJson(msg.obj.toString(),
							new TypeToken<DownloadKey>() {
							}.getType());
					AppResources appResources = new AppResources();
					String readKey = AppResources.decryptKey;
					JSONObject jsonObject = appResources.decrypt(courseCatalogue, readKey);
					if (jsonObject != null) {
						catalogue = gson.fromJson(jsonObject.toString(),
								new TypeToken<Catalogue>() {
								}.getType());
						catalogue.setCourseId(courseId);
						currentCatalogue = catalogue;
						catalogue.courseId = courseIdExtra;
						if (savedCatalogue != null) {
							unZipPath = savedCatalogue.getUnZipName();
						}
						// Three cases. With no saved path, the package is downloaded. With a saved
						// path that still exists, the catalogue is shown and the path is stored as
						// currCoursePath. With a saved path whose folder is gone, the package is
						// downloaded again.
						if (unZipPath == null) {
							CatalogueDownloader.getInstance(activity).setHandler(
									handler);
							CatalogueDownloader.getInstance(activity).download(
									catalogue);

							String downloadStart = activity.getResources()
									.getString(R.string.download_start_down);
							ProgressDialogLoading.showDialog(activity, downloadStart);
						} else {
							File file = new File(unZipPath);
							if (file.exists()) {
								PrefsHelper.putString(activity, "currCoursePath",
										unZipPath);
								showCatalogue();
							} else {
								String downloadStart = activity.getResources()
										.getString(R.string.download_start_down);
								ProgressDialogLoading.showDialog(activity, downloadStart);
								CatalogueDownloader.getInstance(activity).setHandler(
										handler);
								CatalogueDownloader.getInstance(activity)
										.download(catalogue);
							}
						}
					}
					break;

				// The Handler is handed to DialogHelper.showPayDialog and to the adapter, and this
				// code starts payment.
				case 1048864:
					PayUtils.goPay();
					break;

				// msg.obj is the downloaded Catalogue. Unzipping runs on UnzipThread, which posts
				// its result to this Handler as the "unzip finished" code handled below.
				case 1048630: // 下载完成，开始解压
					try {
						String unzipStart = activity.getResources().getString(
								R.string.download_start_unzip);
						ProgressDialogLoading.showDialog(activity, unzipStart);
						UnzipThread zip = new UnzipThread(
								(Catalogue) msg.obj, handler, null);
						zip.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 1048644:
					Catalogue downloadFailed = (Catalogue) msg.obj;

					break;
				// Unzip could not proceed for lack of space. The progress dialog is closed and a
				// toast is shown, but the activity stays open.
				case 1048633:
					ProgressDialogLoading.dismissDialog();
					Catalogue downloadFinishedCatalogue = (Catalogue) msg.obj;
					String noSpace = activity.getResources().getString(R.string.unzip_no_space);
					Toast.makeText(activity, "" + noSpace, Toast.LENGTH_SHORT).show();

					break;

				// Network failure: the user sees a toast and the activity closes.
				case -1:
					String str_net = activity.getResources().getString(
							R.string.str_network);
					Toast.makeText(activity, "" + str_net, Toast.LENGTH_SHORT).show();
					activity.finish();
					break;
				// arg1 == 1 means success. The record is then saved so that the next visit finds
				// unZipPath on disk and skips the download. Any other value starts a fresh
				// download, so each failed unzip triggers another download.
				case 1048631: // 解压完毕
					Catalogue unzippedCatalogue = (Catalogue) msg.obj;
					ProgressDialogLoading.dismissDialog();
					int data2 = msg.arg1;
					if (data2 == 1) {
						savedCatalogue = unzippedCatalogue;
						keyInfoDao.save(savedCatalogue);
						unZipPath = savedCatalogue.getUnZipName();
						PrefsHelper.putString(activity, "currCoursePath",
								unZipPath);
						showCatalogue();
						String unzipSuccess = activity.getResources().getString(
								R.string.unzip_success);
						Toast.makeText(activity, "" + unzipSuccess, Toast.LENGTH_SHORT)
								.show();

					} else {
						String unzipFailed = activity.getResources().getString(
								R.string.unzip_failed);
						Toast.makeText(activity, "" + unzipFailed, Toast.LENGTH_SHORT)
								.show();

						CatalogueDownloader.getInstance(activity).setHandler(
								handler);
						CatalogueDownloader.getInstance(activity).download(
								catalogue);
						String downloadStart = activity.getResources().getString(
								R.string.download_start_down);
						ProgressDialogLoading.showDialog(activity, downloadStart);
					}
					break;
				case 1048849:
					break;

				// Any unlisted code is treated like a network error and closes the activity.
				default:
					Toast.makeText(
							activity,
							""
									+ activity.getResources().getString(
									R.string.str_network), Toast.LENGTH_SHORT)
							.show();
					if (activity != null)
						activity.finish();
					break;
				}
			}
		};
	}

	/**
	 * 遍历课本根目录内容，确保configlist不为空
	 */
	private Catalogue ensureConfigLists() {

		Catalogue catalogue = this.catalogue;

		// 遍历课本根目录内容，确保configlist不为空，方便以后参照
		for (int index = 0; index < catalogue.getCatalog().size(); index++) {
			if (catalogue.getCatalog().get(index).getConfiglist() == null
					|| catalogue.getCatalog().get(index).getConfiglist().size() == 0) {
				Catalogue.CatalogBean.ConfiglistBean configlistBean = new Catalogue.CatalogBean.ConfiglistBean();

				configlistBean.setStartingPage(catalogue.getCatalog().get(index)
						.getStartingPage());

				configlistBean.setSecondTitle(catalogue.getCatalog().get(index)
						.getFirstTitle());

				List<Catalogue.CatalogBean.ConfiglistBean> configlists = new ArrayList<Catalogue.CatalogBean.ConfiglistBean>();
				configlists.add(configlistBean);
				catalogue.getCatalog().get(index).setConfiglist(configlists);
			}

		}
		return catalogue;
	}

	/**
	 * 展示课本目录并默认展开所有章节
	 */
	private void showCatalogue() {
		// The catalogue is shown only when it has at least one chapter, so the later get(0) calls
		// have an element to read.
		if (catalogue != null && catalogue.getCatalog() != null
				&& (catalogue.getCatalog().size() != 0)) {
			catalogueAdapter = new CatalogueAdapter(this, ensureConfigLists()
					.getCatalog(), handler);
			catalogueList.setAdapter(catalogueAdapter);
			int groupCount = catalogueAdapter.getGroupCount();
			// Expands every group so all sections show without tapping.
			for (int index = 0; index < groupCount; index++) {
				catalogueList.expandGroup(index);
			}
			catalogueList
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {

							if (catalogue.getCatalog().get(groupPosition)
									.getConfiglist().size() == 0) {

								// 阶
								Catalogue.CatalogBean stair = catalogue.getCatalog().get(
										groupPosition);
								int sPage = catalogue.getCatalog().get(0)
										.getStartingPage();
								int ePage = sPage + PrefsHelper.getPageCount(activity) - 1;

									// Same rule as the first listener: a non-VIP user may open a
									// chapter only if its page offset from the first chapter is at
									// most the readable count.
									if (!currentCatalogue.IsVip
											&& getReadablePageCount() < stair.getStartingPage() - sPage) {

									DialogHelper.showPayDialog(activity, handler);
								} else {
									FirstEventMsg firstEventMsg = new FirstEventMsg();
									firstEventMsg.setsPage(sPage);
									firstEventMsg.setePage(ePage);
									firstEventMsg.setStairs(catalogue.getCatalog());
									firstEventMsg.setStair(stair);
									firstEventMsg.setSecondary(null);
									EventBus.getDefault().postSticky(firstEventMsg);
									Intent intent = new Intent(activity,
											ReadingZoomActivity.class);

									activity.startActivity(intent);
								}
							}

							return false;
						}
					});

		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button closes this screen; the about button opens the publication info dialog.
		if (id == R.id.ib_main_back) {
			finish();
		} else if (id == R.id.ib_main_about_publication) {
			DialogHelper.showAboutDialog(this);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * MaxUserUinitNum is a count of configlist entries, summed chapter by chapter until the total
	 * reaches it. The start page of the entry at index size - (temp - limit) in that chapter,
	 * minus the first chapter's start page, minus 1, gives the readable count. For example, with
	 * chapters of 3 and 4 entries and a limit of 5, temp goes 3 then 7, the index is 4 - 2 = 2. If
	 * that entry starts at page 30 and the first chapter at page 5, the result is 24, and a limit
	 * of 0 returns 0.
	 */
	public int getReadablePageCount() {
		Catalogue catalogue = currentCatalogue;
		int readable = 0;
		int MaxUserUinitNum = catalogue.MaxUserUinitNum;
		if (MaxUserUinitNum == 0) {
			return 0;
		}
		int temp = 0;
		for (int i = 0; i < catalogue.getCatalog().size(); i++) {
			int size = catalogue.getCatalog().get(i).getConfiglist().size();
			temp += size;

			if (temp >= MaxUserUinitNum) {

				readable = catalogue.getCatalog().get(i).getConfiglist()
						.get(size - (temp - MaxUserUinitNum)).getStartingPage()
						- catalogue.getCatalog().get(0).getStartingPage() - 1;
				break;
			}
		}

		return readable;
	}
}
