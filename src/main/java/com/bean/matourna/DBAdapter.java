package com.bean.matourna;

/**
 * Where the app keeps its files.
 */
public class DBAdapter {
    /** The app's files folder, with a trailing separator; MainActivity sets it at start. */
    public static String FILES_PATH;
}
