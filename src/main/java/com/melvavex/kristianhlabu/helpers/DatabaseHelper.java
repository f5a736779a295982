package com.melvavex.kristianhlabu.helpers;

import android.content.Context;

import com.melvavex.kristianhlabu.models.CategoryThuChhiarInChhawn;
import com.melvavex.kristianhlabu.models.HlaThupui;
import com.melvavex.kristianhlabu.models.Tawngtaina;
import com.melvavex.kristianhlabu.models.ThuChhiarInChhawn;
import com.melvavex.kristianhlabu.models.ThupuiThen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Helper class for accessing SQLite database
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    //Path of the application database as reported by SQLite.
    private String DB_PATH;
    private static String DB_NAME = "hlabu_4_4_2020.sqlite";

    private SQLiteDatabase db;

    private final Context context;

    private static DatabaseHelper mInstance = null;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    private DatabaseHelper(Context context) {
        // Version is fixed at 1 and onCreate/onUpgrade are empty, so schema changes arrive only by
        // shipping a new asset file under a different DB_NAME.
        super(context, DB_NAME, null, 1);

        // SQLCipher's native libraries must be loaded before any database call, so this comes
        // before getReadableDatabase.
        SQLiteDatabase.loadLibs(context);

        // Opening once here is what lets SQLite report the on-disk path; the handle is closed
        // straight after and only the path is kept.
        SQLiteDatabase rdb = getReadableDatabase(AppProperties.getSecretDatabasePWD());
        DB_PATH = rdb.getPath();
        close();

        // The context is assigned only after the path lookup, so nothing in the lines above may
        // use this.context.
        this.context = context;
    }

    /*
     * Returns the single shared instance of the database helper.
     * */
    public static DatabaseHelper getInstance(Context context) {
        // Locking on the class keeps two threads from each building a helper and opening the file
        // twice.
        synchronized (DatabaseHelper.class) {
            if (mInstance == null) {
                // Keeps the application context rather than the caller's, so the singleton does
                // not hold an Activity alive.
                mInstance = new DatabaseHelper(context.getApplicationContext());
            }
            return mInstance;
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() {
        // The copy happens only when the file is absent, so an existing file is never overwritten,
        // even if the bundled asset has changed.
        boolean dbExist = checkDataBase();
        if (!dbExist) {//if the path doesn't exist first, create it
            SQLiteDatabase.loadLibs(context);
            // Opening first makes SQLite create the file and its folders, so the FileOutputStream
            // below has a place to write.
            getReadableDatabase(AppProperties.getSecretDatabasePWD());
            close();

            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is turned into an Error rather than returned, so startup stops
                // instead of running against an empty file.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream; 0 also ends the loop, which is harmless for an
        // asset stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Every query method opens its own handle and closes it again, so no connection is kept
     * between calls.
     */
    private void openDatabase() throws SQLException {
        //Open the database
        SQLiteDatabase.loadLibs(context);
        String myPath = DB_PATH + DB_NAME;
        // Opened read-write with the same password used when the file was first created.
        db = SQLiteDatabase.openDatabase(myPath, AppProperties.getSecretDatabasePWD(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes both the handle opened here and any handle the base helper keeps, so nothing stays
     * open after a query.
     */
    private synchronized void closeDatabase() {
        if (db != null)
            db.close();

        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Get all hla values, the minimum as it's needed for db performance. So it's kept to minimum.
     */
    public List<HlaThupui> getAllHlaASC() {

        // Builds the list in three passes so titles starting with Ng and Ṭ land in their place in
        // the alphabet instead of where plain ASCII ordering would put them.
        List<HlaThupui> hlaThupuis = new ArrayList<HlaThupui>();

        openDatabase();

        // -1 means no title with that first letter has been seen yet; only the first match is
        // recorded.
        int hIndex = -1;
        int uIndex = -1;
        // Select all except the Ng and Ṭ titles
        String hlaQuery = "SELECT id, title, page, keys, pagecount FROM hla WHERE NOT title LIKE 'Ṭ%' AND NOT title like 'Ng%' ORDER BY title ASC";

        Cursor cursor = db.rawQuery(hlaQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HlaThupui hlaThupui = new HlaThupui();
                hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                hlaThupui.setTitle(cursor.getString(1));
                hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                hlaThupui.setKey(cursor.getString(3));
                hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                hlaThupuis.add(hlaThupui);

                if (hlaThupui.getTitle().toLowerCase().startsWith("h")) {
                    if (hIndex == -1) {
                        hIndex = hlaThupuis.size() - 1;
                    }
                }
                if (hlaThupui.getTitle().toLowerCase().startsWith("u")) {
                    if (uIndex == -1) {
                        uIndex = hlaThupuis.size() - 1;
                    }
                }

            } while (cursor.moveToNext());
        }
        cursor.close();

        //Select the Ng and insert them after H
        String nRawQuery = "SELECT id, title, page, keys, pagecount FROM hla WHERE title LIKE 'Ng%' ORDER BY title ASC";
        cursor = db.rawQuery(nRawQuery, null);

        int increaseUBy = 0;
        if (cursor.moveToFirst()) {
            do {
                HlaThupui hlaThupui = new HlaThupui();
                hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                hlaThupui.setTitle(cursor.getString(1));
                hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                hlaThupui.setKey(cursor.getString(3));
                hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                // Each Ng row goes in at the current H position and pushes the H rows back.
                // Example: [A, H1, U1] has hIndex 1 and uIndex 2; two Ng rows give [A, Ng1, Ng2,
                // H1, U1] and increaseUBy 2.
                hlaThupuis.add(hIndex, hlaThupui);
                hIndex++;
                increaseUBy++;

            } while (cursor.moveToNext());
        }
        cursor.close();

        //Select the Ṭ and insert them after U
        String tRawQuery = "SELECT id, title, page, keys, pagecount FROM hla WHERE title LIKE 'Ṭ%' ORDER BY title ASC";
        cursor = db.rawQuery(tRawQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HlaThupui hlaThupui = new HlaThupui();
                hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                hlaThupui.setTitle(cursor.getString(1));
                hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                hlaThupui.setKey(cursor.getString(3));
                hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                // uIndex was recorded before the Ng rows went in, so it is shifted by the number
                // inserted. In the example above U1 is now at 4, the Ṭ rows go in at 4 and 5, and
                // U1 ends up at 6.
                hlaThupuis.add(uIndex + increaseUBy, hlaThupui);
                // Moving uIndex forward keeps the Ṭ rows in their query order instead of reversing
                // them.
                uIndex++;

            } while (cursor.moveToNext());
        }
        cursor.close();
        // The handle is closed only after all three queries, since they share one open database.
        closeDatabase();

        return hlaThupuis;
    }

    /**
     * We select from the database saved ThupuiThen
     */
    public List<ThupuiThen> getAllThupuiThen() {
        List<ThupuiThen> list = new ArrayList<>();

        openDatabase();

        // Columns are read by position, so the table's column order must stay id, thupui, fr, to.
        String query = "SELECT * FROM thupuithen";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ThupuiThen then = new ThupuiThen();
                then.setid(Integer.parseInt(cursor.getString(0)));
                then.setThupui(cursor.getString(1));
                then.setFr(Integer.parseInt(cursor.getString(2)));
                then.setTo(Integer.parseInt(cursor.getString(3)));

                list.add(then);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();

        return list;
    }

    /**
     * Get all hla thupui starts with the given characters or page number.
     *
     * @return List<HlaThupui> of all starting with character
     */
    public List<HlaThupui> getAllHlaStartWith(String chhLettr) {

        List<HlaThupui> list = new ArrayList<>();
        // Matches either a title prefix or an exact page value and returns at most 5 rows, sorted
        // by title.
        String query = "SELECT id, title, page, keys, pagecount FROM hla WHERE title LIKE ? OR page = ? ORDER BY title ASC LIMIT 5";
        // The same text is used as both the LIKE prefix and the page value, so a number such as
        // "12" matches titles starting with 12 as well as page 12.
        String[] args = {chhLettr + "%", String.valueOf(chhLettr)};

        openDatabase();

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                HlaThupui hlaThupui = new HlaThupui();
                hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                hlaThupui.setTitle(cursor.getString(1));
                hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                hlaThupui.setKey(cursor.getString(3));
                hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                list.add(hlaThupui);
            } while (cursor.moveToNext());
        }
        cursor.close();

        closeDatabase();

        return list;
    }

    /**
     * Search and get all thupui starting with the remaining text
     *
     * @param input    text to search for
     * @param anywhere whether to also match the text inside the hla body
     * @return List<HlaThupui> of all matching
     */
    public List<HlaThupui> searchHla(String input, boolean anywhere) {

        // Without anywhere, the search falls back to the prefix lookup, including its limit of 5.
        if (!anywhere) {
            return getAllHlaStartWith(input);
        } else {
            // Only the search text has its circumflex and dot-below letters folded to plain ones;
            // the stored columns are compared as they are.
            input = input.replace("â", "a").replace("Â", "A")
                    .replace("ê", "e").replace("Ê", "E").replace("û", "u")
                    .replace("Û", "U").replace("î", "i").replace("Î", "I")
                    .replace("ṭ", "t")
                    .replace("Ṭ", "T");

            List<HlaThupui> list = new ArrayList<>();
            // This query has no LIMIT, so a short text that appears in many hla bodies returns
            // every match.
            String query = "SELECT id, title, page, keys, pagecount FROM hla WHERE title LIKE ? OR page = ? OR thu LIKE ? ORDER BY title ASC";
            String[] args = {input + "%", input, "%" + input + "%"};

            openDatabase();

            Cursor cursor = db.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                do {
                    HlaThupui hlaThupui = new HlaThupui();
                    hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                    hlaThupui.setTitle(cursor.getString(1));
                    hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                    hlaThupui.setKey(cursor.getString(3));
                    hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));
                    list.add(hlaThupui);
                } while (cursor.moveToNext());
            }
            cursor.close();

            closeDatabase();

            return list;
        }

    }

    /**
     * Get all thupui by thupuiThen.
     * Returns in the given range only and limit
     *
     * @param then range of hla to select
     * @return List<HlaThupui> for each range
     */
    public List<HlaThupui> getAllThupuiByThupuiThen(ThupuiThen then) {
        List<HlaThupui> list = new ArrayList<>();

        /*We use SQLite provided LIMIT and OFFSET keyword to select the only range of thupui. */
        String query = "SELECT id, title, page, keys, pagecount FROM hla LIMIT " + (then.getTo() - then.getFr() + 1) + " OFFSET " + (then.getFr() - 1);

        openDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {

                HlaThupui thupui = new HlaThupui();
                thupui.setid(Integer.parseInt(cursor.getString(0)));
                thupui.setTitle(cursor.getString(1));
                thupui.setPage(Integer.parseInt(cursor.getString(2)));
                thupui.setKey(cursor.getString(3));
                thupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                list.add(thupui);

            } while (cursor.moveToNext());
        }
        cursor.close();

        closeDatabase();

        return list;
    }

    /**
     * Get the first hla whose title starts with or whose page equals the given number.
     *
     * @param serialNo number to look up
     * @return HlaThupui found, or null if none matches
     */
    public HlaThupui getHlaDetail(int serialNo) {

        // Because it goes through the prefix lookup, a number such as 1 can also match titles
        // starting with 1, such as "10…"; the first row after sorting by title is returned.
        List<HlaThupui> result = getAllHlaStartWith(String.valueOf(serialNo));

        if (result.size() > 0) {
            return result.get(0);
        } else {
            return null;
        }
    }

    /**
     * Get 7 random hla thupui from the database
     *
     * @return List<HlaThupui> of 7 random hla
     */
    public List<HlaThupui> getTenRandomHla() {
        List<HlaThupui> list = new ArrayList<>();

        // ORDER BY RANDOM() shuffles the whole table on every call, and LIMIT 7 keeps seven rows
        // despite the method name.
        String query = "SELECT id, title, page, keys, pagecount FROM hla ORDER BY RANDOM() LIMIT 7";

        openDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                HlaThupui hlaThupui = new HlaThupui();
                hlaThupui.setid(Integer.parseInt(cursor.getString(0)));
                hlaThupui.setTitle(cursor.getString(1));
                hlaThupui.setPage(Integer.parseInt(cursor.getString(2)));
                hlaThupui.setKey(cursor.getString(3));
                hlaThupui.setPagecount(Integer.parseInt(cursor.getString(4)));

                list.add(hlaThupui);
            } while (cursor.moveToNext());
        }
        cursor.close();

        closeDatabase();

        return list;
    }

    public List<CategoryThuChhiarInChhawn> getAllCategoryThuChhiarInChhawn() {
        List<CategoryThuChhiarInChhawn> list = new ArrayList<>();

        openDatabase();

        // Columns are read by position: id, thupui, parent, serial number.
        String query = "SELECT * FROM category_thuchhiarinchhawn";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                CategoryThuChhiarInChhawn categoryThuChhiarInChhawn = new CategoryThuChhiarInChhawn();
                categoryThuChhiarInChhawn.setId(Integer.parseInt(cursor.getString(0)));
                categoryThuChhiarInChhawn.setThupui(cursor.getString(1));
                categoryThuChhiarInChhawn.setParent(Integer.parseInt(cursor.getString(2)));
                categoryThuChhiarInChhawn.setSerialNo(cursor.getString(3));

                list.add(categoryThuChhiarInChhawn);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();

        return list;
    }

    /**
     * Select all thuchhiarinchhawn(readers) based on their category.
     *
     * @param categoryThuChhiarInChhawn category whose readers are selected
     * @return List<ThuChhiarInChhawn> for each category
     */
    public List<ThuChhiarInChhawn> getAllThuChhiarInChhawn(CategoryThuChhiarInChhawn categoryThuChhiarInChhawn) {
        List<ThuChhiarInChhawn> list = new ArrayList<>();
        // The category id is an int, so putting it straight into the SQL text yields a plain
        // number.
        String query = "SELECT * FROM thuchhiarinchhawn WHERE category_id = " + categoryThuChhiarInChhawn.id;

        openDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ThuChhiarInChhawn thuChhiarInChhawn = new ThuChhiarInChhawn();
                thuChhiarInChhawn.setId(Integer.parseInt(cursor.getString(0)));
                thuChhiarInChhawn.setReader(cursor.getString(1));
                thuChhiarInChhawn.setPhrase(cursor.getString(2));
                thuChhiarInChhawn.setCategoryID(Integer.parseInt(cursor.getString(3)));

                list.add(thuChhiarInChhawn);
            } while (cursor.moveToNext());
        }
        cursor.close();

        closeDatabase();

        return list;
    }

    public List<String> getAllTawngtainaThupui() {

        List<String> list = new ArrayList<>();

        openDatabase();

        // DISTINCT returns each thupui once; the order is not fixed because there is no ORDER BY.
        String query = "SELECT DISTINCT thupui FROM tawngtaina";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        closeDatabase();

        return list;
    }

    public List<Tawngtaina> getAllTawngtaina(String thupui) {
        List<Tawngtaina> list = new ArrayList<>();
        // The value is used as a LIKE pattern without wildcards, so it matches the whole value and
        // is case-insensitive for ASCII letters.
        String query = "SELECT * FROM tawngtaina WHERE thupui LIKE ?";
        // String.valueOf turns a null thupui into the text "null" rather than passing null.
        String[] args = {String.valueOf(thupui)};

        openDatabase();

        Cursor cursor = db.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            do {
                Tawngtaina tawngtaina = new Tawngtaina();
                tawngtaina.setId(Integer.parseInt(cursor.getString(0)));
                tawngtaina.setThupui(cursor.getString(1));
                tawngtaina.setThu(cursor.getString(2));
                tawngtaina.setSubSerialNo(cursor.getString(3));

                list.add(tawngtaina);
            } while (cursor.moveToNext());
        }

        cursor.close();
        closeDatabase();

        return list;
    }
}
