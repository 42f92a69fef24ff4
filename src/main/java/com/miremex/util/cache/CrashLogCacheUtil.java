/*
 * Accumulates crash log text as one growing string in the "crashlog" SharedPreferences file, each
 * insertLog appending a line, until clearCrashLog empties it.
 */
package com.miremex.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CrashLogCacheUtil {
    private static final String CRASHLOGCACHEKEY = "crashlogcachekey";
    private static final String SHAREDPREFERENCENAME = "crashlog";
    private static CrashLogCacheUtil crashLogCacheUtil = null;
    /**
     * Static and reassigned by every constructor call; getCrashLogCacheUtil builds one instance on
     * first use.
     */
    private static SharedPreferences sharedPreferences;
    private Context mContext;

    public static CrashLogCacheUtil getCrashLogCacheUtil(Context context){
        if (crashLogCacheUtil == null) {
            crashLogCacheUtil = new CrashLogCacheUtil(context);
        }
        return crashLogCacheUtil;
    }

    public CrashLogCacheUtil(Context context)
    {
        mContext = context;
        sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCENAME, Context.MODE_PRIVATE);
    }


    public void insertLog(String log) {
        // Reads the whole stored log, appends log plus a newline, and writes the result back with
        // commit, which blocks until written.
        StringBuffer sb = new StringBuffer(getCrashLog());
        sb.append(log + "\n");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CRASHLOGCACHEKEY, sb.toString());
        editor.commit();
    }


    public String getCrashLog() {
        String crashLog = sharedPreferences.getString(CRASHLOGCACHEKEY, "");
        return crashLog;
    }

    public void clearCrashLog()
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in the crashlog file, which here holds only the log key.
        editor.clear();
        editor.commit();
    }
}
