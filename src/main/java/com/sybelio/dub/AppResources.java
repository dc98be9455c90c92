/*
 * Holds the app's Android resource identifiers as int constants, with one nested class for each
 * kind of resource: drawables, dimensions, strings, a single boolean, colours, theme attributes
 * and view ids. There are no methods and no mutable state. Callers pass these values to platform
 * lookups such as Resources.getString, Resources.getDrawable or View.findViewById, which resolve
 * them against the packaged resource table. Each value follows the platform's 0xPPTTEEEE layout:
 * package byte 0x7f, then a type byte shared by every constant in a nested class, then a 16-bit
 * entry index. Every field is a static final int with a literal initializer, so javac inlines it
 * into each class that reads it.
 */
package com.sybelio.dub;

import android.support.annotation.StringRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

// 资源
public final class AppResources {
    // drawable
    public static final class Drawable {
        @DrawableRes public static final int drawable_7f020000 = 0x7f020000;
        /**
         * The field name spells out its own hex value, so the compiler cannot catch a name and a
         * value drifting apart. If one is edited, change the other in the same step, or a search
         * by name will point at the wrong resource.
         */
        @DrawableRes public static final int drawable_7f020001 = 0x7f020001;
        @DrawableRes public static final int drawable_7f020002 = 0x7f020002;
        @DrawableRes public static final int drawable_7f020003 = 0x7f020003;
        @DrawableRes public static final int drawable_7f020004 = 0x7f020004;
        @DrawableRes public static final int drawable_7f020005 = 0x7f020005;
        @DrawableRes public static final int drawable_7f020006 = 0x7f020006;
        @DrawableRes public static final int drawable_7f020007 = 0x7f020007;
        /**
         * If the packaged resource table has no drawable at 0x7f020008, Resources.getDrawable
         * throws Resources.NotFoundException rather than returning null. Any value here must
         * therefore equal the id the build gave that resource.
         */
        @DrawableRes public static final int drawable_7f020008 = 0x7f020008;
        @DrawableRes public static final int drawable_7f020009 = 0x7f020009;
        @DrawableRes public static final int drawable_7f02000a = 0x7f02000a;
        @DrawableRes public static final int drawable_7f02000b = 0x7f02000b;
        @DrawableRes public static final int drawable_7f02000c = 0x7f02000c;
        @DrawableRes public static final int drawable_7f02000d = 0x7f02000d;
        @DrawableRes public static final int drawable_7f02000e = 0x7f02000e;
        @DrawableRes public static final int drawable_7f02000f = 0x7f02000f;
        @DrawableRes public static final int drawable_7f020010 = 0x7f020010;
        @DrawableRes public static final int drawable_7f020011 = 0x7f020011;
        @DrawableRes public static final int drawable_7f020012 = 0x7f020012;
        @DrawableRes public static final int drawable_7f020013 = 0x7f020013;
        @DrawableRes public static final int drawable_7f020014 = 0x7f020014;
        @DrawableRes public static final int drawable_7f020015 = 0x7f020015;
        @DrawableRes public static final int drawable_7f020016 = 0x7f020016;
        @DrawableRes public static final int drawable_7f020017 = 0x7f020017;
        @DrawableRes public static final int drawable_7f020018 = 0x7f020018;
        @DrawableRes public static final int drawable_7f020019 = 0x7f020019;
        @DrawableRes public static final int drawable_7f02001a = 0x7f02001a;
        @DrawableRes public static final int drawable_7f02001b = 0x7f02001b;
        @DrawableRes public static final int drawable_7f02001c = 0x7f02001c;
        @DrawableRes public static final int drawable_7f02001d = 0x7f02001d;
        @DrawableRes public static final int drawable_7f02001e = 0x7f02001e;
        @DrawableRes public static final int drawable_7f02001f = 0x7f02001f;
        /**
         * Because this is a constant variable, it can appear as a case label, such as case
         * AppResources.Drawable.drawable_7f020020:, which a non-final field could not. A switch
         * over several of these needs their values to differ. That holds in this class, since each
         * value is 0x7f020000 plus its own entry index and each name, which the compiler keeps
         * unique, mirrors its value.
         */
        @DrawableRes public static final int drawable_7f020020 = 0x7f020020;
        @DrawableRes public static final int drawable_7f020021 = 0x7f020021;
        @DrawableRes public static final int drawable_7f020022 = 0x7f020022;
        @DrawableRes public static final int drawable_7f020023 = 0x7f020023;
        @DrawableRes public static final int drawable_7f020024 = 0x7f020024;
        @DrawableRes public static final int drawable_7f020025 = 0x7f020025;
        @DrawableRes public static final int drawable_7f020026 = 0x7f020026;
        @DrawableRes public static final int drawable_7f020027 = 0x7f020027;
        @DrawableRes public static final int drawable_7f020028 = 0x7f020028;
        @DrawableRes public static final int drawable_7f020029 = 0x7f020029;
        @DrawableRes public static final int drawable_7f02002a = 0x7f02002a;
        @DrawableRes public static final int drawable_7f02002b = 0x7f02002b;
        @DrawableRes public static final int drawable_7f02002c = 0x7f02002c;
        @DrawableRes public static final int drawable_7f02002d = 0x7f02002d;
        @DrawableRes public static final int drawable_7f02002e = 0x7f02002e;
        @DrawableRes public static final int drawable_7f02002f = 0x7f02002f;
        @DrawableRes public static final int drawable_7f020030 = 0x7f020030;
        @DrawableRes public static final int drawable_7f020031 = 0x7f020031;
        @DrawableRes public static final int drawable_7f020032 = 0x7f020032;
        @DrawableRes public static final int drawable_7f020033 = 0x7f020033;
        @DrawableRes public static final int drawable_7f020034 = 0x7f020034;
        @DrawableRes public static final int drawable_7f020035 = 0x7f020035;
        @DrawableRes public static final int drawable_7f020036 = 0x7f020036;
        @DrawableRes public static final int drawable_7f020037 = 0x7f020037;
        @DrawableRes public static final int drawable_7f020038 = 0x7f020038;
        @DrawableRes public static final int drawable_7f020039 = 0x7f020039;
        @DrawableRes public static final int drawable_7f02003a = 0x7f02003a;
        @DrawableRes public static final int drawable_7f02003b = 0x7f02003b;
        @DrawableRes public static final int drawable_7f02003c = 0x7f02003c;
        @DrawableRes public static final int drawable_7f02003d = 0x7f02003d;
        @DrawableRes public static final int drawable_7f02003e = 0x7f02003e;
        @DrawableRes public static final int drawable_7f02003f = 0x7f02003f;
        /**
         * Entry indexes are hexadecimal: 0x7f020040 is entry 0x40, which is 64, not 40. Its
         * decimal value is 2130837504 + 64 = 2130837568. Adding one to an id reaches the next
         * entry of the same type only while the low 16 bits stay at or below 0xffff.
         */
        @DrawableRes public static final int drawable_7f020040 = 0x7f020040;
        @DrawableRes public static final int drawable_7f020041 = 0x7f020041;
        @DrawableRes public static final int drawable_7f020042 = 0x7f020042;
        @DrawableRes public static final int drawable_7f020043 = 0x7f020043;
        @DrawableRes public static final int drawable_7f020044 = 0x7f020044;
        @DrawableRes public static final int drawable_7f020045 = 0x7f020045;
        @DrawableRes public static final int drawable_7f020046 = 0x7f020046;
        @DrawableRes public static final int drawable_7f020047 = 0x7f020047;
        @DrawableRes public static final int drawable_7f020048 = 0x7f020048;
        @DrawableRes public static final int drawable_7f020049 = 0x7f020049;
        @DrawableRes public static final int drawable_7f02004a = 0x7f02004a;
        @DrawableRes public static final int drawable_7f02004b = 0x7f02004b;
        @DrawableRes public static final int drawable_7f02004c = 0x7f02004c;
        @DrawableRes public static final int drawable_7f02004d = 0x7f02004d;
        @DrawableRes public static final int drawable_7f02004e = 0x7f02004e;
        @DrawableRes public static final int drawable_7f02004f = 0x7f02004f;
        @DrawableRes public static final int drawable_7f020050 = 0x7f020050;
        @DrawableRes public static final int drawable_7f020051 = 0x7f020051;
        @DrawableRes public static final int drawable_7f020052 = 0x7f020052;
        @DrawableRes public static final int drawable_7f020053 = 0x7f020053;
        @DrawableRes public static final int drawable_7f020054 = 0x7f020054;
        @DrawableRes public static final int drawable_7f020055 = 0x7f020055;
        @DrawableRes public static final int drawable_7f020056 = 0x7f020056;
        @DrawableRes public static final int drawable_7f020057 = 0x7f020057;
        @DrawableRes public static final int drawable_7f020058 = 0x7f020058;
        @DrawableRes public static final int drawable_7f020059 = 0x7f020059;
        @DrawableRes public static final int drawable_7f02005a = 0x7f02005a;
        @DrawableRes public static final int drawable_7f02005b = 0x7f02005b;
        @DrawableRes public static final int drawable_7f02005c = 0x7f02005c;
        @DrawableRes public static final int drawable_7f02005d = 0x7f02005d;
        @DrawableRes public static final int drawable_7f02005e = 0x7f02005e;
        @DrawableRes public static final int drawable_7f02005f = 0x7f02005f;
        /**
         * javac copies this literal into every class that reads it. Editing 0x7f020060 here leaves
         * previously compiled callers holding the old number until they are recompiled as well.
         */
        @DrawableRes public static final int drawable_7f020060 = 0x7f020060;
        @DrawableRes public static final int drawable_7f020061 = 0x7f020061;
        @DrawableRes public static final int drawable_7f020062 = 0x7f020062;
        @DrawableRes public static final int drawable_7f020063 = 0x7f020063;
        @DrawableRes public static final int drawable_7f020064 = 0x7f020064;
        @DrawableRes public static final int drawable_7f020065 = 0x7f020065;
        @DrawableRes public static final int drawable_7f020066 = 0x7f020066;
        @DrawableRes public static final int drawable_7f020067 = 0x7f020067;
        @DrawableRes public static final int drawable_7f020068 = 0x7f020068;
        @DrawableRes public static final int drawable_7f020069 = 0x7f020069;
        @DrawableRes public static final int drawable_7f02006a = 0x7f02006a;
        @DrawableRes public static final int drawable_7f02006b = 0x7f02006b;
        @DrawableRes public static final int drawable_7f02006c = 0x7f02006c;
        @DrawableRes public static final int drawable_7f02006d = 0x7f02006d;
        @DrawableRes public static final int drawable_7f02006e = 0x7f02006e;
        @DrawableRes public static final int drawable_7f02006f = 0x7f02006f;
        @DrawableRes public static final int drawable_7f020070 = 0x7f020070;
        @DrawableRes public static final int drawable_7f020071 = 0x7f020071;
        @DrawableRes public static final int drawable_7f020072 = 0x7f020072;
        @DrawableRes public static final int drawable_7f020073 = 0x7f020073;
        @DrawableRes public static final int drawable_7f020074 = 0x7f020074;
        @DrawableRes public static final int drawable_7f020075 = 0x7f020075;
        @DrawableRes public static final int drawable_7f020076 = 0x7f020076;
        @DrawableRes public static final int drawable_7f020077 = 0x7f020077;
        @DrawableRes public static final int drawable_7f020078 = 0x7f020078;
        @DrawableRes public static final int drawable_7f020079 = 0x7f020079;
        @DrawableRes public static final int drawable_7f02007a = 0x7f02007a;
        @DrawableRes public static final int drawable_7f02007b = 0x7f02007b;
        @DrawableRes public static final int drawable_7f02007c = 0x7f02007c;
        @DrawableRes public static final int drawable_7f02007d = 0x7f02007d;
        @DrawableRes public static final int drawable_7f02007e = 0x7f02007e;
        @DrawableRes public static final int drawable_7f02007f = 0x7f02007f;
        /**
         * Index 0x80 is 128. Crossing from 0x7f to 0x80 changes nothing special, because the entry
         * index is a full 16-bit field and only the top eight bits of the int carry the package.
         */
        @DrawableRes public static final int drawable_7f020080 = 0x7f020080;
        @DrawableRes public static final int drawable_7f020081 = 0x7f020081;
        /**
         * This constant is declared out of numeric order, between 0x7f020081 and 0x7f020082, but
         * field order has no effect because each constant carries its own literal. It is still
         * entry 0x115 (277), the highest drawable index in this class. Reordering the lines
         * changes no value as long as the literals stay the same.
         */
        @DrawableRes public static final int drawable_7f020115 = 0x7f020115;
        @DrawableRes public static final int drawable_7f020082 = 0x7f020082;
        @DrawableRes public static final int drawable_7f020083 = 0x7f020083;
        @DrawableRes public static final int drawable_7f020084 = 0x7f020084;
        @DrawableRes public static final int drawable_7f020085 = 0x7f020085;
        @DrawableRes public static final int drawable_7f020086 = 0x7f020086;
        @DrawableRes public static final int drawable_7f020087 = 0x7f020087;
        @DrawableRes public static final int drawable_7f020088 = 0x7f020088;
        @DrawableRes public static final int drawable_7f020089 = 0x7f020089;
        @DrawableRes public static final int drawable_7f02008a = 0x7f02008a;
        @DrawableRes public static final int drawable_7f02008b = 0x7f02008b;
        @DrawableRes public static final int drawable_7f02008c = 0x7f02008c;
        @DrawableRes public static final int drawable_7f02008d = 0x7f02008d;
        @DrawableRes public static final int drawable_7f02008e = 0x7f02008e;
        @DrawableRes public static final int drawable_7f02008f = 0x7f02008f;
        @DrawableRes public static final int drawable_7f020090 = 0x7f020090;
        @DrawableRes public static final int drawable_7f020091 = 0x7f020091;
        @DrawableRes public static final int drawable_7f020092 = 0x7f020092;
        @DrawableRes public static final int drawable_7f020093 = 0x7f020093;
        @DrawableRes public static final int drawable_7f020094 = 0x7f020094;
        @DrawableRes public static final int drawable_7f020095 = 0x7f020095;
        @DrawableRes public static final int drawable_7f020096 = 0x7f020096;
        @DrawableRes public static final int drawable_7f020097 = 0x7f020097;
        @DrawableRes public static final int drawable_7f020098 = 0x7f020098;
        @DrawableRes public static final int drawable_7f020099 = 0x7f020099;
        @DrawableRes public static final int drawable_7f02009a = 0x7f02009a;
        @DrawableRes public static final int drawable_7f02009b = 0x7f02009b;
        @DrawableRes public static final int drawable_7f02009c = 0x7f02009c;
        @DrawableRes public static final int drawable_7f02009d = 0x7f02009d;
        @DrawableRes public static final int drawable_7f02009e = 0x7f02009e;
        @DrawableRes public static final int drawable_7f02009f = 0x7f02009f;
        /**
         * The entry index here is 0xa0 = 160, so 0x7f0200a0 & 0xffff yields 160. Likewise
         * 0x7f0200a0 >>> 24 yields 0x7f = 127, the package byte shared by every constant in this
         * file.
         */
        @DrawableRes public static final int drawable_7f0200a0 = 0x7f0200a0;
        @DrawableRes public static final int drawable_7f0200a1 = 0x7f0200a1;
        @DrawableRes public static final int drawable_7f0200a2 = 0x7f0200a2;
        @DrawableRes public static final int drawable_7f0200a3 = 0x7f0200a3;
        @DrawableRes public static final int drawable_7f0200a4 = 0x7f0200a4;
        @DrawableRes public static final int drawable_7f0200a5 = 0x7f0200a5;
        @DrawableRes public static final int drawable_7f0200a6 = 0x7f0200a6;
        @DrawableRes public static final int drawable_7f0200a7 = 0x7f0200a7;
        @DrawableRes public static final int drawable_7f0200a8 = 0x7f0200a8;
        @DrawableRes public static final int drawable_7f0200a9 = 0x7f0200a9;
        @DrawableRes public static final int drawable_7f0200aa = 0x7f0200aa;
        @DrawableRes public static final int drawable_7f0200ab = 0x7f0200ab;
        @DrawableRes public static final int drawable_7f0200ac = 0x7f0200ac;
        @DrawableRes public static final int drawable_7f0200ad = 0x7f0200ad;
        @DrawableRes public static final int drawable_7f0200ae = 0x7f0200ae;
        @DrawableRes public static final int drawable_7f0200af = 0x7f0200af;
        @DrawableRes public static final int drawable_7f0200b0 = 0x7f0200b0;
        @DrawableRes public static final int drawable_7f0200b1 = 0x7f0200b1;
        @DrawableRes public static final int drawable_7f0200b2 = 0x7f0200b2;
        @DrawableRes public static final int drawable_7f0200b3 = 0x7f0200b3;
        @DrawableRes public static final int drawable_7f0200b4 = 0x7f0200b4;
        @DrawableRes public static final int drawable_7f0200b5 = 0x7f0200b5;
        @DrawableRes public static final int drawable_7f0200b6 = 0x7f0200b6;
        @DrawableRes public static final int drawable_7f0200b7 = 0x7f0200b7;
        @DrawableRes public static final int drawable_7f0200b8 = 0x7f0200b8;
        @DrawableRes public static final int drawable_7f0200b9 = 0x7f0200b9;
        @DrawableRes public static final int drawable_7f0200ba = 0x7f0200ba;
        @DrawableRes public static final int drawable_7f0200bb = 0x7f0200bb;
        @DrawableRes public static final int drawable_7f0200bc = 0x7f0200bc;
        @DrawableRes public static final int drawable_7f0200bd = 0x7f0200bd;
        @DrawableRes public static final int drawable_7f0200be = 0x7f0200be;
        @DrawableRes public static final int drawable_7f0200bf = 0x7f0200bf;
        @DrawableRes public static final int drawable_7f0200c0 = 0x7f0200c0;
        @DrawableRes public static final int drawable_7f0200c1 = 0x7f0200c1;
        @DrawableRes public static final int drawable_7f0200c2 = 0x7f0200c2;
        @DrawableRes public static final int drawable_7f0200c3 = 0x7f0200c3;
        @DrawableRes public static final int drawable_7f0200c4 = 0x7f0200c4;
        @DrawableRes public static final int drawable_7f0200c5 = 0x7f0200c5;
        @DrawableRes public static final int drawable_7f0200c6 = 0x7f0200c6;
        @DrawableRes public static final int drawable_7f0200c7 = 0x7f0200c7;
        @DrawableRes public static final int drawable_7f0200c8 = 0x7f0200c8;
        @DrawableRes public static final int drawable_7f0200c9 = 0x7f0200c9;
        @DrawableRes public static final int drawable_7f0200ca = 0x7f0200ca;
        @DrawableRes public static final int drawable_7f0200cb = 0x7f0200cb;
        @DrawableRes public static final int drawable_7f0200cc = 0x7f0200cc;
        @DrawableRes public static final int drawable_7f0200cd = 0x7f0200cd;
        @DrawableRes public static final int drawable_7f0200ce = 0x7f0200ce;
        @DrawableRes public static final int drawable_7f0200cf = 0x7f0200cf;
        @DrawableRes public static final int drawable_7f0200d0 = 0x7f0200d0;
        @DrawableRes public static final int drawable_7f0200d1 = 0x7f0200d1;
        @DrawableRes public static final int drawable_7f0200d2 = 0x7f0200d2;
        @DrawableRes public static final int drawable_7f0200d3 = 0x7f0200d3;
        @DrawableRes public static final int drawable_7f0200d4 = 0x7f0200d4;
        @DrawableRes public static final int drawable_7f0200d5 = 0x7f0200d5;
        @DrawableRes public static final int drawable_7f0200d6 = 0x7f0200d6;
        @DrawableRes public static final int drawable_7f0200d7 = 0x7f0200d7;
        @DrawableRes public static final int drawable_7f0200d8 = 0x7f0200d8;
        @DrawableRes public static final int drawable_7f0200d9 = 0x7f0200d9;
        @DrawableRes public static final int drawable_7f0200da = 0x7f0200da;
        @DrawableRes public static final int drawable_7f0200db = 0x7f0200db;
        @DrawableRes public static final int drawable_7f0200dc = 0x7f0200dc;
        @DrawableRes public static final int drawable_7f0200dd = 0x7f0200dd;
        @DrawableRes public static final int drawable_7f0200de = 0x7f0200de;
        @DrawableRes public static final int drawable_7f0200df = 0x7f0200df;
        /**
         * Ids compare as plain ints. A test such as res == AppResources.Drawable.drawable_7f0200e0
         * compares the stored value against 2130837504 + 224 = 2130837728.
         */
        @DrawableRes public static final int drawable_7f0200e0 = 0x7f0200e0;
        @DrawableRes public static final int drawable_7f0200e1 = 0x7f0200e1;
        @DrawableRes public static final int drawable_7f0200e2 = 0x7f0200e2;
        @DrawableRes public static final int drawable_7f0200e3 = 0x7f0200e3;
        @DrawableRes public static final int drawable_7f0200e4 = 0x7f0200e4;
        @DrawableRes public static final int drawable_7f0200e5 = 0x7f0200e5;
        @DrawableRes public static final int drawable_7f0200e6 = 0x7f0200e6;
        @DrawableRes public static final int drawable_7f0200e7 = 0x7f0200e7;
        @DrawableRes public static final int drawable_7f0200e8 = 0x7f0200e8;
        @DrawableRes public static final int drawable_7f0200e9 = 0x7f0200e9;
        @DrawableRes public static final int drawable_7f0200ea = 0x7f0200ea;
        @DrawableRes public static final int drawable_7f0200eb = 0x7f0200eb;
        @DrawableRes public static final int drawable_7f0200ec = 0x7f0200ec;
        @DrawableRes public static final int drawable_7f0200ed = 0x7f0200ed;
        @DrawableRes public static final int drawable_7f0200ee = 0x7f0200ee;
        @DrawableRes public static final int drawable_7f0200ef = 0x7f0200ef;
        @DrawableRes public static final int drawable_7f0200f0 = 0x7f0200f0;
        @DrawableRes public static final int drawable_7f0200f1 = 0x7f0200f1;
        @DrawableRes public static final int drawable_7f0200f2 = 0x7f0200f2;
        @DrawableRes public static final int drawable_7f0200f3 = 0x7f0200f3;
        @DrawableRes public static final int drawable_7f0200f4 = 0x7f0200f4;
        @DrawableRes public static final int drawable_7f0200f5 = 0x7f0200f5;
        @DrawableRes public static final int drawable_7f0200f6 = 0x7f0200f6;
        @DrawableRes public static final int drawable_7f0200f7 = 0x7f0200f7;
        @DrawableRes public static final int drawable_7f0200f8 = 0x7f0200f8;
        @DrawableRes public static final int drawable_7f0200f9 = 0x7f0200f9;
        @DrawableRes public static final int drawable_7f0200fa = 0x7f0200fa;
        @DrawableRes public static final int drawable_7f0200fb = 0x7f0200fb;
        @DrawableRes public static final int drawable_7f0200fc = 0x7f0200fc;
        @DrawableRes public static final int drawable_7f0200fd = 0x7f0200fd;
        @DrawableRes public static final int drawable_7f0200fe = 0x7f0200fe;
        @DrawableRes public static final int drawable_7f0200ff = 0x7f0200ff;
        /**
         * Index 0x100 = 256 is the first drawable entry whose index needs more than one byte. The
         * layout still holds, because the entry field spans the whole low 16 bits: 0x7f020100 =
         * 2130837504 + 256 = 2130837760.
         */
        @DrawableRes public static final int drawable_7f020100 = 0x7f020100;
        @DrawableRes public static final int drawable_7f020101 = 0x7f020101;
        @DrawableRes public static final int drawable_7f020102 = 0x7f020102;
        @DrawableRes public static final int drawable_7f020103 = 0x7f020103;
        @DrawableRes public static final int drawable_7f020104 = 0x7f020104;
        @DrawableRes public static final int drawable_7f020105 = 0x7f020105;
        @DrawableRes public static final int drawable_7f020106 = 0x7f020106;
        @DrawableRes public static final int drawable_7f020107 = 0x7f020107;
        @DrawableRes public static final int drawable_7f020108 = 0x7f020108;
        @DrawableRes public static final int drawable_7f020109 = 0x7f020109;
        @DrawableRes public static final int drawable_7f02010a = 0x7f02010a;
        @DrawableRes public static final int drawable_7f02010b = 0x7f02010b;
        @DrawableRes public static final int drawable_7f02010c = 0x7f02010c;
        @DrawableRes public static final int drawable_7f02010d = 0x7f02010d;
        @DrawableRes public static final int drawable_7f02010e = 0x7f02010e;
        @DrawableRes public static final int drawable_7f02010f = 0x7f02010f;
        @DrawableRes public static final int drawable_7f020110 = 0x7f020110;
        @DrawableRes public static final int drawable_7f020111 = 0x7f020111;
        @DrawableRes public static final int drawable_7f020112 = 0x7f020112;
        @DrawableRes public static final int drawable_7f020113 = 0x7f020113;
        /**
         * This is the last declared drawable, entry 0x114 = 276. Together with 0x115 declared
         * earlier, the class holds 278 constants covering indexes 0 through 0x115 with no index
         * repeated or skipped.
         */
        @DrawableRes public static final int drawable_7f020114 = 0x7f020114;
    }

