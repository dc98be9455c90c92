/*
 * Reports a mixing job's progress and its success or error.
 */
package com.sybelio.mix.library.media;

public interface MixCallback {
    void onSuccess();

    void onProgress(int progress);

    void onError(String error);
}
