// Stand-in for Firebase Realtime Database (no Firebase package is served here): the database is a
// JSON file whose path the system property "firebase.database" names.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The reference of the top-level node with this name. */
    public DatabaseReference getReference(String node) {
        // Any name is taken unchecked; Firebase rejects paths holding '.', '#', '$', '[' or ']'.
        return new DatabaseReference(node);
    }
}
