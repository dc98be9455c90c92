/*
 * Hosts two ranking tabs, a star list and an answer list, each a RankFragment that gets its type
 * through ARG_RANK_TYPE. Both sit in one container, and switching tabs hides one and shows the
 * other. onViewCreated reuses the child fragments already held by the child manager under their
 * tags, or else creates both with the star list shown. Tab clicks go through showTab, which
 * restyles both tab headers and runs one hide/show transaction; the close icon asks the hosting
 * LiveStudentActivity to dismiss the rank dialog.
 */
package com.sybelio.library.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.activity.LiveStudentActivity;
import com.sybelio.library.live_module.R;

/**
* 榜单Tab切换
*/
public class RankMainFragment extends Fragment implements View.OnClickListener{

    /**
     * The tab constants also serve as the rank types given to each RankFragment, so their values
     * reach RankAdapter and RankPresenter as well.
     */
    public static final int TAB_STAR = 0;

    public static final int TAB_ANSWER = 1;

    /**
     * Used both as the argument key and as the prefix of the child fragment tags.
     */
    public static final String ARG_RANK_TYPE = "live_rank_type";

    private LinearLayout starLayout;

    private TextView starTab;

    private View starLine;

    private LinearLayout answerLayout;

    private TextView answerTab;

    private View answerLine;

    private ImageView closeButton;

    private RelativeLayout contentLayout;

    private Fragment starFragment;

    private Fragment answerFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rank_main_fragment, container, false);

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        starLayout = (LinearLayout)view.findViewById(R.id.star_layout);
        starTab = (TextView) view.findViewById(R.id.tv_star_tab);
        starLine = view.findViewById(R.id.star_line);
        answerLayout = (LinearLayout)view.findViewById(R.id.answer_layout);
        answerTab = (TextView) view.findViewById(R.id.tv_answer_tab);
        answerLine = view.findViewById(R.id.answer_line);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        contentLayout = (RelativeLayout) view.findViewById(R.id.live_tab_content_layout);

        // 重建视图时沿用已恢复的两个榜单
        starFragment = getChildFragmentManager().findFragmentByTag(ARG_RANK_TYPE + TAB_STAR);
        answerFragment = getChildFragmentManager().findFragmentByTag(ARG_RANK_TYPE + TAB_ANSWER);
        // Both are created anew unless both were found, so a restored pair is not added a second
        // time.
        if (starFragment == null || answerFragment == null) {
            // 星星榜
            Bundle starArgs = new Bundle();
            starFragment = new RankFragment();
            starArgs.putInt(ARG_RANK_TYPE, TAB_STAR);
            starFragment.setArguments(starArgs);
            // 答题榜
            Bundle answerArgs = new Bundle();
            answerFragment = new RankFragment();
            answerArgs.putInt(ARG_RANK_TYPE, TAB_ANSWER);
            answerFragment.setArguments(answerArgs);

            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // but such a transaction is not kept if that state is later restored; the star list
            // starts shown and the answer list starts hidden.
            getChildFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, starFragment, ARG_RANK_TYPE + TAB_STAR).show(starFragment).commitAllowingStateLoss();
            getChildFragmentManager().beginTransaction().add(R.id.live_tab_content_layout, answerFragment, ARG_RANK_TYPE + TAB_ANSWER).hide(answerFragment).commitAllowingStateLoss();
        }

        starLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    // 切换Fragment显示隐藏和tab样式
    private void showTab(int idx)
    {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment hideFragment, showFragment;

        // Any index other than TAB_STAR selects the answer tab.
        if(idx == TAB_STAR)
        {

            hideFragment = answerFragment;
            showFragment = starFragment;
            // The chosen tab gets white text, the light icon and a visible underline; the other
            // gets dark text, the dark icon and an INVISIBLE underline, which still takes up its
            // space.
            starTab.setTextColor(getResources().getColor(R.color.live_color_white));
            Drawable lightStar = getResources().getDrawable(R.drawable.star_light);
            // Bounds must be set before setCompoundDrawables; here they come from the drawable's
            // minimum width and height.
            lightStar.setBounds(0, 0, lightStar.getMinimumWidth(), lightStar.getMinimumHeight());
            starTab.setCompoundDrawables(lightStar, null, null, null);
            starLine.setVisibility(View.VISIBLE);
            answerTab.setTextColor(getResources().getColor(R.color.text_color_dark));
            Drawable darkDati = getResources().getDrawable(R.drawable.dati_dark);
            darkDati.setBounds(0, 0, darkDati.getMinimumWidth(), darkDati.getMinimumHeight());
            answerTab.setCompoundDrawables(darkDati, null, null, null);
            answerLine.setVisibility(View.INVISIBLE);
        }
        else
        {
            hideFragment = starFragment;
            showFragment = answerFragment;
            starTab.setTextColor(getResources().getColor(R.color.text_color_dark));
            Drawable darkStar = getResources().getDrawable(R.drawable.star_dark);
            darkStar.setBounds(0, 0, darkStar.getMinimumWidth(), darkStar.getMinimumHeight());
            starTab.setCompoundDrawables(darkStar, null, null, null);
            starLine.setVisibility(View.INVISIBLE);
            answerTab.setTextColor(getResources().getColor(R.color.live_color_white));
            Drawable lightDati = getResources().getDrawable(R.drawable.dati_light);
            lightDati.setBounds(0, 0, lightDati.getMinimumWidth(), lightDati.getMinimumHeight());
            answerTab.setCompoundDrawables(lightDati, null, null, null);
            answerLine.setVisibility(View.VISIBLE);
        }
        // A fragment that is not attached yet is first added to the container, in the same
        // transaction that hides the other and shows it.
        if(!showFragment.isAdded()){
            transaction.add(R.id.live_tab_content_layout, showFragment);
        }
        // When its hidden state changes, each RankFragment gets onHiddenChanged, and the one being
        // shown reloads its data there.
        transaction.hide(hideFragment).show(showFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.star_layout)
        {
            showTab(TAB_STAR);
        }
        else if(v.getId() == R.id.answer_layout)
        {
            showTab(TAB_ANSWER);
        }
        else if(v.getId() == R.id.iv_close)
        {
            // 点击关闭按钮，关闭榜单
            ((LiveStudentActivity)getActivity()).getDialogManager().dismissRankDialog();
        }
    }

}
