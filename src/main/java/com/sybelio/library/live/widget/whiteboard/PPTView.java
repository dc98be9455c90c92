/*
 * A web view that shows one PPT as an HTML page and follows page changes that arrive on
 * EventCenter. A ppt-info event sets the base url and, if a PPT is already open on a known page,
 * loads it. A page-change event loads a new deck when the id differs. For the same id, it tells
 * the page script to move to that page (and step), and has the linked PaintView save its cache and
 * reload for that page. Listeners are registered in the constructor and dropped, together with the
 * JS bridge, when the view leaves the window.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.library.live.chat.WebJsBridge;
import com.sybelio.library.live.util.LayoutUtils;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.view.WebBridge;
import com.sybelio.library.live_module.webkit.JsFunctionNames;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.WebChromeCallback;

import java.io.File;

/**
 * PPT显示
 */
public class PPTView extends BaseWebView implements EventCenter.EventListener, WhiteboardLifecycle, WebBridge {

    private static final String HTML_SUFFIX = ".html";
    private String baseUrl = "";
    /**
     * Public, and rewritten by both applyPageChange and applyPptInfo.
     */
    public String pptId = "";
    public int pageNum;
    /**
     * Integer so that a missing step stays null; onPageStart passes it on as is.
     */
    private Integer pageStep;
    private PaintView paintView;
    private WebJsBridge jsBridge;

    /**
     * Box from setSize, used as the fallback size and as the fixed height in loadPpt.
     */
    private int pptWidth;
    private int pptHeight;

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
        jsBridge = new WebJsBridge(this, context);
    }

    public void setSize(int w, int h) {
        pptWidth = w;
        pptHeight = h;
    }

    @Override
    public void addJsInterface(Object jsObject) {
        // Script on the loaded pages reaches native code under this name.
        addJavascriptInterface(jsObject, "__zyLiveNative");
    }

    @Override
    public void setChromeListener(WebChromeCallback chromeCallback) {
        setChromeCallback(chromeCallback);
    }

    @Override
    public void setPageListener(PageListener pageListener) {
        super.setPageListener(pageListener);
    }

    @Override
    public void callJs(NativeCallJsFunctionName functionName, Object[] args) {
        NativeCallJsUtils.invokeJsFunction(this, functionName, args);
    }

    /**
     * Replays the held id, page and step through applyPageChange; since the id is the one already
     * held, this normally takes the refresh branch rather than reloading.
     */
    @Override
    public void onPageStart() {
        ChangePptPage.Builder builder = new ChangePptPage.Builder();
        builder.ppt_id(pptId);
        builder.page_num(pageNum);
        builder.page_step(pageStep);
        applyPageChange(builder.build());
    }

    @Override
    public void onPageFinished4() {

    }

    @Override
    public void onReceivedError3() {

    }

    @Override
    public void onResume2() {
    }

    @Override
    public void onDestroy() {

    }

    public void applyPageChange(ChangePptPage page) {
        // A change without a page number is ignored entirely.
        if (page != null && page.page_num != null) {
            pageNum = page.page_num;
            // A new id loads the new deck; the page number is stored in pageNum but is not sent to
            // the script in this branch.
            if (!StringUtils.isEqual(page.ppt_id, pptId)) {
                pptId = page.ppt_id;
                loadPpt(page.original_width, page.original_height);
            } else {
                //不用载入ppt，只需要刷新页数即可
                paintView.saveCache();
                // When a step is present it is sent along with the page; otherwise only the page
                // is sent.
                if (page.page_step != null) {
                    sendPageAndStep(page.page_step, pageNum);
                } else {
                    sendPageNumber(pageNum);
                }
                // paintView must have been set through setPaintView before this branch runs.
                paintView.setPageInfo(pageNum, pptId);
                paintView.reloadPage();
            }
        }
    }

    @Override
    public void registerListeners() {
        // Called from the constructor; unregisterListeners removes the same two ids.
        EventCenter.register(60063, this);
        EventCenter.register(60002, this);
    }

    @Override
    public void unregisterListeners() {
        EventCenter.unregister(60063, this);
        EventCenter.unregister(60002, this);
    }

    @Override
    public void onPause2() {
        // Only the script bridge is reset; pptId, pageNum and pageStep are kept.
        resetJsState();
    }

    @Override
    public void onDestroy2() {
        // Runs from onDetachedFromWindow, so once detached this view stops receiving events.
        unregisterListeners();
        jsBridge.release();
    }

    @Override
    public void onEvent(EventCenter.Event event) {
        // Events whose data has the wrong type are ignored.
        switch (event.id) {
            case 60002:
                if (event.data instanceof ResponseMessage.GetPptInfo) {
                    applyPptInfo((ResponseMessage.GetPptInfo) event.data);
                }
                break;
            case 60063:
                if (event.data instanceof ChangePptPage) {
                    applyPageChange((ChangePptPage) event.data);
                }
                break;
            default:
                break;
        }
    }

    private void sendPageNumber(final int pageNumber) {
        jsBridge.callJs(JsFunctionNames.CHANGE_PAGE, new Object[]{pageNumber});
    }

    private void sendPageAndStep(final int step, final int page) {
        jsBridge.callJs(JsFunctionNames.CHANGE_PAGE_STEP, new Object[]{step, page});
    }


    private void loadPpt(int width, int height) {
        loadUrl("about:blank");
        // The cast relies on this view already sitting in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Without a source size, the 4:3 fallback fits the setSize box. Otherwise the height is
        // fixed to pptHeight and the width follows the source shape, e.g. source 1920x1080 with
        // pptHeight 600 gives 600*1920/1080 = 1066 wide.
        if (width == 0 || height == 0) {
            int[] size = LayoutUtils.getScaledSize(pptWidth, pptHeight, 1.3333F);
            params.width = size[0];
            params.height = size[1];
        } else {
            params.width = pptHeight * width / height;
            params.height = pptHeight;
        }
        setLayoutParams(params);
        requestLayout();
        // The url is baseUrl/pptId/pptId.html, joined with the platform file separator.
        loadUrl(baseUrl + File.separator + pptId + File.separator + pptId + HTML_SUFFIX);
    }

    public void applyPptInfo(ResponseMessage.GetPptInfo data) {

        // base_url is taken even when no PPT is open yet.
        if (data != null && data.base_url != null) {
            baseUrl = data.base_url;
        }

        //老师已经课中打开了ppt
        if ((data != null && !StringUtils.isEmpty(data.current_id))) {
            // A deck is loaded only when both current_id and current_page are set.
            if (data.current_page != null) {
                pptId = data.current_id;
                pageNum = data.current_page;
                // This overwrites baseUrl again only when the base url is present.
                if (data.base_url != null) {
                    baseUrl = data.base_url;
                }
                // The step may be null; only onPageStart uses it later.
                pageStep = data.current_step;
                loadPpt(data.current_width, data.current_height);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy2();
    }

    public void resetJsState() {
        jsBridge.reset();
    }


    /**
     * Must be called before any same-id page change reaches applyPageChange.
     */
    public void setPaintView(PaintView paintView){
        this.paintView=paintView;
    }



}
