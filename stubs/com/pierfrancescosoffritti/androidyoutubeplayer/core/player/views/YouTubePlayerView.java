/*
 * Stand-in for android-youtube-player's YouTubePlayerView, a video player that can't run here.
 * It plays nothing: it reports ready, then PLAYING for a loaded video, PAUSED on pause, PLAYING
 * on play, and ENDED once the video's short length has passed on the main looper's clock.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver, YouTubePlayer, PlayerUiController {

    /** How long every video lasts here. */
    public static final long VIDEO_LENGTH_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final Runnable end = () -> changeState(PlayerState.ENDED);
    private PlayerState state = PlayerState.UNSTARTED;
    private long positionMillis;
    private long playingSince;
    private boolean released;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public PlayerUiController getPlayerUiController() {
        return this;
    }

    public void addYouTubePlayerListener(YouTubePlayerListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (!released) listener.onReady(this);
        });
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        seekTo(startSeconds);
        play();
    }

    @Override
    public void play() {
        handler.removeCallbacks(end);
        if (positionMillis >= VIDEO_LENGTH_MILLIS) positionMillis = 0;
        playingSince = SystemClock.uptimeMillis();
        changeState(PlayerState.PLAYING);
        handler.postDelayed(end, VIDEO_LENGTH_MILLIS - positionMillis);
    }

    @Override
    public void pause() {
        if (state != PlayerState.PLAYING) return;
        handler.removeCallbacks(end);
        positionMillis += SystemClock.uptimeMillis() - playingSince;
        changeState(PlayerState.PAUSED);
    }

    @Override
    public void seekTo(float seconds) {
        // A pending end is left in place, so a seek while playing still ends the video at the old
        // time; the real player plays on from the new point.
        positionMillis = Math.min(VIDEO_LENGTH_MILLIS, (long) (seconds * 1000));
        playingSince = SystemClock.uptimeMillis();
    }

    /**
     * Listeners only ever hear onReady and these state changes; the real player also reports the
     * current second, duration, video id and loaded fraction.
     */
    private void changeState(PlayerState newState) {
        state = newState;
        if (newState == PlayerState.ENDED) positionMillis = VIDEO_LENGTH_MILLIS;
        handler.post(() -> {
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onStateChange(this, newState);
        });
    }

    @Override
    public PlayerUiController showFullscreenButton(boolean show) {
        return this;
    }

    @Override
    public PlayerUiController showVideoTitle(boolean show) {
        return this;
    }

    @Override
    public PlayerUiController showYouTubeButton(boolean show) {
        return this;
    }

    @Override
    public PlayerUiController showMenuButton(boolean show) {
        return this;
    }
}
