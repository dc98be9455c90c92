/*
 * Mutable bean describing one media file both on the device and after upload. It has independent
 * getters and setters, no validation, and every field stays null or zero until it is assigned.
 */
package com.sybelio.dub.upload;

public class MediaFile {
    /**
     * These are type tags for audio and image. MultiFileUploadParams starts from TYPE_AUDIO before
     * the caller's type replaces it.
     */
    public static String TYPE_AUDIO = "AUDIO";
    public static String TYPE_IMAGE = "IMAGE";
    private String name;
    private long size;
    private String localPath;
    private String remoteUrl;
    private String mimeType;
    
    public String getMimeType() {
        return mimeType;
    }
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
    public String getLocalPath() {
        return localPath;
    }
    public String getRemoteUrl() {
        return remoteUrl;
    }
    public String getName() {
        return name;
    }
    public long getSize() {
        return size;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public void setSize(long size) {
        this.size = size;
    }
}
