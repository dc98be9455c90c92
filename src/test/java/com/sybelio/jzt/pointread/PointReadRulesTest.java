package com.sybelio.jzt.pointread;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.sybelio.jzt.PointReadAudioPlayService2;
import com.sybelio.jzt.audio.AudioSessionState;
import com.sybelio.jzt.audio.PointReadAudioPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The point-read player service moves between units for the screen; a unit that is not paid for
 * is refused (the screen is told to show the buy dialog) and the player stays where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PointReadRulesTest {

    @Test
    public void unpaidUnitIsRefusedAndPaidUnitIsEntered() throws Exception {
        PointReadAudioPlayService service = Robolectric.buildService(PointReadAudioPlayService.class).create().get();
        PointReadAudioPlayService2 player = PointReadAudioPlayService2.Stub.asInterface(service.onBind(new Intent()));

        final List<Object> states = new ArrayList<Object>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra(PointReadAudioPlayService.EXTRA_PLAY_STATE)) {
                    states.add(intent.getSerializableExtra(PointReadAudioPlayService.EXTRA_PLAY_STATE));
                }
            }
        }, new IntentFilter(PointReadAudioPlayService.BROADCAST_ACTION));

        // Units u1 (free), u2 (not paid), u3 (free), in the order the book lists them.
        AudioSessionState.pathList = new ArrayList<String>(Arrays.asList("u1", "u2", "u3"));
        AudioSessionState.sentencePaths = new ArrayList<String>(Arrays.asList("free", "pay", "free"));
        AudioSessionState.currentIndex = 0;
        AudioSessionState.currentUnitId = "u1";

        player.playSegment(1, 0, 0, 1);
        assertEquals(Arrays.<Object>asList(AudioSessionState.PointReadPlayState.NeedPay), states);
        assertEquals(0, AudioSessionState.currentIndex);
        assertEquals("u1", AudioSessionState.currentUnitId);

        player.playSegment(2, 0, 0, 1);
        assertEquals(2, AudioSessionState.currentIndex);
        assertEquals("u3", AudioSessionState.currentUnitId);
        assertEquals(1, states.size());
    }
}
