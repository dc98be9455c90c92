package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class SelfLoadUrlItem implements Serializable {
    private UnitInfo unit;

    public UnitInfo getUnit() {
        return unit;
    }
}
