/*
 * Maps a parameter object to its RequestType by its runtime class and starts a DubApiRequest for
 * it, passing the caller's ApiCallback through. Each branch builds a new request with the parser
 * RequestRouter gives for that type. Results therefore reach the callback through DubApiRequest's
 * error and completion checks.
 */
package com.sybelio.dub.api;

import com.sybelio.dub.api2.AlbumDetailRequest;
import com.sybelio.dub.api2.CategoryVideoListParameter;
import com.sybelio.dub.api2.DeleteHistoryParameter;
import com.sybelio.dub.api2.DubbingHistoryRequest;
import com.sybelio.dub.api2.DubbingIdParameter;
import com.sybelio.dub.api2.DubbingIdRequest;
import com.sybelio.dub.api2.DubbingPublishRequest;
import com.sybelio.dub.api2.EmptyParameter;
import com.sybelio.dub.api2.HistoryIdParameter;
import com.sybelio.dub.api2.HomeworkAlbumParameter;
import com.sybelio.dub.api2.HomeworkDubbingDetailParameter;
import com.sybelio.dub.api2.HomeworkDubbingResultParameter;
import com.sybelio.dub.api2.HomeworkResultParameter;
import com.sybelio.dub.api2.PublishHistoryPageParameter;
import com.sybelio.dub.api.sts.BucketConfigParameter;
import com.sybelio.network.request.ParamBuilder;

public class ApiDispatcher {
    public static DubApiResponse resolve(ParamBuilder param) {

        return null;
    }
    /**
     * Branches are tested in order and the first instanceof match wins, so a class that extends
     * another parameter class takes whichever branch comes first. A parameter that matches no
     * branch sends nothing, and the callback is never called. Each request is created and dropped
     * at once, so nothing here can cancel it.
     */
    public static void dispatch(ParamBuilder param, ApiCallback callback) {
        // DubbingIdParameter routes to the detail type, while the similarly named DubbingIdRequest
        // below routes to the origin-video type.
        if (param instanceof DubbingIdParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_DETAIL,
                    callback).request((DubbingIdParameter) param);
        } else if (param instanceof CategoryVideoListParameter) {//相册下的作品
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_ALBUM_LIST,
                    callback).request((CategoryVideoListParameter) param);
        } else if (param instanceof EmptyParameter) {//相册分类列表
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_CATEGORY_LIST,
                    callback).request((EmptyParameter) param);
        } else if (param instanceof AlbumDetailRequest) {//分类的视频相册列表
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_VIDEO_LIST,
                    callback).request((AlbumDetailRequest) param);
        } else if (param instanceof PublishHistoryPageParameter) {//分页获取发布的配音列表
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_HISTORY_LIST,
                    callback).request((PublishHistoryPageParameter) param);
        } else if (param instanceof DeleteHistoryParameter) {//删除配音作品
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_DEL_HISTORY,
                    callback).request((DeleteHistoryParameter) param);
        } else if (param instanceof DubbingPublishRequest) {//发布配音作品
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_SAVE_VIDEO,
                    callback).request((DubbingPublishRequest) param);
        } else if (param instanceof DubbingIdRequest) {//获取作品详情
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_ORIGIN_VIDEO,
                    callback).request((DubbingIdRequest) param);
        } else if (param instanceof DubbingHistoryRequest) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_PUBLISH_HISTORY,
                    callback).request((DubbingHistoryRequest) param);
        } else if (param instanceof HistoryIdParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO,
                    callback).request((HistoryIdParameter) param);
        } else if (param instanceof BucketConfigParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_ALI_UPLOAD,
                    callback).request((BucketConfigParameter) param);
        } else if (param instanceof HomeworkDubbingDetailParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_HOMEWORK_DUBING_DETAIL,
                    callback).request((HomeworkDubbingDetailParameter) param);
        } else if (param instanceof HomeworkResultParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_HOMEWORK_DUBING_RESULT,
                    callback).request((HomeworkResultParameter) param);
        }else if (param instanceof HomeworkDubbingResultParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE,
                    callback).request((HomeworkDubbingResultParameter) param);
        }else if (param instanceof HomeworkAlbumParameter) {
            new DubApiRequest<>(
                    RequestType.DUBING_API_REQ_HOMEWORK_DUBING_ALBUM,
                    callback).request((HomeworkAlbumParameter) param);
        }
    }
}
