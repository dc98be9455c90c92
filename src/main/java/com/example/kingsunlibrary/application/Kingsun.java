package com.example.kingsunlibrary.application;

import android.app.Activity;
import android.app.Application;

import com.example.kingsunlibrary.utils.AppConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Static holder for the Application set at startup and a list of activities that popActivity
 * finishes together.
 */
public class Kingsun {
	static Application instance;
	static List<Activity> mList = new LinkedList<Activity>();

	public synchronized static Application getInstance() {
		return instance;
	}

	public synchronized static void initApplication(Application application) {

		instance = application;
	}

	public static void setDevEnvir(boolean enable) {

		AppConfig.devEnvir = enable;
	}

	/**
	 * Adds the activity to the static list with no duplicate check, first dropping activities
	 * already destroyed; the list keeps its reference until then or until popActivity clears it.
	 */
	public static void addActivity(Activity activity) {
		for (Iterator<Activity> it = mList.iterator(); it.hasNext();) {
			if (it.next().isDestroyed()) {
				it.remove();
			}
		}
		mList.add(activity);
	}
    /**
     * Finishes every registered activity that is not null, then clears mList.
     */
    public static void popActivity(){
    	for (int i = 0; i < mList.size(); i++) {
    		Activity activity =  mList.get(i);
    		if(activity!=null){		
    	 	activity.finish();}
    	}
    	mList.clear();
    }
   

}
