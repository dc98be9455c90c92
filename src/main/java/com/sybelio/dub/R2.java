package com.sybelio.dub;

/**
 * Library-style R2 for the view ids that @BindView/@OnClick name (the same ids as R).
 */
public final class R2 {
    public static final class id {
        public static final int dubing_album_item_status = R.id.dubing_album_item_status;
        public static final int dubing_open_btn = R.id.dubing_open_btn;
        public static final int dubing_open_tip_text = R.id.dubing_open_tip_text;
        public static final int dubing_video_content = R.id.dubing_video_content;
        public static final int dubing_video_day_text = R.id.dubing_video_day_text;
        public static final int dubing_video_img = R.id.dubing_video_img;
        public static final int dubing_video_item_layout = R.id.dubing_video_item_layout;
        public static final int dubing_video_knowlege_view_layout = R.id.dubing_video_knowlege_view_layout;
        public static final int dubing_video_message_layout = R.id.dubing_video_message_layout;
        public static final int dubing_video_name_text = R.id.dubing_video_name_text;
        public static final int dubing_video_title = R.id.dubing_video_title;
        public static final int dubing_voice_btn = R.id.dubing_voice_btn;
        public static final int parent_dub_play_audio_btn = R.id.parent_dub_play_audio_btn;
        public static final int parent_dub_record_btn = R.id.parent_dub_record_btn;
        public static final int parent_dub_record_play_btn = R.id.parent_dub_record_play_btn;
    }
}
