/*
 * Models a chat message as Square Wire protobuf types: an immutable Chat with twenty-two tagged
 * fields, six nested message types, a mutable Builder per message and a private ProtoAdapter per
 * message. Decoding reads tags one by one, feeds the matching Builder setters and ends in build(),
 * which calls the full constructor. Encoding walks the same fields in ascending tag order through
 * encodedSize and encode, then appends unknown fields last. Chat's adapter hands message and enum
 * fields to the nested ADAPTER constants and to User.ADAPTER, ChatType.ADAPTER and
 * ChatFrom.ADAPTER. Bytes of tags no type here models travel as unknownFields and are written back
 * when a message is re-encoded.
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
 * Every field is public final. The scalar and message fields may be null, which means the value is
 * absent. at_users is the one field the methods below treat as non-null: equals, hashCode,
 * toString and encode call it without a null check. Instances come from Builder.build, from the
 * adapter's decode, or from the constructors directly.
 */
public final class Chat extends Message<Chat, Chat.Builder> {
    /**
     * The DEFAULT_ constants are not substituted anywhere in this class. build and decode leave an
     * unset or absent field as null, so code reading a Chat must handle null as well as these
     * values. For example, a decoded message with no tag 19 has is_revoked == null, not
     * DEFAULT_IS_REVOKED.
     */
    public static final String DEFAULT_AVATAR = "";

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_CUSTOM_CONTENT = "";

    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_USER_ID = "";

    private static final long serialVersionUID = 0L;

    /**
     * One adapter instance is shared by every Chat, and each constructor passes it to Message. It
     * is also the entry point for redact, which strips unknown fields from this message and from
     * each nested message.
     */
    public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();

    public static final Integer DEFAULT_CHAT_ID = 0;

    public static final ChatType DEFAULT_CHAT_TYPE = ChatType.CHAT_TYPE_TEXT;

    public static final Integer DEFAULT_USER_TYPE = 0;

    public static final Integer DEFAULT_DEVICE_TYPE = 0;

    public static final Long DEFAULT_CREATED_AT = 0L;

    public static final Boolean DEFAULT_IS_REVOKED = false;

    public static final ChatFrom DEFAULT_CHAT_FROM = ChatFrom.CHAT_FROM_GROUP;

    /**
     * 群组id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    /**
     * 消息id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer chat_id;

    /**
     * 消息内容
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    /**
     * 回复消息
     */
    @WireField(
            tag = 4,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
    )
    public final User reply_to;

    /**
     * @某人
     */
    @WireField(
            tag = 5,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
    )
    public final User at;

    /**
     * 消息类型
     */
    @WireField(
            tag = 6,
            adapter = "com.sybelio.library.im_module.kodec.ChatType#ADAPTER"
    )
    public final ChatType chat_type;

    /**
     * 自定义字段
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String custom_content;

    /**
     * 图片参数
     */
    @WireField(
            tag = 8,
            adapter = "com.sybelio.library.im_module.kodec.Chat$PictureConfig#ADAPTER"
    )
    public final PictureConfig picture_config;

    /**
     * 视频参数
     */
    @WireField(
            tag = 9,
            adapter = "com.sybelio.library.im_module.kodec.Chat$VideoConfig#ADAPTER"
    )
    public final VideoConfig video_config;

    /**
     * 语音参数
     */
    @WireField(
            tag = 10,
            adapter = "com.sybelio.library.im_module.kodec.Chat$AudioConfig#ADAPTER"
    )
    public final AudioConfig audio_config;

    /**
     * 通知参数
     */
    @WireField(
            tag = 11,
            adapter = "com.sybelio.library.im_module.kodec.Chat$NoticeConfig#ADAPTER"
    )
    public final NoticeConfig notice_config;

    /**
     * 发给某人
     */
    @WireField(
            tag = 12,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER"
    )
    public final User to_user;

    /**
     * 用户id
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 昵称
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    /**
     * 用户头像
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar;

    /**
     * 用户类型
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    /**
     * 设备类型
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer device_type;

    /**
     * 创建时间
     */
    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long created_at;

    /**
     * 是否被撤回了
     */
    @WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_revoked;

    /**
     * 消息被撤回的一些信息
     */
    @WireField(
            tag = 20,
            adapter = "com.sybelio.library.im_module.kodec.Chat$RevokeConfig#ADAPTER"
    )
    public final RevokeConfig revoke_config;

    /**
     * 消息来源
     */
    @WireField(
            tag = 21,
            adapter = "com.sybelio.library.im_module.kodec.ChatFrom#ADAPTER"
    )
    public final ChatFrom chat_from;

