/*
 * Gives each kind of message in the live module a fixed integer code, and converts between those
 * codes and enum constants for Wire's protobuf codec. Each constant stores its code in value and
 * returns it from getValue, and that number is what gets encoded. Decoding goes the other way
 * through fromValue, a switch that lists the same codes and returns null for any code it does not
 * list. ADAPTER is built from this class and uses both directions. The constant list and the
 * switch must therefore be edited together: a new constant with no matching case still encodes,
 * but decodes as null.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Implementing WireEnum is what lets Wire treat this type as a protobuf enum. The codec reads a
 * constant's number only through getValue, never through ordinal(), so reordering the constants
 * below does not change the encoded bytes. It does change ordinal(), values() order and compareTo
 * for any code that uses them.
 */
public enum MsgType implements WireEnum {
    /**
     * Code 0 sits outside the decade layout used by every other constant. fromValue maps it back
     * here like any other code, so a message whose type number is 0 decodes to DEFAULT rather than
     * to null.
     */
    DEFAULT(0),
    /**
     * Codes are grouped in decades, one group per operation name. The _REQ constant takes the
     * round number and its _RES takes that number plus 1. Further members, usually a _BROADCAST
     * and sometimes a _P2P, take plus 2 and plus 3. Here 10, 11 and 12 form the first group. Every
     * _REQ in this list ends in 0, and every _RES is its _REQ plus 1. The broadcast and P2P
     * offsets have exceptions, noted further down.
     */
    JOIN_ROOM_REQ(10),
    JOIN_ROOM_RES(11),
    USER_LIST_CHANGE_BROADCAST(12),
    /**
     * This group has no broadcast, so it stops at its _RES. Code 22 has no constant, and fromValue
     * returns null for it.
     */
    RE_JOIN_REQ(20),
    RE_JOIN_RES(21),
    /**
     * The group after 20 starts at 40. No constant uses 30 to 39, so fromValue returns null for
     * every code in that range.
     */
    LEAVE_ROOM_REQ(40),
    LEAVE_ROOM_RES(41),
    GET_LIVE_INFO_REQ(50),
    GET_LIVE_INFO_RES(51),
    GET_PPT_INFO_REQ(60),
    GET_PPT_INFO_RES(61),
    GET_PENCIL_LIST_REQ(70),
    GET_PENCIL_LIST_RES(71),
    GET_USER_LIST_REQ(80),
    GET_USER_LIST_RES(81),
    /**
     * A three-member group: 90, 91 and 92. Codes 93 to 99 are unused, as is the tail of every
     * decade. A new member of this group could take 93 without touching any neighbour, the way the
     * STAGE_UP group adds its P2P at 283.
     */
    CHAT_REQ(90),
    CHAT_RES(91),
    CHAT_BROADCAST(92),
    FORBID_CHAT_REQ(100),
    FORBID_CHAT_RES(101),
    FORBID_CHAT_BROADCAST(102),
    LIVE_STATUS_CHANGE_REQ(110),
    LIVE_STATUS_CHANGE_RES(111),
    LIVE_STATUS_CHANGE_BROADCAST(112),
    CHAT_CONTROL_REQ(120),
    CHAT_CONTROL_RES(121),
    CHAT_CONTROL_BROADCAST(122),
    CHANGE_PPT_PAGE_REQ(130),
    CHANGE_PPT_PAGE_RES(131),
    CHANGE_PPT_PAGE_BROADCAST(132),
    /**
     * The numbering jumps from 132 to 150. The whole 140 decade is unused, so codes 140 to 149
     * decode to null.
     */
    PENCIL_REQ(150),
    PENCIL_RES(151),
    PENCIL_BROADCAST(152),
    STREAM_STATUS_CHANGE_REQ(160),
    STREAM_STATUS_CHANGE_RES(161),
    STREAM_STATUS_CHANGE_BROADCAST(162),
    OPEN_CONTEST_REQ(170),
    OPEN_CONTEST_RES(171),
    OPEN_CONTEST_BROADCAST(172),
    SUBMIT_CONTEST_REQ(180),
    SUBMIT_CONTEST_RES(181),
    SUBMIT_CONTEST_BROADCAST(182),
    CLOSE_CONTEST_REQ(190),
    CLOSE_CONTEST_RES(191),
    CLOSE_CONTEST_BROADCAST(192),
    /**
     * Query groups such as this one have only a _REQ and a _RES, at 200 and 201. There is no
     * broadcast at 202.
     */
    QUERY_CONTEST_REQ(200),
    QUERY_CONTEST_RES(201),
    COUNT_DOWN_START_REQ(210),
    COUNT_DOWN_START_RES(211),
    COUNT_DOWN_START_BROADCAST(212),
    COUNT_DOWN_END_REQ(220),
    COUNT_DOWN_END_RES(221),
    COUNT_DOWN_END_BROADCAST(222),
    VOTE_START_REQ(230),
    VOTE_START_RES(231),
    VOTE_START_BROADCAST(232),
    SUBMIT_VOTE_REQ(240),
    SUBMIT_VOTE_RES(241),
    SUBMIT_VOTE_BROADCAST(242),
    VOTE_STOP_REQ(250),
    VOTE_STOP_RES(251),
    VOTE_STOP_BROADCAST(252),
    VOTE_QUERY_REQ(260),
    VOTE_QUERY_RES(261),
    GET_FORBID_LIST_REQ(270),
    GET_FORBID_LIST_RES(271),
    STAGE_UP_REQ(280),
    STAGE_UP_RES(281),
    STAGE_UP_BROADCAST(282),
    /**
     * Where a group has a P2P member, it normally follows the broadcast at offset 3: 283 here, and
     * likewise 293, 323, 363, 373, 693 and 703.
     */
    STAGE_UP_P2P(283),
    STAGE_DOWN_REQ(290),
    STAGE_DOWN_RES(291),
    STAGE_DOWN_BROADCAST(292),
    STAGE_DOWN_P2P(293),
    WINDOW_MOVE_REQ(300),
    WINDOW_MOVE_RES(301),
    WINDOW_MOVE_BROADCAST(302),
    GET_STAGE_USER_LIST_REQ(310),
    GET_STAGE_USER_LIST_RES(311),
    GET_STAGE_USER_LIST_BROADCAST(312),
    REWARD_INDIVIDUAL_REQ(320),
    REWARD_INDIVIDUAL_RES(321),
    REWARD_INDIVIDUAL_BROADCAST(322),
    REWARD_INDIVIDUAL_P2P(323),
    REWARD_EVERYONE_REQ(330),
    REWARD_EVERYONE_RES(331),
    REWARD_EVERYONE_BROADCAST(332),
    REWARD_REPORT_REQ(340),
    REWARD_REPORT_RES(341),
    REWARD_REPORT_BROADCAST(342),
    REWARD_QUERY_REQ(350),
    REWARD_QUERY_RES(351),
    GRANT_PRIVILEGE_REQ(360),
    GRANT_PRIVILEGE_RES(361),
    GRANT_PRIVILEGE_BROADCAST(362),
    GRANT_PRIVILEGE_P2P(363),
    REVOKE_PRIVILEGE_REQ(370),
    REVOKE_PRIVILEGE_RES(371),
    REVOKE_PRIVILEGE_BROADCAST(372),
    REVOKE_PRIVILEGE_P2P(373),
    STAGE_NOTIFICATION_REQ(380),
    STAGE_NOTIFICATION_RES(381),
    STAGE_NOTIFICATION_BROADCAST(382),
    STUDENT_CHAT_REQ(390),
    STUDENT_CHAT_RES(391),
    STUDENT_CHAT_BROADCAST(392),
    GET_CHAT_RECORD_REQ(400),
    GET_CHAT_RECORD_RES(401),
    GET_PRIVILEGE_USER_REQ(410),
    GET_PRIVILEGE_USER_RES(411),
    REWARD_QUERY_ALL_REQ(420),
    REWARD_QUERY_ALL_RES(421),
    REFUSE_STAGE_UP_REQ(430),
    REFUSE_STAGE_UP_RES(431),
    /**
     * This is an exception to the offset-3 rule. The REFUSE_STAGE_UP group has no broadcast, so
     * its P2P sits at offset 2, code 432. The offsets are only a convention, and nothing in this
     * class derives a constant from its offset.
     */
    REFUSE_STAGE_UP_P2P(432),
    ADD_VIDEO_LIST_REQ(440),
    ADD_VIDEO_LIST_RES(441),
    ADD_VIDEO_LIST_BROADCAST(442),
    CHANGE_VIDEO_LIST_REQ(450),
    CHANGE_VIDEO_LIST_RES(451),
    CHANGE_VIDEO_LIST_BROADCAST(452),
    GET_FORBID_LIST_WITH_INFO_REQ(460),
    GET_FORBID_LIST_WITH_INFO_RES(461),
    /**
     * The 1V6 groups, from 470 to 550, take codes of their own rather than sharing the codes of
     * the similarly named groups at 280 and 310. fromValue therefore returns a distinct constant
     * for each of them.
     */
    STAGE_UP_1V6_REQ(470),
    STAGE_UP_1V6_RES(471),
    STAGE_UP_1V6_BROADCAST(472),
    STAGE_DOWN_1V6_REQ(480),
    STAGE_DOWN_1V6_RES(481),
    /**
     * Constant names are used exactly as they stand, both in the matching case of fromValue and by
     * any caller. Renaming a constant changes only the Java identifier, not the code 482 that is
     * encoded.
     */
    STAGE_DOWN_1V6_BROADCASET(482),
    STAGE_MOVE_1V6_REQ(490),
    STAGE_MOVE_1V6_RES(491),
    STAGE_MOVE_1V6_BROADCASET(492),
    GET_STAGE_USER_LIST_1V6_REQ(500),
    GET_STAGE_USER_LIST_1V6_RES(501),
    GET_STAGE_USER_LIST_1V6_BROADCAST(502),
    REWARD_RANK_SHOW_REQ(510),
    REWARD_RANK_SHOW_RES(511),
    REWARD_RANK_SHOW_BROADCAST(512),
    HANDS_UP_REQ(520),
    HANDS_UP_RES(521),
    HANDS_UP_BROADCAST(522),
    FORBID_MIC_REQ(530),
    FORBID_MIC_RES(531),
    FORBID_MIC_BROADCAST(532),
    /**
     * This is an exception. The constant takes 533, the offset-3 slot of the FORBID_MIC group that
     * starts at 530, although its name matches the REWARD_RANK group at 510. Membership by number
     * and by name differ here, so code / 10 does not reliably identify a message's group.
     */
    REWARD_RANK_REFRESH_BROADCAST(533),
    FORBID_MIC_ALL_REQ(540),
    FORBID_MIC_ALL_RES(541),
    FORBID_MIC_ALL_BROADCAST(542),
    VOTE_QUERY_1V6_REQ(550),
    VOTE_QUERY_1V6_RES(551),
    ADD_BOARD_PENCIL_REQ(560),
    ADD_BOARD_PENCIL_RES(561),
    ADD_BOARD_PENCIL_BORADCAST(562),
    CHANGE_BOARD_REQ(570),
    CHANGE_BOARD_RES(571),
    CHANGE_BOARD_BROADCAST(572),
    GET_BOARD_PENCIL_LIST_REQ(580),
    GET_BOARD_PENCIL_LIST_RES(581),
    CHANGE_MEDIA_STATUE_REQ(590),
    CHANGE_MEDIA_STATUE_RES(591),
    CHANGE_MEDIA_STATUE_BROADCAST(592),
    QUERY_MEDIA_INFO_REQ(600),
    QUERY_MEDIA_INFO_RES(601),
    GET_TEACHER_ONLINE_LIST_REQ(610),
    GET_TEACHER_ONLINE_LIST_RES(611),
    MEDIA_LOCATION_CHANGE_REQ(620),
    MEDIA_LOCATION_CHANGE_RES(621),
    MEDIA_LOCATION_CHANGE_BROADCAST(622),
    GET_LIVE_CONFIG_REQ(630),
    GET_LIVE_CONFIG_RES(631),
    GET_MEDIA_STATUS_LOCATION_REQ(640),
    GET_MEDIA_STATUS_LOCATION_RES(641),
    SET_MEDIA_STATUS_REQ(650),
    SET_MEDIA_STATUS_RES(651),
    SET_MEDIA_STATUS_BROADCAST(652),
    NOTICE_PUBLISH_REQ(660),
    NOTICE_PUBLISH_RES(661),
    NOTICE_PUBLISH_BROADCAST(662),
    NOTICE_DELETE_REQ(670),
    NOTICE_DELETE_RES(671),
    NOTICE_DELETE_BROADCAST(672),
    NOTICE_QUERY_REQ(680),
    NOTICE_QUERY_RES(681),
    NOTICE_QUERY_BROADCAST(682),
    COME_TO_CLASS_REWARD_REQ(690),
    COME_TO_CLASS_REWARD_RES(691),
    COME_TO_CLASS_REWARD_BROADCAST(692),
    COME_TO_CLASS_REWARD_P2P(693),
    AVAILABLE_REWARD_COUNT_REQ(700),
    AVAILABLE_REWARD_COUNT_RES(701),
    AVAILABLE_REWARD_COUNT_BROADCAST(702),
    AVAILABLE_REWARD_COUNT_P2P(703),
    VOICE_READ_START_REQ(710),
    VOICE_READ_START_RES(711),
    VOICE_READ_START_BROADCAST(712),
    VOICE_READ_REPORT_REQ(720),
    VOICE_READ_REPORT_RES(721),
    VOICE_READ_REPORT_BROADCAST(722),
    VOICE_READ_QUERY_REQ(730),
    VOICE_READ_QUERY_RES(731),
    VOICE_READ_QUERY_BROADCAST(732),
    VOICE_READ_STOP_REQ(740),
    VOICE_READ_STOP_RES(741),
    VOICE_READ_STOP_BROADCAST(742),
    /**
     * This is an exception. The 750 group has no _REQ or _RES, and its two broadcasts take offsets
     * 0 and 1. A code ending in 0 is therefore not always a request, and a round code alone does
     * not tell which kind of message it is.
     */
    NEW_SUBMIT_VOTE_BROADCAST(750),
    VOTE_START_NEW_BROADCAST(751),
    VOTE_GROUP_COMPETE_QUERY_REQ(760),
    VOTE_GROUP_COMPETE_QUERY_RES(761),
    /**
     * This is another group with no request or response. It holds three P2P constants at 770, 771
     * and 772, each named for a different feature.
     */
    VOTE_NO_FINISH_P2P(770),
    VOICE_NO_FINISH_P2P(771),
    SENTENCE_NO_FINISH_P2P(772),
    JOIN_RTC_ROOM_REQ(780),
    JOIN_RTC_ROOM_RES(781),
    JOIN_RTC_ROOM_BROADCAST(782),
    CHANGE_RTC_ROOM_WINDOW_LIST_REQ(790),
    CHANGE_RTC_ROOM_WINDOW_LIST_RES(791),
    CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST(792),
    RTC_ROOM_WINDOW_STAND_OUT_REQ(800),
    RTC_ROOM_WINDOW_STAND_OUT_RES(801),
    RTC_ROOM_WINDOW_STAND_OUT_BROADCAST(802),
    RTC_ROOM_WINDOW_RECOVER_REQ(810),
    RTC_ROOM_WINDOW_RECOVER_RES(811),
    RTC_ROOM_WINDOW_RECOVER_BROADCASET(812),
    STAND_OUT_WINDOW_MOVE_REQ(820),
    STAND_OUT_WINDOW_MOVE_RES(821),
    STAND_OUT_WINDOW_MOVE_BROADCASET(822),
    GET_STAND_OUT_WINDOW_LIST_REQ(830),
    GET_STAND_OUT_WINDOW_LIST_RES(831),
    FORBID_RTC_MIC_REQ(840),
    FORBID_RTC_MIC_RES(841),
    FORBID_RTC_MIC_BROADCAST(842),
    RTC_HANDS_UP_REQ(850),
    RTC_HANDS_UP_RES(851),
    RTC_HANDS_UP_BROADCAST(852),
    FORBID_RTC_VIDEO_REQ(860),
    FORBID_RTC_VIDEO_RES(861),
    FORBID_RTC_VIDEO_BROADCAST(862),
    READ_SENTENCE_START_REQ(870),
    READ_SENTENCE_START_RES(871),
    READ_SENTENCE_START_BROADCAST(872),
    READ_SENTENCE_SUBMIT_REQ(880),
    READ_SENTENCE_SUBMIT_RES(881),
    READ_SENTENCE_QUERY_REQ(890),
    READ_SENTENCE_QUERY_RES(891),
    READ_SENTENCE_STOP_REQ(900),
    READ_SENTENCE_STOP_RES(901),
    READ_SENTENCE_STOP_BROADCAST(902),
    VOTE_RANK_GROUP_REQ(910),
    VOTE_RANK_GROUP_RES(911),
    QUESTION_SCREENSHOT_SAVE_REQ(920),
    QUESTION_SCREENSHOT_SAVE_RES(921),
    /**
     * This is the largest group, with five members from 930 to 934. Its P2P sits at offset 2,
     * ahead of two broadcasts at offsets 3 and 4, which shows that offsets within a group are
     * assigned per group rather than fixed by kind.
     */
    FORBID_CHAT_NO_FEEL_REQ(930),
    FORBID_CHAT_NO_FEEL_RES(931),
    FORBID_CHAT_NO_FEEL_P2P(932),
    FORBID_CHAT_NO_FEEL_BROADCAST(933),
    FORBID_CHAT_NO_FEEL_NOTICE_BROADCAST(934),
    GET_FORBID_CHAT_NO_FEEL_USER_LIST_REQ(940),
    GET_FORBID_CHAT_NO_FEEL_USER_LIST_RES(941),
    /**
     * 951 is the highest code. fromValue has no range check other than its case labels, so any
     * larger number, and any negative one, falls to its default branch. A new group would start at
     * 960 and needs matching cases in fromValue.
     */
    GET_FORBID_CHAT_TIME_REQ(950),
    GET_FORBID_CHAT_TIME_RES(951);


