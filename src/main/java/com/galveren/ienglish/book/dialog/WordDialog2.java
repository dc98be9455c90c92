/*
 * Builds a centred word lookup popup from a WordNodeEntity. It adds, in this order: a header with
 * the entry and an optional frequency, one row per definition, at most one picture, and a bulleted
 * example list, each as views added to the layout's container. A button plays the pronunciation
 * file through a MediaPlayer that is replaced on each tap and released when the dialog is
 * dismissed. After the dialog is shown, the container is measured so the window height can be
 * capped at 60% of the screen and the width set to 80%.
 */
package com.galveren.ienglish.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.galveren.flippedjxb.sdk.Help.BitmapHelp;
import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;
import com.galveren.ienglish.book.bean.bookinfo.WordNodeEntity;
import com.galveren.ienglish.book.bean.bookinfo.WordNodeEntity.DefinitionList;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView;
import com.galveren.ienglish.book.view.htmltextview.HtmlTextView.LocalImageGetter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class WordDialog2 {
	private WordNodeEntity wordNodeEntity;
	/**
	 * Overwritten for every definition row, so after the constructor it reflects only the last
	 * entry of dt_list. It stays false when the list is empty.
	 */
	public boolean isHave = false;
	public BitmapUtils bitmapUtils;
	private Button btn_voice;
	private LinearLayout ll;
	private TextView tv_word;
	/**
	 * Player for the current pronunciation. It is null when nothing is loaded.
	 */
	private MediaPlayer mp;

	public WordDialog2(Context context, WordNodeEntity wordNodeEntity) {
		this.wordNodeEntity = wordNodeEntity;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		Dialog dialog = new Dialog(context, R.style.my_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.ienglish_pop_wordview);

		Window window = dialog.getWindow();
		LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(params);

		btn_voice = (Button) dialog.findViewById(R.id.btn_voice);
		ll = (LinearLayout) dialog.findViewById(R.id.ll);
		tv_word = (TextView) dialog.findViewById(R.id.tv_word);

		/**
		 * 表头
		 */
		String entry = wordNodeEntity.getEntry();
		String frequency = wordNodeEntity.getFrequency();
		tv_word.setText(wordNodeEntity.getWord());
		List<String> exampleList = wordNodeEntity.getExampleList();
		List<DefinitionList> dt_list = wordNodeEntity.getDt_list();
		StringBuilder explain = new StringBuilder();
		// String concatenation turns a null entry into the text "null" in the header.
		explain.append("<div>Feature Box</div>&nbsp;&nbsp;&nbsp;&nbsp;•&nbsp;&nbsp;" + "Entry: " + entry + "<br>");
		// The frequency line is added only when it is non-null and non-empty.
		if (frequency != null && !frequency.equals("")) {
			explain.append("&nbsp;&nbsp;&nbsp;&nbsp;•&nbsp;&nbsp;" + "Frequency:" + frequency + "<br>");
		}
		explain.append("<br>Definition");
		HtmlTextView tv = new HtmlTextView(context);
		// This single params object is shared by the header, the pos labels and the example
		// bullets.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setTextSize(14);
		tv.setTextColor(Color.BLACK);
		tv.setLayoutParams(lp);
		tv.setHtmlFromString(explain.toString(), new LocalImageGetter());
		ll.addView(tv);

		/**
		 * Definations
		 */
		for (DefinitionList definationsMode : dt_list) {
			// Each definition gets a horizontal row with a 10 dp top margin. The row is added even
			// when both pos and definition are empty, which leaves a blank gap.
			LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			LinearLayout linearLayout = new LinearLayout(context);
			rowLp.topMargin = FlippedjxbUtils.dip2px(context, 10);
			linearLayout.setLayoutParams(rowLp);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);


			// The part of speech is shown in italics after a four-space indent, and isHave records
			// whether this row has one.
			if (definationsMode.getPos() != null && !"".equals(definationsMode.getPos())) {
				tv = new HtmlTextView(context);
				tv.setTextSize(14);
				tv.setTextColor(Color.BLACK);
				tv.setLayoutParams(lp);
				tv.setHtmlFromString("&nbsp;&nbsp;&nbsp;&nbsp;<i>" + definationsMode.getPos() + "</i>&nbsp;&nbsp;", new LocalImageGetter());
				linearLayout.addView(tv);
				isHave = true; //判断pos是否为空
			}else{
				isHave = false;
			}
			if (definationsMode.getDefinition() != null && !"".equals(definationsMode.getDefinition())) {
				String definition = definationsMode.getDefinition().replaceAll("##183;", "-");
				tv = new HtmlTextView(context);
				LinearLayout.LayoutParams definitionLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				// Without a pos label, the definition gets a 15 dp left margin instead, so text is
				// still indented.
				if(!isHave){
					definitionLp.leftMargin = FlippedjxbUtils.dip2px(context, 15);
				}
				tv.setTextSize(14);
				tv.setTextColor(Color.BLACK);
				tv.setLayoutParams(definitionLp);
				tv.setHtmlFromString(definition, new LocalImageGetter());
				linearLayout.addView(tv);
			}
			ll.addView(linearLayout);
		}

		/**
		 * Picture
		 */
		// 只检查第一个有图片路径的条目
		boolean isPicture = false;
		// Only the first entry with a non-empty path is checked. If entries two and three have
		// paths and file two is missing, the section is skipped even when file three exists.
		for (DefinitionList definationsMode : dt_list) {
			if (definationsMode.getImagePath() == null || "".equals(definationsMode.getImagePath())) {
				continue;
			}
			if (new File(definationsMode.getImagePath()).exists()) {
				isPicture = true;
			}
			break;
		}
		if (isPicture) {
			tv = new HtmlTextView(context);
			LinearLayout.LayoutParams pictureLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			pictureLp.topMargin = FlippedjxbUtils.dip2px(context, 10);
			tv.setTextSize(14);
			tv.setTextColor(Color.BLACK);
			tv.setLayoutParams(pictureLp);
			tv.setHtmlFromString("Picture", new LocalImageGetter());
			ll.addView(tv);

			// Displays the same first entry with a non-empty path as a 200 dp square stretched
			// with FIT_XY, loaded through BitmapUtils. The break limits the section to one image.
			for (DefinitionList definationsMode : dt_list) {
				if (definationsMode.getImagePath() != null && !"".equals(definationsMode.getImagePath())) {
					ImageView iv = new ImageView(context);
					int width = FlippedjxbUtils.dip2px(context, 200);
					int height = FlippedjxbUtils.dip2px(context, 200);
					LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(width, height);
					iv.setLayoutParams(imageLp);
					iv.setScaleType(ScaleType.FIT_XY);
					imageLp.topMargin = FlippedjxbUtils.dip2px(context, 10);
					imageLp.leftMargin = FlippedjxbUtils.dip2px(context, 15);
					imageLp.bottomMargin = FlippedjxbUtils.dip2px(context, 10);
					bitmapUtils.display(iv, definationsMode.getImagePath());
					ll.addView(iv);
					break;
				}
			}
		}

		/**
		 * Examples
		 */
		if (exampleList.size() != 0) {
			// The Examples heading gets a top margin only when there is no picture, because the
			// image already ends with a 10 dp bottom margin. exampleList must be non-null.
			tv = new HtmlTextView(context);
			LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			if (!isPicture) {
				titleLp.topMargin = FlippedjxbUtils.dip2px(context, 10);
			}
			titleLp.bottomMargin = FlippedjxbUtils.dip2px(context, 10);
			tv.setTextSize(14);
			tv.setTextColor(Color.BLACK);
			tv.setLayoutParams(titleLp);
			tv.setHtmlFromString("Examples", new LocalImageGetter());
			ll.addView(tv);

			for (String example : exampleList) {
				LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setLayoutParams(rowLp);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);

				example = example.replaceAll("##151;", " — ").replaceAll("##176;", "°");
				tv = new HtmlTextView(context);
				tv.setTextSize(14);
				tv.setTextColor(Color.BLACK);
				tv.setLayoutParams(lp);
				// The bullet is a separate view, so a wrapped example stays aligned to the right
				// of it.
				tv.setHtmlFromString("&nbsp;&nbsp;&nbsp;&nbsp;•&nbsp;&nbsp;", new LocalImageGetter());
				linearLayout.addView(tv);

                tv = new HtmlTextView(context);
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                tv.setTextSize(14);
                tv.setTextColor(Color.BLACK);
                tv.setLayoutParams(textLp);
                // Every hyphen in the example, including ones in the original text, is drawn as an
                // em dash.
                tv.setHtmlFromString(example.replaceAll("-", "—"), new LocalImageGetter());
                linearLayout.addView(tv);
				ll.addView(linearLayout);
			}
		}

		btn_voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap stops and frees the previous player first, so repeated taps restart the
				// sound instead of playing copies over each other.
				if (mp != null){
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
					mp = null;
				}
				// prepare() blocks until the file is loaded. Only an IOException is caught, and a
				// player that failed stays in mp until the next tap or dismiss releases it.
				try {
					mp = new MediaPlayer();
					mp.setDataSource(WordDialog2.this.wordNodeEntity.getPronunciationPath());
					mp.prepare();
					mp.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Dismissing frees the player, so no sound continues after the popup closes.
				if (mp != null) {
					mp.release();
					mp = null;
				}
			}
		});

		// 显示Dialog
		dialog.show();
		// measure(0, 0) gives the content's full unconstrained height. With a 2000 px screen,
		// content taller than 1200 px caps the window at 1200, and shorter content uses
		// WRAP_CONTENT.
		ll.measure(0, 0);
		// 获取内容布局的高度
		int measuredHeight = ll.getMeasuredHeight();
		// 设置dialog尺寸大小
		LayoutParams params1 = dialog.getWindow().getAttributes();
		if (measuredHeight >= FlippedjxbUtils.getScreenHeight(context) * 0.6) {
			params1.height = (int) (FlippedjxbUtils.getScreenHeight(context) * 0.6 + 0.5);
		} else {
			params1.height = LayoutParams.WRAP_CONTENT;
		}
		params1.width = (int) (FlippedjxbUtils.getScreenWidth(context) * 0.8 + 0.5);
		dialog.getWindow().setAttributes(params1);
	}
}
