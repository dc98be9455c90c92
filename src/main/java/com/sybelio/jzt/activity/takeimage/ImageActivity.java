/*
 * Shows a list of images, passed in the launching Intent, as full-screen swipeable pages. Each
 * image can be saved to the album or deleted from the list. onCreate reads the extras and builds
 * one ImageItem per ImagePagerItem. The PagerAdapter hands those prebuilt views to the ViewPager,
 * so pagerItems and imageItems must stay index-aligned. For remote sources, every page selection
 * runs loadCurrentImage: it shows any cached copy, then asks the CacheResource singleton to fetch
 * the url with this activity as the observer. The observer callbacks compare the reported url with
 * the current page's tag, so results for pages already swiped away are ignored.
 */
package com.sybelio.jzt.activity.takeimage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.activity.BaseActivity;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.FileStore;
import com.sybelio.utils.FileUtil2;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**负责查看图片*/
public class ImageActivity extends BaseActivity implements com.sybelio.download.GetResourcesObserver {
    /**
     * Read in onCreate with getParcelableArrayListExtra, so the caller must put an ArrayList of
     * ImagePagerItem here.
     */
    public static final String e = "key_intent_data";//相应key下内容为ImagePagerItem列表
    /**
     * Read with getIntExtra defaulting to 0 and passed to ViewPager.setCurrentItem.
     */
    public static final String b = "smblog.extra.begin_postion";//相应key下内容为起始显示位置索引值
    /**
     * Read as a Rect Parcelable and handed to every ImageItem as its origin rect.
     */
    public static final String c = "smblog.extra.globalvisiblerect";//相应key下内容为小图显示的rect数据，用于“展开”／“收起”动画使用
    /**
     * Read as an int: only AsDelete's code 1 selects delete. Any other value, including the
     * missing-extra default -1, selects save.
     */
    public static final String d = "smblog.extra.button_func";//相应key下内容为（保存）／（删除）按钮的功能控制，见ButtonFunc定义

