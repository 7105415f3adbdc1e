package com.bean.matourna;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class DBAdapter {
    /** The app's files folder, with a trailing separator. */
    public static String FILES_PATH = Environment.getDataDirectory() + File.separator + "data"
            + File.separator + "com.bean.matourna" + File.separator + "files" + File.separator;
}
