/*
 * Plain holder for one file to upload: its path, size, thumbnail path, name and MIME type. It also
 * defines the type constants that tell image uploads apart from audio uploads.
 */
package com.sybelio.jzt.activity.takeimage;

//用来上传的文件
public class UploadFile {
	
	/**
	 * These are public and not final; UploadRequestParams compares its fileType with TYPE_AUDIO to
	 * decide whether to send an activity field.
	 */
	public static String TYPE_AUDIO ="AUDIO";
	public static String TYPE_IMAGE ="IMAGE";
	
	private String path;
	private long size;
	private String thumbnailPath;
	private String fileName;
	
	private String mimeType;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setMimeType(String type){
		this.mimeType = type;
	}

	public void setThumbnailPath(String path){
		this.thumbnailPath = path;
	}

	public String getMimeType(){
		return this.mimeType;
	}

    public String getThumbnailPath(){
        return this.thumbnailPath;
    }

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
