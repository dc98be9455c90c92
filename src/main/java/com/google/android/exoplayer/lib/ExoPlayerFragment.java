/*
 * Plays one media Uri with ExoPlayer in a fragment that also shows a toolbar, controls overlay,
 * buffering text and retry layout. newInstance packs the settings into arguments, and onCreate
 * unpacks them along with any saved position. The player is built in initializePlayer and released
 * in releasePlayer at lifecycle points chosen by API level; releasePlayer records window, position
 * and play-when-ready so the next initializePlayer resumes there. Player events drive the
 * buffering text, retry layout and host Callback, and an error sets retryVisible so the retry
 * button rebuilds and re-prepares the media source on the existing player.
 */
package com.google.android.exoplayer.lib;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.velvalix.booksdk.R;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

import java.io.File;

public class ExoPlayerFragment extends AbsPlayerFragment implements ExoPlayer.EventListener {

    /**
     * Static, so every instance shares one meter, fed both to the data sources and to adaptive
     * track selection.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private Timeline.Window window;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private PlayerView playerView;
    private com.google.android.exoplayer.lib.EventLogger eventLogger;
    private boolean isHls;

    private Handler handler;

    /**
     * Position in milliseconds to resume at; releasePlayer stores -9223372036854775807L when the
     * window was not seekable, and initializePlayer then seeks to the window's default position.
     */
    private long resumePosition;

    private String userAgent;
    private View controlsRoot;
    private Toolbar toolbar;
    private View retryLayout;
    /**
     * Also acts as the "media source must be prepared" flag: initializePlayer prepares only while
     * it is true.
     */
    private boolean retryVisible;
    private int resumeWindow;
    /**
     * Decides whether initializePlayer seeks to the saved position and whether prepare keeps or
     * resets position and state.
     */
    private boolean seekable;

    private TextView bufferText;
    private boolean buffering;

    public static ExoPlayerFragment newInstance(
            OkHttpClient source,
            boolean autoPlay,
            boolean isHls,
            int seekTime,
            String title,
            String userAgent,
            Uri uri,
            String thumbnail) {
        final ExoPlayerFragment fragment = new ExoPlayerFragment();
        final Bundle args = new Bundle();
        args.putBoolean("isHls", isHls);
        args.putBoolean("autoPlay", autoPlay);
        args.putInt("seekTime", seekTime);
        args.putString("title", title);
        args.putString("ua", userAgent);
        args.putString("uri", uri.toString());

        // Left out when empty, so onCreate reads null and no thumbnail is loaded.
        if (!TextUtils.isEmpty(thumbnail))
            args.putString("thumbnail", thumbnail);

        fragment.setArguments(args);
        fragment.setSource(source);
        return fragment;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null)
            player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public int getPlaybackState() {
        return player == null ? -1 : player.getPlaybackState();
    }

    @Override
    public boolean isControlsVisible() {
        return playerView != null && playerView.isControllerVisible();
    }

    @Override
    public void setControlsVisible(boolean visible) {
        if (playerView != null)
            playerView.setControllerVisible(visible);
        if (toolbar != null)
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void seekTo(int time) {
        if (playerView != null) {
            playerView.getController().seekTo(time);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        isHls = args.getBoolean("isHls");
        autoPlay = args.getBoolean("autoPlay");
        title = args.getString("title");
        userAgent = args.getString("ua");
        uri = Uri.parse(args.getString("uri"));
        thumbnail = args.getString("thumbnail");
        // A position saved in the instance state overrides the seekTime argument.
        resumePosition = args.getInt("seekTime", 0);

        if (savedInstanceState != null) {
            resumePosition = savedInstanceState.getLong("playerPosition");
        }
        // Only a positive position counts, e.g. seekTime 0 gives no seek and a prepare that resets
        // position.
        seekable = resumePosition > 0;

        handler = new Handler();
        window = new Timeline.Window();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exoplayer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        controlsRoot = view.findViewById(R.id.controls_root);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        retryLayout = view.findViewById(R.id.retry_layout);
        bufferText = (TextView) view.findViewById(R.id.buffer_text);
        // Re-prepares the existing player, since an error has set retryVisible; it also creates
        // the player if none exists.
        view.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializePlayer();
            }
        });

