package com.sybelio.dub;

import android.support.a.ak;
import android.support.a.f_2;
import android.support.a.h_2;
import android.support.a.l;
import android.support.a.m;
import android.support.a.o;
import android.support.a.r;

// 资源
public final class AppResources {
    // drawable
    public static final class Drawable {
        /**
         * Each value packs three fields as 0xPPTTEEEE: package byte, type byte, entry index. Every
         * constant in this class uses package byte 0x7f, the id space of the application's own
         * package. For example, 0x7f020000 is package 0x7f, type 0x02 and entry 0. All entries in
         * Drawable share type byte 0x02, so a value from another type byte here would point at a
         * different kind of resource.
         */
        @o public static final int drawable_7f020000 = 0x7f020000;
        @o public static final int drawable_7f020001 = 0x7f020001;
        @o public static final int drawable_7f020002 = 0x7f020002;
        @o public static final int drawable_7f020003 = 0x7f020003;
        @o public static final int drawable_7f020004 = 0x7f020004;
        @o public static final int drawable_7f020005 = 0x7f020005;
        @o public static final int drawable_7f020006 = 0x7f020006;
        @o public static final int drawable_7f020007 = 0x7f020007;
        @o public static final int drawable_7f020008 = 0x7f020008;
        @o public static final int drawable_7f020009 = 0x7f020009;
        @o public static final int drawable_7f02000a = 0x7f02000a;
        @o public static final int drawable_7f02000b = 0x7f02000b;
        @o public static final int drawable_7f02000c = 0x7f02000c;
        @o public static final int drawable_7f02000d = 0x7f02000d;
        @o public static final int drawable_7f02000e = 0x7f02000e;
        @o public static final int drawable_7f02000f = 0x7f02000f;
        @o public static final int drawable_7f020010 = 0x7f020010;
        @o public static final int drawable_7f020011 = 0x7f020011;
        @o public static final int drawable_7f020012 = 0x7f020012;
        @o public static final int drawable_7f020013 = 0x7f020013;
        @o public static final int drawable_7f020014 = 0x7f020014;
        @o public static final int drawable_7f020015 = 0x7f020015;
        @o public static final int drawable_7f020016 = 0x7f020016;
        @o public static final int drawable_7f020017 = 0x7f020017;
        @o public static final int drawable_7f020018 = 0x7f020018;
        @o public static final int drawable_7f020019 = 0x7f020019;
        @o public static final int drawable_7f02001a = 0x7f02001a;
        @o public static final int drawable_7f02001b = 0x7f02001b;
        @o public static final int drawable_7f02001c = 0x7f02001c;
        @o public static final int drawable_7f02001d = 0x7f02001d;
        @o public static final int drawable_7f02001e = 0x7f02001e;
        @o public static final int drawable_7f02001f = 0x7f02001f;
        @o public static final int drawable_7f020020 = 0x7f020020;
        @o public static final int drawable_7f020021 = 0x7f020021;
        @o public static final int drawable_7f020022 = 0x7f020022;
        @o public static final int drawable_7f020023 = 0x7f020023;
        @o public static final int drawable_7f020024 = 0x7f020024;
        @o public static final int drawable_7f020025 = 0x7f020025;
        @o public static final int drawable_7f020026 = 0x7f020026;
        @o public static final int drawable_7f020027 = 0x7f020027;
        @o public static final int drawable_7f020028 = 0x7f020028;
        @o public static final int drawable_7f020029 = 0x7f020029;
        @o public static final int drawable_7f02002a = 0x7f02002a;
        @o public static final int drawable_7f02002b = 0x7f02002b;
        @o public static final int drawable_7f02002c = 0x7f02002c;
        @o public static final int drawable_7f02002d = 0x7f02002d;
        @o public static final int drawable_7f02002e = 0x7f02002e;
        @o public static final int drawable_7f02002f = 0x7f02002f;
        @o public static final int drawable_7f020030 = 0x7f020030;
        @o public static final int drawable_7f020031 = 0x7f020031;
        @o public static final int drawable_7f020032 = 0x7f020032;
        @o public static final int drawable_7f020033 = 0x7f020033;
        @o public static final int drawable_7f020034 = 0x7f020034;
        @o public static final int drawable_7f020035 = 0x7f020035;
        @o public static final int drawable_7f020036 = 0x7f020036;
        @o public static final int drawable_7f020037 = 0x7f020037;
        @o public static final int drawable_7f020038 = 0x7f020038;
        @o public static final int drawable_7f020039 = 0x7f020039;
        @o public static final int drawable_7f02003a = 0x7f02003a;
        @o public static final int drawable_7f02003b = 0x7f02003b;
        @o public static final int drawable_7f02003c = 0x7f02003c;
        @o public static final int drawable_7f02003d = 0x7f02003d;
        @o public static final int drawable_7f02003e = 0x7f02003e;
        @o public static final int drawable_7f02003f = 0x7f02003f;
        @o public static final int drawable_7f020040 = 0x7f020040;
        @o public static final int drawable_7f020041 = 0x7f020041;
        @o public static final int drawable_7f020042 = 0x7f020042;
        @o public static final int drawable_7f020043 = 0x7f020043;
        @o public static final int drawable_7f020044 = 0x7f020044;
        @o public static final int drawable_7f020045 = 0x7f020045;
        @o public static final int drawable_7f020046 = 0x7f020046;
        @o public static final int drawable_7f020047 = 0x7f020047;
        @o public static final int drawable_7f020048 = 0x7f020048;
        @o public static final int drawable_7f020049 = 0x7f020049;
        @o public static final int drawable_7f02004a = 0x7f02004a;
        @o public static final int drawable_7f02004b = 0x7f02004b;
        @o public static final int drawable_7f02004c = 0x7f02004c;
        @o public static final int drawable_7f02004d = 0x7f02004d;
        @o public static final int drawable_7f02004e = 0x7f02004e;
        @o public static final int drawable_7f02004f = 0x7f02004f;
        @o public static final int drawable_7f020050 = 0x7f020050;
        @o public static final int drawable_7f020051 = 0x7f020051;
        @o public static final int drawable_7f020052 = 0x7f020052;
        @o public static final int drawable_7f020053 = 0x7f020053;
        @o public static final int drawable_7f020054 = 0x7f020054;
        @o public static final int drawable_7f020055 = 0x7f020055;
        @o public static final int drawable_7f020056 = 0x7f020056;
        @o public static final int drawable_7f020057 = 0x7f020057;
        @o public static final int drawable_7f020058 = 0x7f020058;
        @o public static final int drawable_7f020059 = 0x7f020059;
        @o public static final int drawable_7f02005a = 0x7f02005a;
        @o public static final int drawable_7f02005b = 0x7f02005b;
        @o public static final int drawable_7f02005c = 0x7f02005c;
        @o public static final int drawable_7f02005d = 0x7f02005d;
        @o public static final int drawable_7f02005e = 0x7f02005e;
        @o public static final int drawable_7f02005f = 0x7f02005f;
        @o public static final int drawable_7f020060 = 0x7f020060;
        @o public static final int drawable_7f020061 = 0x7f020061;
        @o public static final int drawable_7f020062 = 0x7f020062;
        @o public static final int drawable_7f020063 = 0x7f020063;
        @o public static final int drawable_7f020064 = 0x7f020064;
        @o public static final int drawable_7f020065 = 0x7f020065;
        @o public static final int drawable_7f020066 = 0x7f020066;
        @o public static final int drawable_7f020067 = 0x7f020067;
        @o public static final int drawable_7f020068 = 0x7f020068;
        @o public static final int drawable_7f020069 = 0x7f020069;
        @o public static final int drawable_7f02006a = 0x7f02006a;
        @o public static final int drawable_7f02006b = 0x7f02006b;
        @o public static final int drawable_7f02006c = 0x7f02006c;
        @o public static final int drawable_7f02006d = 0x7f02006d;
        @o public static final int drawable_7f02006e = 0x7f02006e;
        @o public static final int drawable_7f02006f = 0x7f02006f;
        @o public static final int drawable_7f020070 = 0x7f020070;
        @o public static final int drawable_7f020071 = 0x7f020071;
        @o public static final int drawable_7f020072 = 0x7f020072;
        @o public static final int drawable_7f020073 = 0x7f020073;
        @o public static final int drawable_7f020074 = 0x7f020074;
        @o public static final int drawable_7f020075 = 0x7f020075;
        @o public static final int drawable_7f020076 = 0x7f020076;
        @o public static final int drawable_7f020077 = 0x7f020077;
        @o public static final int drawable_7f020078 = 0x7f020078;
        @o public static final int drawable_7f020079 = 0x7f020079;
        @o public static final int drawable_7f02007a = 0x7f02007a;
        @o public static final int drawable_7f02007b = 0x7f02007b;
        @o public static final int drawable_7f02007c = 0x7f02007c;
        @o public static final int drawable_7f02007d = 0x7f02007d;
        @o public static final int drawable_7f02007e = 0x7f02007e;
        @o public static final int drawable_7f02007f = 0x7f02007f;
        @o public static final int drawable_7f020080 = 0x7f020080;
        @o public static final int drawable_7f020081 = 0x7f020081;
        /**
         * This entry is out of numeric order on purpose of nothing in the code: its value
         * 0x7f020115 gives package 0x7f, type 0x02 and entry 0x0115, which is 277. That is the
         * highest drawable entry, one past 0x7f020114 (276), so the drawables cover entries 0
         * through 277, 278 in all. Field order inside the class has no effect on lookups; only the
         * value does.
         */
        @o public static final int drawable_7f020115 = 0x7f020115;
        @o public static final int drawable_7f020082 = 0x7f020082;
        @o public static final int drawable_7f020083 = 0x7f020083;
        @o public static final int drawable_7f020084 = 0x7f020084;
        @o public static final int drawable_7f020085 = 0x7f020085;
        @o public static final int drawable_7f020086 = 0x7f020086;
        @o public static final int drawable_7f020087 = 0x7f020087;
        @o public static final int drawable_7f020088 = 0x7f020088;
        @o public static final int drawable_7f020089 = 0x7f020089;
        @o public static final int drawable_7f02008a = 0x7f02008a;
        @o public static final int drawable_7f02008b = 0x7f02008b;
        @o public static final int drawable_7f02008c = 0x7f02008c;
        @o public static final int drawable_7f02008d = 0x7f02008d;
        @o public static final int drawable_7f02008e = 0x7f02008e;
        @o public static final int drawable_7f02008f = 0x7f02008f;
        @o public static final int drawable_7f020090 = 0x7f020090;
        @o public static final int drawable_7f020091 = 0x7f020091;
        @o public static final int drawable_7f020092 = 0x7f020092;
        @o public static final int drawable_7f020093 = 0x7f020093;
        @o public static final int drawable_7f020094 = 0x7f020094;
        @o public static final int drawable_7f020095 = 0x7f020095;
        @o public static final int drawable_7f020096 = 0x7f020096;
        @o public static final int drawable_7f020097 = 0x7f020097;
        @o public static final int drawable_7f020098 = 0x7f020098;
        @o public static final int drawable_7f020099 = 0x7f020099;
        @o public static final int drawable_7f02009a = 0x7f02009a;
        @o public static final int drawable_7f02009b = 0x7f02009b;
        @o public static final int drawable_7f02009c = 0x7f02009c;
        @o public static final int drawable_7f02009d = 0x7f02009d;
        @o public static final int drawable_7f02009e = 0x7f02009e;
        @o public static final int drawable_7f02009f = 0x7f02009f;
        @o public static final int drawable_7f0200a0 = 0x7f0200a0;
        @o public static final int drawable_7f0200a1 = 0x7f0200a1;
        @o public static final int drawable_7f0200a2 = 0x7f0200a2;
        @o public static final int drawable_7f0200a3 = 0x7f0200a3;
        @o public static final int drawable_7f0200a4 = 0x7f0200a4;
        @o public static final int drawable_7f0200a5 = 0x7f0200a5;
        @o public static final int drawable_7f0200a6 = 0x7f0200a6;
        @o public static final int drawable_7f0200a7 = 0x7f0200a7;
        @o public static final int drawable_7f0200a8 = 0x7f0200a8;
        @o public static final int drawable_7f0200a9 = 0x7f0200a9;
        @o public static final int drawable_7f0200aa = 0x7f0200aa;
        @o public static final int drawable_7f0200ab = 0x7f0200ab;
        @o public static final int drawable_7f0200ac = 0x7f0200ac;
        @o public static final int drawable_7f0200ad = 0x7f0200ad;
        @o public static final int drawable_7f0200ae = 0x7f0200ae;
        @o public static final int drawable_7f0200af = 0x7f0200af;
        @o public static final int drawable_7f0200b0 = 0x7f0200b0;
        @o public static final int drawable_7f0200b1 = 0x7f0200b1;
        @o public static final int drawable_7f0200b2 = 0x7f0200b2;
        @o public static final int drawable_7f0200b3 = 0x7f0200b3;
        @o public static final int drawable_7f0200b4 = 0x7f0200b4;
        @o public static final int drawable_7f0200b5 = 0x7f0200b5;
        @o public static final int drawable_7f0200b6 = 0x7f0200b6;
        @o public static final int drawable_7f0200b7 = 0x7f0200b7;
        @o public static final int drawable_7f0200b8 = 0x7f0200b8;
        @o public static final int drawable_7f0200b9 = 0x7f0200b9;
        @o public static final int drawable_7f0200ba = 0x7f0200ba;
        @o public static final int drawable_7f0200bb = 0x7f0200bb;
        @o public static final int drawable_7f0200bc = 0x7f0200bc;
        @o public static final int drawable_7f0200bd = 0x7f0200bd;
        @o public static final int drawable_7f0200be = 0x7f0200be;
        @o public static final int drawable_7f0200bf = 0x7f0200bf;
        @o public static final int drawable_7f0200c0 = 0x7f0200c0;
        @o public static final int drawable_7f0200c1 = 0x7f0200c1;
        @o public static final int drawable_7f0200c2 = 0x7f0200c2;
        @o public static final int drawable_7f0200c3 = 0x7f0200c3;
        @o public static final int drawable_7f0200c4 = 0x7f0200c4;
        @o public static final int drawable_7f0200c5 = 0x7f0200c5;
        @o public static final int drawable_7f0200c6 = 0x7f0200c6;
        @o public static final int drawable_7f0200c7 = 0x7f0200c7;
        @o public static final int drawable_7f0200c8 = 0x7f0200c8;
        @o public static final int drawable_7f0200c9 = 0x7f0200c9;
        @o public static final int drawable_7f0200ca = 0x7f0200ca;
        @o public static final int drawable_7f0200cb = 0x7f0200cb;
        @o public static final int drawable_7f0200cc = 0x7f0200cc;
        @o public static final int drawable_7f0200cd = 0x7f0200cd;
        @o public static final int drawable_7f0200ce = 0x7f0200ce;
        @o public static final int drawable_7f0200cf = 0x7f0200cf;
        @o public static final int drawable_7f0200d0 = 0x7f0200d0;
        @o public static final int drawable_7f0200d1 = 0x7f0200d1;
        @o public static final int drawable_7f0200d2 = 0x7f0200d2;
        @o public static final int drawable_7f0200d3 = 0x7f0200d3;
        @o public static final int drawable_7f0200d4 = 0x7f0200d4;
        @o public static final int drawable_7f0200d5 = 0x7f0200d5;
        @o public static final int drawable_7f0200d6 = 0x7f0200d6;
        @o public static final int drawable_7f0200d7 = 0x7f0200d7;
        @o public static final int drawable_7f0200d8 = 0x7f0200d8;
        @o public static final int drawable_7f0200d9 = 0x7f0200d9;
        @o public static final int drawable_7f0200da = 0x7f0200da;
        @o public static final int drawable_7f0200db = 0x7f0200db;
        @o public static final int drawable_7f0200dc = 0x7f0200dc;
        @o public static final int drawable_7f0200dd = 0x7f0200dd;
        @o public static final int drawable_7f0200de = 0x7f0200de;
        @o public static final int drawable_7f0200df = 0x7f0200df;
        @o public static final int drawable_7f0200e0 = 0x7f0200e0;
        @o public static final int drawable_7f0200e1 = 0x7f0200e1;
        @o public static final int drawable_7f0200e2 = 0x7f0200e2;
        @o public static final int drawable_7f0200e3 = 0x7f0200e3;
        @o public static final int drawable_7f0200e4 = 0x7f0200e4;
        @o public static final int drawable_7f0200e5 = 0x7f0200e5;
        @o public static final int drawable_7f0200e6 = 0x7f0200e6;
        @o public static final int drawable_7f0200e7 = 0x7f0200e7;
        @o public static final int drawable_7f0200e8 = 0x7f0200e8;
        @o public static final int drawable_7f0200e9 = 0x7f0200e9;
        @o public static final int drawable_7f0200ea = 0x7f0200ea;
        @o public static final int drawable_7f0200eb = 0x7f0200eb;
        @o public static final int drawable_7f0200ec = 0x7f0200ec;
        @o public static final int drawable_7f0200ed = 0x7f0200ed;
        @o public static final int drawable_7f0200ee = 0x7f0200ee;
        @o public static final int drawable_7f0200ef = 0x7f0200ef;
        @o public static final int drawable_7f0200f0 = 0x7f0200f0;
        @o public static final int drawable_7f0200f1 = 0x7f0200f1;
        @o public static final int drawable_7f0200f2 = 0x7f0200f2;
        @o public static final int drawable_7f0200f3 = 0x7f0200f3;
        @o public static final int drawable_7f0200f4 = 0x7f0200f4;
        @o public static final int drawable_7f0200f5 = 0x7f0200f5;
        @o public static final int drawable_7f0200f6 = 0x7f0200f6;
        @o public static final int drawable_7f0200f7 = 0x7f0200f7;
        @o public static final int drawable_7f0200f8 = 0x7f0200f8;
        @o public static final int drawable_7f0200f9 = 0x7f0200f9;
        @o public static final int drawable_7f0200fa = 0x7f0200fa;
        @o public static final int drawable_7f0200fb = 0x7f0200fb;
        @o public static final int drawable_7f0200fc = 0x7f0200fc;
        @o public static final int drawable_7f0200fd = 0x7f0200fd;
        @o public static final int drawable_7f0200fe = 0x7f0200fe;
        @o public static final int drawable_7f0200ff = 0x7f0200ff;
        @o public static final int drawable_7f020100 = 0x7f020100;
        @o public static final int drawable_7f020101 = 0x7f020101;
        @o public static final int drawable_7f020102 = 0x7f020102;
        @o public static final int drawable_7f020103 = 0x7f020103;
        @o public static final int drawable_7f020104 = 0x7f020104;
        @o public static final int drawable_7f020105 = 0x7f020105;
        @o public static final int drawable_7f020106 = 0x7f020106;
        @o public static final int drawable_7f020107 = 0x7f020107;
        @o public static final int drawable_7f020108 = 0x7f020108;
        @o public static final int drawable_7f020109 = 0x7f020109;
        @o public static final int drawable_7f02010a = 0x7f02010a;
        @o public static final int drawable_7f02010b = 0x7f02010b;
        @o public static final int drawable_7f02010c = 0x7f02010c;
        @o public static final int drawable_7f02010d = 0x7f02010d;
        @o public static final int drawable_7f02010e = 0x7f02010e;
        @o public static final int drawable_7f02010f = 0x7f02010f;
        @o public static final int drawable_7f020110 = 0x7f020110;
        @o public static final int drawable_7f020111 = 0x7f020111;
        @o public static final int drawable_7f020112 = 0x7f020112;
        @o public static final int drawable_7f020113 = 0x7f020113;
        /**
         * The value must equal the id the resource table assigns to the same drawable in the built
         * package. A stale value either resolves to a neighbouring drawable or, past the last
         * entry, makes a lookup through the platform Resources class throw
         * Resources.NotFoundException.
         */
        @o public static final int drawable_7f020114 = 0x7f020114;
    }

