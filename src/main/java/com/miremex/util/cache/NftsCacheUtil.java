/*
 * Wraps the "NftsCache" SharedPreferences file as a shared store for strings, ints, longs and
 * string sets. The instance is created once, with double-checked locking, from the context passed
 * on the first getNftsCacheUtil call; later contexts are ignored. Every put and get checks for
 * missing preferences, so puts do nothing and gets return their defaults when it is null.
 */
package com.miremex.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.util.GlobalContext;

import java.util.Set;
import java.util.TreeSet;

public class NftsCacheUtil {
    private static NftsCacheUtil nftsCacheUtil = null;
    private SharedPreferences sharedPreferences;
    private Context mContext = GlobalContext.getInstance();
    private final String SHAREPERFERENCESNAME = "NftsCache";

    public NftsCacheUtil(Context context){
        // A null context leaves sharedPreferences null, and for the singleton it then stays null.
        if(context != null)
            sharedPreferences = context.getSharedPreferences(SHAREPERFERENCESNAME, Context.MODE_PRIVATE);
    }

    public static NftsCacheUtil getNftsCacheUtil(Context context){
        if (nftsCacheUtil == null){
            synchronized (NftsCacheUtil.class) {
                if (nftsCacheUtil == null) {
                    nftsCacheUtil = new NftsCacheUtil(context);
                }
            }
        }
        return nftsCacheUtil;
    }

    public void put(String key, String cache){
        if(sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, cache);
            // apply updates memory at once and writes to disk in the background; the other put
            // overloads do the same.
            editor.apply();
        }
    }

    public void put(String key, int cache){
        if(sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, cache);
            editor.apply();
        }
    }

    public void put(String key, long cache){
        if(sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key, cache);
            editor.apply();
        }
    }

    public String getString(String key, String defaultstr){
        return sharedPreferences != null ? sharedPreferences.getString(key, defaultstr): defaultstr;
    }

    public int getInt(String key, int defaultInt){
        return sharedPreferences != null ? sharedPreferences.getInt(key, defaultInt): defaultInt;
    }

    public long getLong(String key, long defaultLong){
        // If the read throws, for example when the key holds a non-long value, the trace is
        // printed and 0 is returned instead of defaultLong.
        try{
            return sharedPreferences != null ? sharedPreferences.getLong(key, defaultLong): defaultLong;
        }catch (Exception ex){
            ex.printStackTrace();
            return 0;
        }
    }

    public void put(String key, Set<String> cacheSet){
        if(sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(key, cacheSet);
            editor.apply();
        }
    }

    public Set<String> getStringSet(String key){
        Set<String> stringSet = new TreeSet<String>();
        if(sharedPreferences != null)
        {
            // The set comes straight from SharedPreferences with no copy; the new TreeSet default
            // is used when the key is absent.
            stringSet = sharedPreferences.getStringSet(key, new TreeSet<String>());
        }
        return stringSet;
    }
}
