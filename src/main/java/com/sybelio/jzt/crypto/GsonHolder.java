/*
 * Supplies a Gson instance to callers through a synchronized static accessor and one static field.
 */
package com.sybelio.jzt.crypto;

import com.google.gson.Gson;

public class GsonHolder {

    private static Gson gson = null;
    
    public synchronized static Gson getGson() {
        if (gson == null) {
            return new Gson();
        }
        return gson;
    }
    
}
