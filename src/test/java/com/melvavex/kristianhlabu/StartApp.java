package com.melvavex.kristianhlabu;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeApiServer;

/**
 * Starts the app in its host, Robolectric, and prints what the home screen shows; then starts the
 * YouTube Data API stand-in and prints the gospel songs' first page, opened from the drawer.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Home screen: " + toolbar.getTitle());
        // Only the view pager's first child is printed.
        System.out.println("Tabs: " + Screens.texts(((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0)));
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        // Only rows laid out on screen are children, so this prints the visible rows, not the
        // whole list.
        for (int i = 0; i < rows.getChildCount(); i++)
            System.out.println("  " + String.join(" | ", Screens.texts(rows.getChildAt(i))));

        // The server starts only now because the home screen makes no API request.
        YouTubeApiServer server = YouTubeApiServer.start(YouTubeApiServer.DATA, 0);
        System.setProperty("youtube.api.url", server.getBaseUrl());
        activity.findViewById(R.id.nav_gospel_songs).performClick();
        Screens.idle();
        RecyclerView songs = activity.getTopFragment().getView().findViewById(R.id.mRecyclerView);
        // The page arrives from a background request, so this waits for the first row to appear.
        Screens.waitFor(() -> songs.getChildCount() > 0);
        System.out.println("Gospel songs, from " + server.getBaseUrl() + ":");
        for (int i = 0; i < songs.getChildCount(); i++)
            System.out.println("  " + String.join(" | ", Screens.texts(songs.getChildAt(i))));
        server.stop();
    }
}
