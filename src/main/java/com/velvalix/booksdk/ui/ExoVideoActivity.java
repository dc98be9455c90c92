package com.velvalix.booksdk.ui;

/**
 * The video screen for API 16 and up. No ExoPlayer is bundled, so it plays through
 * VideoActivity's platform player with the same extras ("video_url", "video_size").
 */
public class ExoVideoActivity extends VideoActivity {
}
