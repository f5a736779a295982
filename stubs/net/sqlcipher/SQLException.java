/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException, handing on to android.database.
 */
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
    public SQLException(String message) {
        super(message);
    }
}
