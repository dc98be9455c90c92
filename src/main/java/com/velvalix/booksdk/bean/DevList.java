package com.velvalix.booksdk.bean;

import java.util.List;

/**
 * The devices bound to a user.
 */
public class DevList {
    public int errcode;
    public String errmsg;
    public List<Device> devices;

    public static class Device {
        public String device_id;
        public String device_name;
    }
}
