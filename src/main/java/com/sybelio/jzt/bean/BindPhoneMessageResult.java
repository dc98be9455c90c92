package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Item of the server reply, filled by Gson.
 */
public class BindPhoneMessageResult implements Serializable {
}
