/*
 * Defines the integer ids that dubbing components post and register on EventCenter; the values
 * form one run from 88001 to 88014.
 */
package com.sybelio.dub.constants;

public class MessageCodes {

	/**
	 * prepare play request, data carries an integer specifying which sentence to play.
	 */
	public static final int playAudioStartCode = 88001;
	
	/**
	 * Works out to 88002. DubDetailItemView also posts the literals 88001, 88002, 88008 and 88011,
	 * so a renumbering has to update those too.
	 */
	public static final int stopAudioCode = playAudioStartCode + 1;
	
	public static final int messageCode03 = playAudioStartCode + 2;

	public static final int messageCode04 = playAudioStartCode + 3;
	
	public static final int messageCode05 = playAudioStartCode + 4;

	public static final int refreshPlayStateCode = 88006;

	public static final int recordEndCode = 88007;

	public static final int recordStartCode = 88008;

	public static final int messageCode09 = playAudioStartCode + 8;

	public static final int messageCode10 = playAudioStartCode + 9;
	/**
	 * select a sentence item.
	 */
	public static final int selectItemCode = 88011;

	public static final int messageCode12 = selectItemCode + 1;

	public static final int messageCode13 = selectItemCode + 2;

	/**
	 * 88011 + 3 = 88014.
	 */
	public static final int resetAllCode = selectItemCode + 3;
}
