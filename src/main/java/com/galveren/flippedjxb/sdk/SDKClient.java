package com.galveren.flippedjxb.sdk;

import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApiImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's internal services; FlippedjxbApi is served by one FlippedjxbApiImpl for the
 * whole process.
 */
public class SDKClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null && type == FlippedjxbApi.class) {
            service = new FlippedjxbApiImpl();
            services.put(type, service);
        }
        return (T) service;
    }
}
