/*
 * Shows one page of a book as a zoomable PhotoView with a BookInfoRelativeLayout overlay of tap
 * regions laid on top of it. When the activity is created, it reads the page position and book
 * settings from the arguments and builds the book and speech cache paths. initData then picks that
 * page's layout XML (cover, front page, content page, appended page or back cover), reads and
 * decrypts it, parses it, and hands the parsed lists and maps to the overlay. onMatrixChanged
 * moves and resizes the overlay children whenever the image is zoomed or panned.
 * setUserVisibleHint shows or hides the download bar and resets speech-read state when the page
 * leaves view.
 */
package com.galveren.ienglish.book.fragment;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.galveren.flippedjxb.dialog.AlertDialog;
import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.activity.BookContentActivity;
import com.galveren.ienglish.book.bean.bookinfo.BookInfo;
import com.galveren.ienglish.book.bean.bookinfo.IEnglishBean;
import com.galveren.ienglish.book.bean.bookinfo.SpeechReadEntity;
import com.galveren.ienglish.book.config.BookInfoConfig;
import com.galveren.ienglish.book.listener.UpdateListener;
import com.galveren.ienglish.book.utils.XmlParser;
import com.galveren.ienglish.book.view.BookInfoRelativeLayout;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点读逻辑处理Fragment
 *
 */
public class BookContentFragment extends Fragment implements PhotoViewAttacher.OnMatrixChangedListener {

    /**
     * Root of the inflated layout; initData treats a child count of two as meaning the overlay has
     * not yet been added.
     */
    private RelativeLayout view;
    private String rootPath;
    private BookInfoRelativeLayout bookInfoRelativeLayout;
    /**
     * position is the pager index; page_index is position minus the cover page count, used to name
     * content page files.
     */
    private int position, page_index;
    private IEnglishBean iEnglishBean;
    private PhotoView photo_iw;
    /**
     * Set by setUserVisibleHint and checked by the delayed hint popup, so the popup only shows on
     * the page currently in view.
     */
    private boolean isShowToUser;

    /**
     * Latest image scale and offsets from onMatrixChanged, also passed on to the overlay.
     */
    private float scale, margenLeft, margenTop;
    private BitmapUtils bitmapUtils;
    private BookInfo bookInfo;
    private RelativeLayout downloadRl;

    /**
     * Filled only for content pages that have a speech-read file; otherwise it is never assigned
     * and stays null.
     */
    private ArrayList<SpeechReadEntity> speechReadEntityArrayList;
    private UpdateListener updateListener;
    private String speechPath;
    private String moduleVersion;
    private BookInfoConfig bookInfoConfig;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UpdateListener, or this cast throws ClassCastException.
        updateListener = (UpdateListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_ienglish_bookcontent, null);
        photo_iw = (PhotoView) view.findViewById(R.id.page_img);
        downloadRl = (RelativeLayout) view.findViewById(R.id.fragment_ienglish_bookcontent_download);
        // The overlay is built here but only added to the view tree by initData on its first
        // successful load.
        bookInfoRelativeLayout = new BookInfoRelativeLayout(getActivity());
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bookInfoRelativeLayout.setLayoutParams(params);
        bookInfoRelativeLayout.setBackgroundResource(R.color.transparent);
        // Keeps the overlay aligned with the image through onMatrixChanged.
        photo_iw.setOnMatrixChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bitmapUtils = BitmapHelp.getBitmapUtils(getActivity());
        position = getArguments().getInt("position");
        moduleVersion = getArguments().getString("moduleVersion");
        bookInfo = (BookInfo) getArguments().getSerializable("bookInfo");
        bookInfoConfig = (BookInfoConfig) getArguments().getSerializable("bookInfoConfig");
        // Example: with 3 cover pages, position 5 gives page_index 2, which initData pads to
        // "page002".
        page_index = position - bookInfo.getCoverPageTotal();
        // 获取当前应用的文件目录
        rootPath = SDKClient.getService(FlippedjxbApi.class).getSavePath2()
                + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator
                + SDKClient.getService(FlippedjxbApi.class).secureHash32(bookInfoConfig.getBookID().substring(0,
                bookInfoConfig.getBookID().length() - 2)) + File.separator;

