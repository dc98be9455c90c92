/*
 * Hosts two ranking child fragments, starfish and answer, in one content layout and switches
 * between them with two text tabs. onViewCreated first looks up the children by tag, so restored
 * ones are reused. If either is missing, it creates both with their rank type as an argument,
 * showing starfish and hiding answer. Tab clicks go through onClick to selectTab, which restyles
 * both tabs and swaps which child is visible. selectTab relies on the two child fields that
 * onViewCreated sets before the click listeners are attached.
 */
package com.sybelio.library.live_module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live_module.R;

/**
 * 学员排行榜的容器
 */

public class LiveRankMainFragment extends Fragment  implements View.OnClickListener  {

    //排行榜的类型 0：海星榜  1:解答榜
    public static final int TAB_STARFISH = 0;
    public static final int TAB_ANSWER = 1;

    /**
     * Used both as the argument key for the rank type and, joined with a type number, as the child
     * tag; for example, starfish is tagged "live_rank_type0".
     */
    public final static String ARG_RANK_TYPE = "live_rank_type";

    private TextView starfishTab;

    private TextView answerTab;

    private RelativeLayout contentLayout;

    private Fragment starfishFragment;

    private Fragment answerFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(R.layout.live_rank_main_fragment, container, false);
    }

    @Override
    @RequiresApi(api = 17)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        starfishTab = (TextView) view.findViewById(R.id.live_starfish_tab);
        answerTab = (TextView) view.findViewById(R.id.live_answer_tab);
        contentLayout = (RelativeLayout)view.findViewById(R.id.live_tab_content_layout);


        //重建视图时沿用已恢复的两个排行榜
        starfishFragment = getChildFragmentManager().findFragmentByTag(ARG_RANK_TYPE + TAB_STARFISH);
        answerFragment = getChildFragmentManager().findFragmentByTag(ARG_RANK_TYPE + TAB_ANSWER);
        // Both children are rebuilt when either lookup returns null, so the two fields are always
        // non-null after this block.
        if (starfishFragment == null || answerFragment == null) {
            Bundle args = new Bundle();
            starfishFragment = new LiveRankFragment();
            args.putInt(ARG_RANK_TYPE, TAB_STARFISH);
            starfishFragment.setArguments(args);


            // A fresh Bundle is needed here; reusing the first one would overwrite the starfish
            // child's type with TAB_ANSWER.
            args = new Bundle();
            answerFragment = new LiveRankFragment();
            args.putInt(ARG_RANK_TYPE, TAB_ANSWER);
            answerFragment.setArguments(args);
            //默认显示海星排行榜
            getChildFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, starfishFragment, ARG_RANK_TYPE + TAB_STARFISH).show(starfishFragment).commitAllowingStateLoss();
            // commitAllowingStateLoss lets these commits run even after state has been saved, at
            // the cost that the change may be lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, answerFragment, ARG_RANK_TYPE + TAB_ANSWER).hide(answerFragment).commitAllowingStateLoss();
        }



        // Listeners are attached only after both child fields are set, because selectTab
        // dereferences them.
        starfishTab.setOnClickListener(this);
        answerTab.setOnClickListener(this);

    }

    /**
     * 选择不同的tab显示不同的fragment
     *
     * @param type
     */
    private void selectTab(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment hiddenFragment = null;
        Fragment showFragment = null;
        // Any type other than TAB_STARFISH selects the answer tab.
        if (type == TAB_STARFISH) {
            hiddenFragment =  answerFragment;
            showFragment = starfishFragment;
            starfishTab.setTextColor(getResources().getColor(R.color.live_color_white));
            starfishTab.setBackgroundResource(R.drawable.live_rank_tab_select_left_shape);

            answerTab.setTextColor(getResources().getColor(R.color.live_tab_font_color_default));
            answerTab.setBackgroundResource(R.drawable.live_rank_tab_unselect_right_shape);
        } else {
            hiddenFragment =  starfishFragment;
            showFragment = answerFragment;
            starfishTab.setTextColor(getResources().getColor(R.color.live_tab_font_color_default));
            starfishTab.setBackgroundResource(R.drawable.live_rank_tab_unselect_left_shape);

            answerTab.setTextColor(getResources().getColor(R.color.live_color_white));
            answerTab.setBackgroundResource(R.drawable.live_rank_tab_select_right_shape);
        }

        // The add runs only when the child is not yet attached, so an already added child is never
        // added a second time.
        if (!showFragment.isAdded()) {
            transaction.add(R.id.live_tab_content_layout, showFragment );
        }
        // Hiding one child and showing the other in a single transaction keeps exactly one ranking
        // visible.
        transaction.hide(hiddenFragment).show(showFragment).commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        //区分点击的tab
        if (v.getId() == R.id.live_starfish_tab) {
            // Clicks from views with any other id are ignored.
            selectTab(TAB_STARFISH);
        } else if (v.getId() == R.id.live_answer_tab) {
            selectTab(TAB_ANSWER);
        }
    }
}
