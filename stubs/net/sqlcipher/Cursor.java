/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor: the real library needs Android's native
 * libraries, so this stand-in hands on to android.database.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
