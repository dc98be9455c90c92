/*
 * Shows Chinese and English definition HTML, joined in that order, in a centred popup with no
 * title bar. The user can toggle between a sized window and an enlarged full-screen view. The
 * constructor builds and shows the dialog, measures the rendered text and caps the window height
 * at 60% of the screen. onClick reuses that measured height to restore the same size when leaving
 * the enlarged view. The zoom and close row appears only when isHave is true.
 */
package com.galveren.ienglish.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.utils.DensityUtil;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView.LocalImageGetter;

public class LanguageDialog implements OnClickListener {
    private Context context;
    private Dialog dialog;
    private HtmlTextView webView;
    private LinearLayout ll;
    private TextView fangda;
    private TextView closed;
    /**
     * Natural text height in pixels, measured once in the constructor and reused every time the
     * view shrinks back.
     */
    private int measuredHeight;

    /**
     * True while the window fills the screen.
     */
    private boolean isFangdaState = false;

    public LanguageDialog(Context context, String definition_cn, String definition_en, boolean isHave) {
        this.context = context;
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.ienglish_pop_webview);

        Window window = dialog.getWindow();
        LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        // Both calls turn each pair of ellipsis characters into six middle dots. That text has no
        // regex metacharacters, so replaceAll and replace behave the same here.
        definition_cn = definition_cn.replaceAll("……", "······");
        definition_en = definition_en.replace("……", "······");

        dialog.show();

        webView = (HtmlTextView) dialog.findViewById(R.id.webview);
        ll = (LinearLayout) dialog.findViewById(R.id.pop_webview_ll);
        fangda = (TextView) dialog.findViewById(R.id.pop_webview_ll_fangda);
        closed = (TextView) dialog.findViewById(R.id.pop_webview_ll_close);

        if (isHave) {
            ll.setVisibility(View.VISIBLE);
        }

        fangda.setOnClickListener(this);
        closed.setOnClickListener(this);
        webView.setHtmlFromString(definition_cn + definition_en, new LocalImageGetter());
        // measure(0, 0) uses UNSPECIFIED for both axes, so the result is the text's full
        // unconstrained height rather than a height limited by the window.
        webView.measure(0, 0);
        measuredHeight = webView.getMeasuredHeight();
        LayoutParams params1 = dialog.getWindow().getAttributes();
        // With a 2000 px screen the limit is 1200. Text 1500 px tall gives a window height of
        // (int)1200.5 = 1200, while text 800 px tall gives WRAP_CONTENT.
        if (measuredHeight >= DensityUtil.getHeightInPx(context) * 0.6){
            params1.height = (int) (DensityUtil.getHeightInPx(context) * 0.6 + 0.5);
        }else {
            params1.height = LayoutParams.WRAP_CONTENT;
        }
        // Width is 80% of the screen, rounded half up. For example, a 1080 px screen gives 864.
        params1.width = (int) (DensityUtil.getWidthInPx(context) * 0.8 + 0.5);
        dialog.getWindow().setAttributes(params1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_webview_ll_fangda) {
            LayoutParams params = dialog.getWindow().getAttributes();
            // Shrinking repeats the constructor's sizing from the stored measuredHeight, except
            // that the width goes through FlippedjxbUtils.convertFloatToInt. It also sets the text
            // size to 14.
            if (isFangdaState) {
                params.width = FlippedjxbUtils.convertFloatToInt(DensityUtil.getWidthInPx(context) * 0.8f);
                if (measuredHeight >= DensityUtil.getHeightInPx(context) * 0.6){
                    params.height = (int) (DensityUtil.getHeightInPx(context) * 0.6 + 0.5);
                }else {
                    params.height = LayoutParams.WRAP_CONTENT;
                }
                isFangdaState = false;
                webView.setTextSize(14);
                fangda.setBackgroundResource(R.drawable.ienglish_dialog_fangda);
            }else{
                // Enlarging fills the screen, raises the text to 20 and swaps the icon to its
                // shrink image.
                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.MATCH_PARENT;
                isFangdaState = true;
                fangda.setBackgroundResource(R.drawable.ienglish_dialog_suoxiao);
                webView.setTextSize(20);
            }
            // The changed params must be set on the window again before the new size takes effect.
            dialog.getWindow().setAttributes(params);
        } else if (id == R.id.pop_webview_ll_close) {
            dialog.dismiss();
        }
    }
}
