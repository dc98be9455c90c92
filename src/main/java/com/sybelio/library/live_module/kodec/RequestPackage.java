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
 * Wire message wrapping one live request: the header frame at tag 1 and the encoded RequestMessage as bytes at tag 2.
 */
public final class RequestPackage extends Message<RequestPackage, RequestPackage.Builder> {
  public static final ProtoAdapter<RequestPackage> ADAPTER = new ProtoAdapter_RequestPackage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final CommunicationFrame head_frame;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString logical_frame;

  public RequestPackage(CommunicationFrame head_frame, ByteString logical_frame) {
    this(head_frame, logical_frame, ByteString.EMPTY);
  }

  public RequestPackage(CommunicationFrame head_frame, ByteString logical_frame, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestPackage)) return false;
    RequestPackage o = (RequestPackage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 1);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    return builder.replace(0, 2, "RequestPackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestPackage, Builder> {
    public CommunicationFrame head_frame;

    public ByteString logical_frame;

    public Builder() {
    }

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder logical_frame(ByteString logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public RequestPackage build() {
      return new RequestPackage(head_frame, logical_frame, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestPackage extends ProtoAdapter<RequestPackage> {
    ProtoAdapter_RequestPackage() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestPackage.class);
    }

    @Override
    public int encodedSize(RequestPackage value) {
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.logical_frame != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestPackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      if (value.logical_frame != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.logical_frame);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestPackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.logical_frame(ProtoAdapter.BYTES.decode(reader)); break;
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
    public RequestPackage redact(RequestPackage value) {
      Builder builder = value.newBuilder();
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