    // 维
    public static final class Dimen {
        /**
         * Dimen constants share type byte 0x09, so 0x7f090000 = 2130706432 + 589824 = 2131296256.
         * They are read through Resources.getDimension, getDimensionPixelSize or
         * getDimensionPixelOffset, which convert the stored unit to pixels for the current
         * display. getDimensionPixelSize rounds and turns any non-zero result smaller than one
         * pixel into one pixel, while getDimensionPixelOffset truncates.
         */
        @DimenRes public static final int dimen_7f090000 = 0x7f090000;
        @DimenRes public static final int dimen_7f090001 = 0x7f090001;
        @DimenRes public static final int dimen_7f090002 = 0x7f090002;
        @DimenRes public static final int dimen_7f090003 = 0x7f090003;
        @DimenRes public static final int dimen_7f090004 = 0x7f090004;
        @DimenRes public static final int dimen_7f090005 = 0x7f090005;
        @DimenRes public static final int dimen_7f090006 = 0x7f090006;
        @DimenRes public static final int dimen_7f090007 = 0x7f090007;
        @DimenRes public static final int dimen_7f090008 = 0x7f090008;
        @DimenRes public static final int dimen_7f090009 = 0x7f090009;
        @DimenRes public static final int dimen_7f09000a = 0x7f09000a;
        @DimenRes public static final int dimen_7f09000b = 0x7f09000b;
        @DimenRes public static final int dimen_7f09000c = 0x7f09000c;
        @DimenRes public static final int dimen_7f09000d = 0x7f09000d;
        @DimenRes public static final int dimen_7f09000e = 0x7f09000e;
        @DimenRes public static final int dimen_7f09000f = 0x7f09000f;
        @DimenRes public static final int dimen_7f090010 = 0x7f090010;
        @DimenRes public static final int dimen_7f090011 = 0x7f090011;
        @DimenRes public static final int dimen_7f090012 = 0x7f090012;
        @DimenRes public static final int dimen_7f090013 = 0x7f090013;
        @DimenRes public static final int dimen_7f090014 = 0x7f090014;
        @DimenRes public static final int dimen_7f090015 = 0x7f090015;
        /**
         * Entry 0x16 is 22. Passing the id where a size is expected, as in
         * setTextSize(dimen_7f090016), compiles but uses 2131296278 as the size. The id must first
         * go through Resources.getDimension or one of its pixel variants.
         */
        @DimenRes public static final int dimen_7f090016 = 0x7f090016;
        @DimenRes public static final int dimen_7f090017 = 0x7f090017;
        @DimenRes public static final int dimen_7f090018 = 0x7f090018;
        @DimenRes public static final int dimen_7f090019 = 0x7f090019;
        @DimenRes public static final int dimen_7f09001a = 0x7f09001a;
        @DimenRes public static final int dimen_7f09001b = 0x7f09001b;
        @DimenRes public static final int dimen_7f09001c = 0x7f09001c;
        @DimenRes public static final int dimen_7f09001d = 0x7f09001d;
        @DimenRes public static final int dimen_7f09001e = 0x7f09001e;
        @DimenRes public static final int dimen_7f09001f = 0x7f09001f;
        @DimenRes public static final int dimen_7f090020 = 0x7f090020;
        @DimenRes public static final int dimen_7f090021 = 0x7f090021;
        @DimenRes public static final int dimen_7f090022 = 0x7f090022;
        @DimenRes public static final int dimen_7f090023 = 0x7f090023;
        @DimenRes public static final int dimen_7f090024 = 0x7f090024;
        @DimenRes public static final int dimen_7f090025 = 0x7f090025;
        @DimenRes public static final int dimen_7f090026 = 0x7f090026;
        @DimenRes public static final int dimen_7f090027 = 0x7f090027;
        @DimenRes public static final int dimen_7f090028 = 0x7f090028;
        @DimenRes public static final int dimen_7f090029 = 0x7f090029;
        /**
         * getDimension returns a float in pixels, so a dimension defined in density-independent
         * units yields different numbers on screens of different density. A cached pixel value for
         * entry 0x2a (42) is valid only for the configuration it was read in.
         */
        @DimenRes public static final int dimen_7f09002a = 0x7f09002a;
        @DimenRes public static final int dimen_7f09002b = 0x7f09002b;
        @DimenRes public static final int dimen_7f09002c = 0x7f09002c;
        @DimenRes public static final int dimen_7f09002d = 0x7f09002d;
        @DimenRes public static final int dimen_7f09002e = 0x7f09002e;
        @DimenRes public static final int dimen_7f09002f = 0x7f09002f;
        @DimenRes public static final int dimen_7f090030 = 0x7f090030;
        @DimenRes public static final int dimen_7f090031 = 0x7f090031;
        @DimenRes public static final int dimen_7f090032 = 0x7f090032;
        @DimenRes public static final int dimen_7f090033 = 0x7f090033;
        @DimenRes public static final int dimen_7f090034 = 0x7f090034;
        @DimenRes public static final int dimen_7f090035 = 0x7f090035;
        @DimenRes public static final int dimen_7f090036 = 0x7f090036;
        @DimenRes public static final int dimen_7f090037 = 0x7f090037;
        @DimenRes public static final int dimen_7f090038 = 0x7f090038;
        @DimenRes public static final int dimen_7f090039 = 0x7f090039;
        @DimenRes public static final int dimen_7f09003a = 0x7f09003a;
        @DimenRes public static final int dimen_7f09003b = 0x7f09003b;
        /**
         * This is the last dimen, entry 0x3c = 60. The class holds 61 constants, indexes 0 through
         * 0x3c.
         */
        @DimenRes public static final int dimen_7f09003c = 0x7f09003c;
    }
    
// 字符串
    public static final class Strings {  	
        /**
         * String constants share type byte 0x06 and are read with Resources.getString or
         * Context.getString. The getString(id, args...) overload runs the text through
         * String.format, which throws MissingFormatArgumentException if there are fewer arguments
         * than the string's specifiers need. This first constant is entry 0x0e = 14, not 0.
         */
        @StringRes public static final int string_7f06000e = 0x7f06000e;
        @StringRes public static final int string_7f06000f = 0x7f06000f;
        @StringRes public static final int string_7f060010 = 0x7f060010;
        @StringRes public static final int string_7f060011 = 0x7f060011;
        @StringRes public static final int string_7f060012 = 0x7f060012;
        @StringRes public static final int string_7f060013 = 0x7f060013;
        @StringRes public static final int string_7f060014 = 0x7f060014;
        @StringRes public static final int string_7f060015 = 0x7f060015;
        @StringRes public static final int string_7f060016 = 0x7f060016;
        @StringRes public static final int string_7f060017 = 0x7f060017;
        @StringRes public static final int string_7f060018 = 0x7f060018;
        @StringRes public static final int string_7f060019 = 0x7f060019;
        @StringRes public static final int string_7f06001a = 0x7f06001a;
        @StringRes public static final int string_7f06001b = 0x7f06001b;
        @StringRes public static final int string_7f06001c = 0x7f06001c;
        @StringRes public static final int string_7f06001d = 0x7f06001d;
        @StringRes public static final int string_7f06001e = 0x7f06001e;
        @StringRes public static final int string_7f06001f = 0x7f06001f;
        @StringRes public static final int string_7f060020 = 0x7f060020;
        @StringRes public static final int string_7f060021 = 0x7f060021;
        @StringRes public static final int string_7f060022 = 0x7f060022;
        @StringRes public static final int string_7f060023 = 0x7f060023;
        @StringRes public static final int string_7f060024 = 0x7f060024;
        @StringRes public static final int string_7f060025 = 0x7f060025;
        @StringRes public static final int string_7f060026 = 0x7f060026;
        @StringRes public static final int string_7f060027 = 0x7f060027;
        @StringRes public static final int string_7f060028 = 0x7f060028;
        @StringRes public static final int string_7f060029 = 0x7f060029;
        @StringRes public static final int string_7f06002a = 0x7f06002a;
        @StringRes public static final int string_7f06002b = 0x7f06002b;
        @StringRes public static final int string_7f06002c = 0x7f06002c;
        @StringRes public static final int string_7f06002d = 0x7f06002d;
        @StringRes public static final int string_7f06002e = 0x7f06002e;
        @StringRes public static final int string_7f06002f = 0x7f06002f;
        @StringRes public static final int string_7f060030 = 0x7f060030;
        @StringRes public static final int string_7f060031 = 0x7f060031;
        @StringRes public static final int string_7f060032 = 0x7f060032;
        /**
         * getText returns a CharSequence that keeps any styling markup in the string resource,
         * while getString returns a plain String. Entry 0x33 = 51, so the value is 2131099648 + 51
         * = 2131099699.
         */
        @StringRes public static final int string_7f060033 = 0x7f060033;
        @StringRes public static final int string_7f060034 = 0x7f060034;
        @StringRes public static final int string_7f060035 = 0x7f060035;
        @StringRes public static final int string_7f060036 = 0x7f060036;
        @StringRes public static final int string_7f060037 = 0x7f060037;
        @StringRes public static final int string_7f060038 = 0x7f060038;
        @StringRes public static final int string_7f060039 = 0x7f060039;
        @StringRes public static final int string_7f06003a = 0x7f06003a;
        @StringRes public static final int string_7f06003b = 0x7f06003b;
        @StringRes public static final int string_7f06003c = 0x7f06003c;
        @StringRes public static final int string_7f06003d = 0x7f06003d;
        @StringRes public static final int string_7f06003e = 0x7f06003e;
        @StringRes public static final int string_7f06003f = 0x7f06003f;
        @StringRes public static final int string_7f060040 = 0x7f060040;
        @StringRes public static final int string_7f060041 = 0x7f060041;
        @StringRes public static final int string_7f060042 = 0x7f060042;
        @StringRes public static final int string_7f060043 = 0x7f060043;
        @StringRes public static final int string_7f060044 = 0x7f060044;
        @StringRes public static final int string_7f060045 = 0x7f060045;
        @StringRes public static final int string_7f060046 = 0x7f060046;
        @StringRes public static final int string_7f060047 = 0x7f060047;
        @StringRes public static final int string_7f060048 = 0x7f060048;
        @StringRes public static final int string_7f060049 = 0x7f060049;
        @StringRes public static final int string_7f06004a = 0x7f06004a;
        @StringRes public static final int string_7f06004b = 0x7f06004b;
        @StringRes public static final int string_7f06004c = 0x7f06004c;
        @StringRes public static final int string_7f06004d = 0x7f06004d;
        @StringRes public static final int string_7f06004e = 0x7f06004e;
        @StringRes public static final int string_7f06004f = 0x7f06004f;
        @StringRes public static final int string_7f060050 = 0x7f060050;
        @StringRes public static final int string_7f060051 = 0x7f060051;
        @StringRes public static final int string_7f060052 = 0x7f060052;
        @StringRes public static final int string_7f060053 = 0x7f060053;
        @StringRes public static final int string_7f060054 = 0x7f060054;
        @StringRes public static final int string_7f060055 = 0x7f060055;
        @StringRes public static final int string_7f060056 = 0x7f060056;
        @StringRes public static final int string_7f060057 = 0x7f060057;
        @StringRes public static final int string_7f060058 = 0x7f060058;
        @StringRes public static final int string_7f060059 = 0x7f060059;
        @StringRes public static final int string_7f06005a = 0x7f06005a;
        /**
         * The id stays fixed while the text it names is chosen at lookup time from the current
         * configuration. The same constant can therefore yield different text under a different
         * locale. Entry 0x5b = 91.
         */
        @StringRes public static final int string_7f06005b = 0x7f06005b;
        @StringRes public static final int string_7f06005c = 0x7f06005c;
        @StringRes public static final int string_7f06005d = 0x7f06005d;
        @StringRes public static final int string_7f06005e = 0x7f06005e;
        @StringRes public static final int string_7f06005f = 0x7f06005f;
        @StringRes public static final int string_7f060060 = 0x7f060060;
        @StringRes public static final int string_7f060061 = 0x7f060061;
        @StringRes public static final int string_7f060062 = 0x7f060062;
        @StringRes public static final int string_7f060063 = 0x7f060063;
        @StringRes public static final int string_7f060064 = 0x7f060064;
        @StringRes public static final int string_7f060065 = 0x7f060065;
        @StringRes public static final int string_7f060066 = 0x7f060066;
        @StringRes public static final int string_7f060067 = 0x7f060067;
        @StringRes public static final int string_7f060068 = 0x7f060068;
        @StringRes public static final int string_7f060069 = 0x7f060069;
        @StringRes public static final int string_7f06006a = 0x7f06006a;
        @StringRes public static final int string_7f06006b = 0x7f06006b;
        @StringRes public static final int string_7f06006c = 0x7f06006c;
        @StringRes public static final int string_7f06006d = 0x7f06006d;
        @StringRes public static final int string_7f06006e = 0x7f06006e;
        @StringRes public static final int string_7f06006f = 0x7f06006f;
        @StringRes public static final int string_7f060070 = 0x7f060070;
        @StringRes public static final int string_7f060071 = 0x7f060071;
        @StringRes public static final int string_7f060072 = 0x7f060072;
        @StringRes public static final int string_7f060073 = 0x7f060073;
        @StringRes public static final int string_7f060074 = 0x7f060074;
        @StringRes public static final int string_7f060075 = 0x7f060075;
        @StringRes public static final int string_7f060076 = 0x7f060076;
        @StringRes public static final int string_7f060077 = 0x7f060077;
        @StringRes public static final int string_7f060078 = 0x7f060078;
        @StringRes public static final int string_7f060079 = 0x7f060079;
        @StringRes public static final int string_7f06007a = 0x7f06007a;
        @StringRes public static final int string_7f06007b = 0x7f06007b;
        @StringRes public static final int string_7f06007c = 0x7f06007c;
        @StringRes public static final int string_7f06007d = 0x7f06007d;
        @StringRes public static final int string_7f06007e = 0x7f06007e;
        @StringRes public static final int string_7f06007f = 0x7f06007f;
        @StringRes public static final int string_7f060080 = 0x7f060080;
        @StringRes public static final int string_7f060081 = 0x7f060081;
        @StringRes public static final int string_7f060082 = 0x7f060082;
        @StringRes public static final int string_7f060083 = 0x7f060083;
        /**
         * Entries 0x00 through 0x0d are declared after 0x83, so the class does not run in numeric
         * order, and a reader looking for the lowest string id must search here. This is entry 0,
         * value 0x7f060000 = 2131099648. It is still non-zero and so distinct from the platform's
         * 0, which means no resource.
         */
        @StringRes public static final int string_7f060000 = 0x7f060000;
        @StringRes public static final int string_7f060001 = 0x7f060001;
        @StringRes public static final int string_7f060002 = 0x7f060002;
        @StringRes public static final int string_7f060003 = 0x7f060003;
        @StringRes public static final int string_7f060004 = 0x7f060004;
        @StringRes public static final int string_7f060005 = 0x7f060005;
        @StringRes public static final int string_7f060006 = 0x7f060006;
        @StringRes public static final int string_7f060007 = 0x7f060007;
        @StringRes public static final int string_7f060008 = 0x7f060008;
        @StringRes public static final int string_7f060009 = 0x7f060009;
        @StringRes public static final int string_7f06000a = 0x7f06000a;
        @StringRes public static final int string_7f06000b = 0x7f06000b;
        @StringRes public static final int string_7f06000c = 0x7f06000c;
        /**
         * Entry 0x0d = 13 closes the low run. The next line jumps to 0x84, resuming where 0x83
         * stopped above.
         */
        @StringRes public static final int string_7f06000d = 0x7f06000d;
        @StringRes public static final int string_7f060084 = 0x7f060084;
        @StringRes public static final int string_7f060085 = 0x7f060085;
        @StringRes public static final int string_7f060086 = 0x7f060086;
        @StringRes public static final int string_7f060087 = 0x7f060087;
        @StringRes public static final int string_7f060088 = 0x7f060088;
        @StringRes public static final int string_7f060089 = 0x7f060089;
        @StringRes public static final int string_7f06008a = 0x7f06008a;
        @StringRes public static final int string_7f06008b = 0x7f06008b;
        /**
         * This is the last string, entry 0x8c = 140. The three runs 0x0e to 0x83 (118 constants),
         * 0x00 to 0x0d (14) and 0x84 to 0x8c (9) together give 141 constants with no index
         * skipped.
         */
        @StringRes public static final int string_7f06008c = 0x7f06008c;
    }
    // 布尔值
    public static final class Bool {
        /**
         * This is the only boolean constant: type byte 0x07, entry 0, value 0x7f070000 =
         * 2131165184. It is read with Resources.getBoolean, which returns the value for the
         * current configuration. So while this int never changes, the boolean it names can differ
         * between devices or orientations if the resource defines qualified variants.
         */
        @BoolRes public static final int bool_7f070000 = 0x7f070000;
    }
    //颜色
    public static final class Color {
        	@ColorRes public static final int color_7f080000 = 0x7f080000;
            @ColorRes public static final int color_7f080001 = 0x7f080001;
            @ColorRes public static final int color_7f080002 = 0x7f080002;
            @ColorRes public static final int color_7f080003 = 0x7f080003;
            @ColorRes public static final int color_7f080004 = 0x7f080004;
            @ColorRes public static final int color_7f080005 = 0x7f080005;
            @ColorRes public static final int color_7f080006 = 0x7f080006;
            @ColorRes public static final int color_7f080007 = 0x7f080007;
            @ColorRes public static final int color_7f080008 = 0x7f080008;
            @ColorRes public static final int color_7f080009 = 0x7f080009;
            @ColorRes public static final int color_7f08000a = 0x7f08000a;
            @ColorRes public static final int color_7f08000b = 0x7f08000b;
            @ColorRes public static final int color_7f08000c = 0x7f08000c;
            @ColorRes public static final int color_7f08000d = 0x7f08000d;
            @ColorRes public static final int color_7f08000e = 0x7f08000e;
            @ColorRes public static final int color_7f08000f = 0x7f08000f;
            @ColorRes public static final int color_7f080010 = 0x7f080010;
            @ColorRes public static final int color_7f080011 = 0x7f080011;
            @ColorRes public static final int color_7f080012 = 0x7f080012;
            /**
             * ContextCompat.getColor chooses between the themed and unthemed platform colour calls
             * according to the running API level. Callers therefore need not branch themselves.
             * Entry 0x13 = 19.
             */
            @ColorRes public static final int color_7f080013 = 0x7f080013;
            @ColorRes public static final int color_7f080014 = 0x7f080014;
            @ColorRes public static final int color_7f080015 = 0x7f080015;
            @ColorRes public static final int color_7f080016 = 0x7f080016;
            @ColorRes public static final int color_7f080017 = 0x7f080017;
            @ColorRes public static final int color_7f080018 = 0x7f080018;
            @ColorRes public static final int color_7f080019 = 0x7f080019;
            @ColorRes public static final int color_7f08001a = 0x7f08001a;
            @ColorRes public static final int color_7f08001b = 0x7f08001b;
            @ColorRes public static final int color_7f08001c = 0x7f08001c;
            @ColorRes public static final int color_7f08001d = 0x7f08001d;
            @ColorRes public static final int color_7f08001e = 0x7f08001e;
            @ColorRes public static final int color_7f08001f = 0x7f08001f;
            @ColorRes public static final int color_7f080020 = 0x7f080020;
            @ColorRes public static final int color_7f080021 = 0x7f080021;
            /**
             * Entry 0x22 = 34, value 2131230720 + 34 = 2131230754. Because the int is an id, it
             * never equals the colour it names. Code that checks a view's current colour must
             * compare against the resolved ARGB value, not this constant.
             */
            @ColorRes public static final int color_7f080022 = 0x7f080022;
            @ColorRes public static final int color_7f080023 = 0x7f080023;
            @ColorRes public static final int color_7f080024 = 0x7f080024;
            @ColorRes public static final int color_7f080025 = 0x7f080025;
            @ColorRes public static final int color_7f080026 = 0x7f080026;
            @ColorRes public static final int color_7f080027 = 0x7f080027;
            @ColorRes public static final int color_7f080028 = 0x7f080028;
            @ColorRes public static final int color_7f080029 = 0x7f080029;
            @ColorRes public static final int color_7f08002a = 0x7f08002a;
            @ColorRes public static final int color_7f08002b = 0x7f08002b;
            @ColorRes public static final int color_7f08002c = 0x7f08002c;
            @ColorRes public static final int color_7f08002d = 0x7f08002d;
            @ColorRes public static final int color_7f08002e = 0x7f08002e;
            @ColorRes public static final int color_7f08002f = 0x7f08002f;
            @ColorRes public static final int color_7f080030 = 0x7f080030;
            /**
             * A colour resource may also be a ColorStateList. For those,
             * ContextCompat.getColorStateList returns the full state mapping, while getColor
             * returns only the default colour. Entry 0x31 = 49.
             */
            @ColorRes public static final int color_7f080031 = 0x7f080031;
            @ColorRes public static final int color_7f080032 = 0x7f080032;
            @ColorRes public static final int color_7f080033 = 0x7f080033;
            @ColorRes public static final int color_7f080034 = 0x7f080034;
            @ColorRes public static final int color_7f080035 = 0x7f080035;
            @ColorRes public static final int color_7f080036 = 0x7f080036;
            @ColorRes public static final int color_7f080037 = 0x7f080037;
            @ColorRes public static final int color_7f080038 = 0x7f080038;
            @ColorRes public static final int color_7f080039 = 0x7f080039;
            @ColorRes public static final int color_7f08003a = 0x7f08003a;
            @ColorRes public static final int color_7f08003b = 0x7f08003b;
            @ColorRes public static final int color_7f08003c = 0x7f08003c;
            @ColorRes public static final int color_7f08003d = 0x7f08003d;
            @ColorRes public static final int color_7f08003e = 0x7f08003e;
            @ColorRes public static final int color_7f08003f = 0x7f08003f;
            @ColorRes public static final int color_7f080040 = 0x7f080040;
            @ColorRes public static final int color_7f080041 = 0x7f080041;
            @ColorRes public static final int color_7f080042 = 0x7f080042;
            @ColorRes public static final int color_7f080043 = 0x7f080043;
            @ColorRes public static final int color_7f080044 = 0x7f080044;
            /**
             * This is the last colour, entry 0x45 = 69. The class holds 70 constants, indexes 0
             * through 0x45.
             */
            @ColorRes public static final int color_7f080045 = 0x7f080045;
    } 
    // 属性
    public static final class Attr {
        /**
         * Attribute constants share type byte 0x01, so 0x7f01004c = 2130771968 + 76 = 2130772044.
         * An attr id names a theme or style attribute, not a value. It is resolved through
         * Theme.resolveAttribute into a TypedValue, which returns false when the theme does not
         * set it, or read via obtainStyledAttributes. Lines here follow no numeric order, so find
         * a value by its literal, not by its position.
         */
        @AttrRes public static final int attr_7f01004c = 0x7f01004c;
        @AttrRes public static final int attr_7f010049 = 0x7f010049;
        @AttrRes public static final int attr_7f01004b = 0x7f01004b;
        @AttrRes public static final int attr_7f01004d = 0x7f01004d;
        @AttrRes public static final int attr_7f010048 = 0x7f010048;
        @AttrRes public static final int attr_7f01004a = 0x7f01004a;
        @AttrRes public static final int attr_7f010045 = 0x7f010045;
        @AttrRes public static final int attr_7f010046 = 0x7f010046;
        @AttrRes public static final int attr_7f010047 = 0x7f010047;
        @AttrRes public static final int attr_7f010038 = 0x7f010038;
        @AttrRes public static final int attr_7f010052 = 0x7f010052;
        @AttrRes public static final int attr_7f01004e = 0x7f01004e;
        @AttrRes public static final int attr_7f01003f = 0x7f01003f;
        @AttrRes public static final int attr_7f01003e = 0x7f01003e;
        @AttrRes public static final int attr_7f01003d = 0x7f01003d;
        @AttrRes public static final int attr_7f01003c = 0x7f01003c;
        /**
         * When resolveAttribute fills a TypedValue for entry 0x39 (57), its type field shows
         * whether the theme gave a direct value or a reference. Its resourceId field holds the
         * referenced id when there is one.
         */
        @AttrRes public static final int attr_7f010039 = 0x7f010039;
        @AttrRes public static final int attr_7f01003b = 0x7f01003b;
        @AttrRes public static final int attr_7f01003a = 0x7f01003a;
        @AttrRes public static final int attr_7f010040 = 0x7f010040;
        @AttrRes public static final int attr_7f010041 = 0x7f010041;
        @AttrRes public static final int attr_7f010042 = 0x7f010042;
        @AttrRes public static final int attr_7f010043 = 0x7f010043;
        @AttrRes public static final int attr_7f010044 = 0x7f010044;
        @AttrRes public static final int attr_7f010051 = 0x7f010051;
        @AttrRes public static final int attr_7f010050 = 0x7f010050;
        @AttrRes public static final int attr_7f01004f = 0x7f01004f;
        /**
         * The list jumps from 0x4f down to 0x09 here. Nothing depends on that order, since each
         * field's value is its own literal. Entry 0x09 = 9, value 2130771977.
         */
        @AttrRes public static final int attr_7f010009 = 0x7f010009;
        @AttrRes public static final int attr_7f01000c = 0x7f01000c;
        @AttrRes public static final int attr_7f010007 = 0x7f010007;
        @AttrRes public static final int attr_7f01000a = 0x7f01000a;
        @AttrRes public static final int attr_7f01000e = 0x7f01000e;
        @AttrRes public static final int attr_7f010010 = 0x7f010010;
        @AttrRes public static final int attr_7f01000f = 0x7f01000f;
        @AttrRes public static final int attr_7f01000d = 0x7f01000d;
        @AttrRes public static final int attr_7f010011 = 0x7f010011;
        @AttrRes public static final int attr_7f010008 = 0x7f010008;
        @AttrRes public static final int attr_7f01000b = 0x7f01000b;
        /**
         * This is entry 0 of the attribute type, 0x7f010000 = 2130771968, the lowest attribute id
         * in the class. It is non-zero like every other constant here, so a stored 0 can still
         * stand for no attribute.
         */
        @AttrRes public static final int attr_7f010000 = 0x7f010000;
        @AttrRes public static final int attr_7f010001 = 0x7f010001;
        @AttrRes public static final int attr_7f010032 = 0x7f010032;
        @AttrRes public static final int attr_7f01002e = 0x7f01002e;
        @AttrRes public static final int attr_7f01001d = 0x7f01001d;
        @AttrRes public static final int attr_7f01002d = 0x7f01002d;
        @AttrRes public static final int attr_7f01001c = 0x7f01001c;
        @AttrRes public static final int attr_7f01001b = 0x7f01001b;
        @AttrRes public static final int attr_7f01002f = 0x7f01002f;
        @AttrRes public static final int attr_7f010021 = 0x7f010021;
        @AttrRes public static final int attr_7f010020 = 0x7f010020;
        @AttrRes public static final int attr_7f010012 = 0x7f010012;
        @AttrRes public static final int attr_7f010013 = 0x7f010013;
        @AttrRes public static final int attr_7f010014 = 0x7f010014;
        @AttrRes public static final int attr_7f010028 = 0x7f010028;
        @AttrRes public static final int attr_7f01002a = 0x7f01002a;
        @AttrRes public static final int attr_7f010015 = 0x7f010015;
        @AttrRes public static final int attr_7f010016 = 0x7f010016;
        /**
         * obtainStyledAttributes expects the int array of attribute ids it receives to be sorted
         * in ascending order. Because these constants are declared out of order, an array built
         * from them must be sorted by value, not by the order of these lines. Entry 0x2c = 44.
         */
        @AttrRes public static final int attr_7f01002c = 0x7f01002c;
        @AttrRes public static final int attr_7f010017 = 0x7f010017;
        @AttrRes public static final int attr_7f010018 = 0x7f010018;
        @AttrRes public static final int attr_7f01001e = 0x7f01001e;
        @AttrRes public static final int attr_7f01001f = 0x7f01001f;
        @AttrRes public static final int attr_7f01002b = 0x7f01002b;
        @AttrRes public static final int attr_7f01001a = 0x7f01001a;
        @AttrRes public static final int attr_7f010019 = 0x7f010019;
        @AttrRes public static final int attr_7f010029 = 0x7f010029;
        @AttrRes public static final int attr_7f010030 = 0x7f010030;
        @AttrRes public static final int attr_7f010031 = 0x7f010031;
        @AttrRes public static final int attr_7f010025 = 0x7f010025;
        @AttrRes public static final int attr_7f010027 = 0x7f010027;
        @AttrRes public static final int attr_7f010022 = 0x7f010022;
        @AttrRes public static final int attr_7f010024 = 0x7f010024;
        @AttrRes public static final int attr_7f010026 = 0x7f010026;
        @AttrRes public static final int attr_7f010023 = 0x7f010023;
        @AttrRes public static final int attr_7f010002 = 0x7f010002;
        @AttrRes public static final int attr_7f010003 = 0x7f010003;
        @AttrRes public static final int attr_7f010034 = 0x7f010034;
        @AttrRes public static final int attr_7f010004 = 0x7f010004;
        @AttrRes public static final int attr_7f010005 = 0x7f010005;
        @AttrRes public static final int attr_7f010033 = 0x7f010033;
        @AttrRes public static final int attr_7f010035 = 0x7f010035;
        @AttrRes public static final int attr_7f010006 = 0x7f010006;
        @AttrRes public static final int attr_7f010036 = 0x7f010036;
        /**
         * This is the last declared attribute, entry 0x37 = 55. The class spans entries 0 through
         * 0x52 in 83 constants, but the highest, 0x7f010052, sits near the top of the list.
         */
        @AttrRes public static final int attr_7f010037 = 0x7f010037;
    }
    // id
    public static final class Id {
    	@IdRes public static final int id_7f0a0061 = 0x7f0a0061;
        @IdRes public static final int id_7f0a0020 = 0x7f0a0020;
        @IdRes public static final int id_7f0a0017 = 0x7f0a0017;
        @IdRes public static final int id_7f0a0028 = 0x7f0a0028;
        @IdRes public static final int id_7f0a002a = 0x7f0a002a;
        @IdRes public static final int id_7f0a0009 = 0x7f0a0009;
        @IdRes public static final int id_7f0a001e = 0x7f0a001e;
        @IdRes public static final int id_7f0a001c = 0x7f0a001c;
        @IdRes public static final int id_7f0a002c = 0x7f0a002c;
        @IdRes public static final int id_7f0a0019 = 0x7f0a0019;
        @IdRes public static final int id_7f0a001b = 0x7f0a001b;
        @IdRes public static final int id_7f0a001a = 0x7f0a001a;
        @IdRes public static final int id_7f0a001f = 0x7f0a001f;
        @IdRes public static final int id_7f0a001d = 0x7f0a001d;
        @IdRes public static final int id_7f0a0023 = 0x7f0a0023;
        @IdRes public static final int id_7f0a0024 = 0x7f0a0024;
        @IdRes public static final int id_7f0a0026 = 0x7f0a0026;
        @IdRes public static final int id_7f0a0025 = 0x7f0a0025;
        @IdRes public static final int id_7f0a0027 = 0x7f0a0027;
        @IdRes public static final int id_7f0a0037 = 0x7f0a0037;
        @IdRes public static final int id_7f0a0018 = 0x7f0a0018;
        @IdRes public static final int id_7f0a0038 = 0x7f0a0038;
        @IdRes public static final int id_7f0a0016 = 0x7f0a0016;
        @IdRes public static final int id_7f0a002d = 0x7f0a002d;
        @IdRes public static final int id_7f0a0021 = 0x7f0a0021;
        @IdRes public static final int id_7f0a0022 = 0x7f0a0022;
        @IdRes public static final int id_7f0a0039 = 0x7f0a0039;
        @IdRes public static final int id_7f0a000a = 0x7f0a000a;
        @IdRes public static final int id_7f0a0036 = 0x7f0a0036;
        @IdRes public static final int id_7f0a0031 = 0x7f0a0031;
        @IdRes public static final int id_7f0a0032 = 0x7f0a0032;
        @IdRes public static final int id_7f0a0033 = 0x7f0a0033;
        @IdRes public static final int id_7f0a0030 = 0x7f0a0030;
        @IdRes public static final int id_7f0a002b = 0x7f0a002b;
        @IdRes public static final int id_7f0a000b = 0x7f0a000b;
        @IdRes public static final int id_7f0a0034 = 0x7f0a0034;
        @IdRes public static final int id_7f0a0029 = 0x7f0a0029;
        /**
         * Entry 0x15c = 348, value 2131361792 + 348 = 2131362140. View.generateViewId returns
         * values below 0x00FFFFFF. Ids created at runtime that way therefore never carry the 0x7f
         * package byte and do not clash with constants here.
         */
        @IdRes public static final int id_7f0a015c = 0x7f0a015c;
        @IdRes public static final int id_7f0a002f = 0x7f0a002f;
        @IdRes public static final int id_7f0a003c = 0x7f0a003c;
        @IdRes public static final int id_7f0a003b = 0x7f0a003b;
        @IdRes public static final int id_7f0a003a = 0x7f0a003a;
        @IdRes public static final int id_7f0a003d = 0x7f0a003d;
        @IdRes public static final int id_7f0a002e = 0x7f0a002e;
        @IdRes public static final int id_7f0a0035 = 0x7f0a0035;
        @IdRes public static final int id_7f0a0010 = 0x7f0a0010;
        @IdRes public static final int id_7f0a0013 = 0x7f0a0013;
        @IdRes public static final int id_7f0a0011 = 0x7f0a0011;
        @IdRes public static final int id_7f0a0015 = 0x7f0a0015;
        @IdRes public static final int id_7f0a0014 = 0x7f0a0014;
        @IdRes public static final int id_7f0a0012 = 0x7f0a0012;
        @IdRes public static final int id_7f0a000f = 0x7f0a000f;
        /**
         * Ids also key saved view state: each view's state is stored in the hierarchy's
         * SparseArray under its id. Two views in one hierarchy sharing 0x7f0a0165 would overwrite
         * each other's saved state, and a view left at NO_ID (-1) saves none.
         */
        @IdRes public static final int id_7f0a0165 = 0x7f0a0165;
        @IdRes public static final int id_7f0a0164 = 0x7f0a0164;
        @IdRes public static final int id_7f0a0166 = 0x7f0a0166;
        @IdRes public static final int id_7f0a0167 = 0x7f0a0167;
        @IdRes public static final int id_7f0a000c = 0x7f0a000c;
        @IdRes public static final int id_7f0a00fd = 0x7f0a00fd;
        @IdRes public static final int id_7f0a0063 = 0x7f0a0063;
        @IdRes public static final int id_7f0a0064 = 0x7f0a0064;
        @IdRes public static final int id_7f0a0065 = 0x7f0a0065;
        @IdRes public static final int id_7f0a0086 = 0x7f0a0086;
        @IdRes public static final int id_7f0a0046 = 0x7f0a0046;
        @IdRes public static final int id_7f0a0047 = 0x7f0a0047;
        @IdRes public static final int id_7f0a0059 = 0x7f0a0059;
        @IdRes public static final int id_7f0a0052 = 0x7f0a0052;
        @IdRes public static final int id_7f0a0051 = 0x7f0a0051;
        @IdRes public static final int id_7f0a0050 = 0x7f0a0050;
        @IdRes public static final int id_7f0a0058 = 0x7f0a0058;
        @IdRes public static final int id_7f0a0054 = 0x7f0a0054;
        @IdRes public static final int id_7f0a0056 = 0x7f0a0056;
        @IdRes public static final int id_7f0a0055 = 0x7f0a0055;
        @IdRes public static final int id_7f0a004f = 0x7f0a004f;
        @IdRes public static final int id_7f0a0053 = 0x7f0a0053;
        @IdRes public static final int id_7f0a00b6 = 0x7f0a00b6;
        @IdRes public static final int id_7f0a0049 = 0x7f0a0049;
        @IdRes public static final int id_7f0a004a = 0x7f0a004a;
        @IdRes public static final int id_7f0a00f4 = 0x7f0a00f4;
        @IdRes public static final int id_7f0a00a3 = 0x7f0a00a3;
        @IdRes public static final int id_7f0a0084 = 0x7f0a0084;
        @IdRes public static final int id_7f0a0085 = 0x7f0a0085;
        @IdRes public static final int id_7f0a005b = 0x7f0a005b;
        @IdRes public static final int id_7f0a005e = 0x7f0a005e;
        @IdRes public static final int id_7f0a005c = 0x7f0a005c;
        @IdRes public static final int id_7f0a005a = 0x7f0a005a;
        @IdRes public static final int id_7f0a005d = 0x7f0a005d;
        @IdRes public static final int id_7f0a004b = 0x7f0a004b;
        @IdRes public static final int id_7f0a005f = 0x7f0a005f;
        @IdRes public static final int id_7f0a004c = 0x7f0a004c;
        @IdRes public static final int id_7f0a006e = 0x7f0a006e;
        /**
         * Entry 0x69 = 105. The sequence here runs 0x6e, 0x69, 0x67, 0x68 and so on, so
         * neighbouring lines are not neighbouring ids, and no arithmetic on a line's position
         * finds its value.
         */
        @IdRes public static final int id_7f0a0069 = 0x7f0a0069;
        @IdRes public static final int id_7f0a0067 = 0x7f0a0067;
        @IdRes public static final int id_7f0a0068 = 0x7f0a0068;
        @IdRes public static final int id_7f0a006c = 0x7f0a006c;
        @IdRes public static final int id_7f0a006d = 0x7f0a006d;
        @IdRes public static final int id_7f0a006b = 0x7f0a006b;
        @IdRes public static final int id_7f0a0066 = 0x7f0a0066;
        @IdRes public static final int id_7f0a0088 = 0x7f0a0088;
        @IdRes public static final int id_7f0a0089 = 0x7f0a0089;
        @IdRes public static final int id_7f0a008a = 0x7f0a008a;
        @IdRes public static final int id_7f0a0087 = 0x7f0a0087;
        @IdRes public static final int id_7f0a0075 = 0x7f0a0075;
        @IdRes public static final int id_7f0a0071 = 0x7f0a0071;
        @IdRes public static final int id_7f0a0072 = 0x7f0a0072;
        @IdRes public static final int id_7f0a0074 = 0x7f0a0074;
        @IdRes public static final int id_7f0a0073 = 0x7f0a0073;
        @IdRes public static final int id_7f0a0070 = 0x7f0a0070;
        @IdRes public static final int id_7f0a007c = 0x7f0a007c;
        @IdRes public static final int id_7f0a0077 = 0x7f0a0077;
        @IdRes public static final int id_7f0a0078 = 0x7f0a0078;
        @IdRes public static final int id_7f0a0079 = 0x7f0a0079;
        @IdRes public static final int id_7f0a007a = 0x7f0a007a;
        @IdRes public static final int id_7f0a007b = 0x7f0a007b;
        @IdRes public static final int id_7f0a006f = 0x7f0a006f;
        @IdRes public static final int id_7f0a00ee = 0x7f0a00ee;
        @IdRes public static final int id_7f0a0083 = 0x7f0a0083;
        @IdRes public static final int id_7f0a0082 = 0x7f0a0082;
        @IdRes public static final int id_7f0a0080 = 0x7f0a0080;
        @IdRes public static final int id_7f0a007f = 0x7f0a007f;
        @IdRes public static final int id_7f0a0081 = 0x7f0a0081;
        @IdRes public static final int id_7f0a008b = 0x7f0a008b;
        @IdRes public static final int id_7f0a00e4 = 0x7f0a00e4;
        @IdRes public static final int id_7f0a0076 = 0x7f0a0076;
        @IdRes public static final int id_7f0a0040 = 0x7f0a0040;
        @IdRes public static final int id_7f0a00b8 = 0x7f0a00b8;
        @IdRes public static final int id_7f0a00c6 = 0x7f0a00c6;
        @IdRes public static final int id_7f0a00d8 = 0x7f0a00d8;
        @IdRes public static final int id_7f0a00d7 = 0x7f0a00d7;
        @IdRes public static final int id_7f0a00d6 = 0x7f0a00d6;
        @IdRes public static final int id_7f0a00c9 = 0x7f0a00c9;
        /**
         * findViewById searches the view and its descendants and returns the first match. When the
         * same id appears more than once in a tree, as with repeated included layouts, the view
         * returned depends on traversal order. Searching from the nearest container narrows the
         * match. Entry 0xd5 = 213.
         */
        @IdRes public static final int id_7f0a00d5 = 0x7f0a00d5;
        @IdRes public static final int id_7f0a00dd = 0x7f0a00dd;
        @IdRes public static final int id_7f0a00c7 = 0x7f0a00c7;
        @IdRes public static final int id_7f0a00db = 0x7f0a00db;
        @IdRes public static final int id_7f0a00de = 0x7f0a00de;
        @IdRes public static final int id_7f0a00d4 = 0x7f0a00d4;
        @IdRes public static final int id_7f0a00d9 = 0x7f0a00d9;
        @IdRes public static final int id_7f0a00dc = 0x7f0a00dc;
        @IdRes public static final int id_7f0a00da = 0x7f0a00da;
        @IdRes public static final int id_7f0a00c5 = 0x7f0a00c5;
        @IdRes public static final int id_7f0a00b7 = 0x7f0a00b7;
        @IdRes public static final int id_7f0a010d = 0x7f0a010d;
        @IdRes public static final int id_7f0a010b = 0x7f0a010b;
        @IdRes public static final int id_7f0a00ba = 0x7f0a00ba;
        @IdRes public static final int id_7f0a00c0 = 0x7f0a00c0;
        @IdRes public static final int id_7f0a00c3 = 0x7f0a00c3;
        @IdRes public static final int id_7f0a00c2 = 0x7f0a00c2;
        @IdRes public static final int id_7f0a00c4 = 0x7f0a00c4;
        @IdRes public static final int id_7f0a00bd = 0x7f0a00bd;
        @IdRes public static final int id_7f0a00c1 = 0x7f0a00c1;
        @IdRes public static final int id_7f0a00bb = 0x7f0a00bb;
        @IdRes public static final int id_7f0a00be = 0x7f0a00be;
        @IdRes public static final int id_7f0a00bc = 0x7f0a00bc;
        @IdRes public static final int id_7f0a00bf = 0x7f0a00bf;
        @IdRes public static final int id_7f0a00ed = 0x7f0a00ed;
        @IdRes public static final int id_7f0a00d1 = 0x7f0a00d1;
        @IdRes public static final int id_7f0a00d2 = 0x7f0a00d2;
        @IdRes public static final int id_7f0a00ab = 0x7f0a00ab;
        @IdRes public static final int id_7f0a00c8 = 0x7f0a00c8;
        @IdRes public static final int id_7f0a00ec = 0x7f0a00ec;
        /**
         * An id reaches a view only when a layout assigns it or code calls setId; the constant
         * alone creates nothing. Inflating two layouts that both use 0x7f0a00df yields two views
         * with the same id. Entry 0xdf = 223.
         */
        @IdRes public static final int id_7f0a00df = 0x7f0a00df;
        @IdRes public static final int id_7f0a00e7 = 0x7f0a00e7;
        @IdRes public static final int id_7f0a00ea = 0x7f0a00ea;
        @IdRes public static final int id_7f0a00e9 = 0x7f0a00e9;
        @IdRes public static final int id_7f0a00e2 = 0x7f0a00e2;
        @IdRes public static final int id_7f0a00e1 = 0x7f0a00e1;
        @IdRes public static final int id_7f0a00e3 = 0x7f0a00e3;
        @IdRes public static final int id_7f0a00b9 = 0x7f0a00b9;
        @IdRes public static final int id_7f0a00eb = 0x7f0a00eb;
        @IdRes public static final int id_7f0a00ac = 0x7f0a00ac;
        @IdRes public static final int id_7f0a00e8 = 0x7f0a00e8;
        @IdRes public static final int id_7f0a00a4 = 0x7f0a00a4;
        @IdRes public static final int id_7f0a00a5 = 0x7f0a00a5;
        @IdRes public static final int id_7f0a00aa = 0x7f0a00aa;
        @IdRes public static final int id_7f0a00e0 = 0x7f0a00e0;
        @IdRes public static final int id_7f0a00ad = 0x7f0a00ad;
        @IdRes public static final int id_7f0a00ae = 0x7f0a00ae;
        @IdRes public static final int id_7f0a00a2 = 0x7f0a00a2;
        @IdRes public static final int id_7f0a00e5 = 0x7f0a00e5;
        @IdRes public static final int id_7f0a00e6 = 0x7f0a00e6;
        /**
         * These ids can serve as case labels in a switch on View.getId() only because the class
         * declares them final with literal values. Each label must differ, which holds here
         * because every id name, and so every value, is unique. Entry 0xf7 = 247.
         */
        @IdRes public static final int id_7f0a00f7 = 0x7f0a00f7;
        @IdRes public static final int id_7f0a00fa = 0x7f0a00fa;
        @IdRes public static final int id_7f0a00f5 = 0x7f0a00f5;
        @IdRes public static final int id_7f0a00fb = 0x7f0a00fb;
        @IdRes public static final int id_7f0a0100 = 0x7f0a0100;
        @IdRes public static final int id_7f0a00f8 = 0x7f0a00f8;
        @IdRes public static final int id_7f0a00f6 = 0x7f0a00f6;
        @IdRes public static final int id_7f0a00f3 = 0x7f0a00f3;
        @IdRes public static final int id_7f0a00f9 = 0x7f0a00f9;
        @IdRes public static final int id_7f0a0043 = 0x7f0a0043;
        @IdRes public static final int id_7f0a0057 = 0x7f0a0057;
        @IdRes public static final int id_7f0a010a = 0x7f0a010a;
        @IdRes public static final int id_7f0a0105 = 0x7f0a0105;
        @IdRes public static final int id_7f0a00f0 = 0x7f0a00f0;
        @IdRes public static final int id_7f0a00ef = 0x7f0a00ef;
        @IdRes public static final int id_7f0a0095 = 0x7f0a0095;
        @IdRes public static final int id_7f0a003e = 0x7f0a003e;
        @IdRes public static final int id_7f0a0041 = 0x7f0a0041;
        @IdRes public static final int id_7f0a00ff = 0x7f0a00ff;
        @IdRes public static final int id_7f0a00fc = 0x7f0a00fc;
        @IdRes public static final int id_7f0a00ce = 0x7f0a00ce;
        @IdRes public static final int id_7f0a00d3 = 0x7f0a00d3;
        @IdRes public static final int id_7f0a0104 = 0x7f0a0104;
        @IdRes public static final int id_7f0a00cb = 0x7f0a00cb;
        @IdRes public static final int id_7f0a0108 = 0x7f0a0108;
        @IdRes public static final int id_7f0a00ca = 0x7f0a00ca;
        @IdRes public static final int id_7f0a00cf = 0x7f0a00cf;
        @IdRes public static final int id_7f0a0044 = 0x7f0a0044;
        @IdRes public static final int id_7f0a00a7 = 0x7f0a00a7;
        @IdRes public static final int id_7f0a00cc = 0x7f0a00cc;
        @IdRes public static final int id_7f0a00a6 = 0x7f0a00a6;
        @IdRes public static final int id_7f0a00a8 = 0x7f0a00a8;
        @IdRes public static final int id_7f0a00fe = 0x7f0a00fe;
        @IdRes public static final int id_7f0a0045 = 0x7f0a0045;
        @IdRes public static final int id_7f0a0102 = 0x7f0a0102;
        @IdRes public static final int id_7f0a0103 = 0x7f0a0103;
        @IdRes public static final int id_7f0a0101 = 0x7f0a0101;
        @IdRes public static final int id_7f0a010c = 0x7f0a010c;
        @IdRes public static final int id_7f0a00cd = 0x7f0a00cd;
        @IdRes public static final int id_7f0a00a9 = 0x7f0a00a9;
        @IdRes public static final int id_7f0a00af = 0x7f0a00af;
        @IdRes public static final int id_7f0a00f2 = 0x7f0a00f2;
        @IdRes public static final int id_7f0a0042 = 0x7f0a0042;
        @IdRes public static final int id_7f0a00d0 = 0x7f0a00d0;
        @IdRes public static final int id_7f0a0106 = 0x7f0a0106;
        @IdRes public static final int id_7f0a0109 = 0x7f0a0109;
        @IdRes public static final int id_7f0a0107 = 0x7f0a0107;
        @IdRes public static final int id_7f0a004d = 0x7f0a004d;
        @IdRes public static final int id_7f0a004e = 0x7f0a004e;
        @IdRes public static final int id_7f0a003f = 0x7f0a003f;
        /**
         * View.setTag(int key, Object) also takes an id like this as its key. It throws
         * IllegalArgumentException for keys whose top byte is below 2. 0x7f0a0119 passes that
         * check because its top byte is 0x7f.
         */
        @IdRes public static final int id_7f0a0119 = 0x7f0a0119;
        @IdRes public static final int id_7f0a0117 = 0x7f0a0117;
        @IdRes public static final int id_7f0a011b = 0x7f0a011b;
        @IdRes public static final int id_7f0a0116 = 0x7f0a0116;
        @IdRes public static final int id_7f0a0112 = 0x7f0a0112;
        @IdRes public static final int id_7f0a0113 = 0x7f0a0113;
        @IdRes public static final int id_7f0a011c = 0x7f0a011c;
        @IdRes public static final int id_7f0a0111 = 0x7f0a0111;
        @IdRes public static final int id_7f0a0110 = 0x7f0a0110;
        @IdRes public static final int id_7f0a0114 = 0x7f0a0114;
        @IdRes public static final int id_7f0a010e = 0x7f0a010e;
        @IdRes public static final int id_7f0a0115 = 0x7f0a0115;
        @IdRes public static final int id_7f0a010f = 0x7f0a010f;
        @IdRes public static final int id_7f0a0118 = 0x7f0a0118;
        @IdRes public static final int id_7f0a011a = 0x7f0a011a;
        @IdRes public static final int id_7f0a0129 = 0x7f0a0129;
        @IdRes public static final int id_7f0a0128 = 0x7f0a0128;
        @IdRes public static final int id_7f0a0127 = 0x7f0a0127;
        @IdRes public static final int id_7f0a011f = 0x7f0a011f;
        @IdRes public static final int id_7f0a012b = 0x7f0a012b;
        @IdRes public static final int id_7f0a012e = 0x7f0a012e;
        @IdRes public static final int id_7f0a0122 = 0x7f0a0122;
        @IdRes public static final int id_7f0a011e = 0x7f0a011e;
        @IdRes public static final int id_7f0a0123 = 0x7f0a0123;
        @IdRes public static final int id_7f0a0124 = 0x7f0a0124;
        @IdRes public static final int id_7f0a0120 = 0x7f0a0120;
        @IdRes public static final int id_7f0a0125 = 0x7f0a0125;
        @IdRes public static final int id_7f0a011d = 0x7f0a011d;
        @IdRes public static final int id_7f0a0126 = 0x7f0a0126;
        @IdRes public static final int id_7f0a012a = 0x7f0a012a;
        @IdRes public static final int id_7f0a0121 = 0x7f0a0121;
        @IdRes public static final int id_7f0a012c = 0x7f0a012c;
        @IdRes public static final int id_7f0a012d = 0x7f0a012d;
        @IdRes public static final int id_7f0a012f = 0x7f0a012f;
        /**
         * Entries 0x0001 through 0x0004 appear here, after 0x12f, rather than at the top. Lookup
         * is by value, so their position has no effect. 0x7f0a0001 = 2131361793.
         */
        @IdRes public static final int id_7f0a0001 = 0x7f0a0001;
        @IdRes public static final int id_7f0a0002 = 0x7f0a0002;
        @IdRes public static final int id_7f0a0003 = 0x7f0a0003;
        @IdRes public static final int id_7f0a0004 = 0x7f0a0004;
        @IdRes public static final int id_7f0a0153 = 0x7f0a0153;
        @IdRes public static final int id_7f0a014f = 0x7f0a014f;
        @IdRes public static final int id_7f0a014c = 0x7f0a014c;
        @IdRes public static final int id_7f0a014e = 0x7f0a014e;
        @IdRes public static final int id_7f0a014d = 0x7f0a014d;
        @IdRes public static final int id_7f0a0157 = 0x7f0a0157;
        @IdRes public static final int id_7f0a0158 = 0x7f0a0158;
        @IdRes public static final int id_7f0a015f = 0x7f0a015f;
        @IdRes public static final int id_7f0a0161 = 0x7f0a0161;
        @IdRes public static final int id_7f0a0155 = 0x7f0a0155;
        @IdRes public static final int id_7f0a0130 = 0x7f0a0130;
        @IdRes public static final int id_7f0a0133 = 0x7f0a0133;
        @IdRes public static final int id_7f0a0132 = 0x7f0a0132;
        @IdRes public static final int id_7f0a0131 = 0x7f0a0131;
        @IdRes public static final int id_7f0a0147 = 0x7f0a0147;
        @IdRes public static final int id_7f0a0152 = 0x7f0a0152;
        @IdRes public static final int id_7f0a0139 = 0x7f0a0139;
        @IdRes public static final int id_7f0a013a = 0x7f0a013a;
        @IdRes public static final int id_7f0a0138 = 0x7f0a0138;
        @IdRes public static final int id_7f0a0142 = 0x7f0a0142;
        @IdRes public static final int id_7f0a0143 = 0x7f0a0143;
        @IdRes public static final int id_7f0a0141 = 0x7f0a0141;
        /**
         * Storing an id in a Bundle or Intent extra keeps only the int. If the build gives the
         * resources new numbers, a saved 0x7f0a013c (entry 316, value 2131362108) may point to a
         * different view.
         */
        @IdRes public static final int id_7f0a013c = 0x7f0a013c;
        @IdRes public static final int id_7f0a013d = 0x7f0a013d;
        @IdRes public static final int id_7f0a013b = 0x7f0a013b;
        @IdRes public static final int id_7f0a0145 = 0x7f0a0145;
        @IdRes public static final int id_7f0a0146 = 0x7f0a0146;
        @IdRes public static final int id_7f0a0144 = 0x7f0a0144;
        @IdRes public static final int id_7f0a0136 = 0x7f0a0136;
        @IdRes public static final int id_7f0a0137 = 0x7f0a0137;
        @IdRes public static final int id_7f0a0135 = 0x7f0a0135;
        @IdRes public static final int id_7f0a013f = 0x7f0a013f;
        @IdRes public static final int id_7f0a0140 = 0x7f0a0140;
        @IdRes public static final int id_7f0a013e = 0x7f0a013e;
        @IdRes public static final int id_7f0a0134 = 0x7f0a0134;
        @IdRes public static final int id_7f0a0160 = 0x7f0a0160;
        @IdRes public static final int id_7f0a0150 = 0x7f0a0150;
        @IdRes public static final int id_7f0a0148 = 0x7f0a0148;
        @IdRes public static final int id_7f0a0151 = 0x7f0a0151;
        @IdRes public static final int id_7f0a014b = 0x7f0a014b;
        @IdRes public static final int id_7f0a014a = 0x7f0a014a;
        @IdRes public static final int id_7f0a0149 = 0x7f0a0149;
        @IdRes public static final int id_7f0a015d = 0x7f0a015d;
        @IdRes public static final int id_7f0a0159 = 0x7f0a0159;
        @IdRes public static final int id_7f0a015a = 0x7f0a015a;
        @IdRes public static final int id_7f0a015e = 0x7f0a015e;
        @IdRes public static final int id_7f0a015b = 0x7f0a015b;
        @IdRes public static final int id_7f0a0156 = 0x7f0a0156;
        @IdRes public static final int id_7f0a0154 = 0x7f0a0154;
        /**
         * This is entry 0 of the id type, 0x7f0a0000 = 2131361792. Its low 16 bits are zero but
         * the whole int is not, so it is neither View.NO_ID (-1) nor the 0 that means no resource.
         */
        @IdRes public static final int id_7f0a0000 = 0x7f0a0000;
        @IdRes public static final int id_7f0a0060 = 0x7f0a0060;
        @IdRes public static final int id_7f0a000d = 0x7f0a000d;
        @IdRes public static final int id_7f0a007d = 0x7f0a007d;
        @IdRes public static final int id_7f0a007e = 0x7f0a007e;
        @IdRes public static final int id_7f0a006a = 0x7f0a006a;
        @IdRes public static final int id_7f0a0005 = 0x7f0a0005;
        @IdRes public static final int id_7f0a0008 = 0x7f0a0008;
        @IdRes public static final int id_7f0a00b5 = 0x7f0a00b5;
        @IdRes public static final int id_7f0a00b4 = 0x7f0a00b4;
        @IdRes public static final int id_7f0a00b2 = 0x7f0a00b2;
        @IdRes public static final int id_7f0a008f = 0x7f0a008f;
        @IdRes public static final int id_7f0a00b3 = 0x7f0a00b3;
        /**
         * 0x7f0a009c and 0x7f02009c share the entry index 0x9c = 156 but differ in the type byte.
         * They name different kinds of resource and are never equal as ints, so an id from one
         * nested class cannot stand in for another.
         */
        @IdRes public static final int id_7f0a009c = 0x7f0a009c;
        @IdRes public static final int id_7f0a009b = 0x7f0a009b;
        @IdRes public static final int id_7f0a009a = 0x7f0a009a;
        @IdRes public static final int id_7f0a00b1 = 0x7f0a00b1;
        @IdRes public static final int id_7f0a0093 = 0x7f0a0093;
        @IdRes public static final int id_7f0a008e = 0x7f0a008e;
        @IdRes public static final int id_7f0a008d = 0x7f0a008d;
        @IdRes public static final int id_7f0a0098 = 0x7f0a0098;
        @IdRes public static final int id_7f0a0099 = 0x7f0a0099;
        @IdRes public static final int id_7f0a0096 = 0x7f0a0096;
        @IdRes public static final int id_7f0a0092 = 0x7f0a0092;
        @IdRes public static final int id_7f0a009f = 0x7f0a009f;
        @IdRes public static final int id_7f0a009e = 0x7f0a009e;
        @IdRes public static final int id_7f0a009d = 0x7f0a009d;
        @IdRes public static final int id_7f0a0094 = 0x7f0a0094;
        @IdRes public static final int id_7f0a0090 = 0x7f0a0090;
        @IdRes public static final int id_7f0a0091 = 0x7f0a0091;
        @IdRes public static final int id_7f0a0097 = 0x7f0a0097;
        @IdRes public static final int id_7f0a00a0 = 0x7f0a00a0;
        @IdRes public static final int id_7f0a00a1 = 0x7f0a00a1;
        @IdRes public static final int id_7f0a00b0 = 0x7f0a00b0;
        @IdRes public static final int id_7f0a008c = 0x7f0a008c;
        @IdRes public static final int id_7f0a0048 = 0x7f0a0048;
        @IdRes public static final int id_7f0a000e = 0x7f0a000e;
        @IdRes public static final int id_7f0a0163 = 0x7f0a0163;
        @IdRes public static final int id_7f0a0006 = 0x7f0a0006;
        @IdRes public static final int id_7f0a0162 = 0x7f0a0162;
        @IdRes public static final int id_7f0a0007 = 0x7f0a0007;
        @IdRes public static final int id_7f0a0062 = 0x7f0a0062;
        /**
         * This is the last declared view id, entry 0xf1 = 241, value 2131362033. A new view id
         * constant keeps package byte 0x7f and type byte 0x0a, and only its low 16 bits differ;
         * its name should repeat its value like the rest.
         */
        @IdRes public static final int id_7f0a00f1 = 0x7f0a00f1;
    }
}