    /**
     * Wire's newEnumAdapter builds a codec from this class. Encoding writes getValue() as a
     * varint. Decoding reads an int and passes it to fromValue, which the runtime adapter finds by
     * reflection using its name and its single int parameter. Renaming fromValue, making it
     * non-public or changing its parameter type would break decoding through ADAPTER.
     */
    public static final ProtoAdapter<MsgType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgType.class);

    /**
     * Reverse of getValue: returns the constant whose code equals i. It uses one explicit case per
     * code rather than scanning values(), so each constant's number appears twice in this file,
     * once in its declaration and once as a case label. Example: fromValue(283) gives
     * STAGE_UP_P2P, and fromValue(STAGE_UP_P2P.getValue()) gives the same constant back.
     * fromValue(284) gives null because no constant was declared with 284. The compiler rejects a
     * repeated case label, but nothing checks that the labels agree with the declared codes.
     */
    public static MsgType fromValue(int i) {
        // Holds the single result so the method has one return. Each case assigns it and breaks,
        // and the default branch covers every other input, so it is always assigned before the
        // return.
        MsgType msgType;
        // The labels follow the same ascending order as the declarations, which makes it easy to
        // check a new case against its constant. The order has no effect on which case matches.
        switch (i) {
            // Code 0 maps to a real constant here. A null result therefore never means zero; it is
            // reserved for codes that have no declared constant.
            case 0:
                msgType =  DEFAULT;
                break;
            case 10:
                msgType =  JOIN_ROOM_REQ;
                break;
            case 11:
                msgType =  JOIN_ROOM_RES;
                break;
            case 12:
                msgType =  USER_LIST_CHANGE_BROADCAST;
                break;
            case 20:
                msgType =  RE_JOIN_REQ;
                break;
            case 21:
                msgType =  RE_JOIN_RES;
                break;
            case 40:
                msgType =  LEAVE_ROOM_REQ;
                break;
            case 41:
                msgType =  LEAVE_ROOM_RES;
                break;
            case 50:
                msgType =  GET_LIVE_INFO_REQ;
                break;
            case 51:
                msgType =  GET_LIVE_INFO_RES;
                break;
            case 60:
                msgType =  GET_PPT_INFO_REQ;
                break;
            case 61:
                msgType =  GET_PPT_INFO_RES;
                break;
            case 70:
                msgType =  GET_PENCIL_LIST_REQ;
                break;
            case 71:
                msgType =  GET_PENCIL_LIST_RES;
                break;
            case 80:
                msgType =  GET_USER_LIST_REQ;
                break;
            case 81:
                msgType =  GET_USER_LIST_RES;
                break;
            case 90:
                msgType =  CHAT_REQ;
                break;
            case 91:
                msgType =  CHAT_RES;
                break;
            case 92:
                msgType =  CHAT_BROADCAST;
                break;
            case 100:
                msgType =  FORBID_CHAT_REQ;
                break;
            case 101:
                msgType =  FORBID_CHAT_RES;
                break;
            case 102:
                msgType =  FORBID_CHAT_BROADCAST;
                break;
            case 110:
                msgType =  LIVE_STATUS_CHANGE_REQ;
                break;
            case 111:
                msgType =  LIVE_STATUS_CHANGE_RES;
                break;
            case 112:
                msgType =  LIVE_STATUS_CHANGE_BROADCAST;
                break;
            case 120:
                msgType =  CHAT_CONTROL_REQ;
                break;
            case 121:
                msgType =  CHAT_CONTROL_RES;
                break;
            case 122:
                msgType =  CHAT_CONTROL_BROADCAST;
                break;
            case 130:
                msgType =  CHANGE_PPT_PAGE_REQ;
                break;
            case 131:
                msgType =  CHANGE_PPT_PAGE_RES;
                break;
            case 132:
                msgType =  CHANGE_PPT_PAGE_BROADCAST;
                break;
            case 150:
                msgType =  PENCIL_REQ;
                break;
            case 151:
                msgType =  PENCIL_RES;
                break;
            case 152:
                msgType =  PENCIL_BROADCAST;
                break;
            case 160:
                msgType =  STREAM_STATUS_CHANGE_REQ;
                break;
            case 161:
                msgType =  STREAM_STATUS_CHANGE_RES;
                break;
            case 162:
                msgType =  STREAM_STATUS_CHANGE_BROADCAST;
                break;
            case 170:
                msgType =  OPEN_CONTEST_REQ;
                break;
            case 171:
                msgType =  OPEN_CONTEST_RES;
                break;
            case 172:
                msgType =  OPEN_CONTEST_BROADCAST;
                break;
            case 180:
                msgType =  SUBMIT_CONTEST_REQ;
                break;
            case 181:
                msgType =  SUBMIT_CONTEST_RES;
                break;
            case 182:
                msgType =  SUBMIT_CONTEST_BROADCAST;
                break;
            case 190:
                msgType =  CLOSE_CONTEST_REQ;
                break;
            case 191:
                msgType =  CLOSE_CONTEST_RES;
                break;
            case 192:
                msgType =  CLOSE_CONTEST_BROADCAST;
                break;
            case 200:
                msgType =  QUERY_CONTEST_REQ;
                break;
            case 201:
                msgType =  QUERY_CONTEST_RES;
                break;
            case 210:
                msgType =  COUNT_DOWN_START_REQ;
                break;
            case 211:
                msgType =  COUNT_DOWN_START_RES;
                break;
            case 212:
                msgType =  COUNT_DOWN_START_BROADCAST;
                break;
            case 220:
                msgType =  COUNT_DOWN_END_REQ;
                break;
            case 221:
                msgType =  COUNT_DOWN_END_RES;
                break;
            case 222:
                msgType =  COUNT_DOWN_END_BROADCAST;
                break;
            case 230:
                msgType =  VOTE_START_REQ;
                break;
            case 231:
                msgType =  VOTE_START_RES;
                break;
            case 232:
                msgType =  VOTE_START_BROADCAST;
                break;
            case 240:
                msgType =  SUBMIT_VOTE_REQ;
                break;
            case 241:
                msgType =  SUBMIT_VOTE_RES;
                break;
            case 242:
                msgType =  SUBMIT_VOTE_BROADCAST;
                break;
            case 250:
                msgType =  VOTE_STOP_REQ;
                break;
            case 251:
                msgType =  VOTE_STOP_RES;
                break;
            case 252:
                msgType =  VOTE_STOP_BROADCAST;
                break;
            case 260:
                msgType =  VOTE_QUERY_REQ;
                break;
            case 261:
                msgType =  VOTE_QUERY_RES;
                break;
            case 270:
                msgType =  GET_FORBID_LIST_REQ;
                break;
            case 271:
                msgType =  GET_FORBID_LIST_RES;
                break;
            case 280:
                msgType =  STAGE_UP_REQ;
                break;
            case 281:
                msgType =  STAGE_UP_RES;
                break;
            case 282:
                msgType =  STAGE_UP_BROADCAST;
                break;
            // P2P codes decode the same way as every other code. The switch draws no distinction
            // by offset and only pairs each number with one constant.
            case 283:
                msgType =  STAGE_UP_P2P;
                break;
            case 290:
                msgType =  STAGE_DOWN_REQ;
                break;
            case 291:
                msgType =  STAGE_DOWN_RES;
                break;
            case 292:
                msgType =  STAGE_DOWN_BROADCAST;
                break;
            case 293:
                msgType =  STAGE_DOWN_P2P;
                break;
            case 300:
                msgType =  WINDOW_MOVE_REQ;
                break;
            case 301:
                msgType =  WINDOW_MOVE_RES;
                break;
            case 302:
                msgType =  WINDOW_MOVE_BROADCAST;
                break;
            case 310:
                msgType =  GET_STAGE_USER_LIST_REQ;
                break;
            case 311:
                msgType =  GET_STAGE_USER_LIST_RES;
                break;
            case 312:
                msgType =  GET_STAGE_USER_LIST_BROADCAST;
                break;
            case 320:
                msgType =  REWARD_INDIVIDUAL_REQ;
                break;
            case 321:
                msgType =  REWARD_INDIVIDUAL_RES;
                break;
            case 322:
                msgType =  REWARD_INDIVIDUAL_BROADCAST;
                break;
            case 323:
                msgType =  REWARD_INDIVIDUAL_P2P;
                break;
            case 330:
                msgType =  REWARD_EVERYONE_REQ;
                break;
            case 331:
                msgType =  REWARD_EVERYONE_RES;
                break;
            case 332:
                msgType =  REWARD_EVERYONE_BROADCAST;
                break;
            case 340:
                msgType =  REWARD_REPORT_REQ;
                break;
            case 341:
                msgType =  REWARD_REPORT_RES;
                break;
            case 342:
                msgType =  REWARD_REPORT_BROADCAST;
                break;
            case 350:
                msgType =  REWARD_QUERY_REQ;
                break;
            case 351:
                msgType =  REWARD_QUERY_RES;
                break;
            case 360:
                msgType =  GRANT_PRIVILEGE_REQ;
                break;
            case 361:
                msgType =  GRANT_PRIVILEGE_RES;
                break;
            case 362:
                msgType =  GRANT_PRIVILEGE_BROADCAST;
                break;
            case 363:
                msgType =  GRANT_PRIVILEGE_P2P;
                break;
            case 370:
                msgType =  REVOKE_PRIVILEGE_REQ;
                break;
            case 371:
                msgType =  REVOKE_PRIVILEGE_RES;
                break;
            case 372:
                msgType =  REVOKE_PRIVILEGE_BROADCAST;
                break;
            case 373:
                msgType =  REVOKE_PRIVILEGE_P2P;
                break;
            case 380:
                msgType =  STAGE_NOTIFICATION_REQ;
                break;
            case 381:
                msgType =  STAGE_NOTIFICATION_RES;
                break;
            case 382:
                msgType =  STAGE_NOTIFICATION_BROADCAST;
                break;
            case 390:
                msgType =  STUDENT_CHAT_REQ;
                break;
            case 391:
                msgType =  STUDENT_CHAT_RES;
                break;
            case 392:
                msgType =  STUDENT_CHAT_BROADCAST;
                break;
            case 400:
                msgType =  GET_CHAT_RECORD_REQ;
                break;
            case 401:
                msgType =  GET_CHAT_RECORD_RES;
                break;
            case 410:
                msgType =  GET_PRIVILEGE_USER_REQ;
                break;
            case 411:
                msgType =  GET_PRIVILEGE_USER_RES;
                break;
            case 420:
                msgType =  REWARD_QUERY_ALL_REQ;
                break;
            case 421:
                msgType =  REWARD_QUERY_ALL_RES;
                break;
            case 430:
                msgType =  REFUSE_STAGE_UP_REQ;
                break;
            case 431:
                msgType =  REFUSE_STAGE_UP_RES;
                break;
            case 432:
                msgType =  REFUSE_STAGE_UP_P2P;
                break;
            case 440:
                msgType =  ADD_VIDEO_LIST_REQ;
                break;
            case 441:
                msgType =  ADD_VIDEO_LIST_RES;
                break;
            case 442:
                msgType =  ADD_VIDEO_LIST_BROADCAST;
                break;
            case 450:
                msgType =  CHANGE_VIDEO_LIST_REQ;
                break;
            case 451:
                msgType =  CHANGE_VIDEO_LIST_RES;
                break;
            case 452:
                msgType =  CHANGE_VIDEO_LIST_BROADCAST;
                break;
            case 460:
                msgType =  GET_FORBID_LIST_WITH_INFO_REQ;
                break;
            case 461:
                msgType =  GET_FORBID_LIST_WITH_INFO_RES;
                break;
            case 470:
                msgType =  STAGE_UP_1V6_REQ;
                break;
            case 471:
                msgType =  STAGE_UP_1V6_RES;
                break;
            case 472:
                msgType =  STAGE_UP_1V6_BROADCAST;
                break;
            case 480:
                msgType =  STAGE_DOWN_1V6_REQ;
                break;
            case 481:
                msgType =  STAGE_DOWN_1V6_RES;
                break;
            case 482:
                msgType =  STAGE_DOWN_1V6_BROADCASET;
                break;
            case 490:
                msgType =  STAGE_MOVE_1V6_REQ;
                break;
            case 491:
                msgType =  STAGE_MOVE_1V6_RES;
                break;
            case 492:
                msgType =  STAGE_MOVE_1V6_BROADCASET;
                break;
            case 500:
                msgType =  GET_STAGE_USER_LIST_1V6_REQ;
                break;
            case 501:
                msgType =  GET_STAGE_USER_LIST_1V6_RES;
                break;
            case 502:
                msgType =  GET_STAGE_USER_LIST_1V6_BROADCAST;
                break;
            case 510:
                msgType =  REWARD_RANK_SHOW_REQ;
                break;
            case 511:
                msgType =  REWARD_RANK_SHOW_RES;
                break;
            case 512:
                msgType =  REWARD_RANK_SHOW_BROADCAST;
                break;
            case 520:
                msgType =  HANDS_UP_REQ;
                break;
            case 521:
                msgType =  HANDS_UP_RES;
                break;
            case 522:
                msgType =  HANDS_UP_BROADCAST;
                break;
            case 530:
                msgType =  FORBID_MIC_REQ;
                break;
            case 531:
                msgType =  FORBID_MIC_RES;
                break;
            case 532:
                msgType =  FORBID_MIC_BROADCAST;
                break;
            case 533:
                msgType =  REWARD_RANK_REFRESH_BROADCAST;
                break;
            case 540:
                msgType =  FORBID_MIC_ALL_REQ;
                break;
            case 541:
                msgType =  FORBID_MIC_ALL_RES;
                break;
            case 542:
                msgType =  FORBID_MIC_ALL_BROADCAST;
                break;
            case 550:
                msgType =  VOTE_QUERY_1V6_REQ;
                break;
            case 551:
                msgType =  VOTE_QUERY_1V6_RES;
                break;
            case 560:
                msgType =  ADD_BOARD_PENCIL_REQ;
                break;
            case 561:
                msgType =  ADD_BOARD_PENCIL_RES;
                break;
            case 562:
                msgType =  ADD_BOARD_PENCIL_BORADCAST;
                break;
            case 570:
                msgType =  CHANGE_BOARD_REQ;
                break;
            case 571:
                msgType =  CHANGE_BOARD_RES;
                break;
            case 572:
                msgType =  CHANGE_BOARD_BROADCAST;
                break;
            case 580:
                msgType =  GET_BOARD_PENCIL_LIST_REQ;
                break;
            case 581:
                msgType =  GET_BOARD_PENCIL_LIST_RES;
                break;
            case 590:
                msgType =  CHANGE_MEDIA_STATUE_REQ;
                break;
            case 591:
                msgType =  CHANGE_MEDIA_STATUE_RES;
                break;
            case 592:
                msgType =  CHANGE_MEDIA_STATUE_BROADCAST;
                break;
            case 600:
                msgType =  QUERY_MEDIA_INFO_REQ;
                break;
            case 601:
                msgType =  QUERY_MEDIA_INFO_RES;
                break;
            case 610:
                msgType =  GET_TEACHER_ONLINE_LIST_REQ;
                break;
            case 611:
                msgType =  GET_TEACHER_ONLINE_LIST_RES;
                break;
            case 620:
                msgType =  MEDIA_LOCATION_CHANGE_REQ;
                break;
            case 621:
                msgType =  MEDIA_LOCATION_CHANGE_RES;
                break;
            case 622:
                msgType =  MEDIA_LOCATION_CHANGE_BROADCAST;
                break;
            case 630:
                msgType =  GET_LIVE_CONFIG_REQ;
                break;
            case 631:
                msgType =  GET_LIVE_CONFIG_RES;
                break;
            case 640:
                msgType =  GET_MEDIA_STATUS_LOCATION_REQ;
                break;
            case 641:
                msgType =  GET_MEDIA_STATUS_LOCATION_RES;
                break;
            case 650:
                msgType =  SET_MEDIA_STATUS_REQ;
                break;
            case 651:
                msgType =  SET_MEDIA_STATUS_RES;
                break;
            case 652:
                msgType =  SET_MEDIA_STATUS_BROADCAST;
                break;
            case 660:
                msgType =  NOTICE_PUBLISH_REQ;
                break;
            case 661:
                msgType =  NOTICE_PUBLISH_RES;
                break;
            case 662:
                msgType =  NOTICE_PUBLISH_BROADCAST;
                break;
            case 670:
                msgType =  NOTICE_DELETE_REQ;
                break;
            case 671:
                msgType =  NOTICE_DELETE_RES;
                break;
            case 672:
                msgType =  NOTICE_DELETE_BROADCAST;
                break;
            case 680:
                msgType =  NOTICE_QUERY_REQ;
                break;
            case 681:
                msgType =  NOTICE_QUERY_RES;
                break;
            case 682:
                msgType =  NOTICE_QUERY_BROADCAST;
                break;
            case 690:
                msgType =  COME_TO_CLASS_REWARD_REQ;
                break;
            case 691:
                msgType =  COME_TO_CLASS_REWARD_RES;
                break;
            case 692:
                msgType =  COME_TO_CLASS_REWARD_BROADCAST;
                break;
            case 693:
                msgType =  COME_TO_CLASS_REWARD_P2P;
                break;
            case 700:
                msgType =  AVAILABLE_REWARD_COUNT_REQ;
                break;
            case 701:
                msgType =  AVAILABLE_REWARD_COUNT_RES;
                break;
            case 702:
                msgType =  AVAILABLE_REWARD_COUNT_BROADCAST;
                break;
            case 703:
                msgType =  AVAILABLE_REWARD_COUNT_P2P;
                break;
            case 710:
                msgType =  VOICE_READ_START_REQ;
                break;
            case 711:
                msgType =  VOICE_READ_START_RES;
                break;
            case 712:
                msgType =  VOICE_READ_START_BROADCAST;
                break;
            case 720:
                msgType =  VOICE_READ_REPORT_REQ;
                break;
            case 721:
                msgType =  VOICE_READ_REPORT_RES;
                break;
            case 722:
                msgType =  VOICE_READ_REPORT_BROADCAST;
                break;
            case 730:
                msgType =  VOICE_READ_QUERY_REQ;
                break;
            case 731:
                msgType =  VOICE_READ_QUERY_RES;
                break;
            case 732:
                msgType =  VOICE_READ_QUERY_BROADCAST;
                break;
            case 740:
                msgType =  VOICE_READ_STOP_REQ;
                break;
            case 741:
                msgType =  VOICE_READ_STOP_RES;
                break;
            case 742:
                msgType =  VOICE_READ_STOP_BROADCAST;
                break;
            case 750:
                msgType =  NEW_SUBMIT_VOTE_BROADCAST;
                break;
            case 751:
                msgType =  VOTE_START_NEW_BROADCAST;
                break;
            case 760:
                msgType =  VOTE_GROUP_COMPETE_QUERY_REQ;
                break;
            case 761:
                msgType =  VOTE_GROUP_COMPETE_QUERY_RES;
                break;
            case 770:
                msgType =  VOTE_NO_FINISH_P2P;
                break;
            case 771:
                msgType =  VOICE_NO_FINISH_P2P;
                break;
            case 772:
                msgType =  SENTENCE_NO_FINISH_P2P;
                break;
            case 780:
                msgType =  JOIN_RTC_ROOM_REQ;
                break;
            case 781:
                msgType =  JOIN_RTC_ROOM_RES;
                break;
            case 782:
                msgType =  JOIN_RTC_ROOM_BROADCAST;
                break;
            case 790:
                msgType =  CHANGE_RTC_ROOM_WINDOW_LIST_REQ;
                break;
            case 791:
                msgType =  CHANGE_RTC_ROOM_WINDOW_LIST_RES;
                break;
            case 792:
                msgType =  CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST;
                break;
            case 800:
                msgType =  RTC_ROOM_WINDOW_STAND_OUT_REQ;
                break;
            case 801:
                msgType =  RTC_ROOM_WINDOW_STAND_OUT_RES;
                break;
            case 802:
                msgType =  RTC_ROOM_WINDOW_STAND_OUT_BROADCAST;
                break;
            case 810:
                msgType =  RTC_ROOM_WINDOW_RECOVER_REQ;
                break;
            case 811:
                msgType =  RTC_ROOM_WINDOW_RECOVER_RES;
                break;
            case 812:
                msgType =  RTC_ROOM_WINDOW_RECOVER_BROADCASET;
                break;
            case 820:
                msgType =  STAND_OUT_WINDOW_MOVE_REQ;
                break;
            case 821:
                msgType =  STAND_OUT_WINDOW_MOVE_RES;
                break;
            case 822:
                msgType =  STAND_OUT_WINDOW_MOVE_BROADCASET;
                break;
            case 830:
                msgType =  GET_STAND_OUT_WINDOW_LIST_REQ;
                break;
            case 831:
                msgType =  GET_STAND_OUT_WINDOW_LIST_RES;
                break;
            case 840:
                msgType =  FORBID_RTC_MIC_REQ;
                break;
            case 841:
                msgType =  FORBID_RTC_MIC_RES;
                break;
            case 842:
                msgType =  FORBID_RTC_MIC_BROADCAST;
                break;
            case 850:
                msgType =  RTC_HANDS_UP_REQ;
                break;
            case 851:
                msgType =  RTC_HANDS_UP_RES;
                break;
            case 852:
                msgType =  RTC_HANDS_UP_BROADCAST;
                break;
            case 860:
                msgType =  FORBID_RTC_VIDEO_REQ;
                break;
            case 861:
                msgType =  FORBID_RTC_VIDEO_RES;
                break;
            case 862:
                msgType =  FORBID_RTC_VIDEO_BROADCAST;
                break;
            case 870:
                msgType =  READ_SENTENCE_START_REQ;
                break;
            case 871:
                msgType =  READ_SENTENCE_START_RES;
                break;
            case 872:
                msgType =  READ_SENTENCE_START_BROADCAST;
                break;
            case 880:
                msgType =  READ_SENTENCE_SUBMIT_REQ;
                break;
            case 881:
                msgType =  READ_SENTENCE_SUBMIT_RES;
                break;
            case 890:
                msgType =  READ_SENTENCE_QUERY_REQ;
                break;
            case 891:
                msgType =  READ_SENTENCE_QUERY_RES;
                break;
            case 900:
                msgType =  READ_SENTENCE_STOP_REQ;
                break;
            case 901:
                msgType =  READ_SENTENCE_STOP_RES;
                break;
            case 902:
                msgType =  READ_SENTENCE_STOP_BROADCAST;
                break;
            case 910:
                msgType =  VOTE_RANK_GROUP_REQ;
                break;
            case 911:
                msgType =  VOTE_RANK_GROUP_RES;
                break;
            case 920:
                msgType =  QUESTION_SCREENSHOT_SAVE_REQ;
                break;
            case 921:
                msgType =  QUESTION_SCREENSHOT_SAVE_RES;
                break;
            case 930:
                msgType =  FORBID_CHAT_NO_FEEL_REQ;
                break;
            case 931:
                msgType =  FORBID_CHAT_NO_FEEL_RES;
                break;
            case 932:
                msgType =  FORBID_CHAT_NO_FEEL_P2P;
                break;
            case 933:
                msgType =  FORBID_CHAT_NO_FEEL_BROADCAST;
                break;
            case 934:
                msgType =  FORBID_CHAT_NO_FEEL_NOTICE_BROADCAST;
                break;
            case 940:
                msgType =  GET_FORBID_CHAT_NO_FEEL_USER_LIST_REQ;
                break;
            case 941:
                msgType =  GET_FORBID_CHAT_NO_FEEL_USER_LIST_RES;
                break;
            // This is the last mapped code. A constant added after GET_FORBID_CHAT_TIME_RES needs
            // its own case before the default branch, or it will encode correctly yet decode as
            // null.
            case 950:
                msgType =  GET_FORBID_CHAT_TIME_REQ;
                break;
            case 951:
                msgType =  GET_FORBID_CHAT_TIME_RES;
                break;
            // Every unlisted code lands here: the unused decades at 30 and 140, unused tails such
            // as 22 or 93, negative numbers, and anything above 951. Returning null instead of
            // throwing leaves the decision to the caller. Wire's enum adapter turns a null from
            // this method into an EnumConstantNotFoundException during decode.
            default:
                msgType =  null;
        }
        // The result may be null, so direct callers must check it before switching on it or
        // dereferencing it.
        return msgType;
    }

    /**
     * Holds the protocol code passed to the constructor. It is final and set once per constant, so
     * a constant's code cannot change at run time. Unique codes are kept only by the declaration
     * list. Two constants given the same number would still compile, and fromValue could return
     * only the one its case names.
     */
    private final int value;

    /**
     * Enum constructors run once per constant, in declaration order, while the class initialises.
     * They all finish before ADAPTER is assigned, so every constant already has its code when the
     * adapter is created.
     */
    MsgType(int value) {
        this.value = value;
    }

    /**
     * Required by WireEnum. This is the number Wire writes for the constant; for example,
     * CHAT_BROADCAST encodes as 92, not as its position in the list.
     */
    @Override
    public int getValue() {
        return value;
    }
}
