package com.sybelio.dub.upload;

/**
 * 一个要上传的配音文件（本地路径、上传后的地址）
 */
public class DubbingUploadItem extends MediaFile {
}
