package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class RegionListItem implements Serializable {
    private List<RegionItem> region_list;

    public List<RegionItem> getRegion_list() {
        return region_list;
    }
}
