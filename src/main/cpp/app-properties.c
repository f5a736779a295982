/* The app-properties library: hands AppProperties the database key. The shipped database is a
 * plain SQLite file, so the key is the empty one, SQLCipher's key for an unencrypted file. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_melvavex_kristianhlabu_helpers_AppProperties_getDatabasePWD(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