    private ViewPager viewPager;
    private ViewGroup operationBar;//操作条
    private ViewGroup pageIndexLayout;//分页指示器
    private RelativeLayout rootLayout;
    /**
     * File the save actions copy. It is set by a completed download or by showFile. For local
     * sources the save button sets it to the current page's path at click time.
     */
    private File currentFile;
    private View bottomLayout;
    private ImageView backButton;
    private TextView imageNumText;//显示当前图片的序号
    private ImageView saveButton;//（保存）／（删除）按钮
    private Rect globalVisibleRect;
    private TextView loadingText;
    private TextView arrowUpText;
    private TextView commentText;
    private TextView centerText;
    /**
     * Page view last chosen by loadCurrentImage. Its tag holds the page url and filters the
     * download callbacks, so only the visible page reacts.
     */
    private ImageItem currentImageItem;
    /**
     * Replaced in onCreate by the Intent list. Each index matches the same index in imageItems,
     * and deletion removes from both lists together.
     */
    private List<ImagePagerItem> pagerItems = new ArrayList<ImagePagerItem>();
    /**
     * Chosen once in onCreate from the first item's url. It decides whether pages are drawn from
     * disk by the adapter or downloaded when selected.
     */
    private ImageSource imageSource = ImageSource.FromUrl;
    private ButtonFunc buttonFunc = ButtonFunc.AsSave;//（保存）／（删除）按钮的功能控制，默认save功能
    private ArrayList<ImageItem> imageItems;
    private Logger2 logger = new Logger2("ImageActivity");
    private final int ANIM_DURATION = 500;
    private final static int HIDE_DELAY_MS = 5000;//ms，5秒
    private static final int SHORT_ANIM_DURATION = 300;
    private static final String GIF_SUFFIX = ".gif";
    private static final String JPG_SUFFIX = ".jpg";
    private ImageDeleteListener deleteListener;
    /**
     * Last reported download percent as text: reset to "0" on each load and set to "100" on
     * completion.
     */
    private String progressText = "0";
    private int beginPosition = 0;
    private final Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);//渐变动画
    private final Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Index of the selected page in both pagerItems and imageItems. onPageSelected updates it, and
     * a delete clamps it.
     */
    private int currentPosition = 0;

    protected void onSaveInstanceState(Bundle outState) {
        //取消Activity数据保存
    }

    /**
     * Called when CacheResource finishes a download. The result is ignored unless its url equals
     * the current page's tag.
     */
    @Override
    public void onResourcesCompleted(String resourceUri, CompletedResource completedResource) {
        logger.debug("onResourcesCompleted" + resourceUri);

        // Concatenating with "" turns a null uri into the text "null", so equals never throws on
        // resourceUri itself.
        if (("" + resourceUri).equals(currentImageItem.getTag())) {
            // In save mode the button is hidden while loading and comes back only once there is a
            // file to copy.
            if (buttonFunc == ButtonFunc.AsSave) {
                saveButton.setVisibility(View.VISIBLE);
            }
            currentFile = completedResource.getCompleteFile();

            if (currentImageItem != null) {
                // Completion never animates; only the first cached show in loadCurrentImage can.
                currentImageItem.showImageFile(completedResource.getCompleteFile(), false);
            }
            activityLogger.debug("Image load completed: " + resourceUri);
            progressText = "" + 100;
            loadingText.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResourcesError(String resourceUri, ErrorInfo errorInfo) {
        // Skips the toast once the activity is closing.
        if (this.isFinishing()) {
            return;
        }
        logger.warn("Image load failed: " + resourceUri);
        ToastUtil.makeText("加载失败").show();
        setProgressVisible(false);
    }

    /**
     * Only the current page's progress updates the label, e.g. percent 42 shows as "42%".
     */
    @Override
    public void onProgress(int percent, String resournceUri) {
        if (("" + resournceUri).equals(currentImageItem.getTag())) {
            progressText = "" + percent;
            loadingText.setText("" + percent + "%");
        }
    }

    /**
     * Builds the whole viewer in order: views, Intent data, page indicator, page views, button
     * mode, then the pager and the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.student_image_activity, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomLayout = findViewById(R.id.bottom_layout);
        arrowUpText = (TextView) findViewById(R.id.arraw_up);
        commentText = (TextView) findViewById(R.id.comment);
        centerText = (TextView) findViewById(R.id.center_text);
        backButton = (ImageView) findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageActivity.this.finish();
            }
        });

        globalVisibleRect = (Rect) getIntent().getParcelableExtra(c);
        loadingText = (TextView) findViewById(R.id.student_loadingImage);
        saveButton = (ImageView) findViewById(R.id.student_imageSaveBtn);
        imageNumText = (TextView) findViewById(R.id.student_img_num);
        viewPager = (ViewPager) findViewById(R.id.student_imageViewPager);

        // Must come before detectImageSource and the loops below, which all read this list.
        pagerItems = getIntent().getParcelableArrayListExtra(e);

        imageSource = detectImageSource();
        this.buttonFunc = ButtonFunc.fromCode(getIntent().getIntExtra(d, -1));

        beginPosition = getIntent().getIntExtra(b, 0);
        rootLayout = (RelativeLayout) findViewById(R.id.student_imageroot);
        pageIndexLayout = (ViewGroup) findViewById(R.id.student_imagePageIndex);
        fadeInAnimation.setDuration(ANIM_DURATION);
        fadeOutAnimation.setDuration(ANIM_DURATION);
        operationBar = (ViewGroup) findViewById(R.id.student_opbar);

        ((ImageView) findViewById(R.id.student_imageCloseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //update page index
        int pageCnt = pagerItems.size();
        // Adds one 2dp-high segment per image with width 0 and weight 1.0, so the segments split
        // the bar evenly. loadCurrentImage colors them later.
        pageIndexLayout.removeAllViews();
        int height = StringUtils.dip2px(2.0f);
        for (int i = 0; i < pageCnt; ++i) {
            View pageView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1.0f);
            pageView.setLayoutParams(params);
            pageIndexLayout.addView(pageView, params);
        }

        // 一张或者本地图片时不显示pageIndex
        if (pageCnt == 1 || imageSource == ImageSource.FromLocalStorage) {
            pageIndexLayout.setVisibility(View.GONE);
        }

        // 本地图片时显示（保存）／（删除）按钮
        if (imageSource == ImageSource.FromLocalStorage) {
            saveButton.setVisibility(View.VISIBLE);
        }

        // Creates every page view up front for the adapter to reuse. The tag holds the url so
        // download callbacks can be matched to a page.
        imageItems = new ArrayList<ImageItem>();
        for (int i = 0; i < pageCnt; ++i) {
            ImageItem item = new ImageItem(this);
            item.setOriginRect(globalVisibleRect, 0, 0);
            item.setTag(pagerItems.get(i).url);
            // A tap on the image closes the viewer, and a long press opens the save dialog.
            item.setOnClickListener(backClickListener);
            item.setOnLongClickListener(longClickListener);
            imageItems.add(item);
        }

        // Both methods read currentPosition, which is still 0 at this point.
        updateIndexText();
        updateCommentView();

        if (this.buttonFunc == ButtonFunc.AsSave) {
            saveButton.setOnClickListener(saveClickListener);
        } else {
            // Delete mode swaps the icon and removes the current page instead of saving it.
            saveButton.setImageResource(R.drawable.student_upload_delete);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";
                    // With one page left, deleting closes the viewer rather than leaving an empty
                    // pager.
                    if (pagerItems.size() == 1) {
                        url = pagerItems.get(0).url;
                        pagerItems.clear();
                        ImageActivity.this.finish();
                    } else {
                        // Removes the same index from both lists to keep them aligned, then clamps
                        // currentPosition. For example, deleting index 2 of 3 leaves size 2, so
                        // currentPosition becomes 1.
                        int cur = viewPager.getCurrentItem();
                        url = pagerItems.get(cur).url;
                        pagerItems.remove(cur);
                        imageItems.remove(cur);
                        if (currentPosition >= pagerItems.size()) {
                            currentPosition = pagerItems.size() - 1;
                        }
                        updateIndexText();
                        updateCommentView();
                        // The adapter returns POSITION_NONE for every object, so this rebuilds all
                        // pages from the shortened imageItems.
                        pagerAdapter.notifyDataSetChanged();
                    }
                    // The listener receives the removed url in both branches, after the list has
                    // changed.
                    if (deleteListener != null) {
                        deleteListener.onDelete(url);
                    }
                }
            });
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndexText();
                updateCommentView();
                // Local images are already drawn by instantiateItem, so only url sources need a
                // download.
                if (imageSource == ImageSource.FromUrl) {
                    loadCurrentImage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(beginPosition);
        // Loads the first page shown.
        if (imageSource == ImageSource.FromUrl) {
            loadCurrentImage();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private ImageSource detectImageSource() {
        if (pagerItems != null && pagerItems.size() > 0 &&
                !StringUtils.isEmpty(pagerItems.get(0).url) &&
                !pagerItems.get(0).url.toLowerCase().startsWith("http")) {
            return ImageSource.FromLocalStorage;
        } else {
            // we guess that it's urls
            return ImageSource.FromUrl;
        }
    }

    /**
     * Shows the 1-based position over the count of page views, e.g. index 2 of 5 gives "3/5".
     */
    private void updateIndexText() {

        String progress = (currentPosition + 1) + "/" + imageItems.size();
        imageNumText.setText(progress);
    }

    /**
     * Writes the same counter into centerText from the adapter count. The bottom panel appears
     * only when the current item has a title or a description; with both, the title comes first
     * followed by a newline.
     */
    private void updateCommentView() {
        String progress = (currentPosition + 1) + "/" + pagerAdapter.getCount();
        centerText.setText(progress);
        // currentPosition must be a valid index, so pagerItems must not be empty here.
        ImagePagerItem item = pagerItems.get(currentPosition);
        if (item != null && (!StringUtils.isEmpty(item.title) || !StringUtils.isEmpty(item.description))) {
            bottomLayout.setVisibility(View.VISIBLE);
            String comment = "";
            if (!StringUtils.isEmpty(item.title)) {
                comment += item.title + "\n";
            }
            if (!StringUtils.isEmpty(item.description)) {
                comment += item.description;
            }
            commentText.setText(comment);
            arrowUpText.setText("∧");
            // "∧" means the comment is shown. A tap flips it to "V" and hides the text, and
            // another tap restores it. The listener is replaced on every update.
            arrowUpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEquals("∧", arrowUpText.getText().toString())) {
                        arrowUpText.setText("V");
                        commentText.setVisibility(View.GONE);
                    } else {
                        arrowUpText.setText("∧");
                        commentText.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            bottomLayout.setVisibility(View.GONE);
            bottomLayout.setOnClickListener(null);
        }
    }

    /**
     * A null file, such as a cache miss, is ignored and the page keeps what it shows.
     */
    private void showFile(File f, Boolean animate) {
        if (f == null) {
            return;
        }

        currentFile = f;
        if (currentImageItem != null) {
            // this pager item is still associated with a view.
            currentImageItem.showImageFile(f, animate);
        }
    }

    /**
     * Choice 0 saves the current image. Choice 1 and any other choice just close the dialog.
     */
    public void showSaveDialog() {
        String items[] = {"保存图片", "取消"};


        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        saveImageToAlbum();
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        }).create().show();
    }

    /**
     * Cancels any pending auto-hide first, then flips the bar.
     */
    private void toggleOperationBar() {
        rootLayout.removeCallbacks(hideOperationRunnable);
        // True when the bar is not currently VISIBLE, in which case the toggle shows it.
        final boolean isVisible = getOperationBarVisibility() != View.VISIBLE;

        if (isVisible) {
            showOperationBar();
        } else {
            hideOperationBar();
        }
    }

    /**
     * After fading in, the bar hides itself again after HIDE_DELAY_MS through
     * hideOperationRunnable.
     */
    private void showOperationBar() {
        if (operationBar != null) {
            final Animation anim = fadeInAnimation;
            operationBar.startAnimation(anim);
            setOperationBarVisibility(View.VISIBLE);

            scheduleHideOperationBar(HIDE_DELAY_MS);
        }
    }

    private void hideOperationBar() {
        if (operationBar != null) {
            final Animation anim = fadeOutAnimation;
            operationBar.startAnimation(anim);

            setOperationBarVisibility(View.GONE);
        }
    }

    /**
     * Any earlier pending hide is removed first, so at most one is queued. Nothing is posted when
     * the bar is not visible.
     */
    private void scheduleHideOperationBar(int delay) {
        rootLayout.removeCallbacks(hideOperationRunnable);
        if (operationBar.getVisibility() == View.VISIBLE) {
            rootLayout.postDelayed(hideOperationRunnable, delay);
        }
    }

    private void setOperationBarVisibility(int visibility) {
        if (operationBar != null) {
            operationBar.setVisibility(visibility);
        }
    }

    @Override
    protected void onDestroy() {
        setProgressVisible(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * A missing bar counts as GONE, so toggling would try to show it.
     */
    private int getOperationBarVisibility() {
        return operationBar != null ? operationBar.getVisibility() : View.GONE;
    }

    /**
     * Returning true keeps the long press from also reaching the click listener, which would close
     * the viewer.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showSaveDialog();
            // Returning true consumes the long press so it does not also fire a click.
            return true;
        }
    };

    /**
     * Highlights the current indicator segment and picks the current page view. It shows a cached
     * copy at once, then requests the url; progress and completion arrive through the observer
     * callbacks.
     */
    private void loadCurrentImage() {
        for (int i = 0; i < imageItems.size(); ++i) {
            // Dims every segment before highlighting one. The loop uses imageItems' size because
            // deletion shrinks that list but leaves the indicator children.
            pageIndexLayout.getChildAt(i).setBackgroundColor(0xA6000000);
        }
        pageIndexLayout.getChildAt(currentPosition).setBackgroundColor(0xFF58CED0);
        currentImageItem = imageItems.get(currentPosition);

        progressText = "0";
        if (this.buttonFunc == ButtonFunc.AsSave) {
            saveButton.setVisibility(View.GONE);
        }
        // Looks up the cache by cacheKey. A miss yields a null file, which showFile ignores.
        File file = CacheResource.getInstance().getCacheFile(pagerItems.get(currentPosition).cacheKey);
        // Only the first load animates. The flag is then set, so later swipes show without
        // animation.
        if (!this.firstLoad) {
            showFile(file, true);
            this.firstLoad = true;
        } else {
            showFile(file, false);
        }

        setProgressVisible(true);
        CacheResource.getInstance().getCacheResource(this, pagerItems.get(currentPosition).url);

    }

    private Boolean firstLoad = false;

    private final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingText.setVisibility(View.VISIBLE);
        }
    };

    private void setProgressVisible(boolean visible) {
    }

    /**
     * Posted only while the bar is visible, so the toggle it runs hides the bar.
     */
    private final Runnable hideOperationRunnable = new Runnable() {
        @Override
        public void run() {
            toggleOperationBar();
        }
    };

    /**
     * Local sources copy the page's own path, and url sources copy the last shown or downloaded
     * file. Saving needs an SD card. The copy runs on a background thread, and the dialog and
     * toast are handled on the main thread.
     */
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imageSource == ImageSource.FromLocalStorage) {
                currentFile = new File(pagerItems.get(currentPosition).url);
            }
            if (currentFile == null) {
                return;
            }
            if (!FileStore.isSdCardAvailable()) {
                ToastUtil.makeText("请插入SD卡").show();
                return;
            }
            final Dialog loadingDialog = DialogFactory.createLoadingDialog((Context) ImageActivity.this, "");
            loadingDialog.show();
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // mkdir creates only the last directory level of saveDir.
                    File folder = new File(FileStore.saveDir);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    // Takes the extension from the url. If it has none, the file is checked and
                    // named .gif or .jpg.
                    String suffix = FileUtil2.getSuffix(pagerItems.get(currentPosition).url);
                    if (StringUtils.isEmpty(suffix)) {
                        suffix = FileUtil2.isGif(currentFile) ? GIF_SUFFIX : JPG_SUFFIX;
                    }
                    // saveDir is joined to the name without a separator, so it must end with one
                    // for the file to land inside it.
                    final File out = new File(FileStore.saveDir + StringUtils.uniqueFileName() + suffix);
                    try {
                        FileUtil2.copyFile(currentFile, out);
                        // Tell the media scanner about the new file so that it is
                        // immediately available to the user.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + out.getAbsolutePath())));
                        return true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean saved) {
                    loadingDialog.dismiss();
                    if (saved) {
                        ToastUtil.makeText("图片已保存至相册").show();
                    } else {
                        ToastUtil.makeText("图片保存失败").show();
                    }
                }
            }.execute();
        }
    };

    /**
     * Runs from the long-press dialog with the same copy steps as the save button, but without the
     * SD card check or the loading dialog.
     */
    private void saveImageToAlbum() {
        new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {
                return saveInBackground(params);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onSaved(result);
            }

            protected Boolean saveInBackground(Void... params) {
                File folder = new File(FileStore.saveDir);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                String suffix = FileUtil2.getSuffix(pagerItems.get(currentPosition).url);
                if (StringUtils.isEmpty(suffix)) {
                    suffix = FileUtil2.isGif(currentFile) ? GIF_SUFFIX : JPG_SUFFIX;
                }
                final File out = new File(FileStore.saveDir + StringUtils.uniqueFileName() + suffix);
                try {
                    FileUtil2.copyFile(currentFile, out);
                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + out.getAbsolutePath())));
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            protected void onSaved(Boolean saved) {
                if (!saved) {
                    ToastUtil.makeText("图片保存失败").show();
                } else {
                    ToastUtil.makeText("图片已保存至相册").show();
                }
            }
        }.execute();
    }

    /**
     * The listener is called with the url of each deleted page.
     */
    public void setDeleteListener(ImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Serves the prebuilt imageItems instead of creating views.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return pagerItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, which the
            // delete path relies on.
            return PagerAdapter.POSITION_NONE;
        }

        // Only detaches the view; the ImageItem stays in imageItems and is added again when
        // revisited.
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ImageItem item = imageItems.get(position);
            ((ViewPager) container).addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Local sources decode the file from its path each time the page is instantiated.
            if (imageSource == ImageSource.FromLocalStorage) {
                File f = new File(pagerItems.get(position).url);
                item.showImageFile(f, false);
            }
            item.setBackgroundColor(getResources().getColor(R.color.student_class_upload_image_item_page_bg_color));

            return item;
        }

    };


    /**
     * Maps the int Intent extra to the button's role. Each constant's code is what a caller puts
     * in the extra.
     */
    public enum ButtonFunc {
        AsSave(0), AsDelete(1);

        public int getCode() {
            return code;
        }

        /**
         * Any unknown code falls back to AsSave.
         */
        public static ButtonFunc fromCode(int code) {
            if (code == AsDelete.getCode()) {
                return AsDelete;
            } else {
                return AsSave;
            }
        }

        private ButtonFunc(int code) {
            this.code = code;
        }

        int code;
    }

    enum ImageSource {
        FromUrl,
        FromLocalStorage
    }

    /**
     * 封装了ImageActivity显示的图片信息，包括图片中文说明及处理方式
     */
    public static class ImagePagerItem implements Parcelable {
        /**
         * Parcelable requires this static field to rebuild items from the Intent. It is unchecked
         * because the anonymous Creator is raw.
         */
        @SuppressWarnings("unchecked")
        public static final Creator<ImagePagerItem> CREATOR =
                new Parcelable.Creator() {
                    @Override
                    public ImagePagerItem createFromParcel(Parcel source) {
                        return fromParcel(source);
                    }

                    @Override
                    public ImagePagerItem[] newArray(int size) {
                        return newArrayOf(size);
                    }

                    public ImagePagerItem fromParcel(Parcel in) {
                        return new ImagePagerItem(in);
                    }

                    public ImagePagerItem[] newArrayOf(int size) {
                        return new ImagePagerItem[size];
                    }
                };

        public String cacheKey = "";//图片缓存key
        public String url = "";//图片资源url或者图片文件路径
        public boolean cacheable = true;//是否允许缓存此图片，缺省为是
        public String description = "";
        public String tip = "";
        public String title = "";

        public ImagePagerItem() {
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them.
         */
        private ImagePagerItem(Parcel in) {
            cacheKey = in.readString();
            url = in.readString();
            // The boolean travels as an int: 1 is true, and anything else is false.
            cacheable = in.readInt() == 1;
            description = in.readString();
            tip = in.readString();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cacheKey);
            dest.writeString(url);
            dest.writeInt(cacheable ? 1 : 0);
            dest.writeString(description);
            dest.writeString(tip);
            dest.writeString(title);
        }

    }

    /**
     * Receives the url (or path) of a page removed in delete mode.
     */
    public interface ImageDeleteListener {
        void onDelete(String url);
    }
}
