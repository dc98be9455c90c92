package com.sybelio.dub.helper;

/**
 * 上传过程的打点（与 DubStatistics 相同）
 */
public class ResourceUploader extends DubStatistics {
}
