/*
 * Defines a message envelope that is turned into protocol buffer bytes and back with the Wire
 * library. RequestMessage carries an optional token string plus at most one payload out of 28
 * nullable fields, each under its own tag from 2 to 30. The simpler payload types are nested here;
 * the others are classes of the same package, reached through their ADAPTER fields. Every message
 * is immutable and is made through its Builder; its ProtoAdapter sizes and writes it in
 * encodedSize and encode, and decode reads it back by feeding a fresh Builder. The one-payload
 * rule is kept in two places: each payload setter on RequestMessage.Builder nulls the other 27,
 * and the RequestMessage constructor throws if more than one is non-null.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;
import java.util.List;

/**
 * Immutable message: every field is final and set once in the constructor, so any change goes
 * through newBuilder(), the setters and build(). At most one payload field is non-null. The token
 * is outside that rule and may sit beside any payload or beside none.
 */
public final class RequestMessage extends Message<RequestMessage, RequestMessage.Builder> {
  /**
   * Shared, stateless codec for the whole message. The super constructor ties each instance to it,
   * and the library's ProtoAdapter methods such as encode(RequestMessage), which returns bytes,
   * and decode(byte[]) are the usual entry points to and from bytes.
   */
  public static final ProtoAdapter<RequestMessage> ADAPTER = new ProtoAdapter_RequestMessage();

  private static final long serialVersionUID = 0L;

  /**
   * An absent token decodes as null, not as this constant; neither the constructors nor the
   * builder put this value in, and encode skips a null token. An empty string set on purpose is
   * still written under tag 1 as one key byte plus a zero length byte, two bytes in all.
   */
  public static final String DEFAULT_TOKEN = "";

