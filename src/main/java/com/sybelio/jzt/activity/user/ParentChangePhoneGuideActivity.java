/*
 * Entry screen of the phone change flow: shows the current account number masked and opens
 * ParentChangePhoneGetVerifCodeActivity when the change button is tapped. A stats event is logged
 * on open and on each tap. The screen stays registered for 1302 and 1303 until destroyed, so after
 * the confirm page succeeds it refreshes the shown number or closes along with the get-code page.
 */
package com.sybelio.jzt.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.MobileMaskUtil;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CommonHeaderView.HeaderClickListener;

/**
 * 手机换绑指引页面
 * 
 */
public class ParentChangePhoneGuideActivity extends MyBaseActivity implements OnClickListener,EventListener{

    private TextView phoneNumView;    
    private CommonHeaderView header;    
    private TextView changeButton;    
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_change_phone_guide_layout);
		initViews();
		registerEvents();
		StatsTracker.logEventSlots("m_1dib82tl", "o_C2TwPyah", new String[0]);
	}

	private void initViews(){
		
		header = (CommonHeaderView) findViewById(R.id.personal_center_header);
		header.setLeftAndRightVisibility(View.VISIBLE, View.INVISIBLE);
		header.setCenterTitle(getString(R.string.parent_register_phone_num));
		header.setOnHeaderClickListener(new HeaderClickListener() {
			@Override
			public void onHeaderClick(int id) {
				if (id == 0) {
					ParentChangePhoneGuideActivity.this.finish();
				}
			}
		});
		phoneNumView = (TextView) findViewById(R.id.parent_phone_num);
		changeButton = (TextView) findViewById(R.id.parent_change_phone_num_btn);
		changeButton.setOnClickListener(this);
		// With no cached user info, the number view keeps its layout text.
		MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
		if(myInfoItem!=null)
			phoneNumView.setText(MobileMaskUtil.maskPhoneNumber(myInfoItem.getUser_mobile()));
	}
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	        case R.id.parent_change_phone_num_btn:
	        	Intent intent = new Intent(ParentChangePhoneGuideActivity.this,ParentChangePhoneGetVerifCodeActivity.class);
				startActivity(intent);
				// Logged after the next page is started, on every tap.
				StatsTracker.logEventSlots("m_1dib82tl", "o_fFFORnvx", new String[0]);
	            break;
	        
	        default:
	            break;
	    }
	}

	

	@Override
	protected void onDestroy() {
		unregisterEvents();
		super.onDestroy();
	}

	
	 public void registerEvents() {
		// Listens only for the success events dispatched by the confirm page; 1304 and 6000 are
		// not handled here.
		EventCenter.register(1302, this);
    	EventCenter.register(1303, this);
    }
    
    public void unregisterEvents(){
    	EventCenter.unregister(1302, this);
    	EventCenter.unregister(1303, this);
    }


	@Override
	public void onEvent(Event event) {
		// Once the page is finishing, any later event is ignored.
		if(isFinishing()|| event == null ){
			return;
		}else if(event.id == 1302){
			// Re-reads the cached info, which the confirm page updates before it sends 1302.
			MyInfoItem myInfoItem = UserInfoManager.getInstance().getMyInfo();
			if(myInfoItem!=null){
				phoneNumView.setText(MobileMaskUtil.maskPhoneNumber(myInfoItem.getUser_mobile()));
			}
		}else if(event.id == 1303){
			finish();
		}
	}
	
}
