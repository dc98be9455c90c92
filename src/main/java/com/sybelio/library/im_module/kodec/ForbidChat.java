/*
 * Carries a seven-field record as an immutable Wire protobuf message and converts it to and from
 * protobuf bytes. The fields are a group id, a ForbidChatType operation, a target user's id,
 * nickname and avatar, an unsigned 32-bit timeout and an unsigned 64-bit expiry. ADAPTER.decode
 * reads tags into a Builder and calls build(). ADAPTER.encode writes each non-null field in tag
 * order, then re-emits any unknown fields. The operation enum is the only field whose decoding can
 * fail on a valid number, and that case is kept as an unknown field rather than thrown. newBuilder
 * and Builder give the only way to derive a changed copy, because every field is final.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 群组封禁
 */
public final class ForbidChat extends Message<ForbidChat, ForbidChat.Builder> {
  /**
   * Single codec instance. It is passed to the base class, which uses it for encoding and for
   * redact.
   */
  public static final ProtoAdapter<ForbidChat> ADAPTER = new ProtoAdapter_ForbidChat();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GROUP_ID = "";

  /**
   * FORBID_TYPE_FREE is the constant whose wire value is 0. Like the other defaults, the shown
   * build and decode never apply it, and a missing operation stays null.
   */
  public static final ForbidChatType DEFAULT_OPERATION = ForbidChatType.FORBID_TYPE_FREE;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_AVATAR = "";

  public static final Integer DEFAULT_TIMEOUT = 0;

  public static final Long DEFAULT_EXPIRED = 0L;

  /**
   * 群ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  /**
   * 禁言操作类型
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.ForbidChatType#ADAPTER"
  )
  public final ForbidChatType operation;

  /**
   * 目标用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 用户头像
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar;

  /**
   * 禁言的时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer timeout;

  /**
   * 过期时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long expired;

  public ForbidChat(String group_id, ForbidChatType operation, String user_id, String nickname,
      String avatar, Integer timeout, Long expired) {
    // With no unknown fields, encode writes only the seven known fields.
    this(group_id, operation, user_id, nickname, avatar, timeout, expired, ByteString.EMPTY);
  }

  public ForbidChat(String group_id, ForbidChatType operation, String user_id, String nickname,
      String avatar, Integer timeout, Long expired, ByteString unknownFields) {
    // No argument is checked, so any combination of null fields is a valid ForbidChat.
    super(ADAPTER, unknownFields);
    this.group_id = group_id;
    this.operation = operation;
    this.user_id = user_id;
    this.nickname = nickname;
    this.avatar = avatar;
    this.timeout = timeout;
    this.expired = expired;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.group_id = group_id;
    builder.operation = operation;
    builder.user_id = user_id;
    builder.nickname = nickname;
    builder.avatar = avatar;
    builder.timeout = timeout;
    builder.expired = expired;
    // Without this copy, a decoded record that is rebuilt after editing would lose the fields this
    // class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidChat)) return false;
    ForbidChat o = (ForbidChat) other;
    // Retained unknown bytes are compared along with the known fields, so a decoded copy and a
    // hand-built copy with the same values can differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(operation, o.operation)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(timeout, o.timeout)
        && Internal.equals(expired, o.expired);
  }

  @Override
  public int hashCode() {
    // Uses the cache field inherited from Message, where 0 means not yet computed. A true hash of
    // 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      // Each field's hash is folded in with a multiplier of 37, and a null field adds 0.
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
      result = result * 37 + (expired != null ? expired.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (operation != null) builder.append(", operation=").append(operation);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (timeout != null) builder.append(", timeout=").append(timeout);
    if (expired != null) builder.append(", expired=").append(expired);
    // The leading ", " is replaced by the prefix. For example, group_id "g1" and timeout 30 give
    // "ForbidChat{group_id=g1, timeout=30}". With all fields null the result is "ForbidChat{}".
    return builder.replace(0, 2, "ForbidChat{").append('}').toString();
  }

  /**
   * Public fields and chaining setters with no validation. A field that is never set stays null in
   * the built message.
   */
  public static final class Builder extends Message.Builder<ForbidChat, Builder> {
    public String group_id;

    public ForbidChatType operation;

    public String user_id;

    public String nickname;

    public String avatar;

    public Integer timeout;

    public Long expired;

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    public Builder operation(ForbidChatType operation) {
      this.operation = operation;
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

    public Builder timeout(Integer timeout) {
      this.timeout = timeout;
      return this;
    }

    public Builder expired(Long expired) {
      this.expired = expired;
      return this;
    }

    @Override
    public ForbidChat build() {
      // Unknown fields collected during decode, or copied by newBuilder, become part of the new
      // message here.
      return new ForbidChat(group_id, operation, user_id, nickname, avatar, timeout, expired, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ForbidChat extends ProtoAdapter<ForbidChat> {
    ProtoAdapter_ForbidChat() {
      // Nested ForbidChat values are written as length-prefixed fields.
      super(FieldEncoding.LENGTH_DELIMITED, ForbidChat.class);
    }

    @Override
    public int encodedSize(ForbidChat value) {
      // Kept in step with encode: a field counts only when encode would write it. Example:
      // group_id "g1" is 1 key byte, 1 length byte and 2 bytes, giving 4. operation
      // FORBID_TYPE_FORBIDDEN is a key byte plus a one-byte varint, giving 2. expired 0L also
      // costs 2, because only null is skipped.
      return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0)
          + (value.operation != null ? ForbidChatType.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nickname) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
          + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.timeout) : 0)
          + (value.expired != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.expired) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForbidChat value) throws IOException {
      // Tags are written in ascending order, and a null check is the only test of presence.
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
      if (value.operation != null) ForbidChatType.ADAPTER.encodeWithTag(writer, 2, value.operation);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nickname);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
      if (value.timeout != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.timeout);
      if (value.expired != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.expired);
      // Unknown bytes are appended last, whatever their original position among the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForbidChat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds and must be handed back to endMessage once the loop
      // has finished.
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. A repeated tag overwrites the earlier value
      // through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.group_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            try {
              builder.operation(ForbidChatType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An operation number that ForbidChatType has no constant for leaves operation null.
              // The raw number is kept under tag 2, so it is written back on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.user_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.nickname(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.avatar(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            builder.timeout(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 7: {
            builder.expired(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            // Any other tag is decoded by its wire encoding alone and stored as an unknown field,
            // not discarded.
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
    public ForbidChat redact(ForbidChat value) {
      // Only the unknown fields are removed; the user id, nickname and avatar pass through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
