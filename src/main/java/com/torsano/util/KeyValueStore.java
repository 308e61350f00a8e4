package com.torsano.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps strings and serializable objects, one file per key under the app's files directory, so
 * they outlive a restart (and a cleared cache).
 */
public class KeyValueStore {

    /**
     * One store per process; built from the application context so no activity is retained.
     */
    private static KeyValueStore instance;

    private final File dir;

    private KeyValueStore(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "key_value_store");
        // Result ignored; if the folder can't be made, later writes fail and are only printed.
        dir.mkdirs();
    }

    public static synchronized KeyValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyValueStore(context);
        }
        return instance;
    }

    public static KeyValueStore get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        putObject(key, value);
    }

    public void putString(String key, String value) {
        putObject(key, value);
    }

    /**
     * A null value, or one that is not Serializable, removes the key.
     */
    public synchronized void putObject(String key, Object value) {
        // instanceof is false for null, so a null value also removes the key.
        if (!(value instanceof Serializable)) {
            remove(key);
            return;
        }
        // The key is the file name as it stands, so it must be a single valid name in this folder.
        // A write replaces the previous file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the key is absent or its file can't be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any failure, including a class that no longer deserializes, reads as an absent key.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object getValue(String key) {
        return getAsObject(key);
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // An object of another type stored under the key reads as null here.
        return value instanceof String ? (String) value : null;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }
}
