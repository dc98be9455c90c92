/*
 * Shows a list of classes passed in by the caller and returns the one the user taps. The caller
 * supplies a serialized ParentClazzListItem under EXTRA_CLASS_ITEM and, optionally, a class id
 * under EXTRA_CLASS_ID to mark as selected; without the list the activity closes at once. Tapping
 * a class whose status is true returns it under "sele_item" with RESULT_OK. Other classes only
 * show a toast, and touches the list does not take close the screen without a result.
 */
package com.sybelio.jzt.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.sybelio.jzt.MyBaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.adapter.ClazzAdapter;
import com.sybelio.jzt.bean.ParentClazzListItem;
import com.sybelio.jzt.bean.ParentClazzListItem.ParentClazzInfoItem;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ParentClassSeleActivity extends MyBaseActivity implements OnClickListener {

    private ListView classListView;
    private ParentClazzListItem classListItem;
    public static final String EXTRA_CLASS_ITEM = "class_item";
    public static final String EXTRA_CLASS_ID = "class_id";
    private LinearLayout listContainer;
    private ClazzAdapter classAdapter;
    private Logger2 logger = new Logger2("PrimaryClassSeleActivity");
    private long classId;
    @Override  
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.parent_class_select_view);
        if(getIntent()!=null){
            // A missing extra leaves classListItem null, which ends the activity below before any
            // view is set up.
            classListItem = (ParentClazzListItem)getIntent().getSerializableExtra(EXTRA_CLASS_ITEM);
            // 0 is the default and means no preselection, because initViews marks a class only
            // when the id is non-zero.
            classId = getIntent().getLongExtra(EXTRA_CLASS_ID,0);
        }       
        if(classListItem == null){
            finish();
            return;
        }
        initViews();
    }
    
    private void initViews(){
        classListView = (ListView)findViewById(R.id.class_list);        
        listContainer = (LinearLayout)findViewById(R.id.lin_list);
        classAdapter = new ClazzAdapter(this);
        classAdapter.setClazzes(classListItem.getClazz_list());
        if(classId !=0){
            classAdapter.setSelectedClazzId(classId);
        }
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParentClazzInfoItem item = classAdapter.getClazz(position);
                // A null item, or one with clazz_status false, is refused with a toast and nothing
                // is returned.
                if(item !=null && item.isClazz_status()){
                    Intent intent =new Intent();
                    intent.putExtra("sele_item", item);
                    setResult(RESULT_OK, intent);
                    // Marks the chosen class in the adapter after the result intent is set and
                    // just before finishing.
                    classAdapter.setSelectedClazzId(item.getClazz_id());
                    finish();
                }else{
                    ToastUtil.makeToast("无法加入，请联系你的老师").show();;
                }
                               
            }});
        // More than six classes fixes the list container's height; six or fewer keep the layout's
        // own height. For example, seven classes give a height of 280 dp, converted to pixels by
        // StringUtils.dipToPx.
        if(classListItem.getClazz_list()!=null && classListItem.getClazz_list().size()>6){
            LayoutParams layoutParams = (LayoutParams) listContainer.getLayoutParams();
            layoutParams.height = StringUtils.dipToPx(this, 280.0F);
            listContainer.setLayoutParams(layoutParams);
        }
    }
    
    @Override  
    protected void onResume() {   
        super.onResume();   
    }  
    
    
    @Override  
    protected void onPause() {   
        super.onPause();
    }
    
    /**
     * Receives touches that no child view consumed, such as taps outside the list, and closes with
     * the default cancelled result, since setResult is not called on this path.
     */
    @Override   
    public boolean onTouchEvent(MotionEvent event) { 
        finish();
        return true;
    } 
    
    /**
     * Saves nothing and skips super, so no instance state is stored; on recreation the list and
     * selection are rebuilt from the intent extras in onCreate.
     */
    @Override 
    protected void onSaveInstanceState(Bundle outState) {  
        
    } 
    
    @Override   
    protected void onDestroy() {   
        super.onDestroy();   
    } 

    @Override
    public void onClick(View v) {
        // btn_quit closes the picker without setting a result.
        switch (v.getId()) {
            case R.id.btn_quit:
                finish();
                break;
        }       
    }
}
