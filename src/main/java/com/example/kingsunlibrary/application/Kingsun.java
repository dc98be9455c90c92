package com.example.kingsunlibrary.application;

import android.app.Activity;
import android.app.Application;

import com.example.kingsunlibrary.utils.AppConfig;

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
	 * Adds the activity to the static list with no duplicate check; the list keeps its reference
	 * until the process ends.
	 */
	public static void addActivity(Activity activity) {
		mList.add(activity);
	}
    /**
     * Finishes every registered activity that is not null, but leaves them in mList, so later
     * calls finish them again and the list keeps growing.
     */
    public static void popActivity(){
    	for (int i = 0; i < mList.size(); i++) {
    		Activity activity =  mList.get(i);
    		if(activity!=null){		
    	 	activity.finish();}
    	}
    }
   

}
