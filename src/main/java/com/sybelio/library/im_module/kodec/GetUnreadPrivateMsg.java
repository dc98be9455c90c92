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
 * Wire message for the unread private-message query (RequestMessage tag 22) and its reply: one item per peer with the last chat id the client holds.
 */
public final class GetUnreadPrivateMsg extends Message<GetUnreadPrivateMsg, GetUnreadPrivateMsg.Builder> {
  public static final ProtoAdapter<GetUnreadPrivateMsg> ADAPTER = new ProtoAdapter_GetUnreadPrivateMsg();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg.UnreadItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GetUnreadPrivateMsg.UnreadItem> items;

  public GetUnreadPrivateMsg(List<GetUnreadPrivateMsg.UnreadItem> items) {
    this(items, ByteString.EMPTY);
  }

  public GetUnreadPrivateMsg(List<GetUnreadPrivateMsg.UnreadItem> items, ByteString unknownFields) {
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
    if (!(other instanceof GetUnreadPrivateMsg)) return false;
    GetUnreadPrivateMsg o = (GetUnreadPrivateMsg) other;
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
    return builder.replace(0, 2, "GetUnreadPrivateMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUnreadPrivateMsg, Builder> {
    public List<GetUnreadPrivateMsg.UnreadItem> items = Internal.newMutableList();

    public Builder() {
    }

    public Builder items(List<GetUnreadPrivateMsg.UnreadItem> items) {
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public GetUnreadPrivateMsg build() {
      return new GetUnreadPrivateMsg(items, super.buildUnknownFields());
    }
  }

  public static final class UnreadItem extends Message<UnreadItem, UnreadItem.Builder> {
    public static final ProtoAdapter<UnreadItem> ADAPTER = new ProtoAdapter_UnreadItem();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer last_chat_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_nickname;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_user_avatar;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer to_user_type;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_forbidden;

    @WireField(
        tag = 7,
        adapter = "com.sybelio.library.im_module.kodec.Chat#ADAPTER"
    )
    public final Chat latest_unread_message;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer end_id;

    public UnreadItem(String to_user_id, Integer last_chat_id, String to_user_nickname, String to_user_avatar, Integer to_user_type, Boolean is_forbidden, Chat latest_unread_message, Integer end_id) {
      this(to_user_id, last_chat_id, to_user_nickname, to_user_avatar, to_user_type, is_forbidden, latest_unread_message, end_id, ByteString.EMPTY);
    }

    public UnreadItem(String to_user_id, Integer last_chat_id, String to_user_nickname, String to_user_avatar, Integer to_user_type, Boolean is_forbidden, Chat latest_unread_message, Integer end_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.to_user_id = to_user_id;
      this.last_chat_id = last_chat_id;
      this.to_user_nickname = to_user_nickname;
      this.to_user_avatar = to_user_avatar;
      this.to_user_type = to_user_type;
      this.is_forbidden = is_forbidden;
      this.latest_unread_message = latest_unread_message;
      this.end_id = end_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.to_user_id = to_user_id;
      builder.last_chat_id = last_chat_id;
      builder.to_user_nickname = to_user_nickname;
      builder.to_user_avatar = to_user_avatar;
      builder.to_user_type = to_user_type;
      builder.is_forbidden = is_forbidden;
      builder.latest_unread_message = latest_unread_message;
      builder.end_id = end_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof UnreadItem)) return false;
      UnreadItem o = (UnreadItem) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(to_user_id, o.to_user_id)
          && Internal.equals(last_chat_id, o.last_chat_id)
          && Internal.equals(to_user_nickname, o.to_user_nickname)
          && Internal.equals(to_user_avatar, o.to_user_avatar)
          && Internal.equals(to_user_type, o.to_user_type)
          && Internal.equals(is_forbidden, o.is_forbidden)
          && Internal.equals(latest_unread_message, o.latest_unread_message)
          && Internal.equals(end_id, o.end_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 1);
        result = result * 37 + (last_chat_id != null ? last_chat_id.hashCode() : 1);
        result = result * 37 + (to_user_nickname != null ? to_user_nickname.hashCode() : 1);
        result = result * 37 + (to_user_avatar != null ? to_user_avatar.hashCode() : 1);
        result = result * 37 + (to_user_type != null ? to_user_type.hashCode() : 1);
        result = result * 37 + (is_forbidden != null ? is_forbidden.hashCode() : 1);
        result = result * 37 + (latest_unread_message != null ? latest_unread_message.hashCode() : 1);
        result = result * 37 + (end_id != null ? end_id.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
      if (last_chat_id != null) builder.append(", last_chat_id=").append(last_chat_id);
      if (to_user_nickname != null) builder.append(", to_user_nickname=").append(to_user_nickname);
      if (to_user_avatar != null) builder.append(", to_user_avatar=").append(to_user_avatar);
      if (to_user_type != null) builder.append(", to_user_type=").append(to_user_type);
      if (is_forbidden != null) builder.append(", is_forbidden=").append(is_forbidden);
      if (latest_unread_message != null) builder.append(", latest_unread_message=").append(latest_unread_message);
      if (end_id != null) builder.append(", end_id=").append(end_id);
      return builder.replace(0, 2, "UnreadItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UnreadItem, Builder> {
      public String to_user_id;

      public Integer last_chat_id;

      public String to_user_nickname;

      public String to_user_avatar;

      public Integer to_user_type;

      public Boolean is_forbidden;

      public Chat latest_unread_message;

      public Integer end_id;

      public Builder() {
      }

      public Builder to_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
      }

      public Builder last_chat_id(Integer last_chat_id) {
        this.last_chat_id = last_chat_id;
        return this;
      }

      public Builder to_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
        return this;
      }

      public Builder to_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
        return this;
      }

      public Builder to_user_type(Integer to_user_type) {
        this.to_user_type = to_user_type;
        return this;
      }

      public Builder is_forbidden(Boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
        return this;
      }

      public Builder latest_unread_message(Chat latest_unread_message) {
        this.latest_unread_message = latest_unread_message;
        return this;
      }

      public Builder end_id(Integer end_id) {
        this.end_id = end_id;
        return this;
      }

      @Override
      public UnreadItem build() {
        return new UnreadItem(to_user_id, last_chat_id, to_user_nickname, to_user_avatar, to_user_type, is_forbidden, latest_unread_message, end_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_UnreadItem extends ProtoAdapter<UnreadItem> {
      ProtoAdapter_UnreadItem() {
        super(FieldEncoding.LENGTH_DELIMITED, UnreadItem.class);
      }

      @Override
      public int encodedSize(UnreadItem value) {
        return (value.to_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_user_id) : 0)
            + (value.last_chat_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_chat_id) : 0)
            + (value.to_user_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.to_user_nickname) : 0)
            + (value.to_user_avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.to_user_avatar) : 0)
            + (value.to_user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.to_user_type) : 0)
            + (value.is_forbidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_forbidden) : 0)
            + (value.latest_unread_message != null ? Chat.ADAPTER.encodedSizeWithTag(7, value.latest_unread_message) : 0)
            + (value.end_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.end_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UnreadItem value) throws IOException {
        if (value.to_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_user_id);
        if (value.last_chat_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_chat_id);
        if (value.to_user_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_user_nickname);
        if (value.to_user_avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.to_user_avatar);
        if (value.to_user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.to_user_type);
        if (value.is_forbidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_forbidden);
        if (value.latest_unread_message != null) Chat.ADAPTER.encodeWithTag(writer, 7, value.latest_unread_message);
        if (value.end_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.end_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public UnreadItem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.to_user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.last_chat_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.to_user_nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.to_user_avatar(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.to_user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.is_forbidden(ProtoAdapter.BOOL.decode(reader)); break;
            case 7: builder.latest_unread_message(Chat.ADAPTER.decode(reader)); break;
            case 8: builder.end_id(ProtoAdapter.UINT32.decode(reader)); break;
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
      public UnreadItem redact(UnreadItem value) {
        Builder builder = value.newBuilder();
        if (builder.latest_unread_message != null) builder.latest_unread_message = Chat.ADAPTER.redact(builder.latest_unread_message);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_GetUnreadPrivateMsg extends ProtoAdapter<GetUnreadPrivateMsg> {
    ProtoAdapter_GetUnreadPrivateMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUnreadPrivateMsg.class);
    }

    @Override
    public int encodedSize(GetUnreadPrivateMsg value) {
      return GetUnreadPrivateMsg.UnreadItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUnreadPrivateMsg value) throws IOException {
      GetUnreadPrivateMsg.UnreadItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUnreadPrivateMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.items.add(GetUnreadPrivateMsg.UnreadItem.ADAPTER.decode(reader)); break;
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
    public GetUnreadPrivateMsg redact(GetUnreadPrivateMsg value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.items, GetUnreadPrivateMsg.UnreadItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
