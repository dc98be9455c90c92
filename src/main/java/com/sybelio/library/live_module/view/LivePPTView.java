/*
 * Shows a slide deck in a web view, with a stroke overlay for the slides and a separate board
 * layer, and serves as the web bridge that a PptPresenter drives. Deck info sets the deck id,
 * page, step and base URL, then loads the deck page. When that page starts, the stored position is
 * replayed through onPageChange. That call either reloads for a new deck or, for the same deck,
 * sends a page or step command to the presenter and refreshes the overlay for that page. A board
 * change saves the board layer and switches it to the new board key.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.BoardPencil;
import com.sybelio.library.live_module.kodec.ChangeBoard;
import com.sybelio.library.live_module.kodec.ChangePptPage;
import com.sybelio.library.live_module.kodec.Pencil;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.presenter.PptPresenter;
import com.sybelio.library.live_module.webkit.JsFunctionNames;
import com.sybelio.library.live_module.webkit.LiveWebView;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.WebChromeCallback;

import java.io.File;
import java.util.List;

public class LivePPTView extends RelativeLayout implements WebBridge{
	
	private Context context;
	private LiveWebView webView;
	private LivePaintView paintView;
	private LiveBoardView boardView;
	private String pptId = "";
	private int currentPage;
	private String baseUrl = "";
	private Integer boardId;
	private Integer maxPencilId;
	private Integer pageStep;
	private PptPresenter pptController;
	private static final String HTML_SUFFIX = ".html";
	
	public LivePPTView(Context context) {
		super(context);
		this.context = context;
	}
	
	public LivePPTView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		webView = (LiveWebView)findViewById(R.id.live_webview);
		paintView = (LivePaintView)findViewById(R.id.live_paint_layout);
		boardView = (LiveBoardView)findViewById(R.id.live_board_layout);
		// The presenter is built only after the child views exist, because it is handed this view
		// as its bridge.
		pptController = new PptPresenter(this, context);
	}

	@Override
	public void addJsInterface(Object obj) {
		// Exposes obj to the page's scripts under the global name shown.
		webView.addJavascriptInterface(obj, "__zyLiveNative");
	}

	@Override
	public void setChromeListener(WebChromeCallback webChromeCallback) {
		webView.setChromeCallback(webChromeCallback); 
	}
	
	@Override
	public void onResume2() {
		
	}

	@Override
	public void setPageListener(BaseWebView.PageListener pageListener) {
		webView.setPageListener(pageListener);
	}

	@Override
	public void callJs(NativeCallJsFunctionName function, Object[] args) {
		NativeCallJsUtils.invokeJsFunction(webView, function, args);
	}

	@Override
	public void onPageStart() {
		// Replays the stored deck, page and step. Because ppt_id matches pptId, onPageChange takes
		// its same-deck branch and sends the position to the page.
		ChangePptPage pptPage = new ChangePptPage.Builder().ppt_id(pptId).page_num(currentPage).page_step(pageStep).build();
		onPageChange(pptPage);
	}

	@Override
	public void onPageFinished4() {
	}

	@Override
	public void onReceivedError3() {
	}
	
	public void applyPptInfo(ResponseMessage.GetPptInfo pptInfo){
		// Null info, an empty id or a missing page leaves every field unchanged. A null base URL
		// keeps the previous one.
		boolean pptOK = pptInfo != null 
				&& !StringUtils.isEmpty(pptInfo.current_id)
				&& pptInfo.current_page != null;
		if(pptOK){
			pptId = pptInfo.current_id;
			currentPage = pptInfo.current_page;
			if (pptInfo.base_url != null) {
				baseUrl = pptInfo.base_url;
			}
			pageStep = pptInfo.current_step;
			loadPptPage();
		}
	}
	
	private void loadPptPage(){
		// For example, base URL B and deck id 42 give B/42/42.html, since the separator is a slash
		// on Android.
		String url = baseUrl + File.separator + pptId + File.separator + pptId + HTML_SUFFIX;
		webView.loadUrl(url);
	}

	public void clearPencils() {
		paintView.clearPencils();
	}

	public void setPaintPencils(List<Pencil> pencils) {
		paintView.addPencils(pencils);
	}
	
	public void setBoardPencils(List<BoardPencil> pencils){
		boardView.addPencils(pencils);
	}

	public void setPaintStrokeWidth(float strokeWidth) {
		paintView.setZoom(strokeWidth);
	}

	public void startController() {
		pptController.shutdown();
	}

	public void onPageChange(ChangePptPage pptPage) {
		boolean pptPageOK = pptPage != null 
				&& pptPage.page_num != null;
		if(pptPageOK){
			currentPage = pptPage.page_num;
			// A new deck loads its page instead. Its position is sent later, through onPageStart,
			// once that page starts.
			if(!StringUtils.isEqual(pptPage.ppt_id, pptId)){
				pptId = pptPage.ppt_id;
				loadPptPage();
			}else{
				// The snapshot is taken before setPageInfo switches the overlay to the new page. A
				// step, when present, is sent with the page; otherwise only the page is sent.
				paintView.saveSnapshot();
				if(pptPage.page_step != null){
					sendPageStepAction(pptPage.page_step, currentPage);
				}else {
					sendPageAction(currentPage);
				}
				paintView.setPageInfo(currentPage, pptId);
				paintView.reloadPage();
		    }
		}
	}

	public void onBoardChange(ChangeBoard changeBoard) {
		// compare board ids by value, not by Integer identity
		boolean boardChange = changeBoard != null
				&& !(changeBoard.board_id == null ? boardId == null : changeBoard.board_id.equals(boardId));
		// Only a different id causes a switch. A null id is then stored as 0 and used as board key
		// "0".
		if(boardChange){
			boardId = changeBoard.board_id;
			maxPencilId = changeBoard.max_pencil_id;
			if(boardId == null){
				boardId = 0;
			}
			// Taken before setBoardInfo changes the key, so the snapshot is made while the view
			// still holds the previous board.
			boardView.saveSnapshot();
			String viewKey = String.valueOf(boardId);
			boardView.setBoardInfo(viewKey, maxPencilId);
			boardView.reloadBoard();
		}
	}
	
	private void sendPlayAction(){
		pptController.onPptEvent(JsFunctionNames.PLAY, null);
	}

	private void sendPauseAction(){
		pptController.onPptEvent(JsFunctionNames.PAUSE, null);
	}
	
	private void sendPageAction(int pageNum) {
		pptController.onPptEvent(JsFunctionNames.GOTO_PAGE, new Object[]{pageNum});
	}
	
	private void sendPageStepAction(int step, int pageNum) {
		pptController.onPptEvent(JsFunctionNames.GOTO_PAGE_STEP, new Object[]{step, pageNum});
	}

	public void pauseController() {
		pptController.release();
	}

	public void bringWebAndPaintToFront() {
		// Order matters: the paint layer is raised last, so it ends up above the web view.
		bringChildToFront(webView);
		bringChildToFront(paintView);
	}
	public void bringBoardToFront() {
		// Raising the board puts it above both the web view and the paint layer.
		bringChildToFront(boardView);
	}
	@Override
	public void onDestroy() {
		
	}

}
