/*
 * Checks the app's data layer under Robolectric: the bundled SQLite hymn book (hymns, topics,
 * readings, prayers), hymn search, the bookmarks and recents that DataHelper keeps, and the
 * remote-config defaults. Before each test, setUp clears the singletons through TestState, reruns
 * App.onCreate and calls createDataBase on a new DatabaseHelper, so every test starts from a newly
 * built helper. Most tests read through DatabaseHelper, while the bookmark and recent tests use
 * DataHelper's static methods with hymns fetched from the database.
 */
package com.melvavex.kristianhlabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvavex.kristianhlabu.helpers.DataHelper;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;
import com.melvavex.kristianhlabu.models.CategoryThuChhiarInChhawn;
import com.melvavex.kristianhlabu.models.HlaThupui;
import com.melvavex.kristianhlabu.models.ThupuiThen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The helper built in setUp, which every test here queries.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // Clearing comes first so that getInstance below builds new helpers rather than returning
        // the ones an earlier test left in the sandbox.
        TestState.reset();
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        db = DatabaseHelper.getInstance(app);
        // Queries depend on this having run; the first test checks that it left the database file
        // in place.
        db.createDataBase();
    }

    /**
     * Keeps the database's order, so tests can check titles by position.
     */
    private static List<String> titles(List<HlaThupui> hla) {
        List<String> titles = new ArrayList<>();
        for (HlaThupui h : hla) titles.add(h.getTitle());
        return titles;
    }

    @Test
    public void firstStartCopiesTheDatabaseAsset() {
        // "x" only serves to reach the app's databases folder, as the parent of any database path.
        File dir = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
        boolean copied = false;
        // startsWith also accepts files whose names extend the database name, and the size check
        // rejects an empty or barely written file.
        for (File f : dir.listFiles())
            copied |= f.getName().startsWith("hlabu_4_4_2020.sqlite") && f.length() > 20000;
        assertTrue(copied);
        assertEquals(600, db.getAllHlaASC().size());
    }

    @Test
    public void allHymnsPutNgAtHAndTWithDotAfterT() {
        List<String> titles = titles(db.getAllHlaASC());
        assertEquals("Engtin nge ka sawi ang", titles.get(4));
        assertEquals("Ngai la, vanram hla", titles.get(5));
        assertEquals("Ngaihdamna tuiputa", titles.get(6));
        assertEquals("Hla 100", titles.get(7));
        assertEquals("Thlarau Thianghlim", titles.get(594));
        assertEquals("Ṭawngṭainain ka pan e", titles.get(595));
        assertEquals("Ṭhian tha Isua", titles.get(596));
        assertEquals("Upa te u, lo kal rawh u", titles.get(597));
        assertEquals("Zan a thim hnuah", titles.get(599));
    }

    @Test
    public void topicListsItsRangeOfHymns() {
        List<ThupuiThen> topics = db.getAllThupuiThen();
        // There are four topics, and the second, "Isua Krista", covers five hymns, returned in
        // order from "Isua chu ka Lal a ni" to "Pathian hmangaihna".
        assertEquals(4, topics.size());
        ThupuiThen second = topics.get(1);
        assertEquals("Isua Krista", second.getThupui());
        List<String> titles = titles(db.getAllThupuiByThupuiThen(second));
        assertEquals(5, titles.size());
        assertEquals("Isua chu ka Lal a ni", titles.get(0));
        assertEquals("Pathian hmangaihna", titles.get(4));
    }

    @Test
    public void searchByPrefixOrPageAndAnywhereFoldsLetters() {
        // With anywhere false, "Lalpa" matches the start of a title and "7" finds the same hymn by
        // its page.
        assertEquals(List.of("Lalpa chu ka berampu"), titles(db.searchHla("Lalpa", false)));
        assertEquals(List.of("Lalpa chu ka berampu"), titles(db.searchHla("7", false)));
        // Without anywhere the â is not folded, so this prefix matches no title.
        assertTrue(db.searchHla("Lalpâ", false).isEmpty());
        // anywhere also looks inside the lyrics, and â and ṭ in the query fold to a and t
        List<String> anywhere = titles(db.searchHla("Lalpâ", true));
        assertEquals(List.of("Aw Lalpa, i hming chu", "Chawimawina hla", "Lalpa chu ka berampu",
                "Upa te u, lo kal rawh u"), anywhere);
        // "ṭihthianghlim" folds to "tihthianghlim", which is not in this hymn's title, so the
        // match must come from its lyrics.
        assertEquals(List.of("Thlarau Thianghlim"), titles(db.searchHla("ṭihthianghlim", true)));
    }

    @Test
    public void hymnDetailByPage() {
        // getHlaDetail takes a page number; 600 is the last page, so 601 gives null.
        assertEquals("Hmun ropui tak a awm", db.getHlaDetail(5).getTitle());
        assertEquals("Eb/D#", db.getHlaDetail(5).getKey());
        assertEquals(600, db.getHlaDetail(600).getPage());
        assertNull(db.getHlaDetail(601));
    }

    @Test
    public void readingsByCategoryAndPrayersByTopic() {
        List<CategoryThuChhiarInChhawn> categories = db.getAllCategoryThuChhiarInChhawn();
        assertEquals(3, categories.size());
        assertEquals("Krismas", categories.get(1).thupui);
        assertEquals(2, db.getAllThuChhiarInChhawn(categories.get(1)).size());
        assertEquals("Hruaitu", db.getAllThuChhiarInChhawn(categories.get(1)).get(0).reader);

        assertEquals(List.of("Zing tawngtaina", "Zan tawngtaina", "Chaw ei hmaa tawngtaina"),
                db.getAllTawngtainaThupui());
        // The lowercase topic gives the same two prayers as the capitalised one, so the topic
        // lookup ignores case.
        assertEquals(2, db.getAllTawngtaina("zing tawngtaina").size());
        // subSerialNo is held as a String, not a number.
        assertEquals("2", db.getAllTawngtaina("Zing tawngtaina").get(1).subSerialNo);
    }

    @Test
    public void bookmarkTogglesAndStaysForANewDataHelper() throws Exception {
        HlaThupui hla = db.getHlaDetail(4);
        // performBookmark returns true when it adds a bookmark; a second call on the same hymn
        // removes it and returns false.
        assertTrue(DataHelper.performBookmark(hla));
        // A newly fetched copy of the hymn is still reported as bookmarked, so the check does not
        // rely on the object being the same.
        assertTrue(DataHelper.isBookmark(db.getHlaDetail(4)));

        // Dropping the DataHelper singleton shows that the bookmark survives into a new instance.
        TestState.reset();
        assertTrue(DataHelper.isBookmark(hla));
        assertEquals("Hmangaihna nasa tak", DataHelper.getBookmarkHla().get(0).getTitle());
        assertFalse(DataHelper.performBookmark(hla));
        assertFalse(DataHelper.isBookmark(hla));
    }

    @Test
    public void recentMovesToTheFront() {
        assertTrue(DataHelper.addToRecent(db.getHlaDetail(1)));
        assertTrue(DataHelper.addToRecent(db.getHlaDetail(2)));
        // Adding a hymn already in the list returns false and moves it to the front, so the list
        // holds 2 entries and id 1 is first.
        assertFalse(DataHelper.addToRecent(db.getHlaDetail(1)));
        assertEquals(2, DataHelper.getRecentHla().size());
        assertEquals(1, DataHelper.getRecentHla().get(0).getid());
        DataHelper.clearAllRecent();
        assertTrue(DataHelper.getRecentHla().isEmpty());
    }

    @Test
    public void recentSearchMatchesIgnoringCaseAndSkipsEmpty() {
        assertTrue(DataHelper.addToRecentSearches("lal"));
        assertTrue(DataHelper.addToRecentSearches("isua"));
        // "Lal" matches "lal" ignoring case: the call returns false but the stored text takes the
        // new casing and moves to the front, giving ["Lal", "isua"].
        assertFalse(DataHelper.addToRecentSearches("Lal"));
        // An empty query is refused.
        assertFalse(DataHelper.addToRecentSearches(""));
        assertEquals(List.of("Lal", "isua"), DataHelper.getRecentSearches());
        DataHelper.clearAllRecentSearches();
        assertTrue(DataHelper.getRecentSearches().isEmpty());
    }

    @Test
    public void remoteConfigReadsTheDefaults() {
        // FirebaseConfigHelper is built from an Activity, and init applies its defaults; the ad
        // index of 5 read here is the one that spaces the ad rows in GospelSongsTest.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FirebaseConfigHelper helper = FirebaseConfigHelper.getInstance(activity);
        helper.init();
        assertTrue(FirebaseConfigHelper.getFirebaseRemoteConfig(activity).getBoolean(FirebaseConfigHelper.KEY_SHOW_HLA_BANNER_AD));
        assertEquals(5, FirebaseConfigHelper.getFirebaseRemoteConfig(activity).getLong(FirebaseConfigHelper.KEY_GOSPEL_SONGS_AD_INDEX));
    }
}
