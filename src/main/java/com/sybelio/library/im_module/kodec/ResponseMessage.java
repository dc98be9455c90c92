package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

/**
 * Wire message of a response body (ResponsePackage tag 3): one field per reply, broadcast or push type; the head frame's msg_type says which is set.
 */
public final class ResponseMessage extends Message<ResponseMessage, ResponseMessage.Builder> {
  public static final ProtoAdapter<ResponseMessage> ADAPTER = new ProtoAdapter_ResponseMessage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.Join#ADAPTER"
  )
  public final Join join;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.ReJoin#ADAPTER"
  )
  public final ReJoin re_join;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.GetGroupListRes#ADAPTER"
  )
  public final GetGroupListRes get_group_list_res;

  @WireField(
      tag = 4,
      adapter = "com.sybelio.library.im_module.kodec.GroupInfo#ADAPTER"
  )
  public final GroupInfo get_group_info_res;

  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.im_module.kodec.GetChatListRes#ADAPTER"
  )
  public final GetChatListRes get_chat_list_res;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.GetGroupUserList#ADAPTER"
  )
  public final GetGroupUserList get_group_user_list_res;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.im_module.kodec.ChatRes#ADAPTER"
  )
  public final ChatRes chat_res;

  @WireField(
      tag = 8,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat chat_broadcast;

  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat notice_chat_broadcast;

  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER"
  )
  public final ForbidChat forbid_chat_res;

  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.im_module.kodec.ForbidChat#ADAPTER"
  )
  public final ForbidChat forbid_chat_broadcast;

  @WireField(
      tag = 12,
      adapter = "com.sybelio.library.im_module.kodec.GetForbidList#ADAPTER"
  )
  public final GetForbidList get_forbid_list_res;

  @WireField(
      tag = 13,
      adapter = "com.sybelio.library.im_module.kodec.ChatControl#ADAPTER"
  )
  public final ChatControl chat_control_broadcast;

  @WireField(
      tag = 14,
      adapter = "com.sybelio.library.im_module.kodec.NoticePublishRes#ADAPTER"
  )
  public final NoticePublishRes notice_publish_res;

  @WireField(
      tag = 15,
      adapter = "com.sybelio.library.im_module.kodec.ReportNoticeReadStatusP2P#ADAPTER"
  )
  public final ReportNoticeReadStatusP2P report_notice_read_status_p2p;

  @WireField(
      tag = 16,
      adapter = "com.sybelio.library.im_module.kodec.GetNoticeStatusRes#ADAPTER"
  )
  public final GetNoticeStatusRes get_notice_status_res;

  @WireField(
      tag = 17,
      adapter = "com.sybelio.library.im_module.kodec.QueryNoticeReadStatusListRes#ADAPTER"
  )
  public final QueryNoticeReadStatusListRes query_notice_read_status_list_res;

  @WireField(
      tag = 18,
      adapter = "com.sybelio.library.im_module.kodec.GetNoticeListRes#ADAPTER"
  )
  public final GetNoticeListRes get_notice_list_res;

  @WireField(
      tag = 19,
      adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER"
  )
  public final GroupUserListChange group_user_list_change;

  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.im_module.kodec.GroupUserListChange#ADAPTER"
  )
  public final GroupUserListChange remove_self_from_group;

  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
  )
  public final User update_user_info;

  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.im_module.kodec.RevokeNoticeRes#ADAPTER"
  )
  public final RevokeNoticeRes revoke_notice_res;

  @WireField(
      tag = 23,
      adapter = "com.sybelio.library.im_module.kodec.RevokeNoticeBroadcast#ADAPTER"
  )
  public final RevokeNoticeBroadcast revoke_notice_broadcast;

  @WireField(
      tag = 24,
      adapter = "com.sybelio.library.im_module.kodec.GetPrivateMsgUids#ADAPTER"
  )
  public final GetPrivateMsgUids get_private_msg_uids_res;

  @WireField(
      tag = 25,
      adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg#ADAPTER"
  )
  public final GetUnreadPrivateMsg get_unread_private_msg_res;

  @WireField(
      tag = 26,
      adapter = "com.sybelio.library.im_module.kodec.UserRemark#ADAPTER"
  )
  public final UserRemark get_user_remark_res;

  @WireField(
      tag = 27,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat revoke_chat_res;

  @WireField(
      tag = 28,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat revoke_chat_broadcast;

  @WireField(
      tag = 29,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat revoke_private_msg_res;

  @WireField(
      tag = 30,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat revoke_private_msg_p2p;

  @WireField(
      tag = 31,
      adapter = "com.sybelio.library.im_module.kodec.GetPrivateMsgByUid#ADAPTER"
  )
  public final GetPrivateMsgByUid get_private_msg_by_uid_res;

  @WireField(
      tag = 32,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat private_msg_res;

  @WireField(
      tag = 33,
      adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
  )
  public final Chat private_msg_p2p;

  public ResponseMessage(Join join, ReJoin re_join, GetGroupListRes get_group_list_res, GroupInfo get_group_info_res, GetChatListRes get_chat_list_res, GetGroupUserList get_group_user_list_res, ChatRes chat_res, Chat chat_broadcast, Chat notice_chat_broadcast, ForbidChat forbid_chat_res, ForbidChat forbid_chat_broadcast, GetForbidList get_forbid_list_res, ChatControl chat_control_broadcast, NoticePublishRes notice_publish_res, ReportNoticeReadStatusP2P report_notice_read_status_p2p, GetNoticeStatusRes get_notice_status_res, QueryNoticeReadStatusListRes query_notice_read_status_list_res, GetNoticeListRes get_notice_list_res, GroupUserListChange group_user_list_change, GroupUserListChange remove_self_from_group, User update_user_info, RevokeNoticeRes revoke_notice_res, RevokeNoticeBroadcast revoke_notice_broadcast, GetPrivateMsgUids get_private_msg_uids_res, GetUnreadPrivateMsg get_unread_private_msg_res, UserRemark get_user_remark_res, Chat revoke_chat_res, Chat revoke_chat_broadcast, Chat revoke_private_msg_res, Chat revoke_private_msg_p2p, GetPrivateMsgByUid get_private_msg_by_uid_res, Chat private_msg_res, Chat private_msg_p2p) {
    this(join, re_join, get_group_list_res, get_group_info_res, get_chat_list_res, get_group_user_list_res, chat_res, chat_broadcast, notice_chat_broadcast, forbid_chat_res, forbid_chat_broadcast, get_forbid_list_res, chat_control_broadcast, notice_publish_res, report_notice_read_status_p2p, get_notice_status_res, query_notice_read_status_list_res, get_notice_list_res, group_user_list_change, remove_self_from_group, update_user_info, revoke_notice_res, revoke_notice_broadcast, get_private_msg_uids_res, get_unread_private_msg_res, get_user_remark_res, revoke_chat_res, revoke_chat_broadcast, revoke_private_msg_res, revoke_private_msg_p2p, get_private_msg_by_uid_res, private_msg_res, private_msg_p2p, ByteString.EMPTY);
  }

  public ResponseMessage(Join join, ReJoin re_join, GetGroupListRes get_group_list_res, GroupInfo get_group_info_res, GetChatListRes get_chat_list_res, GetGroupUserList get_group_user_list_res, ChatRes chat_res, Chat chat_broadcast, Chat notice_chat_broadcast, ForbidChat forbid_chat_res, ForbidChat forbid_chat_broadcast, GetForbidList get_forbid_list_res, ChatControl chat_control_broadcast, NoticePublishRes notice_publish_res, ReportNoticeReadStatusP2P report_notice_read_status_p2p, GetNoticeStatusRes get_notice_status_res, QueryNoticeReadStatusListRes query_notice_read_status_list_res, GetNoticeListRes get_notice_list_res, GroupUserListChange group_user_list_change, GroupUserListChange remove_self_from_group, User update_user_info, RevokeNoticeRes revoke_notice_res, RevokeNoticeBroadcast revoke_notice_broadcast, GetPrivateMsgUids get_private_msg_uids_res, GetUnreadPrivateMsg get_unread_private_msg_res, UserRemark get_user_remark_res, Chat revoke_chat_res, Chat revoke_chat_broadcast, Chat revoke_private_msg_res, Chat revoke_private_msg_p2p, GetPrivateMsgByUid get_private_msg_by_uid_res, Chat private_msg_res, Chat private_msg_p2p, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.join = join;
    this.re_join = re_join;
    this.get_group_list_res = get_group_list_res;
    this.get_group_info_res = get_group_info_res;
    this.get_chat_list_res = get_chat_list_res;
    this.get_group_user_list_res = get_group_user_list_res;
    this.chat_res = chat_res;
    this.chat_broadcast = chat_broadcast;
    this.notice_chat_broadcast = notice_chat_broadcast;
    this.forbid_chat_res = forbid_chat_res;
    this.forbid_chat_broadcast = forbid_chat_broadcast;
    this.get_forbid_list_res = get_forbid_list_res;
    this.chat_control_broadcast = chat_control_broadcast;
    this.notice_publish_res = notice_publish_res;
    this.report_notice_read_status_p2p = report_notice_read_status_p2p;
    this.get_notice_status_res = get_notice_status_res;
    this.query_notice_read_status_list_res = query_notice_read_status_list_res;
    this.get_notice_list_res = get_notice_list_res;
    this.group_user_list_change = group_user_list_change;
    this.remove_self_from_group = remove_self_from_group;
    this.update_user_info = update_user_info;
    this.revoke_notice_res = revoke_notice_res;
    this.revoke_notice_broadcast = revoke_notice_broadcast;
    this.get_private_msg_uids_res = get_private_msg_uids_res;
    this.get_unread_private_msg_res = get_unread_private_msg_res;
    this.get_user_remark_res = get_user_remark_res;
    this.revoke_chat_res = revoke_chat_res;
    this.revoke_chat_broadcast = revoke_chat_broadcast;
    this.revoke_private_msg_res = revoke_private_msg_res;
    this.revoke_private_msg_p2p = revoke_private_msg_p2p;
    this.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
    this.private_msg_res = private_msg_res;
    this.private_msg_p2p = private_msg_p2p;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.join = join;
    builder.re_join = re_join;
    builder.get_group_list_res = get_group_list_res;
    builder.get_group_info_res = get_group_info_res;
    builder.get_chat_list_res = get_chat_list_res;
    builder.get_group_user_list_res = get_group_user_list_res;
    builder.chat_res = chat_res;
    builder.chat_broadcast = chat_broadcast;
    builder.notice_chat_broadcast = notice_chat_broadcast;
    builder.forbid_chat_res = forbid_chat_res;
    builder.forbid_chat_broadcast = forbid_chat_broadcast;
    builder.get_forbid_list_res = get_forbid_list_res;
    builder.chat_control_broadcast = chat_control_broadcast;
    builder.notice_publish_res = notice_publish_res;
    builder.report_notice_read_status_p2p = report_notice_read_status_p2p;
    builder.get_notice_status_res = get_notice_status_res;
    builder.query_notice_read_status_list_res = query_notice_read_status_list_res;
    builder.get_notice_list_res = get_notice_list_res;
    builder.group_user_list_change = group_user_list_change;
    builder.remove_self_from_group = remove_self_from_group;
    builder.update_user_info = update_user_info;
    builder.revoke_notice_res = revoke_notice_res;
    builder.revoke_notice_broadcast = revoke_notice_broadcast;
    builder.get_private_msg_uids_res = get_private_msg_uids_res;
    builder.get_unread_private_msg_res = get_unread_private_msg_res;
    builder.get_user_remark_res = get_user_remark_res;
    builder.revoke_chat_res = revoke_chat_res;
    builder.revoke_chat_broadcast = revoke_chat_broadcast;
    builder.revoke_private_msg_res = revoke_private_msg_res;
    builder.revoke_private_msg_p2p = revoke_private_msg_p2p;
    builder.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
    builder.private_msg_res = private_msg_res;
    builder.private_msg_p2p = private_msg_p2p;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseMessage)) return false;
    ResponseMessage o = (ResponseMessage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(join, o.join)
        && Internal.equals(re_join, o.re_join)
        && Internal.equals(get_group_list_res, o.get_group_list_res)
        && Internal.equals(get_group_info_res, o.get_group_info_res)
        && Internal.equals(get_chat_list_res, o.get_chat_list_res)
        && Internal.equals(get_group_user_list_res, o.get_group_user_list_res)
        && Internal.equals(chat_res, o.chat_res)
        && Internal.equals(chat_broadcast, o.chat_broadcast)
        && Internal.equals(notice_chat_broadcast, o.notice_chat_broadcast)
        && Internal.equals(forbid_chat_res, o.forbid_chat_res)
        && Internal.equals(forbid_chat_broadcast, o.forbid_chat_broadcast)
        && Internal.equals(get_forbid_list_res, o.get_forbid_list_res)
        && Internal.equals(chat_control_broadcast, o.chat_control_broadcast)
        && Internal.equals(notice_publish_res, o.notice_publish_res)
        && Internal.equals(report_notice_read_status_p2p, o.report_notice_read_status_p2p)
        && Internal.equals(get_notice_status_res, o.get_notice_status_res)
        && Internal.equals(query_notice_read_status_list_res, o.query_notice_read_status_list_res)
        && Internal.equals(get_notice_list_res, o.get_notice_list_res)
        && Internal.equals(group_user_list_change, o.group_user_list_change)
        && Internal.equals(remove_self_from_group, o.remove_self_from_group)
        && Internal.equals(update_user_info, o.update_user_info)
        && Internal.equals(revoke_notice_res, o.revoke_notice_res)
        && Internal.equals(revoke_notice_broadcast, o.revoke_notice_broadcast)
        && Internal.equals(get_private_msg_uids_res, o.get_private_msg_uids_res)
        && Internal.equals(get_unread_private_msg_res, o.get_unread_private_msg_res)
        && Internal.equals(get_user_remark_res, o.get_user_remark_res)
        && Internal.equals(revoke_chat_res, o.revoke_chat_res)
        && Internal.equals(revoke_chat_broadcast, o.revoke_chat_broadcast)
        && Internal.equals(revoke_private_msg_res, o.revoke_private_msg_res)
        && Internal.equals(revoke_private_msg_p2p, o.revoke_private_msg_p2p)
        && Internal.equals(get_private_msg_by_uid_res, o.get_private_msg_by_uid_res)
        && Internal.equals(private_msg_res, o.private_msg_res)
        && Internal.equals(private_msg_p2p, o.private_msg_p2p);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (join != null ? join.hashCode() : 1);
      result = result * 37 + (re_join != null ? re_join.hashCode() : 1);
      result = result * 37 + (get_group_list_res != null ? get_group_list_res.hashCode() : 1);
      result = result * 37 + (get_group_info_res != null ? get_group_info_res.hashCode() : 1);
      result = result * 37 + (get_chat_list_res != null ? get_chat_list_res.hashCode() : 1);
      result = result * 37 + (get_group_user_list_res != null ? get_group_user_list_res.hashCode() : 1);
      result = result * 37 + (chat_res != null ? chat_res.hashCode() : 1);
      result = result * 37 + (chat_broadcast != null ? chat_broadcast.hashCode() : 1);
      result = result * 37 + (notice_chat_broadcast != null ? notice_chat_broadcast.hashCode() : 1);
      result = result * 37 + (forbid_chat_res != null ? forbid_chat_res.hashCode() : 1);
      result = result * 37 + (forbid_chat_broadcast != null ? forbid_chat_broadcast.hashCode() : 1);
      result = result * 37 + (get_forbid_list_res != null ? get_forbid_list_res.hashCode() : 1);
      result = result * 37 + (chat_control_broadcast != null ? chat_control_broadcast.hashCode() : 1);
      result = result * 37 + (notice_publish_res != null ? notice_publish_res.hashCode() : 1);
      result = result * 37 + (report_notice_read_status_p2p != null ? report_notice_read_status_p2p.hashCode() : 1);
      result = result * 37 + (get_notice_status_res != null ? get_notice_status_res.hashCode() : 1);
      result = result * 37 + (query_notice_read_status_list_res != null ? query_notice_read_status_list_res.hashCode() : 1);
      result = result * 37 + (get_notice_list_res != null ? get_notice_list_res.hashCode() : 1);
      result = result * 37 + (group_user_list_change != null ? group_user_list_change.hashCode() : 1);
      result = result * 37 + (remove_self_from_group != null ? remove_self_from_group.hashCode() : 1);
      result = result * 37 + (update_user_info != null ? update_user_info.hashCode() : 1);
      result = result * 37 + (revoke_notice_res != null ? revoke_notice_res.hashCode() : 1);
      result = result * 37 + (revoke_notice_broadcast != null ? revoke_notice_broadcast.hashCode() : 1);
      result = result * 37 + (get_private_msg_uids_res != null ? get_private_msg_uids_res.hashCode() : 1);
      result = result * 37 + (get_unread_private_msg_res != null ? get_unread_private_msg_res.hashCode() : 1);
      result = result * 37 + (get_user_remark_res != null ? get_user_remark_res.hashCode() : 1);
      result = result * 37 + (revoke_chat_res != null ? revoke_chat_res.hashCode() : 1);
      result = result * 37 + (revoke_chat_broadcast != null ? revoke_chat_broadcast.hashCode() : 1);
      result = result * 37 + (revoke_private_msg_res != null ? revoke_private_msg_res.hashCode() : 1);
      result = result * 37 + (revoke_private_msg_p2p != null ? revoke_private_msg_p2p.hashCode() : 1);
      result = result * 37 + (get_private_msg_by_uid_res != null ? get_private_msg_by_uid_res.hashCode() : 1);
      result = result * 37 + (private_msg_res != null ? private_msg_res.hashCode() : 1);
      result = result * 37 + (private_msg_p2p != null ? private_msg_p2p.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (join != null) builder.append(", join=").append(join);
    if (re_join != null) builder.append(", re_join=").append(re_join);
    if (get_group_list_res != null) builder.append(", get_group_list_res=").append(get_group_list_res);
    if (get_group_info_res != null) builder.append(", get_group_info_res=").append(get_group_info_res);
    if (get_chat_list_res != null) builder.append(", get_chat_list_res=").append(get_chat_list_res);
    if (get_group_user_list_res != null) builder.append(", get_group_user_list_res=").append(get_group_user_list_res);
    if (chat_res != null) builder.append(", chat_res=").append(chat_res);
    if (chat_broadcast != null) builder.append(", chat_broadcast=").append(chat_broadcast);
    if (notice_chat_broadcast != null) builder.append(", notice_chat_broadcast=").append(notice_chat_broadcast);
    if (forbid_chat_res != null) builder.append(", forbid_chat_res=").append(forbid_chat_res);
    if (forbid_chat_broadcast != null) builder.append(", forbid_chat_broadcast=").append(forbid_chat_broadcast);
    if (get_forbid_list_res != null) builder.append(", get_forbid_list_res=").append(get_forbid_list_res);
    if (chat_control_broadcast != null) builder.append(", chat_control_broadcast=").append(chat_control_broadcast);
    if (notice_publish_res != null) builder.append(", notice_publish_res=").append(notice_publish_res);
    if (report_notice_read_status_p2p != null) builder.append(", report_notice_read_status_p2p=").append(report_notice_read_status_p2p);
    if (get_notice_status_res != null) builder.append(", get_notice_status_res=").append(get_notice_status_res);
    if (query_notice_read_status_list_res != null) builder.append(", query_notice_read_status_list_res=").append(query_notice_read_status_list_res);
    if (get_notice_list_res != null) builder.append(", get_notice_list_res=").append(get_notice_list_res);
    if (group_user_list_change != null) builder.append(", group_user_list_change=").append(group_user_list_change);
    if (remove_self_from_group != null) builder.append(", remove_self_from_group=").append(remove_self_from_group);
    if (update_user_info != null) builder.append(", update_user_info=").append(update_user_info);
    if (revoke_notice_res != null) builder.append(", revoke_notice_res=").append(revoke_notice_res);
    if (revoke_notice_broadcast != null) builder.append(", revoke_notice_broadcast=").append(revoke_notice_broadcast);
    if (get_private_msg_uids_res != null) builder.append(", get_private_msg_uids_res=").append(get_private_msg_uids_res);
    if (get_unread_private_msg_res != null) builder.append(", get_unread_private_msg_res=").append(get_unread_private_msg_res);
    if (get_user_remark_res != null) builder.append(", get_user_remark_res=").append(get_user_remark_res);
    if (revoke_chat_res != null) builder.append(", revoke_chat_res=").append(revoke_chat_res);
    if (revoke_chat_broadcast != null) builder.append(", revoke_chat_broadcast=").append(revoke_chat_broadcast);
    if (revoke_private_msg_res != null) builder.append(", revoke_private_msg_res=").append(revoke_private_msg_res);
    if (revoke_private_msg_p2p != null) builder.append(", revoke_private_msg_p2p=").append(revoke_private_msg_p2p);
    if (get_private_msg_by_uid_res != null) builder.append(", get_private_msg_by_uid_res=").append(get_private_msg_by_uid_res);
    if (private_msg_res != null) builder.append(", private_msg_res=").append(private_msg_res);
    if (private_msg_p2p != null) builder.append(", private_msg_p2p=").append(private_msg_p2p);
    return builder.replace(0, 2, "ResponseMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseMessage, Builder> {
    public Join join;

    public ReJoin re_join;

    public GetGroupListRes get_group_list_res;

    public GroupInfo get_group_info_res;

    public GetChatListRes get_chat_list_res;

    public GetGroupUserList get_group_user_list_res;

    public ChatRes chat_res;

    public Chat chat_broadcast;

    public Chat notice_chat_broadcast;

    public ForbidChat forbid_chat_res;

    public ForbidChat forbid_chat_broadcast;

    public GetForbidList get_forbid_list_res;

    public ChatControl chat_control_broadcast;

    public NoticePublishRes notice_publish_res;

    public ReportNoticeReadStatusP2P report_notice_read_status_p2p;

    public GetNoticeStatusRes get_notice_status_res;

    public QueryNoticeReadStatusListRes query_notice_read_status_list_res;

    public GetNoticeListRes get_notice_list_res;

    public GroupUserListChange group_user_list_change;

    public GroupUserListChange remove_self_from_group;

    public User update_user_info;

    public RevokeNoticeRes revoke_notice_res;

    public RevokeNoticeBroadcast revoke_notice_broadcast;

    public GetPrivateMsgUids get_private_msg_uids_res;

    public GetUnreadPrivateMsg get_unread_private_msg_res;

    public UserRemark get_user_remark_res;

    public Chat revoke_chat_res;

    public Chat revoke_chat_broadcast;

    public Chat revoke_private_msg_res;

    public Chat revoke_private_msg_p2p;

    public GetPrivateMsgByUid get_private_msg_by_uid_res;

    public Chat private_msg_res;

    public Chat private_msg_p2p;

    public Builder() {
    }

    public Builder join(Join join) {
      this.join = join;
      return this;
    }

    public Builder re_join(ReJoin re_join) {
      this.re_join = re_join;
      return this;
    }

    public Builder get_group_list_res(GetGroupListRes get_group_list_res) {
      this.get_group_list_res = get_group_list_res;
      return this;
    }

    public Builder get_group_info_res(GroupInfo get_group_info_res) {
      this.get_group_info_res = get_group_info_res;
      return this;
    }

    public Builder get_chat_list_res(GetChatListRes get_chat_list_res) {
      this.get_chat_list_res = get_chat_list_res;
      return this;
    }

    public Builder get_group_user_list_res(GetGroupUserList get_group_user_list_res) {
      this.get_group_user_list_res = get_group_user_list_res;
      return this;
    }

    public Builder chat_res(ChatRes chat_res) {
      this.chat_res = chat_res;
      return this;
    }

    public Builder chat_broadcast(Chat chat_broadcast) {
      this.chat_broadcast = chat_broadcast;
      return this;
    }

    public Builder notice_chat_broadcast(Chat notice_chat_broadcast) {
      this.notice_chat_broadcast = notice_chat_broadcast;
      return this;
    }

    public Builder forbid_chat_res(ForbidChat forbid_chat_res) {
      this.forbid_chat_res = forbid_chat_res;
      return this;
    }

    public Builder forbid_chat_broadcast(ForbidChat forbid_chat_broadcast) {
      this.forbid_chat_broadcast = forbid_chat_broadcast;
      return this;
    }

    public Builder get_forbid_list_res(GetForbidList get_forbid_list_res) {
      this.get_forbid_list_res = get_forbid_list_res;
      return this;
    }

    public Builder chat_control_broadcast(ChatControl chat_control_broadcast) {
      this.chat_control_broadcast = chat_control_broadcast;
      return this;
    }

    public Builder notice_publish_res(NoticePublishRes notice_publish_res) {
      this.notice_publish_res = notice_publish_res;
      return this;
    }

    public Builder report_notice_read_status_p2p(ReportNoticeReadStatusP2P report_notice_read_status_p2p) {
      this.report_notice_read_status_p2p = report_notice_read_status_p2p;
      return this;
    }

    public Builder get_notice_status_res(GetNoticeStatusRes get_notice_status_res) {
      this.get_notice_status_res = get_notice_status_res;
      return this;
    }

    public Builder query_notice_read_status_list_res(QueryNoticeReadStatusListRes query_notice_read_status_list_res) {
      this.query_notice_read_status_list_res = query_notice_read_status_list_res;
      return this;
    }

    public Builder get_notice_list_res(GetNoticeListRes get_notice_list_res) {
      this.get_notice_list_res = get_notice_list_res;
      return this;
    }

    public Builder group_user_list_change(GroupUserListChange group_user_list_change) {
      this.group_user_list_change = group_user_list_change;
      return this;
    }

    public Builder remove_self_from_group(GroupUserListChange remove_self_from_group) {
      this.remove_self_from_group = remove_self_from_group;
      return this;
    }

    public Builder update_user_info(User update_user_info) {
      this.update_user_info = update_user_info;
      return this;
    }

    public Builder revoke_notice_res(RevokeNoticeRes revoke_notice_res) {
      this.revoke_notice_res = revoke_notice_res;
      return this;
    }

    public Builder revoke_notice_broadcast(RevokeNoticeBroadcast revoke_notice_broadcast) {
      this.revoke_notice_broadcast = revoke_notice_broadcast;
      return this;
    }

    public Builder get_private_msg_uids_res(GetPrivateMsgUids get_private_msg_uids_res) {
      this.get_private_msg_uids_res = get_private_msg_uids_res;
      return this;
    }

    public Builder get_unread_private_msg_res(GetUnreadPrivateMsg get_unread_private_msg_res) {
      this.get_unread_private_msg_res = get_unread_private_msg_res;
      return this;
    }

    public Builder get_user_remark_res(UserRemark get_user_remark_res) {
      this.get_user_remark_res = get_user_remark_res;
      return this;
    }

    public Builder revoke_chat_res(Chat revoke_chat_res) {
      this.revoke_chat_res = revoke_chat_res;
      return this;
    }

    public Builder revoke_chat_broadcast(Chat revoke_chat_broadcast) {
      this.revoke_chat_broadcast = revoke_chat_broadcast;
      return this;
    }

    public Builder revoke_private_msg_res(Chat revoke_private_msg_res) {
      this.revoke_private_msg_res = revoke_private_msg_res;
      return this;
    }

    public Builder revoke_private_msg_p2p(Chat revoke_private_msg_p2p) {
      this.revoke_private_msg_p2p = revoke_private_msg_p2p;
      return this;
    }

    public Builder get_private_msg_by_uid_res(GetPrivateMsgByUid get_private_msg_by_uid_res) {
      this.get_private_msg_by_uid_res = get_private_msg_by_uid_res;
      return this;
    }

    public Builder private_msg_res(Chat private_msg_res) {
      this.private_msg_res = private_msg_res;
      return this;
    }

    public Builder private_msg_p2p(Chat private_msg_p2p) {
      this.private_msg_p2p = private_msg_p2p;
      return this;
    }

    @Override
    public ResponseMessage build() {
      return new ResponseMessage(join, re_join, get_group_list_res, get_group_info_res, get_chat_list_res, get_group_user_list_res, chat_res, chat_broadcast, notice_chat_broadcast, forbid_chat_res, forbid_chat_broadcast, get_forbid_list_res, chat_control_broadcast, notice_publish_res, report_notice_read_status_p2p, get_notice_status_res, query_notice_read_status_list_res, get_notice_list_res, group_user_list_change, remove_self_from_group, update_user_info, revoke_notice_res, revoke_notice_broadcast, get_private_msg_uids_res, get_unread_private_msg_res, get_user_remark_res, revoke_chat_res, revoke_chat_broadcast, revoke_private_msg_res, revoke_private_msg_p2p, get_private_msg_by_uid_res, private_msg_res, private_msg_p2p, super.buildUnknownFields());
    }
  }

  public static final class Join extends Message<Join, Join.Builder> {
    public static final ProtoAdapter<Join> ADAPTER = new ProtoAdapter_Join();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> groups;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    public Join(String token, List<String> groups, String nickname, Integer user_type, String avatar) {
      this(token, groups, nickname, user_type, avatar, ByteString.EMPTY);
    }

    public Join(String token, List<String> groups, String nickname, Integer user_type, String avatar, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.groups = Internal.immutableCopyOf("groups", groups);
      this.nickname = nickname;
      this.user_type = user_type;
      this.avatar = avatar;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.groups = Internal.copyOf("groups", groups);
      builder.nickname = nickname;
      builder.user_type = user_type;
      builder.avatar = avatar;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Join)) return false;
      Join o = (Join) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(token, o.token)
          && groups.equals(o.groups)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(avatar, o.avatar);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 1);
        result = result * 37 + groups.hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (token != null) builder.append(", token=").append(token);
      if (!groups.isEmpty()) builder.append(", groups=").append(groups);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      return builder.replace(0, 2, "Join{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Join, Builder> {
      public String token;

      public List<String> groups = Internal.newMutableList();

      public String nickname;

      public Integer user_type;

      public String avatar;

      public Builder() {
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder groups(List<String> groups) {
        Internal.checkElementsNotNull(groups);
        this.groups = groups;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      @Override
      public Join build() {
        return new Join(token, groups, nickname, user_type, avatar, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Join extends ProtoAdapter<Join> {
      ProtoAdapter_Join() {
        super(FieldEncoding.LENGTH_DELIMITED, Join.class);
      }

      @Override
      public int encodedSize(Join value) {
        return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.groups)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Join value) throws IOException {
        if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.groups);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Join decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.groups.add(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Join redact(Join value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ReJoin extends Message<ReJoin, ReJoin.Builder> {
    public static final ProtoAdapter<ReJoin> ADAPTER = new ProtoAdapter_ReJoin();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> groups;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    public ReJoin(String token, List<String> groups, String nickname, Integer user_type, String avatar) {
      this(token, groups, nickname, user_type, avatar, ByteString.EMPTY);
    }

    public ReJoin(String token, List<String> groups, String nickname, Integer user_type, String avatar, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.groups = Internal.immutableCopyOf("groups", groups);
      this.nickname = nickname;
      this.user_type = user_type;
      this.avatar = avatar;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.groups = Internal.copyOf("groups", groups);
      builder.nickname = nickname;
      builder.user_type = user_type;
      builder.avatar = avatar;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReJoin)) return false;
      ReJoin o = (ReJoin) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(token, o.token)
          && groups.equals(o.groups)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(avatar, o.avatar);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 1);
        result = result * 37 + groups.hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (token != null) builder.append(", token=").append(token);
      if (!groups.isEmpty()) builder.append(", groups=").append(groups);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      return builder.replace(0, 2, "ReJoin{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReJoin, Builder> {
      public String token;

      public List<String> groups = Internal.newMutableList();

      public String nickname;

      public Integer user_type;

      public String avatar;

      public Builder() {
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder groups(List<String> groups) {
        Internal.checkElementsNotNull(groups);
        this.groups = groups;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      @Override
      public ReJoin build() {
        return new ReJoin(token, groups, nickname, user_type, avatar, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
      ProtoAdapter_ReJoin() {
        super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
      }

      @Override
      public int encodedSize(ReJoin value) {
        return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.groups)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReJoin value) throws IOException {
        if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.groups);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReJoin decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.groups.add(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public ReJoin redact(ReJoin value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetGroupListRes extends Message<GetGroupListRes, GetGroupListRes.Builder> {
    public static final ProtoAdapter<GetGroupListRes> ADAPTER = new ProtoAdapter_GetGroupListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage.GetGroupListRes.ListItem#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.GetGroupListRes.ListItem> items;

    public GetGroupListRes(List<ResponseMessage.GetGroupListRes.ListItem> items) {
      this(items, ByteString.EMPTY);
    }

    public GetGroupListRes(List<ResponseMessage.GetGroupListRes.ListItem> items, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.items = Internal.immutableCopyOf("items", items);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.items = Internal.copyOf("items", items);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetGroupListRes)) return false;
      GetGroupListRes o = (GetGroupListRes) other;
      return unknownFields().equals(o.unknownFields())
          && items.equals(o.items);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + items.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!items.isEmpty()) builder.append(", items=").append(items);
      return builder.replace(0, 2, "GetGroupListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetGroupListRes, Builder> {
      public List<ResponseMessage.GetGroupListRes.ListItem> items = Internal.newMutableList();

      public Builder() {
      }

      public Builder items(List<ResponseMessage.GetGroupListRes.ListItem> items) {
        Internal.checkElementsNotNull(items);
        this.items = items;
        return this;
      }

      @Override
      public GetGroupListRes build() {
        return new GetGroupListRes(items, super.buildUnknownFields());
      }
    }

    public static final class ListItem extends Message<ListItem, ListItem.Builder> {
      public static final ProtoAdapter<ListItem> ADAPTER = new ProtoAdapter_ListItem();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String group_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String group_name;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer end_id;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean is_ended;

      @WireField(
          tag = 5,
          adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
      )
      public final Chat lastest_message;

      public ListItem(String group_id, String group_name, Integer end_id, Boolean is_ended, Chat lastest_message) {
        this(group_id, group_name, end_id, is_ended, lastest_message, ByteString.EMPTY);
      }

      public ListItem(String group_id, String group_name, Integer end_id, Boolean is_ended, Chat lastest_message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.group_name = group_name;
        this.end_id = end_id;
        this.is_ended = is_ended;
        this.lastest_message = lastest_message;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.group_name = group_name;
        builder.end_id = end_id;
        builder.is_ended = is_ended;
        builder.lastest_message = lastest_message;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ListItem)) return false;
        ListItem o = (ListItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(group_id, o.group_id)
            && Internal.equals(group_name, o.group_name)
            && Internal.equals(end_id, o.end_id)
            && Internal.equals(is_ended, o.is_ended)
            && Internal.equals(lastest_message, o.lastest_message);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
          result = result * 37 + (group_name != null ? group_name.hashCode() : 1);
          result = result * 37 + (end_id != null ? end_id.hashCode() : 1);
          result = result * 37 + (is_ended != null ? is_ended.hashCode() : 1);
          result = result * 37 + (lastest_message != null ? lastest_message.hashCode() : 1);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (group_name != null) builder.append(", group_name=").append(group_name);
        if (end_id != null) builder.append(", end_id=").append(end_id);
        if (is_ended != null) builder.append(", is_ended=").append(is_ended);
        if (lastest_message != null) builder.append(", lastest_message=").append(lastest_message);
        return builder.replace(0, 2, "ListItem{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<ListItem, Builder> {
        public String group_id;

        public String group_name;

        public Integer end_id;

        public Boolean is_ended;

        public Chat lastest_message;

        public Builder() {
        }

        public Builder group_id(String group_id) {
          this.group_id = group_id;
          return this;
        }

        public Builder group_name(String group_name) {
          this.group_name = group_name;
          return this;
        }

        public Builder end_id(Integer end_id) {
          this.end_id = end_id;
          return this;
        }

        public Builder is_ended(Boolean is_ended) {
          this.is_ended = is_ended;
          return this;
        }

        public Builder lastest_message(Chat lastest_message) {
          this.lastest_message = lastest_message;
          return this;
        }

        @Override
        public ListItem build() {
          return new ListItem(group_id, group_name, end_id, is_ended, lastest_message, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_ListItem extends ProtoAdapter<ListItem> {
        ProtoAdapter_ListItem() {
          super(FieldEncoding.LENGTH_DELIMITED, ListItem.class);
        }

        @Override
        public int encodedSize(ListItem value) {
          return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
              + (value.group_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_name) : 0)
              + (value.end_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.end_id) : 0)
              + (value.is_ended != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_ended) : 0)
              + (value.lastest_message != null ? Chat.ADAPTER.encodedSizeWithTag(5, value.lastest_message) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ListItem value) throws IOException {
          if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
          if (value.group_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name);
          if (value.end_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.end_id);
          if (value.is_ended != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_ended);
          if (value.lastest_message != null) Chat.ADAPTER.encodeWithTag(writer, 5, value.lastest_message);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public ListItem decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.group_name(ProtoAdapter.STRING.decode(reader)); break;
              case 3: builder.end_id(ProtoAdapter.UINT32.decode(reader)); break;
              case 4: builder.is_ended(ProtoAdapter.BOOL.decode(reader)); break;
              case 5: builder.lastest_message(Chat.ADAPTER.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public ListItem redact(ListItem value) {
          Builder builder = value.newBuilder();
          if (builder.lastest_message != null) builder.lastest_message = Chat.ADAPTER.redact(builder.lastest_message);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    private static final class ProtoAdapter_GetGroupListRes extends ProtoAdapter<GetGroupListRes> {
      ProtoAdapter_GetGroupListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetGroupListRes.class);
      }

      @Override
      public int encodedSize(GetGroupListRes value) {
        return ResponseMessage.GetGroupListRes.ListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetGroupListRes value) throws IOException {
        ResponseMessage.GetGroupListRes.ListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetGroupListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.items.add(ResponseMessage.GetGroupListRes.ListItem.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetGroupListRes redact(GetGroupListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.items, ResponseMessage.GetGroupListRes.ListItem.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetChatListRes extends Message<GetChatListRes, GetChatListRes.Builder> {
    public static final ProtoAdapter<GetChatListRes> ADAPTER = new ProtoAdapter_GetChatListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Chat> data;

    public GetChatListRes(List<Chat> data) {
      this(data, ByteString.EMPTY);
    }

    public GetChatListRes(List<Chat> data, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.data = Internal.immutableCopyOf("data", data);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.data = Internal.copyOf("data", data);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatListRes)) return false;
      GetChatListRes o = (GetChatListRes) other;
      return unknownFields().equals(o.unknownFields())
          && data.equals(o.data);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + data.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!data.isEmpty()) builder.append(", data=").append(data);
      return builder.replace(0, 2, "GetChatListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetChatListRes, Builder> {
      public List<Chat> data = Internal.newMutableList();

      public Builder() {
      }

      public Builder data(List<Chat> data) {
        Internal.checkElementsNotNull(data);
        this.data = data;
        return this;
      }

      @Override
      public GetChatListRes build() {
        return new GetChatListRes(data, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetChatListRes extends ProtoAdapter<GetChatListRes> {
      ProtoAdapter_GetChatListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetChatListRes.class);
      }

      @Override
      public int encodedSize(GetChatListRes value) {
        return Chat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetChatListRes value) throws IOException {
        Chat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetChatListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.data.add(Chat.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetChatListRes redact(GetChatListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.data, Chat.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ChatRes extends Message<ChatRes, ChatRes.Builder> {
    public static final ProtoAdapter<ChatRes> ADAPTER = new ProtoAdapter_ChatRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public ChatRes(Integer chat_id, String group_id, Long created_at) {
      this(chat_id, group_id, created_at, ByteString.EMPTY);
    }

    public ChatRes(Integer chat_id, String group_id, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.group_id = group_id;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.group_id = group_id;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ChatRes)) return false;
      ChatRes o = (ChatRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 1);
        result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (created_at != null) builder.append(", created_at=").append(created_at);
      return builder.replace(0, 2, "ChatRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChatRes, Builder> {
      public Integer chat_id;

      public String group_id;

      public Long created_at;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder group_id(String group_id) {
        this.group_id = group_id;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public ChatRes build() {
        return new ChatRes(chat_id, group_id, created_at, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ChatRes extends ProtoAdapter<ChatRes> {
      ProtoAdapter_ChatRes() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatRes.class);
      }

      @Override
      public int encodedSize(ChatRes value) {
        return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
            + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_id) : 0)
            + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.created_at) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChatRes value) throws IOException {
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_id);
        if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.created_at);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public ChatRes redact(ChatRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class NoticePublishRes extends Message<NoticePublishRes, NoticePublishRes.Builder> {
    public static final ProtoAdapter<NoticePublishRes> ADAPTER = new ProtoAdapter_NoticePublishRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public NoticePublishRes(String group_id, Integer notice_id, Integer chat_id, String content, String user_id, String nickname, String avatar, Integer user_type, Long created_at) {
      this(group_id, notice_id, chat_id, content, user_id, nickname, avatar, user_type, created_at, ByteString.EMPTY);
    }

    public NoticePublishRes(String group_id, Integer notice_id, Integer chat_id, String content, String user_id, String nickname, String avatar, Integer user_type, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
      this.chat_id = chat_id;
      this.content = content;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.chat_id = chat_id;
      builder.content = content;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticePublishRes)) return false;
      NoticePublishRes o = (NoticePublishRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(content, o.content)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 1);
        result = result * 37 + (content != null ? content.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (content != null) builder.append(", content=").append(content);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (created_at != null) builder.append(", created_at=").append(created_at);
      return builder.replace(0, 2, "NoticePublishRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NoticePublishRes, Builder> {
      public String group_id;

      public Integer notice_id;

      public Integer chat_id;

      public String content;

      public String user_id;

      public String nickname;

      public String avatar;

      public Integer user_type;

      public Long created_at;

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

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public NoticePublishRes build() {
        return new NoticePublishRes(group_id, notice_id, chat_id, content, user_id, nickname, avatar, user_type, created_at, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_NoticePublishRes extends ProtoAdapter<NoticePublishRes> {
      ProtoAdapter_NoticePublishRes() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticePublishRes.class);
      }

      @Override
      public int encodedSize(NoticePublishRes value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.chat_id) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.avatar) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.user_type) : 0)
            + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.created_at) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, NoticePublishRes value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.chat_id);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.avatar);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.user_type);
        if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.created_at);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public NoticePublishRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            case 8: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 9: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public NoticePublishRes redact(NoticePublishRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ReportNoticeReadStatusP2P extends Message<ReportNoticeReadStatusP2P, ReportNoticeReadStatusP2P.Builder> {
    public static final ProtoAdapter<ReportNoticeReadStatusP2P> ADAPTER = new ProtoAdapter_ReportNoticeReadStatusP2P();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer operation;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer read_num;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer total_num;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    public ReportNoticeReadStatusP2P(String group_id, Integer notice_id, Integer operation, Integer read_num, Integer total_num, String user_id, String nickname, String avatar, Integer user_type) {
      this(group_id, notice_id, operation, read_num, total_num, user_id, nickname, avatar, user_type, ByteString.EMPTY);
    }

    public ReportNoticeReadStatusP2P(String group_id, Integer notice_id, Integer operation, Integer read_num, Integer total_num, String user_id, String nickname, String avatar, Integer user_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
      this.operation = operation;
      this.read_num = read_num;
      this.total_num = total_num;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.operation = operation;
      builder.read_num = read_num;
      builder.total_num = total_num;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReportNoticeReadStatusP2P)) return false;
      ReportNoticeReadStatusP2P o = (ReportNoticeReadStatusP2P) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(operation, o.operation)
          && Internal.equals(read_num, o.read_num)
          && Internal.equals(total_num, o.total_num)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
        result = result * 37 + (operation != null ? operation.hashCode() : 1);
        result = result * 37 + (read_num != null ? read_num.hashCode() : 1);
        result = result * 37 + (total_num != null ? total_num.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      if (operation != null) builder.append(", operation=").append(operation);
      if (read_num != null) builder.append(", read_num=").append(read_num);
      if (total_num != null) builder.append(", total_num=").append(total_num);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      return builder.replace(0, 2, "ReportNoticeReadStatusP2P{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReportNoticeReadStatusP2P, Builder> {
      public String group_id;

      public Integer notice_id;

      public Integer operation;

      public Integer read_num;

      public Integer total_num;

      public String user_id;

      public String nickname;

      public String avatar;

      public Integer user_type;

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

      public Builder operation(Integer operation) {
        this.operation = operation;
        return this;
      }

      public Builder read_num(Integer read_num) {
        this.read_num = read_num;
        return this;
      }

      public Builder total_num(Integer total_num) {
        this.total_num = total_num;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      @Override
      public ReportNoticeReadStatusP2P build() {
        return new ReportNoticeReadStatusP2P(group_id, notice_id, operation, read_num, total_num, user_id, nickname, avatar, user_type, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReportNoticeReadStatusP2P extends ProtoAdapter<ReportNoticeReadStatusP2P> {
      ProtoAdapter_ReportNoticeReadStatusP2P() {
        super(FieldEncoding.LENGTH_DELIMITED, ReportNoticeReadStatusP2P.class);
      }

      @Override
      public int encodedSize(ReportNoticeReadStatusP2P value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.operation) : 0)
            + (value.read_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.read_num) : 0)
            + (value.total_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.total_num) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.nickname) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.avatar) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.user_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReportNoticeReadStatusP2P value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        if (value.operation != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.operation);
        if (value.read_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.read_num);
        if (value.total_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.total_num);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.nickname);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.avatar);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.user_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReportNoticeReadStatusP2P decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.read_num(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.total_num(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 8: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            case 9: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public ReportNoticeReadStatusP2P redact(ReportNoticeReadStatusP2P value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetNoticeStatusRes extends Message<GetNoticeStatusRes, GetNoticeStatusRes.Builder> {
    public static final ProtoAdapter<GetNoticeStatusRes> ADAPTER = new ProtoAdapter_GetNoticeStatusRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage.GetNoticeStatusRes.NoticeReadStatus#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> notice_status;

    public GetNoticeStatusRes(List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> notice_status) {
      this(notice_status, ByteString.EMPTY);
    }

    public GetNoticeStatusRes(List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> notice_status, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.notice_status = Internal.immutableCopyOf("notice_status", notice_status);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.notice_status = Internal.copyOf("notice_status", notice_status);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeStatusRes)) return false;
      GetNoticeStatusRes o = (GetNoticeStatusRes) other;
      return unknownFields().equals(o.unknownFields())
          && notice_status.equals(o.notice_status);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + notice_status.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!notice_status.isEmpty()) builder.append(", notice_status=").append(notice_status);
      return builder.replace(0, 2, "GetNoticeStatusRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetNoticeStatusRes, Builder> {
      public List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> notice_status = Internal.newMutableList();

      public Builder() {
      }

      public Builder notice_status(List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> notice_status) {
        Internal.checkElementsNotNull(notice_status);
        this.notice_status = notice_status;
        return this;
      }

      @Override
      public GetNoticeStatusRes build() {
        return new GetNoticeStatusRes(notice_status, super.buildUnknownFields());
      }
    }

    public static final class NoticeReadStatus extends Message<NoticeReadStatus, NoticeReadStatus.Builder> {
      public static final ProtoAdapter<NoticeReadStatus> ADAPTER = new ProtoAdapter_NoticeReadStatus();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer notice_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer read_num;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer total_num;

      public NoticeReadStatus(Integer notice_id, Integer read_num, Integer total_num) {
        this(notice_id, read_num, total_num, ByteString.EMPTY);
      }

      public NoticeReadStatus(Integer notice_id, Integer read_num, Integer total_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_id = notice_id;
        this.read_num = read_num;
        this.total_num = total_num;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_id = notice_id;
        builder.read_num = read_num;
        builder.total_num = total_num;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoticeReadStatus)) return false;
        NoticeReadStatus o = (NoticeReadStatus) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(notice_id, o.notice_id)
            && Internal.equals(read_num, o.read_num)
            && Internal.equals(total_num, o.total_num);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
          result = result * 37 + (read_num != null ? read_num.hashCode() : 1);
          result = result * 37 + (total_num != null ? total_num.hashCode() : 1);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (notice_id != null) builder.append(", notice_id=").append(notice_id);
        if (read_num != null) builder.append(", read_num=").append(read_num);
        if (total_num != null) builder.append(", total_num=").append(total_num);
        return builder.replace(0, 2, "NoticeReadStatus{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<NoticeReadStatus, Builder> {
        public Integer notice_id;

        public Integer read_num;

        public Integer total_num;

        public Builder() {
        }

        public Builder notice_id(Integer notice_id) {
          this.notice_id = notice_id;
          return this;
        }

        public Builder read_num(Integer read_num) {
          this.read_num = read_num;
          return this;
        }

        public Builder total_num(Integer total_num) {
          this.total_num = total_num;
          return this;
        }

        @Override
        public NoticeReadStatus build() {
          return new NoticeReadStatus(notice_id, read_num, total_num, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_NoticeReadStatus extends ProtoAdapter<NoticeReadStatus> {
        ProtoAdapter_NoticeReadStatus() {
          super(FieldEncoding.LENGTH_DELIMITED, NoticeReadStatus.class);
        }

        @Override
        public int encodedSize(NoticeReadStatus value) {
          return (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.notice_id) : 0)
              + (value.read_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.read_num) : 0)
              + (value.total_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.total_num) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NoticeReadStatus value) throws IOException {
          if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.notice_id);
          if (value.read_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.read_num);
          if (value.total_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.total_num);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public NoticeReadStatus decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
              case 2: builder.read_num(ProtoAdapter.UINT32.decode(reader)); break;
              case 3: builder.total_num(ProtoAdapter.UINT32.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public NoticeReadStatus redact(NoticeReadStatus value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    private static final class ProtoAdapter_GetNoticeStatusRes extends ProtoAdapter<GetNoticeStatusRes> {
      ProtoAdapter_GetNoticeStatusRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeStatusRes.class);
      }

      @Override
      public int encodedSize(GetNoticeStatusRes value) {
        return ResponseMessage.GetNoticeStatusRes.NoticeReadStatus.ADAPTER.asRepeated().encodedSizeWithTag(1, value.notice_status)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeStatusRes value) throws IOException {
        ResponseMessage.GetNoticeStatusRes.NoticeReadStatus.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.notice_status);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeStatusRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.notice_status.add(ResponseMessage.GetNoticeStatusRes.NoticeReadStatus.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetNoticeStatusRes redact(GetNoticeStatusRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.notice_status, ResponseMessage.GetNoticeStatusRes.NoticeReadStatus.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class QueryNoticeReadStatusListRes extends Message<QueryNoticeReadStatusListRes, QueryNoticeReadStatusListRes.Builder> {
    public static final ProtoAdapter<QueryNoticeReadStatusListRes> ADAPTER = new ProtoAdapter_QueryNoticeReadStatusListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage.QueryNoticeReadStatusListRes.User#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.QueryNoticeReadStatusListRes.User> read_list;

    public QueryNoticeReadStatusListRes(List<ResponseMessage.QueryNoticeReadStatusListRes.User> read_list) {
      this(read_list, ByteString.EMPTY);
    }

    public QueryNoticeReadStatusListRes(List<ResponseMessage.QueryNoticeReadStatusListRes.User> read_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.read_list = Internal.immutableCopyOf("read_list", read_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.read_list = Internal.copyOf("read_list", read_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QueryNoticeReadStatusListRes)) return false;
      QueryNoticeReadStatusListRes o = (QueryNoticeReadStatusListRes) other;
      return unknownFields().equals(o.unknownFields())
          && read_list.equals(o.read_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + read_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!read_list.isEmpty()) builder.append(", read_list=").append(read_list);
      return builder.replace(0, 2, "QueryNoticeReadStatusListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryNoticeReadStatusListRes, Builder> {
      public List<ResponseMessage.QueryNoticeReadStatusListRes.User> read_list = Internal.newMutableList();

      public Builder() {
      }

      public Builder read_list(List<ResponseMessage.QueryNoticeReadStatusListRes.User> read_list) {
        Internal.checkElementsNotNull(read_list);
        this.read_list = read_list;
        return this;
      }

      @Override
      public QueryNoticeReadStatusListRes build() {
        return new QueryNoticeReadStatusListRes(read_list, super.buildUnknownFields());
      }
    }

    public static final class User extends Message<User, User.Builder> {
      public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String user_id;

      public User(String user_id) {
        this(user_id, ByteString.EMPTY);
      }

      public User(String user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof User)) return false;
        User o = (User) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(user_id, o.user_id);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        return builder.replace(0, 2, "User{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<User, Builder> {
        public String user_id;

        public Builder() {
        }

        public Builder user_id(String user_id) {
          this.user_id = user_id;
          return this;
        }

        @Override
        public User build() {
          return new User(user_id, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_User extends ProtoAdapter<User> {
        ProtoAdapter_User() {
          super(FieldEncoding.LENGTH_DELIMITED, User.class);
        }

        @Override
        public int encodedSize(User value) {
          return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, User value) throws IOException {
          if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public User decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public User redact(User value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    private static final class ProtoAdapter_QueryNoticeReadStatusListRes extends ProtoAdapter<QueryNoticeReadStatusListRes> {
      ProtoAdapter_QueryNoticeReadStatusListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, QueryNoticeReadStatusListRes.class);
      }

      @Override
      public int encodedSize(QueryNoticeReadStatusListRes value) {
        return ResponseMessage.QueryNoticeReadStatusListRes.User.ADAPTER.asRepeated().encodedSizeWithTag(1, value.read_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QueryNoticeReadStatusListRes value) throws IOException {
        ResponseMessage.QueryNoticeReadStatusListRes.User.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.read_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QueryNoticeReadStatusListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.read_list.add(ResponseMessage.QueryNoticeReadStatusListRes.User.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public QueryNoticeReadStatusListRes redact(QueryNoticeReadStatusListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.read_list, ResponseMessage.QueryNoticeReadStatusListRes.User.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetNoticeListRes extends Message<GetNoticeListRes, GetNoticeListRes.Builder> {
    public static final ProtoAdapter<GetNoticeListRes> ADAPTER = new ProtoAdapter_GetNoticeListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.im_module.kodec.ResponseMessage.GetNoticeListRes.NoticeMsg#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.GetNoticeListRes.NoticeMsg> notice_list;

    public GetNoticeListRes(List<ResponseMessage.GetNoticeListRes.NoticeMsg> notice_list) {
      this(notice_list, ByteString.EMPTY);
    }

    public GetNoticeListRes(List<ResponseMessage.GetNoticeListRes.NoticeMsg> notice_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.notice_list = Internal.immutableCopyOf("notice_list", notice_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.notice_list = Internal.copyOf("notice_list", notice_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetNoticeListRes)) return false;
      GetNoticeListRes o = (GetNoticeListRes) other;
      return unknownFields().equals(o.unknownFields())
          && notice_list.equals(o.notice_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + notice_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!notice_list.isEmpty()) builder.append(", notice_list=").append(notice_list);
      return builder.replace(0, 2, "GetNoticeListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetNoticeListRes, Builder> {
      public List<ResponseMessage.GetNoticeListRes.NoticeMsg> notice_list = Internal.newMutableList();

      public Builder() {
      }

      public Builder notice_list(List<ResponseMessage.GetNoticeListRes.NoticeMsg> notice_list) {
        Internal.checkElementsNotNull(notice_list);
        this.notice_list = notice_list;
        return this;
      }

      @Override
      public GetNoticeListRes build() {
        return new GetNoticeListRes(notice_list, super.buildUnknownFields());
      }
    }

    public static final class NoticeMsg extends Message<NoticeMsg, NoticeMsg.Builder> {
      public static final ProtoAdapter<NoticeMsg> ADAPTER = new ProtoAdapter_NoticeMsg();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer notice_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String content;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64"
      )
      public final Long created_at;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#BOOL"
      )
      public final Boolean is_revoked;

      public NoticeMsg(Integer notice_id, String content, Long created_at, Boolean is_revoked) {
        this(notice_id, content, created_at, is_revoked, ByteString.EMPTY);
      }

      public NoticeMsg(Integer notice_id, String content, Long created_at, Boolean is_revoked, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.notice_id = notice_id;
        this.content = content;
        this.created_at = created_at;
        this.is_revoked = is_revoked;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.notice_id = notice_id;
        builder.content = content;
        builder.created_at = created_at;
        builder.is_revoked = is_revoked;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NoticeMsg)) return false;
        NoticeMsg o = (NoticeMsg) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(notice_id, o.notice_id)
            && Internal.equals(content, o.content)
            && Internal.equals(created_at, o.created_at)
            && Internal.equals(is_revoked, o.is_revoked);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
          result = result * 37 + (content != null ? content.hashCode() : 1);
          result = result * 37 + (created_at != null ? created_at.hashCode() : 1);
          result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 1);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (notice_id != null) builder.append(", notice_id=").append(notice_id);
        if (content != null) builder.append(", content=").append(content);
        if (created_at != null) builder.append(", created_at=").append(created_at);
        if (is_revoked != null) builder.append(", is_revoked=").append(is_revoked);
        return builder.replace(0, 2, "NoticeMsg{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<NoticeMsg, Builder> {
        public Integer notice_id;

        public String content;

        public Long created_at;

        public Boolean is_revoked;

        public Builder() {
        }

        public Builder notice_id(Integer notice_id) {
          this.notice_id = notice_id;
          return this;
        }

        public Builder content(String content) {
          this.content = content;
          return this;
        }

        public Builder created_at(Long created_at) {
          this.created_at = created_at;
          return this;
        }

        public Builder is_revoked(Boolean is_revoked) {
          this.is_revoked = is_revoked;
          return this;
        }

        @Override
        public NoticeMsg build() {
          return new NoticeMsg(notice_id, content, created_at, is_revoked, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_NoticeMsg extends ProtoAdapter<NoticeMsg> {
        ProtoAdapter_NoticeMsg() {
          super(FieldEncoding.LENGTH_DELIMITED, NoticeMsg.class);
        }

        @Override
        public int encodedSize(NoticeMsg value) {
          return (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.notice_id) : 0)
              + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
              + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.created_at) : 0)
              + (value.is_revoked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_revoked) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NoticeMsg value) throws IOException {
          if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.notice_id);
          if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
          if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.created_at);
          if (value.is_revoked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_revoked);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public NoticeMsg decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
              case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
              case 3: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
              case 4: builder.is_revoked(ProtoAdapter.BOOL.decode(reader)); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public NoticeMsg redact(NoticeMsg value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    private static final class ProtoAdapter_GetNoticeListRes extends ProtoAdapter<GetNoticeListRes> {
      ProtoAdapter_GetNoticeListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetNoticeListRes.class);
      }

      @Override
      public int encodedSize(GetNoticeListRes value) {
        return ResponseMessage.GetNoticeListRes.NoticeMsg.ADAPTER.asRepeated().encodedSizeWithTag(1, value.notice_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetNoticeListRes value) throws IOException {
        ResponseMessage.GetNoticeListRes.NoticeMsg.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.notice_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetNoticeListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.notice_list.add(ResponseMessage.GetNoticeListRes.NoticeMsg.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetNoticeListRes redact(GetNoticeListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.notice_list, ResponseMessage.GetNoticeListRes.NoticeMsg.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RevokeNoticeRes extends Message<RevokeNoticeRes, RevokeNoticeRes.Builder> {
    public static final ProtoAdapter<RevokeNoticeRes> ADAPTER = new ProtoAdapter_RevokeNoticeRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer revoked_chat_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public RevokeNoticeRes(String group_id, Integer notice_id, Integer chat_id, Integer revoked_chat_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at) {
      this(group_id, notice_id, chat_id, revoked_chat_id, user_id, nickname, avatar, user_type, created_at, ByteString.EMPTY);
    }

    public RevokeNoticeRes(String group_id, Integer notice_id, Integer chat_id, Integer revoked_chat_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
      this.chat_id = chat_id;
      this.revoked_chat_id = revoked_chat_id;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.chat_id = chat_id;
      builder.revoked_chat_id = revoked_chat_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNoticeRes)) return false;
      RevokeNoticeRes o = (RevokeNoticeRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(revoked_chat_id, o.revoked_chat_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 1);
        result = result * 37 + (revoked_chat_id != null ? revoked_chat_id.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (revoked_chat_id != null) builder.append(", revoked_chat_id=").append(revoked_chat_id);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (created_at != null) builder.append(", created_at=").append(created_at);
      return builder.replace(0, 2, "RevokeNoticeRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RevokeNoticeRes, Builder> {
      public String group_id;

      public Integer notice_id;

      public Integer chat_id;

      public Integer revoked_chat_id;

      public String user_id;

      public String nickname;

      public String avatar;

      public Integer user_type;

      public Long created_at;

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

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder revoked_chat_id(Integer revoked_chat_id) {
        this.revoked_chat_id = revoked_chat_id;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public RevokeNoticeRes build() {
        return new RevokeNoticeRes(group_id, notice_id, chat_id, revoked_chat_id, user_id, nickname, avatar, user_type, created_at, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RevokeNoticeRes extends ProtoAdapter<RevokeNoticeRes> {
      ProtoAdapter_RevokeNoticeRes() {
        super(FieldEncoding.LENGTH_DELIMITED, RevokeNoticeRes.class);
      }

      @Override
      public int encodedSize(RevokeNoticeRes value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.chat_id) : 0)
            + (value.revoked_chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.revoked_chat_id) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.avatar) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.user_type) : 0)
            + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.created_at) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RevokeNoticeRes value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.chat_id);
        if (value.revoked_chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.revoked_chat_id);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.avatar);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.user_type);
        if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.created_at);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RevokeNoticeRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.revoked_chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            case 8: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 9: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RevokeNoticeRes redact(RevokeNoticeRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RevokeNoticeBroadcast extends Message<RevokeNoticeBroadcast, RevokeNoticeBroadcast.Builder> {
    public static final ProtoAdapter<RevokeNoticeBroadcast> ADAPTER = new ProtoAdapter_RevokeNoticeBroadcast();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notice_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer revoked_chat_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    public RevokeNoticeBroadcast(String group_id, Integer notice_id, Integer chat_id, Integer revoked_chat_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at) {
      this(group_id, notice_id, chat_id, revoked_chat_id, user_id, nickname, avatar, user_type, created_at, ByteString.EMPTY);
    }

    public RevokeNoticeBroadcast(String group_id, Integer notice_id, Integer chat_id, Integer revoked_chat_id, String user_id, String nickname, String avatar, Integer user_type, Long created_at, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.notice_id = notice_id;
      this.chat_id = chat_id;
      this.revoked_chat_id = revoked_chat_id;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar = avatar;
      this.user_type = user_type;
      this.created_at = created_at;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.group_id = group_id;
      builder.notice_id = notice_id;
      builder.chat_id = chat_id;
      builder.revoked_chat_id = revoked_chat_id;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar = avatar;
      builder.user_type = user_type;
      builder.created_at = created_at;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RevokeNoticeBroadcast)) return false;
      RevokeNoticeBroadcast o = (RevokeNoticeBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(group_id, o.group_id)
          && Internal.equals(notice_id, o.notice_id)
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(revoked_chat_id, o.revoked_chat_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar, o.avatar)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(created_at, o.created_at);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (group_id != null ? group_id.hashCode() : 1);
        result = result * 37 + (notice_id != null ? notice_id.hashCode() : 1);
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 1);
        result = result * 37 + (revoked_chat_id != null ? revoked_chat_id.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar != null ? avatar.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (created_at != null ? created_at.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (group_id != null) builder.append(", group_id=").append(group_id);
      if (notice_id != null) builder.append(", notice_id=").append(notice_id);
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (revoked_chat_id != null) builder.append(", revoked_chat_id=").append(revoked_chat_id);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar != null) builder.append(", avatar=").append(avatar);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (created_at != null) builder.append(", created_at=").append(created_at);
      return builder.replace(0, 2, "RevokeNoticeBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RevokeNoticeBroadcast, Builder> {
      public String group_id;

      public Integer notice_id;

      public Integer chat_id;

      public Integer revoked_chat_id;

      public String user_id;

      public String nickname;

      public String avatar;

      public Integer user_type;

      public Long created_at;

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

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder revoked_chat_id(Integer revoked_chat_id) {
        this.revoked_chat_id = revoked_chat_id;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar(String avatar) {
        this.avatar = avatar;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder created_at(Long created_at) {
        this.created_at = created_at;
        return this;
      }

      @Override
      public RevokeNoticeBroadcast build() {
        return new RevokeNoticeBroadcast(group_id, notice_id, chat_id, revoked_chat_id, user_id, nickname, avatar, user_type, created_at, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RevokeNoticeBroadcast extends ProtoAdapter<RevokeNoticeBroadcast> {
      ProtoAdapter_RevokeNoticeBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, RevokeNoticeBroadcast.class);
      }

      @Override
      public int encodedSize(RevokeNoticeBroadcast value) {
        return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
            + (value.notice_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.notice_id) : 0)
            + (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.chat_id) : 0)
            + (value.revoked_chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.revoked_chat_id) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname) : 0)
            + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.avatar) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.user_type) : 0)
            + (value.created_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.created_at) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RevokeNoticeBroadcast value) throws IOException {
        if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
        if (value.notice_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.notice_id);
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.chat_id);
        if (value.revoked_chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.revoked_chat_id);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname);
        if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.avatar);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.user_type);
        if (value.created_at != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.created_at);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RevokeNoticeBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.notice_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.revoked_chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
            case 8: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 9: builder.created_at(ProtoAdapter.UINT64.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RevokeNoticeBroadcast redact(RevokeNoticeBroadcast value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetPrivateMsgUids extends Message<GetPrivateMsgUids, GetPrivateMsgUids.Builder> {
    public static final ProtoAdapter<GetPrivateMsgUids> ADAPTER = new ProtoAdapter_GetPrivateMsgUids();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> to_user_ids;

    public GetPrivateMsgUids(List<String> to_user_ids) {
      this(to_user_ids, ByteString.EMPTY);
    }

    public GetPrivateMsgUids(List<String> to_user_ids, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_ids = Internal.immutableCopyOf("to_user_ids", to_user_ids);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.to_user_ids = Internal.copyOf("to_user_ids", to_user_ids);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetPrivateMsgUids)) return false;
      GetPrivateMsgUids o = (GetPrivateMsgUids) other;
      return unknownFields().equals(o.unknownFields())
          && to_user_ids.equals(o.to_user_ids);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + to_user_ids.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!to_user_ids.isEmpty()) builder.append(", to_user_ids=").append(to_user_ids);
      return builder.replace(0, 2, "GetPrivateMsgUids{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPrivateMsgUids, Builder> {
      public List<String> to_user_ids = Internal.newMutableList();

      public Builder() {
      }

      public Builder to_user_ids(List<String> to_user_ids) {
        Internal.checkElementsNotNull(to_user_ids);
        this.to_user_ids = to_user_ids;
        return this;
      }

      @Override
      public GetPrivateMsgUids build() {
        return new GetPrivateMsgUids(to_user_ids, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetPrivateMsgUids extends ProtoAdapter<GetPrivateMsgUids> {
      ProtoAdapter_GetPrivateMsgUids() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPrivateMsgUids.class);
      }

      @Override
      public int encodedSize(GetPrivateMsgUids value) {
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.to_user_ids)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPrivateMsgUids value) throws IOException {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.to_user_ids);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPrivateMsgUids decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.to_user_ids.add(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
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

  private static final class ProtoAdapter_ResponseMessage extends ProtoAdapter<ResponseMessage> {
    ProtoAdapter_ResponseMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponseMessage.class);
    }

    @Override
    public int encodedSize(ResponseMessage value) {
      return (value.join != null ? Join.ADAPTER.encodedSizeWithTag(1, value.join) : 0)
          + (value.re_join != null ? ReJoin.ADAPTER.encodedSizeWithTag(2, value.re_join) : 0)
          + (value.get_group_list_res != null ? GetGroupListRes.ADAPTER.encodedSizeWithTag(3, value.get_group_list_res) : 0)
          + (value.get_group_info_res != null ? GroupInfo.ADAPTER.encodedSizeWithTag(4, value.get_group_info_res) : 0)
          + (value.get_chat_list_res != null ? GetChatListRes.ADAPTER.encodedSizeWithTag(5, value.get_chat_list_res) : 0)
          + (value.get_group_user_list_res != null ? GetGroupUserList.ADAPTER.encodedSizeWithTag(6, value.get_group_user_list_res) : 0)
          + (value.chat_res != null ? ChatRes.ADAPTER.encodedSizeWithTag(7, value.chat_res) : 0)
          + (value.chat_broadcast != null ? Chat.ADAPTER.encodedSizeWithTag(8, value.chat_broadcast) : 0)
          + (value.notice_chat_broadcast != null ? Chat.ADAPTER.encodedSizeWithTag(9, value.notice_chat_broadcast) : 0)
          + (value.forbid_chat_res != null ? ForbidChat.ADAPTER.encodedSizeWithTag(10, value.forbid_chat_res) : 0)
          + (value.forbid_chat_broadcast != null ? ForbidChat.ADAPTER.encodedSizeWithTag(11, value.forbid_chat_broadcast) : 0)
          + (value.get_forbid_list_res != null ? GetForbidList.ADAPTER.encodedSizeWithTag(12, value.get_forbid_list_res) : 0)
          + (value.chat_control_broadcast != null ? ChatControl.ADAPTER.encodedSizeWithTag(13, value.chat_control_broadcast) : 0)
          + (value.notice_publish_res != null ? NoticePublishRes.ADAPTER.encodedSizeWithTag(14, value.notice_publish_res) : 0)
          + (value.report_notice_read_status_p2p != null ? ReportNoticeReadStatusP2P.ADAPTER.encodedSizeWithTag(15, value.report_notice_read_status_p2p) : 0)
          + (value.get_notice_status_res != null ? GetNoticeStatusRes.ADAPTER.encodedSizeWithTag(16, value.get_notice_status_res) : 0)
          + (value.query_notice_read_status_list_res != null ? QueryNoticeReadStatusListRes.ADAPTER.encodedSizeWithTag(17, value.query_notice_read_status_list_res) : 0)
          + (value.get_notice_list_res != null ? GetNoticeListRes.ADAPTER.encodedSizeWithTag(18, value.get_notice_list_res) : 0)
          + (value.group_user_list_change != null ? GroupUserListChange.ADAPTER.encodedSizeWithTag(19, value.group_user_list_change) : 0)
          + (value.remove_self_from_group != null ? GroupUserListChange.ADAPTER.encodedSizeWithTag(20, value.remove_self_from_group) : 0)
          + (value.update_user_info != null ? User.ADAPTER.encodedSizeWithTag(21, value.update_user_info) : 0)
          + (value.revoke_notice_res != null ? RevokeNoticeRes.ADAPTER.encodedSizeWithTag(22, value.revoke_notice_res) : 0)
          + (value.revoke_notice_broadcast != null ? RevokeNoticeBroadcast.ADAPTER.encodedSizeWithTag(23, value.revoke_notice_broadcast) : 0)
          + (value.get_private_msg_uids_res != null ? GetPrivateMsgUids.ADAPTER.encodedSizeWithTag(24, value.get_private_msg_uids_res) : 0)
          + (value.get_unread_private_msg_res != null ? GetUnreadPrivateMsg.ADAPTER.encodedSizeWithTag(25, value.get_unread_private_msg_res) : 0)
          + (value.get_user_remark_res != null ? UserRemark.ADAPTER.encodedSizeWithTag(26, value.get_user_remark_res) : 0)
          + (value.revoke_chat_res != null ? Chat.ADAPTER.encodedSizeWithTag(27, value.revoke_chat_res) : 0)
          + (value.revoke_chat_broadcast != null ? Chat.ADAPTER.encodedSizeWithTag(28, value.revoke_chat_broadcast) : 0)
          + (value.revoke_private_msg_res != null ? Chat.ADAPTER.encodedSizeWithTag(29, value.revoke_private_msg_res) : 0)
          + (value.revoke_private_msg_p2p != null ? Chat.ADAPTER.encodedSizeWithTag(30, value.revoke_private_msg_p2p) : 0)
          + (value.get_private_msg_by_uid_res != null ? GetPrivateMsgByUid.ADAPTER.encodedSizeWithTag(31, value.get_private_msg_by_uid_res) : 0)
          + (value.private_msg_res != null ? Chat.ADAPTER.encodedSizeWithTag(32, value.private_msg_res) : 0)
          + (value.private_msg_p2p != null ? Chat.ADAPTER.encodedSizeWithTag(33, value.private_msg_p2p) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseMessage value) throws IOException {
      if (value.join != null) Join.ADAPTER.encodeWithTag(writer, 1, value.join);
      if (value.re_join != null) ReJoin.ADAPTER.encodeWithTag(writer, 2, value.re_join);
      if (value.get_group_list_res != null) GetGroupListRes.ADAPTER.encodeWithTag(writer, 3, value.get_group_list_res);
      if (value.get_group_info_res != null) GroupInfo.ADAPTER.encodeWithTag(writer, 4, value.get_group_info_res);
      if (value.get_chat_list_res != null) GetChatListRes.ADAPTER.encodeWithTag(writer, 5, value.get_chat_list_res);
      if (value.get_group_user_list_res != null) GetGroupUserList.ADAPTER.encodeWithTag(writer, 6, value.get_group_user_list_res);
      if (value.chat_res != null) ChatRes.ADAPTER.encodeWithTag(writer, 7, value.chat_res);
      if (value.chat_broadcast != null) Chat.ADAPTER.encodeWithTag(writer, 8, value.chat_broadcast);
      if (value.notice_chat_broadcast != null) Chat.ADAPTER.encodeWithTag(writer, 9, value.notice_chat_broadcast);
      if (value.forbid_chat_res != null) ForbidChat.ADAPTER.encodeWithTag(writer, 10, value.forbid_chat_res);
      if (value.forbid_chat_broadcast != null) ForbidChat.ADAPTER.encodeWithTag(writer, 11, value.forbid_chat_broadcast);
      if (value.get_forbid_list_res != null) GetForbidList.ADAPTER.encodeWithTag(writer, 12, value.get_forbid_list_res);
      if (value.chat_control_broadcast != null) ChatControl.ADAPTER.encodeWithTag(writer, 13, value.chat_control_broadcast);
      if (value.notice_publish_res != null) NoticePublishRes.ADAPTER.encodeWithTag(writer, 14, value.notice_publish_res);
      if (value.report_notice_read_status_p2p != null) ReportNoticeReadStatusP2P.ADAPTER.encodeWithTag(writer, 15, value.report_notice_read_status_p2p);
      if (value.get_notice_status_res != null) GetNoticeStatusRes.ADAPTER.encodeWithTag(writer, 16, value.get_notice_status_res);
      if (value.query_notice_read_status_list_res != null) QueryNoticeReadStatusListRes.ADAPTER.encodeWithTag(writer, 17, value.query_notice_read_status_list_res);
      if (value.get_notice_list_res != null) GetNoticeListRes.ADAPTER.encodeWithTag(writer, 18, value.get_notice_list_res);
      if (value.group_user_list_change != null) GroupUserListChange.ADAPTER.encodeWithTag(writer, 19, value.group_user_list_change);
      if (value.remove_self_from_group != null) GroupUserListChange.ADAPTER.encodeWithTag(writer, 20, value.remove_self_from_group);
      if (value.update_user_info != null) User.ADAPTER.encodeWithTag(writer, 21, value.update_user_info);
      if (value.revoke_notice_res != null) RevokeNoticeRes.ADAPTER.encodeWithTag(writer, 22, value.revoke_notice_res);
      if (value.revoke_notice_broadcast != null) RevokeNoticeBroadcast.ADAPTER.encodeWithTag(writer, 23, value.revoke_notice_broadcast);
      if (value.get_private_msg_uids_res != null) GetPrivateMsgUids.ADAPTER.encodeWithTag(writer, 24, value.get_private_msg_uids_res);
      if (value.get_unread_private_msg_res != null) GetUnreadPrivateMsg.ADAPTER.encodeWithTag(writer, 25, value.get_unread_private_msg_res);
      if (value.get_user_remark_res != null) UserRemark.ADAPTER.encodeWithTag(writer, 26, value.get_user_remark_res);
      if (value.revoke_chat_res != null) Chat.ADAPTER.encodeWithTag(writer, 27, value.revoke_chat_res);
      if (value.revoke_chat_broadcast != null) Chat.ADAPTER.encodeWithTag(writer, 28, value.revoke_chat_broadcast);
      if (value.revoke_private_msg_res != null) Chat.ADAPTER.encodeWithTag(writer, 29, value.revoke_private_msg_res);
      if (value.revoke_private_msg_p2p != null) Chat.ADAPTER.encodeWithTag(writer, 30, value.revoke_private_msg_p2p);
      if (value.get_private_msg_by_uid_res != null) GetPrivateMsgByUid.ADAPTER.encodeWithTag(writer, 31, value.get_private_msg_by_uid_res);
      if (value.private_msg_res != null) Chat.ADAPTER.encodeWithTag(writer, 32, value.private_msg_res);
      if (value.private_msg_p2p != null) Chat.ADAPTER.encodeWithTag(writer, 33, value.private_msg_p2p);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.join(Join.ADAPTER.decode(reader)); break;
          case 2: builder.re_join(ReJoin.ADAPTER.decode(reader)); break;
          case 3: builder.get_group_list_res(GetGroupListRes.ADAPTER.decode(reader)); break;
          case 4: builder.get_group_info_res(GroupInfo.ADAPTER.decode(reader)); break;
          case 5: builder.get_chat_list_res(GetChatListRes.ADAPTER.decode(reader)); break;
          case 6: builder.get_group_user_list_res(GetGroupUserList.ADAPTER.decode(reader)); break;
          case 7: builder.chat_res(ChatRes.ADAPTER.decode(reader)); break;
          case 8: builder.chat_broadcast(Chat.ADAPTER.decode(reader)); break;
          case 9: builder.notice_chat_broadcast(Chat.ADAPTER.decode(reader)); break;
          case 10: builder.forbid_chat_res(ForbidChat.ADAPTER.decode(reader)); break;
          case 11: builder.forbid_chat_broadcast(ForbidChat.ADAPTER.decode(reader)); break;
          case 12: builder.get_forbid_list_res(GetForbidList.ADAPTER.decode(reader)); break;
          case 13: builder.chat_control_broadcast(ChatControl.ADAPTER.decode(reader)); break;
          case 14: builder.notice_publish_res(NoticePublishRes.ADAPTER.decode(reader)); break;
          case 15: builder.report_notice_read_status_p2p(ReportNoticeReadStatusP2P.ADAPTER.decode(reader)); break;
          case 16: builder.get_notice_status_res(GetNoticeStatusRes.ADAPTER.decode(reader)); break;
          case 17: builder.query_notice_read_status_list_res(QueryNoticeReadStatusListRes.ADAPTER.decode(reader)); break;
          case 18: builder.get_notice_list_res(GetNoticeListRes.ADAPTER.decode(reader)); break;
          case 19: builder.group_user_list_change(GroupUserListChange.ADAPTER.decode(reader)); break;
          case 20: builder.remove_self_from_group(GroupUserListChange.ADAPTER.decode(reader)); break;
          case 21: builder.update_user_info(User.ADAPTER.decode(reader)); break;
          case 22: builder.revoke_notice_res(RevokeNoticeRes.ADAPTER.decode(reader)); break;
          case 23: builder.revoke_notice_broadcast(RevokeNoticeBroadcast.ADAPTER.decode(reader)); break;
          case 24: builder.get_private_msg_uids_res(GetPrivateMsgUids.ADAPTER.decode(reader)); break;
          case 25: builder.get_unread_private_msg_res(GetUnreadPrivateMsg.ADAPTER.decode(reader)); break;
          case 26: builder.get_user_remark_res(UserRemark.ADAPTER.decode(reader)); break;
          case 27: builder.revoke_chat_res(Chat.ADAPTER.decode(reader)); break;
          case 28: builder.revoke_chat_broadcast(Chat.ADAPTER.decode(reader)); break;
          case 29: builder.revoke_private_msg_res(Chat.ADAPTER.decode(reader)); break;
          case 30: builder.revoke_private_msg_p2p(Chat.ADAPTER.decode(reader)); break;
          case 31: builder.get_private_msg_by_uid_res(GetPrivateMsgByUid.ADAPTER.decode(reader)); break;
          case 32: builder.private_msg_res(Chat.ADAPTER.decode(reader)); break;
          case 33: builder.private_msg_p2p(Chat.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResponseMessage redact(ResponseMessage value) {
      Builder builder = value.newBuilder();
      if (builder.join != null) builder.join = Join.ADAPTER.redact(builder.join);
      if (builder.re_join != null) builder.re_join = ReJoin.ADAPTER.redact(builder.re_join);
      if (builder.get_group_list_res != null) builder.get_group_list_res = GetGroupListRes.ADAPTER.redact(builder.get_group_list_res);
      if (builder.get_group_info_res != null) builder.get_group_info_res = GroupInfo.ADAPTER.redact(builder.get_group_info_res);
      if (builder.get_chat_list_res != null) builder.get_chat_list_res = GetChatListRes.ADAPTER.redact(builder.get_chat_list_res);
      if (builder.get_group_user_list_res != null) builder.get_group_user_list_res = GetGroupUserList.ADAPTER.redact(builder.get_group_user_list_res);
      if (builder.chat_res != null) builder.chat_res = ChatRes.ADAPTER.redact(builder.chat_res);
      if (builder.chat_broadcast != null) builder.chat_broadcast = Chat.ADAPTER.redact(builder.chat_broadcast);
      if (builder.notice_chat_broadcast != null) builder.notice_chat_broadcast = Chat.ADAPTER.redact(builder.notice_chat_broadcast);
      if (builder.forbid_chat_res != null) builder.forbid_chat_res = ForbidChat.ADAPTER.redact(builder.forbid_chat_res);
      if (builder.forbid_chat_broadcast != null) builder.forbid_chat_broadcast = ForbidChat.ADAPTER.redact(builder.forbid_chat_broadcast);
      if (builder.get_forbid_list_res != null) builder.get_forbid_list_res = GetForbidList.ADAPTER.redact(builder.get_forbid_list_res);
      if (builder.chat_control_broadcast != null) builder.chat_control_broadcast = ChatControl.ADAPTER.redact(builder.chat_control_broadcast);
      if (builder.notice_publish_res != null) builder.notice_publish_res = NoticePublishRes.ADAPTER.redact(builder.notice_publish_res);
      if (builder.report_notice_read_status_p2p != null) builder.report_notice_read_status_p2p = ReportNoticeReadStatusP2P.ADAPTER.redact(builder.report_notice_read_status_p2p);
      if (builder.get_notice_status_res != null) builder.get_notice_status_res = GetNoticeStatusRes.ADAPTER.redact(builder.get_notice_status_res);
      if (builder.query_notice_read_status_list_res != null) builder.query_notice_read_status_list_res = QueryNoticeReadStatusListRes.ADAPTER.redact(builder.query_notice_read_status_list_res);
      if (builder.get_notice_list_res != null) builder.get_notice_list_res = GetNoticeListRes.ADAPTER.redact(builder.get_notice_list_res);
      if (builder.group_user_list_change != null) builder.group_user_list_change = GroupUserListChange.ADAPTER.redact(builder.group_user_list_change);
      if (builder.remove_self_from_group != null) builder.remove_self_from_group = GroupUserListChange.ADAPTER.redact(builder.remove_self_from_group);
      if (builder.update_user_info != null) builder.update_user_info = User.ADAPTER.redact(builder.update_user_info);
      if (builder.revoke_notice_res != null) builder.revoke_notice_res = RevokeNoticeRes.ADAPTER.redact(builder.revoke_notice_res);
      if (builder.revoke_notice_broadcast != null) builder.revoke_notice_broadcast = RevokeNoticeBroadcast.ADAPTER.redact(builder.revoke_notice_broadcast);
      if (builder.get_private_msg_uids_res != null) builder.get_private_msg_uids_res = GetPrivateMsgUids.ADAPTER.redact(builder.get_private_msg_uids_res);
      if (builder.get_unread_private_msg_res != null) builder.get_unread_private_msg_res = GetUnreadPrivateMsg.ADAPTER.redact(builder.get_unread_private_msg_res);
      if (builder.get_user_remark_res != null) builder.get_user_remark_res = UserRemark.ADAPTER.redact(builder.get_user_remark_res);
      if (builder.revoke_chat_res != null) builder.revoke_chat_res = Chat.ADAPTER.redact(builder.revoke_chat_res);
      if (builder.revoke_chat_broadcast != null) builder.revoke_chat_broadcast = Chat.ADAPTER.redact(builder.revoke_chat_broadcast);
      if (builder.revoke_private_msg_res != null) builder.revoke_private_msg_res = Chat.ADAPTER.redact(builder.revoke_private_msg_res);
      if (builder.revoke_private_msg_p2p != null) builder.revoke_private_msg_p2p = Chat.ADAPTER.redact(builder.revoke_private_msg_p2p);
      if (builder.get_private_msg_by_uid_res != null) builder.get_private_msg_by_uid_res = GetPrivateMsgByUid.ADAPTER.redact(builder.get_private_msg_by_uid_res);
      if (builder.private_msg_res != null) builder.private_msg_res = Chat.ADAPTER.redact(builder.private_msg_res);
      if (builder.private_msg_p2p != null) builder.private_msg_p2p = Chat.ADAPTER.redact(builder.private_msg_p2p);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
