// Stand-in for the Agora RTC SDK (a plain stand-in: no media is sent or received here): the video beauty pre-processor; it keeps its factors and on/off state.
package io.agora.videoprp;

import android.content.Context;

public class AgoraYuvEnhancer {
    private float lightening;
    private float smoothness;
    private boolean running;

    public AgoraYuvEnhancer(Context context) {
    }

    public void SetLighteningFactor(float factor) {
        lightening = factor;
    }

    public void SetSmoothnessFactor(float factor) {
        smoothness = factor;
    }

    public int StartPreProcess() {
        running = true;
        return 0;
    }

    public int StopPreProcess() {
        running = false;
        return 0;
    }
}
