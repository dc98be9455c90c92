package com.sybelio.multidex.library;

public final class R {
    
    public static final class anim {
        public static final int multi_dex_activity_no_animation = 0x7f050035;        
    }
    
    public static final class layout {
        public static final int mulit_dex_preloading_activity = 0x7f0401b6;
    }

}
