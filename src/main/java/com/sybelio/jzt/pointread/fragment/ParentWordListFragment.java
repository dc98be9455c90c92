/*
 * Plays the audio of a word list shown in a ListView, either one tapped item at a time or
 * continuously down the list, repeating each item readNum times with readInterval seconds between
 * plays. EventCenter events set continuous play on or off (1030), toggle playback (1032), reload
 * the repeat settings (1033) and show or hide a download error (1035, 1034). The fragment itself
 * posts 1031 when playback stops, 1036 when the error view is tapped and 1038 with the play state
 * after a tap. AudioPlayManager reports completions through onStatusChanged2, which advances
 * currentIndex and schedules the next play on a Timer. Timer threads reach the views only by
 * sending messages to handler, and the fields currentIndex, currentPlayUrl, isPlaying and
 * playedCount are shared by all of these paths.
 */
package com.sybelio.jzt.pointread.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.audio.AudioPlayManager;
import com.sybelio.jzt.audio.AudioPlaybackCallback;
import com.sybelio.jzt.audio.PlayStatus;
import com.sybelio.jzt.pointread.adapter.ParentWordListPlayAdapter;
import com.sybelio.jzt.pointread.bean.ParentWordListPlayData;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 字词列表
 *
 */
public class ParentWordListFragment extends Fragment implements EventListener, AudioPlaybackCallback {

    /**
     * Message codes sent from timer threads to handler so the resulting work runs on the UI
     * thread.
     */
    private static final int MSG_RESUME_SCROLL = 2;
    private static final int MSG_PLAY_NEXT = 3;
    private static final int SCROLL_DELAY_MS = 1000;
    /**
     * Multiplied by readInterval, so readInterval counts seconds between plays.
     */
    private static final int PLAY_DELAY_MS = 1000;

    private ListView listView;
    private CustomErrorInfoView errorView;
    private LinearLayout emptyView;
    private ParentWordListPlayAdapter adapter;
    private ArrayList<ParentWordListPlayData> playDataList;

