/*
 * Holds two XML file names as private static fields, nothing else.
 */
package com.galveren.ienglish.video.loader;

public class VideoFiles {

	private static String videosFileName = "videos.xml";
	private static String tapesFileName = "tapes.xml";

}
