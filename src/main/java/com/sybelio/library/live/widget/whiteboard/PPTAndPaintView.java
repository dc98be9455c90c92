/*
 * A RelativeLayout that stacks a PPTView under a full-size PaintView, and on each live status
 * change either covers them with a notice layer or removes it. setupViews must run first: it
 * creates both children, hands the paint view to the PPT view and lays both out. updateStatus then
 * picks the notice text from the status, hides the optional media control while the notice shows,
 * reports visibility through the listener, and pauses both children when the shared session status
 * is started. The host context is cast to LiveStudentActivity to reach its dialog manager and
 * countdown view.
 */
package com.sybelio.library.live.widget.whiteboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live.util.LayoutUtils;
import com.sybelio.library.live.view.DrawTouchView;
import com.sybelio.library.live.widget.media.MediaControlView;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.LiveStatus;

public class PPTAndPaintView extends RelativeLayout {

	private PPTView pptView;
	private PaintView paintView;
	private View extracurricularView;
	private DrawTouchView drawTouchView;
    private MediaControlView mediaControl;
    private Context context;

    /**
     * Space given to setupViews; the PPT area is scaled to fit inside it.
     */
    private int width;
	private int height;
    private ImageView logoView;
	private View overlayView;




    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
    /**
     * Told false whenever the notice is shown and true when it is removed; it must be set before
     * updateStatus receives a non-null status.
     */
    private VisibilityListener visibilityListener;

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Optional; updateStatus hides it behind the notice, and shows and clears it when the notice
     * goes away.
     */
    public void setMediaControl(MediaControlView mediaControl) {
        this.mediaControl = mediaControl;
    }

    public PPTAndPaintView(Context context) {
        super(context);
        this.context=context;
    }

    public PPTAndPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public PPTAndPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

	@TargetApi(21)
	public PPTAndPaintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The PPT view is added before the paint view, so the paint layer sits on top of the slides.
	 */
	public void setupViews(int width, int height) {
		this.width = width;
		this.height = height;
		paintView = new PaintView(getContext());
		pptView = new PPTView(getContext(), null);
        pptView.setPaintView(paintView);
        pptView.setSize(this.width, this.height);
        layoutPpt();
		layoutPaint();
	}

	/**
	 * Width-to-height ratio handed to getScaledSize for the PPT area, roughly 4:3.
	 */
	private static final float PPT_RADIO= 1.3333F;
	private void layoutPpt() {
		// pptSize holds the width at index 0 and the height at index 1.
		int[] pptSize= LayoutUtils.getScaledSize(width, height, PPT_RADIO);
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(pptSize[0], pptSize[1]);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Pinned left and centred vertically, so any spare width falls to the right.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(pptView, params);
	}

	private void layoutPaint() {
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(paintView, params);
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the media control so a later updateStatus leaves it alone.
        mediaControl = null;
    }
    public void updateStatus(LiveStatus status){
        Log.e("status","status :"+(status!=null?status.name():null));
        // A null status does nothing beyond the log line.
        if(status!=null){
            if(extracurricularView==null){
                // The notice view is inflated once and reused; removing it first keeps addView
                // from failing when it is already a child of this layout.
                extracurricularView = LayoutInflater.from(getContext()).inflate(R.layout.live_extracurricular_view, null);
            }
            this.removeView(extracurricularView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            extracurricularView.setLayoutParams(layoutParams);
            TextView txExtracurricular = (TextView) extracurricularView.findViewById(R.id.live_tx_extracurricular);
            TextView txExtracurricularExtend = (TextView) extracurricularView.findViewById(R.id.live_tx_extracurricular_extend);
            if(mediaControl!=null){
                mediaControl.setVisibility(GONE);
            }
            // Stopped and not-started show a single line of text, while paused and the connected
            // fallback also show the second line.
            if(status==LiveStatus.LIVE_STATUS_STOP){
                txExtracurricular.setText("课程已结束");
                txExtracurricularExtend.setVisibility(View.GONE);
                this.addView(extracurricularView);
                this.bringChildToFront(extracurricularView);
                visibilityListener.onVisibilityChanged(false);
            }else if(status==LiveStatus.LIVE_STATUS_NOT_START){
                txExtracurricular.setText("课程即将开始");
                txExtracurricularExtend.setVisibility(View.GONE);
                this.addView(extracurricularView);
                this.bringChildToFront(extracurricularView);
                visibilityListener.onVisibilityChanged(false);
            }else if(status==LiveStatus.LIVE_STATUS_PAUSED){  //暂停
                ((LiveStudentActivity)context).getDialogManager().onLivePaused();
                txExtracurricular.setText("老师离开一会儿");
                txExtracurricularExtend.setText("精彩课程，马上回来");
                txExtracurricularExtend.setVisibility(View.VISIBLE);
                this.addView(extracurricularView);
                this.bringChildToFront(extracurricularView);
                visibilityListener.onVisibilityChanged(false);
            }else{
                // Any other status shows the away notice while the session is connected; otherwise
                // the notice is removed and the layers are restored.
                if (LiveSession.connected) {
                    txExtracurricular.setText("老师离开一会儿");
                    txExtracurricularExtend.setText("精彩课程，马上回来");
                    txExtracurricularExtend.setVisibility(View.VISIBLE);
                    this.addView(extracurricularView);
                    this.bringChildToFront(extracurricularView);
                    visibilityListener.onVisibilityChanged(false);
                }else{
                    visibilityListener.onVisibilityChanged(true);
                    removeView(extracurricularView);
                    // Raises the layers bottom to top: PPT, paint, touch, logo, then any overlay,
                    // so the last one raised ends up topmost.
                    bringChildToFront(pptView);
                    bringChildToFront(paintView);
                    bringChildToFront(drawTouchView);
                    bringChildToFront(logoView);
                    if(overlayView!=null){
                        bringChildToFront(overlayView);
                    }
                    if(mediaControl!=null){
                        mediaControl.setVisibility(VISIBLE);
                        mediaControl.clearState();
                    }
                }
            }
            // After every branch the activity's countdown view, if present, is raised within its
            // own parent so the notice does not hide it.
            TextView countDownView = ((LiveStudentActivity) context).countDownView;
            if (countDownView!=null){
                countDownView.getParent().bringChildToFront(countDownView);
            }
            // Checks the shared session status, not the status argument; when it is started, both
            // children run their pause hooks.
            if (LiveSession.liveStatus == LiveStatus.LIVE_STATUS_START) {
                pptView.onPause2();
                paintView.onPause2();
            }
        }
    }


	/**
	 * Same as updateStatus.
	 */
	public void setStatus(LiveStatus status) {
		updateStatus(status);
	}
}
