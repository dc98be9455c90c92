/*
 * Supplies the UploadResourceParams for an upload when asked.
 */
package com.sybelio.network.request;

import com.sybelio.download.UploadResourceParams;

public interface UploadParamsProvider {
	UploadResourceParams getUploadParams();
}
