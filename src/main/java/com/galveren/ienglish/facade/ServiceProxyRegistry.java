/*
 * Hands out one lazily created dynamic proxy per service interface and caches it, so repeated
 * lookups return the same instance. Each proxy routes calls to its own ServiceProxyHandler.
 */
package com.galveren.ienglish.facade;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 把服务集中注册处
 *
 */
public final class ServiceProxyRegistry {

    /**
     * Keyed by interface Class and guarded by locking on this map.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();

    public final <T> T getService(Class<T> serviceName) {

        // Dynamic proxies can only implement interfaces, so classes are rejected up front.
        if (!serviceName.isInterface()) {
            throw new IllegalArgumentException("Only accept interface: " + serviceName);
        }

        // Locking around the lookup and the insert stops two threads from creating separate
        // proxies for one interface.
        synchronized (services) {

            Object obj = services.get(serviceName);
            if (obj == null) {
                obj = Proxy.newProxyInstance(
                        serviceName.getClassLoader(),
                        new Class[]{serviceName},
                        new ServiceProxyHandler());

                if (obj != null)
                    services.put(serviceName, obj);
            }

            //noinspection unchecked
            return (T) obj;
        }
    }
}
