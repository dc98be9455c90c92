/*
 * Forty string constants with no methods or state, meant to be referenced by name wherever one of
 * these fixed identifiers is needed. The suffixes cover lower-case a to z and upper-case A to N.
 */
package com.sybelio.jzt.constant;

public class OpaqueKeys {

    /**
     * Suffix case is significant: OPAQUE_KEY_c and OPAQUE_KEY_C are separate fields with different
     * values, so a reference with the wrong case still compiles but reads another value.
     */
    public static final String OPAQUE_KEY_A = "o_4Q1lxrs9";
    public static final String OPAQUE_KEY_B = "o_4R1zcXzz";
    public static final String OPAQUE_KEY_c = "o_IEBBdcM2";
    public static final String OPAQUE_KEY_C = "o_9H9y46Aa";
    public static final String OPAQUE_KEY_d = "o_7V6Pny8E";
    public static final String OPAQUE_KEY_D = "o_hp2exWhH";
    public static final String OPAQUE_KEY_e = "o_H5ZBm6qz";
    public static final String OPAQUE_KEY_E = "o_P0HDnl7R";
    public static final String OPAQUE_KEY_f = "o_tYzl1Duf";
    public static final String OPAQUE_KEY_F = "o_hwJRohic";
    /**
     * Unlike every other value in this class, this one does not start with o_, so any matching
     * done on that prefix would leave it out.
     */
    public static final String OPAQUE_KEY_g = "m_uHklFhaC";
    public static final String OPAQUE_KEY_G = "o_2kVrEAJT";
    public static final String OPAQUE_KEY_h = "o_2apGbWOa";
    public static final String OPAQUE_KEY_i = "o_nNq7Qrlu";
    public static final String OPAQUE_KEY_j = "o_LFcebnqr";
    public static final String OPAQUE_KEY_k = "o_3hJrNyHe";
    public static final String OPAQUE_KEY_l = "o_SJqLX4JA";
    public static final String OPAQUE_KEY_M = "o_3MdgpSqr";
    public static final String OPAQUE_KEY_m = "o_AU55ttFO";
    public static final String OPAQUE_KEY_n = "o_W2kuvRiE";
    public static final String OPAQUE_KEY_o = "o_3BKRMnuD";
    public static final String OPAQUE_KEY_p = "o_gPugVCO5";
    public static final String OPAQUE_KEY_q = "o_qxNPuHQz";
    public static final String OPAQUE_KEY_r = "o_JtJvsfb6";
    public static final String OPAQUE_KEY_s = "o_lGr7ykFW";
    public static final String OPAQUE_KEY_t = "o_PKDaMk6X";
    public static final String OPAQUE_KEY_u = "o_ElHf4Y5S";
    public static final String OPAQUE_KEY_v = "o_qOdJKmoc";
    public static final String OPAQUE_KEY_w = "o_xsQOLtPN";
    public static final String OPAQUE_KEY_x = "o_K6PUPIvN";
    public static final String OPAQUE_KEY_y = "o_qAZpf2i9";
    public static final String OPAQUE_KEY_z = "o_1SMf7HcA";

    /**
     * These two sit apart from the c to z run but are ordinary static final literals like the
     * rest; where a constant is declared has no effect on its value.
     */
    public static final String OPAQUE_KEY_a = "o_OJMfL0iV";
    public static final String OPAQUE_KEY_b = "o_FOBSkhTT";

    public static final String OPAQUE_KEY_H = "o_LRRrpBYQ";
    public static final String OPAQUE_KEY_I = "o_60RY7S1L";
    public static final String OPAQUE_KEY_J = "o_iIQlSohu";
    public static final String OPAQUE_KEY_K = "o_uTOnD6xf";
    public static final String OPAQUE_KEY_L = "o_BGX7fcTl";
    public static final String OPAQUE_KEY_N = "o_oJ7RjwId";
}
