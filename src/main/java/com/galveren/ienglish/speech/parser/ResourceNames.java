/*
 * Holds the tapes and videos XML file names as private static strings.
 */
package com.galveren.ienglish.speech.parser;

public class ResourceNames {
    private static String tapesFile = "tapes.xml";
    private static String videosFile = "videos.xml";


}
