package com.sybelio.mix.library;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f08001c;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f03002e;
        public static final int ic_launcher_foreground = 0x7f03002f;
        public static final int ic_launcher_round = 0x7f030030;
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f02035b;
    }

    public static final class color {
        public static final int colorAccent = 0x7f0d0076;
        public static final int colorAccent_bg = 0x7f0d0077;
        public static final int colorPrimary = 0x7f0d0078;
        public static final int colorPrimaryDark = 0x7f0d0079;
    }
}
