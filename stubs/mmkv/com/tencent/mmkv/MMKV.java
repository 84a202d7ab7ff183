/*
 * Stand-in for the MMKV key-value library.
 * The real library ships only Android native code, which cannot be loaded under
 * Robolectric. This class keeps the same names and shapes but stores values in
 * Android's SharedPreferences instead.
 *
 * An instance keeps only its id: every call looks the SharedPreferences up through
 * the context most recently given to initialize(), because Robolectric creates a new
 * Application per test while static fields holding MMKV instances survive between tests.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        synchronized (MMKV.class) {
            appContext = app != null ? app : context;
        }
        return context.getFilesDir() + "/mmkv";
    }

    /**
     * Returns a new instance without checking initialize(). The missing-context
     * IllegalStateException comes only on the first read or write in prefs(), whereas the real
     * MMKV throws it here, when the instance is requested.
     */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    private SharedPreferences prefs() {
        Context context;
        synchronized (MMKV.class) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return prefs().edit().putString(key, data).commit();
        } finally {
            parcel.recycle();
        }
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String data = prefs().getString(key, null);
        if (data == null || tClass == null) {
            return null;
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field field = tClass.getField("CREATOR");
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) field.get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No public static CREATOR in " + tClass.getName(), e);
        } finally {
            parcel.recycle();
        }
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Commits at once, then returns the SharedPreferences editor it used, not this object as the
     * real MMKV does. Further puts on the returned editor are not saved unless they are committed
     * again.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = prefs().edit().putString(key, value);
        editor.commit();
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean(key, value);
        editor.commit();
        return editor;
    }
}
