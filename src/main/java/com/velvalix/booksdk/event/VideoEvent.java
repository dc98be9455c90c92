package com.velvalix.booksdk.event;

/**
 * A book video finished playing.
 */
public class VideoEvent {
}
