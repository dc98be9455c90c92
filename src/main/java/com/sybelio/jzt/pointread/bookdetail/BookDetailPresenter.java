/*
 * Loads one book's detail from PointReadBookDetailModel and pushes it to a BookDetailView. The
 * presenter is both the loader the screen calls and the result listener the model reports back to.
 * loadBookDetail shows the loading state and passes this presenter to the model, which answers
 * through onSuccess or onError. On success, when piclisten_info's sdk is "waiyan" the shown
 * function list is the fixed five-item list from buildFunctionItems, stamped with the header's
 * status. Otherwise the body list from the response is shown as it came.
 */
package com.sybelio.jzt.pointread.bookdetail;

import android.content.Context;

import com.sybelio.jzt.R;
import com.sybelio.jzt.api.ErrorMessageHelper;
import com.sybelio.jzt.mvp.callback.DataCallback;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfo;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfoItem;
import com.sybelio.jzt.pointread.home.PointReadBookDetailModel;
import com.sybelio.jzt.pointread.home.PointReadBookDetailModelImpl;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDetailPresenter implements DataCallback.ResultListener, BookDetailLoader {

    private BookDetailView view;
    private PointReadBookDetailModel dataSource;

    public BookDetailPresenter(BookDetailView view) {
        this.view = view;
        dataSource = new PointReadBookDetailModelImpl();
    }

    public BookDetailPresenter(Context context, BookDetailView bookDetailView) {
        view = bookDetailView;
        dataSource = new PointReadBookDetailModelImpl();
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The error code and raw message are turned into display text with the view's context
        // before the error state is shown.
        String tips = ErrorMessageHelper.getErrorMessage(view.getContext(), errorCode, msg);
        view.showStatus(CustomErrorInfoView.ViewState.ERROR, tips);
    }

    @Override
    public void onSuccess() {
        // A null detail leaves the view untouched, so it stays in whatever state loadBookDetail
        // set, normally loading.
        ParentBookDetailFunInfo allgebraList = dataSource.getDetailInfo();
        if (allgebraList != null){
            if(allgebraList.piclisten_info != null && !StringUtils.isEmpty(allgebraList.piclisten_info.sdk) && StringUtils.isEqual(allgebraList.piclisten_info.sdk, "waiyan")){
                // In the "waiyan" branch a null head shows no detail, yet the status below is
                // still set to SUCCESS.
                if (allgebraList.head != null) {
                List<ParentBookDetailFunInfoItem> functionList = buildFunctionItems(allgebraList.head.status);
                view.showBookDetail(allgebraList.head, functionList, allgebraList.piclisten_info);
                }
            }else{
                view.showBookDetail(allgebraList.head, allgebraList.body, allgebraList.piclisten_info);
            }
            view.showStatus(CustomErrorInfoView.ViewState.SUCCESS, "");
        }
    }

    /**
     * Builds a new list on every call, in the fixed order tape, video, speech practice, speech
     * appraisal, talk. Every item gets the same status string, so a null bookHeadStatus gives five
     * items with null status.
     */
    public List<ParentBookDetailFunInfoItem> buildFunctionItems(String bookHeadStatus) {
        List<ParentBookDetailFunInfoItem> items = new ArrayList<>();

        ParentBookDetailFunInfoItem playItem = new ParentBookDetailFunInfoItem();
        playItem.function_type = "fltrp_type_listen_tape";
        playItem.imageResource = R.drawable.parent_waiyan_tape;
        playItem.status = bookHeadStatus;
        items.add(playItem);

        ParentBookDetailFunInfoItem videoItem = new ParentBookDetailFunInfoItem();
        videoItem.function_type = "fltrp_type_see_video";
        videoItem.imageResource = R.drawable.parent_waiyan_see_video;
        videoItem.status = bookHeadStatus;
        items.add(videoItem);

        ParentBookDetailFunInfoItem practiceItem = new ParentBookDetailFunInfoItem();
        practiceItem.function_type = "fltrp_type_speech_practice";
        practiceItem.imageResource = R.drawable.parent_waiyan_speech_practice;
        practiceItem.status = bookHeadStatus;
        items.add(practiceItem);

        ParentBookDetailFunInfoItem evaluationItem = new ParentBookDetailFunInfoItem();
        evaluationItem.function_type = "fltrp_type_speech_appraisal";
        evaluationItem.imageResource = R.drawable.parent_waiyan_speech_test;
        evaluationItem.status = bookHeadStatus;
        items.add(evaluationItem);

        ParentBookDetailFunInfoItem talkItem = new ParentBookDetailFunInfoItem();
        talkItem.function_type = "fltrp_type_talk";
        talkItem.imageResource = R.drawable.parent_waiyan_talk;
        talkItem.status = bookHeadStatus;
        items.add(talkItem);

        return items;
    }


    @Override
    public void init() {
        // The data source is made in the constructor; the view starts in the loading state.
        view.showStatus(CustomErrorInfoView.ViewState.LOADING, "");
    }

    @Override
    public void loadBookDetail(String goods_id, String type) {
        // Loading is shown before the request, so a retry after an error replaces the error view
        // at once.
        view.showStatus(CustomErrorInfoView.ViewState.LOADING, "");
        dataSource.loadDetail(goods_id, type, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
