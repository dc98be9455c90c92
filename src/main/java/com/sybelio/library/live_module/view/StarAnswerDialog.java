/*
 * Shows a centered dialog with the avatars and nicknames from the first three entries of a rank
 * list. It closes itself after three seconds, or when the close button is tapped. getDialog builds
 * the dialog once and caches it along with closeButton, so show4 must call it before it posts the
 * timed dismiss on closeButton. dismiss only acts when the dialog exists and is showing.
 */
package com.sybelio.library.live_module.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.List;

public class StarAnswerDialog {
	private Context context;
	private Dialog dialog;
	private final static int DISPLAY_DURATION_MS = 3000;
	private List<ResponseMessage.VoteUserRank> rankList;
	private ImageView closeButton;
	private Runnable dismissTask;

	public StarAnswerDialog(Context cxt, List<ResponseMessage.VoteUserRank> rankList) {
		context = cxt;
		this.rankList = rankList;
	}

	public void showRankList(){
		show4();
	}

	public void show4(){
		getDialog().show();
		// The dismiss runnable is created once and reused, so the close button's removeCallbacks
		// cancels the same instance that was posted.
		if(dismissTask==null){
			dismissTask = new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			};
		}
		closeButton.postDelayed(
				dismissTask
				, DISPLAY_DURATION_MS
		);
	}

	public void dismiss(){
		if(dialog!=null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}

	public Dialog getDialog() {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(R.layout.star_of_answer_dialog);
			closeButton = (ImageView)dialog.findViewById(R.id.iv_star_of_answer_close);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Removing the pending task stops the timed dismiss from running after the
					// user has already closed the dialog.
					closeButton.removeCallbacks(dismissTask);
				}
			});

			// Each slot is filled only when the list is long enough and its entry is non-null;
			// other slots keep the layout's defaults, so a two-item list leaves slot three
			// unchanged.
			if(rankList!=null&&rankList.size()>0) {
				ResponseMessage.VoteUserRank rank1 = rankList.get(0);
				if (null != rank1) {
					((AutoDownloadImgView) dialog.findViewById(R.id.iv_star_of_answer_head1)).setImageWithPlaceholder(rank1.avatar_url, R.drawable.live_student_def_icon);
					((TextView) dialog.findViewById(R.id.tv_star_of_answer_name1)).setText(rank1.nickname);
				}
			}
			if(rankList!=null&&rankList.size()>1) {
				ResponseMessage.VoteUserRank rank2 = rankList.get(1);
				if (null != rank2) {
					((AutoDownloadImgView) dialog.findViewById(R.id.iv_star_of_answer_head2)).setImageWithPlaceholder(rank2.avatar_url, R.drawable.live_student_def_icon);
					((TextView) dialog.findViewById(R.id.tv_star_of_answer_name2)).setText(rank2.nickname);
				}
			}
			if(rankList!=null&&rankList.size()>2) {
				ResponseMessage.VoteUserRank rank3 = rankList.get(2);
				if (null != rank3) {
					((AutoDownloadImgView) dialog.findViewById(R.id.iv_star_of_answer_head3)).setImageWithPlaceholder(rank3.avatar_url, R.drawable.live_student_def_icon);
					((TextView) dialog.findViewById(R.id.tv_star_of_answer_name3)).setText(rank3.nickname);
				}
			}

			// Only the gravity changes here; the window attributes are read and written back
			// unchanged.
			Window m_window = dialog.getWindow();
			WindowManager.LayoutParams p = m_window.getAttributes();
			m_window.setGravity(Gravity.CENTER);
			m_window.setAttributes(p);
		}
		return dialog;
	}
}