    // 维
    public static final class Dimen {
        /**
         * Dimen uses type byte 0x09. Entries run from 0 to 0x3c, which is 60, so there are 61
         * dimensions with no gaps. The suffix of every name repeats its value, so a renumbered
         * entry also needs its name changed to keep the two matching.
         */
        @m public static final int dimen_7f090000 = 0x7f090000;
        @m public static final int dimen_7f090001 = 0x7f090001;
        @m public static final int dimen_7f090002 = 0x7f090002;
        @m public static final int dimen_7f090003 = 0x7f090003;
        @m public static final int dimen_7f090004 = 0x7f090004;
        @m public static final int dimen_7f090005 = 0x7f090005;
        @m public static final int dimen_7f090006 = 0x7f090006;
        @m public static final int dimen_7f090007 = 0x7f090007;
        @m public static final int dimen_7f090008 = 0x7f090008;
        @m public static final int dimen_7f090009 = 0x7f090009;
        @m public static final int dimen_7f09000a = 0x7f09000a;
        @m public static final int dimen_7f09000b = 0x7f09000b;
        @m public static final int dimen_7f09000c = 0x7f09000c;
        @m public static final int dimen_7f09000d = 0x7f09000d;
        @m public static final int dimen_7f09000e = 0x7f09000e;
        @m public static final int dimen_7f09000f = 0x7f09000f;
        @m public static final int dimen_7f090010 = 0x7f090010;
        @m public static final int dimen_7f090011 = 0x7f090011;
        @m public static final int dimen_7f090012 = 0x7f090012;
        @m public static final int dimen_7f090013 = 0x7f090013;
        @m public static final int dimen_7f090014 = 0x7f090014;
        @m public static final int dimen_7f090015 = 0x7f090015;
        @m public static final int dimen_7f090016 = 0x7f090016;
        @m public static final int dimen_7f090017 = 0x7f090017;
        @m public static final int dimen_7f090018 = 0x7f090018;
        @m public static final int dimen_7f090019 = 0x7f090019;
        @m public static final int dimen_7f09001a = 0x7f09001a;
        @m public static final int dimen_7f09001b = 0x7f09001b;
        @m public static final int dimen_7f09001c = 0x7f09001c;
        @m public static final int dimen_7f09001d = 0x7f09001d;
        @m public static final int dimen_7f09001e = 0x7f09001e;
        @m public static final int dimen_7f09001f = 0x7f09001f;
        @m public static final int dimen_7f090020 = 0x7f090020;
        @m public static final int dimen_7f090021 = 0x7f090021;
        @m public static final int dimen_7f090022 = 0x7f090022;
        @m public static final int dimen_7f090023 = 0x7f090023;
        @m public static final int dimen_7f090024 = 0x7f090024;
        @m public static final int dimen_7f090025 = 0x7f090025;
        @m public static final int dimen_7f090026 = 0x7f090026;
        @m public static final int dimen_7f090027 = 0x7f090027;
        @m public static final int dimen_7f090028 = 0x7f090028;
        @m public static final int dimen_7f090029 = 0x7f090029;
        @m public static final int dimen_7f09002a = 0x7f09002a;
        @m public static final int dimen_7f09002b = 0x7f09002b;
        @m public static final int dimen_7f09002c = 0x7f09002c;
        @m public static final int dimen_7f09002d = 0x7f09002d;
        @m public static final int dimen_7f09002e = 0x7f09002e;
        @m public static final int dimen_7f09002f = 0x7f09002f;
        @m public static final int dimen_7f090030 = 0x7f090030;
        @m public static final int dimen_7f090031 = 0x7f090031;
        @m public static final int dimen_7f090032 = 0x7f090032;
        @m public static final int dimen_7f090033 = 0x7f090033;
        @m public static final int dimen_7f090034 = 0x7f090034;
        @m public static final int dimen_7f090035 = 0x7f090035;
        @m public static final int dimen_7f090036 = 0x7f090036;
        @m public static final int dimen_7f090037 = 0x7f090037;
        @m public static final int dimen_7f090038 = 0x7f090038;
        @m public static final int dimen_7f090039 = 0x7f090039;
        @m public static final int dimen_7f09003a = 0x7f09003a;
        @m public static final int dimen_7f09003b = 0x7f09003b;
        /**
         * This is the last dimension entry, 0x7f09003c (entry 60). A value above it would name no
         * dimension in this package.
         */
        @m public static final int dimen_7f09003c = 0x7f09003c;
    }
    
// 字符串
    public static final class Strings {  	
        /**
         * Strings uses type byte 0x06. The block starts at entry 0x0e (14) rather than 0, because
         * entries 0 through 0x0d appear further down. Lookups go by value, so this order changes
         * nothing at run time.
         */
        @ak public static final int string_7f06000e = 0x7f06000e;
        @ak public static final int string_7f06000f = 0x7f06000f;
        @ak public static final int string_7f060010 = 0x7f060010;
        @ak public static final int string_7f060011 = 0x7f060011;
        @ak public static final int string_7f060012 = 0x7f060012;
        @ak public static final int string_7f060013 = 0x7f060013;
        @ak public static final int string_7f060014 = 0x7f060014;
        @ak public static final int string_7f060015 = 0x7f060015;
        @ak public static final int string_7f060016 = 0x7f060016;
        @ak public static final int string_7f060017 = 0x7f060017;
        @ak public static final int string_7f060018 = 0x7f060018;
        @ak public static final int string_7f060019 = 0x7f060019;
        @ak public static final int string_7f06001a = 0x7f06001a;
        @ak public static final int string_7f06001b = 0x7f06001b;
        @ak public static final int string_7f06001c = 0x7f06001c;
        @ak public static final int string_7f06001d = 0x7f06001d;
        @ak public static final int string_7f06001e = 0x7f06001e;
        @ak public static final int string_7f06001f = 0x7f06001f;
        @ak public static final int string_7f060020 = 0x7f060020;
        @ak public static final int string_7f060021 = 0x7f060021;
        @ak public static final int string_7f060022 = 0x7f060022;
        @ak public static final int string_7f060023 = 0x7f060023;
        @ak public static final int string_7f060024 = 0x7f060024;
        @ak public static final int string_7f060025 = 0x7f060025;
        @ak public static final int string_7f060026 = 0x7f060026;
        @ak public static final int string_7f060027 = 0x7f060027;
        @ak public static final int string_7f060028 = 0x7f060028;
        @ak public static final int string_7f060029 = 0x7f060029;
        @ak public static final int string_7f06002a = 0x7f06002a;
        @ak public static final int string_7f06002b = 0x7f06002b;
        @ak public static final int string_7f06002c = 0x7f06002c;
        @ak public static final int string_7f06002d = 0x7f06002d;
        @ak public static final int string_7f06002e = 0x7f06002e;
        @ak public static final int string_7f06002f = 0x7f06002f;
        @ak public static final int string_7f060030 = 0x7f060030;
        @ak public static final int string_7f060031 = 0x7f060031;
        @ak public static final int string_7f060032 = 0x7f060032;
        @ak public static final int string_7f060033 = 0x7f060033;
        @ak public static final int string_7f060034 = 0x7f060034;
        @ak public static final int string_7f060035 = 0x7f060035;
        @ak public static final int string_7f060036 = 0x7f060036;
        @ak public static final int string_7f060037 = 0x7f060037;
        @ak public static final int string_7f060038 = 0x7f060038;
        @ak public static final int string_7f060039 = 0x7f060039;
        @ak public static final int string_7f06003a = 0x7f06003a;
        @ak public static final int string_7f06003b = 0x7f06003b;
        @ak public static final int string_7f06003c = 0x7f06003c;
        @ak public static final int string_7f06003d = 0x7f06003d;
        @ak public static final int string_7f06003e = 0x7f06003e;
        @ak public static final int string_7f06003f = 0x7f06003f;
        @ak public static final int string_7f060040 = 0x7f060040;
        @ak public static final int string_7f060041 = 0x7f060041;
        @ak public static final int string_7f060042 = 0x7f060042;
        @ak public static final int string_7f060043 = 0x7f060043;
        @ak public static final int string_7f060044 = 0x7f060044;
        @ak public static final int string_7f060045 = 0x7f060045;
        @ak public static final int string_7f060046 = 0x7f060046;
        @ak public static final int string_7f060047 = 0x7f060047;
        @ak public static final int string_7f060048 = 0x7f060048;
        @ak public static final int string_7f060049 = 0x7f060049;
        @ak public static final int string_7f06004a = 0x7f06004a;
        @ak public static final int string_7f06004b = 0x7f06004b;
        @ak public static final int string_7f06004c = 0x7f06004c;
        @ak public static final int string_7f06004d = 0x7f06004d;
        @ak public static final int string_7f06004e = 0x7f06004e;
        @ak public static final int string_7f06004f = 0x7f06004f;
        @ak public static final int string_7f060050 = 0x7f060050;
        @ak public static final int string_7f060051 = 0x7f060051;
        @ak public static final int string_7f060052 = 0x7f060052;
        @ak public static final int string_7f060053 = 0x7f060053;
        @ak public static final int string_7f060054 = 0x7f060054;
        @ak public static final int string_7f060055 = 0x7f060055;
        @ak public static final int string_7f060056 = 0x7f060056;
        @ak public static final int string_7f060057 = 0x7f060057;
        @ak public static final int string_7f060058 = 0x7f060058;
        @ak public static final int string_7f060059 = 0x7f060059;
        @ak public static final int string_7f06005a = 0x7f06005a;
        @ak public static final int string_7f06005b = 0x7f06005b;
        @ak public static final int string_7f06005c = 0x7f06005c;
        @ak public static final int string_7f06005d = 0x7f06005d;
        @ak public static final int string_7f06005e = 0x7f06005e;
        @ak public static final int string_7f06005f = 0x7f06005f;
        @ak public static final int string_7f060060 = 0x7f060060;
        @ak public static final int string_7f060061 = 0x7f060061;
        @ak public static final int string_7f060062 = 0x7f060062;
        @ak public static final int string_7f060063 = 0x7f060063;
        @ak public static final int string_7f060064 = 0x7f060064;
        @ak public static final int string_7f060065 = 0x7f060065;
        @ak public static final int string_7f060066 = 0x7f060066;
        @ak public static final int string_7f060067 = 0x7f060067;
        @ak public static final int string_7f060068 = 0x7f060068;
        @ak public static final int string_7f060069 = 0x7f060069;
        @ak public static final int string_7f06006a = 0x7f06006a;
        @ak public static final int string_7f06006b = 0x7f06006b;
        @ak public static final int string_7f06006c = 0x7f06006c;
        @ak public static final int string_7f06006d = 0x7f06006d;
        @ak public static final int string_7f06006e = 0x7f06006e;
        @ak public static final int string_7f06006f = 0x7f06006f;
        @ak public static final int string_7f060070 = 0x7f060070;
        @ak public static final int string_7f060071 = 0x7f060071;
        @ak public static final int string_7f060072 = 0x7f060072;
        @ak public static final int string_7f060073 = 0x7f060073;
        @ak public static final int string_7f060074 = 0x7f060074;
        @ak public static final int string_7f060075 = 0x7f060075;
        @ak public static final int string_7f060076 = 0x7f060076;
        @ak public static final int string_7f060077 = 0x7f060077;
        @ak public static final int string_7f060078 = 0x7f060078;
        @ak public static final int string_7f060079 = 0x7f060079;
        @ak public static final int string_7f06007a = 0x7f06007a;
        @ak public static final int string_7f06007b = 0x7f06007b;
        @ak public static final int string_7f06007c = 0x7f06007c;
        @ak public static final int string_7f06007d = 0x7f06007d;
        @ak public static final int string_7f06007e = 0x7f06007e;
        @ak public static final int string_7f06007f = 0x7f06007f;
        @ak public static final int string_7f060080 = 0x7f060080;
        @ak public static final int string_7f060081 = 0x7f060081;
        @ak public static final int string_7f060082 = 0x7f060082;
        @ak public static final int string_7f060083 = 0x7f060083;
        /**
         * Entries 0x7f060000 through 0x7f06000d (0 to 13) sit here, after 0x83, and fill the gap
         * left at the top of the class. Together with the entries above and below, the string ids
         * cover 0 through 0x8c with none missing.
         */
        @ak public static final int string_7f060000 = 0x7f060000;
        @ak public static final int string_7f060001 = 0x7f060001;
        @ak public static final int string_7f060002 = 0x7f060002;
        @ak public static final int string_7f060003 = 0x7f060003;
        @ak public static final int string_7f060004 = 0x7f060004;
        @ak public static final int string_7f060005 = 0x7f060005;
        @ak public static final int string_7f060006 = 0x7f060006;
        @ak public static final int string_7f060007 = 0x7f060007;
        @ak public static final int string_7f060008 = 0x7f060008;
        @ak public static final int string_7f060009 = 0x7f060009;
        @ak public static final int string_7f06000a = 0x7f06000a;
        @ak public static final int string_7f06000b = 0x7f06000b;
        @ak public static final int string_7f06000c = 0x7f06000c;
        @ak public static final int string_7f06000d = 0x7f06000d;
        /**
         * The sequence resumes at 0x84 (132), right after the 0x83 entry above, and runs to 0x8c
         * (140). That makes 141 string ids in total.
         */
        @ak public static final int string_7f060084 = 0x7f060084;
        @ak public static final int string_7f060085 = 0x7f060085;
        @ak public static final int string_7f060086 = 0x7f060086;
        @ak public static final int string_7f060087 = 0x7f060087;
        @ak public static final int string_7f060088 = 0x7f060088;
        @ak public static final int string_7f060089 = 0x7f060089;
        @ak public static final int string_7f06008a = 0x7f06008a;
        @ak public static final int string_7f06008b = 0x7f06008b;
        /**
         * This is the highest string entry: 0x7f06008c is type 0x06, entry 140.
         */
        @ak public static final int string_7f06008c = 0x7f06008c;
    }
    // 布尔值
    public static final class Bool {
        /**
         * Bool uses type byte 0x07 and holds a single entry, index 0.
         */
        @h_2 public static final int bool_7f070000 = 0x7f070000;
    }
    //颜色
    public static final class Color {
        	/**
        	 * Color uses type byte 0x08. Entries run from 0 to 0x45 (69), so there are 70 colours
        	 * in order with no gaps. The extra indentation in this class has no meaning to the
        	 * compiler.
        	 */
        	@l public static final int color_7f080000 = 0x7f080000;
            @l public static final int color_7f080001 = 0x7f080001;
            @l public static final int color_7f080002 = 0x7f080002;
            @l public static final int color_7f080003 = 0x7f080003;
            @l public static final int color_7f080004 = 0x7f080004;
            @l public static final int color_7f080005 = 0x7f080005;
            @l public static final int color_7f080006 = 0x7f080006;
            @l public static final int color_7f080007 = 0x7f080007;
            @l public static final int color_7f080008 = 0x7f080008;
            @l public static final int color_7f080009 = 0x7f080009;
            @l public static final int color_7f08000a = 0x7f08000a;
            @l public static final int color_7f08000b = 0x7f08000b;
            @l public static final int color_7f08000c = 0x7f08000c;
            @l public static final int color_7f08000d = 0x7f08000d;
            @l public static final int color_7f08000e = 0x7f08000e;
            @l public static final int color_7f08000f = 0x7f08000f;
            @l public static final int color_7f080010 = 0x7f080010;
            @l public static final int color_7f080011 = 0x7f080011;
            @l public static final int color_7f080012 = 0x7f080012;
            @l public static final int color_7f080013 = 0x7f080013;
            @l public static final int color_7f080014 = 0x7f080014;
            @l public static final int color_7f080015 = 0x7f080015;
            @l public static final int color_7f080016 = 0x7f080016;
            @l public static final int color_7f080017 = 0x7f080017;
            @l public static final int color_7f080018 = 0x7f080018;
            @l public static final int color_7f080019 = 0x7f080019;
            @l public static final int color_7f08001a = 0x7f08001a;
            @l public static final int color_7f08001b = 0x7f08001b;
            @l public static final int color_7f08001c = 0x7f08001c;
            @l public static final int color_7f08001d = 0x7f08001d;
            @l public static final int color_7f08001e = 0x7f08001e;
            @l public static final int color_7f08001f = 0x7f08001f;
            @l public static final int color_7f080020 = 0x7f080020;
            @l public static final int color_7f080021 = 0x7f080021;
            @l public static final int color_7f080022 = 0x7f080022;
            @l public static final int color_7f080023 = 0x7f080023;
            @l public static final int color_7f080024 = 0x7f080024;
            @l public static final int color_7f080025 = 0x7f080025;
            @l public static final int color_7f080026 = 0x7f080026;
            @l public static final int color_7f080027 = 0x7f080027;
            @l public static final int color_7f080028 = 0x7f080028;
            @l public static final int color_7f080029 = 0x7f080029;
            @l public static final int color_7f08002a = 0x7f08002a;
            @l public static final int color_7f08002b = 0x7f08002b;
            @l public static final int color_7f08002c = 0x7f08002c;
            @l public static final int color_7f08002d = 0x7f08002d;
            @l public static final int color_7f08002e = 0x7f08002e;
            @l public static final int color_7f08002f = 0x7f08002f;
            @l public static final int color_7f080030 = 0x7f080030;
            @l public static final int color_7f080031 = 0x7f080031;
            @l public static final int color_7f080032 = 0x7f080032;
            @l public static final int color_7f080033 = 0x7f080033;
            @l public static final int color_7f080034 = 0x7f080034;
            @l public static final int color_7f080035 = 0x7f080035;
            @l public static final int color_7f080036 = 0x7f080036;
            @l public static final int color_7f080037 = 0x7f080037;
            @l public static final int color_7f080038 = 0x7f080038;
            @l public static final int color_7f080039 = 0x7f080039;
            @l public static final int color_7f08003a = 0x7f08003a;
            @l public static final int color_7f08003b = 0x7f08003b;
            @l public static final int color_7f08003c = 0x7f08003c;
            @l public static final int color_7f08003d = 0x7f08003d;
            @l public static final int color_7f08003e = 0x7f08003e;
            @l public static final int color_7f08003f = 0x7f08003f;
            @l public static final int color_7f080040 = 0x7f080040;
            @l public static final int color_7f080041 = 0x7f080041;
            @l public static final int color_7f080042 = 0x7f080042;
            @l public static final int color_7f080043 = 0x7f080043;
            @l public static final int color_7f080044 = 0x7f080044;
            /**
             * This is the last colour entry, 0x7f080045 (69).
             */
            @l public static final int color_7f080045 = 0x7f080045;
    } 
    // 属性
    public static final class Attr {
        /**
         * Attr uses type byte 0x01, the type the attribute entries take in this package. The
         * fields are not in numeric order. Read together they cover entries 0 through 0x52 (82),
         * 83 attributes with each value appearing once. Two fields with the same value would name
         * the same attribute and could not be told apart at run time.
         */
        @f_2 public static final int attr_7f01004c = 0x7f01004c;
        @f_2 public static final int attr_7f010049 = 0x7f010049;
        @f_2 public static final int attr_7f01004b = 0x7f01004b;
        @f_2 public static final int attr_7f01004d = 0x7f01004d;
        @f_2 public static final int attr_7f010048 = 0x7f010048;
        @f_2 public static final int attr_7f01004a = 0x7f01004a;
        @f_2 public static final int attr_7f010045 = 0x7f010045;
        @f_2 public static final int attr_7f010046 = 0x7f010046;
        @f_2 public static final int attr_7f010047 = 0x7f010047;
        @f_2 public static final int attr_7f010038 = 0x7f010038;
        @f_2 public static final int attr_7f010052 = 0x7f010052;
        @f_2 public static final int attr_7f01004e = 0x7f01004e;
        @f_2 public static final int attr_7f01003f = 0x7f01003f;
        @f_2 public static final int attr_7f01003e = 0x7f01003e;
        @f_2 public static final int attr_7f01003d = 0x7f01003d;
        @f_2 public static final int attr_7f01003c = 0x7f01003c;
        @f_2 public static final int attr_7f010039 = 0x7f010039;
        @f_2 public static final int attr_7f01003b = 0x7f01003b;
        @f_2 public static final int attr_7f01003a = 0x7f01003a;
        @f_2 public static final int attr_7f010040 = 0x7f010040;
        @f_2 public static final int attr_7f010041 = 0x7f010041;
        @f_2 public static final int attr_7f010042 = 0x7f010042;
        @f_2 public static final int attr_7f010043 = 0x7f010043;
        @f_2 public static final int attr_7f010044 = 0x7f010044;
        @f_2 public static final int attr_7f010051 = 0x7f010051;
        @f_2 public static final int attr_7f010050 = 0x7f010050;
        @f_2 public static final int attr_7f01004f = 0x7f01004f;
        @f_2 public static final int attr_7f010009 = 0x7f010009;
        @f_2 public static final int attr_7f01000c = 0x7f01000c;
        @f_2 public static final int attr_7f010007 = 0x7f010007;
        @f_2 public static final int attr_7f01000a = 0x7f01000a;
        @f_2 public static final int attr_7f01000e = 0x7f01000e;
        @f_2 public static final int attr_7f010010 = 0x7f010010;
        @f_2 public static final int attr_7f01000f = 0x7f01000f;
        @f_2 public static final int attr_7f01000d = 0x7f01000d;
        @f_2 public static final int attr_7f010011 = 0x7f010011;
        @f_2 public static final int attr_7f010008 = 0x7f010008;
        @f_2 public static final int attr_7f01000b = 0x7f01000b;
        /**
         * 0x7f010000 is attribute entry 0. It is a real id like the others here, not a
         * placeholder.
         */
        @f_2 public static final int attr_7f010000 = 0x7f010000;
        @f_2 public static final int attr_7f010001 = 0x7f010001;
        @f_2 public static final int attr_7f010032 = 0x7f010032;
        @f_2 public static final int attr_7f01002e = 0x7f01002e;
        @f_2 public static final int attr_7f01001d = 0x7f01001d;
        @f_2 public static final int attr_7f01002d = 0x7f01002d;
        @f_2 public static final int attr_7f01001c = 0x7f01001c;
        @f_2 public static final int attr_7f01001b = 0x7f01001b;
        @f_2 public static final int attr_7f01002f = 0x7f01002f;
        @f_2 public static final int attr_7f010021 = 0x7f010021;
        @f_2 public static final int attr_7f010020 = 0x7f010020;
        @f_2 public static final int attr_7f010012 = 0x7f010012;
        @f_2 public static final int attr_7f010013 = 0x7f010013;
        @f_2 public static final int attr_7f010014 = 0x7f010014;
        @f_2 public static final int attr_7f010028 = 0x7f010028;
        @f_2 public static final int attr_7f01002a = 0x7f01002a;
        @f_2 public static final int attr_7f010015 = 0x7f010015;
        @f_2 public static final int attr_7f010016 = 0x7f010016;
        @f_2 public static final int attr_7f01002c = 0x7f01002c;
        @f_2 public static final int attr_7f010017 = 0x7f010017;
        @f_2 public static final int attr_7f010018 = 0x7f010018;
        @f_2 public static final int attr_7f01001e = 0x7f01001e;
        @f_2 public static final int attr_7f01001f = 0x7f01001f;
        @f_2 public static final int attr_7f01002b = 0x7f01002b;
        @f_2 public static final int attr_7f01001a = 0x7f01001a;
        @f_2 public static final int attr_7f010019 = 0x7f010019;
        @f_2 public static final int attr_7f010029 = 0x7f010029;
        @f_2 public static final int attr_7f010030 = 0x7f010030;
        @f_2 public static final int attr_7f010031 = 0x7f010031;
        @f_2 public static final int attr_7f010025 = 0x7f010025;
        @f_2 public static final int attr_7f010027 = 0x7f010027;
        @f_2 public static final int attr_7f010022 = 0x7f010022;
        @f_2 public static final int attr_7f010024 = 0x7f010024;
        @f_2 public static final int attr_7f010026 = 0x7f010026;
        @f_2 public static final int attr_7f010023 = 0x7f010023;
        @f_2 public static final int attr_7f010002 = 0x7f010002;
        @f_2 public static final int attr_7f010003 = 0x7f010003;
        @f_2 public static final int attr_7f010034 = 0x7f010034;
        @f_2 public static final int attr_7f010004 = 0x7f010004;
        @f_2 public static final int attr_7f010005 = 0x7f010005;
        @f_2 public static final int attr_7f010033 = 0x7f010033;
        @f_2 public static final int attr_7f010035 = 0x7f010035;
        @f_2 public static final int attr_7f010006 = 0x7f010006;
        @f_2 public static final int attr_7f010036 = 0x7f010036;
        /**
         * The attribute block ends here without a numeric order. To check the set for gaps or
         * duplicates, sort the values rather than reading down the list.
         */
        @f_2 public static final int attr_7f010037 = 0x7f010037;
    }
    // id
    public static final class Id {
    	/**
    	 * Id uses type byte 0x0a. Fields are listed in no numeric order, and the range reaches at
    	 * least 0x0167 (359). Each value should occur only once in this class, because two views
    	 * given the same id make a lookup by id match whichever one is found first.
    	 */
    	@r public static final int id_7f0a0061 = 0x7f0a0061;
        @r public static final int id_7f0a0020 = 0x7f0a0020;
        @r public static final int id_7f0a0017 = 0x7f0a0017;
        @r public static final int id_7f0a0028 = 0x7f0a0028;
        @r public static final int id_7f0a002a = 0x7f0a002a;
        @r public static final int id_7f0a0009 = 0x7f0a0009;
        @r public static final int id_7f0a001e = 0x7f0a001e;
        @r public static final int id_7f0a001c = 0x7f0a001c;
        @r public static final int id_7f0a002c = 0x7f0a002c;
        @r public static final int id_7f0a0019 = 0x7f0a0019;
        @r public static final int id_7f0a001b = 0x7f0a001b;
        @r public static final int id_7f0a001a = 0x7f0a001a;
        @r public static final int id_7f0a001f = 0x7f0a001f;
        @r public static final int id_7f0a001d = 0x7f0a001d;
        @r public static final int id_7f0a0023 = 0x7f0a0023;
        @r public static final int id_7f0a0024 = 0x7f0a0024;
        @r public static final int id_7f0a0026 = 0x7f0a0026;
        @r public static final int id_7f0a0025 = 0x7f0a0025;
        @r public static final int id_7f0a0027 = 0x7f0a0027;
        @r public static final int id_7f0a0037 = 0x7f0a0037;
        @r public static final int id_7f0a0018 = 0x7f0a0018;
        @r public static final int id_7f0a0038 = 0x7f0a0038;
        @r public static final int id_7f0a0016 = 0x7f0a0016;
        @r public static final int id_7f0a002d = 0x7f0a002d;
        @r public static final int id_7f0a0021 = 0x7f0a0021;
        @r public static final int id_7f0a0022 = 0x7f0a0022;
        @r public static final int id_7f0a0039 = 0x7f0a0039;
        @r public static final int id_7f0a000a = 0x7f0a000a;
        @r public static final int id_7f0a0036 = 0x7f0a0036;
        @r public static final int id_7f0a0031 = 0x7f0a0031;
        @r public static final int id_7f0a0032 = 0x7f0a0032;
        @r public static final int id_7f0a0033 = 0x7f0a0033;
        @r public static final int id_7f0a0030 = 0x7f0a0030;
        @r public static final int id_7f0a002b = 0x7f0a002b;
        @r public static final int id_7f0a000b = 0x7f0a000b;
        @r public static final int id_7f0a0034 = 0x7f0a0034;
        @r public static final int id_7f0a0029 = 0x7f0a0029;
        /**
         * 0x7f0a015c (entry 348) sits among much lower entries. Field position carries no meaning;
         * only the value counts.
         */
        @r public static final int id_7f0a015c = 0x7f0a015c;
        @r public static final int id_7f0a002f = 0x7f0a002f;
        @r public static final int id_7f0a003c = 0x7f0a003c;
        @r public static final int id_7f0a003b = 0x7f0a003b;
        @r public static final int id_7f0a003a = 0x7f0a003a;
        @r public static final int id_7f0a003d = 0x7f0a003d;
        @r public static final int id_7f0a002e = 0x7f0a002e;
        @r public static final int id_7f0a0035 = 0x7f0a0035;
        @r public static final int id_7f0a0010 = 0x7f0a0010;
        @r public static final int id_7f0a0013 = 0x7f0a0013;
        @r public static final int id_7f0a0011 = 0x7f0a0011;
        @r public static final int id_7f0a0015 = 0x7f0a0015;
        @r public static final int id_7f0a0014 = 0x7f0a0014;
        @r public static final int id_7f0a0012 = 0x7f0a0012;
        @r public static final int id_7f0a000f = 0x7f0a000f;
        /**
         * Entries 0x0164 through 0x0167 (356 to 359) are the highest ids in this class.
         */
        @r public static final int id_7f0a0165 = 0x7f0a0165;
        @r public static final int id_7f0a0164 = 0x7f0a0164;
        @r public static final int id_7f0a0166 = 0x7f0a0166;
        @r public static final int id_7f0a0167 = 0x7f0a0167;
        @r public static final int id_7f0a000c = 0x7f0a000c;
        @r public static final int id_7f0a00fd = 0x7f0a00fd;
        @r public static final int id_7f0a0063 = 0x7f0a0063;
        @r public static final int id_7f0a0064 = 0x7f0a0064;
        @r public static final int id_7f0a0065 = 0x7f0a0065;
        @r public static final int id_7f0a0086 = 0x7f0a0086;
        @r public static final int id_7f0a0046 = 0x7f0a0046;
        @r public static final int id_7f0a0047 = 0x7f0a0047;
        @r public static final int id_7f0a0059 = 0x7f0a0059;
        @r public static final int id_7f0a0052 = 0x7f0a0052;
        @r public static final int id_7f0a0051 = 0x7f0a0051;
        @r public static final int id_7f0a0050 = 0x7f0a0050;
        @r public static final int id_7f0a0058 = 0x7f0a0058;
        @r public static final int id_7f0a0054 = 0x7f0a0054;
        @r public static final int id_7f0a0056 = 0x7f0a0056;
        @r public static final int id_7f0a0055 = 0x7f0a0055;
        @r public static final int id_7f0a004f = 0x7f0a004f;
        @r public static final int id_7f0a0053 = 0x7f0a0053;
        @r public static final int id_7f0a00b6 = 0x7f0a00b6;
        @r public static final int id_7f0a0049 = 0x7f0a0049;
        @r public static final int id_7f0a004a = 0x7f0a004a;
        @r public static final int id_7f0a00f4 = 0x7f0a00f4;
        @r public static final int id_7f0a00a3 = 0x7f0a00a3;
        @r public static final int id_7f0a0084 = 0x7f0a0084;
        @r public static final int id_7f0a0085 = 0x7f0a0085;
        @r public static final int id_7f0a005b = 0x7f0a005b;
        @r public static final int id_7f0a005e = 0x7f0a005e;
        @r public static final int id_7f0a005c = 0x7f0a005c;
        @r public static final int id_7f0a005a = 0x7f0a005a;
        @r public static final int id_7f0a005d = 0x7f0a005d;
        @r public static final int id_7f0a004b = 0x7f0a004b;
        @r public static final int id_7f0a005f = 0x7f0a005f;
        @r public static final int id_7f0a004c = 0x7f0a004c;
        @r public static final int id_7f0a006e = 0x7f0a006e;
        @r public static final int id_7f0a0069 = 0x7f0a0069;
        @r public static final int id_7f0a0067 = 0x7f0a0067;
        @r public static final int id_7f0a0068 = 0x7f0a0068;
        @r public static final int id_7f0a006c = 0x7f0a006c;
        @r public static final int id_7f0a006d = 0x7f0a006d;
        @r public static final int id_7f0a006b = 0x7f0a006b;
        @r public static final int id_7f0a0066 = 0x7f0a0066;
        @r public static final int id_7f0a0088 = 0x7f0a0088;
        @r public static final int id_7f0a0089 = 0x7f0a0089;
        @r public static final int id_7f0a008a = 0x7f0a008a;
        @r public static final int id_7f0a0087 = 0x7f0a0087;
        @r public static final int id_7f0a0075 = 0x7f0a0075;
        @r public static final int id_7f0a0071 = 0x7f0a0071;
        @r public static final int id_7f0a0072 = 0x7f0a0072;
        @r public static final int id_7f0a0074 = 0x7f0a0074;
        @r public static final int id_7f0a0073 = 0x7f0a0073;
        @r public static final int id_7f0a0070 = 0x7f0a0070;
        @r public static final int id_7f0a007c = 0x7f0a007c;
        @r public static final int id_7f0a0077 = 0x7f0a0077;
        @r public static final int id_7f0a0078 = 0x7f0a0078;
        @r public static final int id_7f0a0079 = 0x7f0a0079;
        @r public static final int id_7f0a007a = 0x7f0a007a;
        @r public static final int id_7f0a007b = 0x7f0a007b;
        @r public static final int id_7f0a006f = 0x7f0a006f;
        @r public static final int id_7f0a00ee = 0x7f0a00ee;
        @r public static final int id_7f0a0083 = 0x7f0a0083;
        @r public static final int id_7f0a0082 = 0x7f0a0082;
        @r public static final int id_7f0a0080 = 0x7f0a0080;
        @r public static final int id_7f0a007f = 0x7f0a007f;
        @r public static final int id_7f0a0081 = 0x7f0a0081;
        @r public static final int id_7f0a008b = 0x7f0a008b;
        @r public static final int id_7f0a00e4 = 0x7f0a00e4;
        @r public static final int id_7f0a0076 = 0x7f0a0076;
        @r public static final int id_7f0a0040 = 0x7f0a0040;
        @r public static final int id_7f0a00b8 = 0x7f0a00b8;
        @r public static final int id_7f0a00c6 = 0x7f0a00c6;
        @r public static final int id_7f0a00d8 = 0x7f0a00d8;
        @r public static final int id_7f0a00d7 = 0x7f0a00d7;
        @r public static final int id_7f0a00d6 = 0x7f0a00d6;
        @r public static final int id_7f0a00c9 = 0x7f0a00c9;
        @r public static final int id_7f0a00d5 = 0x7f0a00d5;
        @r public static final int id_7f0a00dd = 0x7f0a00dd;
        @r public static final int id_7f0a00c7 = 0x7f0a00c7;
        @r public static final int id_7f0a00db = 0x7f0a00db;
        @r public static final int id_7f0a00de = 0x7f0a00de;
        @r public static final int id_7f0a00d4 = 0x7f0a00d4;
        @r public static final int id_7f0a00d9 = 0x7f0a00d9;
        @r public static final int id_7f0a00dc = 0x7f0a00dc;
        @r public static final int id_7f0a00da = 0x7f0a00da;
        @r public static final int id_7f0a00c5 = 0x7f0a00c5;
        @r public static final int id_7f0a00b7 = 0x7f0a00b7;
        @r public static final int id_7f0a010d = 0x7f0a010d;
        @r public static final int id_7f0a010b = 0x7f0a010b;
        @r public static final int id_7f0a00ba = 0x7f0a00ba;
        @r public static final int id_7f0a00c0 = 0x7f0a00c0;
        @r public static final int id_7f0a00c3 = 0x7f0a00c3;
        @r public static final int id_7f0a00c2 = 0x7f0a00c2;
        @r public static final int id_7f0a00c4 = 0x7f0a00c4;
        @r public static final int id_7f0a00bd = 0x7f0a00bd;
        @r public static final int id_7f0a00c1 = 0x7f0a00c1;
        @r public static final int id_7f0a00bb = 0x7f0a00bb;
        @r public static final int id_7f0a00be = 0x7f0a00be;
        @r public static final int id_7f0a00bc = 0x7f0a00bc;
        @r public static final int id_7f0a00bf = 0x7f0a00bf;
        @r public static final int id_7f0a00ed = 0x7f0a00ed;
        @r public static final int id_7f0a00d1 = 0x7f0a00d1;
        @r public static final int id_7f0a00d2 = 0x7f0a00d2;
        @r public static final int id_7f0a00ab = 0x7f0a00ab;
        @r public static final int id_7f0a00c8 = 0x7f0a00c8;
        @r public static final int id_7f0a00ec = 0x7f0a00ec;
        @r public static final int id_7f0a00df = 0x7f0a00df;
        @r public static final int id_7f0a00e7 = 0x7f0a00e7;
        @r public static final int id_7f0a00ea = 0x7f0a00ea;
        @r public static final int id_7f0a00e9 = 0x7f0a00e9;
        @r public static final int id_7f0a00e2 = 0x7f0a00e2;
        @r public static final int id_7f0a00e1 = 0x7f0a00e1;
        @r public static final int id_7f0a00e3 = 0x7f0a00e3;
        @r public static final int id_7f0a00b9 = 0x7f0a00b9;
        @r public static final int id_7f0a00eb = 0x7f0a00eb;
        @r public static final int id_7f0a00ac = 0x7f0a00ac;
        @r public static final int id_7f0a00e8 = 0x7f0a00e8;
        @r public static final int id_7f0a00a4 = 0x7f0a00a4;
        @r public static final int id_7f0a00a5 = 0x7f0a00a5;
        @r public static final int id_7f0a00aa = 0x7f0a00aa;
        @r public static final int id_7f0a00e0 = 0x7f0a00e0;
        @r public static final int id_7f0a00ad = 0x7f0a00ad;
        @r public static final int id_7f0a00ae = 0x7f0a00ae;
        @r public static final int id_7f0a00a2 = 0x7f0a00a2;
        @r public static final int id_7f0a00e5 = 0x7f0a00e5;
        @r public static final int id_7f0a00e6 = 0x7f0a00e6;
        @r public static final int id_7f0a00f7 = 0x7f0a00f7;
        @r public static final int id_7f0a00fa = 0x7f0a00fa;
        @r public static final int id_7f0a00f5 = 0x7f0a00f5;
        @r public static final int id_7f0a00fb = 0x7f0a00fb;
        @r public static final int id_7f0a0100 = 0x7f0a0100;
        @r public static final int id_7f0a00f8 = 0x7f0a00f8;
        @r public static final int id_7f0a00f6 = 0x7f0a00f6;
        @r public static final int id_7f0a00f3 = 0x7f0a00f3;
        @r public static final int id_7f0a00f9 = 0x7f0a00f9;
        @r public static final int id_7f0a0043 = 0x7f0a0043;
        @r public static final int id_7f0a0057 = 0x7f0a0057;
        @r public static final int id_7f0a010a = 0x7f0a010a;
        @r public static final int id_7f0a0105 = 0x7f0a0105;
        @r public static final int id_7f0a00f0 = 0x7f0a00f0;
        @r public static final int id_7f0a00ef = 0x7f0a00ef;
        @r public static final int id_7f0a0095 = 0x7f0a0095;
        @r public static final int id_7f0a003e = 0x7f0a003e;
        @r public static final int id_7f0a0041 = 0x7f0a0041;
        @r public static final int id_7f0a00ff = 0x7f0a00ff;
        @r public static final int id_7f0a00fc = 0x7f0a00fc;
        @r public static final int id_7f0a00ce = 0x7f0a00ce;
        @r public static final int id_7f0a00d3 = 0x7f0a00d3;
        @r public static final int id_7f0a0104 = 0x7f0a0104;
        @r public static final int id_7f0a00cb = 0x7f0a00cb;
        @r public static final int id_7f0a0108 = 0x7f0a0108;
        @r public static final int id_7f0a00ca = 0x7f0a00ca;
        @r public static final int id_7f0a00cf = 0x7f0a00cf;
        @r public static final int id_7f0a0044 = 0x7f0a0044;
        @r public static final int id_7f0a00a7 = 0x7f0a00a7;
        @r public static final int id_7f0a00cc = 0x7f0a00cc;
        @r public static final int id_7f0a00a6 = 0x7f0a00a6;
        @r public static final int id_7f0a00a8 = 0x7f0a00a8;
        @r public static final int id_7f0a00fe = 0x7f0a00fe;
        @r public static final int id_7f0a0045 = 0x7f0a0045;
        @r public static final int id_7f0a0102 = 0x7f0a0102;
        @r public static final int id_7f0a0103 = 0x7f0a0103;
        @r public static final int id_7f0a0101 = 0x7f0a0101;
        @r public static final int id_7f0a010c = 0x7f0a010c;
        @r public static final int id_7f0a00cd = 0x7f0a00cd;
        @r public static final int id_7f0a00a9 = 0x7f0a00a9;
        @r public static final int id_7f0a00af = 0x7f0a00af;
        @r public static final int id_7f0a00f2 = 0x7f0a00f2;
        @r public static final int id_7f0a0042 = 0x7f0a0042;
        @r public static final int id_7f0a00d0 = 0x7f0a00d0;
        @r public static final int id_7f0a0106 = 0x7f0a0106;
        @r public static final int id_7f0a0109 = 0x7f0a0109;
        @r public static final int id_7f0a0107 = 0x7f0a0107;
        @r public static final int id_7f0a004d = 0x7f0a004d;
        @r public static final int id_7f0a004e = 0x7f0a004e;
        @r public static final int id_7f0a003f = 0x7f0a003f;
        @r public static final int id_7f0a0119 = 0x7f0a0119;
        @r public static final int id_7f0a0117 = 0x7f0a0117;
        @r public static final int id_7f0a011b = 0x7f0a011b;
        @r public static final int id_7f0a0116 = 0x7f0a0116;
        @r public static final int id_7f0a0112 = 0x7f0a0112;
        @r public static final int id_7f0a0113 = 0x7f0a0113;
        @r public static final int id_7f0a011c = 0x7f0a011c;
        @r public static final int id_7f0a0111 = 0x7f0a0111;
        @r public static final int id_7f0a0110 = 0x7f0a0110;
        @r public static final int id_7f0a0114 = 0x7f0a0114;
        @r public static final int id_7f0a010e = 0x7f0a010e;
        @r public static final int id_7f0a0115 = 0x7f0a0115;
        @r public static final int id_7f0a010f = 0x7f0a010f;
        @r public static final int id_7f0a0118 = 0x7f0a0118;
        @r public static final int id_7f0a011a = 0x7f0a011a;
        @r public static final int id_7f0a0129 = 0x7f0a0129;
        @r public static final int id_7f0a0128 = 0x7f0a0128;
        @r public static final int id_7f0a0127 = 0x7f0a0127;
        @r public static final int id_7f0a011f = 0x7f0a011f;
        @r public static final int id_7f0a012b = 0x7f0a012b;
        @r public static final int id_7f0a012e = 0x7f0a012e;
        @r public static final int id_7f0a0122 = 0x7f0a0122;
        @r public static final int id_7f0a011e = 0x7f0a011e;
        @r public static final int id_7f0a0123 = 0x7f0a0123;
        @r public static final int id_7f0a0124 = 0x7f0a0124;
        @r public static final int id_7f0a0120 = 0x7f0a0120;
        @r public static final int id_7f0a0125 = 0x7f0a0125;
        @r public static final int id_7f0a011d = 0x7f0a011d;
        @r public static final int id_7f0a0126 = 0x7f0a0126;
        @r public static final int id_7f0a012a = 0x7f0a012a;
        @r public static final int id_7f0a0121 = 0x7f0a0121;
        @r public static final int id_7f0a012c = 0x7f0a012c;
        @r public static final int id_7f0a012d = 0x7f0a012d;
        @r public static final int id_7f0a012f = 0x7f0a012f;
        /**
         * Entries 1 to 4 are grouped here, and entry 0 (0x7f0a0000) comes much later. An id whose
         * entry index is 0 is still a valid id because the package and type bytes make the full
         * value non-zero.
         */
        @r public static final int id_7f0a0001 = 0x7f0a0001;
        @r public static final int id_7f0a0002 = 0x7f0a0002;
        @r public static final int id_7f0a0003 = 0x7f0a0003;
        @r public static final int id_7f0a0004 = 0x7f0a0004;
        @r public static final int id_7f0a0153 = 0x7f0a0153;
        @r public static final int id_7f0a014f = 0x7f0a014f;
        @r public static final int id_7f0a014c = 0x7f0a014c;
        @r public static final int id_7f0a014e = 0x7f0a014e;
        @r public static final int id_7f0a014d = 0x7f0a014d;
        @r public static final int id_7f0a0157 = 0x7f0a0157;
        @r public static final int id_7f0a0158 = 0x7f0a0158;
        @r public static final int id_7f0a015f = 0x7f0a015f;
        @r public static final int id_7f0a0161 = 0x7f0a0161;
        @r public static final int id_7f0a0155 = 0x7f0a0155;
        @r public static final int id_7f0a0130 = 0x7f0a0130;
        @r public static final int id_7f0a0133 = 0x7f0a0133;
        @r public static final int id_7f0a0132 = 0x7f0a0132;
        @r public static final int id_7f0a0131 = 0x7f0a0131;
        @r public static final int id_7f0a0147 = 0x7f0a0147;
        @r public static final int id_7f0a0152 = 0x7f0a0152;
        @r public static final int id_7f0a0139 = 0x7f0a0139;
        @r public static final int id_7f0a013a = 0x7f0a013a;
        @r public static final int id_7f0a0138 = 0x7f0a0138;
        @r public static final int id_7f0a0142 = 0x7f0a0142;
        @r public static final int id_7f0a0143 = 0x7f0a0143;
        @r public static final int id_7f0a0141 = 0x7f0a0141;
        @r public static final int id_7f0a013c = 0x7f0a013c;
        @r public static final int id_7f0a013d = 0x7f0a013d;
        @r public static final int id_7f0a013b = 0x7f0a013b;
        @r public static final int id_7f0a0145 = 0x7f0a0145;
        @r public static final int id_7f0a0146 = 0x7f0a0146;
        @r public static final int id_7f0a0144 = 0x7f0a0144;
        @r public static final int id_7f0a0136 = 0x7f0a0136;
        @r public static final int id_7f0a0137 = 0x7f0a0137;
        @r public static final int id_7f0a0135 = 0x7f0a0135;
        @r public static final int id_7f0a013f = 0x7f0a013f;
        @r public static final int id_7f0a0140 = 0x7f0a0140;
        @r public static final int id_7f0a013e = 0x7f0a013e;
        @r public static final int id_7f0a0134 = 0x7f0a0134;
        @r public static final int id_7f0a0160 = 0x7f0a0160;
        @r public static final int id_7f0a0150 = 0x7f0a0150;
        @r public static final int id_7f0a0148 = 0x7f0a0148;
        @r public static final int id_7f0a0151 = 0x7f0a0151;
        @r public static final int id_7f0a014b = 0x7f0a014b;
        @r public static final int id_7f0a014a = 0x7f0a014a;
        @r public static final int id_7f0a0149 = 0x7f0a0149;
        @r public static final int id_7f0a015d = 0x7f0a015d;
        @r public static final int id_7f0a0159 = 0x7f0a0159;
        @r public static final int id_7f0a015a = 0x7f0a015a;
        @r public static final int id_7f0a015e = 0x7f0a015e;
        @r public static final int id_7f0a015b = 0x7f0a015b;
        @r public static final int id_7f0a0156 = 0x7f0a0156;
        @r public static final int id_7f0a0154 = 0x7f0a0154;
        /**
         * 0x7f0a0000 is id entry 0. The whole value is non-zero, so it can be told apart from the
         * zero that platform APIs use to mean no id.
         */
        @r public static final int id_7f0a0000 = 0x7f0a0000;
        @r public static final int id_7f0a0060 = 0x7f0a0060;
        @r public static final int id_7f0a000d = 0x7f0a000d;
        @r public static final int id_7f0a007d = 0x7f0a007d;
        @r public static final int id_7f0a007e = 0x7f0a007e;
        @r public static final int id_7f0a006a = 0x7f0a006a;
        @r public static final int id_7f0a0005 = 0x7f0a0005;
        @r public static final int id_7f0a0008 = 0x7f0a0008;
        @r public static final int id_7f0a00b5 = 0x7f0a00b5;
        @r public static final int id_7f0a00b4 = 0x7f0a00b4;
        @r public static final int id_7f0a00b2 = 0x7f0a00b2;
        @r public static final int id_7f0a008f = 0x7f0a008f;
        @r public static final int id_7f0a00b3 = 0x7f0a00b3;
        @r public static final int id_7f0a009c = 0x7f0a009c;
        @r public static final int id_7f0a009b = 0x7f0a009b;
        @r public static final int id_7f0a009a = 0x7f0a009a;
        @r public static final int id_7f0a00b1 = 0x7f0a00b1;
        @r public static final int id_7f0a0093 = 0x7f0a0093;
        @r public static final int id_7f0a008e = 0x7f0a008e;
        @r public static final int id_7f0a008d = 0x7f0a008d;
        @r public static final int id_7f0a0098 = 0x7f0a0098;
        @r public static final int id_7f0a0099 = 0x7f0a0099;
        @r public static final int id_7f0a0096 = 0x7f0a0096;
        @r public static final int id_7f0a0092 = 0x7f0a0092;
        @r public static final int id_7f0a009f = 0x7f0a009f;
        @r public static final int id_7f0a009e = 0x7f0a009e;
        @r public static final int id_7f0a009d = 0x7f0a009d;
        @r public static final int id_7f0a0094 = 0x7f0a0094;
        @r public static final int id_7f0a0090 = 0x7f0a0090;
        @r public static final int id_7f0a0091 = 0x7f0a0091;
        @r public static final int id_7f0a0097 = 0x7f0a0097;
        @r public static final int id_7f0a00a0 = 0x7f0a00a0;
        @r public static final int id_7f0a00a1 = 0x7f0a00a1;
        @r public static final int id_7f0a00b0 = 0x7f0a00b0;
        @r public static final int id_7f0a008c = 0x7f0a008c;
        @r public static final int id_7f0a0048 = 0x7f0a0048;
        @r public static final int id_7f0a000e = 0x7f0a000e;
        @r public static final int id_7f0a0163 = 0x7f0a0163;
        @r public static final int id_7f0a0006 = 0x7f0a0006;
        @r public static final int id_7f0a0162 = 0x7f0a0162;
        @r public static final int id_7f0a0007 = 0x7f0a0007;
        @r public static final int id_7f0a0062 = 0x7f0a0062;
        /**
         * This is the last field in Id, 0x7f0a00f1 (entry 241). All of these are compile-time
         * constants, so callers hold a copy of the value. Changing a value here takes effect in a
         * caller only when that caller is recompiled.
         */
        @r public static final int id_7f0a00f1 = 0x7f0a00f1;
    }
}
