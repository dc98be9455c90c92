/*
 * Maps each RequestType to a response class and builds response objects from it by reflection. The
 * static table parserClasses is filled once when the class loads. createResponse instantiates the
 * mapped class through its no-argument constructor, and parseResponse calls that class's static
 * parseRawData(String) with the raw response text. Both return null instead of throwing when the
 * type has no entry or reflection fails, so callers must check for null.
 */
package com.sybelio.dub.api;

import com.sybelio.dub.api.sts.StsTokenResponse;
import com.sybelio.dub.api2.AlbumDetailResponse;
import com.sybelio.dub.api2.AlbumListResponse;
import com.sybelio.dub.api2.CategoryListResponse;
import com.sybelio.dub.api2.DubbingDetailResponse;
import com.sybelio.dub.api2.DubbingHistoryResponse;
import com.sybelio.dub.api2.DubbingInfoResponse;
import com.sybelio.dub.api2.DubbingRecordResponse;
import com.sybelio.dub.api2.HistoryListResponse;

import java.lang.reflect.Method;
import java.util.HashMap;

public class RequestRouter {

    /**
     * Written only by the static block below, and several types share one class: HISTORY_LIST and
     * DEL_HISTORY both map to HistoryListResponse, and DETAIL and HOMEWORK_DUBING_DETAIL both map
     * to DubbingDetailResponse.
     */
    private static HashMap<RequestType, Class<?>> parserClasses = new HashMap<>();
    
    static {
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_DETAIL, DubbingDetailResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_ALBUM_LIST, AlbumListResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_CATEGORY_LIST, CategoryListResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_VIDEO_LIST, AlbumDetailResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_HISTORY_LIST, HistoryListResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_DEL_HISTORY, HistoryListResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_SAVE_VIDEO, DubApiResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_ORIGIN_VIDEO, DubbingHistoryResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_PUBLISH_HISTORY, DubbingRecordResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_DUBING_MY_HISTORY_DETAIL_VIDEO, DubbingInfoResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_ALI_UPLOAD, StsTokenResponse.class);

        parserClasses.put(RequestType.DUBING_API_REQ_HOMEWORK_DUBING_DETAIL, DubbingDetailResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_HOMEWORK_DUBING_RESULT, DubApiResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_HOMEWORK_DUBING_PRIVATE, DubbingInfoResponse.class);
        parserClasses.put(RequestType.DUBING_API_REQ_HOMEWORK_DUBING_ALBUM, AlbumDetailResponse.class);
    }

	public static <R extends DubApiResponse> DubResponseParser<R> getParser(RequestType type) {
		if (type == null) {
			throw new NullPointerException(
					"getParserByType : Request type can not be null");
		}
		DubResponseParser<R> parser = null;
		
		switch (type) {
		default:
			break;
		}
		return parser;
	}

    /// 利用反射生成对应的Response 
    public static DubApiResponse createResponse(RequestType type) {
        // HashMap accepts a null key and finds no entry for it, so createResponse(null) returns
        // null rather than throwing.
        Class<?> clazz = parserClasses.get(type);
        if (clazz != null){
            try {
                // Class.newInstance needs an accessible no-argument constructor; without one, or
                // if the instance fails the cast, the catch below yields null.
                Object instance = clazz.newInstance();
                return (DubApiResponse)instance;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    /// 利用反射生成对应的Response + 填充返回
    public static DubApiResponse parseResponse(RequestType type, String responseString){
        Class<?> clazz = parserClasses.get(type);
        if (clazz != null){
            try {
                // getMethod finds only a public method with exactly one String parameter, here the
                // mapped class's own static parseRawData.
                Method method = clazz.getMethod("parseRawData", String.class);
                // The receiver is null because parseRawData is static. Its null result for empty
                // input passes straight through, and an exception thrown inside it arrives wrapped
                // and is caught below.
                Object instance = method.invoke(null, responseString);
                return (DubApiResponse)instance;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        return null;
    }



}
