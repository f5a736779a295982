/*
 * Stand-in for android-youtube-player's YouTubePlayer.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void seekTo(float seconds);
}
