/*
 * Holds a child type's name, link and image as public fields, with no checks.
 */
package com.sybelio.jzt.bean.user;

import java.io.Serializable;

public class ParentUserClassTypeInfo implements Serializable{
    public String child_type_name;
    public String child_type_url;
    public String child_type_image;
}
