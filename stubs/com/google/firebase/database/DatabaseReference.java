// Stand-in for Firebase Realtime Database: one node of the JSON file that the system property
// "firebase.database" names, read afresh on each addListenerForSingleValueEvent.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String node;

    DatabaseReference(String node) {
        this.node = node;
    }

    /** Reads the node's current value once; the listener hears of it on the main thread after this returns. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String path = System.getProperty("firebase.database", "stubs/database.json");
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            // The name is looked up as a single top-level key, so a path with slashes gives a null
            // value, unlike Firebase, which walks child paths.
            Object value = root.isNull(node) ? null : root.get(node);
            main.post(() -> listener.onDataChange(new DataSnapshot(value)));
        } catch (IOException | JSONException e) {
            main.post(() -> listener.onCancelled(new DatabaseError()));
        }
    }
}
