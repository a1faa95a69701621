// Stand-in for Tencent MMKV (stubs/): the served MMKV needs its native libmmkv.so, which is linked
// against Android's bionic and loads neither on the JVM nor under Robolectric. This keeps the
// members the app calls, as a key-value store written through to one file in the app's files dir.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    private synchronized boolean put(String key, String typed) {
        values.setProperty(key, typed);
        return save();
    }

    /**
     * Each value is kept with a one-letter type tag, so a key written under one type and read as
     * another counts as absent and the getter returns its default; real MMKV keeps no type tag
     * with a stored value.
     */
    private synchronized String get(String key, char type) {
        String v = values.getProperty(key);
        return v != null && !v.isEmpty() && v.charAt(0) == type ? v.substring(1) : null;
    }

    /**
     * Each put and remove rewrites the whole properties file in one go, where MMKV appends to a
     * memory-mapped file instead.
     */
    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean putBoolean(String key, boolean value) { return put(key, "Z" + value); }
    public boolean putBytes(String key, byte[] value) { return put(key, "B" + Base64.encodeToString(value, Base64.NO_WRAP)); }
    public boolean putFloat(String key, float value) { return put(key, "F" + value); }
    public boolean putInt(String key, int value) { return put(key, "I" + value); }
    public boolean putLong(String key, long value) { return put(key, "J" + value); }
    public boolean putString(String key, String value) { return value == null ? remove(key) != null : put(key, "S" + value); }

    public boolean getBoolean(String key, boolean defValue) { String v = get(key, 'Z'); return v == null ? defValue : Boolean.parseBoolean(v); }
    public byte[] getBytes(String key, byte[] defValue) { String v = get(key, 'B'); return v == null ? defValue : Base64.decode(v, Base64.NO_WRAP); }
    public float getFloat(String key, float defValue) { String v = get(key, 'F'); return v == null ? defValue : Float.parseFloat(v); }
    public int getInt(String key, int defValue) { String v = get(key, 'I'); return v == null ? defValue : Integer.parseInt(v); }
    public long getLong(String key, long defValue) { String v = get(key, 'J'); return v == null ? defValue : Long.parseLong(v); }
    public String getString(String key, String defValue) { String v = get(key, 'S'); return v == null ? defValue : v; }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }

    public synchronized MMKV remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, "P" + Base64.encodeToString(p.marshall(), Base64.NO_WRAP));
        } finally {
            p.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = get(key, 'P');
        if (v == null) return null;
        byte[] bytes = Base64.decode(v, Base64.NO_WRAP);
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MMKV: " + tClass + " has no CREATOR", e);
        } finally {
            p.recycle();
        }
    }
}
