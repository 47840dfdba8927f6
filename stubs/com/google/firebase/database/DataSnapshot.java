// Stand-in for Firebase Realtime Database: the value of one node as it was read.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value as the given type, or null where the node has none. */
    public <T> T getValue(Class<T> type) {
        // A plain cast with no mapping, unlike Firebase, which can deserialize into bean classes.
        return type.cast(value);
    }
}
