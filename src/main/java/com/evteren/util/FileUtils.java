package com.evteren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The picture files the person screens keep: the directories under the app's files, and pictures
 * fetched from the server.
 */
public class FileUtils {

    /**
     * The directory at the given path under the app's files (on external storage where there is
     * one), ending with "/". It is not created here.
     */
    public static String getDirPath(Context context, String path) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        String dir = new File(base, path).getAbsolutePath();
        return dir.endsWith("/") ? dir : dir + "/";
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * The names of the directory's entries, or null when there is no such directory.
     */
    public static String[] listFileNames(String path) {
        return new File(path).list();
    }

    /**
     * Deletes the files in the directory; the directory itself stays.
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Downloads the picture at the address; null when it can't be fetched or decoded. Call it off
     * the main thread.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the picture as a PNG under the given name in the app's folder on external storage.
     */
    public static File saveBitmap(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "jieyoulian/image");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
