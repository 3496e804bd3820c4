// Stand-in for RemotePreferences (not served): a ContentProvider that serves the listed preferences
// files to other apps. Reads go through call(file, key): the Bundle holds the value under "value"
// (all values when key is null); writes go through insert/delete. Every access asks
// isAccessAllowed(file, key, write) first.
package remoteprefs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class RemotePrefsProvider extends ContentProvider {
    private final String authority;
    private final RemotePrefsFile[] files;

    protected RemotePrefsProvider(String authority, RemotePrefsFile[] files) {
        this.authority = authority;
        this.files = files;
    }

    protected boolean isAccessAllowed(String prefFileName, String prefKey, boolean write) {
        return true;
    }

    private SharedPreferences open(String prefFileName, String prefKey, boolean write) {
        for (RemotePrefsFile file : files) {
            if (file.fileName.equals(prefFileName)) {
                if (!isAccessAllowed(prefFileName, prefKey, write)) {
                    throw new SecurityException("Access to " + prefFileName + " refused");
                }
                return getContext().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            }
        }
        throw new IllegalArgumentException("Not served by " + authority + ": " + prefFileName);
    }

    private static Serializable parcelable(Object value) {
        return value instanceof Set ? new HashSet<>((Set<?>) value) : (Serializable) value;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = open(method, arg, false);
        Bundle result = new Bundle();
        if (arg == null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                result.putSerializable(entry.getKey(), parcelable(entry.getValue()));
            }
        } else if (prefs.contains(arg)) {
            result.putSerializable("value", parcelable(prefs.getAll().get(arg)));
        }
        return result;
    }

    /** Uri: content://authority/file; values: key to a boolean, number or string. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SharedPreferences prefs = null;
        for (String key : values.keySet()) {
            prefs = open(uri.getLastPathSegment(), key, true);
        }
        if (prefs == null) return uri;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else editor.putString(entry.getKey(), String.valueOf(value));
        }
        editor.apply();
        return uri;
    }

    /** Removes the key named by selection from the file in the Uri. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SharedPreferences prefs = open(uri.getLastPathSegment(), selection, true);
        prefs.edit().remove(selection).apply();
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return values.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
