package com.sybelio.jzt.pointread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.pointread.bean.ParentWordListPlayData;

/**
 * 单词表播放列表的一行：单词（音标、释义）或单元标题
 */
public class ParentWordListPlayItemView extends LinearLayout {

	private View contentLayout;
	private TextView wordText;
	private TextView phoneticText;
	private TextView translationText;
	private TextView titleText;
	private ImageView playImage;
	private View dividerView;
	private boolean showIcon = true;

	public ParentWordListPlayItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentLayout = findViewById(R.id.parent_wordlist_play_item_layout);
		wordText = (TextView) findViewById(R.id.parent_wordlist_play_item_word);
		phoneticText = (TextView) findViewById(R.id.parent_wordlist_play_item_phonetic);
		translationText = (TextView) findViewById(R.id.parent_wordlist_play_item_translation);
		titleText = (TextView) findViewById(R.id.parent_wordlist_play_item_title);
		playImage = (ImageView) findViewById(R.id.parent_wordlist_play_item_icon);
		dividerView = findViewById(R.id.parent_wordlist_play_item_divider);
	}

	public void bindData(ParentWordListPlayData data, int index) {
		if (data.getmType() == ParentWordListPlayData.TYPE_UNIT) {
			titleText.setText(data.getTitle());
		} else {
			wordText.setText(data.getWord());
			phoneticText.setText(data.getPhonetic_symbol());
			translationText.setText(data.getTranslation());
		}
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	/**
	 * @param isWord   单词行（否则为单元标题行）
	 * @param isActive 当前播放的行
	 */
	public void updateState(boolean isWord, boolean isActive) {
		contentLayout.setVisibility(isWord ? View.VISIBLE : View.GONE);
		titleText.setVisibility(isWord ? View.GONE : View.VISIBLE);
		playImage.setVisibility(isWord && isActive && showIcon ? View.VISIBLE : View.INVISIBLE);
		wordText.setSelected(isActive);
		setPlayStatus(isActive ? PlayStatus.Play : PlayStatus.Pause);
	}

	public void setDividerVisibility(int visibility) {
		dividerView.setVisibility(visibility);
	}

	public void setItemBackgroundResource(int resId) {
		setBackgroundResource(resId);
	}

	public void setPlayStatus(PlayStatus status) {
		playImage.setImageResource(status == PlayStatus.Play ? R.drawable.parent_wordlist_play_item_playing
				: R.drawable.parent_wordlist_play_item_pause);
	}
}
