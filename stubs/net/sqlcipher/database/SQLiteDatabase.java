/*
 * Stand-in for SQLCipher's SQLiteDatabase: hands on to android.database.sqlite. Only the empty
 * key, SQLCipher's key for an unencrypted file, opens a database here.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The real library loads its native code here; android.database.sqlite needs none. */
    public static void loadLibs(Context context) {
    }

    static void checkKey(String password) {
        if (password == null || !password.isEmpty())
            throw new SQLException("file is not a database: only the empty key opens a plain file");
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        checkKey(password);
        try {
            // The factory is dropped and the platform opens with null; SQLCipher would create
            // cursors with a given factory.
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WrappedCursor(db.rawQuery(sql, selectionArgs));
    }

    public String getPath() {
        return db.getPath();
    }

    public void close() {
        db.close();
    }

    private static class WrappedCursor extends CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