    /**
     * at某些人
     */
    @WireField(
            tag = 22,
            adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<User> at_users;

    /**
     * Convenience constructor for messages built in code. It supplies ByteString.EMPTY, so the
     * result carries no unknown fields and re-encodes to exactly its known fields.
     */
    public Chat(String group_id, Integer chat_id, String content, User reply_to, User at, ChatType chat_type, String custom_content, PictureConfig picture_config, VideoConfig video_config, AudioConfig audio_config, NoticeConfig notice_config, User to_user, String user_id, String nickname, String avatar, Integer user_type, Integer device_type, Long created_at, Boolean is_revoked, RevokeConfig revoke_config, ChatFrom chat_from, List<User> at_users) {
        this(group_id, chat_id, content, reply_to, at, chat_type, custom_content, picture_config, video_config, audio_config, notice_config, to_user, user_id, nickname, avatar, user_type, device_type, created_at, is_revoked, revoke_config, chat_from, at_users, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build and therefore by decode. It stores each argument as
     * given and applies no DEFAULT_ value, so a null argument yields a null field, and that field
     * is skipped on encode.
     */
    public Chat(String group_id, Integer chat_id, String content, User reply_to, User at, ChatType chat_type, String custom_content, PictureConfig picture_config, VideoConfig video_config, AudioConfig audio_config, NoticeConfig notice_config, User to_user, String user_id, String nickname, String avatar, Integer user_type, Integer device_type, Long created_at, Boolean is_revoked, RevokeConfig revoke_config, ChatFrom chat_from, List<User> at_users, ByteString unknownFields) {
        // Hands the shared adapter and the raw unknown-field bytes to Message, which keeps them
        // for unknownFields().
        super(ADAPTER, unknownFields);
        this.group_id = group_id;
        this.chat_id = chat_id;
        this.content = content;
        this.reply_to = reply_to;
        this.at = at;
        this.chat_type = chat_type;
        this.custom_content = custom_content;
        this.picture_config = picture_config;
        this.video_config = video_config;
        this.audio_config = audio_config;
        this.notice_config = notice_config;
        this.to_user = to_user;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.user_type = user_type;
        this.device_type = device_type;
        this.created_at = created_at;
        this.is_revoked = is_revoked;
        this.revoke_config = revoke_config;
        this.chat_from = chat_from;
        // The list is the one field not stored as given. The message keeps the result of
        // Internal.immutableCopyOf, so later changes to the caller's or a Builder's list do not
        // show through. Code that tries to add to chat.at_users fails instead of altering a
        // message whose hash may already be cached.
        this.at_users = Internal.immutableCopyOf("at_users", at_users);
    }

    /**
     * Returns a Builder seeded with every field of this message, so a caller can change a few
     * fields and build a new Chat. This instance itself is not modified.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.group_id = group_id;
        builder.chat_id = chat_id;
        builder.content = content;
        builder.reply_to = reply_to;
        builder.at = at;
        builder.chat_type = chat_type;
        builder.custom_content = custom_content;
        builder.picture_config = picture_config;
        builder.video_config = video_config;
        builder.audio_config = audio_config;
        builder.notice_config = notice_config;
        builder.to_user = to_user;
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar = avatar;
        builder.user_type = user_type;
        builder.device_type = device_type;
        builder.created_at = created_at;
        builder.is_revoked = is_revoked;
        builder.revoke_config = revoke_config;
        builder.chat_from = chat_from;
        // The builder needs a mutable list of its own, because decode appends to builder.at_users
        // and redact rewrites its elements in place. Handing over the immutable field would make
        // those writes fail.
        builder.at_users = Internal.copyOf("at_users", at_users);
        // Carries the unread tags over so that newBuilder().build() keeps them. redact relies on
        // this step and then clears them explicitly.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Value equality over every field plus the raw unknown-field bytes. Message-typed fields such
     * as reply_to or picture_config compare through their own equals, so the check recurses into
     * nested messages.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Chat)) return false;
        Chat o = (Chat) other;
        // Unknown fields are compared first. Two messages with identical known fields still differ
        // when one was decoded from bytes containing an extra tag, for example a tag 23 that this
        // schema does not model.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(chat_id, o.chat_id)
                && Internal.equals(content, o.content)
                && Internal.equals(reply_to, o.reply_to)
                && Internal.equals(at, o.at)
                && Internal.equals(chat_type, o.chat_type)
                && Internal.equals(custom_content, o.custom_content)
                && Internal.equals(picture_config, o.picture_config)
                && Internal.equals(video_config, o.video_config)
                && Internal.equals(audio_config, o.audio_config)
                && Internal.equals(notice_config, o.notice_config)
                && Internal.equals(to_user, o.to_user)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(nickname, o.nickname)
                && Internal.equals(avatar, o.avatar)
                && Internal.equals(user_type, o.user_type)
                && Internal.equals(device_type, o.device_type)
                && Internal.equals(created_at, o.created_at)
                && Internal.equals(is_revoked, o.is_revoked)
                && Internal.equals(revoke_config, o.revoke_config)
                && Internal.equals(chat_from, o.chat_from)
                && at_users.equals(o.at_users);
    }

    /**
     * Computes the hash once and caches it in the hashCode field inherited from Message. The cache
     * stays valid because every field is final and at_users cannot be changed after construction.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero doubles as "not computed yet". A message whose hash happens to come out as 0
        // therefore recomputes it on every call; the result is the same each time, only the
        // caching is lost.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for a null field, in a fixed field order. For example, with an unknown-field hash of
            // 1, group_id null and chat_id 5, the first two steps give 37 and then 37 * 37 + 5 =
            // 1374.
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (reply_to != null ? reply_to.hashCode() : 0);
            result = result * 37 + (at != null ? at.hashCode() : 0);
            result = result * 37 + (chat_type != null ? chat_type.hashCode() : 0);
            result = result * 37 + (custom_content != null ? custom_content.hashCode() : 0);
            result = result * 37 + (picture_config != null ? picture_config.hashCode() : 0);
            result = result * 37 + (video_config != null ? video_config.hashCode() : 0);
            result = result * 37 + (audio_config != null ? audio_config.hashCode() : 0);
            result = result * 37 + (notice_config != null ? notice_config.hashCode() : 0);
            result = result * 37 + (to_user != null ? to_user.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
            result = result * 37 + (is_revoked != null ? is_revoked.hashCode() : 0);
            result = result * 37 + (revoke_config != null ? revoke_config.hashCode() : 0);
            result = result * 37 + (chat_from != null ? chat_from.hashCode() : 0);
            // Unlike the fields above, there is no null check here, because the list is present
            // even when empty. An empty list contributes the java.util.List hash of 1 rather than
            // 0.
            result = result * 37 + at_users.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds a debug string listing only non-null fields and a non-empty at_users, each prefixed
     * with ", ", then turns the leading separator into the class name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (chat_id != null) builder.append(", chat_id=").append(chat_id);
        if (content != null) builder.append(", content=").append(content);
        if (reply_to != null) builder.append(", reply_to=").append(reply_to);
        if (at != null) builder.append(", at=").append(at);
        if (chat_type != null) builder.append(", chat_type=").append(chat_type);
        if (custom_content != null)
            builder.append(", custom_content=").append(custom_content);
        if (picture_config != null)
            builder.append(", picture_config=").append(picture_config);
        if (video_config != null)
            builder.append(", video_config=").append(video_config);
        if (audio_config != null)
            builder.append(", audio_config=").append(audio_config);
        if (notice_config != null)
            builder.append(", notice_config=").append(notice_config);
        if (to_user != null) builder.append(", to_user=").append(to_user);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (avatar != null) builder.append(", avatar=").append(avatar);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (device_type != null) builder.append(", device_type=").append(device_type);
        if (created_at != null) builder.append(", created_at=").append(created_at);
        if (is_revoked != null) builder.append(", is_revoked=").append(is_revoked);
        if (revoke_config != null)
            builder.append(", revoke_config=").append(revoke_config);
        if (chat_from != null) builder.append(", chat_from=").append(chat_from);
        if (!at_users.isEmpty()) builder.append(", at_users=").append(at_users);
        // replace(0, 2, ...) swaps the first ", " for "Chat{". With group_id "g" and chat_id 7,
        // the buffer ", group_id=g, chat_id=7" becomes "Chat{group_id=g, chat_id=7}". With nothing
        // set the buffer is empty; StringBuilder.replace clamps the end to the length, and the
        // result is "Chat{}".
        return builder.replace(0, 2, "Chat{").append('}').toString();
    }

    /**
     * Mutable staging object for Chat. Its public fields may be written directly or through the
     * chained setters. Each call to build() creates a new Chat from the values held at that
     * moment.
     */
    public static final class Builder extends Message.Builder<Chat, Builder> {
        public String group_id;

        public Integer chat_id;

        public String content;

        public User reply_to;

        public User at;

        public ChatType chat_type;

        public String custom_content;

        public PictureConfig picture_config;

        public VideoConfig video_config;

        public AudioConfig audio_config;

        public NoticeConfig notice_config;

        public User to_user;

        public String user_id;

        public String nickname;

        public String avatar;

        public Integer user_type;

        public Integer device_type;

        public Long created_at;

        public Boolean is_revoked;

        public RevokeConfig revoke_config;

        public ChatFrom chat_from;

        public List<User> at_users;

        /**
         * Starts at_users as an empty mutable list. decode depends on this, because it appends
         * each tag-22 element straight to builder.at_users without going through the setter.
         */
        public Builder() {
            at_users = Internal.newMutableList();
        }

        /**
         * 群组id
         */
        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * 消息id
         */
        public Builder chat_id(Integer chat_id) {
            this.chat_id = chat_id;
            return this;
        }

        /**
         * 消息内容
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 回复消息
         */
        public Builder reply_to(User reply_to) {
            this.reply_to = reply_to;
            return this;
        }

        /**
         * @某人
         */
        public Builder at(User at) {
            this.at = at;
            return this;
        }

        /**
         * 消息类型
         */
        public Builder chat_type(ChatType chat_type) {
            this.chat_type = chat_type;
            return this;
        }

        /**
         * 自定义字段
         */
        public Builder custom_content(String custom_content) {
            this.custom_content = custom_content;
            return this;
        }

        /**
         * 图片参数
         */
        public Builder picture_config(PictureConfig picture_config) {
            this.picture_config = picture_config;
            return this;
        }

        /**
         * 视频参数
         */
        public Builder video_config(VideoConfig video_config) {
            this.video_config = video_config;
            return this;
        }

        /**
         * 语音参数
         */
        public Builder audio_config(AudioConfig audio_config) {
            this.audio_config = audio_config;
            return this;
        }

        /**
         * 通知参数
         */
        public Builder notice_config(NoticeConfig notice_config) {
            this.notice_config = notice_config;
            return this;
        }

        /**
         * 发给某人
         */
        public Builder to_user(User to_user) {
            this.to_user = to_user;
            return this;
        }

        /**
         * 用户id
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 昵称
         */
        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * 用户头像
         */
        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * 用户类型
         */
        public Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        /**
         * 设备类型
         */
        public Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        /**
         * 创建时间
         */
        public Builder created_at(Long created_at) {
            this.created_at = created_at;
            return this;
        }

        /**
         * 是否被撤回了
         */
        public Builder is_revoked(Boolean is_revoked) {
            this.is_revoked = is_revoked;
            return this;
        }

        /**
         * 消息被撤回的一些信息
         */
        public Builder revoke_config(RevokeConfig revoke_config) {
            this.revoke_config = revoke_config;
            return this;
        }

        /**
         * 消息来源
         */
        public Builder chat_from(ChatFrom chat_from) {
            this.chat_from = chat_from;
            return this;
        }

        /**
         * at某些人
         */
        public Builder at_users(List<User> at_users) {
            // Rejects null elements, then stores the caller's list itself. Until build(), the
            // builder shares that list with the caller, so changes the caller makes in between
            // show up in the built message, while changes after build() do not.
            Internal.checkElementsNotNull(at_users);
            this.at_users = at_users;
            return this;
        }

        /**
         * Passes every staged value, nulls included, to the full constructor. It also passes the
         * unknown fields collected by addUnknownField or addUnknownFields. No DEFAULT_ value is
         * filled in here.
         */
        @Override
        public Chat build() {
            return new Chat(group_id, chat_id, content, reply_to, at, chat_type, custom_content, picture_config, video_config, audio_config, notice_config, to_user, user_id, nickname, avatar, user_type, device_type, created_at, is_revoked, revoke_config, chat_from, at_users, super.buildUnknownFields());
        }
    }

    /**
     * 图片相关配置
     */
    public static final class PictureConfig extends Message<PictureConfig, PictureConfig.Builder> {
        /**
         * PictureConfig carries a picture URL plus original height and width, and is decoded from
         * tag 8 of a Chat. As in Chat, absent fields stay null rather than taking DEFAULT_ values.
         * Both dimensions are UINT32 values held in a Java Integer, so a value above 2147483647
         * reads back negative: 4000000000 arrives as -294967296.
         */
        public static final String DEFAULT_PICTURE_URL = "";

        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<PictureConfig> ADAPTER = new ProtoAdapter_PictureConfig();

        public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

        public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

        /**
         * 图片url
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String picture_url;

        /**
         * 原始图片高度
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer original_height;

        /**
         * 原始图片宽度
         */
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer original_width;

        public PictureConfig(String picture_url, Integer original_height, Integer original_width) {
            this(picture_url, original_height, original_width, ByteString.EMPTY);
        }

        /**
         * Full constructor used by build(). Fields are stored as given, with no range check on the
         * dimensions.
         */
        public PictureConfig(String picture_url, Integer original_height, Integer original_width, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.picture_url = picture_url;
            this.original_height = original_height;
            this.original_width = original_width;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.picture_url = picture_url;
            builder.original_height = original_height;
            builder.original_width = original_width;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof PictureConfig)) return false;
            PictureConfig o = (PictureConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(picture_url, o.picture_url)
                    && Internal.equals(original_height, o.original_height)
                    && Internal.equals(original_width, o.original_width);
        }

        /**
         * Uses the same cached scheme as Chat.hashCode. With an unknown-field hash of 1 and all
         * three fields null, the steps give 37, 1369 and then 50653, and 50653 is stored for later
         * calls.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (picture_url != null ? picture_url.hashCode() : 0);
                result = result * 37 + (original_height != null ? original_height.hashCode() : 0);
                result = result * 37 + (original_width != null ? original_width.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (picture_url != null) builder.append(", picture_url=").append(picture_url);
            if (original_height != null)
                builder.append(", original_height=").append(original_height);
            if (original_width != null) builder.append(", original_width=").append(original_width);
            // Only non-null fields are listed. An empty PictureConfig prints as "PictureConfig{}",
            // because replace clamps its end to the empty buffer.
            return builder.replace(0, 2, "PictureConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<PictureConfig, Builder> {
            public String picture_url;

            public Integer original_height;

            public Integer original_width;

            public Builder() {
            }

            /**
             * 图片url
             */
            public Builder picture_url(String picture_url) {
                this.picture_url = picture_url;
                return this;
            }

            /**
             * 原始图片高度
             */
            public Builder original_height(Integer original_height) {
                this.original_height = original_height;
                return this;
            }

            /**
             * 原始图片宽度
             */
            public Builder original_width(Integer original_width) {
                this.original_width = original_width;
                return this;
            }

            @Override
            public PictureConfig build() {
                return new PictureConfig(picture_url, original_height, original_width, super.buildUnknownFields());
            }
        }

        /**
         * Wire adapter for PictureConfig. It is declared LENGTH_DELIMITED because the message is
         * written as a length-prefixed record when nested in Chat under tag 8.
         */
        private static final class ProtoAdapter_PictureConfig extends ProtoAdapter<PictureConfig> {
            ProtoAdapter_PictureConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, PictureConfig.class);
            }

            /**
             * Must count exactly the bytes encode writes, because the enclosing adapter uses this
             * size for the length prefix of the nested record. For picture_url "abc" alone, one
             * key byte for tag 1, one length byte and three content bytes make 5. Inside Chat, tag
             * 8 adds a key byte and a length byte, for 7 in total.
             */
            @Override
            public int encodedSize(PictureConfig value) {
                return (value.picture_url != null ? STRING.encodedSizeWithTag(1, value.picture_url) : 0)
                        + (value.original_height != null ? UINT32.encodedSizeWithTag(2, value.original_height) : 0)
                        + (value.original_width != null ? UINT32.encodedSizeWithTag(3, value.original_width) : 0)
                        + value.unknownFields().size();
            }

            /**
             * Writes fields in ascending tag order and skips null ones, then appends the
             * unknown-field bytes unchanged. A zero height is still written, because only null
             * means absent here.
             */
            @Override
            public void encode(ProtoWriter writer, PictureConfig value) throws IOException {
                if (value.picture_url != null) STRING.encodeWithTag(writer, 1, value.picture_url);
                if (value.original_height != null)
                    UINT32.encodeWithTag(writer, 2, value.original_height);
                if (value.original_width != null)
                    UINT32.encodeWithTag(writer, 3, value.original_width);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * beginMessage limits reading to this record and returns a token. nextTag yields -1 at
             * the record's end, and endMessage(token) restores the outer limit, so the two calls
             * must stay paired around the loop. A repeated tag calls the setter again, and the
             * later value wins.
             */
            @Override
            public PictureConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.picture_url(STRING.decode(reader));
                            break;
                        case 2:
                            builder.original_height(UINT32.decode(reader));
                            break;
                        case 3:
                            builder.original_width(UINT32.decode(reader));
                            break;
                        // Tags the switch does not name are read with the raw adapter for their
                        // wire encoding and kept in the builder. Bytes for fields this class does
                        // not model therefore survive a decode followed by an encode.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Returns a copy without unknown fields. No field here is marked for redaction and
             * none is a nested message, so the known values pass through unchanged.
             */
            @Override
            public PictureConfig redact(PictureConfig value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 视频相关配置
     */
    public static final class VideoConfig extends Message<VideoConfig, VideoConfig.Builder> {
        /**
         * VideoConfig carries a URL and a UINT32 seconds value under tags 1 and 2, and is decoded
         * from tag 9 of a Chat. seconds is held in a Java Integer, so a duration above 2147483647
         * reads back negative. A missing tag leaves it null rather than 0.
         */
        public static final String DEFAULT_VIDEO_URL = "";

        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<VideoConfig> ADAPTER = new ProtoAdapter_VideoConfig();

        public static final Integer DEFAULT_SECONDS = 0;

        /**
         * 视频url
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String video_url;

        /**
         * 视频时常
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer seconds;

        public VideoConfig(String video_url, Integer seconds) {
            this(video_url, seconds, ByteString.EMPTY);
        }

        public VideoConfig(String video_url, Integer seconds, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.video_url = video_url;
            this.seconds = seconds;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.video_url = video_url;
            builder.seconds = seconds;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VideoConfig)) return false;
            VideoConfig o = (VideoConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(video_url, o.video_url)
                    && Internal.equals(seconds, o.seconds);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // Zero marks an uncomputed hash. With an unknown-field hash of 1, video_url null and
            // seconds 30, the steps give 37 and then 1369 + 30 = 1399.
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
                result = result * 37 + (seconds != null ? seconds.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (video_url != null) builder.append(", video_url=").append(video_url);
            if (seconds != null) builder.append(", seconds=").append(seconds);
            return builder.replace(0, 2, "VideoConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<VideoConfig, Builder> {
            public String video_url;

            public Integer seconds;

            public Builder() {
            }

            /**
             * 视频url
             */
            public Builder video_url(String video_url) {
                this.video_url = video_url;
                return this;
            }

            /**
             * 视频时常
             */
            public Builder seconds(Integer seconds) {
                this.seconds = seconds;
                return this;
            }

            @Override
            public VideoConfig build() {
                return new VideoConfig(video_url, seconds, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_VideoConfig extends ProtoAdapter<VideoConfig> {
            ProtoAdapter_VideoConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, VideoConfig.class);
            }

            @Override
            public int encodedSize(VideoConfig value) {
                // Mirrors encode byte for byte. seconds 30 alone costs one key byte and one varint
                // byte, so 2, while seconds 300 needs a two-byte varint and costs 3.
                return (value.video_url != null ? STRING.encodedSizeWithTag(1, value.video_url) : 0)
                        + (value.seconds != null ? UINT32.encodedSizeWithTag(2, value.seconds) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, VideoConfig value) throws IOException {
                if (value.video_url != null) STRING.encodeWithTag(writer, 1, value.video_url);
                if (value.seconds != null) UINT32.encodeWithTag(writer, 2, value.seconds);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Tag 1 sets video_url, tag 2 sets seconds, and any other tag is kept as an unknown
             * field. The beginMessage and endMessage calls bound the loop to this record.
             */
            @Override
            public VideoConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.video_url(STRING.decode(reader));
                            break;
                        case 2:
                            builder.seconds(UINT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Strips unknown fields only. The URL and duration are kept, since neither is marked
             * for redaction.
             */
            @Override
            public VideoConfig redact(VideoConfig value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 语音和音频讯息
     */
    public static final class AudioConfig extends Message<AudioConfig, AudioConfig.Builder> {
        /**
         * AudioConfig mirrors VideoConfig with audio_url in place of video_url: the URL is tag 1
         * and seconds is tag 2, decoded from tag 10 of a Chat. The same null-for-absent rule
         * applies, as does the same Integer range limit on the UINT32 seconds.
         */
        public static final String DEFAULT_AUDIO_URL = "";

        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<AudioConfig> ADAPTER = new ProtoAdapter_AudioConfig();

        public static final Integer DEFAULT_SECONDS = 0;

        /**
         * 语音和音频的URL
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String audio_url;

        /**
         * 语音时常秒数
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer seconds;

        public AudioConfig(String audio_url, Integer seconds) {
            this(audio_url, seconds, ByteString.EMPTY);
        }

        public AudioConfig(String audio_url, Integer seconds, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.audio_url = audio_url;
            this.seconds = seconds;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.audio_url = audio_url;
            builder.seconds = seconds;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof AudioConfig)) return false;
            AudioConfig o = (AudioConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(audio_url, o.audio_url)
                    && Internal.equals(seconds, o.seconds);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
                result = result * 37 + (seconds != null ? seconds.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (audio_url != null) builder.append(", audio_url=").append(audio_url);
            if (seconds != null) builder.append(", seconds=").append(seconds);
            return builder.replace(0, 2, "AudioConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<AudioConfig, Builder> {
            public String audio_url;

            public Integer seconds;

            public Builder() {
            }

            /**
             * 语音和音频的URL
             */
            public Builder audio_url(String audio_url) {
                this.audio_url = audio_url;
                return this;
            }

            /**
             * 语音时常秒数
             */
            public Builder seconds(Integer seconds) {
                this.seconds = seconds;
                return this;
            }

            @Override
            public AudioConfig build() {
                return new AudioConfig(audio_url, seconds, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_AudioConfig extends ProtoAdapter<AudioConfig> {
            ProtoAdapter_AudioConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, AudioConfig.class);
            }

            @Override
            public int encodedSize(AudioConfig value) {
                // For audio_url "x" and seconds 5, the URL costs key, length and one content byte,
                // so 3, and seconds costs 2, for 5 bytes plus any unknown fields.
                return (value.audio_url != null ? STRING.encodedSizeWithTag(1, value.audio_url) : 0)
                        + (value.seconds != null ? UINT32.encodedSizeWithTag(2, value.seconds) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, AudioConfig value) throws IOException {
                if (value.audio_url != null) STRING.encodeWithTag(writer, 1, value.audio_url);
                if (value.seconds != null) UINT32.encodeWithTag(writer, 2, value.seconds);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads tags until the record ends. Known tags go to the setters, and the rest go into
             * unknown fields in the order they appear.
             */
            @Override
            public AudioConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.audio_url(STRING.decode(reader));
                            break;
                        case 2:
                            builder.seconds(UINT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Keeps URL and seconds and drops only unknown fields.
             */
            @Override
            public AudioConfig redact(AudioConfig value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 通知相关配置
     */
    public static final class NoticeConfig extends Message<NoticeConfig, NoticeConfig.Builder> {
        /**
         * NoticeConfig holds a single UINT32 notice_id under tag 1 and is decoded from tag 11 of a
         * Chat. As elsewhere, a missing tag leaves notice_id null.
         */
        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<NoticeConfig> ADAPTER = new ProtoAdapter_NoticeConfig();

        public static final Integer DEFAULT_NOTICE_ID = 0;

        /**
         * 通知id
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer notice_id;

        public NoticeConfig(Integer notice_id) {
            this(notice_id, ByteString.EMPTY);
        }

        public NoticeConfig(Integer notice_id, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.notice_id = notice_id;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.notice_id = notice_id;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof NoticeConfig)) return false;
            NoticeConfig o = (NoticeConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(notice_id, o.notice_id);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // With an unknown-field hash of 1 and notice_id 9, the result is 1 * 37 + 9 = 46,
                // which is then cached.
                result = result * 37 + (notice_id != null ? notice_id.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (notice_id != null) builder.append(", notice_id=").append(notice_id);
            return builder.replace(0, 2, "NoticeConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<NoticeConfig, Builder> {
            public Integer notice_id;

            public Builder() {
            }

            /**
             * 通知id
             */
            public Builder notice_id(Integer notice_id) {
                this.notice_id = notice_id;
                return this;
            }

            @Override
            public NoticeConfig build() {
                return new NoticeConfig(notice_id, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_NoticeConfig extends ProtoAdapter<NoticeConfig> {
            ProtoAdapter_NoticeConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, NoticeConfig.class);
            }

            @Override
            public int encodedSize(NoticeConfig value) {
                // A notice_id of 9 costs two bytes, one key and one varint. A notice_id of 200
                // needs a two-byte varint and costs three.
                return (value.notice_id != null ? UINT32.encodedSizeWithTag(1, value.notice_id) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, NoticeConfig value) throws IOException {
                if (value.notice_id != null) UINT32.encodeWithTag(writer, 1, value.notice_id);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public NoticeConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Only tag 1 is modelled. A second tag 1 overwrites the first, and every other tag
                // becomes an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.notice_id(UINT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public NoticeConfig redact(NoticeConfig value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 文字聊天消息
     */
    public static final class TextChat extends Message<TextChat, TextChat.Builder> {
        /**
         * TextChat declares no fields, so every tag its adapter reads lands in unknownFields, and
         * encoding writes those bytes back as they came. No field of Chat has this type, so the
         * Chat adapter does not read or write it.
         */
        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<TextChat> ADAPTER = new ProtoAdapter_TextChat();

        public TextChat() {
            this(ByteString.EMPTY);
        }

        public TextChat(ByteString unknownFields) {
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
            return other instanceof TextChat;
        }

        @Override
        public int hashCode() {
            // The hash is the unknown-field hash alone and is recomputed on each call rather than
            // cached.
            return unknownFields().hashCode();
        }

        @Override
        public String toString() {
            // The buffer is always empty here, so replace(0, 2, ...) yields "TextChat{}" for every
            // instance, including one holding unknown fields.
            StringBuilder builder = new StringBuilder();
            return builder.replace(0, 2, "TextChat{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<TextChat, Builder> {
            public Builder() {
            }

            @Override
            public TextChat build() {
                return new TextChat(super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_TextChat extends ProtoAdapter<TextChat> {
            ProtoAdapter_TextChat() {
                super(FieldEncoding.LENGTH_DELIMITED, TextChat.class);
            }

            /**
             * The size is just the unknown bytes, so a TextChat without them encodes to zero
             * bytes.
             */
            @Override
            public int encodedSize(TextChat value) {
                return value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, TextChat value) throws IOException {
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public TextChat decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // The switch has only a default branch, so each tag read goes to the unknown
                // fields.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public TextChat redact(TextChat value) {
                // Clearing the unknown fields removes all content, so a redacted TextChat encodes
                // to zero bytes.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * 消息被撤回的一些信息
     */
    public static final class RevokeConfig extends Message<RevokeConfig, RevokeConfig.Builder> {
        /**
         * RevokeConfig records which message was revoked and by whom: chat_id is UINT32 under tag
         * 1, and user_id and nickname are strings under tags 2 and 3. It is decoded from tag 20 of
         * a Chat. Tag numbers are scoped to this record, so chat_id is tag 1 here but tag 2 in
         * Chat.
         */
        public static final String DEFAULT_NICKNAME = "";

        public static final String DEFAULT_USER_ID = "";

        private static final long serialVersionUID = 0L;

        public static final ProtoAdapter<RevokeConfig> ADAPTER = new ProtoAdapter_RevokeConfig();

        public static final Integer DEFAULT_CHAT_ID = 0;

        /**
         * 被撤回的消息id
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer chat_id;

        /**
         * 撤回消息的user_id
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String user_id;

        /**
         * 撤回消息的用户的昵称
         */
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String nickname;

        public RevokeConfig(Integer chat_id, String user_id, String nickname) {
            this(chat_id, user_id, nickname, ByteString.EMPTY);
        }

        public RevokeConfig(Integer chat_id, String user_id, String nickname, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.chat_id = chat_id;
            this.user_id = user_id;
            this.nickname = nickname;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.chat_id = chat_id;
            builder.user_id = user_id;
            builder.nickname = nickname;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof RevokeConfig)) return false;
            RevokeConfig o = (RevokeConfig) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(chat_id, o.chat_id)
                    && Internal.equals(user_id, o.user_id)
                    && Internal.equals(nickname, o.nickname);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // With an unknown-field hash of 1, chat_id 4 and both strings null, the steps give
                // 41, 1517 and 56129.
                result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
                result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
                result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (chat_id != null) builder.append(", chat_id=").append(chat_id);
            if (user_id != null) builder.append(", user_id=").append(user_id);
            if (nickname != null) builder.append(", nickname=").append(nickname);
            return builder.replace(0, 2, "RevokeConfig{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<RevokeConfig, Builder> {
            public Integer chat_id;

            public String user_id;

            public String nickname;

            public Builder() {
            }

            /**
             * 被撤回的消息id
             */
            public Builder chat_id(Integer chat_id) {
                this.chat_id = chat_id;
                return this;
            }

            /**
             * 撤回消息的user_id
             */
            public Builder user_id(String user_id) {
                this.user_id = user_id;
                return this;
            }

            /**
             * 撤回消息的用户的昵称
             */
            public Builder nickname(String nickname) {
                this.nickname = nickname;
                return this;
            }

            @Override
            public RevokeConfig build() {
                return new RevokeConfig(chat_id, user_id, nickname, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_RevokeConfig extends ProtoAdapter<RevokeConfig> {
            ProtoAdapter_RevokeConfig() {
                super(FieldEncoding.LENGTH_DELIMITED, RevokeConfig.class);
            }

            @Override
            public int encodedSize(RevokeConfig value) {
                // An empty string is non-null and is still counted. For chat_id 100, user_id "u1"
                // and nickname "", the sizes are 2, 4 and 2 bytes, 8 in total.
                return (value.chat_id != null ? UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
                        + (value.user_id != null ? STRING.encodedSizeWithTag(2, value.user_id) : 0)
                        + (value.nickname != null ? STRING.encodedSizeWithTag(3, value.nickname) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, RevokeConfig value) throws IOException {
                // Fields are written in tag order, then the unknown bytes. A nickname of ""
                // produces a key byte and a zero length byte rather than being skipped.
                if (value.chat_id != null) UINT32.encodeWithTag(writer, 1, value.chat_id);
                if (value.user_id != null) STRING.encodeWithTag(writer, 2, value.user_id);
                if (value.nickname != null) STRING.encodeWithTag(writer, 3, value.nickname);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public RevokeConfig decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Reads until nextTag returns -1 at the record's end. Tags 1 to 3 fill the
                // builder, and any other tag is kept raw.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.chat_id(UINT32.decode(reader));
                            break;
                        case 2:
                            builder.user_id(STRING.decode(reader));
                            break;
                        case 3:
                            builder.nickname(STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public RevokeConfig redact(RevokeConfig value) {
                // Drops unknown fields while keeping the revoked message id, user id and nickname.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Adapter behind Chat.ADAPTER. It converts between a Chat and its protobuf bytes, and nested
     * records go through the adapters of their own types.
     */
    private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
        ProtoAdapter_Chat() {
            super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
        }

        @Override
        public int encodedSize(Chat value) {
            // Must match encode field for field. Tags 1 to 15 take one key byte, while tags 16 to
            // 22 take two because the key (tag << 3 | wire type) reaches 128: user_type at tag 16
            // has key 128, so user_type 5 costs 3 bytes. Message-valued fields add a key, a length
            // varint and the nested adapter's own encodedSize, and at_users adds that for each
            // element.
            return (value.group_id != null ? STRING.encodedSizeWithTag(1, value.group_id) : 0)
                    + (value.chat_id != null ? UINT32.encodedSizeWithTag(2, value.chat_id) : 0)
                    + (value.content != null ? STRING.encodedSizeWithTag(3, value.content) : 0)
                    + (value.reply_to != null ? User.ADAPTER.encodedSizeWithTag(4, value.reply_to) : 0)
                    + (value.at != null ? User.ADAPTER.encodedSizeWithTag(5, value.at) : 0)
                    + (value.chat_type != null ? ChatType.ADAPTER.encodedSizeWithTag(6, value.chat_type) : 0)
                    + (value.custom_content != null ? STRING.encodedSizeWithTag(7, value.custom_content) : 0)
                    + (value.picture_config != null ? PictureConfig.ADAPTER.encodedSizeWithTag(8, value.picture_config) : 0)
                    + (value.video_config != null ? VideoConfig.ADAPTER.encodedSizeWithTag(9, value.video_config) : 0)
                    + (value.audio_config != null ? AudioConfig.ADAPTER.encodedSizeWithTag(10, value.audio_config) : 0)
                    + (value.notice_config != null ? NoticeConfig.ADAPTER.encodedSizeWithTag(11, value.notice_config) : 0)
                    + (value.to_user != null ? User.ADAPTER.encodedSizeWithTag(12, value.to_user) : 0)
                    + (value.user_id != null ? STRING.encodedSizeWithTag(13, value.user_id) : 0)
                    + (value.nickname != null ? STRING.encodedSizeWithTag(14, value.nickname) : 0)
                    + (value.avatar != null ? STRING.encodedSizeWithTag(15, value.avatar) : 0)
                    + (value.user_type != null ? UINT32.encodedSizeWithTag(16, value.user_type) : 0)
                    + (value.device_type != null ? UINT32.encodedSizeWithTag(17, value.device_type) : 0)
                    + (value.created_at != null ? UINT64.encodedSizeWithTag(18, value.created_at) : 0)
                    + (value.is_revoked != null ? BOOL.encodedSizeWithTag(19, value.is_revoked) : 0)
                    + (value.revoke_config != null ? RevokeConfig.ADAPTER.encodedSizeWithTag(20, value.revoke_config) : 0)
                    + (value.chat_from != null ? ChatFrom.ADAPTER.encodedSizeWithTag(21, value.chat_from) : 0)
                    + User.ADAPTER.asRepeated().encodedSizeWithTag(22, value.at_users)
                    + value.unknownFields().size();
        }

        /**
         * Writes non-null fields in ascending tag order, then at_users, then the unknown bytes.
         * encodedSize must be changed together with this method whenever a field is added or
         * removed.
         */
        @Override
        public void encode(ProtoWriter writer, Chat value) throws IOException {
            if (value.group_id != null) STRING.encodeWithTag(writer, 1, value.group_id);
            if (value.chat_id != null) UINT32.encodeWithTag(writer, 2, value.chat_id);
            if (value.content != null) STRING.encodeWithTag(writer, 3, value.content);
            if (value.reply_to != null) User.ADAPTER.encodeWithTag(writer, 4, value.reply_to);
            if (value.at != null) User.ADAPTER.encodeWithTag(writer, 5, value.at);
            if (value.chat_type != null) ChatType.ADAPTER.encodeWithTag(writer, 6, value.chat_type);
            if (value.custom_content != null)
                STRING.encodeWithTag(writer, 7, value.custom_content);
            if (value.picture_config != null)
                PictureConfig.ADAPTER.encodeWithTag(writer, 8, value.picture_config);
            if (value.video_config != null)
                VideoConfig.ADAPTER.encodeWithTag(writer, 9, value.video_config);
            if (value.audio_config != null)
                AudioConfig.ADAPTER.encodeWithTag(writer, 10, value.audio_config);
            if (value.notice_config != null)
                NoticeConfig.ADAPTER.encodeWithTag(writer, 11, value.notice_config);
            if (value.to_user != null) User.ADAPTER.encodeWithTag(writer, 12, value.to_user);
            if (value.user_id != null) STRING.encodeWithTag(writer, 13, value.user_id);
            if (value.nickname != null) STRING.encodeWithTag(writer, 14, value.nickname);
            if (value.avatar != null) STRING.encodeWithTag(writer, 15, value.avatar);
            if (value.user_type != null) UINT32.encodeWithTag(writer, 16, value.user_type);
            if (value.device_type != null) UINT32.encodeWithTag(writer, 17, value.device_type);
            if (value.created_at != null) UINT64.encodeWithTag(writer, 18, value.created_at);
            // is_revoked false is still written, because only null is skipped. It costs two key
            // bytes for tag 19 plus one value byte.
            if (value.is_revoked != null) BOOL.encodeWithTag(writer, 19, value.is_revoked);
            if (value.revoke_config != null)
                RevokeConfig.ADAPTER.encodeWithTag(writer, 20, value.revoke_config);
            if (value.chat_from != null)
                ChatFrom.ADAPTER.encodeWithTag(writer, 21, value.chat_from);
            // Writes one tag-22 record per User in list order, and nothing for an empty list.
            // There is no null guard because the constructor stores the result of
            // Internal.immutableCopyOf here.
            User.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.at_users);
            // Unknown fields go after all known tags. On a round trip, an unknown tag that sat
            // before tag 1 in the input comes out last, which protobuf readers accept since fields
            // may appear in any order.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Each known tag calls its setter. For singular fields, including message-valued ones such
         * as reply_to, a later occurrence of the same tag replaces the earlier value. Nested
         * records are read by their own adapters, which bound themselves with their own
         * beginMessage and endMessage.
         */
        @Override
        public Chat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.group_id(STRING.decode(reader));
                        break;
                    case 2:
                        builder.chat_id(UINT32.decode(reader));
                        break;
                    case 3:
                        builder.content(STRING.decode(reader));
                        break;
                    case 4:
                        builder.reply_to(User.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.at(User.ADAPTER.decode(reader));
                        break;
                    case 6:
                        // ChatType.ADAPTER throws EnumConstantNotFoundException for a number with
                        // no ChatType constant. The number is then kept as a VARINT unknown field
                        // under tag 6, so chat_type keeps its previous value (null if unset) and
                        // the number is written back on re-encode. Without the catch, one
                        // unrecognised enum number would abort decoding of the whole Chat.
                        try {
                            builder.chat_type(ChatType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        builder.custom_content(STRING.decode(reader));
                        break;
                    case 8:
                        builder.picture_config(PictureConfig.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.video_config(VideoConfig.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.audio_config(AudioConfig.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.notice_config(NoticeConfig.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.to_user(User.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.user_id(STRING.decode(reader));
                        break;
                    case 14:
                        builder.nickname(STRING.decode(reader));
                        break;
                    case 15:
                        builder.avatar(STRING.decode(reader));
                        break;
                    case 16:
                        builder.user_type(UINT32.decode(reader));
                        break;
                    case 17:
                        builder.device_type(UINT32.decode(reader));
                        break;
                    case 18:
                        // UINT64 maps to a Java Long. Values up to Long.MAX_VALUE come back as
                        // given, and larger unsigned values come back negative.
                        builder.created_at(UINT64.decode(reader));
                        break;
                    case 19:
                        builder.is_revoked(BOOL.decode(reader));
                        break;
                    case 20:
                        builder.revoke_config(RevokeConfig.ADAPTER.decode(reader));
                        break;
                    case 21:
                        // chat_from at tag 21 gets the same fallback as chat_type: an unrecognised
                        // ChatFrom number is kept as a VARINT unknown field instead of failing the
                        // decode.
                        try {
                            builder.chat_from(ChatFrom.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 22:
                        // Each tag-22 occurrence appends one User, so three tag-22 records yield
                        // three entries in input order. The list is the mutable one created by the
                        // Builder constructor.
                        builder.at_users.add(User.ADAPTER.decode(reader));
                        break;
                    // Any tag outside 1 to 22, for example 23, is read raw according to its wire
                    // encoding and kept, so re-encoding this Chat reproduces it after the known
                    // fields.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with unknown fields removed from this message and from its nested
         * messages. Each non-null nested message is replaced by its adapter's redacted copy before
         * the builder is rebuilt. Scalar fields pass through, since none is marked for redaction.
         */
        @Override
        public Chat redact(Chat value) {
            Builder builder = value.newBuilder();
            if (builder.reply_to != null) builder.reply_to = User.ADAPTER.redact(builder.reply_to);
            if (builder.at != null) builder.at = User.ADAPTER.redact(builder.at);
            if (builder.picture_config != null)
                builder.picture_config = PictureConfig.ADAPTER.redact(builder.picture_config);
            if (builder.video_config != null)
                builder.video_config = VideoConfig.ADAPTER.redact(builder.video_config);
            if (builder.audio_config != null)
                builder.audio_config = AudioConfig.ADAPTER.redact(builder.audio_config);
            if (builder.notice_config != null)
                builder.notice_config = NoticeConfig.ADAPTER.redact(builder.notice_config);
            if (builder.to_user != null) builder.to_user = User.ADAPTER.redact(builder.to_user);
            if (builder.revoke_config != null)
                builder.revoke_config = RevokeConfig.ADAPTER.redact(builder.revoke_config);
            // Replaces each User in the builder's list with the redacted version from
            // User.ADAPTER. It works on the builder's list from newBuilder, not on the list stored
            // in the original message.
            Internal.redactElements(builder.at_users, User.ADAPTER);
            // Clears Chat's own unknown fields last, after the nested messages have been redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
