/*
 * Two relative page paths, each starting at the root with a slash and ending in .vpage.
 */
package com.sybelio.jzt.constant;

public class PageUrlPaths { //url

    public static final String BINDING_CHILD_PAGE_PATH = "/view/mobile/parent/binding_child/index.vpage";
    public static final String PERSONAL_HOME_PAGE_PATH = "/view/mobile/parent/new_personal/home.vpage";

}
