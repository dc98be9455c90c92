package com.galveren.ienglish.video.model;

/**
 * Adds nothing to VideoEntry; parseVideos builds lists of this type.
 */
public class VideoItem extends VideoEntry {
}
