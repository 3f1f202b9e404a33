/*
 * Database file name: the package string without its first 13 characters, plus ".db".
 */
package app.listeners;

public final class DatabaseNames {
    public static final String DATABASE_NAME = "com.examples.buttblaster".substring(13) + ".db";
}