        playerView = (PlayerView) view.findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(new PlayerView.ControllerVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                controlsRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        // The listener is read only here, so setRetryListener must be called before the view is
        // created for the controller to get it; the same holds for backListener below.
        playerView.getController().setRetryListener(retryListener);
        playerView.getController().setVisibilityListener(new PlayControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(boolean visible) {
                if (callback != null)
                    callback.onControlsVisibilityChanged(visible);
            }
        });
        playerView.requestFocus();
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(backListener);
        // Hidden until setControlsVisible(true) shows it.
        toolbar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(thumbnail)) {
            playerView.getThumbnailView().setVisibility(View.VISIBLE);
            Glide.with(getActivity().getApplicationContext())
                    .load(thumbnail)
                    .placeholder(R.drawable.default_video_thumbnail)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(playerView.getThumbnailView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API above 23 the player lives from onStart to onStop, otherwise from onResume to
        // onPause; each create is paired with the release in the matching lifecycle callback.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers API above 23 when no player exists yet at resume.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With no player, the position saved by releasePlayer is kept, possibly the not-seekable
        // value, which onCreate then treats as no seek.
        if (player != null)
            resumePosition = player.getCurrentPosition();
        outState.putLong("playerPosition", resumePosition);
        super.onSaveInstanceState(outState);
    }

    // Internal methods

    private MediaSource buildMediaSource() {
        // FORCE_NETWORK makes OkHttp skip its own HTTP cache for media requests.
        final OkHttpDataSourceFactory upstreamFactory = new OkHttpDataSourceFactory(source, userAgent, bandwidthMeter, CacheControl.FORCE_NETWORK);
        final DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), bandwidthMeter, upstreamFactory);
        MediaSource mediaSource;
        if (isHls) {
            mediaSource = new HlsMediaSource(uri, dataSourceFactory, handler, eventLogger);
        } else {
            // A "cache=true" query parameter turns on a disk cache in "media_cache" under the
            // external cache dir, evicting least recently used data beyond 209715200 bytes (200
            // MiB), with cache files up to 536870912 bytes (512 MiB).
            String type = uri.getQueryParameter("cache");
            if (type != null && type.equals("true")) {
                LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(209715200L);
                SimpleCache cache = new SimpleCache(
                        new File(getActivity().getExternalCacheDir(), "media_cache"), cacheEvictor);
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(
                        cache, dataSourceFactory, 1, 536870912L);
                mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory,
                        new DefaultExtractorsFactory(), handler, eventLogger);
            } else {
                mediaSource = new ExtractorMediaSource(uri, dataSourceFactory,
                        new DefaultExtractorsFactory(), handler, eventLogger);
            }
        }
        return mediaSource;
    }

    private void initializePlayer() {
        // The player is built once and reused; later calls only re-prepare it.
        if (player == null) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory;
            videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            eventLogger = new com.google.android.exoplayer.lib.EventLogger(trackSelector);

            player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, new DefaultLoadControl());
            player.addListener(this);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setMetadataOutput(eventLogger);
            playerView.setPlayer(player);

            if (seekable) {
                // The not-seekable value from releasePlayer means start the saved window at its
                // default position.
                if (resumePosition == -9223372036854775807L) {
                    player.seekToDefaultPosition(resumeWindow);
                } else {
                    player.seekTo(resumeWindow, resumePosition);
                }
            }
            player.setPlayWhenReady(autoPlay);
            // Ensures the block below prepares the new player.
            retryVisible = true;
        }

        if (retryVisible) {
            MediaSource mediaSource = buildMediaSource();

            // When seekable, false flags keep the seek just done; otherwise position and state are
            // reset.
            player.prepare(mediaSource, !seekable, !seekable);
            retryVisible = false;
            updateRetryVisibility();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Saved so the next initializePlayer restores play state and window.
            autoPlay = player.getPlayWhenReady();
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = -9223372036854775807L;
            Timeline timeline = player.getCurrentTimeline();
            // The position is kept only when the timeline has the current window and that window
            // is seekable.
            if (!timeline.isEmpty() && timeline.getWindow(resumeWindow, window).isSeekable) {
                resumePosition = player.getCurrentPosition();
            }
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // At the end, controls are shown and the player is stopped and paused, so it does not
        // restart by itself.
        if (state == ExoPlayer.STATE_ENDED) {
            showControlsRoot();
            player.stop();
            player.setPlayWhenReady(false);
            if (callback != null)
                callback.onEnded();
        } else if (state == ExoPlayer.STATE_BUFFERING) {
            buffering = true;
            if (callback != null)
                callback.onBuffering(true);
            bufferText.setVisibility(View.VISIBLE);
        } else if (state == ExoPlayer.STATE_READY) {
            // onBuffering(false) is reported only when leaving a buffering state, not on every
            // READY.
            if (buffering) {
                if (callback != null)
                    callback.onBuffering(false);
                bufferText.setVisibility(View.GONE);
            }
            buffering = false;
        }
        updateRetryVisibility();
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Overrides the value set in onCreate: media is seekable when the timeline is non-empty
        // and its last window is not dynamic, so later prepares keep position for non-dynamic
        // media.
        seekable = !timeline.isEmpty() && !timeline.getWindow(timeline.getWindowCount() - 1, window).isDynamic;
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Stays false after a retry; nothing here sets it back to true.
        playable = false;
        // Tells the next initializePlayer, e.g. from the retry button, to re-prepare the existing
        // player.
        retryVisible = true;
        updateRetryVisibility();
        showControlsRoot();
        if (callback != null)
            callback.onError();
        bufferText.setVisibility(View.GONE);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateRetryVisibility();
    }

    // Private methods

    private void updateRetryVisibility() {
        retryLayout.setVisibility(retryVisible ? View.VISIBLE : View.GONE);
    }

    private void showControlsRoot() {
        controlsRoot.setVisibility(View.VISIBLE);
    }
}
