/*
 * Callback interface for friend profile loads, profile changes with an error code, and friend
 * status updates keyed by entity.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

public interface FriendProfileListener {
    void onProfileLoaded(String entity, YIMFriendProfile p, int error);
    void onProfileChanged(String entity, YIMFriendProfile p, int error);
    void onFriendStatusChanged(String entity, int status);
}
