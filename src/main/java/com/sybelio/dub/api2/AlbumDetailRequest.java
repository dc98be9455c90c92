/*
 * Holds the two values for the album detail call and turns them into a parameter map with
 * category_id and sid entries.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class AlbumDetailRequest implements ParamBuilder {
    private String categoryId = "59a923434847a823d488f289";
    private String sid = "";

    /**
     * The constructor overwrites both field defaults with its arguments.
     */
    public AlbumDetailRequest(String categoryId, String sid) {
        this.categoryId = categoryId;
        this.sid = sid;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put("category_id", new ParamMap.ParamValue(categoryId, true));
        params.put("sid", new ParamMap.ParamValue(sid, true));
        return params;
    }
}
