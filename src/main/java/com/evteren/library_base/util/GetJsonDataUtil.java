/*
 * Reads a text asset into one string, for JSON files bundled with the app.
 */
package com.evteren.library_base.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 从assets读取json文件内容
 */
public class GetJsonDataUtil {

    /**
     * Appends each line without its terminator, so "a\nb" is returned as "ab". The reader closes
     * through try-with-resources. On an IOException, such as a missing asset, it logs the trace
     * and returns whatever was read, which is empty if open failed.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String newLine;
            while ((newLine = bf.readLine()) != null) {
                stringBuilder.append(newLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