  /**
   * 用户请求的 token
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String token;

  /**
   * 用户登录包
   */
  @WireField(tag = 2, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$Join#ADAPTER")
  public final Join join;

  /**
   * 断线重连包
   */
  @WireField(tag = 3, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$ReJoin#ADAPTER")
  public final ReJoin re_join;

  /**
   * 离开包
   */
  @WireField(tag = 4, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$Leave#ADAPTER")
  public final Leave leave;

  /**
   * 获取群列表
   */
  @WireField(tag = 5, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupList#ADAPTER")
  public final GetGroupList get_group_list;

  /**
   * 获取群信息
   */
  @WireField(tag = 6, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupInfo#ADAPTER")
  public final GetGroupInfo get_group_info;

  /**
   * 获取聊天消息列表
   */
  @WireField(tag = 7, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetChatList#ADAPTER")
  public final GetChatList get_chat_list;

  /**
   * Tag 8 uses the same UserRemark type as tag 26, get_user_remark, so only the field number tells
   * the receiver which request is meant. Calling the wrong one of the two setters sends a
   * different request with identical bytes inside.
   */
  @WireField(tag = 8, adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER")
  public final UserRemark set_user_remark;

  /**
   * Tag 9 and tag 30, get_group_student_list, both carry GetGroupUserList, so the two requests
   * differ only by field number on the wire.
   */
  @WireField(tag = 9, adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER")
  public final GetGroupUserList get_group_user_list;

  /**
   * 发送普通群聊消息
   */
  @WireField(tag = 10, adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER")
  public final Chat chat;

  /**
   * 禁言
   */
  @WireField(tag = 11, adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER")
  public final ForbidChat forbid_chat;

  /**
   * The payload tags run from 2 to 30 but skip 12. A tag 12 field read from the wire has no case
   * in decode, so it is stored as an unknown field rather than a payload and does not count toward
   * the one-payload check.
   */
  @WireField(tag = 13, adapter = "com.sybelio.library.im_module.kodec.ChatControl#ADAPTER")
  public final ChatControl chat_control;

  /**
   * 发布通知
   */
  @WireField(tag = 14, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$NoticePublish#ADAPTER")
  public final NoticePublish notice_publish;

  /**
   * 上报通知已读状态
   */
  @WireField(tag = 15, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$ReportNoticeReadStatus#ADAPTER")
  public final ReportNoticeReadStatus report_notice_read_status;

  /**
   * 获取通知状态
   */
  @WireField(tag = 16, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetNoticeStatus#ADAPTER")
  public final GetNoticeStatus get_notice_status;

  /**
   * 查询通知已读状态列表
   */
  @WireField(tag = 17, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$QueryNoticeReadStatusList#ADAPTER")
  public final QueryNoticeReadStatusList query_notice_read_status_list;

  /**
   * Tag 18 payload, decoded through GetNoticeList.ADAPTER and, like every payload, mutually
   * exclusive with the others.
   */
  @WireField(tag = 18, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetNoticeList#ADAPTER")
  public final GetNoticeList get_notice_list;

  /**
   * 撤回通知
   */
  @WireField(tag = 19, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$RevokeNotice#ADAPTER")
  public final RevokeNotice revoke_notice;

  /**
   * 发送二人聊
   */
  @WireField(tag = 20, adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER")
  public final Chat private_msg;

  /**
   * 二人聊uid列表
   */
  @WireField(tag = 21, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetPrivateMsgUids#ADAPTER")
  public final GetPrivateMsgUids get_private_msg_uids;

  /**
   * 二人聊未读消息详情
   */
  @WireField(tag = 22, adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg#ADAPTER")
  public final GetUnreadPrivateMsg get_unread_private_msg;

  /**
   * 二人聊uid对应聊天记录
   */
  @WireField(tag = 23, adapter = "com.sybelio.library.im_module.kodec.GetPrivateMsgByUid#ADAPTER")
  public final GetPrivateMsgByUid get_private_msg_by_uid;

  /**
   * 撤回群聊记录
   */
  @WireField(tag = 24, adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER")
  public final Chat revoke_chat;

  /**
   * 撤回二人聊记录
   */
  @WireField(tag = 25, adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER")
  public final Chat revoke_private_msg;

  /**
   * 获取备注列表
   */
  @WireField(tag = 26, adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER")
  public final UserRemark get_user_remark;

  /**
   * 获取禁言列表
   */
  @WireField(tag = 27, adapter = "com.sybelio.library.im_module.kodec.GetForbidList#ADAPTER")
  public final GetForbidList get_forbid_list;

  /**
   * 更新用户信息
   */
  @WireField(tag = 28, adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER")
  public final User update_user_info;

  /**
   * 用户列表变更
   */
  @WireField(tag = 29, adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER")
  public final GroupUserListChange group_user_list_change;

  /**
   * 获取学生列表
   */
  @WireField(tag = 30, adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER")
  public final GetGroupUserList get_group_student_list;

  /**
   * Constructor for messages built in code: it takes the token and the 28 payloads in tag order
   * and passes ByteString.EMPTY as the unknown fields, so the result carries nothing beyond the
   * declared fields.
   */
  public RequestMessage(String token, Join join, ReJoin re_join, Leave leave,
      GetGroupList get_group_list, GetGroupInfo get_group_info, GetChatList get_chat_list,
      UserRemark set_user_remark, GetGroupUserList get_group_user_list, Chat chat,
      ForbidChat forbid_chat, ChatControl chat_control, NoticePublish notice_publish,
      ReportNoticeReadStatus report_notice_read_status, GetNoticeStatus get_notice_status,
      QueryNoticeReadStatusList query_notice_read_status_list, GetNoticeList get_notice_list,
      RevokeNotice revoke_notice, Chat private_msg, GetPrivateMsgUids get_private_msg_uids,
      GetUnreadPrivateMsg get_unread_private_msg, GetPrivateMsgByUid get_private_msg_by_uid,
      Chat revoke_chat, Chat revoke_private_msg, UserRemark get_user_remark,
      GetForbidList get_forbid_list, User update_user_info, GroupUserListChange group_user_list_change,
      GetGroupUserList get_group_student_list) {
    // Delegating here means the one-payload check in the full constructor also guards this path.
    this(token, join, re_join, leave, get_group_list, get_group_info, get_chat_list,
        set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish,
        report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list,
        revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid,
        revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info,
        group_user_list_change, get_group_student_list, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build() and therefore by decode. The unknownFields argument holds the
   * raw bytes of fields this class does not declare, so encode can write them back unchanged.
   */
  public RequestMessage(String token, Join join, ReJoin re_join, Leave leave,
      GetGroupList get_group_list, GetGroupInfo get_group_info, GetChatList get_chat_list,
      UserRemark set_user_remark, GetGroupUserList get_group_user_list, Chat chat,
      ForbidChat forbid_chat, ChatControl chat_control, NoticePublish notice_publish,
      ReportNoticeReadStatus report_notice_read_status, GetNoticeStatus get_notice_status,
      QueryNoticeReadStatusList query_notice_read_status_list, GetNoticeList get_notice_list,
      RevokeNotice revoke_notice, Chat private_msg, GetPrivateMsgUids get_private_msg_uids,
      GetUnreadPrivateMsg get_unread_private_msg, GetPrivateMsgByUid get_private_msg_by_uid,
      Chat revoke_chat, Chat revoke_private_msg, UserRemark get_user_remark,
      GetForbidList get_forbid_list, User update_user_info, GroupUserListChange group_user_list_change,
      GetGroupUserList get_group_student_list, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; unknownFields() and the
    // hashCode cache field used further down come from it.
    super(ADAPTER, unknownFields);
    // Internal.countNonNull counts how many of the 28 payload arguments are not null; token is
    // left out of the count. Zero is allowed and gives a message with only a token or with nothing
    // at all, and one is the normal case. For example, passing both chat and private_msg gives a
    // count of 2, and the constructor throws before any field is assigned.
    if (Internal.countNonNull(join, re_join, leave, get_group_list, get_group_info, get_chat_list,
        set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish,
        report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list,
        revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid,
        revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info,
        group_user_list_change, get_group_student_list) > 1) {
      // Because this is an IllegalArgumentException thrown from the constructor, build() on a
      // builder whose public fields were assigned directly, skipping the setters that clear the
      // others, fails here instead of producing a message with two payloads.
      throw new IllegalArgumentException(
          "at most one of join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list may be non-null");
    }
    // Fields are assigned only after the check passes. The references are stored as given; the
    // nested types declared in this file have only final fields, so sharing them between messages
    // does not let one message change another.
    this.token = token;
    this.join = join;
    this.re_join = re_join;
    this.leave = leave;
    this.get_group_list = get_group_list;
    this.get_group_info = get_group_info;
    this.get_chat_list = get_chat_list;
    this.set_user_remark = set_user_remark;
    this.get_group_user_list = get_group_user_list;
    this.chat = chat;
    this.forbid_chat = forbid_chat;
    this.chat_control = chat_control;
    this.notice_publish = notice_publish;
    this.report_notice_read_status = report_notice_read_status;
    this.get_notice_status = get_notice_status;
    this.query_notice_read_status_list = query_notice_read_status_list;
    this.get_notice_list = get_notice_list;
    this.revoke_notice = revoke_notice;
    this.private_msg = private_msg;
    this.get_private_msg_uids = get_private_msg_uids;
    this.get_unread_private_msg = get_unread_private_msg;
    this.get_private_msg_by_uid = get_private_msg_by_uid;
    this.revoke_chat = revoke_chat;
    this.revoke_private_msg = revoke_private_msg;
    this.get_user_remark = get_user_remark;
    this.get_forbid_list = get_forbid_list;
    this.update_user_info = update_user_info;
    this.group_user_list_change = group_user_list_change;
    this.get_group_student_list = get_group_student_list;
  }

  /**
   * Copies every field into a fresh Builder. This message already holds at most one payload, so
   * assigning the builder fields directly, without the clearing setters, keeps that rule, and
   * build() on the untouched builder yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.join = join;
    builder.re_join = re_join;
    builder.leave = leave;
    builder.get_group_list = get_group_list;
    builder.get_group_info = get_group_info;
    builder.get_chat_list = get_chat_list;
    builder.set_user_remark = set_user_remark;
    builder.get_group_user_list = get_group_user_list;
    builder.chat = chat;
    builder.forbid_chat = forbid_chat;
    builder.chat_control = chat_control;
    builder.notice_publish = notice_publish;
    builder.report_notice_read_status = report_notice_read_status;
    builder.get_notice_status = get_notice_status;
    builder.query_notice_read_status_list = query_notice_read_status_list;
    builder.get_notice_list = get_notice_list;
    builder.revoke_notice = revoke_notice;
    builder.private_msg = private_msg;
    builder.get_private_msg_uids = get_private_msg_uids;
    builder.get_unread_private_msg = get_unread_private_msg;
    builder.get_private_msg_by_uid = get_private_msg_by_uid;
    builder.revoke_chat = revoke_chat;
    builder.revoke_private_msg = revoke_private_msg;
    builder.get_user_remark = get_user_remark;
    builder.get_forbid_list = get_forbid_list;
    builder.update_user_info = update_user_info;
    builder.group_user_list_change = group_user_list_change;
    builder.get_group_student_list = get_group_student_list;
    // Unknown fields are carried over too, so a decode, newBuilder and build round trip keeps tags
    // this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every declared field plus the raw unknown-field bytes. Two messages
   * decoded from bytes that differ only in an undeclared field are therefore not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestMessage)) return false;
    RequestMessage o = (RequestMessage) other;
    // Unknown fields are compared first. Internal.equals treats two nulls as equal, which matters
    // here because all but one payload are normally null; nested payloads are compared with their
    // own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(join, o.join)
        && Internal.equals(re_join, o.re_join)
        && Internal.equals(leave, o.leave)
        && Internal.equals(get_group_list, o.get_group_list)
        && Internal.equals(get_group_info, o.get_group_info)
        && Internal.equals(get_chat_list, o.get_chat_list)
        && Internal.equals(set_user_remark, o.set_user_remark)
        && Internal.equals(get_group_user_list, o.get_group_user_list)
        && Internal.equals(chat, o.chat)
        && Internal.equals(forbid_chat, o.forbid_chat)
        && Internal.equals(chat_control, o.chat_control)
        && Internal.equals(notice_publish, o.notice_publish)
        && Internal.equals(report_notice_read_status, o.report_notice_read_status)
        && Internal.equals(get_notice_status, o.get_notice_status)
        && Internal.equals(query_notice_read_status_list, o.query_notice_read_status_list)
        && Internal.equals(get_notice_list, o.get_notice_list)
        && Internal.equals(revoke_notice, o.revoke_notice)
        && Internal.equals(private_msg, o.private_msg)
        && Internal.equals(get_private_msg_uids, o.get_private_msg_uids)
        && Internal.equals(get_unread_private_msg, o.get_unread_private_msg)
        && Internal.equals(get_private_msg_by_uid, o.get_private_msg_by_uid)
        && Internal.equals(revoke_chat, o.revoke_chat)
        && Internal.equals(revoke_private_msg, o.revoke_private_msg)
        && Internal.equals(get_user_remark, o.get_user_remark)
        && Internal.equals(get_forbid_list, o.get_forbid_list)
        && Internal.equals(update_user_info, o.update_user_info)
        && Internal.equals(group_user_list_change, o.group_user_list_change)
        && Internal.equals(get_group_student_list, o.get_group_student_list);
  }

  /**
   * Lazily computed hash, cached in the inherited hashCode field so that later calls on this
   * immutable message skip the work.
   */
  @Override
  public int hashCode() {
    // Zero doubles as the not-yet-computed marker, so a message whose real hash happens to be 0 is
    // recomputed on every call. The result is the same each time; only the caching is lost.
    int result = hashCode;
    if (result == 0) {
      // Seeded from the unknown-field bytes, then each field is folded in as result * 37 +
      // fieldHash in declaration order, using 0 for null. Each null slot still multiplies the
      // running value by 37, so where a field sits changes the final value. Overflow wraps
      // silently in int arithmetic, which does not matter for a hash.
      result = unknownFields().hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (join != null ? join.hashCode() : 0);
      result = result * 37 + (re_join != null ? re_join.hashCode() : 0);
      result = result * 37 + (leave != null ? leave.hashCode() : 0);
      result = result * 37 + (get_group_list != null ? get_group_list.hashCode() : 0);
      result = result * 37 + (get_group_info != null ? get_group_info.hashCode() : 0);
      result = result * 37 + (get_chat_list != null ? get_chat_list.hashCode() : 0);
      result = result * 37 + (set_user_remark != null ? set_user_remark.hashCode() : 0);
      result = result * 37 + (get_group_user_list != null ? get_group_user_list.hashCode() : 0);
      result = result * 37 + (chat != null ? chat.hashCode() : 0);
      result = result * 37 + (forbid_chat != null ? forbid_chat.hashCode() : 0);
      result = result * 37 + (chat_control != null ? chat_control.hashCode() : 0);
      result = result * 37 + (notice_publish != null ? notice_publish.hashCode() : 0);
      result = result * 37 + (report_notice_read_status != null ? report_notice_read_status.hashCode() : 0);
      result = result * 37 + (get_notice_status != null ? get_notice_status.hashCode() : 0);
      result = result * 37 + (query_notice_read_status_list != null ? query_notice_read_status_list.hashCode() : 0);
      result = result * 37 + (get_notice_list != null ? get_notice_list.hashCode() : 0);
      result = result * 37 + (revoke_notice != null ? revoke_notice.hashCode() : 0);
      result = result * 37 + (private_msg != null ? private_msg.hashCode() : 0);
      result = result * 37 + (get_private_msg_uids != null ? get_private_msg_uids.hashCode() : 0);
      result = result * 37 + (get_unread_private_msg != null ? get_unread_private_msg.hashCode() : 0);
      result = result * 37 + (get_private_msg_by_uid != null ? get_private_msg_by_uid.hashCode() : 0);
      result = result * 37 + (revoke_chat != null ? revoke_chat.hashCode() : 0);
      result = result * 37 + (revoke_private_msg != null ? revoke_private_msg.hashCode() : 0);
      result = result * 37 + (get_user_remark != null ? get_user_remark.hashCode() : 0);
      result = result * 37 + (get_forbid_list != null ? get_forbid_list.hashCode() : 0);
      result = result * 37 + (update_user_info != null ? update_user_info.hashCode() : 0);
      result = result * 37 + (group_user_list_change != null ? group_user_list_change.hashCode() : 0);
      result = result * 37 + (get_group_student_list != null ? get_group_student_list.hashCode() : 0);
      // Stored only after the whole sum is done. A caller on another thread at worst computes the
      // same value again.
      hashCode = result;
    }
    return result;
  }

  /**
   * Builds a readable dump that lists only non-null fields, each as name=value, using each nested
   * message's own toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with a comma and a space; the leading pair is cut off when the class name
    // is put in front at the end.
    if (token != null) builder.append(", token=").append(token);
    if (join != null) builder.append(", join=").append(join);
    if (re_join != null) builder.append(", re_join=").append(re_join);
    if (leave != null) builder.append(", leave=").append(leave);
    if (get_group_list != null) builder.append(", get_group_list=").append(get_group_list);
    if (get_group_info != null) builder.append(", get_group_info=").append(get_group_info);
    if (get_chat_list != null) builder.append(", get_chat_list=").append(get_chat_list);
    if (set_user_remark != null) builder.append(", set_user_remark=").append(set_user_remark);
    if (get_group_user_list != null) builder.append(", get_group_user_list=").append(get_group_user_list);
    if (chat != null) builder.append(", chat=").append(chat);
    if (forbid_chat != null) builder.append(", forbid_chat=").append(forbid_chat);
    if (chat_control != null) builder.append(", chat_control=").append(chat_control);
    if (notice_publish != null) builder.append(", notice_publish=").append(notice_publish);
    if (report_notice_read_status != null) builder.append(", report_notice_read_status=").append(report_notice_read_status);
    if (get_notice_status != null) builder.append(", get_notice_status=").append(get_notice_status);
    if (query_notice_read_status_list != null) builder.append(", query_notice_read_status_list=").append(query_notice_read_status_list);
    if (get_notice_list != null) builder.append(", get_notice_list=").append(get_notice_list);
    if (revoke_notice != null) builder.append(", revoke_notice=").append(revoke_notice);
    if (private_msg != null) builder.append(", private_msg=").append(private_msg);
    if (get_private_msg_uids != null) builder.append(", get_private_msg_uids=").append(get_private_msg_uids);
    if (get_unread_private_msg != null) builder.append(", get_unread_private_msg=").append(get_unread_private_msg);
    if (get_private_msg_by_uid != null) builder.append(", get_private_msg_by_uid=").append(get_private_msg_by_uid);
    if (revoke_chat != null) builder.append(", revoke_chat=").append(revoke_chat);
    if (revoke_private_msg != null) builder.append(", revoke_private_msg=").append(revoke_private_msg);
    if (get_user_remark != null) builder.append(", get_user_remark=").append(get_user_remark);
    if (get_forbid_list != null) builder.append(", get_forbid_list=").append(get_forbid_list);
    if (update_user_info != null) builder.append(", update_user_info=").append(update_user_info);
    if (group_user_list_change != null) builder.append(", group_user_list_change=").append(group_user_list_change);
    if (get_group_student_list != null) builder.append(", get_group_student_list=").append(get_group_student_list);
    // replace(0, 2, ...) swaps the leading ", " for the class name and brace. With token "t" and
    // re_join set, the buffer holds ", token=t, re_join=ReJoin{}" and the result is
    // "RequestMessage{token=t, re_join=ReJoin{}}". When every field is null the buffer is empty;
    // StringBuilder.replace clamps the end index to the length, so the output is just
    // "RequestMessage{}".
    return builder.replace(0, 2, "RequestMessage{").append('}').toString();
  }

  /**
   * Payload for tag 2 of RequestMessage with three optional fields numbered 2 to 4. No field uses
   * number 1, so a tag 1 inside a Join is kept as an unknown field. Its builder setters are
   * independent of one another, unlike the RequestMessage payload setters.
   */
  public static final class Join extends Message<Join, Join.Builder> {
    public static final ProtoAdapter<Join> ADAPTER = new ProtoAdapter_Join();

    private static final long serialVersionUID = 0L;

    /**
     * Like the other DEFAULT_ constants in this file, a reference value only: a Join decoded
     * without user_id has a null field, not an empty string.
     */
    public static final String DEFAULT_USER_ID = "";

    /**
     * A boxed Long to match the nullable timestamp field. Null and 0L are different states: 0L is
     * still written under tag 3, while null is left out.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_SIGN = "";

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;

    /**
     * Written as an unsigned 64-bit varint from a signed Java Long. A negative Long goes out as a
     * large unsigned value taking ten bytes, and a wire value above Long.MAX_VALUE comes back
     * negative.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT64")
    public final Long timestamp;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sign;

    /**
     * Builds a Join with no unknown fields. Any of the three values may be null, and that tag is
     * then left out of the encoding.
     */
    public Join(String user_id, Long timestamp, String sign) {
      this(user_id, timestamp, sign, ByteString.EMPTY);
    }

    /**
     * No cross-field checks are made; user_id, timestamp and sign are stored as given.
     */
    public Join(String user_id, Long timestamp, String sign, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.timestamp = timestamp;
      this.sign = sign;
    }

    /**
     * Copies the three fields and the unknown bytes into a new builder; changing that builder
     * never affects this Join.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.timestamp = timestamp;
      builder.sign = sign;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Join)) return false;
      Join o = (Join) other;
      // Same scheme as RequestMessage.equals: unknown bytes first, then each field with
      // null-tolerant Internal.equals. So a Join with only user_id "a" differs from one with
      // user_id "a" and timestamp 0L.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(timestamp, o.timestamp)
          && Internal.equals(sign, o.sign);
    }

    @Override
    public int hashCode() {
      // Cached like the outer hash. If the empty unknown fields hash to u, a Join whose only set
      // field is timestamp 5L yields ((u*37 + 0)*37 + 5)*37 + 0, that is u*50653 + 185, since
      // Long.hashCode(5) is 5.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 37 + (sign != null ? sign.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (timestamp != null) builder.append(", timestamp=").append(timestamp);
      if (sign != null) builder.append(", sign=").append(sign);
      // A Join with only sign "s" prints as "Join{sign=s}", and an all-null Join prints "Join{}".
      return builder.replace(0, 2, "Join{").append('}').toString();
    }

    /**
     * Mutable staging area for a Join. The fields are public and each setter returns the builder
     * for chaining; nothing is checked until build(), and build() checks nothing beyond what the
     * constructor does.
     */
    public static final class Builder extends Message.Builder<Join, Builder> {
      public String user_id;

      public Long timestamp;

      public String sign;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder sign(String sign) {
        this.sign = sign;
        return this;
      }

      /**
       * buildUnknownFields() gathers any unknown fields added during decode or copied in by
       * newBuilder into one ByteString for the new message.
       */
      @Override
      public Join build() {
        return new Join(user_id, timestamp, sign, super.buildUnknownFields());
      }
    }

    /**
     * Codec for Join, used through Join.ADAPTER both on its own and when RequestMessage encodes or
     * decodes its tag 2 payload.
     */
    private static final class ProtoAdapter_Join extends ProtoAdapter<Join> {
      ProtoAdapter_Join() {
        // LENGTH_DELIMITED means that when a Join is nested under a tag, its bytes are preceded by
        // their length; that prefix is what lets decode stop at the end of the nested message.
        super(FieldEncoding.LENGTH_DELIMITED, Join.class);
      }

      /**
       * Must agree byte for byte with encode, because an enclosing message writes this number as
       * the length prefix before calling encode. For user_id "u1" and timestamp 300 with sign
       * null: tag 2 costs 1 key byte + 1 length byte + 2 content bytes = 4, and tag 3 costs 1 key
       * byte + 2 varint bytes = 3, so the total is 7 plus the unknown-field bytes.
       */
      @Override
      public int encodedSize(Join value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timestamp) : 0)
            + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes fields in tag order and skips nulls, then appends the unknown-field bytes as they
       * are, so fields this class does not declare survive a decode and re-encode.
       */
      @Override
      public void encode(ProtoWriter writer, Join value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timestamp);
        if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads fields in whatever order they arrive. A repeated tag overwrites the earlier value,
       * because each setter simply assigns.
       */
      @Override
      public Join decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage reads the length prefix and returns a bookmark that endMessage needs later;
        // this local named token has nothing to do with RequestMessage.token.
        long token = reader.beginMessage();
        // nextTag returns -1 once the bytes of this nested message are used up, which ends the
        // loop at the right place even inside a larger stream.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
            case 4: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
            // Unknown tag: the field's wire encoding is peeked so that the matching raw adapter
            // reads exactly that field's bytes, and the raw value is kept as an unknown field.
            // Without that read the reader would be left in the middle of the field.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Pops the bookmark from beginMessage. It must get that exact value for the reader to
        // carry on correctly in the enclosing message.
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redaction here only strips unknown fields, since no Join field is marked as redacted;
       * user_id, timestamp and sign stay unchanged.
       */
      @Override
      public Join redact(Join value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 3 of RequestMessage that declares no fields. Its presence under tag 3 is its
   * whole content, and any bytes inside it are treated as unknown fields.
   */
  public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
    public static final ProtoAdapter<ReJoin> ADAPTER = new ProtoAdapter_ReJoin();

    private static final long serialVersionUID = 0L;

    /**
     * An empty ReJoin encodes to zero bytes, so as a RequestMessage payload it costs only a key
     * byte and a zero length byte.
     */
    public ReJoin() {
      this(ByteString.EMPTY);
    }

    public ReJoin(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      // With no declared fields to compare, any ReJoin equals any other ReJoin; the unknown-field
      // bytes are not consulted here.
      return other instanceof ReJoin;
    }

    @Override
    public int hashCode() {
      // The hash is just the hash of the unknown-field bytes and is not stored in the hashCode
      // cache field.
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The buffer is always empty here, so the clamped replace turns it into exactly "ReJoin{}".
      return builder.replace(0, 2, "ReJoin{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReJoin, Builder> {
      public Builder() {
      }

      @Override
      public ReJoin build() {
        return new ReJoin(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
      ProtoAdapter_ReJoin() {
        super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
      }

      @Override
      public int encodedSize(ReJoin value) {
        // The size is the unknown-field byte count, which is zero for a ReJoin made in code.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReJoin value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReJoin decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // The switch has only a default branch, so every tag found inside a ReJoin is stored as an
        // unknown field.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Clearing the unknown fields leaves nothing, so every redacted ReJoin is an empty one.
       */
      @Override
      public ReJoin redact(ReJoin value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 4 of RequestMessage holding one enum field, reason. LeaveReason is an enum of
   * the same package and is written as a varint of its number.
   */
  public static final class Leave extends Message<Leave, Leave.Builder> {
    public static final ProtoAdapter<Leave> ADAPTER = new ProtoAdapter_Leave();

    private static final long serialVersionUID = 0L;

    /**
     * Points at the enum's own DEFAULT_REASON constant. A decoded Leave without tag 1 has reason
     * null, not this value.
     */
    public static final LeaveReason DEFAULT_REASON = LeaveReason.DEFAULT_REASON;

    /**
     * Enum field read and written through LeaveReason.ADAPTER.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.im_module.kodec.LeaveReason#ADAPTER")
    public final LeaveReason reason;

    public Leave(LeaveReason reason) {
      this(reason, ByteString.EMPTY);
    }

    public Leave(LeaveReason reason, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.reason = reason;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Leave)) return false;
      Leave o = (Leave) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (reason != null ? reason.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (reason != null) builder.append(", reason=").append(reason);
      return builder.replace(0, 2, "Leave{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Leave, Builder> {
      public LeaveReason reason;

      public Builder() {
      }

      public Builder reason(LeaveReason reason) {
        this.reason = reason;
        return this;
      }

      @Override
      public Leave build() {
        return new Leave(reason, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Leave extends ProtoAdapter<Leave> {
      ProtoAdapter_Leave() {
        super(FieldEncoding.LENGTH_DELIMITED, Leave.class);
      }

      @Override
      public int encodedSize(Leave value) {
        // A null reason adds nothing to the size; a set one costs a key byte plus the varint of
        // its number.
        return (value.reason != null ? LeaveReason.ADAPTER.encodedSizeWithTag(1, value.reason) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Leave value) throws IOException {
        // Only a known enum constant can sit in reason; numbers with no constant are kept among
        // the unknown fields by decode and are written out by the next line.
        if (value.reason != null) LeaveReason.ADAPTER.encodeWithTag(writer, 1, value.reason);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Leave decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // The enum adapter throws when the varint number matches no LeaveReason constant; the
            // exception is caught below so the rest of the message still decodes.
            case 1: {
              try {
                builder.reason(LeaveReason.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // The raw number is stored as an unknown varint field under the same tag 1, so
                // reason stays null but re-encoding writes the original number back. For example,
                // if the wire holds 7 and no constant has number 7, reason is null and the unknown
                // fields carry tag 1 with value 7.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Because an unrecognized reason lives in the unknown fields, redaction removes it, while a
       * recognized reason is kept.
       */
      @Override
      public Leave redact(Leave value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 5 of RequestMessage: a list of NoReadItem entries sent as a repeated field
   * under tag 1.
   */
  public static final class GetGroupList extends Message<GetGroupList, GetGroupList.Builder> {
    public static final ProtoAdapter<GetGroupList> ADAPTER = new ProtoAdapter_GetGroupList();

    private static final long serialVersionUID = 0L;

    /**
     * Never null on a built message: the constructor stores an unmodifiable list, and the builder
     * starts with an empty one, so an absent field decodes to an empty list rather than null.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.im_module.kodec.RequestMessage$GetGroupList$NoReadItem#ADAPTER", label = WireField.Label.REPEATED)
    public final List<NoReadItem> no_read_items;

    /**
     * Passes the list on to the full constructor, which does the null check and the copy.
     */
    public GetGroupList(List<NoReadItem> no_read_items) {
      this(no_read_items, ByteString.EMPTY);
    }

    public GetGroupList(List<NoReadItem> no_read_items, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Internal.immutableCopyOf stores an unmodifiable list detached from the argument, so later
      // additions to a builder's list do not change this message and callers cannot add to
      // no_read_items. A null list is rejected with a NullPointerException that names
      // no_read_items.
      this.no_read_items = Internal.immutableCopyOf("no_read_items", no_read_items);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Internal.copyOf gives the builder a mutable list detached from this message's unmodifiable
      // one, so adding entries to builder.no_read_items is allowed and leaves this message
      // untouched.
      builder.no_read_items = Internal.copyOf("no_read_items", no_read_items);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupList)) return false;
      GetGroupList o = (GetGroupList) other;
      // Lists compare element by element in order, so the same items in a different order make two
      // messages unequal. No null check is needed, because the list is never null.
      return unknownFields().equals(o.unknownFields())
          && no_read_items.equals(o.no_read_items);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // The list hash also depends on element order; an empty list gives the same value as any
        // other empty List.
        result = result * 37 + no_read_items.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty list is left out of the dump, so a GetGroupList with no items prints
      // "GetGroupList{}".
      if (!no_read_items.isEmpty()) builder.append(", no_read_items=").append(no_read_items);
      return builder.replace(0, 2, "GetGroupList{").append('}').toString();
    }

    /**
     * One entry of the repeated field: a group_id string under tag 1 and an unsigned 32-bit
     * last_chat_id under tag 2, both optional.
     */
    public static final class NoReadItem extends Message<NoReadItem, NoReadItem.Builder> {
      public static final ProtoAdapter<NoReadItem> ADAPTER = new ProtoAdapter_NoReadItem();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_GROUP_ID = "";

      /**
       * Boxed Integer default. A NoReadItem without tag 2 keeps last_chat_id null, not 0.
       */
      public static final Integer DEFAULT_LAST_CHAT_ID = 0;

      @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
      public final String group_id;

      /**
       * UINT32 maps to a signed Java Integer: a negative Integer is written as a large unsigned
       * varint of five bytes, and a wire value above Integer.MAX_VALUE reads back as a negative
       * number. The other UINT32 fields in this file behave the same way.
       */
      @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
      public final Integer last_chat_id;

      public NoReadItem(String group_id, Integer last_chat_id) {
        this(group_id, last_chat_id, ByteString.EMPTY);
      }

      public NoReadItem(String group_id, Integer last_chat_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.last_chat_id = last_chat_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.last_chat_id = last_chat_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoReadItem)) return false;
        NoReadItem o = (NoReadItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(group_id, o.group_id)
            && Internal.equals(last_chat_id, o.last_chat_id);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
          result = result * 37 + (last_chat_id != null ? last_chat_id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (last_chat_id != null) builder.append(", last_chat_id=").append(last_chat_id);
        return builder.replace(0, 2, "NoReadItem{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<NoReadItem, Builder> {
        public String group_id;

        public Integer last_chat_id;

        public Builder() {
        }

        public Builder group_id(String group_id) {
          this.group_id = group_id;
          return this;
        }

        public Builder last_chat_id(Integer last_chat_id) {
          this.last_chat_id = last_chat_id;
          return this;
        }

        @Override
        public NoReadItem build() {
          return new NoReadItem(group_id, last_chat_id, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_NoReadItem extends ProtoAdapter<NoReadItem> {
        ProtoAdapter_NoReadItem() {
          super(FieldEncoding.LENGTH_DELIMITED, NoReadItem.class);
        }

        @Override
        public int encodedSize(NoReadItem value) {
          // For group_id "g" and last_chat_id 150: tag 1 takes 1 key byte + 1 length byte + 1
          // content byte = 3, and tag 2 takes 1 key byte + 2 varint bytes = 3, so 6 bytes plus any
          // unknown fields.
          return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
              + (value.last_chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_chat_id) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NoReadItem value) throws IOException {
          if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
          if (value.last_chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_chat_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public NoReadItem decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
              // A second tag 2 in the same item replaces the first last_chat_id rather than adding
              // to it.
              case 2: builder.last_chat_id(ProtoAdapter.UINT32.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public NoReadItem redact(NoReadItem value) {
          // Only the item's unknown fields are dropped; group_id and last_chat_id are kept.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Builder whose list starts out mutable and empty, so decode can append items one at a time
     * without making a list first.
     */
    public static final class Builder extends Message.Builder<GetGroupList, Builder> {
      public List<NoReadItem> no_read_items;

      public Builder() {
        // Gives decode and callers a list they can add to at once; build() never sees null unless
        // the field is assigned null directly.
        no_read_items = Internal.newMutableList();
      }

      /**
       * Replaces the whole list rather than adding to it. The caller's list object itself is
       * stored, so changing it before build() changes what gets built.
       */
      public Builder no_read_items(List<NoReadItem> no_read_items) {
        // Rejects a null list or any null element with a NullPointerException before the builder
        // keeps it.
        Internal.checkElementsNotNull(no_read_items);
        this.no_read_items = no_read_items;
        return this;
      }

      @Override
      public GetGroupList build() {
        // The constructor's immutableCopyOf detaches the built message from this builder's list,
        // so the builder can keep being changed after build().
        return new GetGroupList(no_read_items, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetGroupList extends ProtoAdapter<GetGroupList> {
      ProtoAdapter_GetGroupList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetGroupList.class);
      }

      @Override
      public int encodedSize(GetGroupList value) {
        // Sums each element's size as its own tag 1 field. For two items that each have only
        // group_id "g", each body is 3 bytes and costs 1 key byte + 1 length byte + 3 = 5, so 10
        // in total. An empty list adds nothing.
        return NoReadItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.no_read_items)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetGroupList value) throws IOException {
        // Each element is written as a separate length-delimited tag 1 field in list order, which
        // is the order decode restores.
        NoReadItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.no_read_items);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetGroupList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag 1 occurrence appends one decoded item, so the order of items on the wire
            // becomes the list order. A body with no tag 1 yields the empty list the builder
            // started with.
            case 1: builder.no_read_items.add(NoReadItem.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetGroupList redact(GetGroupList value) {
        Builder builder = value.newBuilder();
        // Internal.redactElements replaces each list entry with its redacted form, which for
        // NoReadItem only drops that item's unknown fields. It works on the builder's mutable
        // copy, not on the original message.
        Internal.redactElements(builder.no_read_items, NoReadItem.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 6 of RequestMessage with one optional string, group_id, under tag 1.
   */
  public static final class GetGroupInfo extends Message<GetGroupInfo, GetGroupInfo.Builder> {
    public static final ProtoAdapter<GetGroupInfo> ADAPTER = new ProtoAdapter_GetGroupInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    public GetGroupInfo(String group_id) {
      this(group_id, ByteString.EMPTY);
    }

    public GetGroupInfo(String group_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupInfo)) return false;
      GetGroupInfo o = (GetGroupInfo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      return builder.replace(0, 2, "GetGroupInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetGroupInfo, Builder> {
      public String group_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      @Override
      public GetGroupInfo build() {
        return new GetGroupInfo(group_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetGroupInfo extends ProtoAdapter<GetGroupInfo> {
      ProtoAdapter_GetGroupInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, GetGroupInfo.class);
      }

      @Override
      public int encodedSize(GetGroupInfo value) {
        // For group_id "abc": 1 key byte + 1 length byte + 3 content bytes = 5, plus any unknown
        // fields. A null group_id adds 0 and is not written at all.
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetGroupInfo value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetGroupInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Decoding an empty body gives a GetGroupInfo with group_id null, because nextTag returns
        // -1 straight away.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetGroupInfo redact(GetGroupInfo value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 7 of RequestMessage with a group_id string and two unsigned 32-bit values,
   * begin_id and page_size, under tags 1 to 3. None of them is required, and nothing here checks
   * their ranges.
   */
  public static final class GetChatList extends Message<GetChatList, GetChatList.Builder> {
    public static final ProtoAdapter<GetChatList> ADAPTER = new ProtoAdapter_GetChatList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_BEGIN_ID = 0;

    /**
     * Not put in by this class: a page_size left null is left out of the bytes, while an explicit
     * 0 is written.
     */
    public static final Integer DEFAULT_PAGE_SIZE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    /**
     * begin_id and page_size are UINT32 and follow the same signedness rule as last_chat_id in
     * NoReadItem.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer begin_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer page_size;

    public GetChatList(String group_id, Integer begin_id, Integer page_size) {
      this(group_id, begin_id, page_size, ByteString.EMPTY);
    }

    public GetChatList(String group_id, Integer begin_id, Integer page_size, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.begin_id = begin_id;
      this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.begin_id = begin_id;
      builder.page_size = page_size;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatList)) return false;
      GetChatList o = (GetChatList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(begin_id, o.begin_id)
          && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // The folding order matters. With begin_id 1 and page_size 2 the last two steps add 1*37 +
        // 2 = 39, and with the values swapped they add 2*37 + 1 = 75, so the hashes differ.
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (begin_id != null ? begin_id.hashCode() : 0);
        result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (begin_id != null) builder.append(", begin_id=").append(begin_id);
      if (page_size != null) builder.append(", page_size=").append(page_size);
      return builder.replace(0, 2, "GetChatList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetChatList, Builder> {
      public String group_id;

      public Integer begin_id;

      public Integer page_size;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder begin_id(Integer begin_id) {
        this.begin_id = begin_id;
        return this;
      }

      public Builder page_size(Integer page_size) {
        this.page_size = page_size;
        return this;
      }

      @Override
      public GetChatList build() {
        // No defaults are filled in; every null builder field stays null in the message.
        return new GetChatList(group_id, begin_id, page_size, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetChatList extends ProtoAdapter<GetChatList> {
      ProtoAdapter_GetChatList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetChatList.class);
      }

      @Override
      public int encodedSize(GetChatList value) {
        // With group_id null, begin_id 0 and page_size 20, each uint32 takes a key byte plus one
        // varint byte, so 2 + 2 = 4 bytes. An explicit 0 still costs two bytes, because only null
        // is skipped.
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.begin_id) : 0)
            + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_size) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetChatList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.begin_id);
        if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_size);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetChatList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            // Tags 2 and 3 both decode as UINT32; if the same tag appears twice, the later value
            // wins.
            case 2: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetChatList redact(GetChatList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 14 of RequestMessage: two optional strings, group_id under tag 1 and content
   * under tag 2.
   */
  public static final class NoticePublish extends Message<NoticePublish, NoticePublish.Builder> {
    public static final ProtoAdapter<NoticePublish> ADAPTER = new ProtoAdapter_NoticePublish();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_CONTENT = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String content;

    public NoticePublish(String group_id, String content) {
      this(group_id, content, ByteString.EMPTY);
    }

    public NoticePublish(String group_id, String content, ByteString unknownFields) {
      // Neither string is checked for length or emptiness.
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.content = content;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.content = content;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticePublish)) return false;
      NoticePublish o = (NoticePublish) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (content != null) builder.append(", content=").append(content);
      return builder.replace(0, 2, "NoticePublish{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NoticePublish, Builder> {
      public String group_id;

      public String content;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      @Override
      public NoticePublish build() {
        return new NoticePublish(group_id, content, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_NoticePublish extends ProtoAdapter<NoticePublish> {
      ProtoAdapter_NoticePublish() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticePublish.class);
      }

      @Override
      public int encodedSize(NoticePublish value) {
        // Strings are measured in UTF-8 bytes, and the length prefix grows past 127 bytes: a
        // content of 200 UTF-8 bytes needs a two-byte length, so its field costs 1 + 2 + 200 = 203
        // bytes.
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, NoticePublish value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public NoticePublish decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            // The content is decoded from UTF-8 bytes into a Java String; a repeated tag 2
            // replaces the earlier content.
            case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public NoticePublish redact(NoticePublish value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 15 of RequestMessage: group_id under tag 1 and read_notice_id, an unsigned
   * 32-bit value, under tag 2.
   */
  public static final class ReportNoticeReadStatus extends Message<ReportNoticeReadStatus, ReportNoticeReadStatus.Builder> {
    public static final ProtoAdapter<ReportNoticeReadStatus> ADAPTER = new ProtoAdapter_ReportNoticeReadStatus();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_READ_NOTICE_ID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer read_notice_id;

    public ReportNoticeReadStatus(String group_id, Integer read_notice_id) {
      this(group_id, read_notice_id, ByteString.EMPTY);
    }

    public ReportNoticeReadStatus(String group_id, Integer read_notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.read_notice_id = read_notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.read_notice_id = read_notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReportNoticeReadStatus)) return false;
      ReportNoticeReadStatus o = (ReportNoticeReadStatus) other;
      // Equal only when both fields and the unknown bytes match; a null read_notice_id is not
      // equal to 0.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(read_notice_id, o.read_notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (read_notice_id != null ? read_notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (read_notice_id != null) builder.append(", read_notice_id=").append(read_notice_id);
      return builder.replace(0, 2, "ReportNoticeReadStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReportNoticeReadStatus, Builder> {
      public String group_id;

      public Integer read_notice_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder read_notice_id(Integer read_notice_id) {
        this.read_notice_id = read_notice_id;
        return this;
      }

      @Override
      public ReportNoticeReadStatus build() {
        return new ReportNoticeReadStatus(group_id, read_notice_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReportNoticeReadStatus extends ProtoAdapter<ReportNoticeReadStatus> {
      ProtoAdapter_ReportNoticeReadStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, ReportNoticeReadStatus.class);
      }

      @Override
      public int encodedSize(ReportNoticeReadStatus value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.read_notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.read_notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReportNoticeReadStatus value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.read_notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.read_notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReportNoticeReadStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.read_notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Closes this nested message so the enclosing RequestMessage decode resumes at its next
        // tag.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public ReportNoticeReadStatus redact(ReportNoticeReadStatus value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 16 of RequestMessage with a single optional group_id. Its layout matches
   * GetGroupInfo, so only the enclosing tag separates the two requests.
   */
  public static final class GetNoticeStatus extends Message<GetNoticeStatus, GetNoticeStatus.Builder> {
    public static final ProtoAdapter<GetNoticeStatus> ADAPTER = new ProtoAdapter_GetNoticeStatus();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    public GetNoticeStatus(String group_id) {
      this(group_id, ByteString.EMPTY);
    }

    public GetNoticeStatus(String group_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stored as given; an empty string is kept and encoded, and only null is left out.
      this.group_id = group_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeStatus)) return false;
      GetNoticeStatus o = (GetNoticeStatus) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      return builder.replace(0, 2, "GetNoticeStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetNoticeStatus, Builder> {
      public String group_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      @Override
      public GetNoticeStatus build() {
        return new GetNoticeStatus(group_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetNoticeStatus extends ProtoAdapter<GetNoticeStatus> {
      ProtoAdapter_GetNoticeStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeStatus.class);
      }

      @Override
      public int encodedSize(GetNoticeStatus value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeStatus value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Same bookmark pattern as the other decoders: the value returned here has to be handed to
        // endMessage below.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetNoticeStatus redact(GetNoticeStatus value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 17 of RequestMessage: group_id and notice_id under tags 1 and 2, laid out
   * exactly like RevokeNotice, so the enclosing tag alone tells them apart.
   */
  public static final class QueryNoticeReadStatusList extends Message<QueryNoticeReadStatusList, QueryNoticeReadStatusList.Builder> {
    public static final ProtoAdapter<QueryNoticeReadStatusList> ADAPTER = new ProtoAdapter_QueryNoticeReadStatusList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_NOTICE_ID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer notice_id;

    public QueryNoticeReadStatusList(String group_id, Integer notice_id) {
      this(group_id, notice_id, ByteString.EMPTY);
    }

    public QueryNoticeReadStatusList(String group_id, Integer notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QueryNoticeReadStatusList)) return false;
      QueryNoticeReadStatusList o = (QueryNoticeReadStatusList) other;
      // Compares unknown bytes, group_id and notice_id; a RevokeNotice with the same values is
      // still not equal, because of the instanceof check above.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      return builder.replace(0, 2, "QueryNoticeReadStatusList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryNoticeReadStatusList, Builder> {
      public String group_id;

      public Integer notice_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      @Override
      public QueryNoticeReadStatusList build() {
        return new QueryNoticeReadStatusList(group_id, notice_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_QueryNoticeReadStatusList extends ProtoAdapter<QueryNoticeReadStatusList> {
      ProtoAdapter_QueryNoticeReadStatusList() {
        super(FieldEncoding.LENGTH_DELIMITED, QueryNoticeReadStatusList.class);
      }

      @Override
      public int encodedSize(QueryNoticeReadStatusList value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QueryNoticeReadStatusList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QueryNoticeReadStatusList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public QueryNoticeReadStatusList redact(QueryNoticeReadStatusList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 18 of RequestMessage: group_id and last_received_notice_id, an unsigned 32-bit
   * value, under tags 1 and 2.
   */
  public static final class GetNoticeList extends Message<GetNoticeList, GetNoticeList.Builder> {
    public static final ProtoAdapter<GetNoticeList> ADAPTER = new ProtoAdapter_GetNoticeList();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_LAST_RECEIVED_NOTICE_ID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer last_received_notice_id;

    public GetNoticeList(String group_id, Integer last_received_notice_id) {
      this(group_id, last_received_notice_id, ByteString.EMPTY);
    }

    /**
     * Full constructor taking unknown fields; neither value is checked.
     */
    public GetNoticeList(String group_id, Integer last_received_notice_id,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      // A null last_received_notice_id is left out of the bytes, while 0 is written as two bytes.
      this.last_received_notice_id = last_received_notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.last_received_notice_id = last_received_notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeList)) return false;
      GetNoticeList o = (GetNoticeList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(last_received_notice_id, o.last_received_notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (last_received_notice_id != null ? last_received_notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (last_received_notice_id != null) builder.append(", last_received_notice_id=").append(last_received_notice_id);
      return builder.replace(0, 2, "GetNoticeList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetNoticeList, Builder> {
      public String group_id;

      public Integer last_received_notice_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder last_received_notice_id(Integer last_received_notice_id) {
        this.last_received_notice_id = last_received_notice_id;
        return this;
      }

      @Override
      public GetNoticeList build() {
        return new GetNoticeList(group_id, last_received_notice_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetNoticeList extends ProtoAdapter<GetNoticeList> {
      ProtoAdapter_GetNoticeList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeList.class);
      }

      @Override
      public int encodedSize(GetNoticeList value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.last_received_notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_received_notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeList value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.last_received_notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_received_notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.last_received_notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetNoticeList redact(GetNoticeList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 19 of RequestMessage with group_id and notice_id, using the same field numbers
   * and types as QueryNoticeReadStatusList.
   */
  public static final class RevokeNotice extends Message<RevokeNotice, RevokeNotice.Builder> {
    public static final ProtoAdapter<RevokeNotice> ADAPTER = new ProtoAdapter_RevokeNotice();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GROUP_ID = "";

    public static final Integer DEFAULT_NOTICE_ID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String group_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer notice_id;

    public RevokeNotice(String group_id, Integer notice_id) {
      this(group_id, notice_id, ByteString.EMPTY);
    }

    /**
     * No checks; build() and decode both end up here.
     */
    public RevokeNotice(String group_id, Integer notice_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNotice)) return false;
      RevokeNotice o = (RevokeNotice) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      return builder.replace(0, 2, "RevokeNotice{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RevokeNotice, Builder> {
      public String group_id;

      public Integer notice_id;

      public Builder() {
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder notice_id(Integer notice_id) {
        this.notice_id = notice_id;
        return this;
      }

      @Override
      public RevokeNotice build() {
        return new RevokeNotice(group_id, notice_id, super.buildUnknownFields());
      }
    }

    /**
     * Codec reached through RevokeNotice.ADAPTER when RequestMessage handles tag 19.
     */
    private static final class ProtoAdapter_RevokeNotice extends ProtoAdapter<RevokeNotice> {
      ProtoAdapter_RevokeNotice() {
        super(FieldEncoding.LENGTH_DELIMITED, RevokeNotice.class);
      }

      @Override
      public int encodedSize(RevokeNotice value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RevokeNotice value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RevokeNotice decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            // A second tag 2 replaces the earlier notice_id rather than producing a list.
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RevokeNotice redact(RevokeNotice value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload for tag 21 of RequestMessage with no declared fields, handled like ReJoin; its
   * presence under tag 21 is its whole content.
   */
  public static final class GetPrivateMsgUids extends Message<GetPrivateMsgUids, GetPrivateMsgUids.Builder> {
    public static final ProtoAdapter<GetPrivateMsgUids> ADAPTER = new ProtoAdapter_GetPrivateMsgUids();

    private static final long serialVersionUID = 0L;

    public GetPrivateMsgUids() {
      this(ByteString.EMPTY);
    }

    /**
     * Any bytes passed here are all that the message carries, and encode writes them back
     * verbatim.
     */
    public GetPrivateMsgUids(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      // Any two instances compare equal, because there are no declared fields to compare.
      return other instanceof GetPrivateMsgUids;
    }

    @Override
    public int hashCode() {
      // Not cached; just the hash of the unknown-field bytes.
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Always prints "GetPrivateMsgUids{}", because nothing is ever appended.
      return builder.replace(0, 2, "GetPrivateMsgUids{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPrivateMsgUids, Builder> {
      public Builder() {
      }

      @Override
      public GetPrivateMsgUids build() {
        return new GetPrivateMsgUids(super.buildUnknownFields());
      }
    }

    /**
     * Its encodedSize and encode deal only with unknown bytes, so an instance made in code encodes
     * to zero bytes.
     */
    private static final class ProtoAdapter_GetPrivateMsgUids extends ProtoAdapter<GetPrivateMsgUids> {
      ProtoAdapter_GetPrivateMsgUids() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPrivateMsgUids.class);
      }

      @Override
      public int encodedSize(GetPrivateMsgUids value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPrivateMsgUids value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Every tag inside is kept as an unknown field, and encode writes those bytes back
       * unchanged.
       */
      @Override
      public GetPrivateMsgUids decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetPrivateMsgUids redact(GetPrivateMsgUids value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Builder for the envelope. Its payload setters keep at most one payload non-null by clearing
   * all the others, so the last setter called decides the payload: calling chat(x) and then
   * private_msg(y) leaves only private_msg.
   */
  public static final class Builder extends Message.Builder<RequestMessage, Builder> {
    /**
     * The token is outside the one-payload group: setting it never clears a payload, and no
     * payload setter clears it.
     */
    public String token;

    /**
     * The payload fields are public. Assigning two of them directly skips the clearing done by the
     * setters, and build() then throws IllegalArgumentException from the constructor's count
     * check.
     */
    public Join join;

    public ReJoin re_join;

    public Leave leave;

    public GetGroupList get_group_list;

    public GetGroupInfo get_group_info;

    public GetChatList get_chat_list;

    public UserRemark set_user_remark;

    public GetGroupUserList get_group_user_list;

    public Chat chat;

    public ForbidChat forbid_chat;

    public ChatControl chat_control;

    public NoticePublish notice_publish;

    public ReportNoticeReadStatus report_notice_read_status;

    public GetNoticeStatus get_notice_status;

    public QueryNoticeReadStatusList query_notice_read_status_list;

    public GetNoticeList get_notice_list;

    public RevokeNotice revoke_notice;

    public Chat private_msg;

    public GetPrivateMsgUids get_private_msg_uids;

    public GetUnreadPrivateMsg get_unread_private_msg;

    public GetPrivateMsgByUid get_private_msg_by_uid;

    public Chat revoke_chat;

    public Chat revoke_private_msg;

    public UserRemark get_user_remark;

    public GetForbidList get_forbid_list;

    public User update_user_info;

    public GroupUserListChange group_user_list_change;

    public GetGroupUserList get_group_student_list;

    /**
     * A new builder has every field null, and build() on it gives a valid message with neither
     * token nor payload.
     */
    public Builder() {
    }

    /**
     * 用户请求的 token
     */
    public Builder token(String token) {
      // Plain assignment; passing null removes the token from the next build.
      this.token = token;
      return this;
    }

    /**
     * 用户登录包
     */
    public Builder join(Join join) {
      // Stores the payload, then nulls each of the other 27 payload fields. Passing null here
      // clears every payload, join included.
      this.join = join;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 断线重连包
     */
    public Builder re_join(ReJoin re_join) {
      // Sets the tag 3 payload and clears the rest. ReJoin has no fields, so an instance from new
      // ReJoin() is all the request carries.
      this.re_join = re_join;
      this.join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 离开包
     */
    public Builder leave(Leave leave) {
      // Same pattern for tag 4: after this call leave is the only payload that can be non-null.
      this.leave = leave;
      this.join = null;
      this.re_join = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取群列表
     */
    public Builder get_group_list(GetGroupList get_group_list) {
      // Clears the other payloads; during decode this is what makes a later payload tag replace an
      // earlier one.
      this.get_group_list = get_group_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取群信息
     */
    public Builder get_group_info(GetGroupInfo get_group_info) {
      this.get_group_info = get_group_info;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取聊天消息列表
     */
    public Builder get_chat_list(GetChatList get_chat_list) {
      this.get_chat_list = get_chat_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Tag 8 setter. get_user_remark takes the same type, so choosing between the two setters
     * chooses the request.
     */
    public Builder set_user_remark(UserRemark set_user_remark) {
      this.set_user_remark = set_user_remark;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Tag 9 setter. It clears get_group_student_list too, even though that field holds the same
     * type.
     */
    public Builder get_group_user_list(GetGroupUserList get_group_user_list) {
      this.get_group_user_list = get_group_user_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 发送普通群聊消息
     */
    public Builder chat(Chat chat) {
      // Also clears private_msg, revoke_chat and revoke_private_msg, so one Chat object cannot end
      // up under two tags at once.
      this.chat = chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 禁言
     */
    public Builder forbid_chat(ForbidChat forbid_chat) {
      this.forbid_chat = forbid_chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Tag 13 setter; its clearing list has no tag 12 entry because no such field exists.
     */
    public Builder chat_control(ChatControl chat_control) {
      this.chat_control = chat_control;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 发布通知
     */
    public Builder notice_publish(NoticePublish notice_publish) {
      this.notice_publish = notice_publish;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 上报通知已读状态
     */
    public Builder report_notice_read_status(ReportNoticeReadStatus report_notice_read_status) {
      this.report_notice_read_status = report_notice_read_status;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取通知状态
     */
    public Builder get_notice_status(GetNoticeStatus get_notice_status) {
      this.get_notice_status = get_notice_status;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 查询通知已读状态列表
     */
    public Builder query_notice_read_status_list(QueryNoticeReadStatusList query_notice_read_status_list) {
      this.query_notice_read_status_list = query_notice_read_status_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * Tag 18 setter, with the same clearing as the setters around it.
     */
    public Builder get_notice_list(GetNoticeList get_notice_list) {
      this.get_notice_list = get_notice_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 撤回通知
     */
    public Builder revoke_notice(RevokeNotice revoke_notice) {
      this.revoke_notice = revoke_notice;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 发送二人聊
     */
    public Builder private_msg(Chat private_msg) {
      // Tag 20 setter taking a Chat. It clears chat under tag 10, so whichever of the two setters
      // ran last decides under which tag the Chat is sent.
      this.private_msg = private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 二人聊uid列表
     */
    public Builder get_private_msg_uids(GetPrivateMsgUids get_private_msg_uids) {
      this.get_private_msg_uids = get_private_msg_uids;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 二人聊未读消息详情
     */
    public Builder get_unread_private_msg(GetUnreadPrivateMsg get_unread_private_msg) {
      this.get_unread_private_msg = get_unread_private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 二人聊uid对应聊天记录
     */
    public Builder get_private_msg_by_uid(GetPrivateMsgByUid get_private_msg_by_uid) {
      this.get_private_msg_by_uid = get_private_msg_by_uid;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 撤回群聊记录
     */
    public Builder revoke_chat(Chat revoke_chat) {
      this.revoke_chat = revoke_chat;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 撤回二人聊记录
     */
    public Builder revoke_private_msg(Chat revoke_private_msg) {
      this.revoke_private_msg = revoke_private_msg;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取备注列表
     */
    public Builder get_user_remark(UserRemark get_user_remark) {
      // Tag 26 setter. It clears set_user_remark, which takes the same type under tag 8.
      this.get_user_remark = get_user_remark;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取禁言列表
     */
    public Builder get_forbid_list(GetForbidList get_forbid_list) {
      this.get_forbid_list = get_forbid_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 更新用户信息
     */
    public Builder update_user_info(User update_user_info) {
      this.update_user_info = update_user_info;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.group_user_list_change = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 用户列表变更
     */
    public Builder group_user_list_change(GroupUserListChange group_user_list_change) {
      this.group_user_list_change = group_user_list_change;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.get_group_student_list = null;
      return this;
    }

    /**
     * 获取学生列表
     */
    public Builder get_group_student_list(GetGroupUserList get_group_student_list) {
      // Last payload setter, for tag 30. It clears get_group_user_list, which shares its type
      // under tag 9.
      this.get_group_student_list = get_group_student_list;
      this.join = null;
      this.re_join = null;
      this.leave = null;
      this.get_group_list = null;
      this.get_group_info = null;
      this.get_chat_list = null;
      this.set_user_remark = null;
      this.get_group_user_list = null;
      this.chat = null;
      this.forbid_chat = null;
      this.chat_control = null;
      this.notice_publish = null;
      this.report_notice_read_status = null;
      this.get_notice_status = null;
      this.query_notice_read_status_list = null;
      this.get_notice_list = null;
      this.revoke_notice = null;
      this.private_msg = null;
      this.get_private_msg_uids = null;
      this.get_unread_private_msg = null;
      this.get_private_msg_by_uid = null;
      this.revoke_chat = null;
      this.revoke_private_msg = null;
      this.get_user_remark = null;
      this.get_forbid_list = null;
      this.update_user_info = null;
      this.group_user_list_change = null;
      return this;
    }

    /**
     * Builds from the current fields. The setters keep at most one payload non-null, so only
     * direct field assignment can make this throw.
     */
    @Override
    public RequestMessage build() {
      // The arguments must stay in the constructor's tag order. Several share a type (four Chat,
      // two UserRemark, two GetGroupUserList), so swapping two of those would still type-check and
      // would silently move a payload to another tag.
      return new RequestMessage(token, join, re_join, leave, get_group_list, get_group_info, get_chat_list, set_user_remark, get_group_user_list, chat, forbid_chat, chat_control, notice_publish, report_notice_read_status, get_notice_status, query_notice_read_status_list, get_notice_list, revoke_notice, private_msg, get_private_msg_uids, get_unread_private_msg, get_private_msg_by_uid, revoke_chat, revoke_private_msg, get_user_remark, get_forbid_list, update_user_info, group_user_list_change, get_group_student_list, super.buildUnknownFields());
    }
  }

  /**
   * Codec for the envelope; each payload is handed to its own type's ADAPTER under that payload's
   * tag.
   */
  private static final class ProtoAdapter_RequestMessage extends ProtoAdapter<RequestMessage> {
    ProtoAdapter_RequestMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestMessage.class);
    }

    @Override
    public int encodedSize(RequestMessage value) {
      // The sum of each non-null field's tagged size plus the unknown bytes; it must match encode
      // exactly, since an enclosing writer uses it as the length. For token "t" and a Join whose
      // body is 4 bytes, token costs 1 + 1 + 1 = 3 and the join costs 1 key + 1 length + 4 = 6,
      // total 9. Tags up to 15 take one key byte, and tags 16 to 30 take two.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.join != null ? Join.ADAPTER.encodedSizeWithTag(2, value.join) : 0)
          + (value.re_join != null ? ReJoin.ADAPTER.encodedSizeWithTag(3, value.re_join) : 0)
          + (value.leave != null ? Leave.ADAPTER.encodedSizeWithTag(4, value.leave) : 0)
          + (value.get_group_list != null ? GetGroupList.ADAPTER.encodedSizeWithTag(5, value.get_group_list) : 0)
          + (value.get_group_info != null ? GetGroupInfo.ADAPTER.encodedSizeWithTag(6, value.get_group_info) : 0)
          + (value.get_chat_list != null ? GetChatList.ADAPTER.encodedSizeWithTag(7, value.get_chat_list) : 0)
          + (value.set_user_remark != null ? UserRemark.ADAPTER.encodedSizeWithTag(8, value.set_user_remark) : 0)
          + (value.get_group_user_list != null ? GetGroupUserList.ADAPTER.encodedSizeWithTag(9, value.get_group_user_list) : 0)
          + (value.chat != null ? Chat.ADAPTER.encodedSizeWithTag(10, value.chat) : 0)
          + (value.forbid_chat != null ? ForbidChat.ADAPTER.encodedSizeWithTag(11, value.forbid_chat) : 0)
          + (value.chat_control != null ? ChatControl.ADAPTER.encodedSizeWithTag(13, value.chat_control) : 0)
          + (value.notice_publish != null ? NoticePublish.ADAPTER.encodedSizeWithTag(14, value.notice_publish) : 0)
          + (value.report_notice_read_status != null ? ReportNoticeReadStatus.ADAPTER.encodedSizeWithTag(15, value.report_notice_read_status) : 0)
          + (value.get_notice_status != null ? GetNoticeStatus.ADAPTER.encodedSizeWithTag(16, value.get_notice_status) : 0)
          + (value.query_notice_read_status_list != null ? QueryNoticeReadStatusList.ADAPTER.encodedSizeWithTag(17, value.query_notice_read_status_list) : 0)
          + (value.get_notice_list != null ? GetNoticeList.ADAPTER.encodedSizeWithTag(18, value.get_notice_list) : 0)
          + (value.revoke_notice != null ? RevokeNotice.ADAPTER.encodedSizeWithTag(19, value.revoke_notice) : 0)
          + (value.private_msg != null ? Chat.ADAPTER.encodedSizeWithTag(20, value.private_msg) : 0)
          + (value.get_private_msg_uids != null ? GetPrivateMsgUids.ADAPTER.encodedSizeWithTag(21, value.get_private_msg_uids) : 0)
          + (value.get_unread_private_msg != null ? GetUnreadPrivateMsg.ADAPTER.encodedSizeWithTag(22, value.get_unread_private_msg) : 0)
          + (value.get_private_msg_by_uid != null ? GetPrivateMsgByUid.ADAPTER.encodedSizeWithTag(23, value.get_private_msg_by_uid) : 0)
          + (value.revoke_chat != null ? Chat.ADAPTER.encodedSizeWithTag(24, value.revoke_chat) : 0)
          + (value.revoke_private_msg != null ? Chat.ADAPTER.encodedSizeWithTag(25, value.revoke_private_msg) : 0)
          + (value.get_user_remark != null ? UserRemark.ADAPTER.encodedSizeWithTag(26, value.get_user_remark) : 0)
          + (value.get_forbid_list != null ? GetForbidList.ADAPTER.encodedSizeWithTag(27, value.get_forbid_list) : 0)
          + (value.update_user_info != null ? User.ADAPTER.encodedSizeWithTag(28, value.update_user_info) : 0)
          + (value.group_user_list_change != null ? GroupUserListChange.ADAPTER.encodedSizeWithTag(29, value.group_user_list_change) : 0)
          + (value.get_group_student_list != null ? GetGroupUserList.ADAPTER.encodedSizeWithTag(30, value.get_group_student_list) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestMessage value) throws IOException {
      // Fields go out in tag order, token first. For a message that passed the constructor, at
      // most one payload line writes anything.
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.join != null) Join.ADAPTER.encodeWithTag(writer, 2, value.join);
      if (value.re_join != null) ReJoin.ADAPTER.encodeWithTag(writer, 3, value.re_join);
      if (value.leave != null) Leave.ADAPTER.encodeWithTag(writer, 4, value.leave);
      if (value.get_group_list != null) GetGroupList.ADAPTER.encodeWithTag(writer, 5, value.get_group_list);
      if (value.get_group_info != null) GetGroupInfo.ADAPTER.encodeWithTag(writer, 6, value.get_group_info);
      if (value.get_chat_list != null) GetChatList.ADAPTER.encodeWithTag(writer, 7, value.get_chat_list);
      if (value.set_user_remark != null) UserRemark.ADAPTER.encodeWithTag(writer, 8, value.set_user_remark);
      if (value.get_group_user_list != null) GetGroupUserList.ADAPTER.encodeWithTag(writer, 9, value.get_group_user_list);
      if (value.chat != null) Chat.ADAPTER.encodeWithTag(writer, 10, value.chat);
      if (value.forbid_chat != null) ForbidChat.ADAPTER.encodeWithTag(writer, 11, value.forbid_chat);
      if (value.chat_control != null) ChatControl.ADAPTER.encodeWithTag(writer, 13, value.chat_control);
      if (value.notice_publish != null) NoticePublish.ADAPTER.encodeWithTag(writer, 14, value.notice_publish);
      if (value.report_notice_read_status != null) ReportNoticeReadStatus.ADAPTER.encodeWithTag(writer, 15, value.report_notice_read_status);
      if (value.get_notice_status != null) GetNoticeStatus.ADAPTER.encodeWithTag(writer, 16, value.get_notice_status);
      if (value.query_notice_read_status_list != null) QueryNoticeReadStatusList.ADAPTER.encodeWithTag(writer, 17, value.query_notice_read_status_list);
      if (value.get_notice_list != null) GetNoticeList.ADAPTER.encodeWithTag(writer, 18, value.get_notice_list);
      if (value.revoke_notice != null) RevokeNotice.ADAPTER.encodeWithTag(writer, 19, value.revoke_notice);
      if (value.private_msg != null) Chat.ADAPTER.encodeWithTag(writer, 20, value.private_msg);
      if (value.get_private_msg_uids != null) GetPrivateMsgUids.ADAPTER.encodeWithTag(writer, 21, value.get_private_msg_uids);
      if (value.get_unread_private_msg != null) GetUnreadPrivateMsg.ADAPTER.encodeWithTag(writer, 22, value.get_unread_private_msg);
      if (value.get_private_msg_by_uid != null) GetPrivateMsgByUid.ADAPTER.encodeWithTag(writer, 23, value.get_private_msg_by_uid);
      if (value.revoke_chat != null) Chat.ADAPTER.encodeWithTag(writer, 24, value.revoke_chat);
      if (value.revoke_private_msg != null) Chat.ADAPTER.encodeWithTag(writer, 25, value.revoke_private_msg);
      if (value.get_user_remark != null) UserRemark.ADAPTER.encodeWithTag(writer, 26, value.get_user_remark);
      if (value.get_forbid_list != null) GetForbidList.ADAPTER.encodeWithTag(writer, 27, value.get_forbid_list);
      if (value.update_user_info != null) User.ADAPTER.encodeWithTag(writer, 28, value.update_user_info);
      if (value.group_user_list_change != null) GroupUserListChange.ADAPTER.encodeWithTag(writer, 29, value.group_user_list_change);
      if (value.get_group_student_list != null) GetGroupUserList.ADAPTER.encodeWithTag(writer, 30, value.get_group_student_list);
      // Unknown fields come last, so a tag 12 or any other undeclared tag read earlier is written
      // after the known fields, not in its original position.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Each payload tag goes through the matching builder setter, so payload tags clear one
     * another. If the bytes hold tag 10 and then tag 20, only private_msg survives, and a repeated
     * tag 2 replaces the earlier Join instead of merging with it.
     */
    @Override
    public RequestMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Reader bookmark from beginMessage; unrelated to the token string read under tag 1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 sets the token without touching any payload.
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          // Join.ADAPTER.decode reads the length-delimited body and stops at its end, then join()
          // clears any payload set by earlier tags.
          case 2: builder.join(Join.ADAPTER.decode(reader)); break;
          case 3: builder.re_join(ReJoin.ADAPTER.decode(reader)); break;
          case 4: builder.leave(Leave.ADAPTER.decode(reader)); break;
          case 5: builder.get_group_list(GetGroupList.ADAPTER.decode(reader)); break;
          case 6: builder.get_group_info(GetGroupInfo.ADAPTER.decode(reader)); break;
          case 7: builder.get_chat_list(GetChatList.ADAPTER.decode(reader)); break;
          case 8: builder.set_user_remark(UserRemark.ADAPTER.decode(reader)); break;
          case 9: builder.get_group_user_list(GetGroupUserList.ADAPTER.decode(reader)); break;
          // Tags 10, 20, 24 and 25 all decode with Chat.ADAPTER; the tag number alone decides
          // which field, and so which request, the Chat belongs to.
          case 10: builder.chat(Chat.ADAPTER.decode(reader)); break;
          case 11: builder.forbid_chat(ForbidChat.ADAPTER.decode(reader)); break;
          case 13: builder.chat_control(ChatControl.ADAPTER.decode(reader)); break;
          case 14: builder.notice_publish(NoticePublish.ADAPTER.decode(reader)); break;
          case 15: builder.report_notice_read_status(ReportNoticeReadStatus.ADAPTER.decode(reader)); break;
          case 16: builder.get_notice_status(GetNoticeStatus.ADAPTER.decode(reader)); break;
          case 17: builder.query_notice_read_status_list(QueryNoticeReadStatusList.ADAPTER.decode(reader)); break;
          case 18: builder.get_notice_list(GetNoticeList.ADAPTER.decode(reader)); break;
          case 19: builder.revoke_notice(RevokeNotice.ADAPTER.decode(reader)); break;
          case 20: builder.private_msg(Chat.ADAPTER.decode(reader)); break;
          case 21: builder.get_private_msg_uids(GetPrivateMsgUids.ADAPTER.decode(reader)); break;
          case 22: builder.get_unread_private_msg(GetUnreadPrivateMsg.ADAPTER.decode(reader)); break;
          case 23: builder.get_private_msg_by_uid(GetPrivateMsgByUid.ADAPTER.decode(reader)); break;
          case 24: builder.revoke_chat(Chat.ADAPTER.decode(reader)); break;
          case 25: builder.revoke_private_msg(Chat.ADAPTER.decode(reader)); break;
          case 26: builder.get_user_remark(UserRemark.ADAPTER.decode(reader)); break;
          case 27: builder.get_forbid_list(GetForbidList.ADAPTER.decode(reader)); break;
          case 28: builder.update_user_info(User.ADAPTER.decode(reader)); break;
          case 29: builder.group_user_list_change(GroupUserListChange.ADAPTER.decode(reader)); break;
          case 30: builder.get_group_student_list(GetGroupUserList.ADAPTER.decode(reader)); break;
          // Tags not listed here, including 12 and anything above 30, are kept as unknown fields
          // and count toward none of the payloads.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // build() cannot throw here, because each setter used above left at most one payload
      // non-null.
      return builder.build();
    }

    /**
     * Redaction copies the message, redacts whichever payload is set with that type's adapter, and
     * drops the unknown fields at this level. The token is kept as it is.
     */
    @Override
    public RequestMessage redact(RequestMessage value) {
      Builder builder = value.newBuilder();
      // Each line handles one payload; at most one of them is non-null, so at most one nested
      // redact runs.
      if (builder.join != null) builder.join = Join.ADAPTER.redact(builder.join);
      if (builder.re_join != null) builder.re_join = ReJoin.ADAPTER.redact(builder.re_join);
      if (builder.leave != null) builder.leave = Leave.ADAPTER.redact(builder.leave);
      if (builder.get_group_list != null) builder.get_group_list = GetGroupList.ADAPTER.redact(builder.get_group_list);
      if (builder.get_group_info != null) builder.get_group_info = GetGroupInfo.ADAPTER.redact(builder.get_group_info);
      if (builder.get_chat_list != null) builder.get_chat_list = GetChatList.ADAPTER.redact(builder.get_chat_list);
      if (builder.set_user_remark != null) builder.set_user_remark = UserRemark.ADAPTER.redact(builder.set_user_remark);
      if (builder.get_group_user_list != null) builder.get_group_user_list = GetGroupUserList.ADAPTER.redact(builder.get_group_user_list);
      if (builder.chat != null) builder.chat = Chat.ADAPTER.redact(builder.chat);
      if (builder.forbid_chat != null) builder.forbid_chat = ForbidChat.ADAPTER.redact(builder.forbid_chat);
      if (builder.chat_control != null) builder.chat_control = ChatControl.ADAPTER.redact(builder.chat_control);
      if (builder.notice_publish != null) builder.notice_publish = NoticePublish.ADAPTER.redact(builder.notice_publish);
      if (builder.report_notice_read_status != null) builder.report_notice_read_status = ReportNoticeReadStatus.ADAPTER.redact(builder.report_notice_read_status);
      if (builder.get_notice_status != null) builder.get_notice_status = GetNoticeStatus.ADAPTER.redact(builder.get_notice_status);
      if (builder.query_notice_read_status_list != null) builder.query_notice_read_status_list = QueryNoticeReadStatusList.ADAPTER.redact(builder.query_notice_read_status_list);
      if (builder.get_notice_list != null) builder.get_notice_list = GetNoticeList.ADAPTER.redact(builder.get_notice_list);
      if (builder.revoke_notice != null) builder.revoke_notice = RevokeNotice.ADAPTER.redact(builder.revoke_notice);
      if (builder.private_msg != null) builder.private_msg = Chat.ADAPTER.redact(builder.private_msg);
      if (builder.get_private_msg_uids != null) builder.get_private_msg_uids = GetPrivateMsgUids.ADAPTER.redact(builder.get_private_msg_uids);
      if (builder.get_unread_private_msg != null) builder.get_unread_private_msg = GetUnreadPrivateMsg.ADAPTER.redact(builder.get_unread_private_msg);
      if (builder.get_private_msg_by_uid != null) builder.get_private_msg_by_uid = GetPrivateMsgByUid.ADAPTER.redact(builder.get_private_msg_by_uid);
      if (builder.revoke_chat != null) builder.revoke_chat = Chat.ADAPTER.redact(builder.revoke_chat);
      if (builder.revoke_private_msg != null) builder.revoke_private_msg = Chat.ADAPTER.redact(builder.revoke_private_msg);
      if (builder.get_user_remark != null) builder.get_user_remark = UserRemark.ADAPTER.redact(builder.get_user_remark);
      if (builder.get_forbid_list != null) builder.get_forbid_list = GetForbidList.ADAPTER.redact(builder.get_forbid_list);
      if (builder.update_user_info != null) builder.update_user_info = User.ADAPTER.redact(builder.update_user_info);
      if (builder.group_user_list_change != null) builder.group_user_list_change = GroupUserListChange.ADAPTER.redact(builder.group_user_list_change);
      if (builder.get_group_student_list != null) builder.get_group_student_list = GetGroupUserList.ADAPTER.redact(builder.get_group_student_list);
      // Done after the nested redactions, so the envelope's own unknown fields, such as a tag 12
      // value, are dropped as well.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
