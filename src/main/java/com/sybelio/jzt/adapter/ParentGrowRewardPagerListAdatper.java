/*
 * Feeds a ViewPager with reward cards. Each card is inflated from a layout, bound to one reward,
 * and wired to claim that reward when its send action fires. sendReward posts a claim request.
 * When a result arrives, it shows a toast, drops the reward from the list, tells the
 * RewardPopupListener to show either the next or the last popup, and refreshes the pager.
 * getItemPosition returns POSITION_NONE, so every refresh rebuilds all pages from the current
 * list.
 */
package com.sybelio.jzt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ParentRewardClaimParameter;
import com.sybelio.jzt.api.ParentSendRewardResultResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentRewardItemInfo;
import com.sybelio.jzt.bean.ParentSendRewardPopupInfo;
import com.sybelio.jzt.bean.ParentSendRewardResult;
import com.sybelio.jzt.view.ParentGrowRewardItemView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ParentGrowRewardPagerListAdatper extends PagerAdapter {

    /**
     * setRewards replaces this reference rather than copying, so the adapter shares the caller's
     * list, and sendReward removes items from that same list.
     */
    private List<ParentRewardItemInfo> rewards = new ArrayList<ParentRewardItemInfo>();
    LayoutInflater inflater;
    private RewardPopupListener listener;
    private Context context;

    public ParentGrowRewardPagerListAdatper(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setRewards(List<ParentRewardItemInfo> rewards) {
        // A null or empty list keeps the previous rewards.
        if (rewards != null && rewards.size() > 0) {
            this.rewards = rewards;
        }
        notifyDataSetChanged();
    }

    public RewardPopupListener getListener() {
        return listener;
    }

    public void setListener(RewardPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public float getPageWidth(int position) {
        // Four or more rewards give each page 0.296 of the pager width, about 3.4 pages visible.
        // Fewer rewards split the width evenly, and the last page takes what remains, clamped to
        // at least scale. For 3 rewards, scale is 1/3 and the last page gets 1 - 2*(1/3) = 1/3.
        float scale = 0.296f;
        if (rewards.size() < 4) {
            scale = 1f / rewards.size();
            if (position == rewards.size() - 1) {
                float other = 1 - (rewards.size() - 1) * scale;
                if (other < scale) {
                    other = scale;
                }
                return other;
            }
        }
        return scale;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the layout root to be a ParentGrowRewardItemView. The send listener
        // captures rewardInfo rather than position, so the claim targets this reward even after
        // removals shift the positions.
        final ParentGrowRewardItemView view = (ParentGrowRewardItemView) inflater.inflate(R.layout.parent_grow_reward_item_view_layout, container, false);
        final ParentRewardItemInfo rewardInfo = rewards.get(position);
        view.bindData(rewardInfo);
        view.setSendListener(new ParentGrowRewardItemView.OnRewardSendListener() {
            @Override
            public void onSend() {
                sendReward(rewardInfo);
            }
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        //这里要返回POSITION_NONE才能保证notifyDataSetChanged时数据修改了
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public interface RewardPopupListener {
        void showNextPopup(ParentSendRewardPopupInfo info);

        void showLastPopup(ParentSendRewardPopupInfo info);
    }

    /**
     * Builds the claim from the reward's id, type, count and key; the result arrives through the
     * ApiListener callbacks below.
     */
    private void sendReward(final ParentRewardItemInfo rewardInfo) {
        RequestDispatcher.dispatch(new ParentRewardClaimParameter(rewardInfo.getId(), rewardInfo.getType(), rewardInfo.getCount(), rewardInfo.getKey()), new ApiListener() {

            @Override
            public void onSuccess(ApiResponse response) {
                if (response != null) {
                    // The cast expects the dispatcher to answer this parameter type with a
                    // ParentSendRewardResultResponse.
                    ParentSendRewardResult result = ((ParentSendRewardResultResponse) response).getSendRewardResult();
                    if (result != null) {
                        // The reward is removed in both branches; only the toast differs when
                        // isSent_by_others is true.
                        if (result.isSent_by_others()) {
                            ToastUtil.makeToast(context.getString(R.string.parent_grow_reward_send_failed1)).show();
                        } else {
                            ToastUtil.makeToast(context.getString(R.string.parent_grow_reward_send_success)).show();
                        }
                        rewards.remove(rewardInfo);
                        if (listener != null) {
                            // Removing the final reward calls showLastPopup, and any remaining
                            // reward calls showNextPopup, each with the popup info from the
                            // result.
                            if (rewards.size() == 0) {
                                listener.showLastPopup(result.getPopInfo());
                            } else {
                                listener.showNextPopup(result.getPopInfo());
                            }
                        }
                    }
                    // This runs even when result is null, which rebuilds the pages over an
                    // unchanged list.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError3(int errorCode, String errorMsg) {
                // On failure the call logs an event and shows a toast, and the reward stays in the
                // list, so its card remains.
                EventLogger.logEventSlots("m_0QhTKusy", "o_4Q1lxrs9", new String[0]);
                ToastUtil.makeToast(context.getString(R.string.parent_grow_reward_send_failed2)).show();
            }
        });
    }

}
