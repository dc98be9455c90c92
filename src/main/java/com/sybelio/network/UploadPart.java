package com.sybelio.network;

import g.ad;
import g.x;

import java.io.File;

public class UploadPart {
	public String fileName = "";
	public ad body = null;
	
	/**
	 * A null or missing file leaves fileName "" and body null, so callers must check body.
	 */
	public UploadPart(File file){
		if(null == file || !file.exists()){
			return;
		}

		fileName = file.getName();
		body = ad.create(x.a("application/octet-stream"), file);
	}
	
	/**
	 * A byte-array part has no file name, so fileName stays "".
	 */
	public UploadPart(byte[] data){
		body = ad.create(x.a("application/octet-stream"), data);
	}
}
