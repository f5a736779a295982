/*
 * Robolectric end-to-end tests that start MainActivity through Screens.start and drive it with
 * drawer clicks, taps on visible text and toolbar menu items. Each test then checks the top
 * fragment, the toolbar title, the shown PDF page text, and the stored bookmarks, recent hymns and
 * searches. The private helpers below all read from whatever fragment is on top when they are
 * called, so each must be called after the navigation it depends on has been idled.
 */
package com.melvavex.kristianhlabu;

import static com.melvavex.kristianhlabu.Screens.click;
import static com.melvavex.kristianhlabu.Screens.idle;
import static com.melvavex.kristianhlabu.Screens.menu;
import static com.melvavex.kristianhlabu.Screens.texts;
import static com.melvavex.kristianhlabu.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.melvavex.kristianhlabu.fragments.BookmarkFragment;
import com.melvavex.kristianhlabu.fragments.HlaFragment;
import com.melvavex.kristianhlabu.fragments.HomeFragment;
import com.melvavex.kristianhlabu.fragments.RecentFragment;
import com.melvavex.kristianhlabu.fragments.SearchDialogFragment;
import com.melvavex.kristianhlabu.fragments.ThuChhiarInChhawnListFragment;
import com.melvavex.kristianhlabu.fragments.ThupuiThenListFragment;
import com.melvavex.kristianhlabu.helpers.DataHelper;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.models.HlaThupui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Screens.start();
    }

    /**
     * Read afresh on each call, because the top fragment changes as a test moves between screens.
     */
    private View screen() {
        return top(activity).getView();
    }

    /**
     * Idles after the click so the fragment transaction has run before the caller reads the
     * screen.
     */
    private void drawer(int itemId) {
        activity.findViewById(itemId).performClick();
        idle();
    }

    private Toolbar toolbar() {
        return screen().findViewById(R.id.toolbar);
    }

    /**
     * Tests compare this text with "khb page N" to tell which page is showing.
     */
    private String pdfPage() {
        return ((PDFView) screen().findViewById(R.id.mPDFView)).getText().toString();
    }

    /** Opens a hymn from the all-hymns list, scrolled to it past the ads. */
    private HlaFragment openHymn(String title) {
        drawer(R.id.nav_all_hymns);
        RecyclerView list = screen().findViewById(R.id.mRecyclerView);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // A row can be clicked by its text only once it has a view, so the matching row is
        // scrolled into place first; if several rows match, the last one wins.
        for (int i = 0; i < items.size(); i++)
            if (((HlaThupui) items.get(i)).getTitle().equals(title)) list.scrollToPosition(i);
        idle();
        click(screen(), title);
        // The cast fails the test if the tap opened anything other than a hymn page.
        return (HlaFragment) top(activity);
    }

    /**
     * ItemTouchHelper attaches itself as an item decoration, so it is found among the decorations
     * and its private mCallback is read by reflection. This lets tests call onMove and onSwiped
     * without simulating drags.
     */
    private static ItemTouchHelper.Callback touchCallback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no ItemTouchHelper");
    }

    @Test
    public void startCopiesTheDatabaseAndShowsHome() {
        assertTrue(top(activity) instanceof HomeFragment);
        assertEquals("Kristian Hla Bu", toolbar().getTitle());
        assertTrue(texts(screen()).containsAll(List.of("Hla zawng zawng", "Amen, Haleluia", "No.600")));
        // The copied database is expected to hold 600 hymns, matching the "No.600" shown on the
        // home screen.
        assertEquals(600, DatabaseHelper.getInstance(activity).getAllHlaASC().size());
    }

    @Test
    public void homeMenuOpensDrawerAndAPageStartsOnHomeStack() {
        Screens.clickNavigation(toolbar());
        // Runs pending frames so the drawer animation has finished before its state is checked.
        Screens.frames(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // Back first closes the open drawer rather than leaving the screen.
        activity.onBackPressed();
        Screens.frames(activity);
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // The first hymn opens on page 1, and back returns to the home fragment that launched it.
        click(screen(), "Aw Lalpa, i hming chu");
        assertTrue(top(activity) instanceof HlaFragment);
        assertEquals("khb page 1", pdfPage());
        activity.onBackPressed();
        idle();
        assertTrue(top(activity) instanceof HomeFragment);
    }

    @Test
    public void allHymnsAToZOpenAHymn() {
        drawer(R.id.nav_all_hymns);
        assertTrue(top(activity) instanceof ThupuiThenListFragment);
        assertEquals("Hla zawng zawng", toolbar().getTitle());
        click(screen(), "Ngaihdamna tuiputa");
        assertEquals("khb page 8", pdfPage());
        // The key shown belongs to the opened hymn, here E for the hymn on page 8.
        assertEquals("E", ((TextView) screen().findViewById(R.id.tvKey)).getText().toString());
    }

    @Test
    public void topicListsItsHymns() {
        drawer(R.id.nav_topics);
        // Topic rows are expected to show a hymn range such as "6 - 10".
        assertTrue(texts(screen()).contains("6 - 10"));
        click(screen(), "Isua Krista");
        assertEquals("Isua Krista", toolbar().getTitle());
        assertTrue(texts(screen()).containsAll(List.of("Isua chu ka Lal a ni", "Pathian hmangaihna")));
        // Hymns outside the topic must be absent; "Amen, Haleluia" is the last hymn, as the
        // next-button test shows.
        assertFalse(texts(screen()).contains("Amen, Haleluia"));
        click(screen(), "Pathian hmangaihna");
        assertEquals("khb page 10", pdfPage());
    }

    @Test
    public void recreatedHomeKeepsItsPagesWithoutToolbarsAndLetsTheClosedActivityGo() throws Exception {
        TestState.reset();
        // A separate controller is built so the test can recreate the activity and still hold the
        // old instance. The home pager is moved to its third page before the recreation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        // Held weakly so the end of the test can tell whether the destroyed activity was freed.
        WeakReference<MainActivity> closed = new WeakReference<>(controller.get());
        controller.recreate();
        idle();
        activity = controller.get();
        // Every restored page that has a view must keep its toolbar hidden, as it was before the
        // recreation.
        for (Fragment page : top(activity).getChildFragmentManager().getFragments())
            if (page.getView() != null) assertEquals(View.GONE, page.getView().findViewById(R.id.toolbar).getVisibility());
        // Taps a category on the restored page, which must still open the readings list.
        click(screen(), "Krismas");
        assertTrue(top(activity) instanceof ThuChhiarInChhawnListFragment);

        // Up to 20 collections 50 ms apart, about one second in all, stopping early once the old
        // activity is gone.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // If the old activity is still reachable, something kept a strong reference to it after it
        // closed.
        assertNull(closed.get());
    }

    @Test
    public void readingsListACategory() {
        drawer(R.id.nav_readings);
        click(screen(), "Krismas");
        assertTrue(top(activity) instanceof ThuChhiarInChhawnListFragment);
        assertTrue(texts(screen()).containsAll(List.of("Vawiin hian Chhandamtu a piang.", "Mipui")));
    }

    @Test
    public void prayersListATopic() {
        drawer(R.id.nav_prayers);
        click(screen(), "Zing tawngtaina");
        assertEquals("Zing tawngtaina", toolbar().getTitle());
        // Expects the prayer text and the number "2" on screen, while a prayer from another topic
        // must not appear.
        assertTrue(texts(screen()).containsAll(List.of("Vawiin ni hi nangmah ka hlan che.", "2")));
        assertFalse(texts(screen()).contains("Ka Pa, vawiin ni a ka sualte min ngaidam ang che."));
    }

    @Test
    public void hymnPageStepsWithTheHymnAndStopsAtTheEnds() {
        openHymn("Amen, Haleluia");
        // The last hymn has no next button. Each previous step moves back one page and puts the
        // new hymn at the head of the recent list.
        assertEquals(View.GONE, screen().findViewById(R.id.btnNext).getVisibility());
        screen().findViewById(R.id.btnPrevious).performClick();
        idle();
        assertEquals("khb page 599", pdfPage());
        assertEquals("A", ((TextView) screen().findViewById(R.id.tvKey)).getText().toString());
        assertEquals(599, DataHelper.getRecentHla().get(0).getPage());
        screen().findViewById(R.id.btnPrevious).performClick();
        idle();
        assertEquals("khb page 598", pdfPage());
        // The recent list stores the hymn that was stepped to, title included, not only the hymn
        // first opened.
        assertEquals("Hla 598", DataHelper.getRecentHla().get(0).getTitle());

        activity.onBackPressed();
        idle();
        click(screen(), "Aw Lalpa, i hming chu");
        // The mirror case: the first hymn hides previous, and the button reappears after one step
        // forward.
        assertEquals(View.GONE, screen().findViewById(R.id.btnPrevious).getVisibility());
        screen().findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals("khb page 2", pdfPage());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.btnPrevious).getVisibility());
    }

    @Test
    public void nightModeIsKeptAndBookmarkIconFollowsTheToggle() {
        openHymn("Isua chu ka Lal a ni");
        menu(toolbar(), R.id.action_day_night_mode);
        // Menu titles name the action the item will take, so after switching to night mode the
        // item reads Day mode.
        assertEquals("Day mode", toolbar().getMenu().findItem(R.id.action_day_night_mode).getTitle());
        menu(toolbar(), R.id.action_bookmark);
        assertEquals("Remove from bookmark", toolbar().getMenu().findItem(R.id.action_bookmark).getTitle());

        activity.onBackPressed();
        idle();
        click(screen(), "Isua chu ka Lal a ni");
        // Reopening the same hymn shows that both night mode and the bookmark were stored, not
        // just held by the closed fragment.
        assertEquals("Day mode", toolbar().getMenu().findItem(R.id.action_day_night_mode).getTitle());
        assertEquals("Remove from bookmark", toolbar().getMenu().findItem(R.id.action_bookmark).getTitle());
        menu(toolbar(), R.id.action_bookmark);
        assertEquals("Add to bookmark", toolbar().getMenu().findItem(R.id.action_bookmark).getTitle());
    }

    @Test
    public void keyCardPlaysTheKeysNoteAndShareAsksFirst() throws Exception {
        HlaFragment hla = openHymn("Lalpa chu ka berampu");
        // Registers a 200 ms media entry for the kbb raw resource so the shadow MediaPlayer can
        // load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.kbb),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        screen().findViewById(R.id.cardKey).performClick();
        idle();
        // The player field is private, so reflection reads it to check that it is playing after
        // the key card is tapped.
        Field player = HlaFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((android.media.MediaPlayer) player.get(hla)).isPlaying());

        menu(toolbar(), R.id.action_share);
        // Without storage permission, share first launches the permission request; once permission
        // is granted, a second share ends in a chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(toolbar(), R.id.action_share);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void hymnMenuGoesToBookmarksRecentAndSingleTaskBringsThemBack() {
        openHymn("Vanram ka thlir");
        menu(toolbar(), R.id.action_bookmark);
        // The hymn is bookmarked first so the bookmark list has a row with its title to tap.
        menu(toolbar(), R.id.action_go_to_bookmark);
        Fragment bookmarks = top(activity);
        assertTrue(bookmarks instanceof BookmarkFragment);
        click(screen(), "Vanram ka thlir");
        menu(toolbar(), R.id.action_go_to_bookmark);
        // Going to bookmarks again brings back the same fragment instance instead of stacking a
        // new one.
        assertSame(bookmarks, top(activity));

        click(screen(), "Vanram ka thlir");
        menu(toolbar(), R.id.action_go_to_recent);
        assertTrue(top(activity) instanceof RecentFragment);
        assertTrue(texts(screen()).contains("Vanram ka thlir"));
        // Back from the recent list lands on a hymn page again, the one opened from the bookmarks.
        activity.onBackPressed();
        idle();
        assertTrue(top(activity) instanceof HlaFragment);
    }

    @Test
    public void bookmarksOpenAndKeepADraggedOrder() throws Exception {
        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        DataHelper.performBookmark(db.getHlaDetail(1));
        DataHelper.performBookmark(db.getHlaDetail(2));
        drawer(R.id.nav_bookmarks);
        RecyclerView list = screen().findViewById(R.id.mRecyclerView);
        // Drags row 0 onto row 1 through the callback, swapping the two bookmarks.
        touchCallback(list).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        TestState.reset();
        // After the swap, hymn 1 is expected at the head of the stored list. So before the swap
        // the later bookmark, hymn 2, came first.
        assertEquals(1, DataHelper.getBookmarkHla().get(0).getid());
        click(screen(), "Aw Lalpa, i hming chu");
        assertEquals("khb page 1", pdfPage());
    }

    @Test
    public void recentSwipesOneAwayAndClearsAll() throws Exception {
        DatabaseHelper db = DatabaseHelper.getInstance(activity);
        DataHelper.addToRecent(db.getHlaDetail(3));
        DataHelper.addToRecent(db.getHlaDetail(5));
        drawer(R.id.nav_recent);
        RecyclerView list = screen().findViewById(R.id.mRecyclerView);
        // Index 1 of the first row's texts is its title, and the first row is expected to be the
        // later addition.
        assertEquals("Hmun ropui tak a awm", texts(list.getChildAt(0)).get(1));
        // A left swipe on row 0 removes that one entry, leaving one in storage.
        touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        idle();
        TestState.reset();
        assertEquals(1, DataHelper.getRecentHla().size());
        // Opening a hymn and going back returns to the recent screen, whose clear-all menu item
        // then empties both storage and the list.
        click(screen(), "Engtin nge ka sawi ang");
        activity.onBackPressed();
        idle();
        menu(toolbar(), R.id.action_clear_all);
        assertTrue(DataHelper.getRecentHla().isEmpty());
        // The list captured before the hymn was opened must also show zero rows, so the clear
        // reaches the screen's adapter and not just storage.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFromTheHymnPageOpensThePickedHymnInPlace() {
        // Hymn 7 is bookmarked first so the end of the test can check that the bookmark title
        // follows the hymn picked in search.
        DataHelper.performBookmark(DatabaseHelper.getInstance(activity).getHlaDetail(7));
        HlaFragment hla = openHymn("Aw Lalpa, i hming chu");
        menu(toolbar(), R.id.action_search);
        SearchDialogFragment dialog = (SearchDialogFragment) hla.getFragmentManager().findFragmentByTag("SearchDialogFragment");
        View view = dialog.getView();
        assertEquals(7, ((RecyclerView) view.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        EditText query = view.findViewById(R.id.etSearch);
        query.setText("berampu");
        // Ticks the anywhere box; the search action that follows runs the query and stores it as a
        // recent search.
        view.findViewById(R.id.cbAnywhere).performClick();
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(List.of("berampu"), DataHelper.getRecentSearches());
        click(view, "Lalpa chu ka berampu");
        // Picking a result closes the dialog and swaps the hymn inside the same HlaFragment. The
        // page, key, bookmark title and recent list all follow the new hymn.
        assertNull(hla.getFragmentManager().findFragmentByTag("SearchDialogFragment"));
        assertSame(hla, top(activity));
        assertEquals("khb page 7", pdfPage());
        assertEquals("Bb/A#", ((TextView) screen().findViewById(R.id.tvKey)).getText().toString());
        assertEquals("Remove from bookmark", toolbar().getMenu().findItem(R.id.action_bookmark).getTitle());
        assertEquals("Lalpa chu ka berampu", DataHelper.getRecentHla().get(0).getTitle());

        menu(toolbar(), R.id.action_search);
        view = ((SearchDialogFragment) hla.getFragmentManager().findFragmentByTag("SearchDialogFragment")).getView();
        // Tapping a stored search fills the query box with it.
        click(view, "berampu");
        query = view.findViewById(R.id.etSearch);
        assertEquals("berampu", query.getText().toString());
        query.setText("");
        click(view, "Clear recent searches");
        assertTrue(DataHelper.getRecentSearches().isEmpty());
    }

    @Test
    public void hymnMenuGoesToGospelSongs() {
        openHymn("Aw Lalpa, i hming chu");
        menu(toolbar(), R.id.action_video);
        // The gospel-songs action shows a screen that contains a sliding panel.
        assertNotNull(screen().findViewById(R.id.slidingUpPanel));
    }
}
