/*
 * Static path checks that report whether a target folder exists or could be created, whether a
 * file is already present, and whether a file's folder accepts writes; the private constructor
 * keeps the class from being instantiated.
 */
package com.fenririx.android.common.threading;

import java.io.File;

/**
 * File checks used by FileDownloader before it writes a download.
 */
public final class FileUtils {

    private FileUtils() {}

    /**
     * True when the directory exists, or could be made.
     */
    public static final boolean isDirectoryReady(String dir) {
        File file = new File(dir);
        // isDirectory is tried first so an existing folder returns true without calling mkdirs,
        // which returns false for a folder that already exists; mkdirs also creates any missing
        // parents.
        return file.isDirectory() || file.mkdirs();
    }

    public static final boolean isFileExisting(File file) {
        return file.exists();
    }

    /**
     * True when the file's folder exists and can be written to.
     */
    public static final boolean isFileCreatable(File file) {
        // getAbsoluteFile comes first so a bare name such as "a.txt" still resolves to the working
        // directory as its parent instead of null.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && parent.isDirectory() && parent.canWrite();
    }
}
