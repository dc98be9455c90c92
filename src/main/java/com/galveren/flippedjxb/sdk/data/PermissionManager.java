package com.galveren.flippedjxb.sdk.data;

public class PermissionManager {
}
