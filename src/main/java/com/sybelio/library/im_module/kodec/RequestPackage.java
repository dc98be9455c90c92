/*
 * Holds one outgoing request as a protobuf message with two nested messages: a CommunicationFrame
 * under tag 1 and a RequestMessage under tag 2. Instances are immutable. A change goes through
 * newBuilder, the Builder setters and build, which also carries over the builder's unknown fields.
 * The nested ProtoAdapter encodes and decodes by handing each present field to that field type's
 * own ADAPTER. Any tag it does not recognise is kept as raw unknown-field bytes, so decoding and
 * then re-encoding does not lose it.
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

public final class RequestPackage extends Message<RequestPackage, RequestPackage.Builder> {
  /**
   * Shared codec for this type. The constructor hands it to Message, so encoding an instance
   * through the Wire runtime runs ProtoAdapter_RequestPackage.
   */
  public static final ProtoAdapter<RequestPackage> ADAPTER = new ProtoAdapter_RequestPackage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final CommunicationFrame head_frame;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.RequestMessage#ADAPTER"
  )
  public final RequestMessage logical_frame;

  public RequestPackage(CommunicationFrame head_frame, RequestMessage logical_frame) {
    this(head_frame, logical_frame, ByteString.EMPTY);
  }

  /**
   * No field is required. Either frame may be null, and encode and encodedSize treat a null frame
   * as absent rather than as an error.
   */
  public RequestPackage(CommunicationFrame head_frame, RequestMessage logical_frame, ByteString unknownFields) {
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
    // Unknown fields count toward equality, so two packages with equal frames but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed. A
    // value whose real hash is zero is recomputed on every call, which still gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    // Each appended part starts with a two-character separator, and replace swaps the first two
    // characters for the prefix. With both frames null the builder is empty and the result is
    // RequestPackage{}.
    return builder.replace(0, 2, "RequestPackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RequestPackage, Builder> {
    public CommunicationFrame head_frame;

    public RequestMessage logical_frame;

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder logical_frame(RequestMessage logical_frame) {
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
      // This sum has to match the bytes encode writes, so both skip null frames the same way and
      // add the raw length of the unknown fields.
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.logical_frame != null ? RequestMessage.ADAPTER.encodedSizeWithTag(2, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestPackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      if (value.logical_frame != null) RequestMessage.ADAPTER.encodeWithTag(writer, 2, value.logical_frame);
      // Unknown fields are always written after the known ones, whatever their position was in the
      // decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestPackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message bounds opened by beginMessage. If a tag
      // repeats, the later decoded frame replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.logical_frame(RequestMessage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire type and stored on the
            // builder, so build attaches it to the result.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RequestPackage redact(RequestPackage value) {
      Builder builder = value.newBuilder();
      // Redaction is passed down to each nested frame's adapter, and unknown fields are then
      // dropped entirely.
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      if (builder.logical_frame != null) builder.logical_frame = RequestMessage.ADAPTER.redact(builder.logical_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
