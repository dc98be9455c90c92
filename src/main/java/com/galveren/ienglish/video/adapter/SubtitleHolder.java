/*
 * Holds one subtitle row's portrait, English and Chinese views, found once by id so
 * SubtitleAdapter can rebind a recycled row through the getters.
 */
package com.galveren.ienglish.video.adapter;

import android.view.View;
import android.widget.TextView;

import com.galveren.ienglish.video.R;
import com.galveren.ienglish.video.view.CircleImageView;

public class SubtitleHolder {
	private TextView englishView;
	private TextView chineseView;
    private CircleImageView portrait;
	public SubtitleHolder(View view) {
		// The row layout must contain these three ids, with ivPortrait being a CircleImageView, or
		// the casts fail.
		this.portrait =(CircleImageView) view.findViewById(R.id.ivPortrait);
		this.englishView = (TextView) view.findViewById(R.id.tvEnglish);
		this.chineseView = (TextView) view.findViewById(R.id.tvChinese);
	}

    public CircleImageView getPortrait() {
        return portrait;
    }

    public TextView getChineseView() {
		return chineseView;
	}

	public TextView getEnglishView() {
		return englishView;
	}
}
