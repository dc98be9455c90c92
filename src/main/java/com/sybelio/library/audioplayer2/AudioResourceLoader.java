/*
 * Downloads a file URL, reporting to an observer, and checks whether a path exists.
 */
package com.sybelio.library.audioplayer2;

import com.sybelio.download.GetResourcesObserver;

public interface AudioResourceLoader {

	public void download(GetResourcesObserver observer, String fileUrl);

	public boolean exists(String path);
}
