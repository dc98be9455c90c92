/*
 * Shows a help card with English and Chinese text and a horn image, and plays two audio clips one
 * after the other. setHelpContent stores the texts, both audio paths, the page type and two stat
 * ids. show, or a tap on the horn or either text, starts the primary clip; if startPlay returns
 * false, the fallback starts at once. The view listens to the shared AudioPlayManager, and when
 * the manager reports the primary path complete or failed, it starts the fallback. A tap elsewhere
 * on the card hides it, stops both clips, logs a close event and calls the close listener.
 */
package com.sybelio.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.library.views.CustomAnimationList;

/**
 * ai 助手view
 * 播放时先播主音频，主音频播放失败或播放完成后再播第二段音频
 */
public class AiHelpNewView extends RelativeLayout implements AudioPlaybackCallback {
    /**
     * The pageType values choose which event names are logged. Any other value logs nothing but
     * still plays and closes normally.
     */
    public static final int TYPE_DIALOGUE = 0;
    public static final int TYPE_TASK = 1;
    private CustomAnimationList hornView;
    private TextView chineseView;
    private TextView englishView;
    private String englishText;
    private String chineseText;
    private String primaryAudioUrl;
    private String fallbackAudioUrl;
    private String dialogId;
    private HelpVisibilityListener closeListener;
    private int pageType;
    /**
     * Filled into the two slots of every logged event; both stay null until setHelpContent runs.
     */
    private String statBaseId, statSubId;

    public AiHelpNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views are looked up in onFinishInflate, not here. The view must therefore be
        // inflated from XML before setHelpContent, init or any click handler can use them.
        LayoutInflater.from(context).inflate(R.layout.ai_help_new_dialog, this);
    }

    public AiHelpNewView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        chineseView = findViewById(R.id.ai_help_cn);
        englishView = findViewById(R.id.ai_help_en);
        hornView = findViewById(R.id.ai_help_laba);
        // The horn and both texts share one handler. Tapping any of them restarts playback from
        // the primary clip.
        hornView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClicked();
            }
        });
        chineseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClicked();
            }
        });
        englishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClicked();
            }
        });
        // The children consume their own clicks, so this handler only receives taps on the card
        // outside the horn and the two texts.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding runs before logging and before onClose, so both clips have already been
                // stopped when the listener is called.
                hide();
                if (pageType == TYPE_DIALOGUE) {
                    StatsTracker.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_helpcard_closebutton_click", new String[]{statBaseId, statSubId});
                } else if (pageType == TYPE_TASK) {
                    StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_helpcard_closebutton_click", new String[]{statBaseId, statSubId});
                }
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        // Registration happens once per inflate and is removed in onDetachedFromWindow. While
        // registered, status changes for any path reach onStatusChanged2.
        AudioPlayManager.getInstance().addListener(this);
    }

    /**
     * The event is logged after playback is started, whichever clip ended up playing.
     */
    private void onPlayClicked() {
        if (!tryPlayPrimaryAudio()) {
            playFallbackAudio();
        }
        if (pageType == TYPE_DIALOGUE) {
            StatsTracker.logEventSlots("m_yHlg90Q3", "dialogue_mainpage_helpcard_playbutton_click", new String[]{statBaseId, statSubId});
        } else if (pageType == TYPE_TASK) {
            StatsTracker.logEventSlots("m_yHlg90Q3", "task_NPCpage_helpcard_playbutton_click", new String[]{statBaseId, statSubId});
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayManager.getInstance().removeListener(this);
    }

    private void playFallbackAudio() {
        AudioPlayManager.getInstance().startPlay(fallbackAudioUrl);
    }

    /**
     * releaseAll runs first, so the primary clip starts alone. The result of startPlay decides
     * whether callers fall back to the second clip straight away.
     */
    private boolean tryPlayPrimaryAudio() {
        AudioPlayManager.getInstance().releaseAll();
        return AudioPlayManager.getInstance().startPlay(primaryAudioUrl);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        if (!tryPlayPrimaryAudio()) {
            playFallbackAudio();
        }
    }

    /**
     * Both paths are stopped, because either clip may be the one playing.
     */
    public void hide() {
        this.setVisibility(View.GONE);
        stopAudio();
    }

    public void setHelpVisibilityListener(HelpVisibilityListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Same as setHelpVisibilityListener; a later call replaces the listener.
     */
    public void setVisibilityListener(HelpVisibilityListener closeListener) {
        setHelpVisibilityListener(closeListener);
    }

    public void stopAudio() {
        AudioPlayManager.getInstance().stop(primaryAudioUrl);
        AudioPlayManager.getInstance().stop(fallbackAudioUrl);
    }

    /***
     *
     * @param dialogId              气泡id
     * @param englishText           英文文案
     * @param chineseText           中文文案
     * @param primaryAudioUrl       先播放的音频路径
     * @param fallbackAudioUrl      主音频播放失败或播放完成后播放的音频路径
     * @param pageType              主场景为0，任务界面为1
     * @param statBaseId            埋点需要
     * @param statSubId             埋点需要
     */
    public void setHelpContent(String dialogId, String englishText, String chineseText, String primaryAudioUrl,
                        String fallbackAudioUrl, int pageType, String statBaseId, String statSubId) {
        // Only stores values and sets the texts; nothing plays until show or a tap. A second call
        // replaces both paths, so any clip still playing from before is not stopped by these paths
        // later.
        this.dialogId = dialogId;
        this.chineseText = chineseText;
        this.englishText = englishText;
        this.primaryAudioUrl = primaryAudioUrl;
        this.fallbackAudioUrl = fallbackAudioUrl;
        chineseView.setText(chineseText);
        englishView.setText(englishText);
        this.pageType = pageType;
        this.statSubId = statSubId;
        this.statBaseId = statBaseId;
    }

    /**
     * Switches the card to the white background, the black horn image and black and gray text
     * colours. It reads hornView and the text views, so it must run after onFinishInflate.
     */
    public void init() {
        findViewById(R.id.ai_help_parent).setBackgroundResource(R.drawable.ai_white_top_corner_rectangle);
        findViewById(R.id.ai_help_close_center).setBackgroundColor(getResources().getColor(R.color.ai_white_help_close_color));
        hornView.setImageResource(R.drawable.ai_black_laba3);
        englishView.setTextColor(getResources().getColor(R.color.ai_text_black));
        chineseView.setTextColor(getResources().getColor(R.color.ai_text_gray));
    }


    @Override
    public void onStatusChanged2(String canonicalPath, PlayStatus status) {
        // Complete and both error statuses are handled the same way: each ends the primary clip's
        // turn. All other statuses are ignored.
        switch (status) {
            case Complete:
            case PlayError:
            case PlayErrorNoFile:
                onAudioComplete(canonicalPath);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress3(String canonicalPath, int position, int duration) {

    }

    @Override
    public void onBufferProgress2(String canonicalPath, int percent) {

    }

    /**
     * 播放结束 若播放的是主音频 则播第二段音频
     */
    private void onAudioComplete(String canonicalPath) {
        // The reported path must be non-null and equal the stored primary path. For example, with
        // primary "a" and fallback "b", a Complete for "a" starts "b", while a Complete for "b"
        // matches nothing and playback ends.
        if (canonicalPath.equals(primaryAudioUrl)) {
            playFallbackAudio();
        }
    }

    public interface HelpVisibilityListener {
        void onClose();
    }
}
