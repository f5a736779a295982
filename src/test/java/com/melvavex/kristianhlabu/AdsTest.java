/*
 * Robolectric tests of ad placement: banner networks taking turns between screens, native ads on
 * set rows of the all-hymns list, and how often interstitials appear. Each test starts from a
 * fresh activity through Screens.start and moves between screens by clicking drawer items.
 */
package com.melvavex.kristianhlabu;

import static com.melvavex.kristianhlabu.Screens.idle;
import static com.melvavex.kristianhlabu.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.drakeet.multitype.MultiTypeAdapter;
import com.melvavex.kristianhlabu.models.HlaThupui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Screens.start();
    }

    /**
     * Clicks a drawer entry, lets queued work run, and returns the view of whichever fragment is
     * then on top.
     */
    private View open(int drawerItem) {
        activity.findViewById(drawerItem).performClick();
        idle();
        return top(activity).getView();
    }

    private Class<?> banner(View screen) {
        // the screen's own container, under the list; rows have one of the same id for their ads
        ViewGroup root = (ViewGroup) screen;
        LinearLayout container = (LinearLayout) root.getChildAt(root.getChildCount() - 1);
        // Exactly one banner is expected in the container, so a screen that added two would fail
        // here.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0).getClass();
    }

    @Test
    public void bannersTakeTurnsBetweenTheNetworks() {
        Class<?> first = banner(open(R.id.nav_topics));
        Class<?> second = banner(open(R.id.nav_prayers));
        Class<?> third = banner(open(R.id.nav_bookmarks));
        // Three screens in a row should give networks A, B, A, whichever network comes first.
        assertNotEquals(first, second);
        assertEquals(first, third);
        assertTrue(List.of(com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class).contains(first));
        assertTrue(List.of(com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class).contains(second));
    }

    @Test
    public void hymnListGetsANativeAdOfEachKindAtItsIndex() {
        View screen = open(R.id.nav_all_hymns);
        List<?> items = ((MultiTypeAdapter) ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            HlaThupui hla = (HlaThupui) items.get(i);
            // Only rows 4, 6 and 8 carry ads, one kind each: a Facebook native banner, an AdMob
            // native ad and a Facebook native ad.
            assertEquals(i == 4, hla.nativeBannerAd != null);
            assertEquals(i == 6, hla.nativeAd != null);
            assertEquals(i == 8, hla.nativeAdFB != null);
        }
        // The placeholder texts show that each ad row was also bound and drawn.
        assertTrue(Screens.texts(screen).containsAll(List.of("Facebook native banner ad", "AdMob native ad", "Facebook native ad")));
    }

    @Test
    public void interstitialShowsEveryFifthCall() {
        View screen = open(R.id.nav_all_hymns);
        Screens.click(screen, "Aw Lalpa, i hming chu");
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        // Counted after the hymn opens, so only the ten night-mode toggles count. Two new dialogs
        // match one interstitial on every fifth toggle.
        int before = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 10; i++) Screens.menu(toolbar, R.id.action_day_night_mode);
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
    }
}
