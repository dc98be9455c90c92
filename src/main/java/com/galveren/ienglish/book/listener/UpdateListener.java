/*
 * Callbacks through which a popup menu hands the user's choice back to its host: show text, stop
 * speech, play or download audio, or ask for login or purchase.
 */
package com.galveren.ienglish.book.listener;

import com.galveren.ienglish.book.type.SpeechReadMode;

public interface UpdateListener {

	public void checkAuth();

	public void useLogin();

	public void BuyBook();

	public void needBuy(String authBook);

	public void showYuanWen(String text);

	public void SpeechControl(SpeechReadMode mode,String action);

	public void onClickMusic(boolean flag, String path);

	public void downloadBook();

	public void downloadModule(String book_id, String unit_id, boolean isBuy);
}
