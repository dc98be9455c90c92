/*
 * Settings panel that loads the shared SpeechConfig from the cache key speechSet, or builds
 * defaults of word display on, recording on, speed 0.5 and interval 0.5, and shows it in two
 * toggle buttons and two three-position switches. Every change is written into that config and
 * pushed to the fragment in R.id.main through onModuleChanged. mainFragment is looked up at the
 * end of refreshViews, which onActivityCreated calls after wiring the listeners, so the listeners
 * depend on that lookup having run. The config is saved back to the cache in onDestroy.
 */
package com.galveren.ienglish.speech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.ienglish.speech.R;
import com.galveren.ienglish.speech.config.SpeechConfig;
import com.galveren.ienglish.speech.view.SwitchView;

/**
 * Extends the base fragment, so super.onActivityCreated also sets up its evaluator, database and
 * paths and needs the same intent extras.
 */
public class SpeechSetFragment extends SpeechBaseFragment implements View.OnClickListener {
	private View rootView;
	private ImageButton wordButton;
	private ImageButton luyinButton;
	public SpeechConfig settings;
	private SwitchView speedSwitch;
	private SwitchView autoSwitch;
	private TextView driverText;
	private LinearLayout luyinSetLayout;
	private LinearLayout switchSetLayout;
	private LinearLayout luyinButtonLayout;
	private SpeechBaseFragment  mainFragment;
	/**
	 * Set when onModuleChanged receives the 口语评测 mode string.
	 */
	private boolean oralMode;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ienglish_learn_set,
				container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Must run first, because the base call fills cache, which getAsObject reads below.
		super.onActivityCreated(savedInstanceState);
		wordButton=(ImageButton)rootView.findViewById(R.id.fragment_learn_set_button_word);
		luyinButton=(ImageButton)rootView.findViewById(R.id.fragment_learn_set_button_luyin);
		autoSwitch=(SwitchView)rootView.findViewById(R.id.fragment_learn_set_auto);
		autoSwitch.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {

			@Override
			public void onSwitchClick(int num) {
				// Positions 0, 1 and 2 map to intervals 0.5, 1 and 1.5; any other position changes
				// nothing and sends no update.
				switch(num){
					case 0:
						settings.setAutoInterval(0.5f);
						mainFragment.onModuleChanged(settings);
						break;
					case 1:
						settings.setAutoInterval(1f);
						mainFragment.onModuleChanged(settings);
						break;
					case 2:
						settings.setAutoInterval(1.5f);
						mainFragment.onModuleChanged(settings);
						break;
				}
				
			}
		});
		speedSwitch=(SwitchView)rootView.findViewById(R.id.fragment_learn_set_switch);
		speedSwitch.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
			
			@Override
			public void onSwitchClick(int num) {
				// Uses the same position-to-value map as the interval switch, applied to playback
				// speed.
				switch(num){
				case 0:
					settings.setSpeed(0.5f);
					mainFragment.onModuleChanged(settings);
					break;
				case 1:
					settings.setSpeed(1f);
					mainFragment.onModuleChanged(settings);
					break;
				case 2:
					settings.setSpeed(1.5f);
					mainFragment.onModuleChanged(settings);
					break;
			}
			}
		});
		luyinSetLayout=(LinearLayout)rootView.findViewById(R.id.fragment_learn_set_ll_luyin_set);
		luyinButtonLayout=(LinearLayout)rootView.findViewById(R.id.fragment_learn_set_button_luyin_ll);
		switchSetLayout=(LinearLayout)rootView.findViewById(R.id.fragment_learn_set_ll_switch_set);
		driverText=(TextView)rootView.findViewById(R.id.set_driver);
		wordButton.setOnClickListener(this);
		luyinButton.setOnClickListener(this);
		settings=(SpeechConfig)cache.getAsObject("speechSet");
		if(settings==null){
			settings=new SpeechConfig();
			settings.setShowWord(true);
			settings.setRecordOn(true);
			settings.setSpeed(0.5f);
			settings.setAutoInterval(0.5f);
		}
		refreshViews();

	}
	
	@Override
	public void onClick(View v) {
		 int id = v.getId();
	        // Each toggle flips its flag and swaps the button background; turning recording off
	        // also hides its settings row and driverText.
	        if ( id==R.id.fragment_learn_set_button_word) {
	            if(settings.isShowWord()){
	            	settings.setShowWord(false);
	            	wordButton.setBackgroundResource(R.drawable.ienglish_fragment_set_false);
	            }else{
	            	settings.setShowWord(true);
	            	wordButton.setBackgroundResource(R.drawable.ienglish_fragment_set_true);
	            }
	          
	        } else if (id==R.id.fragment_learn_set_button_luyin) {
				if (settings.isRecordOn()) {
					luyinButton.setBackgroundResource(R.drawable.ienglish_fragment_set_false);
					settings.setRecordOn(false);
					luyinSetLayout.setVisibility(View.GONE);
					driverText.setVisibility(View.GONE);
				} else {
					settings.setRecordOn(true);
					luyinButton.setBackgroundResource(R.drawable.ienglish_fragment_set_true);
					luyinSetLayout.setVisibility(View.VISIBLE);
					driverText.setVisibility(View.VISIBLE);
				}

	        }
	        // Sent on every click, including one whose id matches neither button.
	        mainFragment.onModuleChanged(settings);
	}
	
	 /**
	  * Restores the views from settings: an interval or speed of exactly 1 selects position 1,
	  * exactly 1.5 selects 2, and any other value, such as 0.75, selects 0.
	  */
	 private void refreshViews() {
		 if(!settings.isShowWord()){
			 wordButton.setBackgroundResource(R.drawable.ienglish_fragment_set_false);
		 }else{
			 wordButton.setBackgroundResource(R.drawable.ienglish_fragment_set_true);
		 }
		 if(!settings.isRecordOn()){
			 luyinButton.setBackgroundResource(R.drawable.ienglish_fragment_set_false);
			 luyinSetLayout.setVisibility(View.GONE);
			 driverText.setVisibility(View.GONE);
		 }else{
			 luyinButton.setBackgroundResource(R.drawable.ienglish_fragment_set_true);
			 driverText.setVisibility(View.VISIBLE);
		 }
		 if(settings.getAutoInterval()==1f){
			 autoSwitch.setNum(1);
		 }else if(settings.getAutoInterval()==1.5f){
			 autoSwitch.setNum(2);
		 }else{
			 autoSwitch.setNum(0);
		 }
		 if(settings.getSpeed()==1f){
			 speedSwitch.setNum(1);
		 }else if(settings.getSpeed()==1.5f){
			 speedSwitch.setNum(2);
		 }else{
			 speedSwitch.setNum(0);
		 }
		 // Casts whatever fragment sits in R.id.main to SpeechBaseFragment and sends it the
		 // restored config at once.
		 mainFragment= (SpeechBaseFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.main);		 
		 mainFragment.onModuleChanged(settings);

	 }
	 @Override
	public void onModuleChanged(Object mode) {
		// Only the string 口语评测 hides the switch row and the record button; a SpeechConfig or any
		// other object leaves the views as they are.
		if(mode.equals("口语评测")){
			switchSetLayout.setVisibility(View.GONE);
			luyinButtonLayout.setVisibility(View.GONE);
			oralMode=true;
		}
	}
	@Override
	public void onPairChanged(String content, String content1) {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The base teardown does not touch cache, so the config can still be stored after
		// super.onDestroy.
		cache.put("speechSet",settings);
	}

}
