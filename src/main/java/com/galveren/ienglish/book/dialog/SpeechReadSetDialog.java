/*
 * Bottom sheet for editing the repeat count (once to four times) and the pause in seconds used by
 * speech reading, both held in the shared BookContentActivity.speechReadConfig. onCreate
 * highlights the stored count and loads the stored delay into the seek bar. The count buttons and
 * the seek bar change only the local speechTime and progress until Save writes both back,
 * dismisses the dialog and calls the OnSaveListener. Reset is different: it writes the defaults
 * (once, zero delay) to the shared config at once, even if the dialog is then cancelled. init
 * clears all four count buttons before one is highlighted again.
 */
package com.galveren.ienglish.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.activity.BookContentActivity;

public class SpeechReadSetDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Context context;
    private TextView onceTv, twiceTv, threeTv, fourTv, currTime;
    private SeekBar seekBar;
    /**
     * Pending repeat count, copied to the config only on Save.
     */
    private int speechTime;
    /**
     * Pending delay in seconds, kept in step with the seek bar.
     */
    private int progress;
    /**
     * Must be set before Save is pressed, because Save calls it directly.
     */
    private OnSaveListener onSaveListener;

    public SpeechReadSetDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SpeechReadSetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ienglish_dialog_speech_read_set);

        Window window = getWindow();
        // Anchored to the bottom of the screen at full width, with a slide animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // A touch outside the dialog does not close it. Closing goes through Save, Cancel or the
        // back key.
        setCanceledOnTouchOutside(false);

        onceTv = (TextView) findViewById(R.id.ienglish_dialog_speech_read_set_once);
        twiceTv = (TextView) findViewById(R.id.ienglish_dialog_speech_read_set_twice);
        threeTv = (TextView) findViewById(R.id.ienglish_dialog_speech_read_set_three);
        fourTv = (TextView) findViewById(R.id.ienglish_dialog_speech_read_set_four);
        currTime = (TextView) findViewById(R.id.ienglish_dialog_speech_read_set_curr_time);

        seekBar = (SeekBar) findViewById(R.id.ienglish_dialog_speech_read_set_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        findViewById(R.id.ienglish_dialog_speech_read_set_save).setOnClickListener(this);
        findViewById(R.id.ienglish_dialog_speech_read_set_cancle).setOnClickListener(this);
        findViewById(R.id.ienglish_dialog_speech_read_set_reset).setOnClickListener(this);
        onceTv.setOnClickListener(this);
        twiceTv.setOnClickListener(this);
        threeTv.setOnClickListener(this);
        fourTv.setOnClickListener(this);

        //初始化数据
        switch (BookContentActivity.speechReadConfig.getSpeechReadTime()) {
            // Case 0 falls through to case 1, so an unset count shows "once" as selected.
            case 0: //未设置
                //点击或初始状态为第一次
            case 1: //一次
                onceTv.setTextColor(context.getResources().getColor(R.color.ienglish_bookcontent_top_bg));
                onceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
                break;
            case 2: //两次
                twiceTv.setTextColor(context.getResources().getColor(R.color.ienglish_bookcontent_top_bg));
                twiceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
                break;
            case 3: //三次
                threeTv.setTextColor(context.getResources().getColor(R.color.ienglish_bookcontent_top_bg));
                threeTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
                break;
            case 4: //四次
                fourTv.setTextColor(context.getResources().getColor(R.color.ienglish_bookcontent_top_bg));
                fourTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
                break;
            // Any count outside 0 to 4 leaves no button highlighted.
            default:
                break;
        }

        progress = BookContentActivity.speechReadConfig.getSpeechReadDelay();
        // The stored value is loaded unchanged, so an unset 0 stays 0 here unless the user taps a
        // count button.
        speechTime = BookContentActivity.speechReadConfig.getSpeechReadTime();
        // The label is padded to two digits: 5 shows as "05秒" and 12 as "12秒".
        if (progress < 10)
            currTime.setText("0" + progress + "秒");
        else
            currTime.setText(progress + "秒");
        seekBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ienglish_dialog_speech_read_set_reset) {
            // Reset changes the shared config right away, before and apart from Save.
            BookContentActivity.speechReadConfig.setSpeechReadDelay(0);
            BookContentActivity.speechReadConfig.setSpeechReadTime(1);

            init();
            onceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
            onceTv.setTextColor(context.getResources().getColor(R.color.ienglish_select_color));
            speechTime = 1;

            progress = 0;
            // progress is 0 at this point, so the fixed "0" prefix gives "00秒".
            currTime.setText("0" + progress + "秒");
            seekBar.setProgress(progress);
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_once) {
            init();
            onceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
            onceTv.setTextColor(context.getResources().getColor(R.color.ienglish_select_color));
            speechTime = 1;
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_twice) {
            init();
            twiceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
            twiceTv.setTextColor(context.getResources().getColor(R.color.ienglish_select_color));
            speechTime = 2;
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_three) {
            init();
            threeTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);
            threeTv.setTextColor(context.getResources().getColor(R.color.ienglish_select_color));
            speechTime = 3;
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_four) {
            init();
            fourTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_press);;
            fourTv.setTextColor(context.getResources().getColor(R.color.ienglish_select_color));
            speechTime = 4;
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_save) {
            // Save copies both pending values, closes the dialog, notifies the listener, and then
            // shows a toast saying the change applies from the next playback.
            BookContentActivity.speechReadConfig.setSpeechReadDelay(progress);
            BookContentActivity.speechReadConfig.setSpeechReadTime(speechTime);
            dismiss();
            onSaveListener.onSave();
            FlippedjxbUtils.showToast(context, "保存成功，下次播放时生效", Toast.LENGTH_SHORT);
        } else if (v.getId() == R.id.ienglish_dialog_speech_read_set_cancle) {
            dismiss();
        }
    }

    /**
     * Returns all four count buttons to grey text and the unpressed background. Every count click
     * calls this before highlighting its own button.
     */
    private void init() {
        onceTv.setTextColor(Color.parseColor("#666666"));
        twiceTv.setTextColor(Color.parseColor("#666666"));
        threeTv.setTextColor(Color.parseColor("#666666"));
        fourTv.setTextColor(Color.parseColor("#666666"));
        onceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_unpress);
        twiceTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_unpress);
        threeTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_unpress);
        fourTv.setBackgroundResource(R.drawable.ienglish_dialog_speech_set_unpress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores each change, whether from the user or from setProgress, and formats the label
        // with the same two-digit padding as onCreate.
        this.progress = progress;
        if (progress < 10)
            currTime.setText("0" + progress + "秒");
        else
            currTime.setText(progress + "秒");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Callback that runs after Save has written the new values into the config.
     */
    public interface OnSaveListener {
        void onSave();
    }
}
