/*
 * Runs a two-step satisfaction survey made of two dialogs that are built once and reused. The
 * first dialog asks whether the question was solved. "Solved" or "not solved" records 1 or 0 and
 * opens the second dialog, where the user picks a rating and then reasons from a list that depends
 * on that rating. Committing reports the solve state, the rating and four reason flags to the
 * listener with isClose false. Either close icon reports only the solve state, with isClose true.
 * Item taps and button clicks share the same state fields, which resetState restores.
 */
package com.sybelio.regist.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.logcore.Logger2;
import com.sybelio.regist.R;
import com.sybelio.regist.adapter.SatisfactionAdapter;
import com.sybelio.regist.userdata.RatingOptions;

public class SatisfactionDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Context mContext;
	
	private Logger2  mLogger = new Logger2("CustomerServiceDialog"); 
	
	private Dialog  mFirstDialog; //第一个对话框 是否解决问题
	private Dialog  mSecondDialog;//评分，原因
	private SatisfactionListener mListener;
	
	private GridView mSatisfactionGrid;
	private GridView mReasonGrid;
	private SatisfactionAdapter mSatisfactionAdapter;
	private SatisfactionAdapter mReasonAdapter;
	
	private LinearLayout mValueLayout;
	private TextView mCommitButton;
	
	//存储数据
	private int mSolveState ;
	/**
	 * Holds the rating value of the tapped item, or 0 when none has been chosen yet, so the first
	 * tap on any item counts as a change.
	 */
	private int mSatisfactionLevel;
	
	/**
	 * Each flag is 1 while the reason at grid position 0 to 3 is selected, and 0 otherwise;
	 * positions past 3 set no flag.
	 */
	private int mReasonFlag1;
	private int mReasonFlag2;
	private int mReasonFlag3;
	private int mReasonFlag4;
	
	/**
	 * Called once per close or commit; when isClose is true, only solveState carries a value and
	 * the other five arguments are 0.
	 */
	public interface SatisfactionListener{
		void onSatisfactionResult(int solveState,int satisfactionLevel,int reasonFlag1,int reasonFlag2,
				int reasonFlag3,int reasonFlag4,boolean isClose);
	}
	
	/**
	 * Builds both dialogs up front, so show() only has to open the first one.
	 */
	public SatisfactionDialog(Context context,SatisfactionListener lis) {
		mContext = context;
		mListener = lis;
		initDialogs();
	}
	
	private void initDialogs(){
		mFirstDialog = new Dialog(mContext, R.style.regist_tran_dialog_style);
		// Both dialogs are not cancelable, so the back key does not dismiss them and every exit
		// goes through onClick.
		mFirstDialog.setCancelable(false);
		View layout1 = LayoutInflater.from(mContext).inflate(R.layout.regist_satisfaction_dialog_first, null);
		layout1.findViewById(R.id.img_close).setOnClickListener(this);
		layout1.findViewById(R.id.txt_question_solve).setOnClickListener(this);
		layout1.findViewById(R.id.txt_question_no_solve).setOnClickListener(this);
		layout1.findViewById(R.id.txt_question_return).setOnClickListener(this);
		layout1.findViewById(R.id.img_close).setOnClickListener(this);
		
		mFirstDialog.setContentView(layout1);
		
		mSecondDialog = new Dialog(mContext, R.style.regist_tran_dialog_style);
		mSecondDialog.setCancelable(false);
		View layout2 = LayoutInflater.from(mContext).inflate(R.layout.regist_satisfaction_dialog_second, null);
		
		mSatisfactionGrid = (GridView) layout2.findViewById(R.id.grid_satisfation);
		// The rating grid gets its fixed options now; the reason grid starts empty and is filled
		// by updateReasonList once a rating is chosen.
		mSatisfactionAdapter = new SatisfactionAdapter(mContext,1);
		mSatisfactionAdapter.setItems(RatingOptions.SATISFACTION_OPTIONS);
		mSatisfactionGrid.setAdapter(mSatisfactionAdapter);
		mSatisfactionGrid.setOnItemClickListener(this);
		
		mReasonAdapter = new SatisfactionAdapter(mContext,2);
		mReasonGrid = (GridView) layout2.findViewById(R.id.grid_satisfation_reasion);
		mReasonGrid.setAdapter(mReasonAdapter);
		mReasonGrid.setOnItemClickListener(this);

		mValueLayout = (LinearLayout) layout2.findViewById(R.id.lin_satisfation_value);
		layout2.findViewById(R.id.img_close2).setOnClickListener(this);
		// The reason area stays hidden until a rating of 1, 2, 4 or 5 fills the reason list.
		mValueLayout.setVisibility(View.GONE);
		
		mCommitButton= (TextView) layout2.findViewById(R.id.satisfation_commit);
		layout2.findViewById(R.id.satisfation_commit).setOnClickListener(this);
		
		mSecondDialog.setContentView(layout2);
		
		resetState();
	}
	
	/**
	 * Solve state 2 is the value reported when the user closes the first dialog before answering.
	 */
	private void resetState(){
		mSatisfactionLevel = 0;
		mSolveState = 2;
		mReasonFlag1 = 0;
		mReasonFlag2 = 0;
		mReasonFlag3 = 0;
		mReasonFlag4 = 0;
	}
	
	/**
	 * Level 1 loads the positive reasons and level 2 the negative ones; any other value returns
	 * before the notify call, leaving the list and its visibility unchanged.
	 */
	private void updateReasonList(int level){
		switch (level) {
		case 1:
			mReasonAdapter.setItems(RatingOptions.POSITIVE_REASON_OPTIONS);
			break;
		case 2:
			mReasonAdapter.setItems(RatingOptions.NEGATIVE_REASON_OPTIONS);
			break;
		default:
			return;
		}
		
		mReasonAdapter.notifyDataSetChanged();
		mValueLayout.setVisibility(View.VISIBLE);
	}
	
	public void show(){
		if(mFirstDialog!=null){
		    mFirstDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// For example, closing the second dialog after tapping "solved" reports 1, 0, 0, 0, 0, 0,
		// true.
		if(v.getId() == R.id.img_close2||v.getId() == R.id.img_close){
			dismissDialogs();
			if(mListener!=null){
				mLogger.info("dele " + mSolveState);
				mListener.onSatisfactionResult(mSolveState, 0, 0, 0, 0,0, true);
			}
		}else if(v.getId() == R.id.txt_question_solve){
			dismissDialogs();
			mValueLayout.setVisibility(View.GONE);
			mSatisfactionAdapter.clearSelection();
			mReasonAdapter.clearSelection();
			resetState();
			mSolveState = 1;
			mSecondDialog.show();
		}else if(v.getId() == R.id.txt_question_no_solve){
			dismissDialogs();
			mSatisfactionAdapter.clearSelection();
			mValueLayout.setVisibility(View.GONE);
			mReasonAdapter.clearSelection();
			resetState();
			mSolveState = 0;
			mSecondDialog.show();
		}else if(v.getId() == R.id.txt_question_return){
			// Closes the dialogs without calling the listener.
			dismissDialogs();
			resetState();
		}else if(v.getId()==R.id.satisfation_commit){
			// Reports whatever has been chosen, including a level of 0 if no rating was tapped;
			// without a listener, the dialog stays open.
			if(mListener!=null){
				dismissDialogs();
				mLogger.info(mSolveState +"---" + mSatisfactionLevel +"---"+ mReasonFlag1+"---" + mReasonFlag2 +"---"+
						mReasonFlag3 +"---"+ mReasonFlag4 );
				mListener.onSatisfactionResult(mSolveState, mSatisfactionLevel, mReasonFlag1, mReasonFlag2,
						mReasonFlag3,mReasonFlag4, false);
			}
		}
	}
	
	private void dismissDialogs(){
		if(mFirstDialog.isShowing()){
			mFirstDialog.dismiss();
		}
		if(mSecondDialog.isShowing()){
			mSecondDialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == R.id.grid_satisfation){
			SatisfactionAdapter.SatisfactionItem item = mSatisfactionAdapter.getItemAt(position);
			// Tapping the rating that is already chosen does nothing. A new rating of 1 or 2 loads
			// the negative reasons and 4 or 5 the positive ones; any other value, such as 3, keeps
			// the current list. Reasons and flags are always cleared because they belonged to the
			// old rating.
			if(mSatisfactionLevel!=item.getValue()){
				mSatisfactionAdapter.selectItem(item);
				mSatisfactionLevel = item.getValue();
				switch (mSatisfactionLevel) {
				case 1:
				case 2:
					updateReasonList(2);
					break;
				case 4:
				case 5:
					updateReasonList(1);
					break;
				}
				//上一次选择清空
				mReasonAdapter.clearSelection();
				mReasonFlag1 = 0;
				mReasonFlag2 = 0;
				mReasonFlag3 = 0;
				mReasonFlag4 = 0;
			}
		}else if(parent.getId() == R.id.grid_satisfation_reasion){
			// The flag follows isSelected() as read after selectItem runs, so a flag is 1 only
			// while its item shows as selected.
			mReasonAdapter.selectItem(mReasonAdapter.getItemAt(position));
			SatisfactionAdapter.SatisfactionItem item = mReasonAdapter.getItemAt(position);
			switch (position) {
			case 0:
				if(item.isSelected()){
					mReasonFlag1 = 1;
				}else{
					mReasonFlag1= 0;
				}
				break;
			case 1:
				if(item.isSelected()){
					mReasonFlag2 = 1;	
				}else{
					mReasonFlag2 = 0;
				}
				break;
			case 2:
				if(item.isSelected()){
					mReasonFlag3 = 1;
				}else{
					mReasonFlag3 = 0;
				}
				break;
			case 3:
				if(item.isSelected()){
					mReasonFlag4 = 1;
				}else{
					mReasonFlag4 = 0;
				}
				break;
			}	
		}
	}
}
