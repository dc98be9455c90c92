/*
 * Defines a Wire protobuf message for one chat entry, with its builder and binary codec. The entry
 * holds a message id, text, a `to` number, and the sender's id, nickname, avatar address, user
 * type, device type and ip number. Callers either fill a Builder and call build(), or hand bytes
 * to ADAPTER, whose decode feeds each known tag into a Builder and keeps other tags as
 * unknown-field bytes. Every field is a nullable boxed value where null means absent, and
 * encodedSize, encode, toString and hashCode all skip nulls. Instances are immutable and are
 * changed only through newBuilder().
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 聊天
 *
 */
public final class Chat extends com.squareup.wire.Message<Chat, Chat.Builder> {

  /**
   * Initialised during static setup before any instance exists, because every constructor passes
   * it to the superclass; it is the entry point for encoding and decoding.
   */
  public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are not applied by build() or decode, so a field that is never set stays
   * null and is left out of the encoding.
   */
  public static final Integer DEFAULT_CHAT_ID = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_TO = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final Integer DEFAULT_USER_TYPE = 0;

  public static final Integer DEFAULT_DEVICE_TYPE = 0;

  public static final Integer DEFAULT_IP = 0;

  /**
   * 消息ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer chat_id;

  /**
   * 消息内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * UINT32 fields are held in a signed Integer, so a wire value above 2147483647 appears as a
   * negative number.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer to;

  /**
   * 用户id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 昵称
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 头像地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  /**
   * 用户类型
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_type;

  /**
   * 设备类型
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer device_type;

  /**
   * ip地址
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ip;

  /**
   * Convenience form for messages built in code, with no unknown fields carried along.
   */
  public Chat(Integer chat_id, String content, Integer to, String user_id, String nickname,
      String avatar_url, Integer user_type, Integer device_type, Integer ip) {
    this(chat_id, content, to, user_id, nickname, avatar_url, user_type, device_type, ip, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given, nulls included; unknownFields holds raw bytes of tags this
   * class does not know, which encode writes back after the known fields.
   */
  public Chat(Integer chat_id, String content, Integer to, String user_id, String nickname,
      String avatar_url, Integer user_type, Integer device_type, Integer ip, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.content = content;
    this.to = to;
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar_url = avatar_url;
    this.user_type = user_type;
    this.device_type = device_type;
    this.ip = ip;
  }

  /**
   * Copies every field and the unknown bytes, so building the returned builder unchanged yields an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.content = content;
    builder.to = to;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar_url = avatar_url;
    builder.user_type = user_type;
    builder.device_type = device_type;
    builder.ip = ip;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes are compared first, so two messages with identical known fields but
   * different unread tags are not equal; a null field equals only null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Chat)) return false;
    Chat o = (Chat) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(chat_id, o.chat_id)
        && com.squareup.wire.internal.Internal.equals(content, o.content)
        && com.squareup.wire.internal.Internal.equals(to, o.to)
        && com.squareup.wire.internal.Internal.equals(user_id, o.user_id)
        && com.squareup.wire.internal.Internal.equals(nickname, o.nickname)
        && com.squareup.wire.internal.Internal.equals(avatar_url, o.avatar_url)
        && com.squareup.wire.internal.Internal.equals(user_type, o.user_type)
        && com.squareup.wire.internal.Internal.equals(device_type, o.device_type)
        && com.squareup.wire.internal.Internal.equals(ip, o.ip);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache in the superclass where 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, with 0
      // for null, so the result depends on field order as well as values.
      result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (to != null ? to.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", and the replace below swaps the first two
    // characters for "Chat{". So chat_id = 5 alone prints Chat{chat_id=5}, and with no fields set
    // the empty buffer becomes Chat{}.
    if (chat_id != null) builder.append(", chat_id=").append(chat_id);
    if (content != null) builder.append(", content=").append(content);
    if (to != null) builder.append(", to=").append(to);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (ip != null) builder.append(", ip=").append(ip);
    return builder.replace(0, 2, "Chat{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised holder whose public fields start null. Setters return this for
   * chaining and may be called in any order or repeatedly, with the last value winning.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<Chat, Builder> {
    public Integer chat_id;

    public String content;

    public Integer to;

    public String user_id;

    public String nickname;

    public String avatar_url;

    public Integer user_type;

    public Integer device_type;

    public Integer ip;

    public Builder() {
    }

    /**
     * 消息ID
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

    public Builder to(Integer to) {
      this.to = to;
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
     * 头像地址
     */
    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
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
     * ip地址
     */
    public Builder ip(Integer ip) {
      this.ip = ip;
      return this;
    }

    /**
     * Passes the fields as they are, so unset ones stay null, and attaches any unknown fields
     * gathered through addUnknownField.
     */
    @Override
    public Chat build() {
      return new Chat(chat_id, content, to, user_id, nickname, avatar_url, user_type, device_type, ip, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because an embedded message is written as a length prefix followed
   * by its bytes.
   */
  private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
    ProtoAdapter_Chat() {
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Chat.class);
    }

    /**
     * Must give exactly the byte count encode writes, since an enclosing message takes its length
     * prefix from it. For chat_id = 5 and content "hi", tag 1 takes 2 bytes (key plus one-byte
     * varint) and tag 2 takes 4 (key, length, two characters), 6 in all.
     */
    @Override
    public int encodedSize(Chat value) {
      return (value.chat_id != null ? UINT32.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.content != null ? STRING.encodedSizeWithTag(2, value.content) : 0)
          + (value.to != null ? UINT32.encodedSizeWithTag(3, value.to) : 0)
          + (value.user_id != null ? STRING.encodedSizeWithTag(4, value.user_id) : 0)
          + (value.nickname != null ? STRING.encodedSizeWithTag(5, value.nickname) : 0)
          + (value.avatar_url != null ? STRING.encodedSizeWithTag(6, value.avatar_url) : 0)
          + (value.user_type != null ? UINT32.encodedSizeWithTag(7, value.user_type) : 0)
          + (value.device_type != null ? UINT32.encodedSizeWithTag(8, value.device_type) : 0)
          + (value.ip != null ? UINT32.encodedSizeWithTag(9, value.ip) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes set fields in ascending tag order, then the unknown bytes verbatim, so a decoded
     * message re-encodes its unread tags unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, Chat value) throws IOException {
      if (value.chat_id != null) UINT32.encodeWithTag(writer, 1, value.chat_id);
      if (value.content != null) STRING.encodeWithTag(writer, 2, value.content);
      if (value.to != null) UINT32.encodeWithTag(writer, 3, value.to);
      if (value.user_id != null) STRING.encodeWithTag(writer, 4, value.user_id);
      if (value.nickname != null) STRING.encodeWithTag(writer, 5, value.nickname);
      if (value.avatar_url != null) STRING.encodeWithTag(writer, 6, value.avatar_url);
      if (value.user_type != null) UINT32.encodeWithTag(writer, 7, value.user_type);
      if (value.device_type != null) UINT32.encodeWithTag(writer, 8, value.device_type);
      if (value.ip != null) UINT32.encodeWithTag(writer, 9, value.ip);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Chat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of this
      // message rather than at the end of the whole input.
      long token = reader.beginMessage();
      int tag;
      // A repeated tag overwrites the earlier value through the builder setter, so the last
      // occurrence wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.chat_id(UINT32.decode(reader)); break;
          case 2: builder.content(STRING.decode(reader)); break;
          case 3: builder.to(UINT32.decode(reader)); break;
          case 4: builder.user_id(STRING.decode(reader)); break;
          case 5: builder.nickname(STRING.decode(reader)); break;
          case 6: builder.avatar_url(STRING.decode(reader)); break;
          case 7: builder.user_type(UINT32.decode(reader)); break;
          case 8: builder.device_type(UINT32.decode(reader)); break;
          case 9: builder.ip(UINT32.decode(reader)); break;
          // Tags other than 1 to 9 are read with the encoding their wire type declares and kept as
          // unknown fields instead of being dropped, so they survive a decode and re-encode.
          default: {
            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here is marked redacted, so only the unknown fields are removed and all nine values
     * are kept.
     */
    @Override
    public Chat redact(Chat value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
