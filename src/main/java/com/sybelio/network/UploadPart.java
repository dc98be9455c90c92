/*
 * Pairs a file name with an application/octet-stream request body for upload. A null or missing
 * file leaves fileName empty and body null, and the byte-array constructor leaves fileName empty.
 */
package com.sybelio.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;

public class UploadPart {
	public String fileName = "";
	public RequestBody body = null;
	
	public UploadPart(File file){
		if(null == file || !file.exists()){
			return;
		}

		fileName = file.getName();
		body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
	}
	
	public UploadPart(byte[] data){
		body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
	}
}
