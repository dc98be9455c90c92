package com.sybelio.library.live_module.kodec;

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
 * Wire message of a live request body, carried as bytes in RequestPackage tag 2: the session token and one field per request type.
 */
public final class RequestMessage extends Message<RequestMessage, RequestMessage.Builder> {
  public static final ProtoAdapter<RequestMessage> ADAPTER = new ProtoAdapter_RequestMessage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.JoinRoom#ADAPTER"
  )
  public final RequestMessage.JoinRoom join_room;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.JoinRtcRoom#ADAPTER"
  )
  public final RequestMessage.JoinRtcRoom join_rtc_room;

  @WireField(
      tag = 4,
      adapter = "com.sybelio.library.live_module.kodec.Chat#ADAPTER"
  )
  public final Chat chat;

  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetUserList#ADAPTER"
  )
  public final RequestMessage.GetUserList get_user_list;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.live_module.kodec.ChangeLiveStatus#ADAPTER"
  )
  public final ChangeLiveStatus live_status_change;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.StageNotification#ADAPTER"
  )
  public final RequestMessage.StageNotification stage_notification;

  @WireField(
      tag = 8,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.RefuseStageUp#ADAPTER"
  )
  public final RequestMessage.RefuseStageUp refuse_stage_up;

  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetForbidList#ADAPTER"
  )
  public final RequestMessage.GetForbidList get_forbid_list;

  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.live_module.kodec.ChatControl#ADAPTER"
  )
  public final ChatControl chat_control;

  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetPencilList#ADAPTER"
  )
  public final RequestMessage.GetPencilList get_pencil_list;

  @WireField(
      tag = 12,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.ContestSubmit#ADAPTER"
  )
  public final RequestMessage.ContestSubmit submit_contest;

  @WireField(
      tag = 13,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.ContestOpen#ADAPTER"
  )
  public final RequestMessage.ContestOpen open_contest;

  @WireField(
      tag = 14,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.CountDownStart#ADAPTER"
  )
  public final RequestMessage.CountDownStart count_down_start;

  @WireField(
      tag = 15,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.CountDownEnd#ADAPTER"
  )
  public final RequestMessage.CountDownEnd count_down_end;

  @WireField(
      tag = 16,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.RewardQuery#ADAPTER"
  )
  public final RequestMessage.RewardQuery reward_query;

  @WireField(
      tag = 17,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.RewardReport#ADAPTER"
  )
  public final RequestMessage.RewardReport reward_report;

  @WireField(
      tag = 18,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.VoteSubmit#ADAPTER"
  )
  public final RequestMessage.VoteSubmit submit_vote;

  @WireField(
      tag = 19,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetChatRecord#ADAPTER"
  )
  public final RequestMessage.GetChatRecord get_chat_record;

  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetBoardPencilList#ADAPTER"
  )
  public final RequestMessage.GetBoardPencilList get_board_pencil_list;

  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.GetLiveConfig#ADAPTER"
  )
  public final RequestMessage.GetLiveConfig get_live_config;

  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.NoticeQuery#ADAPTER"
  )
  public final RequestMessage.NoticeQuery notice_query;

  @WireField(
      tag = 23,
      adapter = "com.sybelio.library.live_module.kodec.VoiceReadReport#ADAPTER"
  )
  public final VoiceReadReport voice_read_report;

  @WireField(
      tag = 24,
      adapter = "com.sybelio.library.live_module.kodec.RequestMessage.ReadSentenceSubmit#ADAPTER"
  )
  public final RequestMessage.ReadSentenceSubmit read_sentence_submit;

  @WireField(
      tag = 25,
      adapter = "com.sybelio.library.live_module.kodec.RtcHandsUp#ADAPTER"
  )
  public final RtcHandsUp rtc_hands_up;

  @WireField(
      tag = 26,
      adapter = "com.sybelio.library.live_module.kodec.Pencil#ADAPTER"
  )
  public final Pencil pencil;

  public RequestMessage(String token, RequestMessage.JoinRoom join_room, RequestMessage.JoinRtcRoom join_rtc_room, Chat chat, RequestMessage.GetUserList get_user_list, ChangeLiveStatus live_status_change, RequestMessage.StageNotification stage_notification, RequestMessage.RefuseStageUp refuse_stage_up, RequestMessage.GetForbidList get_forbid_list, ChatControl chat_control, RequestMessage.GetPencilList get_pencil_list, RequestMessage.ContestSubmit submit_contest, RequestMessage.ContestOpen open_contest, RequestMessage.CountDownStart count_down_start, RequestMessage.CountDownEnd count_down_end, RequestMessage.RewardQuery reward_query, RequestMessage.RewardReport reward_report, RequestMessage.VoteSubmit submit_vote, RequestMessage.GetChatRecord get_chat_record, RequestMessage.GetBoardPencilList get_board_pencil_list, RequestMessage.GetLiveConfig get_live_config, RequestMessage.NoticeQuery notice_query, VoiceReadReport voice_read_report, RequestMessage.ReadSentenceSubmit read_sentence_submit, RtcHandsUp rtc_hands_up, Pencil pencil) {
    this(token, join_room, join_rtc_room, chat, get_user_list, live_status_change, stage_notification, refuse_stage_up, get_forbid_list, chat_control, get_pencil_list, submit_contest, open_contest, count_down_start, count_down_end, reward_query, reward_report, submit_vote, get_chat_record, get_board_pencil_list, get_live_config, notice_query, voice_read_report, read_sentence_submit, rtc_hands_up, pencil, ByteString.EMPTY);
  }

  public RequestMessage(String token, RequestMessage.JoinRoom join_room, RequestMessage.JoinRtcRoom join_rtc_room, Chat chat, RequestMessage.GetUserList get_user_list, ChangeLiveStatus live_status_change, RequestMessage.StageNotification stage_notification, RequestMessage.RefuseStageUp refuse_stage_up, RequestMessage.GetForbidList get_forbid_list, ChatControl chat_control, RequestMessage.GetPencilList get_pencil_list, RequestMessage.ContestSubmit submit_contest, RequestMessage.ContestOpen open_contest, RequestMessage.CountDownStart count_down_start, RequestMessage.CountDownEnd count_down_end, RequestMessage.RewardQuery reward_query, RequestMessage.RewardReport reward_report, RequestMessage.VoteSubmit submit_vote, RequestMessage.GetChatRecord get_chat_record, RequestMessage.GetBoardPencilList get_board_pencil_list, RequestMessage.GetLiveConfig get_live_config, RequestMessage.NoticeQuery notice_query, VoiceReadReport voice_read_report, RequestMessage.ReadSentenceSubmit read_sentence_submit, RtcHandsUp rtc_hands_up, Pencil pencil, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
    this.join_room = join_room;
    this.join_rtc_room = join_rtc_room;
    this.chat = chat;
    this.get_user_list = get_user_list;
    this.live_status_change = live_status_change;
    this.stage_notification = stage_notification;
    this.refuse_stage_up = refuse_stage_up;
    this.get_forbid_list = get_forbid_list;
    this.chat_control = chat_control;
    this.get_pencil_list = get_pencil_list;
    this.submit_contest = submit_contest;
    this.open_contest = open_contest;
    this.count_down_start = count_down_start;
    this.count_down_end = count_down_end;
    this.reward_query = reward_query;
    this.reward_report = reward_report;
    this.submit_vote = submit_vote;
    this.get_chat_record = get_chat_record;
    this.get_board_pencil_list = get_board_pencil_list;
    this.get_live_config = get_live_config;
    this.notice_query = notice_query;
    this.voice_read_report = voice_read_report;
    this.read_sentence_submit = read_sentence_submit;
    this.rtc_hands_up = rtc_hands_up;
    this.pencil = pencil;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.join_room = join_room;
    builder.join_rtc_room = join_rtc_room;
    builder.chat = chat;
    builder.get_user_list = get_user_list;
    builder.live_status_change = live_status_change;
    builder.stage_notification = stage_notification;
    builder.refuse_stage_up = refuse_stage_up;
    builder.get_forbid_list = get_forbid_list;
    builder.chat_control = chat_control;
    builder.get_pencil_list = get_pencil_list;
    builder.submit_contest = submit_contest;
    builder.open_contest = open_contest;
    builder.count_down_start = count_down_start;
    builder.count_down_end = count_down_end;
    builder.reward_query = reward_query;
    builder.reward_report = reward_report;
    builder.submit_vote = submit_vote;
    builder.get_chat_record = get_chat_record;
    builder.get_board_pencil_list = get_board_pencil_list;
    builder.get_live_config = get_live_config;
    builder.notice_query = notice_query;
    builder.voice_read_report = voice_read_report;
    builder.read_sentence_submit = read_sentence_submit;
    builder.rtc_hands_up = rtc_hands_up;
    builder.pencil = pencil;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestMessage)) return false;
    RequestMessage o = (RequestMessage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(join_room, o.join_room)
        && Internal.equals(join_rtc_room, o.join_rtc_room)
        && Internal.equals(chat, o.chat)
        && Internal.equals(get_user_list, o.get_user_list)
        && Internal.equals(live_status_change, o.live_status_change)
        && Internal.equals(stage_notification, o.stage_notification)
        && Internal.equals(refuse_stage_up, o.refuse_stage_up)
        && Internal.equals(get_forbid_list, o.get_forbid_list)
        && Internal.equals(chat_control, o.chat_control)
        && Internal.equals(get_pencil_list, o.get_pencil_list)
        && Internal.equals(submit_contest, o.submit_contest)
        && Internal.equals(open_contest, o.open_contest)
        && Internal.equals(count_down_start, o.count_down_start)
        && Internal.equals(count_down_end, o.count_down_end)
        && Internal.equals(reward_query, o.reward_query)
        && Internal.equals(reward_report, o.reward_report)
        && Internal.equals(submit_vote, o.submit_vote)
        && Internal.equals(get_chat_record, o.get_chat_record)
        && Internal.equals(get_board_pencil_list, o.get_board_pencil_list)
        && Internal.equals(get_live_config, o.get_live_config)
        && Internal.equals(notice_query, o.notice_query)
        && Internal.equals(voice_read_report, o.voice_read_report)
        && Internal.equals(read_sentence_submit, o.read_sentence_submit)
        && Internal.equals(rtc_hands_up, o.rtc_hands_up)
        && Internal.equals(pencil, o.pencil);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 1);
      result = result * 37 + (join_room != null ? join_room.hashCode() : 1);
      result = result * 37 + (join_rtc_room != null ? join_rtc_room.hashCode() : 1);
      result = result * 37 + (chat != null ? chat.hashCode() : 1);
      result = result * 37 + (get_user_list != null ? get_user_list.hashCode() : 1);
      result = result * 37 + (live_status_change != null ? live_status_change.hashCode() : 1);
      result = result * 37 + (stage_notification != null ? stage_notification.hashCode() : 1);
      result = result * 37 + (refuse_stage_up != null ? refuse_stage_up.hashCode() : 1);
      result = result * 37 + (get_forbid_list != null ? get_forbid_list.hashCode() : 1);
      result = result * 37 + (chat_control != null ? chat_control.hashCode() : 1);
      result = result * 37 + (get_pencil_list != null ? get_pencil_list.hashCode() : 1);
      result = result * 37 + (submit_contest != null ? submit_contest.hashCode() : 1);
      result = result * 37 + (open_contest != null ? open_contest.hashCode() : 1);
      result = result * 37 + (count_down_start != null ? count_down_start.hashCode() : 1);
      result = result * 37 + (count_down_end != null ? count_down_end.hashCode() : 1);
      result = result * 37 + (reward_query != null ? reward_query.hashCode() : 1);
      result = result * 37 + (reward_report != null ? reward_report.hashCode() : 1);
      result = result * 37 + (submit_vote != null ? submit_vote.hashCode() : 1);
      result = result * 37 + (get_chat_record != null ? get_chat_record.hashCode() : 1);
      result = result * 37 + (get_board_pencil_list != null ? get_board_pencil_list.hashCode() : 1);
      result = result * 37 + (get_live_config != null ? get_live_config.hashCode() : 1);
      result = result * 37 + (notice_query != null ? notice_query.hashCode() : 1);
      result = result * 37 + (voice_read_report != null ? voice_read_report.hashCode() : 1);
      result = result * 37 + (read_sentence_submit != null ? read_sentence_submit.hashCode() : 1);
      result = result * 37 + (rtc_hands_up != null ? rtc_hands_up.hashCode() : 1);
      result = result * 37 + (pencil != null ? pencil.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    if (join_room != null) builder.append(", join_room=").append(join_room);
    if (join_rtc_room != null) builder.append(", join_rtc_room=").append(join_rtc_room);
    if (chat != null) builder.append(", chat=").append(chat);
    if (get_user_list != null) builder.append(", get_user_list=").append(get_user_list);
    if (live_status_change != null) builder.append(", live_status_change=").append(live_status_change);
    if (stage_notification != null) builder.append(", stage_notification=").append(stage_notification);
    if (refuse_stage_up != null) builder.append(", refuse_stage_up=").append(refuse_stage_up);
    if (get_forbid_list != null) builder.append(", get_forbid_list=").append(get_forbid_list);
    if (chat_control != null) builder.append(", chat_control=").append(chat_control);
    if (get_pencil_list != null) builder.append(", get_pencil_list=").append(get_pencil_list);
    if (submit_contest != null) builder.append(", submit_contest=").append(submit_contest);
    if (open_contest != null) builder.append(", open_contest=").append(open_contest);
    if (count_down_start != null) builder.append(", count_down_start=").append(count_down_start);
    if (count_down_end != null) builder.append(", count_down_end=").append(count_down_end);
    if (reward_query != null) builder.append(", reward_query=").append(reward_query);
    if (reward_report != null) builder.append(", reward_report=").append(reward_report);
    if (submit_vote != null) builder.append(", submit_vote=").append(submit_vote);
    if (get_chat_record != null) builder.append(", get_chat_record=").append(get_chat_record);
    if (get_board_pencil_list != null) builder.append(", get_board_pencil_list=").append(get_board_pencil_list);
    if (get_live_config != null) builder.append(", get_live_config=").append(get_live_config);
    if (notice_query != null) builder.append(", notice_query=").append(notice_query);
    if (voice_read_report != null) builder.append(", voice_read_report=").append(voice_read_report);
    if (read_sentence_submit != null) builder.append(", read_sentence_submit=").append(read_sentence_submit);
    if (rtc_hands_up != null) builder.append(", rtc_hands_up=").append(rtc_hands_up);
    if (pencil != null) builder.append(", pencil=").append(pencil);
    return builder.replace(0, 2, "RequestMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestMessage, Builder> {
    public String token;

    public RequestMessage.JoinRoom join_room;

    public RequestMessage.JoinRtcRoom join_rtc_room;

    public Chat chat;

    public RequestMessage.GetUserList get_user_list;

    public ChangeLiveStatus live_status_change;

    public RequestMessage.StageNotification stage_notification;

    public RequestMessage.RefuseStageUp refuse_stage_up;

    public RequestMessage.GetForbidList get_forbid_list;

    public ChatControl chat_control;

    public RequestMessage.GetPencilList get_pencil_list;

    public RequestMessage.ContestSubmit submit_contest;

    public RequestMessage.ContestOpen open_contest;

    public RequestMessage.CountDownStart count_down_start;

    public RequestMessage.CountDownEnd count_down_end;

    public RequestMessage.RewardQuery reward_query;

    public RequestMessage.RewardReport reward_report;

    public RequestMessage.VoteSubmit submit_vote;

    public RequestMessage.GetChatRecord get_chat_record;

    public RequestMessage.GetBoardPencilList get_board_pencil_list;

    public RequestMessage.GetLiveConfig get_live_config;

    public RequestMessage.NoticeQuery notice_query;

    public VoiceReadReport voice_read_report;

    public RequestMessage.ReadSentenceSubmit read_sentence_submit;

    public RtcHandsUp rtc_hands_up;

    public Pencil pencil;

    public Builder() {
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder join_room(RequestMessage.JoinRoom join_room) {
      this.join_room = join_room;
      return this;
    }

    public Builder join_rtc_room(RequestMessage.JoinRtcRoom join_rtc_room) {
      this.join_rtc_room = join_rtc_room;
      return this;
    }

    public Builder chat(Chat chat) {
      this.chat = chat;
      return this;
    }

    public Builder get_user_list(RequestMessage.GetUserList get_user_list) {
      this.get_user_list = get_user_list;
      return this;
    }

    public Builder live_status_change(ChangeLiveStatus live_status_change) {
      this.live_status_change = live_status_change;
      return this;
    }

    public Builder stage_notification(RequestMessage.StageNotification stage_notification) {
      this.stage_notification = stage_notification;
      return this;
    }

    public Builder refuse_stage_up(RequestMessage.RefuseStageUp refuse_stage_up) {
      this.refuse_stage_up = refuse_stage_up;
      return this;
    }

    public Builder get_forbid_list(RequestMessage.GetForbidList get_forbid_list) {
      this.get_forbid_list = get_forbid_list;
      return this;
    }

    public Builder chat_control(ChatControl chat_control) {
      this.chat_control = chat_control;
      return this;
    }

    public Builder get_pencil_list(RequestMessage.GetPencilList get_pencil_list) {
      this.get_pencil_list = get_pencil_list;
      return this;
    }

    public Builder submit_contest(RequestMessage.ContestSubmit submit_contest) {
      this.submit_contest = submit_contest;
      return this;
    }

    public Builder open_contest(RequestMessage.ContestOpen open_contest) {
      this.open_contest = open_contest;
      return this;
    }

    public Builder count_down_start(RequestMessage.CountDownStart count_down_start) {
      this.count_down_start = count_down_start;
      return this;
    }

    public Builder count_down_end(RequestMessage.CountDownEnd count_down_end) {
      this.count_down_end = count_down_end;
      return this;
    }

    public Builder reward_query(RequestMessage.RewardQuery reward_query) {
      this.reward_query = reward_query;
      return this;
    }

    public Builder reward_report(RequestMessage.RewardReport reward_report) {
      this.reward_report = reward_report;
      return this;
    }

    public Builder submit_vote(RequestMessage.VoteSubmit submit_vote) {
      this.submit_vote = submit_vote;
      return this;
    }

    public Builder get_chat_record(RequestMessage.GetChatRecord get_chat_record) {
      this.get_chat_record = get_chat_record;
      return this;
    }

    public Builder get_board_pencil_list(RequestMessage.GetBoardPencilList get_board_pencil_list) {
      this.get_board_pencil_list = get_board_pencil_list;
      return this;
    }

    public Builder get_live_config(RequestMessage.GetLiveConfig get_live_config) {
      this.get_live_config = get_live_config;
      return this;
    }

    public Builder notice_query(RequestMessage.NoticeQuery notice_query) {
      this.notice_query = notice_query;
      return this;
    }

    public Builder voice_read_report(VoiceReadReport voice_read_report) {
      this.voice_read_report = voice_read_report;
      return this;
    }

    public Builder read_sentence_submit(RequestMessage.ReadSentenceSubmit read_sentence_submit) {
      this.read_sentence_submit = read_sentence_submit;
      return this;
    }

    public Builder rtc_hands_up(RtcHandsUp rtc_hands_up) {
      this.rtc_hands_up = rtc_hands_up;
      return this;
    }

    public Builder pencil(Pencil pencil) {
      this.pencil = pencil;
      return this;
    }

    @Override
    public RequestMessage build() {
      return new RequestMessage(token, join_room, join_rtc_room, chat, get_user_list, live_status_change, stage_notification, refuse_stage_up, get_forbid_list, chat_control, get_pencil_list, submit_contest, open_contest, count_down_start, count_down_end, reward_query, reward_report, submit_vote, get_chat_record, get_board_pencil_list, get_live_config, notice_query, voice_read_report, read_sentence_submit, rtc_hands_up, pencil, super.buildUnknownFields());
    }
  }

  public static final class JoinRoom extends Message<JoinRoom, JoinRoom.Builder> {
    public static final ProtoAdapter<JoinRoom> ADAPTER = new ProtoAdapter_JoinRoom();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String live_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer room_index;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    @WireField(
        tag = 10,
        adapter = "com.sybelio.library.live_module.kodec.Kickout#ADAPTER"
    )
    public final Kickout kickout;

    public JoinRoom(String nickname, String user_id, String avatar_url, String live_id, Integer user_type, Integer room_index, Long timestamp, String app_id, String sign, Kickout kickout) {
      this(nickname, user_id, avatar_url, live_id, user_type, room_index, timestamp, app_id, sign, kickout, ByteString.EMPTY);
    }

    public JoinRoom(String nickname, String user_id, String avatar_url, String live_id, Integer user_type, Integer room_index, Long timestamp, String app_id, String sign, Kickout kickout, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.nickname = nickname;
      this.user_id = user_id;
      this.avatar_url = avatar_url;
      this.live_id = live_id;
      this.user_type = user_type;
      this.room_index = room_index;
      this.timestamp = timestamp;
      this.app_id = app_id;
      this.sign = sign;
      this.kickout = kickout;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.nickname = nickname;
      builder.user_id = user_id;
      builder.avatar_url = avatar_url;
      builder.live_id = live_id;
      builder.user_type = user_type;
      builder.room_index = room_index;
      builder.timestamp = timestamp;
      builder.app_id = app_id;
      builder.sign = sign;
      builder.kickout = kickout;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRoom)) return false;
      JoinRoom o = (JoinRoom) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(avatar_url, o.avatar_url)
          && Internal.equals(live_id, o.live_id)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(room_index, o.room_index)
          && Internal.equals(timestamp, o.timestamp)
          && Internal.equals(app_id, o.app_id)
          && Internal.equals(sign, o.sign)
          && Internal.equals(kickout, o.kickout);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 1);
        result = result * 37 + (live_id != null ? live_id.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (room_index != null ? room_index.hashCode() : 1);
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 1);
        result = result * 37 + (app_id != null ? app_id.hashCode() : 1);
        result = result * 37 + (sign != null ? sign.hashCode() : 1);
        result = result * 37 + (kickout != null ? kickout.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (live_id != null) builder.append(", live_id=").append(live_id);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (room_index != null) builder.append(", room_index=").append(room_index);
      if (timestamp != null) builder.append(", timestamp=").append(timestamp);
      if (app_id != null) builder.append(", app_id=").append(app_id);
      if (sign != null) builder.append(", sign=").append(sign);
      if (kickout != null) builder.append(", kickout=").append(kickout);
      return builder.replace(0, 2, "JoinRoom{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JoinRoom, Builder> {
      public String nickname;

      public String user_id;

      public String avatar_url;

      public String live_id;

      public Integer user_type;

      public Integer room_index;

      public Long timestamp;

      public String app_id;

      public String sign;

      public Kickout kickout;

      public Builder() {
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
        return this;
      }

      public Builder live_id(String live_id) {
        this.live_id = live_id;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder room_index(Integer room_index) {
        this.room_index = room_index;
        return this;
      }

      public Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder app_id(String app_id) {
        this.app_id = app_id;
        return this;
      }

      public Builder sign(String sign) {
        this.sign = sign;
        return this;
      }

      public Builder kickout(Kickout kickout) {
        this.kickout = kickout;
        return this;
      }

      @Override
      public JoinRoom build() {
        return new JoinRoom(nickname, user_id, avatar_url, live_id, user_type, room_index, timestamp, app_id, sign, kickout, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_JoinRoom extends ProtoAdapter<JoinRoom> {
      ProtoAdapter_JoinRoom() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
      }

      @Override
      public int encodedSize(JoinRoom value) {
        return (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nickname) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
            + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.live_id) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.user_type) : 0)
            + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.room_index) : 0)
            + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
            + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_id) : 0)
            + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sign) : 0)
            + (value.kickout != null ? Kickout.ADAPTER.encodedSizeWithTag(10, value.kickout) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRoom value) throws IOException {
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
        if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.live_id);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.user_type);
        if (value.room_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.room_index);
        if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
        if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_id);
        if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sign);
        if (value.kickout != null) Kickout.ADAPTER.encodeWithTag(writer, 10, value.kickout);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public JoinRoom decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
            case 7: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
            case 8: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
            case 9: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
            case 10: builder.kickout(Kickout.ADAPTER.decode(reader)); break;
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
      public JoinRoom redact(JoinRoom value) {
        Builder builder = value.newBuilder();
        if (builder.kickout != null) builder.kickout = Kickout.ADAPTER.redact(builder.kickout);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class JoinRtcRoom extends Message<JoinRtcRoom, JoinRtcRoom.Builder> {
    public static final ProtoAdapter<JoinRtcRoom> ADAPTER = new ProtoAdapter_JoinRtcRoom();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer rtc_room_id;

    public JoinRtcRoom(Integer rtc_room_id) {
      this(rtc_room_id, ByteString.EMPTY);
    }

    public JoinRtcRoom(Integer rtc_room_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.rtc_room_id = rtc_room_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.rtc_room_id = rtc_room_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRtcRoom)) return false;
      JoinRtcRoom o = (JoinRtcRoom) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(rtc_room_id, o.rtc_room_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (rtc_room_id != null ? rtc_room_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (rtc_room_id != null) builder.append(", rtc_room_id=").append(rtc_room_id);
      return builder.replace(0, 2, "JoinRtcRoom{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JoinRtcRoom, Builder> {
      public Integer rtc_room_id;

      public Builder() {
      }

      public Builder rtc_room_id(Integer rtc_room_id) {
        this.rtc_room_id = rtc_room_id;
        return this;
      }

      @Override
      public JoinRtcRoom build() {
        return new JoinRtcRoom(rtc_room_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_JoinRtcRoom extends ProtoAdapter<JoinRtcRoom> {
      ProtoAdapter_JoinRtcRoom() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRtcRoom.class);
      }

      @Override
      public int encodedSize(JoinRtcRoom value) {
        return (value.rtc_room_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.rtc_room_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRtcRoom value) throws IOException {
        if (value.rtc_room_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.rtc_room_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public JoinRtcRoom decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.rtc_room_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public JoinRtcRoom redact(JoinRtcRoom value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetUserList extends Message<GetUserList, GetUserList.Builder> {
    public static final ProtoAdapter<GetUserList> ADAPTER = new ProtoAdapter_GetUserList();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_size;

    public GetUserList(Integer page_num, Integer page_size) {
      this(page_num, page_size, ByteString.EMPTY);
    }

    public GetUserList(Integer page_num, Integer page_size, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.page_num = page_num;
      this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.page_num = page_num;
      builder.page_size = page_size;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetUserList)) return false;
      GetUserList o = (GetUserList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(page_num, o.page_num)
          && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (page_num != null ? page_num.hashCode() : 1);
        result = result * 37 + (page_size != null ? page_size.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (page_num != null) builder.append(", page_num=").append(page_num);
      if (page_size != null) builder.append(", page_size=").append(page_size);
      return builder.replace(0, 2, "GetUserList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetUserList, Builder> {
      public Integer page_num;

      public Integer page_size;

      public Builder() {
      }

      public Builder page_num(Integer page_num) {
        this.page_num = page_num;
        return this;
      }

      public Builder page_size(Integer page_size) {
        this.page_size = page_size;
        return this;
      }

      @Override
      public GetUserList build() {
        return new GetUserList(page_num, page_size, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetUserList extends ProtoAdapter<GetUserList> {
      ProtoAdapter_GetUserList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetUserList.class);
      }

      @Override
      public int encodedSize(GetUserList value) {
        return (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page_num) : 0)
            + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetUserList value) throws IOException {
        if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page_num);
        if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetUserList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetUserList redact(GetUserList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class StageNotification extends Message<StageNotification, StageNotification.Builder> {
    public static final ProtoAdapter<StageNotification> ADAPTER = new ProtoAdapter_StageNotification();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean operate_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER"
    )
    public final Point point;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;

    public StageNotification(Boolean operate_type, Integer channel_user_id, String window_id, Point point, Integer height, Integer width) {
      this(operate_type, channel_user_id, window_id, point, height, width, ByteString.EMPTY);
    }

    public StageNotification(Boolean operate_type, Integer channel_user_id, String window_id, Point point, Integer height, Integer width, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.operate_type = operate_type;
      this.channel_user_id = channel_user_id;
      this.window_id = window_id;
      this.point = point;
      this.height = height;
      this.width = width;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.operate_type = operate_type;
      builder.channel_user_id = channel_user_id;
      builder.window_id = window_id;
      builder.point = point;
      builder.height = height;
      builder.width = width;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StageNotification)) return false;
      StageNotification o = (StageNotification) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(operate_type, o.operate_type)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(window_id, o.window_id)
          && Internal.equals(point, o.point)
          && Internal.equals(height, o.height)
          && Internal.equals(width, o.width);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (operate_type != null ? operate_type.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        result = result * 37 + (window_id != null ? window_id.hashCode() : 1);
        result = result * 37 + (point != null ? point.hashCode() : 1);
        result = result * 37 + (height != null ? height.hashCode() : 1);
        result = result * 37 + (width != null ? width.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (operate_type != null) builder.append(", operate_type=").append(operate_type);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (window_id != null) builder.append(", window_id=").append(window_id);
      if (point != null) builder.append(", point=").append(point);
      if (height != null) builder.append(", height=").append(height);
      if (width != null) builder.append(", width=").append(width);
      return builder.replace(0, 2, "StageNotification{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StageNotification, Builder> {
      public Boolean operate_type;

      public Integer channel_user_id;

      public String window_id;

      public Point point;

      public Integer height;

      public Integer width;

      public Builder() {
      }

      public Builder operate_type(Boolean operate_type) {
        this.operate_type = operate_type;
        return this;
      }

      public Builder channel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
        return this;
      }

      public Builder window_id(String window_id) {
        this.window_id = window_id;
        return this;
      }

      public Builder point(Point point) {
        this.point = point;
        return this;
      }

      public Builder height(Integer height) {
        this.height = height;
        return this;
      }

      public Builder width(Integer width) {
        this.width = width;
        return this;
      }

      @Override
      public StageNotification build() {
        return new StageNotification(operate_type, channel_user_id, window_id, point, height, width, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_StageNotification extends ProtoAdapter<StageNotification> {
      ProtoAdapter_StageNotification() {
        super(FieldEncoding.LENGTH_DELIMITED, StageNotification.class);
      }

      @Override
      public int encodedSize(StageNotification value) {
        return (value.operate_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.operate_type) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.channel_user_id) : 0)
            + (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.window_id) : 0)
            + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(4, value.point) : 0)
            + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.height) : 0)
            + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.width) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, StageNotification value) throws IOException {
        if (value.operate_type != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.operate_type);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.channel_user_id);
        if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.window_id);
        if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 4, value.point);
        if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.height);
        if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.width);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public StageNotification decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.operate_type(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.point(Point.ADAPTER.decode(reader)); break;
            case 5: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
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
      public StageNotification redact(StageNotification value) {
        Builder builder = value.newBuilder();
        if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RefuseStageUp extends Message<RefuseStageUp, RefuseStageUp.Builder> {
    public static final ProtoAdapter<RefuseStageUp> ADAPTER = new ProtoAdapter_RefuseStageUp();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    public RefuseStageUp(String teacher_id) {
      this(teacher_id, ByteString.EMPTY);
    }

    public RefuseStageUp(String teacher_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.teacher_id = teacher_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.teacher_id = teacher_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RefuseStageUp)) return false;
      RefuseStageUp o = (RefuseStageUp) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      return builder.replace(0, 2, "RefuseStageUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RefuseStageUp, Builder> {
      public String teacher_id;

      public Builder() {
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      @Override
      public RefuseStageUp build() {
        return new RefuseStageUp(teacher_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RefuseStageUp extends ProtoAdapter<RefuseStageUp> {
      ProtoAdapter_RefuseStageUp() {
        super(FieldEncoding.LENGTH_DELIMITED, RefuseStageUp.class);
      }

      @Override
      public int encodedSize(RefuseStageUp value) {
        return (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RefuseStageUp value) throws IOException {
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RefuseStageUp decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public RefuseStageUp redact(RefuseStageUp value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetForbidList extends Message<GetForbidList, GetForbidList.Builder> {
    public static final ProtoAdapter<GetForbidList> ADAPTER = new ProtoAdapter_GetForbidList();

    private static final long serialVersionUID = 0L;

    public GetForbidList() {
      this(ByteString.EMPTY);
    }

    public GetForbidList(ByteString unknownFields) {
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
      if (other == this) return true;
      if (!(other instanceof GetForbidList)) return false;
      GetForbidList o = (GetForbidList) other;
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "GetForbidList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetForbidList, Builder> {
      public Builder() {
      }

      @Override
      public GetForbidList build() {
        return new GetForbidList(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetForbidList extends ProtoAdapter<GetForbidList> {
      ProtoAdapter_GetForbidList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetForbidList.class);
      }

      @Override
      public int encodedSize(GetForbidList value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetForbidList value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetForbidList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
      public GetForbidList redact(GetForbidList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetPencilList extends Message<GetPencilList, GetPencilList.Builder> {
    public static final ProtoAdapter<GetPencilList> ADAPTER = new ProtoAdapter_GetPencilList();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer start_pencil_id;

    public GetPencilList(String ppt_id, Integer page_num, Integer start_pencil_id) {
      this(ppt_id, page_num, start_pencil_id, ByteString.EMPTY);
    }

    public GetPencilList(String ppt_id, Integer page_num, Integer start_pencil_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ppt_id = ppt_id;
      this.page_num = page_num;
      this.start_pencil_id = start_pencil_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ppt_id = ppt_id;
      builder.page_num = page_num;
      builder.start_pencil_id = start_pencil_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetPencilList)) return false;
      GetPencilList o = (GetPencilList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(ppt_id, o.ppt_id)
          && Internal.equals(page_num, o.page_num)
          && Internal.equals(start_pencil_id, o.start_pencil_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 1);
        result = result * 37 + (page_num != null ? page_num.hashCode() : 1);
        result = result * 37 + (start_pencil_id != null ? start_pencil_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
      if (page_num != null) builder.append(", page_num=").append(page_num);
      if (start_pencil_id != null) builder.append(", start_pencil_id=").append(start_pencil_id);
      return builder.replace(0, 2, "GetPencilList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPencilList, Builder> {
      public String ppt_id;

      public Integer page_num;

      public Integer start_pencil_id;

      public Builder() {
      }

      public Builder ppt_id(String ppt_id) {
        this.ppt_id = ppt_id;
        return this;
      }

      public Builder page_num(Integer page_num) {
        this.page_num = page_num;
        return this;
      }

      public Builder start_pencil_id(Integer start_pencil_id) {
        this.start_pencil_id = start_pencil_id;
        return this;
      }

      @Override
      public GetPencilList build() {
        return new GetPencilList(ppt_id, page_num, start_pencil_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetPencilList extends ProtoAdapter<GetPencilList> {
      ProtoAdapter_GetPencilList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPencilList.class);
      }

      @Override
      public int encodedSize(GetPencilList value) {
        return (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
            + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_num) : 0)
            + (value.start_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.start_pencil_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPencilList value) throws IOException {
        if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
        if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_num);
        if (value.start_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.start_pencil_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPencilList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.start_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetPencilList redact(GetPencilList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ContestSubmit extends Message<ContestSubmit, ContestSubmit.Builder> {
    public static final ProtoAdapter<ContestSubmit> ADAPTER = new ProtoAdapter_ContestSubmit();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    public ContestSubmit(String question_id) {
      this(question_id, ByteString.EMPTY);
    }

    public ContestSubmit(String question_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ContestSubmit)) return false;
      ContestSubmit o = (ContestSubmit) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      return builder.replace(0, 2, "ContestSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ContestSubmit, Builder> {
      public String question_id;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      @Override
      public ContestSubmit build() {
        return new ContestSubmit(question_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ContestSubmit extends ProtoAdapter<ContestSubmit> {
      ProtoAdapter_ContestSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, ContestSubmit.class);
      }

      @Override
      public int encodedSize(ContestSubmit value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ContestSubmit value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ContestSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public ContestSubmit redact(ContestSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ContestOpen extends Message<ContestOpen, ContestOpen.Builder> {
    public static final ProtoAdapter<ContestOpen> ADAPTER = new ProtoAdapter_ContestOpen();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer wait_time;

    public ContestOpen(Integer wait_time) {
      this(wait_time, ByteString.EMPTY);
    }

    public ContestOpen(Integer wait_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.wait_time = wait_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.wait_time = wait_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ContestOpen)) return false;
      ContestOpen o = (ContestOpen) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(wait_time, o.wait_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (wait_time != null ? wait_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (wait_time != null) builder.append(", wait_time=").append(wait_time);
      return builder.replace(0, 2, "ContestOpen{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ContestOpen, Builder> {
      public Integer wait_time;

      public Builder() {
      }

      public Builder wait_time(Integer wait_time) {
        this.wait_time = wait_time;
        return this;
      }

      @Override
      public ContestOpen build() {
        return new ContestOpen(wait_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ContestOpen extends ProtoAdapter<ContestOpen> {
      ProtoAdapter_ContestOpen() {
        super(FieldEncoding.LENGTH_DELIMITED, ContestOpen.class);
      }

      @Override
      public int encodedSize(ContestOpen value) {
        return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ContestOpen value) throws IOException {
        if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ContestOpen decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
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
      public ContestOpen redact(ContestOpen value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class CountDownStart extends Message<CountDownStart, CountDownStart.Builder> {
    public static final ProtoAdapter<CountDownStart> ADAPTER = new ProtoAdapter_CountDownStart();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer wait_time;

    public CountDownStart(Integer wait_time) {
      this(wait_time, ByteString.EMPTY);
    }

    public CountDownStart(Integer wait_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.wait_time = wait_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.wait_time = wait_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CountDownStart)) return false;
      CountDownStart o = (CountDownStart) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(wait_time, o.wait_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (wait_time != null ? wait_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (wait_time != null) builder.append(", wait_time=").append(wait_time);
      return builder.replace(0, 2, "CountDownStart{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountDownStart, Builder> {
      public Integer wait_time;

      public Builder() {
      }

      public Builder wait_time(Integer wait_time) {
        this.wait_time = wait_time;
        return this;
      }

      @Override
      public CountDownStart build() {
        return new CountDownStart(wait_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_CountDownStart extends ProtoAdapter<CountDownStart> {
      ProtoAdapter_CountDownStart() {
        super(FieldEncoding.LENGTH_DELIMITED, CountDownStart.class);
      }

      @Override
      public int encodedSize(CountDownStart value) {
        return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CountDownStart value) throws IOException {
        if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CountDownStart decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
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
      public CountDownStart redact(CountDownStart value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class CountDownEnd extends Message<CountDownEnd, CountDownEnd.Builder> {
    public static final ProtoAdapter<CountDownEnd> ADAPTER = new ProtoAdapter_CountDownEnd();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String time_id;

    public CountDownEnd(String time_id) {
      this(time_id, ByteString.EMPTY);
    }

    public CountDownEnd(String time_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.time_id = time_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.time_id = time_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CountDownEnd)) return false;
      CountDownEnd o = (CountDownEnd) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(time_id, o.time_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (time_id != null ? time_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (time_id != null) builder.append(", time_id=").append(time_id);
      return builder.replace(0, 2, "CountDownEnd{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountDownEnd, Builder> {
      public String time_id;

      public Builder() {
      }

      public Builder time_id(String time_id) {
        this.time_id = time_id;
        return this;
      }

      @Override
      public CountDownEnd build() {
        return new CountDownEnd(time_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_CountDownEnd extends ProtoAdapter<CountDownEnd> {
      ProtoAdapter_CountDownEnd() {
        super(FieldEncoding.LENGTH_DELIMITED, CountDownEnd.class);
      }

      @Override
      public int encodedSize(CountDownEnd value) {
        return (value.time_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.time_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CountDownEnd value) throws IOException {
        if (value.time_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.time_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CountDownEnd decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.time_id(ProtoAdapter.STRING.decode(reader)); break;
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
      public CountDownEnd redact(CountDownEnd value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RewardQuery extends Message<RewardQuery, RewardQuery.Builder> {
    public static final ProtoAdapter<RewardQuery> ADAPTER = new ProtoAdapter_RewardQuery();

    private static final long serialVersionUID = 0L;

    public RewardQuery() {
      this(ByteString.EMPTY);
    }

    public RewardQuery(ByteString unknownFields) {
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
      if (other == this) return true;
      if (!(other instanceof RewardQuery)) return false;
      RewardQuery o = (RewardQuery) other;
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "RewardQuery{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardQuery, Builder> {
      public Builder() {
      }

      @Override
      public RewardQuery build() {
        return new RewardQuery(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RewardQuery extends ProtoAdapter<RewardQuery> {
      ProtoAdapter_RewardQuery() {
        super(FieldEncoding.LENGTH_DELIMITED, RewardQuery.class);
      }

      @Override
      public int encodedSize(RewardQuery value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RewardQuery value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RewardQuery decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
      public RewardQuery redact(RewardQuery value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RewardReport extends Message<RewardReport, RewardReport.Builder> {
    public static final ProtoAdapter<RewardReport> ADAPTER = new ProtoAdapter_RewardReport();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    public RewardReport(String teacher_id, Integer count) {
      this(teacher_id, count, ByteString.EMPTY);
    }

    public RewardReport(String teacher_id, Integer count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.teacher_id = teacher_id;
      this.count = count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.teacher_id = teacher_id;
      builder.count = count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RewardReport)) return false;
      RewardReport o = (RewardReport) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (count != null ? count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (count != null) builder.append(", count=").append(count);
      return builder.replace(0, 2, "RewardReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardReport, Builder> {
      public String teacher_id;

      public Integer count;

      public Builder() {
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder count(Integer count) {
        this.count = count;
        return this;
      }

      @Override
      public RewardReport build() {
        return new RewardReport(teacher_id, count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RewardReport extends ProtoAdapter<RewardReport> {
      ProtoAdapter_RewardReport() {
        super(FieldEncoding.LENGTH_DELIMITED, RewardReport.class);
      }

      @Override
      public int encodedSize(RewardReport value) {
        return (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_id) : 0)
            + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RewardReport value) throws IOException {
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_id);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RewardReport decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public RewardReport redact(RewardReport value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteSubmit extends Message<VoteSubmit, VoteSubmit.Builder> {
    public static final ProtoAdapter<VoteSubmit> ADAPTER = new ProtoAdapter_VoteSubmit();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> option_names;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_right;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live_module.kodec.VoteType#ADAPTER"
    )
    public final VoteType type;

    public VoteSubmit(String question_id, List<String> option_names, Boolean is_right, String teacher_id, VoteType type) {
      this(question_id, option_names, is_right, teacher_id, type, ByteString.EMPTY);
    }

    public VoteSubmit(String question_id, List<String> option_names, Boolean is_right, String teacher_id, VoteType type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.option_names = Internal.immutableCopyOf("option_names", option_names);
      this.is_right = is_right;
      this.teacher_id = teacher_id;
      this.type = type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.option_names = Internal.copyOf("option_names", option_names);
      builder.is_right = is_right;
      builder.teacher_id = teacher_id;
      builder.type = type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteSubmit)) return false;
      VoteSubmit o = (VoteSubmit) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && option_names.equals(o.option_names)
          && Internal.equals(is_right, o.is_right)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + option_names.hashCode();
        result = result * 37 + (is_right != null ? is_right.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (type != null ? type.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (!option_names.isEmpty()) builder.append(", option_names=").append(option_names);
      if (is_right != null) builder.append(", is_right=").append(is_right);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (type != null) builder.append(", type=").append(type);
      return builder.replace(0, 2, "VoteSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteSubmit, Builder> {
      public String question_id;

      public List<String> option_names = Internal.newMutableList();

      public Boolean is_right;

      public String teacher_id;

      public VoteType type;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      public Builder option_names(List<String> option_names) {
        Internal.checkElementsNotNull(option_names);
        this.option_names = option_names;
        return this;
      }

      public Builder is_right(Boolean is_right) {
        this.is_right = is_right;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder type(VoteType type) {
        this.type = type;
        return this;
      }

      @Override
      public VoteSubmit build() {
        return new VoteSubmit(question_id, option_names, is_right, teacher_id, type, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteSubmit extends ProtoAdapter<VoteSubmit> {
      ProtoAdapter_VoteSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteSubmit.class);
      }

      @Override
      public int encodedSize(VoteSubmit value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.option_names)
            + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.teacher_id) : 0)
            + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteSubmit value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.option_names);
        if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.teacher_id);
        if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 5, value.type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.option_names.add(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.is_right(ProtoAdapter.BOOL.decode(reader)); break;
            case 4: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 5: {
              try {
                builder.type(VoteType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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
      public VoteSubmit redact(VoteSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetChatRecord extends Message<GetChatRecord, GetChatRecord.Builder> {
    public static final ProtoAdapter<GetChatRecord> ADAPTER = new ProtoAdapter_GetChatRecord();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer begin_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_size;

    public GetChatRecord(Integer begin_id, Integer page_size) {
      this(begin_id, page_size, ByteString.EMPTY);
    }

    public GetChatRecord(Integer begin_id, Integer page_size, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.begin_id = begin_id;
      this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.begin_id = begin_id;
      builder.page_size = page_size;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatRecord)) return false;
      GetChatRecord o = (GetChatRecord) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(begin_id, o.begin_id)
          && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (begin_id != null ? begin_id.hashCode() : 1);
        result = result * 37 + (page_size != null ? page_size.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (begin_id != null) builder.append(", begin_id=").append(begin_id);
      if (page_size != null) builder.append(", page_size=").append(page_size);
      return builder.replace(0, 2, "GetChatRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetChatRecord, Builder> {
      public Integer begin_id;

      public Integer page_size;

      public Builder() {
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
      public GetChatRecord build() {
        return new GetChatRecord(begin_id, page_size, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetChatRecord extends ProtoAdapter<GetChatRecord> {
      ProtoAdapter_GetChatRecord() {
        super(FieldEncoding.LENGTH_DELIMITED, GetChatRecord.class);
      }

      @Override
      public int encodedSize(GetChatRecord value) {
        return (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.begin_id) : 0)
            + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetChatRecord value) throws IOException {
        if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.begin_id);
        if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetChatRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetChatRecord redact(GetChatRecord value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetBoardPencilList extends Message<GetBoardPencilList, GetBoardPencilList.Builder> {
    public static final ProtoAdapter<GetBoardPencilList> ADAPTER = new ProtoAdapter_GetBoardPencilList();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer board_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer start_pencil_id;

    public GetBoardPencilList(Integer board_id, Integer start_pencil_id) {
      this(board_id, start_pencil_id, ByteString.EMPTY);
    }

    public GetBoardPencilList(Integer board_id, Integer start_pencil_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.board_id = board_id;
      this.start_pencil_id = start_pencil_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.board_id = board_id;
      builder.start_pencil_id = start_pencil_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetBoardPencilList)) return false;
      GetBoardPencilList o = (GetBoardPencilList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(board_id, o.board_id)
          && Internal.equals(start_pencil_id, o.start_pencil_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (board_id != null ? board_id.hashCode() : 1);
        result = result * 37 + (start_pencil_id != null ? start_pencil_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (board_id != null) builder.append(", board_id=").append(board_id);
      if (start_pencil_id != null) builder.append(", start_pencil_id=").append(start_pencil_id);
      return builder.replace(0, 2, "GetBoardPencilList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetBoardPencilList, Builder> {
      public Integer board_id;

      public Integer start_pencil_id;

      public Builder() {
      }

      public Builder board_id(Integer board_id) {
        this.board_id = board_id;
        return this;
      }

      public Builder start_pencil_id(Integer start_pencil_id) {
        this.start_pencil_id = start_pencil_id;
        return this;
      }

      @Override
      public GetBoardPencilList build() {
        return new GetBoardPencilList(board_id, start_pencil_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetBoardPencilList extends ProtoAdapter<GetBoardPencilList> {
      ProtoAdapter_GetBoardPencilList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetBoardPencilList.class);
      }

      @Override
      public int encodedSize(GetBoardPencilList value) {
        return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
            + (value.start_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.start_pencil_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetBoardPencilList value) throws IOException {
        if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
        if (value.start_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.start_pencil_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetBoardPencilList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.start_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetBoardPencilList redact(GetBoardPencilList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetLiveConfig extends Message<GetLiveConfig, GetLiveConfig.Builder> {
    public static final ProtoAdapter<GetLiveConfig> ADAPTER = new ProtoAdapter_GetLiveConfig();

    private static final long serialVersionUID = 0L;

    public GetLiveConfig() {
      this(ByteString.EMPTY);
    }

    public GetLiveConfig(ByteString unknownFields) {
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
      if (other == this) return true;
      if (!(other instanceof GetLiveConfig)) return false;
      GetLiveConfig o = (GetLiveConfig) other;
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "GetLiveConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetLiveConfig, Builder> {
      public Builder() {
      }

      @Override
      public GetLiveConfig build() {
        return new GetLiveConfig(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetLiveConfig extends ProtoAdapter<GetLiveConfig> {
      ProtoAdapter_GetLiveConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, GetLiveConfig.class);
      }

      @Override
      public int encodedSize(GetLiveConfig value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetLiveConfig value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetLiveConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
      public GetLiveConfig redact(GetLiveConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class NoticeQuery extends Message<NoticeQuery, NoticeQuery.Builder> {
    public static final ProtoAdapter<NoticeQuery> ADAPTER = new ProtoAdapter_NoticeQuery();

    private static final long serialVersionUID = 0L;

    public NoticeQuery() {
      this(ByteString.EMPTY);
    }

    public NoticeQuery(ByteString unknownFields) {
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
      if (other == this) return true;
      if (!(other instanceof NoticeQuery)) return false;
      NoticeQuery o = (NoticeQuery) other;
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.replace(0, 2, "NoticeQuery{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NoticeQuery, Builder> {
      public Builder() {
      }

      @Override
      public NoticeQuery build() {
        return new NoticeQuery(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_NoticeQuery extends ProtoAdapter<NoticeQuery> {
      ProtoAdapter_NoticeQuery() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticeQuery.class);
      }

      @Override
      public int encodedSize(NoticeQuery value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, NoticeQuery value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public NoticeQuery decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
      public NoticeQuery redact(NoticeQuery value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ReadSentenceSubmit extends Message<ReadSentenceSubmit, ReadSentenceSubmit.Builder> {
    public static final ProtoAdapter<ReadSentenceSubmit> ADAPTER = new ProtoAdapter_ReadSentenceSubmit();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer err_code;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long record_time;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_url;

    public ReadSentenceSubmit(String question_id, String teacher_id, Integer err_code, String err_msg, String text, Long record_time, String audio_url) {
      this(question_id, teacher_id, err_code, err_msg, text, record_time, audio_url, ByteString.EMPTY);
    }

    public ReadSentenceSubmit(String question_id, String teacher_id, Integer err_code, String err_msg, String text, Long record_time, String audio_url, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.teacher_id = teacher_id;
      this.err_code = err_code;
      this.err_msg = err_msg;
      this.text = text;
      this.record_time = record_time;
      this.audio_url = audio_url;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.teacher_id = teacher_id;
      builder.err_code = err_code;
      builder.err_msg = err_msg;
      builder.text = text;
      builder.record_time = record_time;
      builder.audio_url = audio_url;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReadSentenceSubmit)) return false;
      ReadSentenceSubmit o = (ReadSentenceSubmit) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(err_code, o.err_code)
          && Internal.equals(err_msg, o.err_msg)
          && Internal.equals(text, o.text)
          && Internal.equals(record_time, o.record_time)
          && Internal.equals(audio_url, o.audio_url);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (err_code != null ? err_code.hashCode() : 1);
        result = result * 37 + (err_msg != null ? err_msg.hashCode() : 1);
        result = result * 37 + (text != null ? text.hashCode() : 1);
        result = result * 37 + (record_time != null ? record_time.hashCode() : 1);
        result = result * 37 + (audio_url != null ? audio_url.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (err_code != null) builder.append(", err_code=").append(err_code);
      if (err_msg != null) builder.append(", err_msg=").append(err_msg);
      if (text != null) builder.append(", text=").append(text);
      if (record_time != null) builder.append(", record_time=").append(record_time);
      if (audio_url != null) builder.append(", audio_url=").append(audio_url);
      return builder.replace(0, 2, "ReadSentenceSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadSentenceSubmit, Builder> {
      public String question_id;

      public String teacher_id;

      public Integer err_code;

      public String err_msg;

      public String text;

      public Long record_time;

      public String audio_url;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder err_code(Integer err_code) {
        this.err_code = err_code;
        return this;
      }

      public Builder err_msg(String err_msg) {
        this.err_msg = err_msg;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder record_time(Long record_time) {
        this.record_time = record_time;
        return this;
      }

      public Builder audio_url(String audio_url) {
        this.audio_url = audio_url;
        return this;
      }

      @Override
      public ReadSentenceSubmit build() {
        return new ReadSentenceSubmit(question_id, teacher_id, err_code, err_msg, text, record_time, audio_url, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReadSentenceSubmit extends ProtoAdapter<ReadSentenceSubmit> {
      ProtoAdapter_ReadSentenceSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceSubmit.class);
      }

      @Override
      public int encodedSize(ReadSentenceSubmit value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
            + (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.err_code) : 0)
            + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
            + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0)
            + (value.record_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.record_time) : 0)
            + (value.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.audio_url) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReadSentenceSubmit value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
        if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.err_code);
        if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
        if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
        if (value.record_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.record_time);
        if (value.audio_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.audio_url);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReadSentenceSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.record_time(ProtoAdapter.UINT64.decode(reader)); break;
            case 7: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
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
      public ReadSentenceSubmit redact(ReadSentenceSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_RequestMessage extends ProtoAdapter<RequestMessage> {
    ProtoAdapter_RequestMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestMessage.class);
    }

    @Override
    public int encodedSize(RequestMessage value) {
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.join_room != null ? RequestMessage.JoinRoom.ADAPTER.encodedSizeWithTag(2, value.join_room) : 0)
          + (value.join_rtc_room != null ? RequestMessage.JoinRtcRoom.ADAPTER.encodedSizeWithTag(3, value.join_rtc_room) : 0)
          + (value.chat != null ? Chat.ADAPTER.encodedSizeWithTag(4, value.chat) : 0)
          + (value.get_user_list != null ? RequestMessage.GetUserList.ADAPTER.encodedSizeWithTag(5, value.get_user_list) : 0)
          + (value.live_status_change != null ? ChangeLiveStatus.ADAPTER.encodedSizeWithTag(6, value.live_status_change) : 0)
          + (value.stage_notification != null ? RequestMessage.StageNotification.ADAPTER.encodedSizeWithTag(7, value.stage_notification) : 0)
          + (value.refuse_stage_up != null ? RequestMessage.RefuseStageUp.ADAPTER.encodedSizeWithTag(8, value.refuse_stage_up) : 0)
          + (value.get_forbid_list != null ? RequestMessage.GetForbidList.ADAPTER.encodedSizeWithTag(9, value.get_forbid_list) : 0)
          + (value.chat_control != null ? ChatControl.ADAPTER.encodedSizeWithTag(10, value.chat_control) : 0)
          + (value.get_pencil_list != null ? RequestMessage.GetPencilList.ADAPTER.encodedSizeWithTag(11, value.get_pencil_list) : 0)
          + (value.submit_contest != null ? RequestMessage.ContestSubmit.ADAPTER.encodedSizeWithTag(12, value.submit_contest) : 0)
          + (value.open_contest != null ? RequestMessage.ContestOpen.ADAPTER.encodedSizeWithTag(13, value.open_contest) : 0)
          + (value.count_down_start != null ? RequestMessage.CountDownStart.ADAPTER.encodedSizeWithTag(14, value.count_down_start) : 0)
          + (value.count_down_end != null ? RequestMessage.CountDownEnd.ADAPTER.encodedSizeWithTag(15, value.count_down_end) : 0)
          + (value.reward_query != null ? RequestMessage.RewardQuery.ADAPTER.encodedSizeWithTag(16, value.reward_query) : 0)
          + (value.reward_report != null ? RequestMessage.RewardReport.ADAPTER.encodedSizeWithTag(17, value.reward_report) : 0)
          + (value.submit_vote != null ? RequestMessage.VoteSubmit.ADAPTER.encodedSizeWithTag(18, value.submit_vote) : 0)
          + (value.get_chat_record != null ? RequestMessage.GetChatRecord.ADAPTER.encodedSizeWithTag(19, value.get_chat_record) : 0)
          + (value.get_board_pencil_list != null ? RequestMessage.GetBoardPencilList.ADAPTER.encodedSizeWithTag(20, value.get_board_pencil_list) : 0)
          + (value.get_live_config != null ? RequestMessage.GetLiveConfig.ADAPTER.encodedSizeWithTag(21, value.get_live_config) : 0)
          + (value.notice_query != null ? RequestMessage.NoticeQuery.ADAPTER.encodedSizeWithTag(22, value.notice_query) : 0)
          + (value.voice_read_report != null ? VoiceReadReport.ADAPTER.encodedSizeWithTag(23, value.voice_read_report) : 0)
          + (value.read_sentence_submit != null ? RequestMessage.ReadSentenceSubmit.ADAPTER.encodedSizeWithTag(24, value.read_sentence_submit) : 0)
          + (value.rtc_hands_up != null ? RtcHandsUp.ADAPTER.encodedSizeWithTag(25, value.rtc_hands_up) : 0)
          + (value.pencil != null ? Pencil.ADAPTER.encodedSizeWithTag(26, value.pencil) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestMessage value) throws IOException {
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.join_room != null) RequestMessage.JoinRoom.ADAPTER.encodeWithTag(writer, 2, value.join_room);
      if (value.join_rtc_room != null) RequestMessage.JoinRtcRoom.ADAPTER.encodeWithTag(writer, 3, value.join_rtc_room);
      if (value.chat != null) Chat.ADAPTER.encodeWithTag(writer, 4, value.chat);
      if (value.get_user_list != null) RequestMessage.GetUserList.ADAPTER.encodeWithTag(writer, 5, value.get_user_list);
      if (value.live_status_change != null) ChangeLiveStatus.ADAPTER.encodeWithTag(writer, 6, value.live_status_change);
      if (value.stage_notification != null) RequestMessage.StageNotification.ADAPTER.encodeWithTag(writer, 7, value.stage_notification);
      if (value.refuse_stage_up != null) RequestMessage.RefuseStageUp.ADAPTER.encodeWithTag(writer, 8, value.refuse_stage_up);
      if (value.get_forbid_list != null) RequestMessage.GetForbidList.ADAPTER.encodeWithTag(writer, 9, value.get_forbid_list);
      if (value.chat_control != null) ChatControl.ADAPTER.encodeWithTag(writer, 10, value.chat_control);
      if (value.get_pencil_list != null) RequestMessage.GetPencilList.ADAPTER.encodeWithTag(writer, 11, value.get_pencil_list);
      if (value.submit_contest != null) RequestMessage.ContestSubmit.ADAPTER.encodeWithTag(writer, 12, value.submit_contest);
      if (value.open_contest != null) RequestMessage.ContestOpen.ADAPTER.encodeWithTag(writer, 13, value.open_contest);
      if (value.count_down_start != null) RequestMessage.CountDownStart.ADAPTER.encodeWithTag(writer, 14, value.count_down_start);
      if (value.count_down_end != null) RequestMessage.CountDownEnd.ADAPTER.encodeWithTag(writer, 15, value.count_down_end);
      if (value.reward_query != null) RequestMessage.RewardQuery.ADAPTER.encodeWithTag(writer, 16, value.reward_query);
      if (value.reward_report != null) RequestMessage.RewardReport.ADAPTER.encodeWithTag(writer, 17, value.reward_report);
      if (value.submit_vote != null) RequestMessage.VoteSubmit.ADAPTER.encodeWithTag(writer, 18, value.submit_vote);
      if (value.get_chat_record != null) RequestMessage.GetChatRecord.ADAPTER.encodeWithTag(writer, 19, value.get_chat_record);
      if (value.get_board_pencil_list != null) RequestMessage.GetBoardPencilList.ADAPTER.encodeWithTag(writer, 20, value.get_board_pencil_list);
      if (value.get_live_config != null) RequestMessage.GetLiveConfig.ADAPTER.encodeWithTag(writer, 21, value.get_live_config);
      if (value.notice_query != null) RequestMessage.NoticeQuery.ADAPTER.encodeWithTag(writer, 22, value.notice_query);
      if (value.voice_read_report != null) VoiceReadReport.ADAPTER.encodeWithTag(writer, 23, value.voice_read_report);
      if (value.read_sentence_submit != null) RequestMessage.ReadSentenceSubmit.ADAPTER.encodeWithTag(writer, 24, value.read_sentence_submit);
      if (value.rtc_hands_up != null) RtcHandsUp.ADAPTER.encodeWithTag(writer, 25, value.rtc_hands_up);
      if (value.pencil != null) Pencil.ADAPTER.encodeWithTag(writer, 26, value.pencil);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.join_room(RequestMessage.JoinRoom.ADAPTER.decode(reader)); break;
          case 3: builder.join_rtc_room(RequestMessage.JoinRtcRoom.ADAPTER.decode(reader)); break;
          case 4: builder.chat(Chat.ADAPTER.decode(reader)); break;
          case 5: builder.get_user_list(RequestMessage.GetUserList.ADAPTER.decode(reader)); break;
          case 6: builder.live_status_change(ChangeLiveStatus.ADAPTER.decode(reader)); break;
          case 7: builder.stage_notification(RequestMessage.StageNotification.ADAPTER.decode(reader)); break;
          case 8: builder.refuse_stage_up(RequestMessage.RefuseStageUp.ADAPTER.decode(reader)); break;
          case 9: builder.get_forbid_list(RequestMessage.GetForbidList.ADAPTER.decode(reader)); break;
          case 10: builder.chat_control(ChatControl.ADAPTER.decode(reader)); break;
          case 11: builder.get_pencil_list(RequestMessage.GetPencilList.ADAPTER.decode(reader)); break;
          case 12: builder.submit_contest(RequestMessage.ContestSubmit.ADAPTER.decode(reader)); break;
          case 13: builder.open_contest(RequestMessage.ContestOpen.ADAPTER.decode(reader)); break;
          case 14: builder.count_down_start(RequestMessage.CountDownStart.ADAPTER.decode(reader)); break;
          case 15: builder.count_down_end(RequestMessage.CountDownEnd.ADAPTER.decode(reader)); break;
          case 16: builder.reward_query(RequestMessage.RewardQuery.ADAPTER.decode(reader)); break;
          case 17: builder.reward_report(RequestMessage.RewardReport.ADAPTER.decode(reader)); break;
          case 18: builder.submit_vote(RequestMessage.VoteSubmit.ADAPTER.decode(reader)); break;
          case 19: builder.get_chat_record(RequestMessage.GetChatRecord.ADAPTER.decode(reader)); break;
          case 20: builder.get_board_pencil_list(RequestMessage.GetBoardPencilList.ADAPTER.decode(reader)); break;
          case 21: builder.get_live_config(RequestMessage.GetLiveConfig.ADAPTER.decode(reader)); break;
          case 22: builder.notice_query(RequestMessage.NoticeQuery.ADAPTER.decode(reader)); break;
          case 23: builder.voice_read_report(VoiceReadReport.ADAPTER.decode(reader)); break;
          case 24: builder.read_sentence_submit(RequestMessage.ReadSentenceSubmit.ADAPTER.decode(reader)); break;
          case 25: builder.rtc_hands_up(RtcHandsUp.ADAPTER.decode(reader)); break;
          case 26: builder.pencil(Pencil.ADAPTER.decode(reader)); break;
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
    public RequestMessage redact(RequestMessage value) {
      Builder builder = value.newBuilder();
      if (builder.join_room != null) builder.join_room = RequestMessage.JoinRoom.ADAPTER.redact(builder.join_room);
      if (builder.join_rtc_room != null) builder.join_rtc_room = RequestMessage.JoinRtcRoom.ADAPTER.redact(builder.join_rtc_room);
      if (builder.chat != null) builder.chat = Chat.ADAPTER.redact(builder.chat);
      if (builder.get_user_list != null) builder.get_user_list = RequestMessage.GetUserList.ADAPTER.redact(builder.get_user_list);
      if (builder.live_status_change != null) builder.live_status_change = ChangeLiveStatus.ADAPTER.redact(builder.live_status_change);
      if (builder.stage_notification != null) builder.stage_notification = RequestMessage.StageNotification.ADAPTER.redact(builder.stage_notification);
      if (builder.refuse_stage_up != null) builder.refuse_stage_up = RequestMessage.RefuseStageUp.ADAPTER.redact(builder.refuse_stage_up);
      if (builder.get_forbid_list != null) builder.get_forbid_list = RequestMessage.GetForbidList.ADAPTER.redact(builder.get_forbid_list);
      if (builder.chat_control != null) builder.chat_control = ChatControl.ADAPTER.redact(builder.chat_control);
      if (builder.get_pencil_list != null) builder.get_pencil_list = RequestMessage.GetPencilList.ADAPTER.redact(builder.get_pencil_list);
      if (builder.submit_contest != null) builder.submit_contest = RequestMessage.ContestSubmit.ADAPTER.redact(builder.submit_contest);
      if (builder.open_contest != null) builder.open_contest = RequestMessage.ContestOpen.ADAPTER.redact(builder.open_contest);
      if (builder.count_down_start != null) builder.count_down_start = RequestMessage.CountDownStart.ADAPTER.redact(builder.count_down_start);
      if (builder.count_down_end != null) builder.count_down_end = RequestMessage.CountDownEnd.ADAPTER.redact(builder.count_down_end);
      if (builder.reward_query != null) builder.reward_query = RequestMessage.RewardQuery.ADAPTER.redact(builder.reward_query);
      if (builder.reward_report != null) builder.reward_report = RequestMessage.RewardReport.ADAPTER.redact(builder.reward_report);
      if (builder.submit_vote != null) builder.submit_vote = RequestMessage.VoteSubmit.ADAPTER.redact(builder.submit_vote);
      if (builder.get_chat_record != null) builder.get_chat_record = RequestMessage.GetChatRecord.ADAPTER.redact(builder.get_chat_record);
      if (builder.get_board_pencil_list != null) builder.get_board_pencil_list = RequestMessage.GetBoardPencilList.ADAPTER.redact(builder.get_board_pencil_list);
      if (builder.get_live_config != null) builder.get_live_config = RequestMessage.GetLiveConfig.ADAPTER.redact(builder.get_live_config);
      if (builder.notice_query != null) builder.notice_query = RequestMessage.NoticeQuery.ADAPTER.redact(builder.notice_query);
      if (builder.voice_read_report != null) builder.voice_read_report = VoiceReadReport.ADAPTER.redact(builder.voice_read_report);
      if (builder.read_sentence_submit != null) builder.read_sentence_submit = RequestMessage.ReadSentenceSubmit.ADAPTER.redact(builder.read_sentence_submit);
      if (builder.rtc_hands_up != null) builder.rtc_hands_up = RtcHandsUp.ADAPTER.redact(builder.rtc_hands_up);
      if (builder.pencil != null) builder.pencil = Pencil.ADAPTER.redact(builder.pencil);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
