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
 * Wire message of a live response or push body (ResponsePackage tag 3): one field per reply, broadcast or point-to-point type.
 */
public final class ResponseMessage extends Message<ResponseMessage, ResponseMessage.Builder> {
  public static final ProtoAdapter<ResponseMessage> ADAPTER = new ProtoAdapter_ResponseMessage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.JoinRoom#ADAPTER"
  )
  public final ResponseMessage.JoinRoom join_room;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ReJoin#ADAPTER"
  )
  public final ResponseMessage.ReJoin re_join;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetPptInfo#ADAPTER"
  )
  public final ResponseMessage.GetPptInfo get_ppt_info;

  @WireField(
      tag = 4,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetPencilList#ADAPTER"
  )
  public final ResponseMessage.GetPencilList get_pencil_list;

  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.live_module.kodec.Chat#ADAPTER"
  )
  public final Chat chat_broadcast;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.live_module.kodec.Pencil#ADAPTER"
  )
  public final Pencil pencil_broadcast;

  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ChatRes#ADAPTER"
  )
  public final ResponseMessage.ChatRes chat_res;

  @WireField(
      tag = 8,
      adapter = "com.sybelio.library.live_module.kodec.StageSimple#ADAPTER"
  )
  public final StageSimple stage_up_p2p;

  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.live_module.kodec.CountDown#ADAPTER"
  )
  public final CountDown count_down_start_broadcast;

  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteStopBroadcast#ADAPTER"
  )
  public final ResponseMessage.VoteStopBroadcast vote_stop_res;

  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.live_module.kodec.StageDown#ADAPTER"
  )
  public final StageDown stage_down_p2p;

  @WireField(
      tag = 12,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteSubmitRes#ADAPTER"
  )
  public final ResponseMessage.VoteSubmitRes vote_submit_res;

  @WireField(
      tag = 13,
      adapter = "com.sybelio.library.live_module.kodec.Contest#ADAPTER"
  )
  public final Contest contest_open_res;

  @WireField(
      tag = 14,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.RewardQueryRes#ADAPTER"
  )
  public final ResponseMessage.RewardQueryRes reward_query_res;

  @WireField(
      tag = 15,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetLiveInfo#ADAPTER"
  )
  public final ResponseMessage.GetLiveInfo get_live_info;

  @WireField(
      tag = 16,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetUserListRes#ADAPTER"
  )
  public final ResponseMessage.GetUserListRes get_user_list;

  @WireField(
      tag = 17,
      adapter = "com.sybelio.library.live_module.kodec.Contest#ADAPTER"
  )
  public final Contest contest_query_res;

  @WireField(
      tag = 18,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.StageUpBroadcast#ADAPTER"
  )
  public final ResponseMessage.StageUpBroadcast stage_up_broadcast;

  @WireField(
      tag = 19,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ContestSubmitRes#ADAPTER"
  )
  public final ResponseMessage.ContestSubmitRes contest_submit_res;

  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.live_module.kodec.ChangePptPage#ADAPTER"
  )
  public final ChangePptPage change_ppt_page_res;

  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetForbidListRes#ADAPTER"
  )
  public final ResponseMessage.GetForbidListRes get_forbid_list_res;

  @WireField(
      tag = 22,
      adapter = "com.sybelio.library.live_module.kodec.PrivilegeP2P#ADAPTER"
  )
  public final PrivilegeP2P grant_privilege_p2p;

  @WireField(
      tag = 23,
      adapter = "com.sybelio.library.live_module.kodec.Privilege#ADAPTER"
  )
  public final Privilege grant_privilege_res;

  @WireField(
      tag = 24,
      adapter = "com.sybelio.library.live_module.kodec.CountDown#ADAPTER"
  )
  public final CountDown count_down_start_res;

  @WireField(
      tag = 25,
      adapter = "com.sybelio.library.live_module.kodec.PrivilegeP2P#ADAPTER"
  )
  public final PrivilegeP2P revoke_privilege_p2p;

  @WireField(
      tag = 26,
      adapter = "com.sybelio.library.live_module.kodec.Privilege#ADAPTER"
  )
  public final Privilege revoke_privilege_res;

  @WireField(
      tag = 27,
      adapter = "com.sybelio.library.live_module.kodec.ForbidChat#ADAPTER"
  )
  public final ForbidChat forbid_chat;

  @WireField(
      tag = 28,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteStartBroadcast#ADAPTER"
  )
  public final ResponseMessage.VoteStartBroadcast vote_start_broadcast;

  @WireField(
      tag = 29,
      adapter = "com.sybelio.library.live_module.kodec.RewardIndividual#ADAPTER"
  )
  public final RewardIndividual reward_individual_p2p;

  @WireField(
      tag = 30,
      adapter = "com.sybelio.library.live_module.kodec.ChatControl#ADAPTER"
  )
  public final ChatControl chat_control_broadcast;

  @WireField(
      tag = 31,
      adapter = "com.sybelio.library.live_module.kodec.ChangeLiveStatus#ADAPTER"
  )
  public final ChangeLiveStatus live_status_change;

  @WireField(
      tag = 32,
      adapter = "com.sybelio.library.live_module.kodec.Contest#ADAPTER"
  )
  public final Contest contest_close_broadcast;

  @WireField(
      tag = 33,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetStageUserListRes#ADAPTER"
  )
  public final ResponseMessage.GetStageUserListRes get_stage_user_list_res;

  @WireField(
      tag = 34,
      adapter = "com.sybelio.library.live_module.kodec.CountDown#ADAPTER"
  )
  public final CountDown count_down_end_broadcast;

  @WireField(
      tag = 35,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ContestSubmitRes#ADAPTER"
  )
  public final ResponseMessage.ContestSubmitRes contest_submit_broadcast;

  @WireField(
      tag = 36,
      adapter = "com.sybelio.library.live_module.kodec.ChangePptPage#ADAPTER"
  )
  public final ChangePptPage change_ppt_page_broadcast;

  @WireField(
      tag = 37,
      adapter = "com.sybelio.library.live_module.kodec.RewardEveryone#ADAPTER"
  )
  public final RewardEveryone reward_everyone_broadcast;

  @WireField(
      tag = 38,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.StageNotificationRes#ADAPTER"
  )
  public final ResponseMessage.StageNotificationRes stage_notification_broadcast;

  @WireField(
      tag = 39,
      adapter = "com.sybelio.library.live_module.kodec.Privilege#ADAPTER"
  )
  public final Privilege revoke_privilege_broadcast;

  @WireField(
      tag = 40,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.UserListChangeBroadcast#ADAPTER"
  )
  public final ResponseMessage.UserListChangeBroadcast user_list_change;

  @WireField(
      tag = 41,
      adapter = "com.sybelio.library.live_module.kodec.RewardIndividual#ADAPTER"
  )
  public final RewardIndividual reward_individual_broadcast;

  @WireField(
      tag = 42,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteStopBroadcast#ADAPTER"
  )
  public final ResponseMessage.VoteStopBroadcast vote_stop_broadcast;

  @WireField(
      tag = 43,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ChatRecord#ADAPTER"
  )
  public final ResponseMessage.ChatRecord get_chat_record_res;

  @WireField(
      tag = 44,
      adapter = "com.sybelio.library.live_module.kodec.ChangeMediaStatus#ADAPTER"
  )
  public final ChangeMediaStatus change_media_status_broadcast;

  @WireField(
      tag = 45,
      adapter = "com.sybelio.library.live_module.kodec.BoardPencil#ADAPTER"
  )
  public final BoardPencil add_board_pencil_broadcast;

  @WireField(
      tag = 46,
      adapter = "com.sybelio.library.live_module.kodec.ChangeBoard#ADAPTER"
  )
  public final ChangeBoard change_board_broadcast;

  @WireField(
      tag = 47,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetBoardPencilRes#ADAPTER"
  )
  public final ResponseMessage.GetBoardPencilRes get_board_pencil_list_res;

  @WireField(
      tag = 48,
      adapter = "com.sybelio.library.live_module.kodec.LiveConfig#ADAPTER"
  )
  public final LiveConfig get_live_config_res;

  @WireField(
      tag = 49,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetTeacherOnlineList#ADAPTER"
  )
  public final ResponseMessage.GetTeacherOnlineList get_teacher_online_list_res;

  @WireField(
      tag = 50,
      adapter = "com.sybelio.library.live_module.kodec.Notice#ADAPTER"
  )
  public final Notice notice_publish_broadcast;

  @WireField(
      tag = 51,
      adapter = "com.sybelio.library.live_module.kodec.Notice#ADAPTER"
  )
  public final Notice notice_query_res;

  @WireField(
      tag = 52,
      adapter = "com.sybelio.library.live_module.kodec.VoiceRead#ADAPTER"
  )
  public final VoiceRead voice_read_start_broadcast;

  @WireField(
      tag = 53,
      adapter = "com.sybelio.library.live_module.kodec.VoiceReadStop#ADAPTER"
  )
  public final VoiceReadStop voice_read_stop_broadcast;

  @WireField(
      tag = 54,
      adapter = "com.sybelio.library.live_module.kodec.VoiceReadReport#ADAPTER"
  )
  public final VoiceReadReport voice_read_report_res;

  @WireField(
      tag = 55,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteStartNewBroadcast#ADAPTER"
  )
  public final ResponseMessage.VoteStartNewBroadcast vote_start_new_broadcast;

  @WireField(
      tag = 56,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ReadSentenceStartBroadcast#ADAPTER"
  )
  public final ResponseMessage.ReadSentenceStartBroadcast read_sentence_start_broadcast;

  @WireField(
      tag = 57,
      adapter = "com.sybelio.library.live_module.kodec.ReadSentenceStop#ADAPTER"
  )
  public final ReadSentenceStop read_sentence_stop_broadcast;

  @WireField(
      tag = 58,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteRank#ADAPTER"
  )
  public final ResponseMessage.VoteRank vote_rank_group_res;

  @WireField(
      tag = 59,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetForbidChatTimeRes#ADAPTER"
  )
  public final ResponseMessage.GetForbidChatTimeRes get_forbid_chat_time_res;

  @WireField(
      tag = 60,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.JoinRtcRoomRes#ADAPTER"
  )
  public final ResponseMessage.JoinRtcRoomRes join_rtc_room_res;

  @WireField(
      tag = 61,
      adapter = "com.sybelio.library.live_module.kodec.ChangeRtcRoomWindowList#ADAPTER"
  )
  public final ChangeRtcRoomWindowList change_rtc_room_window_list_broadcast;

  @WireField(
      tag = 62,
      adapter = "com.sybelio.library.live_module.kodec.RtcRoomWindowLocation#ADAPTER"
  )
  public final RtcRoomWindowLocation stand_out_window_move_broadcast;

  @WireField(
      tag = 63,
      adapter = "com.sybelio.library.live_module.kodec.ForbidRtcMic#ADAPTER"
  )
  public final ForbidRtcMic forbid_rtc_mic_broadcast;

  @WireField(
      tag = 64,
      adapter = "com.sybelio.library.live_module.kodec.ForbidRtcVideo#ADAPTER"
  )
  public final ForbidRtcVideo forbid_rct_video_broadcast;

  @WireField(
      tag = 65,
      adapter = "com.sybelio.library.live_module.kodec.ForbidMicAll#ADAPTER"
  )
  public final ForbidMicAll forbid_mic_all_broadcast;

  @WireField(
      tag = 66,
      adapter = "com.sybelio.library.live_module.kodec.MediaStatusAndLocation#ADAPTER"
  )
  public final MediaStatusAndLocation get_media_status_location_res;

  @WireField(
      tag = 67,
      adapter = "com.sybelio.library.live_module.kodec.MediaStatus#ADAPTER"
  )
  public final MediaStatus set_media_status_broadcast;

  @WireField(
      tag = 68,
      adapter = "com.sybelio.library.live_module.kodec.MediaLocation#ADAPTER"
  )
  public final MediaLocation media_location_change_broadcast;

  @WireField(
      tag = 69,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.JoinRtcRoomBroadcast#ADAPTER"
  )
  public final ResponseMessage.JoinRtcRoomBroadcast join_rtc_room_broadcast;

  @WireField(
      tag = 70,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.GetForbidListWithInfoRes#ADAPTER"
  )
  public final ResponseMessage.GetForbidListWithInfoRes get_forbid_list_with_info_res;

  @WireField(
      tag = 71,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.Come2ClassReward#ADAPTER"
  )
  public final ResponseMessage.Come2ClassReward come2class_reward_p2p;

  @WireField(
      tag = 72,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteStartBroadcast#ADAPTER"
  )
  public final ResponseMessage.VoteStartBroadcast vote_no_finish_p2p;

  @WireField(
      tag = 73,
      adapter = "com.sybelio.library.live_module.kodec.VoiceRead#ADAPTER"
  )
  public final VoiceRead voice_no_finish_p2p;

  @WireField(
      tag = 74,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.ReadSentenceStartBroadcast#ADAPTER"
  )
  public final ResponseMessage.ReadSentenceStartBroadcast sentence_no_finish_p2p;

  public ResponseMessage(ResponseMessage.JoinRoom join_room, ResponseMessage.ReJoin re_join, ResponseMessage.GetPptInfo get_ppt_info, ResponseMessage.GetPencilList get_pencil_list, Chat chat_broadcast, Pencil pencil_broadcast, ResponseMessage.ChatRes chat_res, StageSimple stage_up_p2p, CountDown count_down_start_broadcast, ResponseMessage.VoteStopBroadcast vote_stop_res, StageDown stage_down_p2p, ResponseMessage.VoteSubmitRes vote_submit_res, Contest contest_open_res, ResponseMessage.RewardQueryRes reward_query_res, ResponseMessage.GetLiveInfo get_live_info, ResponseMessage.GetUserListRes get_user_list, Contest contest_query_res, ResponseMessage.StageUpBroadcast stage_up_broadcast, ResponseMessage.ContestSubmitRes contest_submit_res, ChangePptPage change_ppt_page_res, ResponseMessage.GetForbidListRes get_forbid_list_res, PrivilegeP2P grant_privilege_p2p, Privilege grant_privilege_res, CountDown count_down_start_res, PrivilegeP2P revoke_privilege_p2p, Privilege revoke_privilege_res, ForbidChat forbid_chat, ResponseMessage.VoteStartBroadcast vote_start_broadcast, RewardIndividual reward_individual_p2p, ChatControl chat_control_broadcast, ChangeLiveStatus live_status_change, Contest contest_close_broadcast, ResponseMessage.GetStageUserListRes get_stage_user_list_res, CountDown count_down_end_broadcast, ResponseMessage.ContestSubmitRes contest_submit_broadcast, ChangePptPage change_ppt_page_broadcast, RewardEveryone reward_everyone_broadcast, ResponseMessage.StageNotificationRes stage_notification_broadcast, Privilege revoke_privilege_broadcast, ResponseMessage.UserListChangeBroadcast user_list_change, RewardIndividual reward_individual_broadcast, ResponseMessage.VoteStopBroadcast vote_stop_broadcast, ResponseMessage.ChatRecord get_chat_record_res, ChangeMediaStatus change_media_status_broadcast, BoardPencil add_board_pencil_broadcast, ChangeBoard change_board_broadcast, ResponseMessage.GetBoardPencilRes get_board_pencil_list_res, LiveConfig get_live_config_res, ResponseMessage.GetTeacherOnlineList get_teacher_online_list_res, Notice notice_publish_broadcast, Notice notice_query_res, VoiceRead voice_read_start_broadcast, VoiceReadStop voice_read_stop_broadcast, VoiceReadReport voice_read_report_res, ResponseMessage.VoteStartNewBroadcast vote_start_new_broadcast, ResponseMessage.ReadSentenceStartBroadcast read_sentence_start_broadcast, ReadSentenceStop read_sentence_stop_broadcast, ResponseMessage.VoteRank vote_rank_group_res, ResponseMessage.GetForbidChatTimeRes get_forbid_chat_time_res, ResponseMessage.JoinRtcRoomRes join_rtc_room_res, ChangeRtcRoomWindowList change_rtc_room_window_list_broadcast, RtcRoomWindowLocation stand_out_window_move_broadcast, ForbidRtcMic forbid_rtc_mic_broadcast, ForbidRtcVideo forbid_rct_video_broadcast, ForbidMicAll forbid_mic_all_broadcast, MediaStatusAndLocation get_media_status_location_res, MediaStatus set_media_status_broadcast, MediaLocation media_location_change_broadcast, ResponseMessage.JoinRtcRoomBroadcast join_rtc_room_broadcast, ResponseMessage.GetForbidListWithInfoRes get_forbid_list_with_info_res, ResponseMessage.Come2ClassReward come2class_reward_p2p, ResponseMessage.VoteStartBroadcast vote_no_finish_p2p, VoiceRead voice_no_finish_p2p, ResponseMessage.ReadSentenceStartBroadcast sentence_no_finish_p2p) {
    this(join_room, re_join, get_ppt_info, get_pencil_list, chat_broadcast, pencil_broadcast, chat_res, stage_up_p2p, count_down_start_broadcast, vote_stop_res, stage_down_p2p, vote_submit_res, contest_open_res, reward_query_res, get_live_info, get_user_list, contest_query_res, stage_up_broadcast, contest_submit_res, change_ppt_page_res, get_forbid_list_res, grant_privilege_p2p, grant_privilege_res, count_down_start_res, revoke_privilege_p2p, revoke_privilege_res, forbid_chat, vote_start_broadcast, reward_individual_p2p, chat_control_broadcast, live_status_change, contest_close_broadcast, get_stage_user_list_res, count_down_end_broadcast, contest_submit_broadcast, change_ppt_page_broadcast, reward_everyone_broadcast, stage_notification_broadcast, revoke_privilege_broadcast, user_list_change, reward_individual_broadcast, vote_stop_broadcast, get_chat_record_res, change_media_status_broadcast, add_board_pencil_broadcast, change_board_broadcast, get_board_pencil_list_res, get_live_config_res, get_teacher_online_list_res, notice_publish_broadcast, notice_query_res, voice_read_start_broadcast, voice_read_stop_broadcast, voice_read_report_res, vote_start_new_broadcast, read_sentence_start_broadcast, read_sentence_stop_broadcast, vote_rank_group_res, get_forbid_chat_time_res, join_rtc_room_res, change_rtc_room_window_list_broadcast, stand_out_window_move_broadcast, forbid_rtc_mic_broadcast, forbid_rct_video_broadcast, forbid_mic_all_broadcast, get_media_status_location_res, set_media_status_broadcast, media_location_change_broadcast, join_rtc_room_broadcast, get_forbid_list_with_info_res, come2class_reward_p2p, vote_no_finish_p2p, voice_no_finish_p2p, sentence_no_finish_p2p, ByteString.EMPTY);
  }

  public ResponseMessage(ResponseMessage.JoinRoom join_room, ResponseMessage.ReJoin re_join, ResponseMessage.GetPptInfo get_ppt_info, ResponseMessage.GetPencilList get_pencil_list, Chat chat_broadcast, Pencil pencil_broadcast, ResponseMessage.ChatRes chat_res, StageSimple stage_up_p2p, CountDown count_down_start_broadcast, ResponseMessage.VoteStopBroadcast vote_stop_res, StageDown stage_down_p2p, ResponseMessage.VoteSubmitRes vote_submit_res, Contest contest_open_res, ResponseMessage.RewardQueryRes reward_query_res, ResponseMessage.GetLiveInfo get_live_info, ResponseMessage.GetUserListRes get_user_list, Contest contest_query_res, ResponseMessage.StageUpBroadcast stage_up_broadcast, ResponseMessage.ContestSubmitRes contest_submit_res, ChangePptPage change_ppt_page_res, ResponseMessage.GetForbidListRes get_forbid_list_res, PrivilegeP2P grant_privilege_p2p, Privilege grant_privilege_res, CountDown count_down_start_res, PrivilegeP2P revoke_privilege_p2p, Privilege revoke_privilege_res, ForbidChat forbid_chat, ResponseMessage.VoteStartBroadcast vote_start_broadcast, RewardIndividual reward_individual_p2p, ChatControl chat_control_broadcast, ChangeLiveStatus live_status_change, Contest contest_close_broadcast, ResponseMessage.GetStageUserListRes get_stage_user_list_res, CountDown count_down_end_broadcast, ResponseMessage.ContestSubmitRes contest_submit_broadcast, ChangePptPage change_ppt_page_broadcast, RewardEveryone reward_everyone_broadcast, ResponseMessage.StageNotificationRes stage_notification_broadcast, Privilege revoke_privilege_broadcast, ResponseMessage.UserListChangeBroadcast user_list_change, RewardIndividual reward_individual_broadcast, ResponseMessage.VoteStopBroadcast vote_stop_broadcast, ResponseMessage.ChatRecord get_chat_record_res, ChangeMediaStatus change_media_status_broadcast, BoardPencil add_board_pencil_broadcast, ChangeBoard change_board_broadcast, ResponseMessage.GetBoardPencilRes get_board_pencil_list_res, LiveConfig get_live_config_res, ResponseMessage.GetTeacherOnlineList get_teacher_online_list_res, Notice notice_publish_broadcast, Notice notice_query_res, VoiceRead voice_read_start_broadcast, VoiceReadStop voice_read_stop_broadcast, VoiceReadReport voice_read_report_res, ResponseMessage.VoteStartNewBroadcast vote_start_new_broadcast, ResponseMessage.ReadSentenceStartBroadcast read_sentence_start_broadcast, ReadSentenceStop read_sentence_stop_broadcast, ResponseMessage.VoteRank vote_rank_group_res, ResponseMessage.GetForbidChatTimeRes get_forbid_chat_time_res, ResponseMessage.JoinRtcRoomRes join_rtc_room_res, ChangeRtcRoomWindowList change_rtc_room_window_list_broadcast, RtcRoomWindowLocation stand_out_window_move_broadcast, ForbidRtcMic forbid_rtc_mic_broadcast, ForbidRtcVideo forbid_rct_video_broadcast, ForbidMicAll forbid_mic_all_broadcast, MediaStatusAndLocation get_media_status_location_res, MediaStatus set_media_status_broadcast, MediaLocation media_location_change_broadcast, ResponseMessage.JoinRtcRoomBroadcast join_rtc_room_broadcast, ResponseMessage.GetForbidListWithInfoRes get_forbid_list_with_info_res, ResponseMessage.Come2ClassReward come2class_reward_p2p, ResponseMessage.VoteStartBroadcast vote_no_finish_p2p, VoiceRead voice_no_finish_p2p, ResponseMessage.ReadSentenceStartBroadcast sentence_no_finish_p2p, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.join_room = join_room;
    this.re_join = re_join;
    this.get_ppt_info = get_ppt_info;
    this.get_pencil_list = get_pencil_list;
    this.chat_broadcast = chat_broadcast;
    this.pencil_broadcast = pencil_broadcast;
    this.chat_res = chat_res;
    this.stage_up_p2p = stage_up_p2p;
    this.count_down_start_broadcast = count_down_start_broadcast;
    this.vote_stop_res = vote_stop_res;
    this.stage_down_p2p = stage_down_p2p;
    this.vote_submit_res = vote_submit_res;
    this.contest_open_res = contest_open_res;
    this.reward_query_res = reward_query_res;
    this.get_live_info = get_live_info;
    this.get_user_list = get_user_list;
    this.contest_query_res = contest_query_res;
    this.stage_up_broadcast = stage_up_broadcast;
    this.contest_submit_res = contest_submit_res;
    this.change_ppt_page_res = change_ppt_page_res;
    this.get_forbid_list_res = get_forbid_list_res;
    this.grant_privilege_p2p = grant_privilege_p2p;
    this.grant_privilege_res = grant_privilege_res;
    this.count_down_start_res = count_down_start_res;
    this.revoke_privilege_p2p = revoke_privilege_p2p;
    this.revoke_privilege_res = revoke_privilege_res;
    this.forbid_chat = forbid_chat;
    this.vote_start_broadcast = vote_start_broadcast;
    this.reward_individual_p2p = reward_individual_p2p;
    this.chat_control_broadcast = chat_control_broadcast;
    this.live_status_change = live_status_change;
    this.contest_close_broadcast = contest_close_broadcast;
    this.get_stage_user_list_res = get_stage_user_list_res;
    this.count_down_end_broadcast = count_down_end_broadcast;
    this.contest_submit_broadcast = contest_submit_broadcast;
    this.change_ppt_page_broadcast = change_ppt_page_broadcast;
    this.reward_everyone_broadcast = reward_everyone_broadcast;
    this.stage_notification_broadcast = stage_notification_broadcast;
    this.revoke_privilege_broadcast = revoke_privilege_broadcast;
    this.user_list_change = user_list_change;
    this.reward_individual_broadcast = reward_individual_broadcast;
    this.vote_stop_broadcast = vote_stop_broadcast;
    this.get_chat_record_res = get_chat_record_res;
    this.change_media_status_broadcast = change_media_status_broadcast;
    this.add_board_pencil_broadcast = add_board_pencil_broadcast;
    this.change_board_broadcast = change_board_broadcast;
    this.get_board_pencil_list_res = get_board_pencil_list_res;
    this.get_live_config_res = get_live_config_res;
    this.get_teacher_online_list_res = get_teacher_online_list_res;
    this.notice_publish_broadcast = notice_publish_broadcast;
    this.notice_query_res = notice_query_res;
    this.voice_read_start_broadcast = voice_read_start_broadcast;
    this.voice_read_stop_broadcast = voice_read_stop_broadcast;
    this.voice_read_report_res = voice_read_report_res;
    this.vote_start_new_broadcast = vote_start_new_broadcast;
    this.read_sentence_start_broadcast = read_sentence_start_broadcast;
    this.read_sentence_stop_broadcast = read_sentence_stop_broadcast;
    this.vote_rank_group_res = vote_rank_group_res;
    this.get_forbid_chat_time_res = get_forbid_chat_time_res;
    this.join_rtc_room_res = join_rtc_room_res;
    this.change_rtc_room_window_list_broadcast = change_rtc_room_window_list_broadcast;
    this.stand_out_window_move_broadcast = stand_out_window_move_broadcast;
    this.forbid_rtc_mic_broadcast = forbid_rtc_mic_broadcast;
    this.forbid_rct_video_broadcast = forbid_rct_video_broadcast;
    this.forbid_mic_all_broadcast = forbid_mic_all_broadcast;
    this.get_media_status_location_res = get_media_status_location_res;
    this.set_media_status_broadcast = set_media_status_broadcast;
    this.media_location_change_broadcast = media_location_change_broadcast;
    this.join_rtc_room_broadcast = join_rtc_room_broadcast;
    this.get_forbid_list_with_info_res = get_forbid_list_with_info_res;
    this.come2class_reward_p2p = come2class_reward_p2p;
    this.vote_no_finish_p2p = vote_no_finish_p2p;
    this.voice_no_finish_p2p = voice_no_finish_p2p;
    this.sentence_no_finish_p2p = sentence_no_finish_p2p;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.join_room = join_room;
    builder.re_join = re_join;
    builder.get_ppt_info = get_ppt_info;
    builder.get_pencil_list = get_pencil_list;
    builder.chat_broadcast = chat_broadcast;
    builder.pencil_broadcast = pencil_broadcast;
    builder.chat_res = chat_res;
    builder.stage_up_p2p = stage_up_p2p;
    builder.count_down_start_broadcast = count_down_start_broadcast;
    builder.vote_stop_res = vote_stop_res;
    builder.stage_down_p2p = stage_down_p2p;
    builder.vote_submit_res = vote_submit_res;
    builder.contest_open_res = contest_open_res;
    builder.reward_query_res = reward_query_res;
    builder.get_live_info = get_live_info;
    builder.get_user_list = get_user_list;
    builder.contest_query_res = contest_query_res;
    builder.stage_up_broadcast = stage_up_broadcast;
    builder.contest_submit_res = contest_submit_res;
    builder.change_ppt_page_res = change_ppt_page_res;
    builder.get_forbid_list_res = get_forbid_list_res;
    builder.grant_privilege_p2p = grant_privilege_p2p;
    builder.grant_privilege_res = grant_privilege_res;
    builder.count_down_start_res = count_down_start_res;
    builder.revoke_privilege_p2p = revoke_privilege_p2p;
    builder.revoke_privilege_res = revoke_privilege_res;
    builder.forbid_chat = forbid_chat;
    builder.vote_start_broadcast = vote_start_broadcast;
    builder.reward_individual_p2p = reward_individual_p2p;
    builder.chat_control_broadcast = chat_control_broadcast;
    builder.live_status_change = live_status_change;
    builder.contest_close_broadcast = contest_close_broadcast;
    builder.get_stage_user_list_res = get_stage_user_list_res;
    builder.count_down_end_broadcast = count_down_end_broadcast;
    builder.contest_submit_broadcast = contest_submit_broadcast;
    builder.change_ppt_page_broadcast = change_ppt_page_broadcast;
    builder.reward_everyone_broadcast = reward_everyone_broadcast;
    builder.stage_notification_broadcast = stage_notification_broadcast;
    builder.revoke_privilege_broadcast = revoke_privilege_broadcast;
    builder.user_list_change = user_list_change;
    builder.reward_individual_broadcast = reward_individual_broadcast;
    builder.vote_stop_broadcast = vote_stop_broadcast;
    builder.get_chat_record_res = get_chat_record_res;
    builder.change_media_status_broadcast = change_media_status_broadcast;
    builder.add_board_pencil_broadcast = add_board_pencil_broadcast;
    builder.change_board_broadcast = change_board_broadcast;
    builder.get_board_pencil_list_res = get_board_pencil_list_res;
    builder.get_live_config_res = get_live_config_res;
    builder.get_teacher_online_list_res = get_teacher_online_list_res;
    builder.notice_publish_broadcast = notice_publish_broadcast;
    builder.notice_query_res = notice_query_res;
    builder.voice_read_start_broadcast = voice_read_start_broadcast;
    builder.voice_read_stop_broadcast = voice_read_stop_broadcast;
    builder.voice_read_report_res = voice_read_report_res;
    builder.vote_start_new_broadcast = vote_start_new_broadcast;
    builder.read_sentence_start_broadcast = read_sentence_start_broadcast;
    builder.read_sentence_stop_broadcast = read_sentence_stop_broadcast;
    builder.vote_rank_group_res = vote_rank_group_res;
    builder.get_forbid_chat_time_res = get_forbid_chat_time_res;
    builder.join_rtc_room_res = join_rtc_room_res;
    builder.change_rtc_room_window_list_broadcast = change_rtc_room_window_list_broadcast;
    builder.stand_out_window_move_broadcast = stand_out_window_move_broadcast;
    builder.forbid_rtc_mic_broadcast = forbid_rtc_mic_broadcast;
    builder.forbid_rct_video_broadcast = forbid_rct_video_broadcast;
    builder.forbid_mic_all_broadcast = forbid_mic_all_broadcast;
    builder.get_media_status_location_res = get_media_status_location_res;
    builder.set_media_status_broadcast = set_media_status_broadcast;
    builder.media_location_change_broadcast = media_location_change_broadcast;
    builder.join_rtc_room_broadcast = join_rtc_room_broadcast;
    builder.get_forbid_list_with_info_res = get_forbid_list_with_info_res;
    builder.come2class_reward_p2p = come2class_reward_p2p;
    builder.vote_no_finish_p2p = vote_no_finish_p2p;
    builder.voice_no_finish_p2p = voice_no_finish_p2p;
    builder.sentence_no_finish_p2p = sentence_no_finish_p2p;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseMessage)) return false;
    ResponseMessage o = (ResponseMessage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(join_room, o.join_room)
        && Internal.equals(re_join, o.re_join)
        && Internal.equals(get_ppt_info, o.get_ppt_info)
        && Internal.equals(get_pencil_list, o.get_pencil_list)
        && Internal.equals(chat_broadcast, o.chat_broadcast)
        && Internal.equals(pencil_broadcast, o.pencil_broadcast)
        && Internal.equals(chat_res, o.chat_res)
        && Internal.equals(stage_up_p2p, o.stage_up_p2p)
        && Internal.equals(count_down_start_broadcast, o.count_down_start_broadcast)
        && Internal.equals(vote_stop_res, o.vote_stop_res)
        && Internal.equals(stage_down_p2p, o.stage_down_p2p)
        && Internal.equals(vote_submit_res, o.vote_submit_res)
        && Internal.equals(contest_open_res, o.contest_open_res)
        && Internal.equals(reward_query_res, o.reward_query_res)
        && Internal.equals(get_live_info, o.get_live_info)
        && Internal.equals(get_user_list, o.get_user_list)
        && Internal.equals(contest_query_res, o.contest_query_res)
        && Internal.equals(stage_up_broadcast, o.stage_up_broadcast)
        && Internal.equals(contest_submit_res, o.contest_submit_res)
        && Internal.equals(change_ppt_page_res, o.change_ppt_page_res)
        && Internal.equals(get_forbid_list_res, o.get_forbid_list_res)
        && Internal.equals(grant_privilege_p2p, o.grant_privilege_p2p)
        && Internal.equals(grant_privilege_res, o.grant_privilege_res)
        && Internal.equals(count_down_start_res, o.count_down_start_res)
        && Internal.equals(revoke_privilege_p2p, o.revoke_privilege_p2p)
        && Internal.equals(revoke_privilege_res, o.revoke_privilege_res)
        && Internal.equals(forbid_chat, o.forbid_chat)
        && Internal.equals(vote_start_broadcast, o.vote_start_broadcast)
        && Internal.equals(reward_individual_p2p, o.reward_individual_p2p)
        && Internal.equals(chat_control_broadcast, o.chat_control_broadcast)
        && Internal.equals(live_status_change, o.live_status_change)
        && Internal.equals(contest_close_broadcast, o.contest_close_broadcast)
        && Internal.equals(get_stage_user_list_res, o.get_stage_user_list_res)
        && Internal.equals(count_down_end_broadcast, o.count_down_end_broadcast)
        && Internal.equals(contest_submit_broadcast, o.contest_submit_broadcast)
        && Internal.equals(change_ppt_page_broadcast, o.change_ppt_page_broadcast)
        && Internal.equals(reward_everyone_broadcast, o.reward_everyone_broadcast)
        && Internal.equals(stage_notification_broadcast, o.stage_notification_broadcast)
        && Internal.equals(revoke_privilege_broadcast, o.revoke_privilege_broadcast)
        && Internal.equals(user_list_change, o.user_list_change)
        && Internal.equals(reward_individual_broadcast, o.reward_individual_broadcast)
        && Internal.equals(vote_stop_broadcast, o.vote_stop_broadcast)
        && Internal.equals(get_chat_record_res, o.get_chat_record_res)
        && Internal.equals(change_media_status_broadcast, o.change_media_status_broadcast)
        && Internal.equals(add_board_pencil_broadcast, o.add_board_pencil_broadcast)
        && Internal.equals(change_board_broadcast, o.change_board_broadcast)
        && Internal.equals(get_board_pencil_list_res, o.get_board_pencil_list_res)
        && Internal.equals(get_live_config_res, o.get_live_config_res)
        && Internal.equals(get_teacher_online_list_res, o.get_teacher_online_list_res)
        && Internal.equals(notice_publish_broadcast, o.notice_publish_broadcast)
        && Internal.equals(notice_query_res, o.notice_query_res)
        && Internal.equals(voice_read_start_broadcast, o.voice_read_start_broadcast)
        && Internal.equals(voice_read_stop_broadcast, o.voice_read_stop_broadcast)
        && Internal.equals(voice_read_report_res, o.voice_read_report_res)
        && Internal.equals(vote_start_new_broadcast, o.vote_start_new_broadcast)
        && Internal.equals(read_sentence_start_broadcast, o.read_sentence_start_broadcast)
        && Internal.equals(read_sentence_stop_broadcast, o.read_sentence_stop_broadcast)
        && Internal.equals(vote_rank_group_res, o.vote_rank_group_res)
        && Internal.equals(get_forbid_chat_time_res, o.get_forbid_chat_time_res)
        && Internal.equals(join_rtc_room_res, o.join_rtc_room_res)
        && Internal.equals(change_rtc_room_window_list_broadcast, o.change_rtc_room_window_list_broadcast)
        && Internal.equals(stand_out_window_move_broadcast, o.stand_out_window_move_broadcast)
        && Internal.equals(forbid_rtc_mic_broadcast, o.forbid_rtc_mic_broadcast)
        && Internal.equals(forbid_rct_video_broadcast, o.forbid_rct_video_broadcast)
        && Internal.equals(forbid_mic_all_broadcast, o.forbid_mic_all_broadcast)
        && Internal.equals(get_media_status_location_res, o.get_media_status_location_res)
        && Internal.equals(set_media_status_broadcast, o.set_media_status_broadcast)
        && Internal.equals(media_location_change_broadcast, o.media_location_change_broadcast)
        && Internal.equals(join_rtc_room_broadcast, o.join_rtc_room_broadcast)
        && Internal.equals(get_forbid_list_with_info_res, o.get_forbid_list_with_info_res)
        && Internal.equals(come2class_reward_p2p, o.come2class_reward_p2p)
        && Internal.equals(vote_no_finish_p2p, o.vote_no_finish_p2p)
        && Internal.equals(voice_no_finish_p2p, o.voice_no_finish_p2p)
        && Internal.equals(sentence_no_finish_p2p, o.sentence_no_finish_p2p);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (join_room != null ? join_room.hashCode() : 1);
      result = result * 37 + (re_join != null ? re_join.hashCode() : 1);
      result = result * 37 + (get_ppt_info != null ? get_ppt_info.hashCode() : 1);
      result = result * 37 + (get_pencil_list != null ? get_pencil_list.hashCode() : 1);
      result = result * 37 + (chat_broadcast != null ? chat_broadcast.hashCode() : 1);
      result = result * 37 + (pencil_broadcast != null ? pencil_broadcast.hashCode() : 1);
      result = result * 37 + (chat_res != null ? chat_res.hashCode() : 1);
      result = result * 37 + (stage_up_p2p != null ? stage_up_p2p.hashCode() : 1);
      result = result * 37 + (count_down_start_broadcast != null ? count_down_start_broadcast.hashCode() : 1);
      result = result * 37 + (vote_stop_res != null ? vote_stop_res.hashCode() : 1);
      result = result * 37 + (stage_down_p2p != null ? stage_down_p2p.hashCode() : 1);
      result = result * 37 + (vote_submit_res != null ? vote_submit_res.hashCode() : 1);
      result = result * 37 + (contest_open_res != null ? contest_open_res.hashCode() : 1);
      result = result * 37 + (reward_query_res != null ? reward_query_res.hashCode() : 1);
      result = result * 37 + (get_live_info != null ? get_live_info.hashCode() : 1);
      result = result * 37 + (get_user_list != null ? get_user_list.hashCode() : 1);
      result = result * 37 + (contest_query_res != null ? contest_query_res.hashCode() : 1);
      result = result * 37 + (stage_up_broadcast != null ? stage_up_broadcast.hashCode() : 1);
      result = result * 37 + (contest_submit_res != null ? contest_submit_res.hashCode() : 1);
      result = result * 37 + (change_ppt_page_res != null ? change_ppt_page_res.hashCode() : 1);
      result = result * 37 + (get_forbid_list_res != null ? get_forbid_list_res.hashCode() : 1);
      result = result * 37 + (grant_privilege_p2p != null ? grant_privilege_p2p.hashCode() : 1);
      result = result * 37 + (grant_privilege_res != null ? grant_privilege_res.hashCode() : 1);
      result = result * 37 + (count_down_start_res != null ? count_down_start_res.hashCode() : 1);
      result = result * 37 + (revoke_privilege_p2p != null ? revoke_privilege_p2p.hashCode() : 1);
      result = result * 37 + (revoke_privilege_res != null ? revoke_privilege_res.hashCode() : 1);
      result = result * 37 + (forbid_chat != null ? forbid_chat.hashCode() : 1);
      result = result * 37 + (vote_start_broadcast != null ? vote_start_broadcast.hashCode() : 1);
      result = result * 37 + (reward_individual_p2p != null ? reward_individual_p2p.hashCode() : 1);
      result = result * 37 + (chat_control_broadcast != null ? chat_control_broadcast.hashCode() : 1);
      result = result * 37 + (live_status_change != null ? live_status_change.hashCode() : 1);
      result = result * 37 + (contest_close_broadcast != null ? contest_close_broadcast.hashCode() : 1);
      result = result * 37 + (get_stage_user_list_res != null ? get_stage_user_list_res.hashCode() : 1);
      result = result * 37 + (count_down_end_broadcast != null ? count_down_end_broadcast.hashCode() : 1);
      result = result * 37 + (contest_submit_broadcast != null ? contest_submit_broadcast.hashCode() : 1);
      result = result * 37 + (change_ppt_page_broadcast != null ? change_ppt_page_broadcast.hashCode() : 1);
      result = result * 37 + (reward_everyone_broadcast != null ? reward_everyone_broadcast.hashCode() : 1);
      result = result * 37 + (stage_notification_broadcast != null ? stage_notification_broadcast.hashCode() : 1);
      result = result * 37 + (revoke_privilege_broadcast != null ? revoke_privilege_broadcast.hashCode() : 1);
      result = result * 37 + (user_list_change != null ? user_list_change.hashCode() : 1);
      result = result * 37 + (reward_individual_broadcast != null ? reward_individual_broadcast.hashCode() : 1);
      result = result * 37 + (vote_stop_broadcast != null ? vote_stop_broadcast.hashCode() : 1);
      result = result * 37 + (get_chat_record_res != null ? get_chat_record_res.hashCode() : 1);
      result = result * 37 + (change_media_status_broadcast != null ? change_media_status_broadcast.hashCode() : 1);
      result = result * 37 + (add_board_pencil_broadcast != null ? add_board_pencil_broadcast.hashCode() : 1);
      result = result * 37 + (change_board_broadcast != null ? change_board_broadcast.hashCode() : 1);
      result = result * 37 + (get_board_pencil_list_res != null ? get_board_pencil_list_res.hashCode() : 1);
      result = result * 37 + (get_live_config_res != null ? get_live_config_res.hashCode() : 1);
      result = result * 37 + (get_teacher_online_list_res != null ? get_teacher_online_list_res.hashCode() : 1);
      result = result * 37 + (notice_publish_broadcast != null ? notice_publish_broadcast.hashCode() : 1);
      result = result * 37 + (notice_query_res != null ? notice_query_res.hashCode() : 1);
      result = result * 37 + (voice_read_start_broadcast != null ? voice_read_start_broadcast.hashCode() : 1);
      result = result * 37 + (voice_read_stop_broadcast != null ? voice_read_stop_broadcast.hashCode() : 1);
      result = result * 37 + (voice_read_report_res != null ? voice_read_report_res.hashCode() : 1);
      result = result * 37 + (vote_start_new_broadcast != null ? vote_start_new_broadcast.hashCode() : 1);
      result = result * 37 + (read_sentence_start_broadcast != null ? read_sentence_start_broadcast.hashCode() : 1);
      result = result * 37 + (read_sentence_stop_broadcast != null ? read_sentence_stop_broadcast.hashCode() : 1);
      result = result * 37 + (vote_rank_group_res != null ? vote_rank_group_res.hashCode() : 1);
      result = result * 37 + (get_forbid_chat_time_res != null ? get_forbid_chat_time_res.hashCode() : 1);
      result = result * 37 + (join_rtc_room_res != null ? join_rtc_room_res.hashCode() : 1);
      result = result * 37 + (change_rtc_room_window_list_broadcast != null ? change_rtc_room_window_list_broadcast.hashCode() : 1);
      result = result * 37 + (stand_out_window_move_broadcast != null ? stand_out_window_move_broadcast.hashCode() : 1);
      result = result * 37 + (forbid_rtc_mic_broadcast != null ? forbid_rtc_mic_broadcast.hashCode() : 1);
      result = result * 37 + (forbid_rct_video_broadcast != null ? forbid_rct_video_broadcast.hashCode() : 1);
      result = result * 37 + (forbid_mic_all_broadcast != null ? forbid_mic_all_broadcast.hashCode() : 1);
      result = result * 37 + (get_media_status_location_res != null ? get_media_status_location_res.hashCode() : 1);
      result = result * 37 + (set_media_status_broadcast != null ? set_media_status_broadcast.hashCode() : 1);
      result = result * 37 + (media_location_change_broadcast != null ? media_location_change_broadcast.hashCode() : 1);
      result = result * 37 + (join_rtc_room_broadcast != null ? join_rtc_room_broadcast.hashCode() : 1);
      result = result * 37 + (get_forbid_list_with_info_res != null ? get_forbid_list_with_info_res.hashCode() : 1);
      result = result * 37 + (come2class_reward_p2p != null ? come2class_reward_p2p.hashCode() : 1);
      result = result * 37 + (vote_no_finish_p2p != null ? vote_no_finish_p2p.hashCode() : 1);
      result = result * 37 + (voice_no_finish_p2p != null ? voice_no_finish_p2p.hashCode() : 1);
      result = result * 37 + (sentence_no_finish_p2p != null ? sentence_no_finish_p2p.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (join_room != null) builder.append(", join_room=").append(join_room);
    if (re_join != null) builder.append(", re_join=").append(re_join);
    if (get_ppt_info != null) builder.append(", get_ppt_info=").append(get_ppt_info);
    if (get_pencil_list != null) builder.append(", get_pencil_list=").append(get_pencil_list);
    if (chat_broadcast != null) builder.append(", chat_broadcast=").append(chat_broadcast);
    if (pencil_broadcast != null) builder.append(", pencil_broadcast=").append(pencil_broadcast);
    if (chat_res != null) builder.append(", chat_res=").append(chat_res);
    if (stage_up_p2p != null) builder.append(", stage_up_p2p=").append(stage_up_p2p);
    if (count_down_start_broadcast != null) builder.append(", count_down_start_broadcast=").append(count_down_start_broadcast);
    if (vote_stop_res != null) builder.append(", vote_stop_res=").append(vote_stop_res);
    if (stage_down_p2p != null) builder.append(", stage_down_p2p=").append(stage_down_p2p);
    if (vote_submit_res != null) builder.append(", vote_submit_res=").append(vote_submit_res);
    if (contest_open_res != null) builder.append(", contest_open_res=").append(contest_open_res);
    if (reward_query_res != null) builder.append(", reward_query_res=").append(reward_query_res);
    if (get_live_info != null) builder.append(", get_live_info=").append(get_live_info);
    if (get_user_list != null) builder.append(", get_user_list=").append(get_user_list);
    if (contest_query_res != null) builder.append(", contest_query_res=").append(contest_query_res);
    if (stage_up_broadcast != null) builder.append(", stage_up_broadcast=").append(stage_up_broadcast);
    if (contest_submit_res != null) builder.append(", contest_submit_res=").append(contest_submit_res);
    if (change_ppt_page_res != null) builder.append(", change_ppt_page_res=").append(change_ppt_page_res);
    if (get_forbid_list_res != null) builder.append(", get_forbid_list_res=").append(get_forbid_list_res);
    if (grant_privilege_p2p != null) builder.append(", grant_privilege_p2p=").append(grant_privilege_p2p);
    if (grant_privilege_res != null) builder.append(", grant_privilege_res=").append(grant_privilege_res);
    if (count_down_start_res != null) builder.append(", count_down_start_res=").append(count_down_start_res);
    if (revoke_privilege_p2p != null) builder.append(", revoke_privilege_p2p=").append(revoke_privilege_p2p);
    if (revoke_privilege_res != null) builder.append(", revoke_privilege_res=").append(revoke_privilege_res);
    if (forbid_chat != null) builder.append(", forbid_chat=").append(forbid_chat);
    if (vote_start_broadcast != null) builder.append(", vote_start_broadcast=").append(vote_start_broadcast);
    if (reward_individual_p2p != null) builder.append(", reward_individual_p2p=").append(reward_individual_p2p);
    if (chat_control_broadcast != null) builder.append(", chat_control_broadcast=").append(chat_control_broadcast);
    if (live_status_change != null) builder.append(", live_status_change=").append(live_status_change);
    if (contest_close_broadcast != null) builder.append(", contest_close_broadcast=").append(contest_close_broadcast);
    if (get_stage_user_list_res != null) builder.append(", get_stage_user_list_res=").append(get_stage_user_list_res);
    if (count_down_end_broadcast != null) builder.append(", count_down_end_broadcast=").append(count_down_end_broadcast);
    if (contest_submit_broadcast != null) builder.append(", contest_submit_broadcast=").append(contest_submit_broadcast);
    if (change_ppt_page_broadcast != null) builder.append(", change_ppt_page_broadcast=").append(change_ppt_page_broadcast);
    if (reward_everyone_broadcast != null) builder.append(", reward_everyone_broadcast=").append(reward_everyone_broadcast);
    if (stage_notification_broadcast != null) builder.append(", stage_notification_broadcast=").append(stage_notification_broadcast);
    if (revoke_privilege_broadcast != null) builder.append(", revoke_privilege_broadcast=").append(revoke_privilege_broadcast);
    if (user_list_change != null) builder.append(", user_list_change=").append(user_list_change);
    if (reward_individual_broadcast != null) builder.append(", reward_individual_broadcast=").append(reward_individual_broadcast);
    if (vote_stop_broadcast != null) builder.append(", vote_stop_broadcast=").append(vote_stop_broadcast);
    if (get_chat_record_res != null) builder.append(", get_chat_record_res=").append(get_chat_record_res);
    if (change_media_status_broadcast != null) builder.append(", change_media_status_broadcast=").append(change_media_status_broadcast);
    if (add_board_pencil_broadcast != null) builder.append(", add_board_pencil_broadcast=").append(add_board_pencil_broadcast);
    if (change_board_broadcast != null) builder.append(", change_board_broadcast=").append(change_board_broadcast);
    if (get_board_pencil_list_res != null) builder.append(", get_board_pencil_list_res=").append(get_board_pencil_list_res);
    if (get_live_config_res != null) builder.append(", get_live_config_res=").append(get_live_config_res);
    if (get_teacher_online_list_res != null) builder.append(", get_teacher_online_list_res=").append(get_teacher_online_list_res);
    if (notice_publish_broadcast != null) builder.append(", notice_publish_broadcast=").append(notice_publish_broadcast);
    if (notice_query_res != null) builder.append(", notice_query_res=").append(notice_query_res);
    if (voice_read_start_broadcast != null) builder.append(", voice_read_start_broadcast=").append(voice_read_start_broadcast);
    if (voice_read_stop_broadcast != null) builder.append(", voice_read_stop_broadcast=").append(voice_read_stop_broadcast);
    if (voice_read_report_res != null) builder.append(", voice_read_report_res=").append(voice_read_report_res);
    if (vote_start_new_broadcast != null) builder.append(", vote_start_new_broadcast=").append(vote_start_new_broadcast);
    if (read_sentence_start_broadcast != null) builder.append(", read_sentence_start_broadcast=").append(read_sentence_start_broadcast);
    if (read_sentence_stop_broadcast != null) builder.append(", read_sentence_stop_broadcast=").append(read_sentence_stop_broadcast);
    if (vote_rank_group_res != null) builder.append(", vote_rank_group_res=").append(vote_rank_group_res);
    if (get_forbid_chat_time_res != null) builder.append(", get_forbid_chat_time_res=").append(get_forbid_chat_time_res);
    if (join_rtc_room_res != null) builder.append(", join_rtc_room_res=").append(join_rtc_room_res);
    if (change_rtc_room_window_list_broadcast != null) builder.append(", change_rtc_room_window_list_broadcast=").append(change_rtc_room_window_list_broadcast);
    if (stand_out_window_move_broadcast != null) builder.append(", stand_out_window_move_broadcast=").append(stand_out_window_move_broadcast);
    if (forbid_rtc_mic_broadcast != null) builder.append(", forbid_rtc_mic_broadcast=").append(forbid_rtc_mic_broadcast);
    if (forbid_rct_video_broadcast != null) builder.append(", forbid_rct_video_broadcast=").append(forbid_rct_video_broadcast);
    if (forbid_mic_all_broadcast != null) builder.append(", forbid_mic_all_broadcast=").append(forbid_mic_all_broadcast);
    if (get_media_status_location_res != null) builder.append(", get_media_status_location_res=").append(get_media_status_location_res);
    if (set_media_status_broadcast != null) builder.append(", set_media_status_broadcast=").append(set_media_status_broadcast);
    if (media_location_change_broadcast != null) builder.append(", media_location_change_broadcast=").append(media_location_change_broadcast);
    if (join_rtc_room_broadcast != null) builder.append(", join_rtc_room_broadcast=").append(join_rtc_room_broadcast);
    if (get_forbid_list_with_info_res != null) builder.append(", get_forbid_list_with_info_res=").append(get_forbid_list_with_info_res);
    if (come2class_reward_p2p != null) builder.append(", come2class_reward_p2p=").append(come2class_reward_p2p);
    if (vote_no_finish_p2p != null) builder.append(", vote_no_finish_p2p=").append(vote_no_finish_p2p);
    if (voice_no_finish_p2p != null) builder.append(", voice_no_finish_p2p=").append(voice_no_finish_p2p);
    if (sentence_no_finish_p2p != null) builder.append(", sentence_no_finish_p2p=").append(sentence_no_finish_p2p);
    return builder.replace(0, 2, "ResponseMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseMessage, Builder> {
    public ResponseMessage.JoinRoom join_room;

    public ResponseMessage.ReJoin re_join;

    public ResponseMessage.GetPptInfo get_ppt_info;

    public ResponseMessage.GetPencilList get_pencil_list;

    public Chat chat_broadcast;

    public Pencil pencil_broadcast;

    public ResponseMessage.ChatRes chat_res;

    public StageSimple stage_up_p2p;

    public CountDown count_down_start_broadcast;

    public ResponseMessage.VoteStopBroadcast vote_stop_res;

    public StageDown stage_down_p2p;

    public ResponseMessage.VoteSubmitRes vote_submit_res;

    public Contest contest_open_res;

    public ResponseMessage.RewardQueryRes reward_query_res;

    public ResponseMessage.GetLiveInfo get_live_info;

    public ResponseMessage.GetUserListRes get_user_list;

    public Contest contest_query_res;

    public ResponseMessage.StageUpBroadcast stage_up_broadcast;

    public ResponseMessage.ContestSubmitRes contest_submit_res;

    public ChangePptPage change_ppt_page_res;

    public ResponseMessage.GetForbidListRes get_forbid_list_res;

    public PrivilegeP2P grant_privilege_p2p;

    public Privilege grant_privilege_res;

    public CountDown count_down_start_res;

    public PrivilegeP2P revoke_privilege_p2p;

    public Privilege revoke_privilege_res;

    public ForbidChat forbid_chat;

    public ResponseMessage.VoteStartBroadcast vote_start_broadcast;

    public RewardIndividual reward_individual_p2p;

    public ChatControl chat_control_broadcast;

    public ChangeLiveStatus live_status_change;

    public Contest contest_close_broadcast;

    public ResponseMessage.GetStageUserListRes get_stage_user_list_res;

    public CountDown count_down_end_broadcast;

    public ResponseMessage.ContestSubmitRes contest_submit_broadcast;

    public ChangePptPage change_ppt_page_broadcast;

    public RewardEveryone reward_everyone_broadcast;

    public ResponseMessage.StageNotificationRes stage_notification_broadcast;

    public Privilege revoke_privilege_broadcast;

    public ResponseMessage.UserListChangeBroadcast user_list_change;

    public RewardIndividual reward_individual_broadcast;

    public ResponseMessage.VoteStopBroadcast vote_stop_broadcast;

    public ResponseMessage.ChatRecord get_chat_record_res;

    public ChangeMediaStatus change_media_status_broadcast;

    public BoardPencil add_board_pencil_broadcast;

    public ChangeBoard change_board_broadcast;

    public ResponseMessage.GetBoardPencilRes get_board_pencil_list_res;

    public LiveConfig get_live_config_res;

    public ResponseMessage.GetTeacherOnlineList get_teacher_online_list_res;

    public Notice notice_publish_broadcast;

    public Notice notice_query_res;

    public VoiceRead voice_read_start_broadcast;

    public VoiceReadStop voice_read_stop_broadcast;

    public VoiceReadReport voice_read_report_res;

    public ResponseMessage.VoteStartNewBroadcast vote_start_new_broadcast;

    public ResponseMessage.ReadSentenceStartBroadcast read_sentence_start_broadcast;

    public ReadSentenceStop read_sentence_stop_broadcast;

    public ResponseMessage.VoteRank vote_rank_group_res;

    public ResponseMessage.GetForbidChatTimeRes get_forbid_chat_time_res;

    public ResponseMessage.JoinRtcRoomRes join_rtc_room_res;

    public ChangeRtcRoomWindowList change_rtc_room_window_list_broadcast;

    public RtcRoomWindowLocation stand_out_window_move_broadcast;

    public ForbidRtcMic forbid_rtc_mic_broadcast;

    public ForbidRtcVideo forbid_rct_video_broadcast;

    public ForbidMicAll forbid_mic_all_broadcast;

    public MediaStatusAndLocation get_media_status_location_res;

    public MediaStatus set_media_status_broadcast;

    public MediaLocation media_location_change_broadcast;

    public ResponseMessage.JoinRtcRoomBroadcast join_rtc_room_broadcast;

    public ResponseMessage.GetForbidListWithInfoRes get_forbid_list_with_info_res;

    public ResponseMessage.Come2ClassReward come2class_reward_p2p;

    public ResponseMessage.VoteStartBroadcast vote_no_finish_p2p;

    public VoiceRead voice_no_finish_p2p;

    public ResponseMessage.ReadSentenceStartBroadcast sentence_no_finish_p2p;

    public Builder() {
    }

    public Builder join_room(ResponseMessage.JoinRoom join_room) {
      this.join_room = join_room;
      return this;
    }

    public Builder re_join(ResponseMessage.ReJoin re_join) {
      this.re_join = re_join;
      return this;
    }

    public Builder get_ppt_info(ResponseMessage.GetPptInfo get_ppt_info) {
      this.get_ppt_info = get_ppt_info;
      return this;
    }

    public Builder get_pencil_list(ResponseMessage.GetPencilList get_pencil_list) {
      this.get_pencil_list = get_pencil_list;
      return this;
    }

    public Builder chat_broadcast(Chat chat_broadcast) {
      this.chat_broadcast = chat_broadcast;
      return this;
    }

    public Builder pencil_broadcast(Pencil pencil_broadcast) {
      this.pencil_broadcast = pencil_broadcast;
      return this;
    }

    public Builder chat_res(ResponseMessage.ChatRes chat_res) {
      this.chat_res = chat_res;
      return this;
    }

    public Builder stage_up_p2p(StageSimple stage_up_p2p) {
      this.stage_up_p2p = stage_up_p2p;
      return this;
    }

    public Builder count_down_start_broadcast(CountDown count_down_start_broadcast) {
      this.count_down_start_broadcast = count_down_start_broadcast;
      return this;
    }

    public Builder vote_stop_res(ResponseMessage.VoteStopBroadcast vote_stop_res) {
      this.vote_stop_res = vote_stop_res;
      return this;
    }

    public Builder stage_down_p2p(StageDown stage_down_p2p) {
      this.stage_down_p2p = stage_down_p2p;
      return this;
    }

    public Builder vote_submit_res(ResponseMessage.VoteSubmitRes vote_submit_res) {
      this.vote_submit_res = vote_submit_res;
      return this;
    }

    public Builder contest_open_res(Contest contest_open_res) {
      this.contest_open_res = contest_open_res;
      return this;
    }

    public Builder reward_query_res(ResponseMessage.RewardQueryRes reward_query_res) {
      this.reward_query_res = reward_query_res;
      return this;
    }

    public Builder get_live_info(ResponseMessage.GetLiveInfo get_live_info) {
      this.get_live_info = get_live_info;
      return this;
    }

    public Builder get_user_list(ResponseMessage.GetUserListRes get_user_list) {
      this.get_user_list = get_user_list;
      return this;
    }

    public Builder contest_query_res(Contest contest_query_res) {
      this.contest_query_res = contest_query_res;
      return this;
    }

    public Builder stage_up_broadcast(ResponseMessage.StageUpBroadcast stage_up_broadcast) {
      this.stage_up_broadcast = stage_up_broadcast;
      return this;
    }

    public Builder contest_submit_res(ResponseMessage.ContestSubmitRes contest_submit_res) {
      this.contest_submit_res = contest_submit_res;
      return this;
    }

    public Builder change_ppt_page_res(ChangePptPage change_ppt_page_res) {
      this.change_ppt_page_res = change_ppt_page_res;
      return this;
    }

    public Builder get_forbid_list_res(ResponseMessage.GetForbidListRes get_forbid_list_res) {
      this.get_forbid_list_res = get_forbid_list_res;
      return this;
    }

    public Builder grant_privilege_p2p(PrivilegeP2P grant_privilege_p2p) {
      this.grant_privilege_p2p = grant_privilege_p2p;
      return this;
    }

    public Builder grant_privilege_res(Privilege grant_privilege_res) {
      this.grant_privilege_res = grant_privilege_res;
      return this;
    }

    public Builder count_down_start_res(CountDown count_down_start_res) {
      this.count_down_start_res = count_down_start_res;
      return this;
    }

    public Builder revoke_privilege_p2p(PrivilegeP2P revoke_privilege_p2p) {
      this.revoke_privilege_p2p = revoke_privilege_p2p;
      return this;
    }

    public Builder revoke_privilege_res(Privilege revoke_privilege_res) {
      this.revoke_privilege_res = revoke_privilege_res;
      return this;
    }

    public Builder forbid_chat(ForbidChat forbid_chat) {
      this.forbid_chat = forbid_chat;
      return this;
    }

    public Builder vote_start_broadcast(ResponseMessage.VoteStartBroadcast vote_start_broadcast) {
      this.vote_start_broadcast = vote_start_broadcast;
      return this;
    }

    public Builder reward_individual_p2p(RewardIndividual reward_individual_p2p) {
      this.reward_individual_p2p = reward_individual_p2p;
      return this;
    }

    public Builder chat_control_broadcast(ChatControl chat_control_broadcast) {
      this.chat_control_broadcast = chat_control_broadcast;
      return this;
    }

    public Builder live_status_change(ChangeLiveStatus live_status_change) {
      this.live_status_change = live_status_change;
      return this;
    }

    public Builder contest_close_broadcast(Contest contest_close_broadcast) {
      this.contest_close_broadcast = contest_close_broadcast;
      return this;
    }

    public Builder get_stage_user_list_res(ResponseMessage.GetStageUserListRes get_stage_user_list_res) {
      this.get_stage_user_list_res = get_stage_user_list_res;
      return this;
    }

    public Builder count_down_end_broadcast(CountDown count_down_end_broadcast) {
      this.count_down_end_broadcast = count_down_end_broadcast;
      return this;
    }

    public Builder contest_submit_broadcast(ResponseMessage.ContestSubmitRes contest_submit_broadcast) {
      this.contest_submit_broadcast = contest_submit_broadcast;
      return this;
    }

    public Builder change_ppt_page_broadcast(ChangePptPage change_ppt_page_broadcast) {
      this.change_ppt_page_broadcast = change_ppt_page_broadcast;
      return this;
    }

    public Builder reward_everyone_broadcast(RewardEveryone reward_everyone_broadcast) {
      this.reward_everyone_broadcast = reward_everyone_broadcast;
      return this;
    }

    public Builder stage_notification_broadcast(ResponseMessage.StageNotificationRes stage_notification_broadcast) {
      this.stage_notification_broadcast = stage_notification_broadcast;
      return this;
    }

    public Builder revoke_privilege_broadcast(Privilege revoke_privilege_broadcast) {
      this.revoke_privilege_broadcast = revoke_privilege_broadcast;
      return this;
    }

    public Builder user_list_change(ResponseMessage.UserListChangeBroadcast user_list_change) {
      this.user_list_change = user_list_change;
      return this;
    }

    public Builder reward_individual_broadcast(RewardIndividual reward_individual_broadcast) {
      this.reward_individual_broadcast = reward_individual_broadcast;
      return this;
    }

    public Builder vote_stop_broadcast(ResponseMessage.VoteStopBroadcast vote_stop_broadcast) {
      this.vote_stop_broadcast = vote_stop_broadcast;
      return this;
    }

    public Builder get_chat_record_res(ResponseMessage.ChatRecord get_chat_record_res) {
      this.get_chat_record_res = get_chat_record_res;
      return this;
    }

    public Builder change_media_status_broadcast(ChangeMediaStatus change_media_status_broadcast) {
      this.change_media_status_broadcast = change_media_status_broadcast;
      return this;
    }

    public Builder add_board_pencil_broadcast(BoardPencil add_board_pencil_broadcast) {
      this.add_board_pencil_broadcast = add_board_pencil_broadcast;
      return this;
    }

    public Builder change_board_broadcast(ChangeBoard change_board_broadcast) {
      this.change_board_broadcast = change_board_broadcast;
      return this;
    }

    public Builder get_board_pencil_list_res(ResponseMessage.GetBoardPencilRes get_board_pencil_list_res) {
      this.get_board_pencil_list_res = get_board_pencil_list_res;
      return this;
    }

    public Builder get_live_config_res(LiveConfig get_live_config_res) {
      this.get_live_config_res = get_live_config_res;
      return this;
    }

    public Builder get_teacher_online_list_res(ResponseMessage.GetTeacherOnlineList get_teacher_online_list_res) {
      this.get_teacher_online_list_res = get_teacher_online_list_res;
      return this;
    }

    public Builder notice_publish_broadcast(Notice notice_publish_broadcast) {
      this.notice_publish_broadcast = notice_publish_broadcast;
      return this;
    }

    public Builder notice_query_res(Notice notice_query_res) {
      this.notice_query_res = notice_query_res;
      return this;
    }

    public Builder voice_read_start_broadcast(VoiceRead voice_read_start_broadcast) {
      this.voice_read_start_broadcast = voice_read_start_broadcast;
      return this;
    }

    public Builder voice_read_stop_broadcast(VoiceReadStop voice_read_stop_broadcast) {
      this.voice_read_stop_broadcast = voice_read_stop_broadcast;
      return this;
    }

    public Builder voice_read_report_res(VoiceReadReport voice_read_report_res) {
      this.voice_read_report_res = voice_read_report_res;
      return this;
    }

    public Builder vote_start_new_broadcast(ResponseMessage.VoteStartNewBroadcast vote_start_new_broadcast) {
      this.vote_start_new_broadcast = vote_start_new_broadcast;
      return this;
    }

    public Builder read_sentence_start_broadcast(ResponseMessage.ReadSentenceStartBroadcast read_sentence_start_broadcast) {
      this.read_sentence_start_broadcast = read_sentence_start_broadcast;
      return this;
    }

    public Builder read_sentence_stop_broadcast(ReadSentenceStop read_sentence_stop_broadcast) {
      this.read_sentence_stop_broadcast = read_sentence_stop_broadcast;
      return this;
    }

    public Builder vote_rank_group_res(ResponseMessage.VoteRank vote_rank_group_res) {
      this.vote_rank_group_res = vote_rank_group_res;
      return this;
    }

    public Builder get_forbid_chat_time_res(ResponseMessage.GetForbidChatTimeRes get_forbid_chat_time_res) {
      this.get_forbid_chat_time_res = get_forbid_chat_time_res;
      return this;
    }

    public Builder join_rtc_room_res(ResponseMessage.JoinRtcRoomRes join_rtc_room_res) {
      this.join_rtc_room_res = join_rtc_room_res;
      return this;
    }

    public Builder change_rtc_room_window_list_broadcast(ChangeRtcRoomWindowList change_rtc_room_window_list_broadcast) {
      this.change_rtc_room_window_list_broadcast = change_rtc_room_window_list_broadcast;
      return this;
    }

    public Builder stand_out_window_move_broadcast(RtcRoomWindowLocation stand_out_window_move_broadcast) {
      this.stand_out_window_move_broadcast = stand_out_window_move_broadcast;
      return this;
    }

    public Builder forbid_rtc_mic_broadcast(ForbidRtcMic forbid_rtc_mic_broadcast) {
      this.forbid_rtc_mic_broadcast = forbid_rtc_mic_broadcast;
      return this;
    }

    public Builder forbid_rct_video_broadcast(ForbidRtcVideo forbid_rct_video_broadcast) {
      this.forbid_rct_video_broadcast = forbid_rct_video_broadcast;
      return this;
    }

    public Builder forbid_mic_all_broadcast(ForbidMicAll forbid_mic_all_broadcast) {
      this.forbid_mic_all_broadcast = forbid_mic_all_broadcast;
      return this;
    }

    public Builder get_media_status_location_res(MediaStatusAndLocation get_media_status_location_res) {
      this.get_media_status_location_res = get_media_status_location_res;
      return this;
    }

    public Builder set_media_status_broadcast(MediaStatus set_media_status_broadcast) {
      this.set_media_status_broadcast = set_media_status_broadcast;
      return this;
    }

    public Builder media_location_change_broadcast(MediaLocation media_location_change_broadcast) {
      this.media_location_change_broadcast = media_location_change_broadcast;
      return this;
    }

    public Builder join_rtc_room_broadcast(ResponseMessage.JoinRtcRoomBroadcast join_rtc_room_broadcast) {
      this.join_rtc_room_broadcast = join_rtc_room_broadcast;
      return this;
    }

    public Builder get_forbid_list_with_info_res(ResponseMessage.GetForbidListWithInfoRes get_forbid_list_with_info_res) {
      this.get_forbid_list_with_info_res = get_forbid_list_with_info_res;
      return this;
    }

    public Builder come2class_reward_p2p(ResponseMessage.Come2ClassReward come2class_reward_p2p) {
      this.come2class_reward_p2p = come2class_reward_p2p;
      return this;
    }

    public Builder vote_no_finish_p2p(ResponseMessage.VoteStartBroadcast vote_no_finish_p2p) {
      this.vote_no_finish_p2p = vote_no_finish_p2p;
      return this;
    }

    public Builder voice_no_finish_p2p(VoiceRead voice_no_finish_p2p) {
      this.voice_no_finish_p2p = voice_no_finish_p2p;
      return this;
    }

    public Builder sentence_no_finish_p2p(ResponseMessage.ReadSentenceStartBroadcast sentence_no_finish_p2p) {
      this.sentence_no_finish_p2p = sentence_no_finish_p2p;
      return this;
    }

    @Override
    public ResponseMessage build() {
      return new ResponseMessage(join_room, re_join, get_ppt_info, get_pencil_list, chat_broadcast, pencil_broadcast, chat_res, stage_up_p2p, count_down_start_broadcast, vote_stop_res, stage_down_p2p, vote_submit_res, contest_open_res, reward_query_res, get_live_info, get_user_list, contest_query_res, stage_up_broadcast, contest_submit_res, change_ppt_page_res, get_forbid_list_res, grant_privilege_p2p, grant_privilege_res, count_down_start_res, revoke_privilege_p2p, revoke_privilege_res, forbid_chat, vote_start_broadcast, reward_individual_p2p, chat_control_broadcast, live_status_change, contest_close_broadcast, get_stage_user_list_res, count_down_end_broadcast, contest_submit_broadcast, change_ppt_page_broadcast, reward_everyone_broadcast, stage_notification_broadcast, revoke_privilege_broadcast, user_list_change, reward_individual_broadcast, vote_stop_broadcast, get_chat_record_res, change_media_status_broadcast, add_board_pencil_broadcast, change_board_broadcast, get_board_pencil_list_res, get_live_config_res, get_teacher_online_list_res, notice_publish_broadcast, notice_query_res, voice_read_start_broadcast, voice_read_stop_broadcast, voice_read_report_res, vote_start_new_broadcast, read_sentence_start_broadcast, read_sentence_stop_broadcast, vote_rank_group_res, get_forbid_chat_time_res, join_rtc_room_res, change_rtc_room_window_list_broadcast, stand_out_window_move_broadcast, forbid_rtc_mic_broadcast, forbid_rct_video_broadcast, forbid_mic_all_broadcast, get_media_status_location_res, set_media_status_broadcast, media_location_change_broadcast, join_rtc_room_broadcast, get_forbid_list_with_info_res, come2class_reward_p2p, vote_no_finish_p2p, voice_no_finish_p2p, sentence_no_finish_p2p, super.buildUnknownFields());
    }
  }

  public static final class CountDownStatus extends Message<CountDownStatus, CountDownStatus.Builder> {
    public static final ProtoAdapter<CountDownStatus> ADAPTER = new ProtoAdapter_CountDownStatus();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer wait_time;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long start_time;

    public CountDownStatus(Integer wait_time, Long start_time) {
      this(wait_time, start_time, ByteString.EMPTY);
    }

    public CountDownStatus(Integer wait_time, Long start_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.wait_time = wait_time;
      this.start_time = start_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.wait_time = wait_time;
      builder.start_time = start_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CountDownStatus)) return false;
      CountDownStatus o = (CountDownStatus) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(wait_time, o.wait_time)
          && Internal.equals(start_time, o.start_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (wait_time != null ? wait_time.hashCode() : 1);
        result = result * 37 + (start_time != null ? start_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (wait_time != null) builder.append(", wait_time=").append(wait_time);
      if (start_time != null) builder.append(", start_time=").append(start_time);
      return builder.replace(0, 2, "CountDownStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountDownStatus, Builder> {
      public Integer wait_time;

      public Long start_time;

      public Builder() {
      }

      public Builder wait_time(Integer wait_time) {
        this.wait_time = wait_time;
        return this;
      }

      public Builder start_time(Long start_time) {
        this.start_time = start_time;
        return this;
      }

      @Override
      public CountDownStatus build() {
        return new CountDownStatus(wait_time, start_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_CountDownStatus extends ProtoAdapter<CountDownStatus> {
      ProtoAdapter_CountDownStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, CountDownStatus.class);
      }

      @Override
      public int encodedSize(CountDownStatus value) {
        return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
            + (value.start_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CountDownStatus value) throws IOException {
        if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
        if (value.start_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CountDownStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.start_time(ProtoAdapter.UINT64.decode(reader)); break;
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
      public CountDownStatus redact(CountDownStatus value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class JoinRoom extends Message<JoinRoom, JoinRoom.Builder> {
    public static final ProtoAdapter<JoinRoom> ADAPTER = new ProtoAdapter_JoinRoom();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_forbidden;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean chat_disabled;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.LiveStatus#ADAPTER"
    )
    public final LiveStatus live_status;

    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live_module.kodec.PptBoardStatus#ADAPTER"
    )
    public final PptBoardStatus ppt_board_status;

    @WireField(
        tag = 6,
        adapter = "com.sybelio.library.live_module.kodec.LiveInfo#ADAPTER"
    )
    public final LiveInfo live_info;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long date;

    @WireField(
        tag = 8,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.CountDownStatus#ADAPTER"
    )
    public final ResponseMessage.CountDownStatus count_down;

    public JoinRoom(String token, Boolean is_forbidden, Boolean chat_disabled, LiveStatus live_status, PptBoardStatus ppt_board_status, LiveInfo live_info, Long date, ResponseMessage.CountDownStatus count_down) {
      this(token, is_forbidden, chat_disabled, live_status, ppt_board_status, live_info, date, count_down, ByteString.EMPTY);
    }

    public JoinRoom(String token, Boolean is_forbidden, Boolean chat_disabled, LiveStatus live_status, PptBoardStatus ppt_board_status, LiveInfo live_info, Long date, ResponseMessage.CountDownStatus count_down, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.is_forbidden = is_forbidden;
      this.chat_disabled = chat_disabled;
      this.live_status = live_status;
      this.ppt_board_status = ppt_board_status;
      this.live_info = live_info;
      this.date = date;
      this.count_down = count_down;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.is_forbidden = is_forbidden;
      builder.chat_disabled = chat_disabled;
      builder.live_status = live_status;
      builder.ppt_board_status = ppt_board_status;
      builder.live_info = live_info;
      builder.date = date;
      builder.count_down = count_down;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRoom)) return false;
      JoinRoom o = (JoinRoom) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(token, o.token)
          && Internal.equals(is_forbidden, o.is_forbidden)
          && Internal.equals(chat_disabled, o.chat_disabled)
          && Internal.equals(live_status, o.live_status)
          && Internal.equals(ppt_board_status, o.ppt_board_status)
          && Internal.equals(live_info, o.live_info)
          && Internal.equals(date, o.date)
          && Internal.equals(count_down, o.count_down);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 1);
        result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 1);
        result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 1);
        result = result * 37 + (live_status != null ? live_status.hashCode() : 1);
        result = result * 37 + (ppt_board_status != null ? ppt_board_status.hashCode() : 1);
        result = result * 37 + (live_info != null ? live_info.hashCode() : 1);
        result = result * 37 + (date != null ? date.hashCode() : 1);
        result = result * 37 + (count_down != null ? count_down.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (token != null) builder.append(", token=").append(token);
      if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
      if (chat_disabled != null) builder.append(", chat_disabled=").append(chat_disabled);
      if (live_status != null) builder.append(", live_status=").append(live_status);
      if (ppt_board_status != null) builder.append(", ppt_board_status=").append(ppt_board_status);
      if (live_info != null) builder.append(", live_info=").append(live_info);
      if (date != null) builder.append(", date=").append(date);
      if (count_down != null) builder.append(", count_down=").append(count_down);
      return builder.replace(0, 2, "JoinRoom{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JoinRoom, Builder> {
      public String token;

      public Boolean is_forbidden;

      public Boolean chat_disabled;

      public LiveStatus live_status;

      public PptBoardStatus ppt_board_status;

      public LiveInfo live_info;

      public Long date;

      public ResponseMessage.CountDownStatus count_down;

      public Builder() {
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder is_forbidden(Boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
        return this;
      }

      public Builder chat_disabled(Boolean chat_disabled) {
        this.chat_disabled = chat_disabled;
        return this;
      }

      public Builder live_status(LiveStatus live_status) {
        this.live_status = live_status;
        return this;
      }

      public Builder ppt_board_status(PptBoardStatus ppt_board_status) {
        this.ppt_board_status = ppt_board_status;
        return this;
      }

      public Builder live_info(LiveInfo live_info) {
        this.live_info = live_info;
        return this;
      }

      public Builder date(Long date) {
        this.date = date;
        return this;
      }

      public Builder count_down(ResponseMessage.CountDownStatus count_down) {
        this.count_down = count_down;
        return this;
      }

      @Override
      public JoinRoom build() {
        return new JoinRoom(token, is_forbidden, chat_disabled, live_status, ppt_board_status, live_info, date, count_down, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_JoinRoom extends ProtoAdapter<JoinRoom> {
      ProtoAdapter_JoinRoom() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
      }

      @Override
      public int encodedSize(JoinRoom value) {
        return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
            + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_forbidden) : 0)
            + (value.chat_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.chat_disabled) : 0)
            + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(4, value.live_status) : 0)
            + (value.ppt_board_status != null ? PptBoardStatus.ADAPTER.encodedSizeWithTag(5, value.ppt_board_status) : 0)
            + (value.live_info != null ? LiveInfo.ADAPTER.encodedSizeWithTag(6, value.live_info) : 0)
            + (value.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.date) : 0)
            + (value.count_down != null ? ResponseMessage.CountDownStatus.ADAPTER.encodedSizeWithTag(8, value.count_down) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRoom value) throws IOException {
        if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
        if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_forbidden);
        if (value.chat_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chat_disabled);
        if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 4, value.live_status);
        if (value.ppt_board_status != null) PptBoardStatus.ADAPTER.encodeWithTag(writer, 5, value.ppt_board_status);
        if (value.live_info != null) LiveInfo.ADAPTER.encodeWithTag(writer, 6, value.live_info);
        if (value.date != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.date);
        if (value.count_down != null) ResponseMessage.CountDownStatus.ADAPTER.encodeWithTag(writer, 8, value.count_down);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public JoinRoom decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.chat_disabled(ProtoAdapter.BOOL.decode(reader)); break;
            case 4: {
              try {
                builder.live_status(LiveStatus.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 5: {
              try {
                builder.ppt_board_status(PptBoardStatus.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 6: builder.live_info(LiveInfo.ADAPTER.decode(reader)); break;
            case 7: builder.date(ProtoAdapter.UINT64.decode(reader)); break;
            case 8: builder.count_down(ResponseMessage.CountDownStatus.ADAPTER.decode(reader)); break;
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
        if (builder.live_info != null) builder.live_info = LiveInfo.ADAPTER.redact(builder.live_info);
        if (builder.count_down != null) builder.count_down = ResponseMessage.CountDownStatus.ADAPTER.redact(builder.count_down);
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
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_forbidden;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean chat_disabled;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.CountDownStatus#ADAPTER"
    )
    public final ResponseMessage.CountDownStatus count_down;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long date;

    @WireField(
        tag = 6,
        adapter = "com.sybelio.library.live_module.kodec.LiveStatus#ADAPTER"
    )
    public final LiveStatus live_status;

    public ReJoin(String token, Boolean is_forbidden, Boolean chat_disabled, ResponseMessage.CountDownStatus count_down, Long date, LiveStatus live_status) {
      this(token, is_forbidden, chat_disabled, count_down, date, live_status, ByteString.EMPTY);
    }

    public ReJoin(String token, Boolean is_forbidden, Boolean chat_disabled, ResponseMessage.CountDownStatus count_down, Long date, LiveStatus live_status, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.token = token;
      this.is_forbidden = is_forbidden;
      this.chat_disabled = chat_disabled;
      this.count_down = count_down;
      this.date = date;
      this.live_status = live_status;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.token = token;
      builder.is_forbidden = is_forbidden;
      builder.chat_disabled = chat_disabled;
      builder.count_down = count_down;
      builder.date = date;
      builder.live_status = live_status;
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
          && Internal.equals(is_forbidden, o.is_forbidden)
          && Internal.equals(chat_disabled, o.chat_disabled)
          && Internal.equals(count_down, o.count_down)
          && Internal.equals(date, o.date)
          && Internal.equals(live_status, o.live_status);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (token != null ? token.hashCode() : 1);
        result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 1);
        result = result * 37 + (chat_disabled != null ? chat_disabled.hashCode() : 1);
        result = result * 37 + (count_down != null ? count_down.hashCode() : 1);
        result = result * 37 + (date != null ? date.hashCode() : 1);
        result = result * 37 + (live_status != null ? live_status.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (token != null) builder.append(", token=").append(token);
      if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
      if (chat_disabled != null) builder.append(", chat_disabled=").append(chat_disabled);
      if (count_down != null) builder.append(", count_down=").append(count_down);
      if (date != null) builder.append(", date=").append(date);
      if (live_status != null) builder.append(", live_status=").append(live_status);
      return builder.replace(0, 2, "ReJoin{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReJoin, Builder> {
      public String token;

      public Boolean is_forbidden;

      public Boolean chat_disabled;

      public ResponseMessage.CountDownStatus count_down;

      public Long date;

      public LiveStatus live_status;

      public Builder() {
      }

      public Builder token(String token) {
        this.token = token;
        return this;
      }

      public Builder is_forbidden(Boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
        return this;
      }

      public Builder chat_disabled(Boolean chat_disabled) {
        this.chat_disabled = chat_disabled;
        return this;
      }

      public Builder count_down(ResponseMessage.CountDownStatus count_down) {
        this.count_down = count_down;
        return this;
      }

      public Builder date(Long date) {
        this.date = date;
        return this;
      }

      public Builder live_status(LiveStatus live_status) {
        this.live_status = live_status;
        return this;
      }

      @Override
      public ReJoin build() {
        return new ReJoin(token, is_forbidden, chat_disabled, count_down, date, live_status, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReJoin extends ProtoAdapter<ReJoin> {
      ProtoAdapter_ReJoin() {
        super(FieldEncoding.LENGTH_DELIMITED, ReJoin.class);
      }

      @Override
      public int encodedSize(ReJoin value) {
        return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
            + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_forbidden) : 0)
            + (value.chat_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.chat_disabled) : 0)
            + (value.count_down != null ? ResponseMessage.CountDownStatus.ADAPTER.encodedSizeWithTag(4, value.count_down) : 0)
            + (value.date != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.date) : 0)
            + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(6, value.live_status) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReJoin value) throws IOException {
        if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
        if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_forbidden);
        if (value.chat_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chat_disabled);
        if (value.count_down != null) ResponseMessage.CountDownStatus.ADAPTER.encodeWithTag(writer, 4, value.count_down);
        if (value.date != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.date);
        if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 6, value.live_status);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReJoin decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.chat_disabled(ProtoAdapter.BOOL.decode(reader)); break;
            case 4: builder.count_down(ResponseMessage.CountDownStatus.ADAPTER.decode(reader)); break;
            case 5: builder.date(ProtoAdapter.UINT64.decode(reader)); break;
            case 6: {
              try {
                builder.live_status(LiveStatus.ADAPTER.decode(reader));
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
      public ReJoin redact(ReJoin value) {
        Builder builder = value.newBuilder();
        if (builder.count_down != null) builder.count_down = ResponseMessage.CountDownStatus.ADAPTER.redact(builder.count_down);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetPptInfo extends Message<GetPptInfo, GetPptInfo.Builder> {
    public static final ProtoAdapter<GetPptInfo> ADAPTER = new ProtoAdapter_GetPptInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String base_url;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String current_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer current_page;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer current_step;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer current_width;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer current_height;

    public GetPptInfo(String base_url, String current_id, Integer current_page, Integer current_step, Integer current_width, Integer current_height) {
      this(base_url, current_id, current_page, current_step, current_width, current_height, ByteString.EMPTY);
    }

    public GetPptInfo(String base_url, String current_id, Integer current_page, Integer current_step, Integer current_width, Integer current_height, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.base_url = base_url;
      this.current_id = current_id;
      this.current_page = current_page;
      this.current_step = current_step;
      this.current_width = current_width;
      this.current_height = current_height;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.base_url = base_url;
      builder.current_id = current_id;
      builder.current_page = current_page;
      builder.current_step = current_step;
      builder.current_width = current_width;
      builder.current_height = current_height;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetPptInfo)) return false;
      GetPptInfo o = (GetPptInfo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(base_url, o.base_url)
          && Internal.equals(current_id, o.current_id)
          && Internal.equals(current_page, o.current_page)
          && Internal.equals(current_step, o.current_step)
          && Internal.equals(current_width, o.current_width)
          && Internal.equals(current_height, o.current_height);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (base_url != null ? base_url.hashCode() : 1);
        result = result * 37 + (current_id != null ? current_id.hashCode() : 1);
        result = result * 37 + (current_page != null ? current_page.hashCode() : 1);
        result = result * 37 + (current_step != null ? current_step.hashCode() : 1);
        result = result * 37 + (current_width != null ? current_width.hashCode() : 1);
        result = result * 37 + (current_height != null ? current_height.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (base_url != null) builder.append(", base_url=").append(base_url);
      if (current_id != null) builder.append(", current_id=").append(current_id);
      if (current_page != null) builder.append(", current_page=").append(current_page);
      if (current_step != null) builder.append(", current_step=").append(current_step);
      if (current_width != null) builder.append(", current_width=").append(current_width);
      if (current_height != null) builder.append(", current_height=").append(current_height);
      return builder.replace(0, 2, "GetPptInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPptInfo, Builder> {
      public String base_url;

      public String current_id;

      public Integer current_page;

      public Integer current_step;

      public Integer current_width;

      public Integer current_height;

      public Builder() {
      }

      public Builder base_url(String base_url) {
        this.base_url = base_url;
        return this;
      }

      public Builder current_id(String current_id) {
        this.current_id = current_id;
        return this;
      }

      public Builder current_page(Integer current_page) {
        this.current_page = current_page;
        return this;
      }

      public Builder current_step(Integer current_step) {
        this.current_step = current_step;
        return this;
      }

      public Builder current_width(Integer current_width) {
        this.current_width = current_width;
        return this;
      }

      public Builder current_height(Integer current_height) {
        this.current_height = current_height;
        return this;
      }

      @Override
      public GetPptInfo build() {
        return new GetPptInfo(base_url, current_id, current_page, current_step, current_width, current_height, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetPptInfo extends ProtoAdapter<GetPptInfo> {
      ProtoAdapter_GetPptInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPptInfo.class);
      }

      @Override
      public int encodedSize(GetPptInfo value) {
        return (value.base_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.base_url) : 0)
            + (value.current_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.current_id) : 0)
            + (value.current_page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.current_page) : 0)
            + (value.current_step != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.current_step) : 0)
            + (value.current_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.current_width) : 0)
            + (value.current_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.current_height) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPptInfo value) throws IOException {
        if (value.base_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.base_url);
        if (value.current_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_id);
        if (value.current_page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.current_page);
        if (value.current_step != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.current_step);
        if (value.current_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.current_width);
        if (value.current_height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.current_height);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPptInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.base_url(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.current_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.current_page(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.current_step(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.current_width(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.current_height(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetPptInfo redact(GetPptInfo value) {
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
        adapter = "com.sybelio.library.live_module.kodec.Pencil#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Pencil> pencils;

    public GetPencilList(String ppt_id, Integer page_num, List<Pencil> pencils) {
      this(ppt_id, page_num, pencils, ByteString.EMPTY);
    }

    public GetPencilList(String ppt_id, Integer page_num, List<Pencil> pencils, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ppt_id = ppt_id;
      this.page_num = page_num;
      this.pencils = Internal.immutableCopyOf("pencils", pencils);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ppt_id = ppt_id;
      builder.page_num = page_num;
      builder.pencils = Internal.copyOf("pencils", pencils);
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
          && pencils.equals(o.pencils);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 1);
        result = result * 37 + (page_num != null ? page_num.hashCode() : 1);
        result = result * 37 + pencils.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
      if (page_num != null) builder.append(", page_num=").append(page_num);
      if (!pencils.isEmpty()) builder.append(", pencils=").append(pencils);
      return builder.replace(0, 2, "GetPencilList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetPencilList, Builder> {
      public String ppt_id;

      public Integer page_num;

      public List<Pencil> pencils = Internal.newMutableList();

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

      public Builder pencils(List<Pencil> pencils) {
        Internal.checkElementsNotNull(pencils);
        this.pencils = pencils;
        return this;
      }

      @Override
      public GetPencilList build() {
        return new GetPencilList(ppt_id, page_num, pencils, super.buildUnknownFields());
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
            + Pencil.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pencils)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPencilList value) throws IOException {
        if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
        if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_num);
        Pencil.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pencils);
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
            case 3: builder.pencils.add(Pencil.ADAPTER.decode(reader)); break;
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
        Internal.redactElements(builder.pencils, Pencil.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetBoardPencilRes extends Message<GetBoardPencilRes, GetBoardPencilRes.Builder> {
    public static final ProtoAdapter<GetBoardPencilRes> ADAPTER = new ProtoAdapter_GetBoardPencilRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer board_id;

    @WireField(
        tag = 2,
        adapter = "com.sybelio.library.live_module.kodec.BoardPencil#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<BoardPencil> pencils;

    public GetBoardPencilRes(Integer board_id, List<BoardPencil> pencils) {
      this(board_id, pencils, ByteString.EMPTY);
    }

    public GetBoardPencilRes(Integer board_id, List<BoardPencil> pencils, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.board_id = board_id;
      this.pencils = Internal.immutableCopyOf("pencils", pencils);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.board_id = board_id;
      builder.pencils = Internal.copyOf("pencils", pencils);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetBoardPencilRes)) return false;
      GetBoardPencilRes o = (GetBoardPencilRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(board_id, o.board_id)
          && pencils.equals(o.pencils);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (board_id != null ? board_id.hashCode() : 1);
        result = result * 37 + pencils.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (board_id != null) builder.append(", board_id=").append(board_id);
      if (!pencils.isEmpty()) builder.append(", pencils=").append(pencils);
      return builder.replace(0, 2, "GetBoardPencilRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetBoardPencilRes, Builder> {
      public Integer board_id;

      public List<BoardPencil> pencils = Internal.newMutableList();

      public Builder() {
      }

      public Builder board_id(Integer board_id) {
        this.board_id = board_id;
        return this;
      }

      public Builder pencils(List<BoardPencil> pencils) {
        Internal.checkElementsNotNull(pencils);
        this.pencils = pencils;
        return this;
      }

      @Override
      public GetBoardPencilRes build() {
        return new GetBoardPencilRes(board_id, pencils, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetBoardPencilRes extends ProtoAdapter<GetBoardPencilRes> {
      ProtoAdapter_GetBoardPencilRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetBoardPencilRes.class);
      }

      @Override
      public int encodedSize(GetBoardPencilRes value) {
        return (value.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id) : 0)
            + BoardPencil.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pencils)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetBoardPencilRes value) throws IOException {
        if (value.board_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
        BoardPencil.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pencils);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetBoardPencilRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.board_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.pencils.add(BoardPencil.ADAPTER.decode(reader)); break;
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
      public GetBoardPencilRes redact(GetBoardPencilRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.pencils, BoardPencil.ADAPTER);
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
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer operation;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer timeout;

    public ChatRes(Integer chat_id, Integer operation, Integer timeout) {
      this(chat_id, operation, timeout, ByteString.EMPTY);
    }

    public ChatRes(Integer chat_id, Integer operation, Integer timeout, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chat_id = chat_id;
      this.operation = operation;
      this.timeout = timeout;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chat_id = chat_id;
      builder.operation = operation;
      builder.timeout = timeout;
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
          && Internal.equals(operation, o.operation)
          && Internal.equals(timeout, o.timeout);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 1);
        result = result * 37 + (operation != null ? operation.hashCode() : 1);
        result = result * 37 + (timeout != null ? timeout.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (operation != null) builder.append(", operation=").append(operation);
      if (timeout != null) builder.append(", timeout=").append(timeout);
      return builder.replace(0, 2, "ChatRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChatRes, Builder> {
      public Integer chat_id;

      public Integer operation;

      public Integer timeout;

      public Builder() {
      }

      public Builder chat_id(Integer chat_id) {
        this.chat_id = chat_id;
        return this;
      }

      public Builder operation(Integer operation) {
        this.operation = operation;
        return this;
      }

      public Builder timeout(Integer timeout) {
        this.timeout = timeout;
        return this;
      }

      @Override
      public ChatRes build() {
        return new ChatRes(chat_id, operation, timeout, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ChatRes extends ProtoAdapter<ChatRes> {
      ProtoAdapter_ChatRes() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatRes.class);
      }

      @Override
      public int encodedSize(ChatRes value) {
        return (value.chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
            + (value.operation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.operation) : 0)
            + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.timeout) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChatRes value) throws IOException {
        if (value.chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chat_id);
        if (value.operation != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.operation);
        if (value.timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timeout);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.operation(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.timeout(ProtoAdapter.UINT32.decode(reader)); break;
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

  public static final class ChatRecord extends Message<ChatRecord, ChatRecord.Builder> {
    public static final ProtoAdapter<ChatRecord> ADAPTER = new ProtoAdapter_ChatRecord();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.Chat#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Chat> chats;

    public ChatRecord(List<Chat> chats) {
      this(chats, ByteString.EMPTY);
    }

    public ChatRecord(List<Chat> chats, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chats = Internal.immutableCopyOf("chats", chats);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.chats = Internal.copyOf("chats", chats);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ChatRecord)) return false;
      ChatRecord o = (ChatRecord) other;
      return unknownFields().equals(o.unknownFields())
          && chats.equals(o.chats);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + chats.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!chats.isEmpty()) builder.append(", chats=").append(chats);
      return builder.replace(0, 2, "ChatRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChatRecord, Builder> {
      public List<Chat> chats = Internal.newMutableList();

      public Builder() {
      }

      public Builder chats(List<Chat> chats) {
        Internal.checkElementsNotNull(chats);
        this.chats = chats;
        return this;
      }

      @Override
      public ChatRecord build() {
        return new ChatRecord(chats, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ChatRecord extends ProtoAdapter<ChatRecord> {
      ProtoAdapter_ChatRecord() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatRecord.class);
      }

      @Override
      public int encodedSize(ChatRecord value) {
        return Chat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.chats)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChatRecord value) throws IOException {
        Chat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.chats);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.chats.add(Chat.ADAPTER.decode(reader)); break;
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
      public ChatRecord redact(ChatRecord value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.chats, Chat.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetLiveInfo extends Message<GetLiveInfo, GetLiveInfo.Builder> {
    public static final ProtoAdapter<GetLiveInfo> ADAPTER = new ProtoAdapter_GetLiveInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String course_name;

    @WireField(
        tag = 2,
        adapter = "com.sybelio.library.live_module.kodec.LiveStatus#ADAPTER"
    )
    public final LiveStatus status;

    public GetLiveInfo(String course_name, LiveStatus status) {
      this(course_name, status, ByteString.EMPTY);
    }

    public GetLiveInfo(String course_name, LiveStatus status, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.course_name = course_name;
      this.status = status;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.course_name = course_name;
      builder.status = status;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetLiveInfo)) return false;
      GetLiveInfo o = (GetLiveInfo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(course_name, o.course_name)
          && Internal.equals(status, o.status);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (course_name != null ? course_name.hashCode() : 1);
        result = result * 37 + (status != null ? status.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (course_name != null) builder.append(", course_name=").append(course_name);
      if (status != null) builder.append(", status=").append(status);
      return builder.replace(0, 2, "GetLiveInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetLiveInfo, Builder> {
      public String course_name;

      public LiveStatus status;

      public Builder() {
      }

      public Builder course_name(String course_name) {
        this.course_name = course_name;
        return this;
      }

      public Builder status(LiveStatus status) {
        this.status = status;
        return this;
      }

      @Override
      public GetLiveInfo build() {
        return new GetLiveInfo(course_name, status, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetLiveInfo extends ProtoAdapter<GetLiveInfo> {
      ProtoAdapter_GetLiveInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, GetLiveInfo.class);
      }

      @Override
      public int encodedSize(GetLiveInfo value) {
        return (value.course_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.course_name) : 0)
            + (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetLiveInfo value) throws IOException {
        if (value.course_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.course_name);
        if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetLiveInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.course_name(ProtoAdapter.STRING.decode(reader)); break;
            case 2: {
              try {
                builder.status(LiveStatus.ADAPTER.decode(reader));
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
      public GetLiveInfo redact(GetLiveInfo value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetUserListRes extends Message<GetUserListRes, GetUserListRes.Builder> {
    public static final ProtoAdapter<GetUserListRes> ADAPTER = new ProtoAdapter_GetUserListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.User#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<User> users;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer total;

    public GetUserListRes(List<User> users, Integer total) {
      this(users, total, ByteString.EMPTY);
    }

    public GetUserListRes(List<User> users, Integer total, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.users = Internal.immutableCopyOf("users", users);
      this.total = total;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.users = Internal.copyOf("users", users);
      builder.total = total;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetUserListRes)) return false;
      GetUserListRes o = (GetUserListRes) other;
      return unknownFields().equals(o.unknownFields())
          && users.equals(o.users)
          && Internal.equals(total, o.total);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + users.hashCode();
        result = result * 37 + (total != null ? total.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!users.isEmpty()) builder.append(", users=").append(users);
      if (total != null) builder.append(", total=").append(total);
      return builder.replace(0, 2, "GetUserListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetUserListRes, Builder> {
      public List<User> users = Internal.newMutableList();

      public Integer total;

      public Builder() {
      }

      public Builder users(List<User> users) {
        Internal.checkElementsNotNull(users);
        this.users = users;
        return this;
      }

      public Builder total(Integer total) {
        this.total = total;
        return this;
      }

      @Override
      public GetUserListRes build() {
        return new GetUserListRes(users, total, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetUserListRes extends ProtoAdapter<GetUserListRes> {
      ProtoAdapter_GetUserListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetUserListRes.class);
      }

      @Override
      public int encodedSize(GetUserListRes value) {
        return User.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users)
            + (value.total != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.total) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetUserListRes value) throws IOException {
        User.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
        if (value.total != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.total);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetUserListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.users.add(User.ADAPTER.decode(reader)); break;
            case 2: builder.total(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetUserListRes redact(GetUserListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.users, User.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetForbidListRes extends Message<GetForbidListRes, GetForbidListRes.Builder> {
    public static final ProtoAdapter<GetForbidListRes> ADAPTER = new ProtoAdapter_GetForbidListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> user_ids;

    public GetForbidListRes(List<String> user_ids) {
      this(user_ids, ByteString.EMPTY);
    }

    public GetForbidListRes(List<String> user_ids, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_ids = Internal.copyOf("user_ids", user_ids);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetForbidListRes)) return false;
      GetForbidListRes o = (GetForbidListRes) other;
      return unknownFields().equals(o.unknownFields())
          && user_ids.equals(o.user_ids);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + user_ids.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
      return builder.replace(0, 2, "GetForbidListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetForbidListRes, Builder> {
      public List<String> user_ids = Internal.newMutableList();

      public Builder() {
      }

      public Builder user_ids(List<String> user_ids) {
        Internal.checkElementsNotNull(user_ids);
        this.user_ids = user_ids;
        return this;
      }

      @Override
      public GetForbidListRes build() {
        return new GetForbidListRes(user_ids, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetForbidListRes extends ProtoAdapter<GetForbidListRes> {
      ProtoAdapter_GetForbidListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetForbidListRes.class);
      }

      @Override
      public int encodedSize(GetForbidListRes value) {
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.user_ids)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetForbidListRes value) throws IOException {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetForbidListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
      public GetForbidListRes redact(GetForbidListRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetForbidListWithInfoRes extends Message<GetForbidListWithInfoRes, GetForbidListWithInfoRes.Builder> {
    public static final ProtoAdapter<GetForbidListWithInfoRes> ADAPTER = new ProtoAdapter_GetForbidListWithInfoRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ForbidChat#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ForbidChat> forbid_list;

    public GetForbidListWithInfoRes(List<ForbidChat> forbid_list) {
      this(forbid_list, ByteString.EMPTY);
    }

    public GetForbidListWithInfoRes(List<ForbidChat> forbid_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.forbid_list = Internal.immutableCopyOf("forbid_list", forbid_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.forbid_list = Internal.copyOf("forbid_list", forbid_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetForbidListWithInfoRes)) return false;
      GetForbidListWithInfoRes o = (GetForbidListWithInfoRes) other;
      return unknownFields().equals(o.unknownFields())
          && forbid_list.equals(o.forbid_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + forbid_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!forbid_list.isEmpty()) builder.append(", forbid_list=").append(forbid_list);
      return builder.replace(0, 2, "GetForbidListWithInfoRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetForbidListWithInfoRes, Builder> {
      public List<ForbidChat> forbid_list = Internal.newMutableList();

      public Builder() {
      }

      public Builder forbid_list(List<ForbidChat> forbid_list) {
        Internal.checkElementsNotNull(forbid_list);
        this.forbid_list = forbid_list;
        return this;
      }

      @Override
      public GetForbidListWithInfoRes build() {
        return new GetForbidListWithInfoRes(forbid_list, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetForbidListWithInfoRes extends ProtoAdapter<GetForbidListWithInfoRes> {
      ProtoAdapter_GetForbidListWithInfoRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetForbidListWithInfoRes.class);
      }

      @Override
      public int encodedSize(GetForbidListWithInfoRes value) {
        return ForbidChat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.forbid_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetForbidListWithInfoRes value) throws IOException {
        ForbidChat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.forbid_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetForbidListWithInfoRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.forbid_list.add(ForbidChat.ADAPTER.decode(reader)); break;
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
      public GetForbidListWithInfoRes redact(GetForbidListWithInfoRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.forbid_list, ForbidChat.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetForbidChatTimeRes extends Message<GetForbidChatTimeRes, GetForbidChatTimeRes.Builder> {
    public static final ProtoAdapter<GetForbidChatTimeRes> ADAPTER = new ProtoAdapter_GetForbidChatTimeRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long forbid_chat_end_time;

    public GetForbidChatTimeRes(Long forbid_chat_end_time) {
      this(forbid_chat_end_time, ByteString.EMPTY);
    }

    public GetForbidChatTimeRes(Long forbid_chat_end_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.forbid_chat_end_time = forbid_chat_end_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.forbid_chat_end_time = forbid_chat_end_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetForbidChatTimeRes)) return false;
      GetForbidChatTimeRes o = (GetForbidChatTimeRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(forbid_chat_end_time, o.forbid_chat_end_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (forbid_chat_end_time != null ? forbid_chat_end_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (forbid_chat_end_time != null) builder.append(", forbid_chat_end_time=").append(forbid_chat_end_time);
      return builder.replace(0, 2, "GetForbidChatTimeRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetForbidChatTimeRes, Builder> {
      public Long forbid_chat_end_time;

      public Builder() {
      }

      public Builder forbid_chat_end_time(Long forbid_chat_end_time) {
        this.forbid_chat_end_time = forbid_chat_end_time;
        return this;
      }

      @Override
      public GetForbidChatTimeRes build() {
        return new GetForbidChatTimeRes(forbid_chat_end_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetForbidChatTimeRes extends ProtoAdapter<GetForbidChatTimeRes> {
      ProtoAdapter_GetForbidChatTimeRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetForbidChatTimeRes.class);
      }

      @Override
      public int encodedSize(GetForbidChatTimeRes value) {
        return (value.forbid_chat_end_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.forbid_chat_end_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetForbidChatTimeRes value) throws IOException {
        if (value.forbid_chat_end_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.forbid_chat_end_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetForbidChatTimeRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.forbid_chat_end_time(ProtoAdapter.UINT64.decode(reader)); break;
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
      public GetForbidChatTimeRes redact(GetForbidChatTimeRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetTeacherOnlineList extends Message<GetTeacherOnlineList, GetTeacherOnlineList.Builder> {
    public static final ProtoAdapter<GetTeacherOnlineList> ADAPTER = new ProtoAdapter_GetTeacherOnlineList();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.User#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<User> users;

    public GetTeacherOnlineList(List<User> users) {
      this(users, ByteString.EMPTY);
    }

    public GetTeacherOnlineList(List<User> users, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.users = Internal.immutableCopyOf("users", users);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.users = Internal.copyOf("users", users);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetTeacherOnlineList)) return false;
      GetTeacherOnlineList o = (GetTeacherOnlineList) other;
      return unknownFields().equals(o.unknownFields())
          && users.equals(o.users);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + users.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!users.isEmpty()) builder.append(", users=").append(users);
      return builder.replace(0, 2, "GetTeacherOnlineList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetTeacherOnlineList, Builder> {
      public List<User> users = Internal.newMutableList();

      public Builder() {
      }

      public Builder users(List<User> users) {
        Internal.checkElementsNotNull(users);
        this.users = users;
        return this;
      }

      @Override
      public GetTeacherOnlineList build() {
        return new GetTeacherOnlineList(users, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetTeacherOnlineList extends ProtoAdapter<GetTeacherOnlineList> {
      ProtoAdapter_GetTeacherOnlineList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetTeacherOnlineList.class);
      }

      @Override
      public int encodedSize(GetTeacherOnlineList value) {
        return User.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetTeacherOnlineList value) throws IOException {
        User.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetTeacherOnlineList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.users.add(User.ADAPTER.decode(reader)); break;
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
      public GetTeacherOnlineList redact(GetTeacherOnlineList value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.users, User.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class StageUser extends Message<StageUser, StageUser.Builder> {
    public static final ProtoAdapter<StageUser> ADAPTER = new ProtoAdapter_StageUser();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER"
    )
    public final Point point;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;

    public StageUser(String user_id, Integer user_type, Integer channel_user_id, String window_id, Point point, Integer width, Integer height) {
      this(user_id, user_type, channel_user_id, window_id, point, width, height, ByteString.EMPTY);
    }

    public StageUser(String user_id, Integer user_type, Integer channel_user_id, String window_id, Point point, Integer width, Integer height, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.user_type = user_type;
      this.channel_user_id = channel_user_id;
      this.window_id = window_id;
      this.point = point;
      this.width = width;
      this.height = height;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.user_type = user_type;
      builder.channel_user_id = channel_user_id;
      builder.window_id = window_id;
      builder.point = point;
      builder.width = width;
      builder.height = height;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StageUser)) return false;
      StageUser o = (StageUser) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(window_id, o.window_id)
          && Internal.equals(point, o.point)
          && Internal.equals(width, o.width)
          && Internal.equals(height, o.height);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        result = result * 37 + (window_id != null ? window_id.hashCode() : 1);
        result = result * 37 + (point != null ? point.hashCode() : 1);
        result = result * 37 + (width != null ? width.hashCode() : 1);
        result = result * 37 + (height != null ? height.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (window_id != null) builder.append(", window_id=").append(window_id);
      if (point != null) builder.append(", point=").append(point);
      if (width != null) builder.append(", width=").append(width);
      if (height != null) builder.append(", height=").append(height);
      return builder.replace(0, 2, "StageUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StageUser, Builder> {
      public String user_id;

      public Integer user_type;

      public Integer channel_user_id;

      public String window_id;

      public Point point;

      public Integer width;

      public Integer height;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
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

      public Builder width(Integer width) {
        this.width = width;
        return this;
      }

      public Builder height(Integer height) {
        this.height = height;
        return this;
      }

      @Override
      public StageUser build() {
        return new StageUser(user_id, user_type, channel_user_id, window_id, point, width, height, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_StageUser extends ProtoAdapter<StageUser> {
      ProtoAdapter_StageUser() {
        super(FieldEncoding.LENGTH_DELIMITED, StageUser.class);
      }

      @Override
      public int encodedSize(StageUser value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_type) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.channel_user_id) : 0)
            + (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.window_id) : 0)
            + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(5, value.point) : 0)
            + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.width) : 0)
            + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.height) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, StageUser value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_type);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.channel_user_id);
        if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.window_id);
        if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 5, value.point);
        if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.width);
        if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.height);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public StageUser decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.point(Point.ADAPTER.decode(reader)); break;
            case 6: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
            case 7: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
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
      public StageUser redact(StageUser value) {
        Builder builder = value.newBuilder();
        if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class GetStageUserListRes extends Message<GetStageUserListRes, GetStageUserListRes.Builder> {
    public static final ProtoAdapter<GetStageUserListRes> ADAPTER = new ProtoAdapter_GetStageUserListRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.StageUser#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.StageUser> user_list;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer reward_count;

    public GetStageUserListRes(List<ResponseMessage.StageUser> user_list, Integer reward_count) {
      this(user_list, reward_count, ByteString.EMPTY);
    }

    public GetStageUserListRes(List<ResponseMessage.StageUser> user_list, Integer reward_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_list = Internal.immutableCopyOf("user_list", user_list);
      this.reward_count = reward_count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_list = Internal.copyOf("user_list", user_list);
      builder.reward_count = reward_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetStageUserListRes)) return false;
      GetStageUserListRes o = (GetStageUserListRes) other;
      return unknownFields().equals(o.unknownFields())
          && user_list.equals(o.user_list)
          && Internal.equals(reward_count, o.reward_count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + user_list.hashCode();
        result = result * 37 + (reward_count != null ? reward_count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
      if (reward_count != null) builder.append(", reward_count=").append(reward_count);
      return builder.replace(0, 2, "GetStageUserListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetStageUserListRes, Builder> {
      public List<ResponseMessage.StageUser> user_list = Internal.newMutableList();

      public Integer reward_count;

      public Builder() {
      }

      public Builder user_list(List<ResponseMessage.StageUser> user_list) {
        Internal.checkElementsNotNull(user_list);
        this.user_list = user_list;
        return this;
      }

      public Builder reward_count(Integer reward_count) {
        this.reward_count = reward_count;
        return this;
      }

      @Override
      public GetStageUserListRes build() {
        return new GetStageUserListRes(user_list, reward_count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetStageUserListRes extends ProtoAdapter<GetStageUserListRes> {
      ProtoAdapter_GetStageUserListRes() {
        super(FieldEncoding.LENGTH_DELIMITED, GetStageUserListRes.class);
      }

      @Override
      public int encodedSize(GetStageUserListRes value) {
        return ResponseMessage.StageUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_list)
            + (value.reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.reward_count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetStageUserListRes value) throws IOException {
        ResponseMessage.StageUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_list);
        if (value.reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.reward_count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetStageUserListRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_list.add(ResponseMessage.StageUser.ADAPTER.decode(reader)); break;
            case 2: builder.reward_count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public GetStageUserListRes redact(GetStageUserListRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.user_list, ResponseMessage.StageUser.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class StageUpBroadcast extends Message<StageUpBroadcast, StageUpBroadcast.Builder> {
    public static final ProtoAdapter<StageUpBroadcast> ADAPTER = new ProtoAdapter_StageUpBroadcast();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    public StageUpBroadcast(String user_id, String nickname, Integer user_type, Integer channel_user_id) {
      this(user_id, nickname, user_type, channel_user_id, ByteString.EMPTY);
    }

    public StageUpBroadcast(String user_id, String nickname, Integer user_type, Integer channel_user_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.nickname = nickname;
      this.user_type = user_type;
      this.channel_user_id = channel_user_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.user_type = user_type;
      builder.channel_user_id = channel_user_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StageUpBroadcast)) return false;
      StageUpBroadcast o = (StageUpBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(channel_user_id, o.channel_user_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      return builder.replace(0, 2, "StageUpBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StageUpBroadcast, Builder> {
      public String user_id;

      public String nickname;

      public Integer user_type;

      public Integer channel_user_id;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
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

      public Builder channel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
        return this;
      }

      @Override
      public StageUpBroadcast build() {
        return new StageUpBroadcast(user_id, nickname, user_type, channel_user_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_StageUpBroadcast extends ProtoAdapter<StageUpBroadcast> {
      ProtoAdapter_StageUpBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, StageUpBroadcast.class);
      }

      @Override
      public int encodedSize(StageUpBroadcast value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.user_type) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, StageUpBroadcast value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.user_type);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.channel_user_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public StageUpBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public StageUpBroadcast redact(StageUpBroadcast value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class StageNotificationRes extends Message<StageNotificationRes, StageNotificationRes.Builder> {
    public static final ProtoAdapter<StageNotificationRes> ADAPTER = new ProtoAdapter_StageNotificationRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String window_id;

    @WireField(
        tag = 6,
        adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER"
    )
    public final Point point;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean operate_type;

    public StageNotificationRes(String user_id, Integer user_type, String nickname, Integer channel_user_id, String window_id, Point point, Integer width, Integer height, Boolean operate_type) {
      this(user_id, user_type, nickname, channel_user_id, window_id, point, width, height, operate_type, ByteString.EMPTY);
    }

    public StageNotificationRes(String user_id, Integer user_type, String nickname, Integer channel_user_id, String window_id, Point point, Integer width, Integer height, Boolean operate_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.user_type = user_type;
      this.nickname = nickname;
      this.channel_user_id = channel_user_id;
      this.window_id = window_id;
      this.point = point;
      this.width = width;
      this.height = height;
      this.operate_type = operate_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.user_type = user_type;
      builder.nickname = nickname;
      builder.channel_user_id = channel_user_id;
      builder.window_id = window_id;
      builder.point = point;
      builder.width = width;
      builder.height = height;
      builder.operate_type = operate_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StageNotificationRes)) return false;
      StageNotificationRes o = (StageNotificationRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(window_id, o.window_id)
          && Internal.equals(point, o.point)
          && Internal.equals(width, o.width)
          && Internal.equals(height, o.height)
          && Internal.equals(operate_type, o.operate_type);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        result = result * 37 + (window_id != null ? window_id.hashCode() : 1);
        result = result * 37 + (point != null ? point.hashCode() : 1);
        result = result * 37 + (width != null ? width.hashCode() : 1);
        result = result * 37 + (height != null ? height.hashCode() : 1);
        result = result * 37 + (operate_type != null ? operate_type.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (window_id != null) builder.append(", window_id=").append(window_id);
      if (point != null) builder.append(", point=").append(point);
      if (width != null) builder.append(", width=").append(width);
      if (height != null) builder.append(", height=").append(height);
      if (operate_type != null) builder.append(", operate_type=").append(operate_type);
      return builder.replace(0, 2, "StageNotificationRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StageNotificationRes, Builder> {
      public String user_id;

      public Integer user_type;

      public String nickname;

      public Integer channel_user_id;

      public String window_id;

      public Point point;

      public Integer width;

      public Integer height;

      public Boolean operate_type;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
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

      public Builder width(Integer width) {
        this.width = width;
        return this;
      }

      public Builder height(Integer height) {
        this.height = height;
        return this;
      }

      public Builder operate_type(Boolean operate_type) {
        this.operate_type = operate_type;
        return this;
      }

      @Override
      public StageNotificationRes build() {
        return new StageNotificationRes(user_id, user_type, nickname, channel_user_id, window_id, point, width, height, operate_type, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_StageNotificationRes extends ProtoAdapter<StageNotificationRes> {
      ProtoAdapter_StageNotificationRes() {
        super(FieldEncoding.LENGTH_DELIMITED, StageNotificationRes.class);
      }

      @Override
      public int encodedSize(StageNotificationRes value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_type) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.channel_user_id) : 0)
            + (value.window_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.window_id) : 0)
            + (value.point != null ? Point.ADAPTER.encodedSizeWithTag(6, value.point) : 0)
            + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.width) : 0)
            + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.height) : 0)
            + (value.operate_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.operate_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, StageNotificationRes value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_type);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.channel_user_id);
        if (value.window_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.window_id);
        if (value.point != null) Point.ADAPTER.encodeWithTag(writer, 6, value.point);
        if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.width);
        if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.height);
        if (value.operate_type != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.operate_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public StageNotificationRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.window_id(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.point(Point.ADAPTER.decode(reader)); break;
            case 7: builder.width(ProtoAdapter.UINT32.decode(reader)); break;
            case 8: builder.height(ProtoAdapter.UINT32.decode(reader)); break;
            case 9: builder.operate_type(ProtoAdapter.BOOL.decode(reader)); break;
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
      public StageNotificationRes redact(StageNotificationRes value) {
        Builder builder = value.newBuilder();
        if (builder.point != null) builder.point = Point.ADAPTER.redact(builder.point);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteUserRank extends Message<VoteUserRank, VoteUserRank.Builder> {
    public static final ProtoAdapter<VoteUserRank> ADAPTER = new ProtoAdapter_VoteUserRank();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    public VoteUserRank(String user_id, String nickname, String avatar_url, Integer count) {
      this(user_id, nickname, avatar_url, count, ByteString.EMPTY);
    }

    public VoteUserRank(String user_id, String nickname, String avatar_url, Integer count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar_url = avatar_url;
      this.count = count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar_url = avatar_url;
      builder.count = count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteUserRank)) return false;
      VoteUserRank o = (VoteUserRank) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar_url, o.avatar_url)
          && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 1);
        result = result * 37 + (count != null ? count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (count != null) builder.append(", count=").append(count);
      return builder.replace(0, 2, "VoteUserRank{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteUserRank, Builder> {
      public String user_id;

      public String nickname;

      public String avatar_url;

      public Integer count;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
        return this;
      }

      public Builder count(Integer count) {
        this.count = count;
        return this;
      }

      @Override
      public VoteUserRank build() {
        return new VoteUserRank(user_id, nickname, avatar_url, count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteUserRank extends ProtoAdapter<VoteUserRank> {
      ProtoAdapter_VoteUserRank() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteUserRank.class);
      }

      @Override
      public int encodedSize(VoteUserRank value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
            + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteUserRank value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteUserRank decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public VoteUserRank redact(VoteUserRank value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteStartBroadcast extends Message<VoteStartBroadcast, VoteStartBroadcast.Builder> {
    public static final ProtoAdapter<VoteStartBroadcast> ADAPTER = new ProtoAdapter_VoteStartBroadcast();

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
    public final Integer type;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.VoteOption#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<VoteOption> options_array;

    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteUserRank#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.VoteUserRank> rank_list;

    public VoteStartBroadcast(String question_id, String teacher_id, Integer type, List<VoteOption> options_array, List<ResponseMessage.VoteUserRank> rank_list) {
      this(question_id, teacher_id, type, options_array, rank_list, ByteString.EMPTY);
    }

    public VoteStartBroadcast(String question_id, String teacher_id, Integer type, List<VoteOption> options_array, List<ResponseMessage.VoteUserRank> rank_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.teacher_id = teacher_id;
      this.type = type;
      this.options_array = Internal.immutableCopyOf("options_array", options_array);
      this.rank_list = Internal.immutableCopyOf("rank_list", rank_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.teacher_id = teacher_id;
      builder.type = type;
      builder.options_array = Internal.copyOf("options_array", options_array);
      builder.rank_list = Internal.copyOf("rank_list", rank_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteStartBroadcast)) return false;
      VoteStartBroadcast o = (VoteStartBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(type, o.type)
          && options_array.equals(o.options_array)
          && rank_list.equals(o.rank_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (type != null ? type.hashCode() : 1);
        result = result * 37 + options_array.hashCode();
        result = result * 37 + rank_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (type != null) builder.append(", type=").append(type);
      if (!options_array.isEmpty()) builder.append(", options_array=").append(options_array);
      if (!rank_list.isEmpty()) builder.append(", rank_list=").append(rank_list);
      return builder.replace(0, 2, "VoteStartBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteStartBroadcast, Builder> {
      public String question_id;

      public String teacher_id;

      public Integer type;

      public List<VoteOption> options_array = Internal.newMutableList();

      public List<ResponseMessage.VoteUserRank> rank_list = Internal.newMutableList();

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

      public Builder type(Integer type) {
        this.type = type;
        return this;
      }

      public Builder options_array(List<VoteOption> options_array) {
        Internal.checkElementsNotNull(options_array);
        this.options_array = options_array;
        return this;
      }

      public Builder rank_list(List<ResponseMessage.VoteUserRank> rank_list) {
        Internal.checkElementsNotNull(rank_list);
        this.rank_list = rank_list;
        return this;
      }

      @Override
      public VoteStartBroadcast build() {
        return new VoteStartBroadcast(question_id, teacher_id, type, options_array, rank_list, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteStartBroadcast extends ProtoAdapter<VoteStartBroadcast> {
      ProtoAdapter_VoteStartBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteStartBroadcast.class);
      }

      @Override
      public int encodedSize(VoteStartBroadcast value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
            + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type) : 0)
            + VoteOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.options_array)
            + ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rank_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteStartBroadcast value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
        if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
        VoteOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.options_array);
        ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rank_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteStartBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.options_array.add(VoteOption.ADAPTER.decode(reader)); break;
            case 5: builder.rank_list.add(ResponseMessage.VoteUserRank.ADAPTER.decode(reader)); break;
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
      public VoteStartBroadcast redact(VoteStartBroadcast value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.options_array, VoteOption.ADAPTER);
        Internal.redactElements(builder.rank_list, ResponseMessage.VoteUserRank.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteStartNewBroadcast extends Message<VoteStartNewBroadcast, VoteStartNewBroadcast.Builder> {
    public static final ProtoAdapter<VoteStartNewBroadcast> ADAPTER = new ProtoAdapter_VoteStartNewBroadcast();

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
        adapter = "com.sybelio.library.live_module.kodec.VoteType#ADAPTER"
    )
    public final VoteType type;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.VoteOption#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<VoteOption> options_array;

    public VoteStartNewBroadcast(String question_id, String teacher_id, VoteType type, List<VoteOption> options_array) {
      this(question_id, teacher_id, type, options_array, ByteString.EMPTY);
    }

    public VoteStartNewBroadcast(String question_id, String teacher_id, VoteType type, List<VoteOption> options_array, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.teacher_id = teacher_id;
      this.type = type;
      this.options_array = Internal.immutableCopyOf("options_array", options_array);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.teacher_id = teacher_id;
      builder.type = type;
      builder.options_array = Internal.copyOf("options_array", options_array);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteStartNewBroadcast)) return false;
      VoteStartNewBroadcast o = (VoteStartNewBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(type, o.type)
          && options_array.equals(o.options_array);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (type != null ? type.hashCode() : 1);
        result = result * 37 + options_array.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (type != null) builder.append(", type=").append(type);
      if (!options_array.isEmpty()) builder.append(", options_array=").append(options_array);
      return builder.replace(0, 2, "VoteStartNewBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteStartNewBroadcast, Builder> {
      public String question_id;

      public String teacher_id;

      public VoteType type;

      public List<VoteOption> options_array = Internal.newMutableList();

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

      public Builder type(VoteType type) {
        this.type = type;
        return this;
      }

      public Builder options_array(List<VoteOption> options_array) {
        Internal.checkElementsNotNull(options_array);
        this.options_array = options_array;
        return this;
      }

      @Override
      public VoteStartNewBroadcast build() {
        return new VoteStartNewBroadcast(question_id, teacher_id, type, options_array, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteStartNewBroadcast extends ProtoAdapter<VoteStartNewBroadcast> {
      ProtoAdapter_VoteStartNewBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteStartNewBroadcast.class);
      }

      @Override
      public int encodedSize(VoteStartNewBroadcast value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
            + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
            + VoteOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.options_array)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteStartNewBroadcast value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
        if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 3, value.type);
        VoteOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.options_array);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteStartNewBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: {
              try {
                builder.type(VoteType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 4: builder.options_array.add(VoteOption.ADAPTER.decode(reader)); break;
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
      public VoteStartNewBroadcast redact(VoteStartNewBroadcast value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.options_array, VoteOption.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteStopBroadcast extends Message<VoteStopBroadcast, VoteStopBroadcast.Builder> {
    public static final ProtoAdapter<VoteStopBroadcast> ADAPTER = new ProtoAdapter_VoteStopBroadcast();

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
        adapter = "com.sybelio.library.live_module.kodec.VoteType#ADAPTER"
    )
    public final VoteType type;

    @WireField(
        tag = 4,
        adapter = "com.sybelio.library.live_module.kodec.VoteOption#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<VoteOption> options_array;

    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteUserRank#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.VoteUserRank> rank_list;

    public VoteStopBroadcast(String question_id, String teacher_id, VoteType type, List<VoteOption> options_array, List<ResponseMessage.VoteUserRank> rank_list) {
      this(question_id, teacher_id, type, options_array, rank_list, ByteString.EMPTY);
    }

    public VoteStopBroadcast(String question_id, String teacher_id, VoteType type, List<VoteOption> options_array, List<ResponseMessage.VoteUserRank> rank_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.teacher_id = teacher_id;
      this.type = type;
      this.options_array = Internal.immutableCopyOf("options_array", options_array);
      this.rank_list = Internal.immutableCopyOf("rank_list", rank_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.teacher_id = teacher_id;
      builder.type = type;
      builder.options_array = Internal.copyOf("options_array", options_array);
      builder.rank_list = Internal.copyOf("rank_list", rank_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteStopBroadcast)) return false;
      VoteStopBroadcast o = (VoteStopBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(type, o.type)
          && options_array.equals(o.options_array)
          && rank_list.equals(o.rank_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (type != null ? type.hashCode() : 1);
        result = result * 37 + options_array.hashCode();
        result = result * 37 + rank_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (type != null) builder.append(", type=").append(type);
      if (!options_array.isEmpty()) builder.append(", options_array=").append(options_array);
      if (!rank_list.isEmpty()) builder.append(", rank_list=").append(rank_list);
      return builder.replace(0, 2, "VoteStopBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteStopBroadcast, Builder> {
      public String question_id;

      public String teacher_id;

      public VoteType type;

      public List<VoteOption> options_array = Internal.newMutableList();

      public List<ResponseMessage.VoteUserRank> rank_list = Internal.newMutableList();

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

      public Builder type(VoteType type) {
        this.type = type;
        return this;
      }

      public Builder options_array(List<VoteOption> options_array) {
        Internal.checkElementsNotNull(options_array);
        this.options_array = options_array;
        return this;
      }

      public Builder rank_list(List<ResponseMessage.VoteUserRank> rank_list) {
        Internal.checkElementsNotNull(rank_list);
        this.rank_list = rank_list;
        return this;
      }

      @Override
      public VoteStopBroadcast build() {
        return new VoteStopBroadcast(question_id, teacher_id, type, options_array, rank_list, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteStopBroadcast extends ProtoAdapter<VoteStopBroadcast> {
      ProtoAdapter_VoteStopBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteStopBroadcast.class);
      }

      @Override
      public int encodedSize(VoteStopBroadcast value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
            + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
            + VoteOption.ADAPTER.asRepeated().encodedSizeWithTag(4, value.options_array)
            + ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rank_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteStopBroadcast value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
        if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 3, value.type);
        VoteOption.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.options_array);
        ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rank_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteStopBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: {
              try {
                builder.type(VoteType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 4: builder.options_array.add(VoteOption.ADAPTER.decode(reader)); break;
            case 5: builder.rank_list.add(ResponseMessage.VoteUserRank.ADAPTER.decode(reader)); break;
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
      public VoteStopBroadcast redact(VoteStopBroadcast value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.options_array, VoteOption.ADAPTER);
        Internal.redactElements(builder.rank_list, ResponseMessage.VoteUserRank.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteSubmitRes extends Message<VoteSubmitRes, VoteSubmitRes.Builder> {
    public static final ProtoAdapter<VoteSubmitRes> ADAPTER = new ProtoAdapter_VoteSubmitRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer reward_count;

    public VoteSubmitRes(Integer reward_count) {
      this(reward_count, ByteString.EMPTY);
    }

    public VoteSubmitRes(Integer reward_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.reward_count = reward_count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.reward_count = reward_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteSubmitRes)) return false;
      VoteSubmitRes o = (VoteSubmitRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(reward_count, o.reward_count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (reward_count != null ? reward_count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (reward_count != null) builder.append(", reward_count=").append(reward_count);
      return builder.replace(0, 2, "VoteSubmitRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteSubmitRes, Builder> {
      public Integer reward_count;

      public Builder() {
      }

      public Builder reward_count(Integer reward_count) {
        this.reward_count = reward_count;
        return this;
      }

      @Override
      public VoteSubmitRes build() {
        return new VoteSubmitRes(reward_count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteSubmitRes extends ProtoAdapter<VoteSubmitRes> {
      ProtoAdapter_VoteSubmitRes() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteSubmitRes.class);
      }

      @Override
      public int encodedSize(VoteSubmitRes value) {
        return (value.reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.reward_count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteSubmitRes value) throws IOException {
        if (value.reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.reward_count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteSubmitRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.reward_count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public VoteSubmitRes redact(VoteSubmitRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class VoteRank extends Message<VoteRank, VoteRank.Builder> {
    public static final ProtoAdapter<VoteRank> ADAPTER = new ProtoAdapter_VoteRank();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteUserRank#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.VoteUserRank> rank_list;

    public VoteRank(List<ResponseMessage.VoteUserRank> rank_list) {
      this(rank_list, ByteString.EMPTY);
    }

    public VoteRank(List<ResponseMessage.VoteUserRank> rank_list, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.rank_list = Internal.immutableCopyOf("rank_list", rank_list);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.rank_list = Internal.copyOf("rank_list", rank_list);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteRank)) return false;
      VoteRank o = (VoteRank) other;
      return unknownFields().equals(o.unknownFields())
          && rank_list.equals(o.rank_list);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + rank_list.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!rank_list.isEmpty()) builder.append(", rank_list=").append(rank_list);
      return builder.replace(0, 2, "VoteRank{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteRank, Builder> {
      public List<ResponseMessage.VoteUserRank> rank_list = Internal.newMutableList();

      public Builder() {
      }

      public Builder rank_list(List<ResponseMessage.VoteUserRank> rank_list) {
        Internal.checkElementsNotNull(rank_list);
        this.rank_list = rank_list;
        return this;
      }

      @Override
      public VoteRank build() {
        return new VoteRank(rank_list, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteRank extends ProtoAdapter<VoteRank> {
      ProtoAdapter_VoteRank() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteRank.class);
      }

      @Override
      public int encodedSize(VoteRank value) {
        return ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rank_list)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteRank value) throws IOException {
        ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteRank decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.rank_list.add(ResponseMessage.VoteUserRank.ADAPTER.decode(reader)); break;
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
      public VoteRank redact(VoteRank value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.rank_list, ResponseMessage.VoteUserRank.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class RewardQueryRes extends Message<RewardQueryRes, RewardQueryRes.Builder> {
    public static final ProtoAdapter<RewardQueryRes> ADAPTER = new ProtoAdapter_RewardQueryRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.VoteUserRank#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.VoteUserRank> rank_list;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer reward_count;

    public RewardQueryRes(List<ResponseMessage.VoteUserRank> rank_list, Integer reward_count) {
      this(rank_list, reward_count, ByteString.EMPTY);
    }

    public RewardQueryRes(List<ResponseMessage.VoteUserRank> rank_list, Integer reward_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.rank_list = Internal.immutableCopyOf("rank_list", rank_list);
      this.reward_count = reward_count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.rank_list = Internal.copyOf("rank_list", rank_list);
      builder.reward_count = reward_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RewardQueryRes)) return false;
      RewardQueryRes o = (RewardQueryRes) other;
      return unknownFields().equals(o.unknownFields())
          && rank_list.equals(o.rank_list)
          && Internal.equals(reward_count, o.reward_count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + rank_list.hashCode();
        result = result * 37 + (reward_count != null ? reward_count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!rank_list.isEmpty()) builder.append(", rank_list=").append(rank_list);
      if (reward_count != null) builder.append(", reward_count=").append(reward_count);
      return builder.replace(0, 2, "RewardQueryRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardQueryRes, Builder> {
      public List<ResponseMessage.VoteUserRank> rank_list = Internal.newMutableList();

      public Integer reward_count;

      public Builder() {
      }

      public Builder rank_list(List<ResponseMessage.VoteUserRank> rank_list) {
        Internal.checkElementsNotNull(rank_list);
        this.rank_list = rank_list;
        return this;
      }

      public Builder reward_count(Integer reward_count) {
        this.reward_count = reward_count;
        return this;
      }

      @Override
      public RewardQueryRes build() {
        return new RewardQueryRes(rank_list, reward_count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RewardQueryRes extends ProtoAdapter<RewardQueryRes> {
      ProtoAdapter_RewardQueryRes() {
        super(FieldEncoding.LENGTH_DELIMITED, RewardQueryRes.class);
      }

      @Override
      public int encodedSize(RewardQueryRes value) {
        return ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rank_list)
            + (value.reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.reward_count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RewardQueryRes value) throws IOException {
        ResponseMessage.VoteUserRank.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list);
        if (value.reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.reward_count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RewardQueryRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.rank_list.add(ResponseMessage.VoteUserRank.ADAPTER.decode(reader)); break;
            case 2: builder.reward_count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public RewardQueryRes redact(RewardQueryRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.rank_list, ResponseMessage.VoteUserRank.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ContestSubmitRes extends Message<ContestSubmitRes, ContestSubmitRes.Builder> {
    public static final ProtoAdapter<ContestSubmitRes> ADAPTER = new ProtoAdapter_ContestSubmitRes();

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
    public final Integer status;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer wait_time;

    public ContestSubmitRes(String question_id, String teacher_id, Integer status, Integer wait_time) {
      this(question_id, teacher_id, status, wait_time, ByteString.EMPTY);
    }

    public ContestSubmitRes(String question_id, String teacher_id, Integer status, Integer wait_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.teacher_id = teacher_id;
      this.status = status;
      this.wait_time = wait_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.teacher_id = teacher_id;
      builder.status = status;
      builder.wait_time = wait_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ContestSubmitRes)) return false;
      ContestSubmitRes o = (ContestSubmitRes) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(status, o.status)
          && Internal.equals(wait_time, o.wait_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (status != null ? status.hashCode() : 1);
        result = result * 37 + (wait_time != null ? wait_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (status != null) builder.append(", status=").append(status);
      if (wait_time != null) builder.append(", wait_time=").append(wait_time);
      return builder.replace(0, 2, "ContestSubmitRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ContestSubmitRes, Builder> {
      public String question_id;

      public String teacher_id;

      public Integer status;

      public Integer wait_time;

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

      public Builder status(Integer status) {
        this.status = status;
        return this;
      }

      public Builder wait_time(Integer wait_time) {
        this.wait_time = wait_time;
        return this;
      }

      @Override
      public ContestSubmitRes build() {
        return new ContestSubmitRes(question_id, teacher_id, status, wait_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ContestSubmitRes extends ProtoAdapter<ContestSubmitRes> {
      ProtoAdapter_ContestSubmitRes() {
        super(FieldEncoding.LENGTH_DELIMITED, ContestSubmitRes.class);
      }

      @Override
      public int encodedSize(ContestSubmitRes value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.teacher_id) : 0)
            + (value.status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.status) : 0)
            + (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.wait_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ContestSubmitRes value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.teacher_id);
        if (value.status != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.status);
        if (value.wait_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.wait_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ContestSubmitRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.status(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.wait_time(ProtoAdapter.UINT32.decode(reader)); break;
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
      public ContestSubmitRes redact(ContestSubmitRes value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class Come2ClassReward extends Message<Come2ClassReward, Come2ClassReward.Builder> {
    public static final ProtoAdapter<Come2ClassReward> ADAPTER = new ProtoAdapter_Come2ClassReward();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_nickname;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_nickname;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer max_reward;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer min_reward;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_ontime;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer reward_count;

    public Come2ClassReward(String to_user_id, String to_user_nickname, String teacher_id, String teacher_nickname, Integer count, Integer max_reward, Integer min_reward, Boolean is_ontime, Integer reward_count) {
      this(to_user_id, to_user_nickname, teacher_id, teacher_nickname, count, max_reward, min_reward, is_ontime, reward_count, ByteString.EMPTY);
    }

    public Come2ClassReward(String to_user_id, String to_user_nickname, String teacher_id, String teacher_nickname, Integer count, Integer max_reward, Integer min_reward, Boolean is_ontime, Integer reward_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_id = to_user_id;
      this.to_user_nickname = to_user_nickname;
      this.teacher_id = teacher_id;
      this.teacher_nickname = teacher_nickname;
      this.count = count;
      this.max_reward = max_reward;
      this.min_reward = min_reward;
      this.is_ontime = is_ontime;
      this.reward_count = reward_count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.to_user_id = to_user_id;
      builder.to_user_nickname = to_user_nickname;
      builder.teacher_id = teacher_id;
      builder.teacher_nickname = teacher_nickname;
      builder.count = count;
      builder.max_reward = max_reward;
      builder.min_reward = min_reward;
      builder.is_ontime = is_ontime;
      builder.reward_count = reward_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Come2ClassReward)) return false;
      Come2ClassReward o = (Come2ClassReward) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(to_user_id, o.to_user_id)
          && Internal.equals(to_user_nickname, o.to_user_nickname)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(teacher_nickname, o.teacher_nickname)
          && Internal.equals(count, o.count)
          && Internal.equals(max_reward, o.max_reward)
          && Internal.equals(min_reward, o.min_reward)
          && Internal.equals(is_ontime, o.is_ontime)
          && Internal.equals(reward_count, o.reward_count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 1);
        result = result * 37 + (to_user_nickname != null ? to_user_nickname.hashCode() : 1);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 1);
        result = result * 37 + (teacher_nickname != null ? teacher_nickname.hashCode() : 1);
        result = result * 37 + (count != null ? count.hashCode() : 1);
        result = result * 37 + (max_reward != null ? max_reward.hashCode() : 1);
        result = result * 37 + (min_reward != null ? min_reward.hashCode() : 1);
        result = result * 37 + (is_ontime != null ? is_ontime.hashCode() : 1);
        result = result * 37 + (reward_count != null ? reward_count.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
      if (to_user_nickname != null) builder.append(", to_user_nickname=").append(to_user_nickname);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (teacher_nickname != null) builder.append(", teacher_nickname=").append(teacher_nickname);
      if (count != null) builder.append(", count=").append(count);
      if (max_reward != null) builder.append(", max_reward=").append(max_reward);
      if (min_reward != null) builder.append(", min_reward=").append(min_reward);
      if (is_ontime != null) builder.append(", is_ontime=").append(is_ontime);
      if (reward_count != null) builder.append(", reward_count=").append(reward_count);
      return builder.replace(0, 2, "Come2ClassReward{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Come2ClassReward, Builder> {
      public String to_user_id;

      public String to_user_nickname;

      public String teacher_id;

      public String teacher_nickname;

      public Integer count;

      public Integer max_reward;

      public Integer min_reward;

      public Boolean is_ontime;

      public Integer reward_count;

      public Builder() {
      }

      public Builder to_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
      }

      public Builder to_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder teacher_nickname(String teacher_nickname) {
        this.teacher_nickname = teacher_nickname;
        return this;
      }

      public Builder count(Integer count) {
        this.count = count;
        return this;
      }

      public Builder max_reward(Integer max_reward) {
        this.max_reward = max_reward;
        return this;
      }

      public Builder min_reward(Integer min_reward) {
        this.min_reward = min_reward;
        return this;
      }

      public Builder is_ontime(Boolean is_ontime) {
        this.is_ontime = is_ontime;
        return this;
      }

      public Builder reward_count(Integer reward_count) {
        this.reward_count = reward_count;
        return this;
      }

      @Override
      public Come2ClassReward build() {
        return new Come2ClassReward(to_user_id, to_user_nickname, teacher_id, teacher_nickname, count, max_reward, min_reward, is_ontime, reward_count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Come2ClassReward extends ProtoAdapter<Come2ClassReward> {
      ProtoAdapter_Come2ClassReward() {
        super(FieldEncoding.LENGTH_DELIMITED, Come2ClassReward.class);
      }

      @Override
      public int encodedSize(Come2ClassReward value) {
        return (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id) : 0)
            + (value.to_user_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.to_user_nickname) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
            + (value.teacher_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.teacher_nickname) : 0)
            + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.count) : 0)
            + (value.max_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.max_reward) : 0)
            + (value.min_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.min_reward) : 0)
            + (value.is_ontime != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_ontime) : 0)
            + (value.reward_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.reward_count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Come2ClassReward value) throws IOException {
        if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
        if (value.to_user_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.to_user_nickname);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
        if (value.teacher_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.teacher_nickname);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.count);
        if (value.max_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.max_reward);
        if (value.min_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.min_reward);
        if (value.is_ontime != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_ontime);
        if (value.reward_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.reward_count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Come2ClassReward decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.to_user_nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.teacher_nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.max_reward(ProtoAdapter.UINT32.decode(reader)); break;
            case 7: builder.min_reward(ProtoAdapter.UINT32.decode(reader)); break;
            case 8: builder.is_ontime(ProtoAdapter.BOOL.decode(reader)); break;
            case 9: builder.reward_count(ProtoAdapter.UINT32.decode(reader)); break;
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
      public Come2ClassReward redact(Come2ClassReward value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class ReadSentenceStartBroadcast extends Message<ReadSentenceStartBroadcast, ReadSentenceStartBroadcast.Builder> {
    public static final ProtoAdapter<ReadSentenceStartBroadcast> ADAPTER = new ProtoAdapter_ReadSentenceStartBroadcast();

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
    public final String text;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer max_record_time;

    public ReadSentenceStartBroadcast(String question_id, String text, Integer max_record_time) {
      this(question_id, text, max_record_time, ByteString.EMPTY);
    }

    public ReadSentenceStartBroadcast(String question_id, String text, Integer max_record_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.text = text;
      this.max_record_time = max_record_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.text = text;
      builder.max_record_time = max_record_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReadSentenceStartBroadcast)) return false;
      ReadSentenceStartBroadcast o = (ReadSentenceStartBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(text, o.text)
          && Internal.equals(max_record_time, o.max_record_time);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
        result = result * 37 + (text != null ? text.hashCode() : 1);
        result = result * 37 + (max_record_time != null ? max_record_time.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (text != null) builder.append(", text=").append(text);
      if (max_record_time != null) builder.append(", max_record_time=").append(max_record_time);
      return builder.replace(0, 2, "ReadSentenceStartBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadSentenceStartBroadcast, Builder> {
      public String question_id;

      public String text;

      public Integer max_record_time;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder max_record_time(Integer max_record_time) {
        this.max_record_time = max_record_time;
        return this;
      }

      @Override
      public ReadSentenceStartBroadcast build() {
        return new ReadSentenceStartBroadcast(question_id, text, max_record_time, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReadSentenceStartBroadcast extends ProtoAdapter<ReadSentenceStartBroadcast> {
      ProtoAdapter_ReadSentenceStartBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceStartBroadcast.class);
      }

      @Override
      public int encodedSize(ReadSentenceStartBroadcast value) {
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
            + (value.max_record_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.max_record_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReadSentenceStartBroadcast value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
        if (value.max_record_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.max_record_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReadSentenceStartBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.max_record_time(ProtoAdapter.UINT32.decode(reader)); break;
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
      public ReadSentenceStartBroadcast redact(ReadSentenceStartBroadcast value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class UserListChangeBroadcast extends Message<UserListChangeBroadcast, UserListChangeBroadcast.Builder> {
    /** Whether the user entered or left the room. */
    public enum ChangeType implements com.squareup.wire.WireEnum {
      ENTER_ROOM(0),
      LEAVE_ROOM(1);

      public static final ProtoAdapter<ChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(ChangeType.class);

      private final int value;

      ChangeType(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      public static ChangeType fromValue(int value) {
        switch (value) {
          case 0: return ENTER_ROOM;
          case 1: return LEAVE_ROOM;
          default: return null;
        }
      }
    }

    public static final ProtoAdapter<UserListChangeBroadcast> ADAPTER = new ProtoAdapter_UserListChangeBroadcast();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.UserListChangeBroadcast.ChangeType#ADAPTER"
    )
    public final ResponseMessage.UserListChangeBroadcast.ChangeType change_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_mic_disabled;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_video_disabled;

    public UserListChangeBroadcast(ResponseMessage.UserListChangeBroadcast.ChangeType change_type, String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer channel_user_id, Boolean is_mic_disabled, Boolean is_video_disabled) {
      this(change_type, user_id, nickname, avatar_url, user_type, device_type, channel_user_id, is_mic_disabled, is_video_disabled, ByteString.EMPTY);
    }

    public UserListChangeBroadcast(ResponseMessage.UserListChangeBroadcast.ChangeType change_type, String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer channel_user_id, Boolean is_mic_disabled, Boolean is_video_disabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.change_type = change_type;
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar_url = avatar_url;
      this.user_type = user_type;
      this.device_type = device_type;
      this.channel_user_id = channel_user_id;
      this.is_mic_disabled = is_mic_disabled;
      this.is_video_disabled = is_video_disabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.change_type = change_type;
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar_url = avatar_url;
      builder.user_type = user_type;
      builder.device_type = device_type;
      builder.channel_user_id = channel_user_id;
      builder.is_mic_disabled = is_mic_disabled;
      builder.is_video_disabled = is_video_disabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof UserListChangeBroadcast)) return false;
      UserListChangeBroadcast o = (UserListChangeBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(change_type, o.change_type)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar_url, o.avatar_url)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(device_type, o.device_type)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(is_mic_disabled, o.is_mic_disabled)
          && Internal.equals(is_video_disabled, o.is_video_disabled);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (change_type != null ? change_type.hashCode() : 1);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (device_type != null ? device_type.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        result = result * 37 + (is_mic_disabled != null ? is_mic_disabled.hashCode() : 1);
        result = result * 37 + (is_video_disabled != null ? is_video_disabled.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (change_type != null) builder.append(", change_type=").append(change_type);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (device_type != null) builder.append(", device_type=").append(device_type);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (is_mic_disabled != null) builder.append(", is_mic_disabled=").append(is_mic_disabled);
      if (is_video_disabled != null) builder.append(", is_video_disabled=").append(is_video_disabled);
      return builder.replace(0, 2, "UserListChangeBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserListChangeBroadcast, Builder> {
      public ResponseMessage.UserListChangeBroadcast.ChangeType change_type;

      public String user_id;

      public String nickname;

      public String avatar_url;

      public Integer user_type;

      public Integer device_type;

      public Integer channel_user_id;

      public Boolean is_mic_disabled;

      public Boolean is_video_disabled;

      public Builder() {
      }

      public Builder change_type(ResponseMessage.UserListChangeBroadcast.ChangeType change_type) {
        this.change_type = change_type;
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

      public Builder avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder device_type(Integer device_type) {
        this.device_type = device_type;
        return this;
      }

      public Builder channel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
        return this;
      }

      public Builder is_mic_disabled(Boolean is_mic_disabled) {
        this.is_mic_disabled = is_mic_disabled;
        return this;
      }

      public Builder is_video_disabled(Boolean is_video_disabled) {
        this.is_video_disabled = is_video_disabled;
        return this;
      }

      @Override
      public UserListChangeBroadcast build() {
        return new UserListChangeBroadcast(change_type, user_id, nickname, avatar_url, user_type, device_type, channel_user_id, is_mic_disabled, is_video_disabled, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_UserListChangeBroadcast extends ProtoAdapter<UserListChangeBroadcast> {
      ProtoAdapter_UserListChangeBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, UserListChangeBroadcast.class);
      }

      @Override
      public int encodedSize(UserListChangeBroadcast value) {
        return (value.change_type != null ? ResponseMessage.UserListChangeBroadcast.ChangeType.ADAPTER.encodedSizeWithTag(1, value.change_type) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_url) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.user_type) : 0)
            + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.device_type) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.channel_user_id) : 0)
            + (value.is_mic_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_mic_disabled) : 0)
            + (value.is_video_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_video_disabled) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserListChangeBroadcast value) throws IOException {
        if (value.change_type != null) ResponseMessage.UserListChangeBroadcast.ChangeType.ADAPTER.encodeWithTag(writer, 1, value.change_type);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_url);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.user_type);
        if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.device_type);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.channel_user_id);
        if (value.is_mic_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_mic_disabled);
        if (value.is_video_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_video_disabled);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserListChangeBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                builder.change_type(ResponseMessage.UserListChangeBroadcast.ChangeType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 7: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 8: builder.is_mic_disabled(ProtoAdapter.BOOL.decode(reader)); break;
            case 9: builder.is_video_disabled(ProtoAdapter.BOOL.decode(reader)); break;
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
      public UserListChangeBroadcast redact(UserListChangeBroadcast value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class JoinRtcRoomRes extends Message<JoinRtcRoomRes, JoinRtcRoomRes.Builder> {
    public static final ProtoAdapter<JoinRtcRoomRes> ADAPTER = new ProtoAdapter_JoinRtcRoomRes();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.sybelio.library.live_module.kodec.ResponseMessage.JoinRtcRoomRes.RtcUserInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> user_list;

    @WireField(
        tag = 2,
        adapter = "com.sybelio.library.live_module.kodec.StageWindowInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<StageWindowInfo> window_list;

    @WireField(
        tag = 3,
        adapter = "com.sybelio.library.live_module.kodec.StageOutWindow#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<StageOutWindow> stage_list;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> hands_up_list;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> mic_disabled_list;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> video_disabled_list;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> offline_user_list;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_mic_disabled_all;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_video_disabled_all;

    public JoinRtcRoomRes(List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> user_list, List<StageWindowInfo> window_list, List<StageOutWindow> stage_list, List<String> hands_up_list, List<String> mic_disabled_list, List<String> video_disabled_list, List<String> offline_user_list, Boolean is_mic_disabled_all, Boolean is_video_disabled_all) {
      this(user_list, window_list, stage_list, hands_up_list, mic_disabled_list, video_disabled_list, offline_user_list, is_mic_disabled_all, is_video_disabled_all, ByteString.EMPTY);
    }

    public JoinRtcRoomRes(List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> user_list, List<StageWindowInfo> window_list, List<StageOutWindow> stage_list, List<String> hands_up_list, List<String> mic_disabled_list, List<String> video_disabled_list, List<String> offline_user_list, Boolean is_mic_disabled_all, Boolean is_video_disabled_all, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_list = Internal.immutableCopyOf("user_list", user_list);
      this.window_list = Internal.immutableCopyOf("window_list", window_list);
      this.stage_list = Internal.immutableCopyOf("stage_list", stage_list);
      this.hands_up_list = Internal.immutableCopyOf("hands_up_list", hands_up_list);
      this.mic_disabled_list = Internal.immutableCopyOf("mic_disabled_list", mic_disabled_list);
      this.video_disabled_list = Internal.immutableCopyOf("video_disabled_list", video_disabled_list);
      this.offline_user_list = Internal.immutableCopyOf("offline_user_list", offline_user_list);
      this.is_mic_disabled_all = is_mic_disabled_all;
      this.is_video_disabled_all = is_video_disabled_all;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_list = Internal.copyOf("user_list", user_list);
      builder.window_list = Internal.copyOf("window_list", window_list);
      builder.stage_list = Internal.copyOf("stage_list", stage_list);
      builder.hands_up_list = Internal.copyOf("hands_up_list", hands_up_list);
      builder.mic_disabled_list = Internal.copyOf("mic_disabled_list", mic_disabled_list);
      builder.video_disabled_list = Internal.copyOf("video_disabled_list", video_disabled_list);
      builder.offline_user_list = Internal.copyOf("offline_user_list", offline_user_list);
      builder.is_mic_disabled_all = is_mic_disabled_all;
      builder.is_video_disabled_all = is_video_disabled_all;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRtcRoomRes)) return false;
      JoinRtcRoomRes o = (JoinRtcRoomRes) other;
      return unknownFields().equals(o.unknownFields())
          && user_list.equals(o.user_list)
          && window_list.equals(o.window_list)
          && stage_list.equals(o.stage_list)
          && hands_up_list.equals(o.hands_up_list)
          && mic_disabled_list.equals(o.mic_disabled_list)
          && video_disabled_list.equals(o.video_disabled_list)
          && offline_user_list.equals(o.offline_user_list)
          && Internal.equals(is_mic_disabled_all, o.is_mic_disabled_all)
          && Internal.equals(is_video_disabled_all, o.is_video_disabled_all);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + user_list.hashCode();
        result = result * 37 + window_list.hashCode();
        result = result * 37 + stage_list.hashCode();
        result = result * 37 + hands_up_list.hashCode();
        result = result * 37 + mic_disabled_list.hashCode();
        result = result * 37 + video_disabled_list.hashCode();
        result = result * 37 + offline_user_list.hashCode();
        result = result * 37 + (is_mic_disabled_all != null ? is_mic_disabled_all.hashCode() : 1);
        result = result * 37 + (is_video_disabled_all != null ? is_video_disabled_all.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
      if (!window_list.isEmpty()) builder.append(", window_list=").append(window_list);
      if (!stage_list.isEmpty()) builder.append(", stage_list=").append(stage_list);
      if (!hands_up_list.isEmpty()) builder.append(", hands_up_list=").append(hands_up_list);
      if (!mic_disabled_list.isEmpty()) builder.append(", mic_disabled_list=").append(mic_disabled_list);
      if (!video_disabled_list.isEmpty()) builder.append(", video_disabled_list=").append(video_disabled_list);
      if (!offline_user_list.isEmpty()) builder.append(", offline_user_list=").append(offline_user_list);
      if (is_mic_disabled_all != null) builder.append(", is_mic_disabled_all=").append(is_mic_disabled_all);
      if (is_video_disabled_all != null) builder.append(", is_video_disabled_all=").append(is_video_disabled_all);
      return builder.replace(0, 2, "JoinRtcRoomRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JoinRtcRoomRes, Builder> {
      public List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> user_list = Internal.newMutableList();

      public List<StageWindowInfo> window_list = Internal.newMutableList();

      public List<StageOutWindow> stage_list = Internal.newMutableList();

      public List<String> hands_up_list = Internal.newMutableList();

      public List<String> mic_disabled_list = Internal.newMutableList();

      public List<String> video_disabled_list = Internal.newMutableList();

      public List<String> offline_user_list = Internal.newMutableList();

      public Boolean is_mic_disabled_all;

      public Boolean is_video_disabled_all;

      public Builder() {
      }

      public Builder user_list(List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> user_list) {
        Internal.checkElementsNotNull(user_list);
        this.user_list = user_list;
        return this;
      }

      public Builder window_list(List<StageWindowInfo> window_list) {
        Internal.checkElementsNotNull(window_list);
        this.window_list = window_list;
        return this;
      }

      public Builder stage_list(List<StageOutWindow> stage_list) {
        Internal.checkElementsNotNull(stage_list);
        this.stage_list = stage_list;
        return this;
      }

      public Builder hands_up_list(List<String> hands_up_list) {
        Internal.checkElementsNotNull(hands_up_list);
        this.hands_up_list = hands_up_list;
        return this;
      }

      public Builder mic_disabled_list(List<String> mic_disabled_list) {
        Internal.checkElementsNotNull(mic_disabled_list);
        this.mic_disabled_list = mic_disabled_list;
        return this;
      }

      public Builder video_disabled_list(List<String> video_disabled_list) {
        Internal.checkElementsNotNull(video_disabled_list);
        this.video_disabled_list = video_disabled_list;
        return this;
      }

      public Builder offline_user_list(List<String> offline_user_list) {
        Internal.checkElementsNotNull(offline_user_list);
        this.offline_user_list = offline_user_list;
        return this;
      }

      public Builder is_mic_disabled_all(Boolean is_mic_disabled_all) {
        this.is_mic_disabled_all = is_mic_disabled_all;
        return this;
      }

      public Builder is_video_disabled_all(Boolean is_video_disabled_all) {
        this.is_video_disabled_all = is_video_disabled_all;
        return this;
      }

      @Override
      public JoinRtcRoomRes build() {
        return new JoinRtcRoomRes(user_list, window_list, stage_list, hands_up_list, mic_disabled_list, video_disabled_list, offline_user_list, is_mic_disabled_all, is_video_disabled_all, super.buildUnknownFields());
      }
    }

    public static final class RtcUserInfo extends Message<RtcUserInfo, RtcUserInfo.Builder> {
      public static final ProtoAdapter<RtcUserInfo> ADAPTER = new ProtoAdapter_RtcUserInfo();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String user_id;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String nickname;

      @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String avatar_url;

      @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer user_type;

      @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer device_type;

      @WireField(
          tag = 6,
          adapter = "com.squareup.wire.ProtoAdapter#UINT32"
      )
      public final Integer channel_user_id;

      public RtcUserInfo(String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer channel_user_id) {
        this(user_id, nickname, avatar_url, user_type, device_type, channel_user_id, ByteString.EMPTY);
      }

      public RtcUserInfo(String user_id, String nickname, String avatar_url, Integer user_type, Integer device_type, Integer channel_user_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.user_type = user_type;
        this.device_type = device_type;
        this.channel_user_id = channel_user_id;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.user_type = user_type;
        builder.device_type = device_type;
        builder.channel_user_id = channel_user_id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RtcUserInfo)) return false;
        RtcUserInfo o = (RtcUserInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(user_id, o.user_id)
            && Internal.equals(nickname, o.nickname)
            && Internal.equals(avatar_url, o.avatar_url)
            && Internal.equals(user_type, o.user_type)
            && Internal.equals(device_type, o.device_type)
            && Internal.equals(channel_user_id, o.channel_user_id);
      }

      @Override
      public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
          result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
          result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 1);
          result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
          result = result * 37 + (device_type != null ? device_type.hashCode() : 1);
          result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
          super.hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
        return builder.replace(0, 2, "RtcUserInfo{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<RtcUserInfo, Builder> {
        public String user_id;

        public String nickname;

        public String avatar_url;

        public Integer user_type;

        public Integer device_type;

        public Integer channel_user_id;

        public Builder() {
        }

        public Builder user_id(String user_id) {
          this.user_id = user_id;
          return this;
        }

        public Builder nickname(String nickname) {
          this.nickname = nickname;
          return this;
        }

        public Builder avatar_url(String avatar_url) {
          this.avatar_url = avatar_url;
          return this;
        }

        public Builder user_type(Integer user_type) {
          this.user_type = user_type;
          return this;
        }

        public Builder device_type(Integer device_type) {
          this.device_type = device_type;
          return this;
        }

        public Builder channel_user_id(Integer channel_user_id) {
          this.channel_user_id = channel_user_id;
          return this;
        }

        @Override
        public RtcUserInfo build() {
          return new RtcUserInfo(user_id, nickname, avatar_url, user_type, device_type, channel_user_id, super.buildUnknownFields());
        }
      }

      private static final class ProtoAdapter_RtcUserInfo extends ProtoAdapter<RtcUserInfo> {
        ProtoAdapter_RtcUserInfo() {
          super(FieldEncoding.LENGTH_DELIMITED, RtcUserInfo.class);
        }

        @Override
        public int encodedSize(RtcUserInfo value) {
          return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
              + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
              + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
              + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
              + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0)
              + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.channel_user_id) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RtcUserInfo value) throws IOException {
          if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
          if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
          if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
          if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
          if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
          if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.channel_user_id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public RtcUserInfo decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
              case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
              case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
              case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
              case 5: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
              case 6: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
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
        public RtcUserInfo redact(RtcUserInfo value) {
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    private static final class ProtoAdapter_JoinRtcRoomRes extends ProtoAdapter<JoinRtcRoomRes> {
      ProtoAdapter_JoinRtcRoomRes() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRtcRoomRes.class);
      }

      @Override
      public int encodedSize(JoinRtcRoomRes value) {
        return ResponseMessage.JoinRtcRoomRes.RtcUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_list)
            + StageWindowInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.window_list)
            + StageOutWindow.ADAPTER.asRepeated().encodedSizeWithTag(3, value.stage_list)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.hands_up_list)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.mic_disabled_list)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.video_disabled_list)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.offline_user_list)
            + (value.is_mic_disabled_all != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_mic_disabled_all) : 0)
            + (value.is_video_disabled_all != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_video_disabled_all) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRtcRoomRes value) throws IOException {
        ResponseMessage.JoinRtcRoomRes.RtcUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_list);
        StageWindowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.window_list);
        StageOutWindow.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.stage_list);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.hands_up_list);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.mic_disabled_list);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.video_disabled_list);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.offline_user_list);
        if (value.is_mic_disabled_all != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_mic_disabled_all);
        if (value.is_video_disabled_all != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_video_disabled_all);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public JoinRtcRoomRes decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_list.add(ResponseMessage.JoinRtcRoomRes.RtcUserInfo.ADAPTER.decode(reader)); break;
            case 2: builder.window_list.add(StageWindowInfo.ADAPTER.decode(reader)); break;
            case 3: builder.stage_list.add(StageOutWindow.ADAPTER.decode(reader)); break;
            case 4: builder.hands_up_list.add(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.mic_disabled_list.add(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.video_disabled_list.add(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.offline_user_list.add(ProtoAdapter.STRING.decode(reader)); break;
            case 8: builder.is_mic_disabled_all(ProtoAdapter.BOOL.decode(reader)); break;
            case 9: builder.is_video_disabled_all(ProtoAdapter.BOOL.decode(reader)); break;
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
      public JoinRtcRoomRes redact(JoinRtcRoomRes value) {
        Builder builder = value.newBuilder();
        Internal.redactElements(builder.user_list, ResponseMessage.JoinRtcRoomRes.RtcUserInfo.ADAPTER);
        Internal.redactElements(builder.window_list, StageWindowInfo.ADAPTER);
        Internal.redactElements(builder.stage_list, StageOutWindow.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public static final class JoinRtcRoomBroadcast extends Message<JoinRtcRoomBroadcast, JoinRtcRoomBroadcast.Builder> {
    public static final ProtoAdapter<JoinRtcRoomBroadcast> ADAPTER = new ProtoAdapter_JoinRtcRoomBroadcast();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_mic_disabled;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_video_disabled;

    public JoinRtcRoomBroadcast(String user_id, String nickname, String avatar_url, Integer user_type, Integer channel_user_id, Integer device_type, Boolean is_mic_disabled, Boolean is_video_disabled) {
      this(user_id, nickname, avatar_url, user_type, channel_user_id, device_type, is_mic_disabled, is_video_disabled, ByteString.EMPTY);
    }

    public JoinRtcRoomBroadcast(String user_id, String nickname, String avatar_url, Integer user_type, Integer channel_user_id, Integer device_type, Boolean is_mic_disabled, Boolean is_video_disabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.nickname = nickname;
      this.avatar_url = avatar_url;
      this.user_type = user_type;
      this.channel_user_id = channel_user_id;
      this.device_type = device_type;
      this.is_mic_disabled = is_mic_disabled;
      this.is_video_disabled = is_video_disabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.nickname = nickname;
      builder.avatar_url = avatar_url;
      builder.user_type = user_type;
      builder.channel_user_id = channel_user_id;
      builder.device_type = device_type;
      builder.is_mic_disabled = is_mic_disabled;
      builder.is_video_disabled = is_video_disabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRtcRoomBroadcast)) return false;
      JoinRtcRoomBroadcast o = (JoinRtcRoomBroadcast) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(avatar_url, o.avatar_url)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(device_type, o.device_type)
          && Internal.equals(is_mic_disabled, o.is_mic_disabled)
          && Internal.equals(is_video_disabled, o.is_video_disabled);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
        result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 1);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 1);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 1);
        result = result * 37 + (device_type != null ? device_type.hashCode() : 1);
        result = result * 37 + (is_mic_disabled != null ? is_mic_disabled.hashCode() : 1);
        result = result * 37 + (is_video_disabled != null ? is_video_disabled.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (device_type != null) builder.append(", device_type=").append(device_type);
      if (is_mic_disabled != null) builder.append(", is_mic_disabled=").append(is_mic_disabled);
      if (is_video_disabled != null) builder.append(", is_video_disabled=").append(is_video_disabled);
      return builder.replace(0, 2, "JoinRtcRoomBroadcast{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JoinRtcRoomBroadcast, Builder> {
      public String user_id;

      public String nickname;

      public String avatar_url;

      public Integer user_type;

      public Integer channel_user_id;

      public Integer device_type;

      public Boolean is_mic_disabled;

      public Boolean is_video_disabled;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder channel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
        return this;
      }

      public Builder device_type(Integer device_type) {
        this.device_type = device_type;
        return this;
      }

      public Builder is_mic_disabled(Boolean is_mic_disabled) {
        this.is_mic_disabled = is_mic_disabled;
        return this;
      }

      public Builder is_video_disabled(Boolean is_video_disabled) {
        this.is_video_disabled = is_video_disabled;
        return this;
      }

      @Override
      public JoinRtcRoomBroadcast build() {
        return new JoinRtcRoomBroadcast(user_id, nickname, avatar_url, user_type, channel_user_id, device_type, is_mic_disabled, is_video_disabled, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_JoinRtcRoomBroadcast extends ProtoAdapter<JoinRtcRoomBroadcast> {
      ProtoAdapter_JoinRtcRoomBroadcast() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRtcRoomBroadcast.class);
      }

      @Override
      public int encodedSize(JoinRtcRoomBroadcast value) {
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.channel_user_id) : 0)
            + (value.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.device_type) : 0)
            + (value.is_mic_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_mic_disabled) : 0)
            + (value.is_video_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_video_disabled) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRtcRoomBroadcast value) throws IOException {
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.channel_user_id);
        if (value.device_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.device_type);
        if (value.is_mic_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_mic_disabled);
        if (value.is_video_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_video_disabled);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public JoinRtcRoomBroadcast decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.device_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 7: builder.is_mic_disabled(ProtoAdapter.BOOL.decode(reader)); break;
            case 8: builder.is_video_disabled(ProtoAdapter.BOOL.decode(reader)); break;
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
      public JoinRtcRoomBroadcast redact(JoinRtcRoomBroadcast value) {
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
      return (value.join_room != null ? ResponseMessage.JoinRoom.ADAPTER.encodedSizeWithTag(1, value.join_room) : 0)
          + (value.re_join != null ? ResponseMessage.ReJoin.ADAPTER.encodedSizeWithTag(2, value.re_join) : 0)
          + (value.get_ppt_info != null ? ResponseMessage.GetPptInfo.ADAPTER.encodedSizeWithTag(3, value.get_ppt_info) : 0)
          + (value.get_pencil_list != null ? ResponseMessage.GetPencilList.ADAPTER.encodedSizeWithTag(4, value.get_pencil_list) : 0)
          + (value.chat_broadcast != null ? Chat.ADAPTER.encodedSizeWithTag(5, value.chat_broadcast) : 0)
          + (value.pencil_broadcast != null ? Pencil.ADAPTER.encodedSizeWithTag(6, value.pencil_broadcast) : 0)
          + (value.chat_res != null ? ResponseMessage.ChatRes.ADAPTER.encodedSizeWithTag(7, value.chat_res) : 0)
          + (value.stage_up_p2p != null ? StageSimple.ADAPTER.encodedSizeWithTag(8, value.stage_up_p2p) : 0)
          + (value.count_down_start_broadcast != null ? CountDown.ADAPTER.encodedSizeWithTag(9, value.count_down_start_broadcast) : 0)
          + (value.vote_stop_res != null ? ResponseMessage.VoteStopBroadcast.ADAPTER.encodedSizeWithTag(10, value.vote_stop_res) : 0)
          + (value.stage_down_p2p != null ? StageDown.ADAPTER.encodedSizeWithTag(11, value.stage_down_p2p) : 0)
          + (value.vote_submit_res != null ? ResponseMessage.VoteSubmitRes.ADAPTER.encodedSizeWithTag(12, value.vote_submit_res) : 0)
          + (value.contest_open_res != null ? Contest.ADAPTER.encodedSizeWithTag(13, value.contest_open_res) : 0)
          + (value.reward_query_res != null ? ResponseMessage.RewardQueryRes.ADAPTER.encodedSizeWithTag(14, value.reward_query_res) : 0)
          + (value.get_live_info != null ? ResponseMessage.GetLiveInfo.ADAPTER.encodedSizeWithTag(15, value.get_live_info) : 0)
          + (value.get_user_list != null ? ResponseMessage.GetUserListRes.ADAPTER.encodedSizeWithTag(16, value.get_user_list) : 0)
          + (value.contest_query_res != null ? Contest.ADAPTER.encodedSizeWithTag(17, value.contest_query_res) : 0)
          + (value.stage_up_broadcast != null ? ResponseMessage.StageUpBroadcast.ADAPTER.encodedSizeWithTag(18, value.stage_up_broadcast) : 0)
          + (value.contest_submit_res != null ? ResponseMessage.ContestSubmitRes.ADAPTER.encodedSizeWithTag(19, value.contest_submit_res) : 0)
          + (value.change_ppt_page_res != null ? ChangePptPage.ADAPTER.encodedSizeWithTag(20, value.change_ppt_page_res) : 0)
          + (value.get_forbid_list_res != null ? ResponseMessage.GetForbidListRes.ADAPTER.encodedSizeWithTag(21, value.get_forbid_list_res) : 0)
          + (value.grant_privilege_p2p != null ? PrivilegeP2P.ADAPTER.encodedSizeWithTag(22, value.grant_privilege_p2p) : 0)
          + (value.grant_privilege_res != null ? Privilege.ADAPTER.encodedSizeWithTag(23, value.grant_privilege_res) : 0)
          + (value.count_down_start_res != null ? CountDown.ADAPTER.encodedSizeWithTag(24, value.count_down_start_res) : 0)
          + (value.revoke_privilege_p2p != null ? PrivilegeP2P.ADAPTER.encodedSizeWithTag(25, value.revoke_privilege_p2p) : 0)
          + (value.revoke_privilege_res != null ? Privilege.ADAPTER.encodedSizeWithTag(26, value.revoke_privilege_res) : 0)
          + (value.forbid_chat != null ? ForbidChat.ADAPTER.encodedSizeWithTag(27, value.forbid_chat) : 0)
          + (value.vote_start_broadcast != null ? ResponseMessage.VoteStartBroadcast.ADAPTER.encodedSizeWithTag(28, value.vote_start_broadcast) : 0)
          + (value.reward_individual_p2p != null ? RewardIndividual.ADAPTER.encodedSizeWithTag(29, value.reward_individual_p2p) : 0)
          + (value.chat_control_broadcast != null ? ChatControl.ADAPTER.encodedSizeWithTag(30, value.chat_control_broadcast) : 0)
          + (value.live_status_change != null ? ChangeLiveStatus.ADAPTER.encodedSizeWithTag(31, value.live_status_change) : 0)
          + (value.contest_close_broadcast != null ? Contest.ADAPTER.encodedSizeWithTag(32, value.contest_close_broadcast) : 0)
          + (value.get_stage_user_list_res != null ? ResponseMessage.GetStageUserListRes.ADAPTER.encodedSizeWithTag(33, value.get_stage_user_list_res) : 0)
          + (value.count_down_end_broadcast != null ? CountDown.ADAPTER.encodedSizeWithTag(34, value.count_down_end_broadcast) : 0)
          + (value.contest_submit_broadcast != null ? ResponseMessage.ContestSubmitRes.ADAPTER.encodedSizeWithTag(35, value.contest_submit_broadcast) : 0)
          + (value.change_ppt_page_broadcast != null ? ChangePptPage.ADAPTER.encodedSizeWithTag(36, value.change_ppt_page_broadcast) : 0)
          + (value.reward_everyone_broadcast != null ? RewardEveryone.ADAPTER.encodedSizeWithTag(37, value.reward_everyone_broadcast) : 0)
          + (value.stage_notification_broadcast != null ? ResponseMessage.StageNotificationRes.ADAPTER.encodedSizeWithTag(38, value.stage_notification_broadcast) : 0)
          + (value.revoke_privilege_broadcast != null ? Privilege.ADAPTER.encodedSizeWithTag(39, value.revoke_privilege_broadcast) : 0)
          + (value.user_list_change != null ? ResponseMessage.UserListChangeBroadcast.ADAPTER.encodedSizeWithTag(40, value.user_list_change) : 0)
          + (value.reward_individual_broadcast != null ? RewardIndividual.ADAPTER.encodedSizeWithTag(41, value.reward_individual_broadcast) : 0)
          + (value.vote_stop_broadcast != null ? ResponseMessage.VoteStopBroadcast.ADAPTER.encodedSizeWithTag(42, value.vote_stop_broadcast) : 0)
          + (value.get_chat_record_res != null ? ResponseMessage.ChatRecord.ADAPTER.encodedSizeWithTag(43, value.get_chat_record_res) : 0)
          + (value.change_media_status_broadcast != null ? ChangeMediaStatus.ADAPTER.encodedSizeWithTag(44, value.change_media_status_broadcast) : 0)
          + (value.add_board_pencil_broadcast != null ? BoardPencil.ADAPTER.encodedSizeWithTag(45, value.add_board_pencil_broadcast) : 0)
          + (value.change_board_broadcast != null ? ChangeBoard.ADAPTER.encodedSizeWithTag(46, value.change_board_broadcast) : 0)
          + (value.get_board_pencil_list_res != null ? ResponseMessage.GetBoardPencilRes.ADAPTER.encodedSizeWithTag(47, value.get_board_pencil_list_res) : 0)
          + (value.get_live_config_res != null ? LiveConfig.ADAPTER.encodedSizeWithTag(48, value.get_live_config_res) : 0)
          + (value.get_teacher_online_list_res != null ? ResponseMessage.GetTeacherOnlineList.ADAPTER.encodedSizeWithTag(49, value.get_teacher_online_list_res) : 0)
          + (value.notice_publish_broadcast != null ? Notice.ADAPTER.encodedSizeWithTag(50, value.notice_publish_broadcast) : 0)
          + (value.notice_query_res != null ? Notice.ADAPTER.encodedSizeWithTag(51, value.notice_query_res) : 0)
          + (value.voice_read_start_broadcast != null ? VoiceRead.ADAPTER.encodedSizeWithTag(52, value.voice_read_start_broadcast) : 0)
          + (value.voice_read_stop_broadcast != null ? VoiceReadStop.ADAPTER.encodedSizeWithTag(53, value.voice_read_stop_broadcast) : 0)
          + (value.voice_read_report_res != null ? VoiceReadReport.ADAPTER.encodedSizeWithTag(54, value.voice_read_report_res) : 0)
          + (value.vote_start_new_broadcast != null ? ResponseMessage.VoteStartNewBroadcast.ADAPTER.encodedSizeWithTag(55, value.vote_start_new_broadcast) : 0)
          + (value.read_sentence_start_broadcast != null ? ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.encodedSizeWithTag(56, value.read_sentence_start_broadcast) : 0)
          + (value.read_sentence_stop_broadcast != null ? ReadSentenceStop.ADAPTER.encodedSizeWithTag(57, value.read_sentence_stop_broadcast) : 0)
          + (value.vote_rank_group_res != null ? ResponseMessage.VoteRank.ADAPTER.encodedSizeWithTag(58, value.vote_rank_group_res) : 0)
          + (value.get_forbid_chat_time_res != null ? ResponseMessage.GetForbidChatTimeRes.ADAPTER.encodedSizeWithTag(59, value.get_forbid_chat_time_res) : 0)
          + (value.join_rtc_room_res != null ? ResponseMessage.JoinRtcRoomRes.ADAPTER.encodedSizeWithTag(60, value.join_rtc_room_res) : 0)
          + (value.change_rtc_room_window_list_broadcast != null ? ChangeRtcRoomWindowList.ADAPTER.encodedSizeWithTag(61, value.change_rtc_room_window_list_broadcast) : 0)
          + (value.stand_out_window_move_broadcast != null ? RtcRoomWindowLocation.ADAPTER.encodedSizeWithTag(62, value.stand_out_window_move_broadcast) : 0)
          + (value.forbid_rtc_mic_broadcast != null ? ForbidRtcMic.ADAPTER.encodedSizeWithTag(63, value.forbid_rtc_mic_broadcast) : 0)
          + (value.forbid_rct_video_broadcast != null ? ForbidRtcVideo.ADAPTER.encodedSizeWithTag(64, value.forbid_rct_video_broadcast) : 0)
          + (value.forbid_mic_all_broadcast != null ? ForbidMicAll.ADAPTER.encodedSizeWithTag(65, value.forbid_mic_all_broadcast) : 0)
          + (value.get_media_status_location_res != null ? MediaStatusAndLocation.ADAPTER.encodedSizeWithTag(66, value.get_media_status_location_res) : 0)
          + (value.set_media_status_broadcast != null ? MediaStatus.ADAPTER.encodedSizeWithTag(67, value.set_media_status_broadcast) : 0)
          + (value.media_location_change_broadcast != null ? MediaLocation.ADAPTER.encodedSizeWithTag(68, value.media_location_change_broadcast) : 0)
          + (value.join_rtc_room_broadcast != null ? ResponseMessage.JoinRtcRoomBroadcast.ADAPTER.encodedSizeWithTag(69, value.join_rtc_room_broadcast) : 0)
          + (value.get_forbid_list_with_info_res != null ? ResponseMessage.GetForbidListWithInfoRes.ADAPTER.encodedSizeWithTag(70, value.get_forbid_list_with_info_res) : 0)
          + (value.come2class_reward_p2p != null ? ResponseMessage.Come2ClassReward.ADAPTER.encodedSizeWithTag(71, value.come2class_reward_p2p) : 0)
          + (value.vote_no_finish_p2p != null ? ResponseMessage.VoteStartBroadcast.ADAPTER.encodedSizeWithTag(72, value.vote_no_finish_p2p) : 0)
          + (value.voice_no_finish_p2p != null ? VoiceRead.ADAPTER.encodedSizeWithTag(73, value.voice_no_finish_p2p) : 0)
          + (value.sentence_no_finish_p2p != null ? ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.encodedSizeWithTag(74, value.sentence_no_finish_p2p) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseMessage value) throws IOException {
      if (value.join_room != null) ResponseMessage.JoinRoom.ADAPTER.encodeWithTag(writer, 1, value.join_room);
      if (value.re_join != null) ResponseMessage.ReJoin.ADAPTER.encodeWithTag(writer, 2, value.re_join);
      if (value.get_ppt_info != null) ResponseMessage.GetPptInfo.ADAPTER.encodeWithTag(writer, 3, value.get_ppt_info);
      if (value.get_pencil_list != null) ResponseMessage.GetPencilList.ADAPTER.encodeWithTag(writer, 4, value.get_pencil_list);
      if (value.chat_broadcast != null) Chat.ADAPTER.encodeWithTag(writer, 5, value.chat_broadcast);
      if (value.pencil_broadcast != null) Pencil.ADAPTER.encodeWithTag(writer, 6, value.pencil_broadcast);
      if (value.chat_res != null) ResponseMessage.ChatRes.ADAPTER.encodeWithTag(writer, 7, value.chat_res);
      if (value.stage_up_p2p != null) StageSimple.ADAPTER.encodeWithTag(writer, 8, value.stage_up_p2p);
      if (value.count_down_start_broadcast != null) CountDown.ADAPTER.encodeWithTag(writer, 9, value.count_down_start_broadcast);
      if (value.vote_stop_res != null) ResponseMessage.VoteStopBroadcast.ADAPTER.encodeWithTag(writer, 10, value.vote_stop_res);
      if (value.stage_down_p2p != null) StageDown.ADAPTER.encodeWithTag(writer, 11, value.stage_down_p2p);
      if (value.vote_submit_res != null) ResponseMessage.VoteSubmitRes.ADAPTER.encodeWithTag(writer, 12, value.vote_submit_res);
      if (value.contest_open_res != null) Contest.ADAPTER.encodeWithTag(writer, 13, value.contest_open_res);
      if (value.reward_query_res != null) ResponseMessage.RewardQueryRes.ADAPTER.encodeWithTag(writer, 14, value.reward_query_res);
      if (value.get_live_info != null) ResponseMessage.GetLiveInfo.ADAPTER.encodeWithTag(writer, 15, value.get_live_info);
      if (value.get_user_list != null) ResponseMessage.GetUserListRes.ADAPTER.encodeWithTag(writer, 16, value.get_user_list);
      if (value.contest_query_res != null) Contest.ADAPTER.encodeWithTag(writer, 17, value.contest_query_res);
      if (value.stage_up_broadcast != null) ResponseMessage.StageUpBroadcast.ADAPTER.encodeWithTag(writer, 18, value.stage_up_broadcast);
      if (value.contest_submit_res != null) ResponseMessage.ContestSubmitRes.ADAPTER.encodeWithTag(writer, 19, value.contest_submit_res);
      if (value.change_ppt_page_res != null) ChangePptPage.ADAPTER.encodeWithTag(writer, 20, value.change_ppt_page_res);
      if (value.get_forbid_list_res != null) ResponseMessage.GetForbidListRes.ADAPTER.encodeWithTag(writer, 21, value.get_forbid_list_res);
      if (value.grant_privilege_p2p != null) PrivilegeP2P.ADAPTER.encodeWithTag(writer, 22, value.grant_privilege_p2p);
      if (value.grant_privilege_res != null) Privilege.ADAPTER.encodeWithTag(writer, 23, value.grant_privilege_res);
      if (value.count_down_start_res != null) CountDown.ADAPTER.encodeWithTag(writer, 24, value.count_down_start_res);
      if (value.revoke_privilege_p2p != null) PrivilegeP2P.ADAPTER.encodeWithTag(writer, 25, value.revoke_privilege_p2p);
      if (value.revoke_privilege_res != null) Privilege.ADAPTER.encodeWithTag(writer, 26, value.revoke_privilege_res);
      if (value.forbid_chat != null) ForbidChat.ADAPTER.encodeWithTag(writer, 27, value.forbid_chat);
      if (value.vote_start_broadcast != null) ResponseMessage.VoteStartBroadcast.ADAPTER.encodeWithTag(writer, 28, value.vote_start_broadcast);
      if (value.reward_individual_p2p != null) RewardIndividual.ADAPTER.encodeWithTag(writer, 29, value.reward_individual_p2p);
      if (value.chat_control_broadcast != null) ChatControl.ADAPTER.encodeWithTag(writer, 30, value.chat_control_broadcast);
      if (value.live_status_change != null) ChangeLiveStatus.ADAPTER.encodeWithTag(writer, 31, value.live_status_change);
      if (value.contest_close_broadcast != null) Contest.ADAPTER.encodeWithTag(writer, 32, value.contest_close_broadcast);
      if (value.get_stage_user_list_res != null) ResponseMessage.GetStageUserListRes.ADAPTER.encodeWithTag(writer, 33, value.get_stage_user_list_res);
      if (value.count_down_end_broadcast != null) CountDown.ADAPTER.encodeWithTag(writer, 34, value.count_down_end_broadcast);
      if (value.contest_submit_broadcast != null) ResponseMessage.ContestSubmitRes.ADAPTER.encodeWithTag(writer, 35, value.contest_submit_broadcast);
      if (value.change_ppt_page_broadcast != null) ChangePptPage.ADAPTER.encodeWithTag(writer, 36, value.change_ppt_page_broadcast);
      if (value.reward_everyone_broadcast != null) RewardEveryone.ADAPTER.encodeWithTag(writer, 37, value.reward_everyone_broadcast);
      if (value.stage_notification_broadcast != null) ResponseMessage.StageNotificationRes.ADAPTER.encodeWithTag(writer, 38, value.stage_notification_broadcast);
      if (value.revoke_privilege_broadcast != null) Privilege.ADAPTER.encodeWithTag(writer, 39, value.revoke_privilege_broadcast);
      if (value.user_list_change != null) ResponseMessage.UserListChangeBroadcast.ADAPTER.encodeWithTag(writer, 40, value.user_list_change);
      if (value.reward_individual_broadcast != null) RewardIndividual.ADAPTER.encodeWithTag(writer, 41, value.reward_individual_broadcast);
      if (value.vote_stop_broadcast != null) ResponseMessage.VoteStopBroadcast.ADAPTER.encodeWithTag(writer, 42, value.vote_stop_broadcast);
      if (value.get_chat_record_res != null) ResponseMessage.ChatRecord.ADAPTER.encodeWithTag(writer, 43, value.get_chat_record_res);
      if (value.change_media_status_broadcast != null) ChangeMediaStatus.ADAPTER.encodeWithTag(writer, 44, value.change_media_status_broadcast);
      if (value.add_board_pencil_broadcast != null) BoardPencil.ADAPTER.encodeWithTag(writer, 45, value.add_board_pencil_broadcast);
      if (value.change_board_broadcast != null) ChangeBoard.ADAPTER.encodeWithTag(writer, 46, value.change_board_broadcast);
      if (value.get_board_pencil_list_res != null) ResponseMessage.GetBoardPencilRes.ADAPTER.encodeWithTag(writer, 47, value.get_board_pencil_list_res);
      if (value.get_live_config_res != null) LiveConfig.ADAPTER.encodeWithTag(writer, 48, value.get_live_config_res);
      if (value.get_teacher_online_list_res != null) ResponseMessage.GetTeacherOnlineList.ADAPTER.encodeWithTag(writer, 49, value.get_teacher_online_list_res);
      if (value.notice_publish_broadcast != null) Notice.ADAPTER.encodeWithTag(writer, 50, value.notice_publish_broadcast);
      if (value.notice_query_res != null) Notice.ADAPTER.encodeWithTag(writer, 51, value.notice_query_res);
      if (value.voice_read_start_broadcast != null) VoiceRead.ADAPTER.encodeWithTag(writer, 52, value.voice_read_start_broadcast);
      if (value.voice_read_stop_broadcast != null) VoiceReadStop.ADAPTER.encodeWithTag(writer, 53, value.voice_read_stop_broadcast);
      if (value.voice_read_report_res != null) VoiceReadReport.ADAPTER.encodeWithTag(writer, 54, value.voice_read_report_res);
      if (value.vote_start_new_broadcast != null) ResponseMessage.VoteStartNewBroadcast.ADAPTER.encodeWithTag(writer, 55, value.vote_start_new_broadcast);
      if (value.read_sentence_start_broadcast != null) ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.encodeWithTag(writer, 56, value.read_sentence_start_broadcast);
      if (value.read_sentence_stop_broadcast != null) ReadSentenceStop.ADAPTER.encodeWithTag(writer, 57, value.read_sentence_stop_broadcast);
      if (value.vote_rank_group_res != null) ResponseMessage.VoteRank.ADAPTER.encodeWithTag(writer, 58, value.vote_rank_group_res);
      if (value.get_forbid_chat_time_res != null) ResponseMessage.GetForbidChatTimeRes.ADAPTER.encodeWithTag(writer, 59, value.get_forbid_chat_time_res);
      if (value.join_rtc_room_res != null) ResponseMessage.JoinRtcRoomRes.ADAPTER.encodeWithTag(writer, 60, value.join_rtc_room_res);
      if (value.change_rtc_room_window_list_broadcast != null) ChangeRtcRoomWindowList.ADAPTER.encodeWithTag(writer, 61, value.change_rtc_room_window_list_broadcast);
      if (value.stand_out_window_move_broadcast != null) RtcRoomWindowLocation.ADAPTER.encodeWithTag(writer, 62, value.stand_out_window_move_broadcast);
      if (value.forbid_rtc_mic_broadcast != null) ForbidRtcMic.ADAPTER.encodeWithTag(writer, 63, value.forbid_rtc_mic_broadcast);
      if (value.forbid_rct_video_broadcast != null) ForbidRtcVideo.ADAPTER.encodeWithTag(writer, 64, value.forbid_rct_video_broadcast);
      if (value.forbid_mic_all_broadcast != null) ForbidMicAll.ADAPTER.encodeWithTag(writer, 65, value.forbid_mic_all_broadcast);
      if (value.get_media_status_location_res != null) MediaStatusAndLocation.ADAPTER.encodeWithTag(writer, 66, value.get_media_status_location_res);
      if (value.set_media_status_broadcast != null) MediaStatus.ADAPTER.encodeWithTag(writer, 67, value.set_media_status_broadcast);
      if (value.media_location_change_broadcast != null) MediaLocation.ADAPTER.encodeWithTag(writer, 68, value.media_location_change_broadcast);
      if (value.join_rtc_room_broadcast != null) ResponseMessage.JoinRtcRoomBroadcast.ADAPTER.encodeWithTag(writer, 69, value.join_rtc_room_broadcast);
      if (value.get_forbid_list_with_info_res != null) ResponseMessage.GetForbidListWithInfoRes.ADAPTER.encodeWithTag(writer, 70, value.get_forbid_list_with_info_res);
      if (value.come2class_reward_p2p != null) ResponseMessage.Come2ClassReward.ADAPTER.encodeWithTag(writer, 71, value.come2class_reward_p2p);
      if (value.vote_no_finish_p2p != null) ResponseMessage.VoteStartBroadcast.ADAPTER.encodeWithTag(writer, 72, value.vote_no_finish_p2p);
      if (value.voice_no_finish_p2p != null) VoiceRead.ADAPTER.encodeWithTag(writer, 73, value.voice_no_finish_p2p);
      if (value.sentence_no_finish_p2p != null) ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.encodeWithTag(writer, 74, value.sentence_no_finish_p2p);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.join_room(ResponseMessage.JoinRoom.ADAPTER.decode(reader)); break;
          case 2: builder.re_join(ResponseMessage.ReJoin.ADAPTER.decode(reader)); break;
          case 3: builder.get_ppt_info(ResponseMessage.GetPptInfo.ADAPTER.decode(reader)); break;
          case 4: builder.get_pencil_list(ResponseMessage.GetPencilList.ADAPTER.decode(reader)); break;
          case 5: builder.chat_broadcast(Chat.ADAPTER.decode(reader)); break;
          case 6: builder.pencil_broadcast(Pencil.ADAPTER.decode(reader)); break;
          case 7: builder.chat_res(ResponseMessage.ChatRes.ADAPTER.decode(reader)); break;
          case 8: builder.stage_up_p2p(StageSimple.ADAPTER.decode(reader)); break;
          case 9: builder.count_down_start_broadcast(CountDown.ADAPTER.decode(reader)); break;
          case 10: builder.vote_stop_res(ResponseMessage.VoteStopBroadcast.ADAPTER.decode(reader)); break;
          case 11: builder.stage_down_p2p(StageDown.ADAPTER.decode(reader)); break;
          case 12: builder.vote_submit_res(ResponseMessage.VoteSubmitRes.ADAPTER.decode(reader)); break;
          case 13: builder.contest_open_res(Contest.ADAPTER.decode(reader)); break;
          case 14: builder.reward_query_res(ResponseMessage.RewardQueryRes.ADAPTER.decode(reader)); break;
          case 15: builder.get_live_info(ResponseMessage.GetLiveInfo.ADAPTER.decode(reader)); break;
          case 16: builder.get_user_list(ResponseMessage.GetUserListRes.ADAPTER.decode(reader)); break;
          case 17: builder.contest_query_res(Contest.ADAPTER.decode(reader)); break;
          case 18: builder.stage_up_broadcast(ResponseMessage.StageUpBroadcast.ADAPTER.decode(reader)); break;
          case 19: builder.contest_submit_res(ResponseMessage.ContestSubmitRes.ADAPTER.decode(reader)); break;
          case 20: builder.change_ppt_page_res(ChangePptPage.ADAPTER.decode(reader)); break;
          case 21: builder.get_forbid_list_res(ResponseMessage.GetForbidListRes.ADAPTER.decode(reader)); break;
          case 22: builder.grant_privilege_p2p(PrivilegeP2P.ADAPTER.decode(reader)); break;
          case 23: builder.grant_privilege_res(Privilege.ADAPTER.decode(reader)); break;
          case 24: builder.count_down_start_res(CountDown.ADAPTER.decode(reader)); break;
          case 25: builder.revoke_privilege_p2p(PrivilegeP2P.ADAPTER.decode(reader)); break;
          case 26: builder.revoke_privilege_res(Privilege.ADAPTER.decode(reader)); break;
          case 27: builder.forbid_chat(ForbidChat.ADAPTER.decode(reader)); break;
          case 28: builder.vote_start_broadcast(ResponseMessage.VoteStartBroadcast.ADAPTER.decode(reader)); break;
          case 29: builder.reward_individual_p2p(RewardIndividual.ADAPTER.decode(reader)); break;
          case 30: builder.chat_control_broadcast(ChatControl.ADAPTER.decode(reader)); break;
          case 31: builder.live_status_change(ChangeLiveStatus.ADAPTER.decode(reader)); break;
          case 32: builder.contest_close_broadcast(Contest.ADAPTER.decode(reader)); break;
          case 33: builder.get_stage_user_list_res(ResponseMessage.GetStageUserListRes.ADAPTER.decode(reader)); break;
          case 34: builder.count_down_end_broadcast(CountDown.ADAPTER.decode(reader)); break;
          case 35: builder.contest_submit_broadcast(ResponseMessage.ContestSubmitRes.ADAPTER.decode(reader)); break;
          case 36: builder.change_ppt_page_broadcast(ChangePptPage.ADAPTER.decode(reader)); break;
          case 37: builder.reward_everyone_broadcast(RewardEveryone.ADAPTER.decode(reader)); break;
          case 38: builder.stage_notification_broadcast(ResponseMessage.StageNotificationRes.ADAPTER.decode(reader)); break;
          case 39: builder.revoke_privilege_broadcast(Privilege.ADAPTER.decode(reader)); break;
          case 40: builder.user_list_change(ResponseMessage.UserListChangeBroadcast.ADAPTER.decode(reader)); break;
          case 41: builder.reward_individual_broadcast(RewardIndividual.ADAPTER.decode(reader)); break;
          case 42: builder.vote_stop_broadcast(ResponseMessage.VoteStopBroadcast.ADAPTER.decode(reader)); break;
          case 43: builder.get_chat_record_res(ResponseMessage.ChatRecord.ADAPTER.decode(reader)); break;
          case 44: builder.change_media_status_broadcast(ChangeMediaStatus.ADAPTER.decode(reader)); break;
          case 45: builder.add_board_pencil_broadcast(BoardPencil.ADAPTER.decode(reader)); break;
          case 46: builder.change_board_broadcast(ChangeBoard.ADAPTER.decode(reader)); break;
          case 47: builder.get_board_pencil_list_res(ResponseMessage.GetBoardPencilRes.ADAPTER.decode(reader)); break;
          case 48: builder.get_live_config_res(LiveConfig.ADAPTER.decode(reader)); break;
          case 49: builder.get_teacher_online_list_res(ResponseMessage.GetTeacherOnlineList.ADAPTER.decode(reader)); break;
          case 50: builder.notice_publish_broadcast(Notice.ADAPTER.decode(reader)); break;
          case 51: builder.notice_query_res(Notice.ADAPTER.decode(reader)); break;
          case 52: builder.voice_read_start_broadcast(VoiceRead.ADAPTER.decode(reader)); break;
          case 53: builder.voice_read_stop_broadcast(VoiceReadStop.ADAPTER.decode(reader)); break;
          case 54: builder.voice_read_report_res(VoiceReadReport.ADAPTER.decode(reader)); break;
          case 55: builder.vote_start_new_broadcast(ResponseMessage.VoteStartNewBroadcast.ADAPTER.decode(reader)); break;
          case 56: builder.read_sentence_start_broadcast(ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.decode(reader)); break;
          case 57: builder.read_sentence_stop_broadcast(ReadSentenceStop.ADAPTER.decode(reader)); break;
          case 58: builder.vote_rank_group_res(ResponseMessage.VoteRank.ADAPTER.decode(reader)); break;
          case 59: builder.get_forbid_chat_time_res(ResponseMessage.GetForbidChatTimeRes.ADAPTER.decode(reader)); break;
          case 60: builder.join_rtc_room_res(ResponseMessage.JoinRtcRoomRes.ADAPTER.decode(reader)); break;
          case 61: builder.change_rtc_room_window_list_broadcast(ChangeRtcRoomWindowList.ADAPTER.decode(reader)); break;
          case 62: builder.stand_out_window_move_broadcast(RtcRoomWindowLocation.ADAPTER.decode(reader)); break;
          case 63: builder.forbid_rtc_mic_broadcast(ForbidRtcMic.ADAPTER.decode(reader)); break;
          case 64: builder.forbid_rct_video_broadcast(ForbidRtcVideo.ADAPTER.decode(reader)); break;
          case 65: builder.forbid_mic_all_broadcast(ForbidMicAll.ADAPTER.decode(reader)); break;
          case 66: builder.get_media_status_location_res(MediaStatusAndLocation.ADAPTER.decode(reader)); break;
          case 67: builder.set_media_status_broadcast(MediaStatus.ADAPTER.decode(reader)); break;
          case 68: builder.media_location_change_broadcast(MediaLocation.ADAPTER.decode(reader)); break;
          case 69: builder.join_rtc_room_broadcast(ResponseMessage.JoinRtcRoomBroadcast.ADAPTER.decode(reader)); break;
          case 70: builder.get_forbid_list_with_info_res(ResponseMessage.GetForbidListWithInfoRes.ADAPTER.decode(reader)); break;
          case 71: builder.come2class_reward_p2p(ResponseMessage.Come2ClassReward.ADAPTER.decode(reader)); break;
          case 72: builder.vote_no_finish_p2p(ResponseMessage.VoteStartBroadcast.ADAPTER.decode(reader)); break;
          case 73: builder.voice_no_finish_p2p(VoiceRead.ADAPTER.decode(reader)); break;
          case 74: builder.sentence_no_finish_p2p(ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.decode(reader)); break;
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
      if (builder.join_room != null) builder.join_room = ResponseMessage.JoinRoom.ADAPTER.redact(builder.join_room);
      if (builder.re_join != null) builder.re_join = ResponseMessage.ReJoin.ADAPTER.redact(builder.re_join);
      if (builder.get_ppt_info != null) builder.get_ppt_info = ResponseMessage.GetPptInfo.ADAPTER.redact(builder.get_ppt_info);
      if (builder.get_pencil_list != null) builder.get_pencil_list = ResponseMessage.GetPencilList.ADAPTER.redact(builder.get_pencil_list);
      if (builder.chat_broadcast != null) builder.chat_broadcast = Chat.ADAPTER.redact(builder.chat_broadcast);
      if (builder.pencil_broadcast != null) builder.pencil_broadcast = Pencil.ADAPTER.redact(builder.pencil_broadcast);
      if (builder.chat_res != null) builder.chat_res = ResponseMessage.ChatRes.ADAPTER.redact(builder.chat_res);
      if (builder.stage_up_p2p != null) builder.stage_up_p2p = StageSimple.ADAPTER.redact(builder.stage_up_p2p);
      if (builder.count_down_start_broadcast != null) builder.count_down_start_broadcast = CountDown.ADAPTER.redact(builder.count_down_start_broadcast);
      if (builder.vote_stop_res != null) builder.vote_stop_res = ResponseMessage.VoteStopBroadcast.ADAPTER.redact(builder.vote_stop_res);
      if (builder.stage_down_p2p != null) builder.stage_down_p2p = StageDown.ADAPTER.redact(builder.stage_down_p2p);
      if (builder.vote_submit_res != null) builder.vote_submit_res = ResponseMessage.VoteSubmitRes.ADAPTER.redact(builder.vote_submit_res);
      if (builder.contest_open_res != null) builder.contest_open_res = Contest.ADAPTER.redact(builder.contest_open_res);
      if (builder.reward_query_res != null) builder.reward_query_res = ResponseMessage.RewardQueryRes.ADAPTER.redact(builder.reward_query_res);
      if (builder.get_live_info != null) builder.get_live_info = ResponseMessage.GetLiveInfo.ADAPTER.redact(builder.get_live_info);
      if (builder.get_user_list != null) builder.get_user_list = ResponseMessage.GetUserListRes.ADAPTER.redact(builder.get_user_list);
      if (builder.contest_query_res != null) builder.contest_query_res = Contest.ADAPTER.redact(builder.contest_query_res);
      if (builder.stage_up_broadcast != null) builder.stage_up_broadcast = ResponseMessage.StageUpBroadcast.ADAPTER.redact(builder.stage_up_broadcast);
      if (builder.contest_submit_res != null) builder.contest_submit_res = ResponseMessage.ContestSubmitRes.ADAPTER.redact(builder.contest_submit_res);
      if (builder.change_ppt_page_res != null) builder.change_ppt_page_res = ChangePptPage.ADAPTER.redact(builder.change_ppt_page_res);
      if (builder.get_forbid_list_res != null) builder.get_forbid_list_res = ResponseMessage.GetForbidListRes.ADAPTER.redact(builder.get_forbid_list_res);
      if (builder.grant_privilege_p2p != null) builder.grant_privilege_p2p = PrivilegeP2P.ADAPTER.redact(builder.grant_privilege_p2p);
      if (builder.grant_privilege_res != null) builder.grant_privilege_res = Privilege.ADAPTER.redact(builder.grant_privilege_res);
      if (builder.count_down_start_res != null) builder.count_down_start_res = CountDown.ADAPTER.redact(builder.count_down_start_res);
      if (builder.revoke_privilege_p2p != null) builder.revoke_privilege_p2p = PrivilegeP2P.ADAPTER.redact(builder.revoke_privilege_p2p);
      if (builder.revoke_privilege_res != null) builder.revoke_privilege_res = Privilege.ADAPTER.redact(builder.revoke_privilege_res);
      if (builder.forbid_chat != null) builder.forbid_chat = ForbidChat.ADAPTER.redact(builder.forbid_chat);
      if (builder.vote_start_broadcast != null) builder.vote_start_broadcast = ResponseMessage.VoteStartBroadcast.ADAPTER.redact(builder.vote_start_broadcast);
      if (builder.reward_individual_p2p != null) builder.reward_individual_p2p = RewardIndividual.ADAPTER.redact(builder.reward_individual_p2p);
      if (builder.chat_control_broadcast != null) builder.chat_control_broadcast = ChatControl.ADAPTER.redact(builder.chat_control_broadcast);
      if (builder.live_status_change != null) builder.live_status_change = ChangeLiveStatus.ADAPTER.redact(builder.live_status_change);
      if (builder.contest_close_broadcast != null) builder.contest_close_broadcast = Contest.ADAPTER.redact(builder.contest_close_broadcast);
      if (builder.get_stage_user_list_res != null) builder.get_stage_user_list_res = ResponseMessage.GetStageUserListRes.ADAPTER.redact(builder.get_stage_user_list_res);
      if (builder.count_down_end_broadcast != null) builder.count_down_end_broadcast = CountDown.ADAPTER.redact(builder.count_down_end_broadcast);
      if (builder.contest_submit_broadcast != null) builder.contest_submit_broadcast = ResponseMessage.ContestSubmitRes.ADAPTER.redact(builder.contest_submit_broadcast);
      if (builder.change_ppt_page_broadcast != null) builder.change_ppt_page_broadcast = ChangePptPage.ADAPTER.redact(builder.change_ppt_page_broadcast);
      if (builder.reward_everyone_broadcast != null) builder.reward_everyone_broadcast = RewardEveryone.ADAPTER.redact(builder.reward_everyone_broadcast);
      if (builder.stage_notification_broadcast != null) builder.stage_notification_broadcast = ResponseMessage.StageNotificationRes.ADAPTER.redact(builder.stage_notification_broadcast);
      if (builder.revoke_privilege_broadcast != null) builder.revoke_privilege_broadcast = Privilege.ADAPTER.redact(builder.revoke_privilege_broadcast);
      if (builder.user_list_change != null) builder.user_list_change = ResponseMessage.UserListChangeBroadcast.ADAPTER.redact(builder.user_list_change);
      if (builder.reward_individual_broadcast != null) builder.reward_individual_broadcast = RewardIndividual.ADAPTER.redact(builder.reward_individual_broadcast);
      if (builder.vote_stop_broadcast != null) builder.vote_stop_broadcast = ResponseMessage.VoteStopBroadcast.ADAPTER.redact(builder.vote_stop_broadcast);
      if (builder.get_chat_record_res != null) builder.get_chat_record_res = ResponseMessage.ChatRecord.ADAPTER.redact(builder.get_chat_record_res);
      if (builder.change_media_status_broadcast != null) builder.change_media_status_broadcast = ChangeMediaStatus.ADAPTER.redact(builder.change_media_status_broadcast);
      if (builder.add_board_pencil_broadcast != null) builder.add_board_pencil_broadcast = BoardPencil.ADAPTER.redact(builder.add_board_pencil_broadcast);
      if (builder.change_board_broadcast != null) builder.change_board_broadcast = ChangeBoard.ADAPTER.redact(builder.change_board_broadcast);
      if (builder.get_board_pencil_list_res != null) builder.get_board_pencil_list_res = ResponseMessage.GetBoardPencilRes.ADAPTER.redact(builder.get_board_pencil_list_res);
      if (builder.get_live_config_res != null) builder.get_live_config_res = LiveConfig.ADAPTER.redact(builder.get_live_config_res);
      if (builder.get_teacher_online_list_res != null) builder.get_teacher_online_list_res = ResponseMessage.GetTeacherOnlineList.ADAPTER.redact(builder.get_teacher_online_list_res);
      if (builder.notice_publish_broadcast != null) builder.notice_publish_broadcast = Notice.ADAPTER.redact(builder.notice_publish_broadcast);
      if (builder.notice_query_res != null) builder.notice_query_res = Notice.ADAPTER.redact(builder.notice_query_res);
      if (builder.voice_read_start_broadcast != null) builder.voice_read_start_broadcast = VoiceRead.ADAPTER.redact(builder.voice_read_start_broadcast);
      if (builder.voice_read_stop_broadcast != null) builder.voice_read_stop_broadcast = VoiceReadStop.ADAPTER.redact(builder.voice_read_stop_broadcast);
      if (builder.voice_read_report_res != null) builder.voice_read_report_res = VoiceReadReport.ADAPTER.redact(builder.voice_read_report_res);
      if (builder.vote_start_new_broadcast != null) builder.vote_start_new_broadcast = ResponseMessage.VoteStartNewBroadcast.ADAPTER.redact(builder.vote_start_new_broadcast);
      if (builder.read_sentence_start_broadcast != null) builder.read_sentence_start_broadcast = ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.redact(builder.read_sentence_start_broadcast);
      if (builder.read_sentence_stop_broadcast != null) builder.read_sentence_stop_broadcast = ReadSentenceStop.ADAPTER.redact(builder.read_sentence_stop_broadcast);
      if (builder.vote_rank_group_res != null) builder.vote_rank_group_res = ResponseMessage.VoteRank.ADAPTER.redact(builder.vote_rank_group_res);
      if (builder.get_forbid_chat_time_res != null) builder.get_forbid_chat_time_res = ResponseMessage.GetForbidChatTimeRes.ADAPTER.redact(builder.get_forbid_chat_time_res);
      if (builder.join_rtc_room_res != null) builder.join_rtc_room_res = ResponseMessage.JoinRtcRoomRes.ADAPTER.redact(builder.join_rtc_room_res);
      if (builder.change_rtc_room_window_list_broadcast != null) builder.change_rtc_room_window_list_broadcast = ChangeRtcRoomWindowList.ADAPTER.redact(builder.change_rtc_room_window_list_broadcast);
      if (builder.stand_out_window_move_broadcast != null) builder.stand_out_window_move_broadcast = RtcRoomWindowLocation.ADAPTER.redact(builder.stand_out_window_move_broadcast);
      if (builder.forbid_rtc_mic_broadcast != null) builder.forbid_rtc_mic_broadcast = ForbidRtcMic.ADAPTER.redact(builder.forbid_rtc_mic_broadcast);
      if (builder.forbid_rct_video_broadcast != null) builder.forbid_rct_video_broadcast = ForbidRtcVideo.ADAPTER.redact(builder.forbid_rct_video_broadcast);
      if (builder.forbid_mic_all_broadcast != null) builder.forbid_mic_all_broadcast = ForbidMicAll.ADAPTER.redact(builder.forbid_mic_all_broadcast);
      if (builder.get_media_status_location_res != null) builder.get_media_status_location_res = MediaStatusAndLocation.ADAPTER.redact(builder.get_media_status_location_res);
      if (builder.set_media_status_broadcast != null) builder.set_media_status_broadcast = MediaStatus.ADAPTER.redact(builder.set_media_status_broadcast);
      if (builder.media_location_change_broadcast != null) builder.media_location_change_broadcast = MediaLocation.ADAPTER.redact(builder.media_location_change_broadcast);
      if (builder.join_rtc_room_broadcast != null) builder.join_rtc_room_broadcast = ResponseMessage.JoinRtcRoomBroadcast.ADAPTER.redact(builder.join_rtc_room_broadcast);
      if (builder.get_forbid_list_with_info_res != null) builder.get_forbid_list_with_info_res = ResponseMessage.GetForbidListWithInfoRes.ADAPTER.redact(builder.get_forbid_list_with_info_res);
      if (builder.come2class_reward_p2p != null) builder.come2class_reward_p2p = ResponseMessage.Come2ClassReward.ADAPTER.redact(builder.come2class_reward_p2p);
      if (builder.vote_no_finish_p2p != null) builder.vote_no_finish_p2p = ResponseMessage.VoteStartBroadcast.ADAPTER.redact(builder.vote_no_finish_p2p);
      if (builder.voice_no_finish_p2p != null) builder.voice_no_finish_p2p = VoiceRead.ADAPTER.redact(builder.voice_no_finish_p2p);
      if (builder.sentence_no_finish_p2p != null) builder.sentence_no_finish_p2p = ResponseMessage.ReadSentenceStartBroadcast.ADAPTER.redact(builder.sentence_no_finish_p2p);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
