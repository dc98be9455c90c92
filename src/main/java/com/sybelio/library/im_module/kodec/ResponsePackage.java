/*
 * Holds one incoming response as a protobuf message with three nested parts: a CommunicationFrame
 * header under tag 1, a Result status under tag 2 and a ResponseMessage body under tag 3.
 * Instances are immutable. Copies are made through newBuilder, the Builder setters and build,
 * which also passes on unknown fields the builder has collected. The private ProtoAdapter writes
 * and reads the parts in tag order by delegating each one to its type's ADAPTER. Tags it does not
 * know are kept as raw bytes, so they survive a decode and re-encode.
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

public final class ResponsePackage extends Message<ResponsePackage, ResponsePackage.Builder> {
  /**
   * Created during class initialisation and passed to Message by every constructor call, so all
   * instances share this one codec.
   */
  public static final ProtoAdapter<ResponsePackage> ADAPTER = new ProtoAdapter_ResponsePackage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.im_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final CommunicationFrame head_frame;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.im_module.kodec.Result#ADAPTER"
  )
  public final Result result_frame;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.im_module.kodec.ResponseMessage#ADAPTER"
  )
  public final ResponseMessage logical_frame;

  /**
   * Any of the three parts may be null, and a null part is simply left off the wire. Nothing
   * forces a response to carry a Result.
   */
  public ResponsePackage(CommunicationFrame head_frame, Result result_frame,
      ResponseMessage logical_frame) {
    this(head_frame, result_frame, logical_frame, ByteString.EMPTY);
  }

  public ResponsePackage(CommunicationFrame head_frame, Result result_frame,
      ResponseMessage logical_frame, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.result_frame = result_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.result_frame = result_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsePackage)) return false;
    ResponsePackage o = (ResponsePackage) other;
    // Unknown-field bytes are compared first, so responses with equal parts but different
    // unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(result_frame, o.result_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty. A response whose computed hash happens to be zero is
    // recomputed each time but always yields the same value, since the fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 0);
      result = result * 37 + (result_frame != null ? result_frame.hashCode() : 0);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (result_frame != null) builder.append(", result_frame=").append(result_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    // The leading separator of the first present part is replaced by the prefix. An all-null
    // response prints as ResponsePackage{}.
    return builder.replace(0, 2, "ResponsePackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponsePackage, Builder> {
    public CommunicationFrame head_frame;

    public Result result_frame;

    public ResponseMessage logical_frame;

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder result_frame(Result result_frame) {
      this.result_frame = result_frame;
      return this;
    }

    public Builder logical_frame(ResponseMessage logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public ResponsePackage build() {
      return new ResponsePackage(head_frame, result_frame, logical_frame, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponsePackage extends ProtoAdapter<ResponsePackage> {
    ProtoAdapter_ResponsePackage() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponsePackage.class);
    }

    @Override
    public int encodedSize(ResponsePackage value) {
      // A present nested part costs one key byte for these small tags, plus a varint length, plus
      // its own size. For example, a result_frame with code 5 and msg "ok" is 6 bytes, so tag 2
      // adds 1 key byte and 1 length byte, 8 in all.
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.result_frame != null ? Result.ADAPTER.encodedSizeWithTag(2, value.result_frame) : 0)
          + (value.logical_frame != null ? ResponseMessage.ADAPTER.encodedSizeWithTag(3, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponsePackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      if (value.result_frame != null) Result.ADAPTER.encodeWithTag(writer, 2, value.result_frame);
      if (value.logical_frame != null) ResponseMessage.ADAPTER.encodeWithTag(writer, 3, value.logical_frame);
      // Preserved unknown bytes are appended after tag 3, so a re-encoded response may order them
      // differently from the input while keeping each tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponsePackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. The loop ends when nextTag reports -1 at the end of the
      // bounds opened by beginMessage, and a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.result_frame(Result.ADAPTER.decode(reader)); break;
          case 3: builder.logical_frame(ResponseMessage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter chosen by wire type consumes the field exactly, which keeps the
            // reader aligned for the next tag.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResponsePackage redact(ResponsePackage value) {
      // Each nested part is redacted by its own adapter, and unknown fields are cleared because
      // they cannot be redacted field by field.
      Builder builder = value.newBuilder();
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      if (builder.result_frame != null) builder.result_frame = Result.ADAPTER.redact(builder.result_frame);
      if (builder.logical_frame != null) builder.logical_frame = ResponseMessage.ADAPTER.redact(builder.logical_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
