/*
 * Defines a Wire protobuf message carrying one optional operation number, with a builder and a
 * codec built the same way as the chat message. Null means absent, decode routes tag 1 to the
 * builder and keeps every other tag as raw unknown bytes, and encode writes tag 1 followed by
 * those bytes. Instances are immutable and are changed through newBuilder().
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 控制聊天消息
 *
 */
public final class ChatControl extends com.squareup.wire.Message<ChatControl, ChatControl.Builder> {

  /**
   * Must be initialised before any instance exists, because both constructors hand it to the
   * superclass.
   */
  public static final ProtoAdapter<ChatControl> ADAPTER = new ProtoAdapter_ChatControl();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build() or decode: an operation that is never set stays null and is not
   * written.
   */
  public static final Integer DEFAULT_OPERATION = 0;

  /**
   * 操作
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer operation;

  public ChatControl(Integer operation) {
    this(operation, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the bytes of tags other than 1 read during decode; the ByteString.EMPTY
   * passed by the one-argument form means there are none.
   */
  public ChatControl(Integer operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation = operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation = operation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatControl)) return false;
    ChatControl o = (ChatControl) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(operation, o.operation);
  }

  @Override
  public int hashCode() {
    // Zero marks an uncomputed cache, so the hash is built once from the unknown bytes and
    // operation, with 0 used for a null operation.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (operation != null) builder.append(", operation=").append(operation);
    // With operation = 3 this yields ChatControl{operation=3}; with nothing set, the empty buffer
    // becomes ChatControl{}.
    return builder.replace(0, 2, "ChatControl{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ChatControl, Builder> {
    public Integer operation;

    public Builder() {
    }

    /**
     * 操作
     */
    public Builder operation(Integer operation) {
      this.operation = operation;
      return this;
    }

    @Override
    public ChatControl build() {
      return new ChatControl(operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatControl extends ProtoAdapter<ChatControl> {
    ProtoAdapter_ChatControl() {
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ChatControl.class);
    }

    /**
     * For operation = 3 the size is 2 (one key byte for tag 1 plus a one-byte varint) plus any
     * unknown bytes; encode must write exactly this many.
     */
    @Override
    public int encodedSize(ChatControl value) {
      return (value.operation != null ? UINT32.encodedSizeWithTag(1, value.operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatControl value) throws IOException {
      if (value.operation != null) UINT32.encodeWithTag(writer, 1, value.operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatControl decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads until the end of this message; a repeated tag 1 keeps its last value, and other tags
      // are stored as unknown fields.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.operation(UINT32.decode(reader)); break;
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
     * Operation is not marked redacted, so redaction only drops the unknown fields.
     */
    @Override
    public ChatControl redact(ChatControl value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