        try {
            // If getting the current user throws, the catch shows a dialog that finishes the
            // activity, and initData never runs for this page.
            String userID = SDKClient.getService(FlippedjxbApi.class).getCurrentUser(getActivity())
                    .getUserID();
            bookInfoConfig.setRootPath(rootPath);
            // Goes two levels up from rootPath, out of both hashed folders, then into
            // data_cache/<user>/<full book ID>/yypc/, so speech data is kept per user.
            speechPath = new File(rootPath).getParentFile().getParentFile().toString() + File.separator + "data_cache"
                    + File.separator + userID + File.separator
                    + bookInfoConfig.getBookID()+ File.separator+"yypc"+File.separator;
            initData();
            downloadRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookInfoRelativeLayout.checkDownload();
                }
            });
        } catch (Exception e) {
            new AlertDialog(getActivity()).builder().setMsg("用户信息丢失，请联网获取信息").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            }).show();
        }

        if (!BookContentActivity.isShowSun) {
            // Runs after 1000 ms and does nothing if the activity is gone or finishing or the page
            // is not in view.
            new Handler().postDelayed(new Runnable() {//如果太阳提示还没出现，再出现
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (!isShowToUser)
                        return;
                    // The hint only shows when the download bar is hidden, and only for authorized
                    // users or the "MODULE 1 - Unit 1" module.
                    if (bookInfoRelativeLayout != null && downloadRl.getVisibility() == View.INVISIBLE) {
                        if (BookContentActivity.isAuth || bookInfoConfig.getModuleName().contains("MODULE 1 - Unit 1")) {
                            bookInfoRelativeLayout.showSunpopWindow();
                        }
                    }
                }
            }, 1000);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isShowToUser = isVisibleToUser;
        // The pager can call this before onCreateView or onActivityCreated, hence the null checks;
        // bookInfoConfig is only set after the overlay exists, so the overlay is used safely
        // below.
        if (isVisibleToUser && bookInfoRelativeLayout != null) {
            updateUi();
        }
        if (bookInfoConfig != null) {
            bookInfoRelativeLayout.closePopWindow();
            if (!"normal".equals("henan")) {
                // Same rule as in initData: the download bar shows only for a module other than
                // "MODULE 1 - Unit 1" that has a non-empty entry in the user's module map and is
                // not yet downloaded.
                if (!bookInfoConfig.getModuleName().equals("MODULE 1 - Unit 1")
                        && !TextUtils.isEmpty(bookInfoConfig.getUserModuleMap().get(bookInfoConfig.getModuleName()))
                        && !SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(getActivity(),
                        bookInfoConfig.getBookID(), bookInfoConfig.getModuleName())) {
                    downloadRl.setVisibility(View.VISIBLE);
                } else {
                    downloadRl.setVisibility(View.INVISIBLE);
                }
            }
            // A page leaving view rewinds speech reading to position 0 with no active item (-1)
            // and redraws.
            if (!isVisibleToUser) {
                bookInfoRelativeLayout.setSpeechReadPosition(0);
                bookInfoRelativeLayout.setSpeechReadNum(-1);
                bookInfoRelativeLayout.bookInfoInvalidate();
            }
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        try {
            // Example: book width 1000 and displayed width 540 give scale 0.54, so a child tagged
            // x=200 gets left margin 108 plus rect.left.
            scale = rect.width() / bookInfo.getBook_width();
            margenLeft = rect.left;
            margenTop = rect.top;
            // Each child keeps its unscaled box as Integer tags (x, y, width, height), so every
            // change is computed from the originals and never from earlier scaled values.
            for (int i = 0; i < bookInfoRelativeLayout.getChildCount(); i++) {
                View v = bookInfoRelativeLayout.getChildAt(i);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        FlippedjxbUtils.convertFloatToInt((Integer) v.getTag(R.id.width) * scale),
                        FlippedjxbUtils.convertFloatToInt((Integer) v.getTag(R.id.height) * scale));
                params.setMargins(FlippedjxbUtils.convertFloatToInt((Integer) v.getTag(R.id.x) * scale + margenLeft),
                        FlippedjxbUtils.convertFloatToInt((Integer) v.getTag(R.id.y) * scale + margenTop), -255,
                        -255);
                v.setLayoutParams(params);
            }
            bookInfoRelativeLayout.setBookInfoParams(scale, margenLeft, margenTop);
        } catch (Exception e) {

        }
    }

    public void initData() {
        if (!bookInfoConfig.getModuleName().equals("MODULE 1 - Unit 1")
                && !TextUtils.isEmpty(bookInfoConfig.getUserModuleMap().get(bookInfoConfig.getModuleName()))
                && !SDKClient.getService(FlippedjxbApi.class).isModuleDownloaded(getActivity(),
                bookInfoConfig.getBookID(), bookInfoConfig.getModuleName())
                && !"normal".equals("henan")) {
            downloadRl.setVisibility(View.VISIBLE);
        } else {
            downloadRl.setVisibility(View.INVISIBLE);
        }

        try {
            // Position 0 reads the unnumbered cover layout; positions 1 up to the cover count read
            // numbered cover folders in the final else branch.
            if (position == 0) {
                iEnglishBean = XmlParser.getLayoutXml(
                        SDKClient.getService(FlippedjxbApi.class)
                                .decryptText(FileUtil.readFile(this.rootPath + SDKClient.getService(FlippedjxbApi.class)
                                        .secureHash32("page&xml/cover/layout.xml"))),
                        this.rootPath, speechPath,bookInfoConfig.getModuleName());
            } else if (position > bookInfo.getCoverPageTotal()) {
                // 附加页的情况
                if (bookInfo.getViewPagerTotal() - bookInfo.getAppendTotal() - 2 < position
                        && position < bookInfo.getViewPagerTotal() - 1) {
                    int pageNum = position - (bookInfo.getViewPagerTotal() - bookInfo.getAppendTotal() - 2);
                    StringBuffer buffer = new StringBuffer();
                    // Pads to three digits: 7 becomes "007", 42 becomes "042", and 123 stays
                    // "123".
                    if (pageNum < 10) {
                        buffer.append("0");
                        buffer.append("0");
                        buffer.append(pageNum);
                    } else if (pageNum >= 10 && pageNum < 100) {
                        buffer.append("0");
                        buffer.append(pageNum);
                    } else {
                        buffer.append(pageNum);
                    }
                    iEnglishBean = XmlParser.getLayoutXml(
                            SDKClient.getService(FlippedjxbApi.class).decryptText(
                                    FileUtil.readFile(this.rootPath + SDKClient.getService(FlippedjxbApi.class)
                                            .secureHash32("page&xml/append" + buffer + "/layout.xml"))),
                            this.rootPath, speechPath,bookInfoConfig.getModuleName());
                }
                // 封底的情况
                else if (position == bookInfo.getViewPagerTotal() - 1) {
                    iEnglishBean = XmlParser.getLayoutXml(
                            SDKClient.getService(FlippedjxbApi.class)
                                    .decryptText(FileUtil.readFile(this.rootPath + SDKClient.getService(FlippedjxbApi.class)
                                            .secureHash32("page&xml/backcover/layout.xml"))),
                            this.rootPath, speechPath,bookInfoConfig.getModuleName());
                } else {
                    // 中间内容页的情况
                    StringBuffer buffer = new StringBuffer();
                    if (page_index < 10) {
                        buffer.append("0");
                        buffer.append("0");
                        buffer.append(page_index);
                    } else if (page_index >= 10 && page_index < 100) {
                        buffer.append("0");
                        buffer.append(page_index);
                    } else {
                        buffer.append(page_index);
                    }
                    iEnglishBean = XmlParser.getLayoutXml(SDKClient.getService(FlippedjxbApi.class)
                                    .decryptText(FileUtil.readFile(this.rootPath +
                                            SDKClient.getService(FlippedjxbApi.class)
                                                    .secureHash32("page&xml/page" + buffer + "/layout.xml"))),
                            this.rootPath, speechPath,bookInfoConfig.getModuleName());
                    // The speech-read file is optional; when it is missing,
                    // speechReadEntityArrayList keeps its earlier value.
                    File srFile = new File(this.rootPath + SDKClient.getService(FlippedjxbApi.class)
                            .secureHash32("sr/page" + buffer + ".xml"));
                    if (srFile.exists()) {
                        String sr = SDKClient.getService(FlippedjxbApi.class).decryptText(FileUtil
                                .readFile(rootPath + SDKClient.getService(FlippedjxbApi.class)
                                        .secureHash32("sr/page" + buffer + ".xml")));
                        speechReadEntityArrayList = XmlParser.getSpeechReadXml(bookInfoConfig.getBookID(), this.rootPath,sr,bookInfoConfig.getModuleName());
                    }
                }
            }// 封面的情况
            else {
                StringBuffer buffer = new StringBuffer();
                if (position < 10) {
                    buffer.append("0");
                    buffer.append("0");
                    buffer.append(position);
                } else if (position >= 10 && position < 100) {
                    buffer.append("0");
                    buffer.append(position);
                } else {
                    buffer.append(position);
                }
                iEnglishBean = XmlParser.getLayoutXml(SDKClient.getService(FlippedjxbApi.class)
                                .decryptText(FileUtil.readFile(this.rootPath +
                                        SDKClient.getService(FlippedjxbApi.class)
                                                .secureHash32("page&xml/cover" + buffer + "/layout.xml"))),
                        this.rootPath, speechPath,bookInfoConfig.getModuleName());
            }

            String imgSrc = iEnglishBean.getImg_src();

            // Copies everything parsed from the layout into the overlay before it is drawn.
            bookInfoRelativeLayout.setClickReadAttrEntity(iEnglishBean.getClickReadAttrEntityArrayList());
            bookInfoRelativeLayout.setFanyiAttrEntityArrayList(iEnglishBean.getFanyiAttrEntityArrayList());
            bookInfoRelativeLayout.setWordAttrEntityArrayList(iEnglishBean.getWordAttrEntityArrayList());
            bookInfoRelativeLayout.setYyzsAttrEntityArrayList(iEnglishBean.getYyzsAttrEntityArrayList());
            bookInfoRelativeLayout.setMenuItemList(iEnglishBean.getMenuAttriEntityArrayList());
            bookInfoRelativeLayout.setTranslationMap(iEnglishBean.getFanyi_map());
            bookInfoRelativeLayout.setLanguageMap(iEnglishBean.getYyzs_map());
            bookInfoRelativeLayout.setUpdateListener(updateListener);
            bookInfoRelativeLayout.setConfig(bookInfoConfig);
            bookInfoRelativeLayout.setSpeechReadEntityArrayList(speechReadEntityArrayList);
            // On the first load the overlay is added and the page image is loaded through
            // BitmapUtils; later calls, such as onRefresh, only redraw with the new data.
            if (view.getChildCount() == 2) {
                view.addView(bookInfoRelativeLayout);
                bitmapUtils.display(photo_iw, imgSrc);
            } else {
                bookInfoRelativeLayout.bookInfoInvalidate();
            }
        } catch (Exception e) {
            // Any read, decrypt or parse failure ends here, and the user is told the files are
            // damaged and should be downloaded again.
            e.printStackTrace();
            FlippedjxbUtils.showToast(getActivity(), "文件破损，请重新下载", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Redraws the overlay; setUserVisibleHint calls it whenever the page comes into view.
     */
    public void updateUi() {
        bookInfoRelativeLayout.bookInfoInvalidate();
    }

    /**
     * Hands speech-read playback to the overlay, which uses the list set by initData.
     */
    public void playSpeechRead() {
        bookInfoRelativeLayout.playSpeechRead();
    }

    /**
     * Reloads the page data and the download bar state, for example after the module's files
     * change.
     */
    public void onRefresh() {
        initData();
    }

}
