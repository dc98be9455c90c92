/*
 * Coordinates secondary dex installation below Lollipop. install compares the SHA1-Digest of
 * classes2.dex in the APK manifest with the digest last saved in MultiDexStore. If they differ or
 * the current one is blank, it launches the loading activity in a new task and polls every 100 ms,
 * for up to 20 seconds, until a matching digest is saved; then it installs MultiDex itself. The
 * same store holds the allow-exit flag that lets the loading activity end its process.
 */
package com.sybelio.multidex.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import com.sybelio.multidex.library.storage.DexFileUtils;
import com.sybelio.multidex.library.storage.MultiDexStore;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class MultiDexManager {

    private static MultiDexManager instance;

    /**
     * Layout and theme ids read by the loading activity; both default to 0, which makes that
     * activity keep its own defaults.
     */
    private int layoutId;

    private int themeId;

    public static final String TAG = "M_DEX";

    /**
     * Lazily creates one manager per process; this static state is not visible to other processes.
     */
    public static MultiDexManager getInstance() {
        if (instance == null) {
            instance = new MultiDexManager();
        }
        return instance;
    }

    public void install(Context context, Class<? extends AbstractLoadingDexActivity> cls) {
        // Does nothing in a process whose name contains ":multidex", or on Lollipop and later.
        if (!isSecondaryProcess(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            
            if (needsDexopt(context)) {
                Log.e("eee","需要等待");
                waitForDexopt(context, cls);
            }
            Log.e(TAG, "------attachBaseContext_MultiDex.install");
            android.support.multidex.MultiDex.install(context);
        }
    }

    private void waitForDexopt(Context context, Class<? extends AbstractLoadingDexActivity> cls) {
        Log.e(TAG, "waitForDexopt----------begin");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), cls.getName()));
        // Passes this process's pid so the loading activity can stop waiting if this process dies.
        intent.putExtra(AbstractLoadingDexActivity.EXTRA_PARENT_PID, android.os.Process.myPid());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
       
        long startWait = System.currentTimeMillis();
        while (needsDexopt(context)) {
            long ms = System.currentTimeMillis() - startWait;
            Log.e(TAG, "waitForDex ms:" + ms);
            Log.e("eee","循环等待");
            // 20 * 1000 = 20000 ms, about 200 polls; after that this returns with the digests
            // still unequal, and install goes ahead anyway.
            final long maxWaitMs = 20 * DateUtils.SECOND_IN_MILLIS;
            if (ms >= maxWaitMs) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "waitForDexopt----------end");
    }

    public boolean isSecondaryProcess(Context context) {
        String proName = DexFileUtils.getCurrentProcessName(context);
        if (DexFileUtils.isBlank(proName)) {
            return false;
        }
        if (proName.contains(":multidex")) {
            return true;
        } else {
            return false;
        }        
    }

    private boolean needsDexopt(Context context) {
        String secondDexSHA1 = getSecondDexSha1(context);
        String savedDexSha1 = getSavedDexSha1(context);
        // A blank current digest, e.g. when the manifest has no classes2.dex entry, counts as
        // needing dexopt every time, so install then waits the full 20 s.
        boolean localEnv = DexFileUtils.isBlank(secondDexSHA1);
        
        return  localEnv ||  !DexFileUtils.isEqual(secondDexSHA1, savedDexSha1) ;
    }
    
    private String getSecondDexSha1(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            // Reads the per-entry manifest attributes of the installed APK; an IOException yields
            // an empty string.
            JarFile jarFile = new JarFile(sourceDir);
            Manifest mf = jarFile.getManifest();
            Map<String, Attributes> entryMap = mf.getEntries();
            if (entryMap != null) {
                Attributes classDex2 = entryMap.get("classes2.dex");
                if (classDex2 == null) {
                    return "";
                }
                Log.e(TAG, "get2thDexSHA1---------classDex2:" + classDex2);
                Log.e(TAG, classDex2.getValue("SHA1-Digest"));
                return classDex2.getValue("SHA1-Digest");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setTheme(int themeId) {
        this.themeId = themeId;
    }

    public int getThemeId() {
        return themeId;
    }
    
    public synchronized void saveDexSha1(Context context){
    	MultiDexStore.getInstance(context).putValue(
        		MultiDexConstants.SHARE_MULTI_DEX, getSecondDexSha1(context));    	
    }
    /**
     * A missing key reads as "" from the store, so exit is refused until some caller stores
     * "true".
     */
    public synchronized boolean isAllowExit(Context context) {	    	
    	String value = MultiDexStore.getInstance(context).getValue(MultiDexConstants.IS_ALLOW_EXIT);
    	return value.equals("true");
    }

	public synchronized void setAllowExit(Context context,String isAllow) {
		MultiDexStore.getInstance(context).putValue(MultiDexConstants.IS_ALLOW_EXIT, isAllow);		
	}

	/**
	 * setFlag and init both only write the allow-exit flag.
	 */
	public void setFlag(Context context, String isAllow) {
		setAllowExit(context, isAllow);
	}

	public void init(Context context, String isAllow) {
		setAllowExit(context, isAllow);
	}
	
	public synchronized String getSavedDexSha1(Context context){
		return MultiDexStore.getInstance(context).getValue(
        		MultiDexConstants.SHARE_MULTI_DEX);
	}
	
	
}
