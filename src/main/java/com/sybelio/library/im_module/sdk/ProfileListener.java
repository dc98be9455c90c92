/*
 * Callback that receives a friend profile after it has been updated.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

public interface ProfileListener {
    void onProfileUpdated(YIMFriendProfile profile);
}
