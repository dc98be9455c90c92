package com.sybelio.jzt.bean;

import java.io.Serializable;

/**
 * Item of the server reply, filled by Gson.
 */
public class ParentMyStudyMoreInfo implements Serializable {
}
