// Part of the stand-in for the app's REST server (see StubServer): everything it keeps, in memory.
// A data folder (stubs/server/data) can fill it at start.
package com.evteren.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Store {

    /** Adverts by place (AdvertRequest.type, e.g. "entryPage"): each {path, title, url}. */
    public final List<Map<String, String>> adverts = new ArrayList<>();
    private File filesDir;

    public File filesDir() {
        return filesDir;
    }

    public static Store load(File dir) throws IOException {
        Store store = new Store();
        File adverts = new File(dir, "adverts.json");
        if (adverts.isFile()) {
            List<Map<String, String>> list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(adverts.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            store.adverts.addAll(list);
        }
        store.filesDir = new File(dir, "files");
        return store;
    }
}
