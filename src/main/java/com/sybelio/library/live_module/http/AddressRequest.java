package com.sybelio.library.live_module.http;

/**
 * Body of the live address query: the user asking for a socket address.
 */
public class AddressRequest {

    private final String userId;

    public AddressRequest(String userId) {
        this.userId = userId;
    }

    public String toBody() {
        return "userId=" + (userId == null ? "" : userId);
    }
}
