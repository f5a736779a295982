/*
 * Drives the gospel songs screen against a local YouTube API server that is started once for the
 * class. setUp points the app at that server through the youtube.api.url system property and
 * starts MainActivity through Screens. Each test opens the screen from the drawer and waits for a
 * first page of 10 videos, then checks paging on scroll, native ad rows, refresh while a load is
 * still running, the no-connection toast, the player panel and back handling. The list is read
 * straight from its MultiTypeAdapter, and a Boolean as the last item is treated as a page that has
 * not arrived yet.
 */
package com.melvavex.kristianhlabu;

import static com.melvavex.kristianhlabu.Screens.idle;
import static com.melvavex.kristianhlabu.Screens.top;
import static com.melvavex.kristianhlabu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drakeet.multitype.MultiTypeAdapter;
import com.melvavex.kristianhlabu.api.youtube.RetrieveVideos;
import com.melvavex.kristianhlabu.api.youtube.ReturnItem;
import com.melvavex.kristianhlabu.api.youtube.Video;
import com.melvavex.kristianhlabu.fragments.GospelSongsFragment;
import com.melvavex.kristianhlabu.fragments.HomeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import youtube.YouTubeApiServer;

/** On a short screen, so that only scrolling reaches the end of a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp")
public class GospelSongsTest {

    /**
     * Static, so one server serves every test in the class and is stopped once after all of them.
     */
    private static YouTubeApiServer server;
    private MainActivity activity;
    private View screen;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        server = YouTubeApiServer.start(YouTubeApiServer.DATA, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Set before each start, so the unreachable address that failedRequestSaysNoConnection
        // sets does not carry over into later tests.
        System.setProperty("youtube.api.url", server.getBaseUrl());
        activity = Screens.start();
    }

    private List<?> items() {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private void open() throws Exception {
        activity.findViewById(R.id.nav_gospel_songs).performClick();
        idle();
        screen = top(activity).getView();
        list = screen.findViewById(R.id.mRecyclerView);
        // The first page holds 10 videos.
        waitFor(() -> items().size() == 10);
    }

    private void scrollToEnd(int expected) throws Exception {
        // Showing the last row makes the screen ask for the next page; the wait ends only once the
        // list reaches the expected size and its last item is a video rather than a Boolean.
        list.scrollToPosition(items().size() - 1);
        waitFor(() -> items().size() == expected && !(items().get(expected - 1) instanceof Boolean));
    }

    /** Runs the main looper's tasks one at a time until the condition holds, so what they posted last is still on its way. */
    private void stepUntil(BooleanSupplier condition) throws InterruptedException {
        // Unlike Screens.waitFor, which idles the whole looper, this stops right after the task
        // that made the condition true, so later tasks, such as a page's result, stay pending.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); looper.runOneTask()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // When nothing is queued it sleeps, so that background threads can post their results;
            // there is a 10 second limit in all.
            if (looper.isIdle()) Thread.sleep(10);
        }
    }

    private void refresh() throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) top(activity)).onRefresh();
        waitFor(() -> items().size() == 10 && !((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    /** The rows that carry a native ad, and whether each is Facebook's. */
    private List<Integer> adSlots(List<Boolean> facebook) {
        // Every item is cast to Video, so this may be called only when no Boolean is left in the
        // list.
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < items().size(); i++) {
            Video video = (Video) items().get(i);
            if (video.nativeAd != null || video.nativeAdFB != null) {
                slots.add(i);
                facebook.add(video.nativeAdFB != null);
            }
        }
        return slots;
    }

    private SlidingUpPanelLayout.PanelState panel() {
        return ((SlidingUpPanelLayout) screen.findViewById(R.id.slidingUpPanel)).getPanelState();
    }

    private int playPauseIcon() {
        // Tells which drawable resource the button currently shows, so the tests can compare it
        // with R.drawable ids.
        return shadowOf(((ImageButton) screen.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesLoadOnScrollWithNativeAdsEveryFewRows() throws Exception {
        open();
        assertEquals("Ka tan Isua a thi", ((Video) items().get(0)).getTitle());
        scrollToEnd(20);
        scrollToEnd(25);
        assertEquals("Amen hla", ((Video) items().get(24)).getTitle());

        // gospel_songs_ad_index 5: a slot every five rows, one row up where it would be the last
        List<Boolean> facebook = new ArrayList<>();
        assertEquals(List.of(4, 8, 14, 18, 23), adSlots(facebook));
        // The ad sources alternate, starting with Facebook.
        assertEquals(List.of(true, false, true, false, true), facebook);

        // the last page has no next one: the end of the list asks for nothing more
        list.scrollToPosition(24);
        // Frames let the scroll and any load it would trigger take place; the size stays 25
        // because the last page has no page token.
        Screens.frames(activity);
        assertEquals(25, items().size());
    }

    @Test
    public void refreshStartsOverFromTheFirstPageWhateverIsStillOnItsWay() throws Exception {
        open();
        // the next page is on its way: it is dropped, and paging goes on from the new first page
        list.scrollToPosition(9);
        // Stops as soon as the loading marker is appended, so the second page's request is still
        // running when refresh begins.
        stepUntil(() -> items().get(items().size() - 1) instanceof Boolean);
        refresh();
        assertEquals("Ka tan Isua a thi", ((Video) items().get(0)).getTitle());
        scrollToEnd(20);
        // Index 10 holds the second page's first video, so the old request's page was dropped and
        // not added a second time.
        assertEquals("Kalvari tlang", ((Video) items().get(10)).getTitle());

        // page three's list ad is on its way: the new list gets ads in its own slots
        list.scrollToPosition(19);
        // Page three's videos are in place but its ad is not, per the comment above; after the
        // refresh only the slots of the new 10-row list, 4 and 8, hold ads.
        stepUntil(() -> items().size() == 25 && !(items().get(24) instanceof Boolean));
        refresh();
        assertEquals(List.of(4, 8), adSlots(new ArrayList<>()));
    }

    @Test
    public void failedRequestSaysNoConnection() throws Exception {
        RetrieveVideos api = new RetrieveVideos(activity, "key");
        // Called directly, the "page20" token gives the last page, 5 videos with no next token,
        // and an unknown playlist gives a null list rather than an empty one.
        ReturnItem last = api.getPlaylistVideos("PLkhbGospelSongs", "page20");
        assertEquals(5, last.getList().size());
        assertNull(last.getPageToken());
        assertNull(api.getPlaylistVideos("PLunknown", null).getList());

        // An address the test expects every request to fail on, which the screen reports with the
        // toast.
        System.setProperty("youtube.api.url", "http://127.0.0.1:9");
        activity.findViewById(R.id.nav_gospel_songs).performClick();
        waitFor(() -> "No connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clickPlaysInTheExpandedPanelAndPlayPauseFollowThePlayer() throws Exception {
        open();
        Screens.click(list, "Lalpa ka fak ang");
        // Frames let the panel animate open before its state is read.
        Screens.frames(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel());
        assertEquals("Lalpa ka fak ang", ((TextView) screen.findViewById(R.id.tvTitle2)).getText().toString());
        assertEquals(R.drawable.ic_pause, playPauseIcon());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        screen.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertEquals(R.drawable.ic_play, playPauseIcon());
        screen.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertEquals(R.drawable.ic_pause, playPauseIcon());
        // Six seconds of looper time later the icon turns back to play without a click, so the
        // icon follows the player rather than just the button's own clicks.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_play, playPauseIcon());

        // the next video's player takes the place of the last one
        Screens.click(list, "Kan Chhandamtu");
        Screens.frames(activity);
        assertEquals("Kan Chhandamtu", ((TextView) screen.findViewById(R.id.tvTitle2)).getText().toString());
        // A single child means the previous player was removed from the layout.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.videoLayout)).getChildCount());
    }

    @Test
    public void backFoldsThePanelBeforeLeaving() throws Exception {
        open();
        Screens.click(list, "Kan Chhandamtu");
        Screens.frames(activity);
        // The first back only collapses the panel and stays on the screen; the second leaves it
        // for HomeFragment.
        activity.onBackPressed();
        Screens.frames(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel());
        assertTrue(top(activity) instanceof GospelSongsFragment);
        activity.onBackPressed();
        idle();
        assertTrue(top(activity) instanceof HomeFragment);
    }
}