    /**
     * Set by onPause; while true, events 1030 and 1032 are ignored.
     */
    private boolean paused = false;
    private boolean continuousPlay = false;
    /**
     * Plays of the current item finished so far, compared against readNum to decide between a
     * repeat and moving on.
     */
    private int playedCount = 0;
    private int currentIndex = 0;
    private String currentPlayUrl = "";
    private boolean isPlaying = false;
    /**
     * Tracks whether the finger has lifted, so the scroll listener can tell a settle after release
     * from other idle states.
     */
    private boolean touchReleased = false;
    /**
     * Index of the item last started; tapping that same row toggles playback instead of restarting
     * it.
     */
    private int lastPlayedIndex = 0;
    private boolean volumeTipShown = false;
    /**
     * When false, scrollToCurrent does nothing; a touch scroll clears it and the delayed resume or
     * a toggle sets it again.
     */
    private boolean autoScroll = true;
    /**
     * The cancel helpers null these out, and a cancelled java.util.Timer cannot take new tasks, so
     * the schedule helpers create a fresh one when needed.
     */
    private Timer scrollTimer = new Timer();
    private Timer playTimer = new Timer();
    private int readNum = 1;
    private int readInterval = 1;
    private String bookId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These registrations last until onDestroy, not until the view is destroyed.
        EventCenter.register(1030, this);
        EventCenter.register(1033, this);
        EventCenter.register(1032, this);
        EventCenter.register(1035, this);
        EventCenter.register(1034, this);
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Stays null when no arguments are given, which leaves the empty view shown and
            // playback disabled.
            playDataList = (ArrayList<ParentWordListPlayData>) args.getSerializable("key_play_data_list");
            bookId = args.getString("key_book_id", "");
        }
        // Both settings are loaded here; event 1033 reloads them when they change.
        readNum = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_num", 1);
        readInterval = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_interval", 1);
        // Added here and removed in onDestroy, so completions are received for the whole fragment
        // lifetime.
        AudioPlayManager.getInstance().addListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed reruns onResume to clear paused; becoming hidden runs
        // onPause, which stops the audio and resets playback.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden keeps paused set, so play events stay ignored until the fragment
        // is visible.
        if (getUserVisibleHint()) {
            paused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // stopPlayback also returns to item 0, clears continuous mode and posts 1031.
        AudioPlayManager.getInstance().stop(currentPlayUrl);
        stopPlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_word_list_play, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(1030, this);
        EventCenter.unregister(1033, this);
        EventCenter.unregister(1032, this);
        EventCenter.unregister(1035, this);
        EventCenter.unregister(1034, this);
        AudioPlayManager.getInstance().removeListener(this);
    }

    private void initViews(View root) {
        listView = (ListView) root.findViewById(R.id.parent_play_listview);
        errorView = (CustomErrorInfoView) root.findViewById(R.id.parent_word_list_error_view);
        emptyView = (LinearLayout) root.findViewById(R.id.parent_no_word_list);

        // With no data the adapter is never created; togglePlayback then ignores play events.
        if (playDataList == null || playDataList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new ParentWordListPlayAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setItems(playDataList);
            adapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Auto-scroll resumes one second after the list settles following a finger lift;
                // a touch scroll turns it off and cancels a pending resume.
                boolean fingerUp = touchReleased;
                if (scrollState == SCROLL_STATE_IDLE && fingerUp) {
                    scheduleScrollResume();
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    autoScroll = false;
                    cancelScrollResume();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchReleased = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchReleased = true;
                        break;
                }
                return false;
            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                EventCenter.post(new Event(1036));
            }
        });
    }

    private void scheduleScrollResume() {
        if (scrollTimer == null) {
            scrollTimer = new Timer();
        }
        // Each call adds another task without cancelling earlier ones, so two idle settles in a
        // row queue two resume messages.
        scrollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_RESUME_SCROLL);
            }
        }, SCROLL_DELAY_MS);
    }

    private void cancelScrollResume() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    private void schedulePlayNext() {
        if (playTimer == null) {
            playTimer = new Timer();
        }
        playTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_PLAY_NEXT);
            }
        }, readInterval * PLAY_DELAY_MS);
    }

    private void cancelPlayNext() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    @Override
    public void onEvent(Event event) {
        if (event == null) {
            return;
        }
        if (event.id == 1030) {
            if (!paused) {
                // event.data must be a Boolean; true restarts continuous play from the first
                // playable item, false only stops and resets.
                continuousPlay = (Boolean) event.data;
                if (isPlaying) {
                    AudioPlayManager.getInstance().stop(currentPlayUrl);
                    isPlaying = false;
                }
                resetState();
                if (continuousPlay) {
                    togglePlayback();
                }
            }
        } else if (event.id == 1032) {
            if (!paused) {
                togglePlayback();
            }
        } else if (event.id == 1033) {
            readNum = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_num", 1);
            readInterval = PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_word_list_read_interval", 1);
        } else if (event.id == 1035) {
            // The error view stays visible until event 1034 or a tap on it hides it.
            errorView.setVisibility(View.VISIBLE);
            errorView.showStateWithInfo(CustomErrorInfoView.ViewState.ERROR, getString(R.string.lesson_download_failed));
        } else if (event.id == 1034) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusChanged2(String url, PlayStatus status) {
        switch (status) {
            case Complete:
                // Completions are ignored while no url has been chosen; the url argument is not
                // compared, so any completion delivered to this listener counts.
                if (!StringUtils.isEmpty(currentPlayUrl)) {
                    playedCount++;
                    // Example with readNum 2: the first completion of item 4 gives playedCount 1,
                    // so item 4 is replayed after the interval; the second gives 2, so the count
                    // resets and the next playable item after 4 is scheduled.
                    if (continuousPlay && playedCount < readNum) {
                        currentPlayUrl = playDataList.get(currentIndex).getPlayUrl();
                        schedulePlayNext();
                    } else if (continuousPlay) {
                        playedCount = 0;
                        currentIndex++;
                        if (currentIndex < playDataList.size()) {
                            // findNextPlayable returns the list size when nothing playable
                            // remains, which ends continuous play.
                            currentIndex = findNextPlayable(currentIndex);
                            if (currentIndex < playDataList.size()) {
                                currentPlayUrl = playDataList.get(currentIndex).getPlayUrl();
                                schedulePlayNext();
                            } else {
                                stopPlayback();
                            }
                        } else {
                            stopPlayback();
                        }
                    } else {
                        // Single-item mode: after one play the highlight and play icon are cleared
                        // and nothing further is scheduled.
                        isPlaying = false;
                        adapter.setHighlightPosition(-1);
                        adapter.setShowIcon(false);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case PlayError:
            case PlayErrorNoFile:
                ToastUtil.makeText(getString(R.string.play_failed_tips)).show();
                break;
        }
    }

    @Override
    public void onProgress3(String url, int percent, int totalDuration) {
    }

    @Override
    public void onBufferProgress2(String url, int percent) {
    }

    private void checkVolume() {
        // The zero-volume tip appears at most once per fragment instance, and only when playing
        // with the music stream at zero.
        if (!volumeTipShown) {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (isPlaying && volume == 0) {
                ToastUtil.makeToast(getString(R.string.voice_tips), Toast.LENGTH_SHORT, true).show();
                volumeTipShown = true;
            }
        }
    }

    private void togglePlayback() {
        // A null adapter means initViews found no data, so there is nothing to play.
        if (adapter == null) {
            return;
        }
        cancelScrollResume();
        // Dropping pending timers keeps a queued replay or scroll resume from firing after this
        // pause or restart.
        cancelPlayNext();
        autoScroll = true;
        if (isPlaying) {
            // The pause branch keeps currentIndex, so the next toggle plays the same item again
            // from the else branch.
            AudioPlayManager.getInstance().pause(currentPlayUrl);
            isPlaying = false;
            adapter.setShowIcon(false);
            adapter.notifyDataSetChanged();
        } else {
            // Searching starts at currentIndex, so a fresh start after resetState begins at the
            // first playable item.
            currentIndex = findNextPlayable(currentIndex);
            if (currentIndex < playDataList.size()) {
                currentPlayUrl = playDataList.get(currentIndex).getPlayUrl();
                AudioPlayManager.getInstance().play(currentPlayUrl);
                adapter.setShowIcon(true);
                adapter.setHighlightPosition(currentIndex);
                scrollToCurrent();
                isPlaying = true;
                lastPlayedIndex = currentIndex;
                checkVolume();
            } else {
                stopPlayback();
            }
        }
    }

    private void scrollToCurrent() {
        if (!autoScroll) {
            return;
        }
        // Example: visible rows 10–16 give visibleHalf 3; current 12 is on screen, so
        // setSelection(9) puts it mid-screen; current 4 scrolls up to 1, current 20 scrolls down
        // to 23.
        int visibleHalf = (listView.getLastVisiblePosition() - listView.getFirstVisiblePosition()) / 2;
        if (listView.getLastVisiblePosition() >= currentIndex && listView.getFirstVisiblePosition() <= currentIndex) {
            listView.setSelection(currentIndex - visibleHalf);
        } else if (listView.getFirstVisiblePosition() >= currentIndex) {
            listView.smoothScrollToPosition(currentIndex - visibleHalf);
        } else {
            listView.smoothScrollToPosition(currentIndex + visibleHalf);
        }
    }

    private void stopPlayback() {
        resetState();
        continuousPlay = false;
        // Listeners learn from 1031 that playback has ended.
        EventCenter.post(new Event(1031));
    }

    private void resetState() {
        currentIndex = 0;
        playedCount = 0;
        lastPlayedIndex = currentIndex;
        if (adapter != null) {
            adapter.setHighlightPosition(-1);
            // isPlaying is cleared only when an adapter exists, the only case in which playback
            // can have started.
            isPlaying = false;
            listView.smoothScrollToPosition(currentIndex);
            adapter.setShowIcon(false);
            adapter.notifyDataSetChanged();
        }
    }

    // Skips items of type 2, then items without a play url.
    private int findNextPlayable(int index) {
        // Returns the list size when no playable item is found, which is why callers compare the
        // result with size. Example: types 2, 2, 1 with the last url set, starting at 0, gives 2.
        if (playDataList != null) {
            int size = playDataList.size();
            while (index < size && playDataList.get(index).getmType() == 2) {
                index++;
            }
            while (index < size && StringUtils.isEmpty(playDataList.get(index).getPlayUrl())) {
                index++;
            }
        }
        return index;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows of type 1 react; other rows ignore taps.
            if (playDataList.get(position).getmType() == 1) {
                StatsTracker.logEventSlots("m_kwFidGWy", "o_cQcXwIbF", new String[]{bookId});
                if (position != lastPlayedIndex) {
                    currentIndex = position;
                    if (currentIndex < playDataList.size()) {
                        // A row without a url keeps the previous index and returns before 1038 is
                        // posted.
                        if (StringUtils.isEmpty(playDataList.get(currentIndex).getPlayUrl())) {
                            currentIndex = lastPlayedIndex;
                            return;
                        }
                        playedCount = 0;
                        // Starting a new row restarts its repeat count and drops any timed play
                        // meant for the previous row.
                        cancelPlayNext();
                        adapter.setHighlightPosition(currentIndex);
                        scrollToCurrent();
                        currentPlayUrl = playDataList.get(currentIndex).getPlayUrl();
                        AudioPlayManager.getInstance().play(currentPlayUrl);
                        lastPlayedIndex = position;
                        adapter.setShowIcon(true);
                        isPlaying = true;
                        checkVolume();
                    }
                } else {
                    togglePlayback();
                }
                // Reports whether audio is playing after the tap, for both the new-row and the
                // toggle path.
                EventCenter.post(new Event(1038, isPlaying));
            }
        }
    };

    /**
     * Created without a Looper, so it handles messages on the thread that built the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESUME_SCROLL:
                    autoScroll = true;
                    if (isPlaying) {
                        scrollToCurrent();
                    }
                    break;
                case MSG_PLAY_NEXT:
                    // The isPlaying check drops a timed play that arrives after a pause or stop;
                    // isAdded keeps audio from starting once the fragment is detached, though the
                    // index still advances.
                    if (isPlaying) {
                        adapter.setHighlightPosition(currentIndex);
                        scrollToCurrent();
                        if (isAdded()) {
                            AudioPlayManager.getInstance().play(currentPlayUrl);
                        }
                        lastPlayedIndex = currentIndex;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
