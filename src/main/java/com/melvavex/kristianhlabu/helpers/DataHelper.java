/*
 * Keeps three lists in memory (bookmarked HlaThupui items, recent HlaThupui items and recent
 * search strings) and mirrors each one as JSON in PrefUtil under the keys bookmark, recent and
 * recent_searches. The single instance loads all three on first use. Every static method that
 * changes a list writes the whole list back afterwards, so memory and preferences match after each
 * call. Items are matched by getid() and search strings without regard to case, and new or
 * repeated entries go to index 0.
 */
package com.melvavex.kristianhlabu.helpers;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melvavex.kristianhlabu.models.HlaThupui;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class DataHelper {

    private static DataHelper instance;
    private final Gson gson;
    private List<HlaThupui> bookmarkHla;
    private List<HlaThupui> recentHla;
    private List<String> recentSearches;

    /**
     * A missing key gives an empty list; JSON that can't be read also clears the key, so the next
     * start begins empty.
     */
    private List<HlaThupui> loadBookmarkHla() {
        List<HlaThupui> bookmarkHla;

        String bookmarkJson = PrefUtil.get("bookmark", null);
        if (bookmarkJson == null) {
            // nothing saved yet
            return new ArrayList<>();
        }

        try {
            Type listType = new TypeToken<List<HlaThupui>>() {}.getType();
            bookmarkHla = gson.fromJson(bookmarkJson, listType);
        } catch (JsonSyntaxException e) {
            // the saved json can't be converted to a list, so reset it
            PrefUtil.put("bookmark", null);
            bookmarkHla = new ArrayList<>();
        }

        return bookmarkHla;
    }

    /**
     * Uses the same recovery as loadBookmarkHla, for the recent key.
     */
    private List<HlaThupui> loadRecentHla() {
        List<HlaThupui> recentHla;

        String recentJson = PrefUtil.get("recent", null);
        if (recentJson == null) {
            return new ArrayList<>();
        }

        try {
            Type listType = new TypeToken<List<HlaThupui>>() {
            }.getType();
            recentHla = gson.fromJson(recentJson, listType);
        } catch (JsonSyntaxException e) {
            PrefUtil.put("recent", null);
            recentHla = new ArrayList<>();
        }

        return recentHla;
    }

    public DataHelper() {
        gson = new Gson();

        // The lists are loaded only here, not on each access, so PrefUtil must be usable before
        // the first call to getInstance.
        bookmarkHla = loadBookmarkHla();
        recentHla = loadRecentHla();
        recentSearches = loadRecentSearches();
    }

    public static DataHelper getInstance() {
        if (instance == null)
            instance = new DataHelper();
        return instance;
    }

    /**
     * @return true if bookmarked or false if removed from bookmark list
     */
    public static boolean performBookmark(HlaThupui hlaThupui) {
        HlaThupui existingHlaThupui = null;
        try {
            // Guava's lookup is tried first; the loop in the catch does the same search by id when
            // Iterables can't be loaded.
            existingHlaThupui = Iterables.tryFind(getInstance().bookmarkHla, input -> hlaThupui.getid() == input.getid()).orNull();
        } catch (NoClassDefFoundError e) {
            // fallback when Guava's Iterables can't be loaded
            for (HlaThupui savedHlaThupui : getInstance().bookmarkHla) {
                if (hlaThupui.getid() == savedHlaThupui.getid()) {
                    existingHlaThupui = savedHlaThupui;
                    break;
                }
            }
        }

        // The method toggles the bookmark. For example, with bookmarks [id 3, id 5], passing id 5
        // removes it and returns false, while passing id 7 gives [id 7, id 3, id 5] and returns
        // true.
        boolean bookmarked = true;
        if (existingHlaThupui == null)
            getInstance().bookmarkHla.add(0, hlaThupui);
        else {
            getInstance().bookmarkHla.remove(existingHlaThupui);
            bookmarked = false;
        }

        PrefUtil.put("bookmark", getInstance().gson.toJson(getInstance().bookmarkHla));
        return bookmarked;
    }

    public static boolean isBookmark(HlaThupui currentHlaThupui) {
        HlaThupui existingHlaThupui;
        try {
            existingHlaThupui = Iterables.tryFind(getInstance().bookmarkHla, input -> currentHlaThupui.getid() == input.getid()).orNull();
            return existingHlaThupui != null;
        } catch (NoClassDefFoundError e) {
            // fallback when Guava's Iterables can't be loaded
            for (HlaThupui savedHlaThupui : getInstance().bookmarkHla) {
                if (currentHlaThupui.getid() == savedHlaThupui.getid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void saveOrderedBookmark(List<HlaThupui> bookmarkHla) {
        // The caller's list itself becomes the held list, so later edits to it change the
        // bookmarks in memory but are not saved until another write.
        getInstance().bookmarkHla = bookmarkHla;
        PrefUtil.put("bookmark", getInstance().gson.toJson(bookmarkHla));
    }

    public static boolean addToRecent(HlaThupui hlaThupui) {
        HlaThupui existingHlaThupui;
        try {
            existingHlaThupui = Iterables.tryFind(getInstance().recentHla, input -> hlaThupui.getid() == input.getid()).orNull();
        } catch (NoClassDefFoundError e) {
            // fallback when Guava's Iterables can't be loaded
            existingHlaThupui = null;
            for (HlaThupui savedHlaThupui : getInstance().recentHla) {
                if (hlaThupui.getid() == savedHlaThupui.getid()) {
                    existingHlaThupui = savedHlaThupui;
                    break;
                }
            }
        }

        boolean justAdded = true;

        // A repeated view moves the item to the front: recent [A, B, C] plus B gives [B, A, C] and
        // returns false, and the stored B is replaced by the one passed in.
        if (existingHlaThupui == null)
            getInstance().recentHla.add(0, hlaThupui);
        else {
            getInstance().recentHla.remove(existingHlaThupui);
            getInstance().recentHla.add(0, hlaThupui);
            justAdded = false;
        }

        PrefUtil.put("recent", getInstance().gson.toJson(getInstance().recentHla));
        return justAdded;
    }

    public static void saveRemovedRecent(List<HlaThupui> recentHla) {
        // Works like saveOrderedBookmark, for the recent list; clearAllRecent passes a new empty
        // list.
        getInstance().recentHla = recentHla;
        PrefUtil.put("recent", getInstance().gson.toJson(recentHla));
    }

    public static List<HlaThupui> getRecentHla() {
        // This returns the held list itself, so changes made through it reach PrefUtil only when
        // one of the save methods runs.
        return getInstance().recentHla;
    }

    public static List<HlaThupui> getBookmarkHla() {
        return getInstance().bookmarkHla;
    }

    public static void clearAllRecent() {
        DataHelper.saveRemovedRecent(new ArrayList<>());
    }

    private List<String> loadRecentSearches() {
        List<String> recentSearches;

        String recentSearchesJson = PrefUtil.get("recent_searches", null);
        if (recentSearchesJson == null) {
            // nothing saved yet
            return new ArrayList<>();
        }
        try {
            Type listType = new TypeToken<List<String>>() {}.getType();
            recentSearches = gson.fromJson(recentSearchesJson, listType);
        } catch (JsonSyntaxException e) {
            // the saved json can't be converted to a list, so reset it
            PrefUtil.put("recent_searches", null);
            recentSearches = new ArrayList<>();
        }

        return recentSearches;
    }

    public static List<String> getRecentSearches() {
        return getInstance().recentSearches;
    }

    /**
     * Moves the search query to the top of the recent searches, matching existing entries case-insensitively.
     *
     * @param searchQuery query searched by user
     * @return true if search query yet to be added to recent searches or false if it is already added
     */
    public static boolean addToRecentSearches(String searchQuery) {
        // Null or empty queries are neither stored nor reordered, and the method returns false for
        // them.
        if (Strings.isNullOrEmpty(searchQuery))
            return false;

        String searchQueryInDb = null;
        try {
            searchQueryInDb = Iterables.tryFind(getInstance().recentSearches, input -> {
                // Both sides are lowercased and then compared ignoring case, so "Abc" matches
                // "ABC".
                return input.toLowerCase().equalsIgnoreCase(searchQuery.toLowerCase());
            }).orNull();
        } catch (NoClassDefFoundError e) {
            // fallback when Guava's Iterables can't be loaded
            for (String searched : getInstance().recentSearches) {
                if (searched.toLowerCase().equalsIgnoreCase(searchQuery.toLowerCase())) {
                    searchQueryInDb = searched;
                    break;
                }
            }
        } catch (NullPointerException e) {
            // treat the query as not yet saved
            e.printStackTrace();
        }

        // The saved spelling is replaced by the new one at the front: with ["Abc", "Xyz"],
        // searching "abc" gives ["abc", "Xyz"] and returns false.
        if (Strings.isNullOrEmpty(searchQueryInDb))
            getInstance().recentSearches.add(0, searchQuery);
        else {
            getInstance().recentSearches.remove(searchQueryInDb);
            getInstance().recentSearches.add(0, searchQuery);
        }

        PrefUtil.put("recent_searches", getInstance().gson.toJson(getInstance().recentSearches));
        return Strings.isNullOrEmpty(searchQueryInDb);
    }

    public static void clearAllRecentSearches() {
        // The held list is cleared in place, so a list obtained earlier from getRecentSearches
        // becomes empty too.
        getInstance().recentSearches.clear();
        PrefUtil.put("recent_searches", getInstance().gson.toJson(getInstance().recentSearches));
    }
}
