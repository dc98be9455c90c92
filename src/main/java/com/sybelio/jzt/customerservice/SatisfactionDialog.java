package com.sybelio.jzt.customerservice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.logcore.Logger2;

/**
 * Runs a two-step satisfaction survey and reports the answers through OnCommitListener. The first
 * dialog asks whether the problem was solved. Either answer resets the state, records solveState
 * and opens the second dialog, where a single-choice grid picks the level and a multi-choice grid
 * picks reasons from a list that depends on that level. Commit reports the collected values with
 * isClose false. Either close button reports only solveState, with zeros and isClose true. Both
 * grids are backed by static lists in SatisfactionOptions, so the selection flags live on those
 * shared items.
 */
public class SatisfactionDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView levelGrid;
    private GridView reasonGrid;
    private Logger2 logger = new Logger2("CustomerServiceDialog");
    private OptionGridAdapter levelAdapter;
    private OptionGridAdapter reasonAdapter;
    private Dialog firstDialog;
    private Dialog secondDialog;
    private LinearLayout valueLayout;
    private Context context;
    private OnCommitListener listener;
    /**
     * Score of the chosen level, 0 while no level is chosen.
     */
    private int levelValue;//整体满意度的值
    /**
     * resetState sets 2, the solved button sets FLAG_SOLVE (1) and the unsolved button sets 0, so
     * a close before answering reports 2.
     */
    private int solveState;//问题是否解决
    /**
     * Each reason field is 1 or 0 and follows the selected flag of the reason at the matching grid
     * position, 0 to 3.
     */
    private int reasonOne;//第1项原因是否选中
    private int reasonTwo;//第2项原因是否选中
    private int reasonThree;//第3项原因是否选中
    private int reasonFour;//其他
    private TextView commitView;//提交按钮


    public SatisfactionDialog(Context context, OnCommitListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        //第一步弹框
        firstDialog = new Dialog(context, R.style.SimpleDialogTheme);
        // Back and outside touches cannot dismiss either dialog; only its own buttons close it.
        firstDialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layoutView = layoutInflater.inflate(R.layout.student_satisfaction_dialog_first, null);
        layoutView.findViewById(R.id.img_close).setOnClickListener(this);
        layoutView.findViewById(R.id.txt_question_solve).setOnClickListener(this);
        layoutView.findViewById(R.id.txt_question_no_solve).setOnClickListener(this);
        layoutView.findViewById(R.id.txt_question_return).setOnClickListener(this);
        layoutView.findViewById(R.id.img_close).setOnClickListener(this);
        firstDialog.setContentView(layoutView);
        //第二步弹框
        secondDialog = new Dialog(context, R.style.SimpleDialogTheme);
        secondDialog.setCancelable(false);
        LayoutInflater layoutInflaterSecond = LayoutInflater.from(context);
        View layoutViewSecond = layoutInflaterSecond.inflate(R.layout.student_satisfaction_dialog_second, null);
        levelGrid = (GridView) layoutViewSecond.findViewById(R.id.grid_satisfation);
        levelAdapter = new OptionGridAdapter(context, 1);
        // Because this static list is shared, its selected flags outlive this object. The solve
        // buttons clear them before the second dialog opens.
        levelAdapter.setItems(SatisfactionOptions.satisfactionLevels);
        levelGrid.setAdapter(levelAdapter);
        levelGrid.setOnItemClickListener(this);
        reasonAdapter = new OptionGridAdapter(context, 2);
        reasonGrid = (GridView) layoutViewSecond.findViewById(R.id.grid_satisfation_reasion);
        reasonGrid.setAdapter(reasonAdapter);
        reasonGrid.setOnItemClickListener(this);
        valueLayout = (LinearLayout) layoutViewSecond.findViewById(R.id.lin_satisfation_value);
        layoutViewSecond.findViewById(R.id.img_close2).setOnClickListener(this);
        // The reasons stay hidden until a level is chosen.
        valueLayout.setVisibility(View.GONE);
        commitView = (TextView) layoutViewSecond.findViewById(R.id.satisfation_commit);
        layoutViewSecond.findViewById(R.id.satisfation_commit).setOnClickListener(this);
        secondDialog.setContentView(layoutViewSecond);
        resetState();

    }

    private void resetState() {
        levelValue = 0;
        solveState = 2;
        reasonOne =0;
        reasonTwo = 0;
        reasonThree = 0;
        reasonFour = 0;
    }

    /**
     * 1 shows the satisfied reasons and 2 the dissatisfied ones. Any other value changes nothing.
     */
    private void showReasons(int level) {
        switch (level) {
            case 1:
                reasonAdapter.setItems(SatisfactionOptions.satisfactionReasons);
                // The adapter now holds a different list, so the grid must be told to redraw.
                reasonAdapter.notifyDataSetChanged();
                valueLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                reasonAdapter.setItems(SatisfactionOptions.dissatisfactionReasons);
                reasonAdapter.notifyDataSetChanged();
                valueLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void show() {
        if (firstDialog != null) {
            firstDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        // Example: closing the first dialog before answering calls onCommit(2, 0, 0, 0, 0, 0,
        // true). Without a listener the click does nothing and the dialog stays open.
        if (v.getId() == R.id.img_close2 || v.getId() == R.id.img_close) {
            if (listener != null) { //客户关闭
                logger.info("dele " + solveState);
                dismissDialogs();
                listener.onCommit(solveState, 0, 0, 0, 0, 0, true);

            }
        } else if (v.getId() == R.id.txt_question_solve) {//问题已解决
            dismissDialogs();
            valueLayout.setVisibility(View.GONE);
            levelAdapter.clearSelection();
            // The state is reset before solveState is assigned, because resetState would otherwise
            // overwrite it with 2.
            resetState();
            solveState = SatisfactionOptions.FLAG_SOLVE;
            secondDialog.show();

        } else if (v.getId() == R.id.txt_question_no_solve) {//问题未解决
            dismissDialogs();
            levelAdapter.clearSelection();
            valueLayout.setVisibility(View.GONE);
            resetState();
            solveState = 0;
            secondDialog.show();

        } else if (v.getId() == R.id.txt_question_return) {//客户返回
            // Return closes the survey without calling the listener.
            dismissDialogs();
            resetState();

        } else if (v.getId() == R.id.satisfation_commit) {
            if (listener != null) {//提交
                dismissDialogs();
                // If no level was picked, levelValue is still 0 here.
                listener.onCommit(solveState, levelValue, reasonOne, reasonTwo, reasonThree, reasonFour, false);

            }
        }
    }

    /**
     * 隐藏掉两个弹窗
     */
    public void dismissDialogs() {
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }
        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.grid_satisfation) {
            OptionGridAdapter.OptionItem item = levelAdapter.getItemAt(position);
            // Clicking the level that is already chosen does nothing, so the chosen reasons
            // survive. Example: picking 5 shows the satisfied reasons. Picking 4 next keeps that
            // list but clears the reasons, and picking 2 after that switches to the dissatisfied
            // list.
            if (levelValue != item.getScore()) {
                levelAdapter.selectItem(item);
                levelValue = item.getScore();
                switch (levelValue) {
                    case SatisfactionOptions.SCORE_VERY_SATISFIED:
                        // Empty statement, so this case falls through to the next one.
                        ;
                    case SatisfactionOptions.SCORE_SATISFIED:
                        showReasons(1);
                        break;
                    case SatisfactionOptions.SCORE_DISSATISFIED:
                        ;
                    case SatisfactionOptions.SCORE_VERY_DISSATISFIED:
                        showReasons(2);
                        break;
                }
                // The reason flags refer to positions in the shown list, so they are cleared
                // whenever the level changes.
                reasonAdapter.clearSelection();
                reasonOne = 0;
                reasonTwo = 0;
                reasonThree = 0;
                reasonFour = 0;
            }
        } else if (parent.getId() == R.id.grid_satisfation_reasion) {
            // The reason grid is multi-choice, so this toggles the clicked item. Its new flag is
            // then copied into the field for that position, with position 3 mapping to reasonFour.
            reasonAdapter.selectItem(reasonAdapter.getItemAt(position));
            OptionGridAdapter.OptionItem item = reasonAdapter.getItemAt(position);
            switch(position) {
                case 0:
                    if (item.isSelected()) {
                        reasonOne = 1;
                    } else {
                        reasonOne = 0;
                    }
                    break;
                case 1:
                    if (item.isSelected()) {
                        reasonTwo = 1;
                    } else {
                        reasonTwo = 0;
                    }
                    break;
                case 2:
                    if (item.isSelected()) {
                        reasonThree = 1;
                    } else {
                        reasonThree = 0;
                    }
                    break;
                case 3:
                    if (item.isSelected()) {
                        reasonFour = 1;
                    } else {
                        reasonFour = 0;
                    }
                    break;
            }
        }

    }

    /**
     * Arguments arrive as solveState, the level score, the four reason flags in grid order, and
     * isClose, which is true only for the close buttons.
     */
    public interface OnCommitListener {
        public void onCommit(int solveState, int levelValue, int one, int two, int three, int four, boolean isClose);//true关闭
    }
}
