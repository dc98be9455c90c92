/*
 * Declares two private static strings naming XML files; TapeListParser extends it.
 */
package com.galveren.ienglish.recorde.config;

public class RecordFileNames {

	private static String videosFile = "videos.xml";
	private static String tapesFile = "tapes.xml";
}
