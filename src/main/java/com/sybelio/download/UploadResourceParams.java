/*
 * Holds everything needed to send one multipart upload: the target URL, a cookie string, extra
 * request headers and an ordered list of form-field pairs. Pairs are added as text or as file
 * parts built from a path or a byte array, and the list is created on the first add.
 * isParamsInValid lets a caller reject the request before anything is sent when the URL or the
 * pairs are missing.
 */
package com.sybelio.download;

import com.sybelio.network.UploadPart;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadResourceParams {
    private String mCookies;
    private List<ContentBodyPair> mPostData;
    private String mUrl;
    /**
     * Starts as an empty map, but setHeaders can replace it with null, which is why UploadTask
     * checks for null before reading it.
     */
    private Map<String, String> mHeaders = new HashMap<String, String>();

    public UploadResourceParams() {

    }

    public UploadResourceParams(String url, String cookies) {
        mUrl = url;
        mCookies = cookies;
    }


    /**
     * The given list is stored by reference, so later add calls append to the caller's own list.
     */
    public UploadResourceParams(String url, List<ContentBodyPair> postData, String cookies) {
        mUrl = url;
        mPostData = postData;
        mCookies = cookies;
    }

    /**
     * Returns true only when the pair was appended; an exception while building or adding it is
     * printed and reported as false.
     */
    public boolean addStringPair(String formName, String stringBody) {
        boolean add = false;
        if (mPostData == null) {
            mPostData = new ArrayList<ContentBodyPair>();
        }
        try {
            mPostData.add(new ContentBodyPair(formName, stringBody));
            add = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return add;
    }

    /**
     * Unlike addStringPair this returns nothing, so a caller cannot tell whether the pair was
     * appended after an exception was printed.
     */
    public void addFilePair(String formName, String filePath) {
        if (mPostData == null) {
            mPostData = new ArrayList<ContentBodyPair>();
        }
        try {
            mPostData.add(new ContentBodyPair(formName, new UploadPart(new File(filePath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFilePair(String formName, byte[] data) {
        if (mPostData == null) {
            mPostData = new ArrayList<ContentBodyPair>();
        }
        try {
            mPostData.add(new ContentBodyPair(formName, new UploadPart(data)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setmCookies(String mCookies) {
        this.mCookies = mCookies;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final List<ContentBodyPair> getPostData() {
        return mPostData;
    }

    public final String getCookies() {
        return mCookies;
    }

    /**
     * True when the URL is empty by StringUtils.isEmpty or when no pair has been added, so a
     * request always carries at least one field.
     */
    public final boolean isParamsInValid() {
        return (StringUtils.isEmpty(mUrl) || mPostData == null || mPostData.size() == 0);
    }

    public void setHeaders(Map<String, String> mHeaders) {
        this.mHeaders = mHeaders;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
