package com.sybelio.jzt.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentMainAdvertInfo implements Serializable {
}
