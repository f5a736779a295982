/*
 * Stand-in for android-youtube-player's PlayerUiController.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

public interface PlayerUiController {
    PlayerUiController showFullscreenButton(boolean show);

    PlayerUiController showVideoTitle(boolean show);

    PlayerUiController showYouTubeButton(boolean show);

    PlayerUiController showMenuButton(boolean show);
}
