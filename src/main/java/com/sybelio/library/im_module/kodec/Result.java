/*
 * Holds a status pair as a protobuf message: an unsigned 32-bit code under tag 1 and a text msg
 * under tag 2. It is built, copied and compared like the other generated messages. The nested
 * adapter encodes only non-null fields and keeps unrecognised tags as raw bytes.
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

public final class Result extends Message<Result, Result.Builder> {
  public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors, build or decode. A field missing from
   * the input stays null, so callers must handle null themselves.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  /**
   * uint32 is carried in a signed Integer, so wire values above 2147483647 decode as negative
   * numbers; for example, 4294967295 becomes -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public Result(Integer code, String msg) {
    this(code, msg, ByteString.EMPTY);
  }

  public Result(Integer code, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Result)) return false;
    Result o = (Result) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The computed hash is cached in the inherited field. Zero doubles as the "not computed"
      // marker, so a hash that really is zero is simply recomputed on each call.
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    // Cutting the first two characters removes the separator of the first present field. With both
    // fields null the output is Result{}.
    return builder.replace(0, 2, "Result{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Result, Builder> {
    public Integer code;

    public String msg;

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public Result build() {
      return new Result(code, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Result extends ProtoAdapter<Result> {
    ProtoAdapter_Result() {
      super(FieldEncoding.LENGTH_DELIMITED, Result.class);
    }

    @Override
    public int encodedSize(Result value) {
      // Example: code 5 takes 1 key byte and 1 varint byte, and msg "ok" takes 1 key byte, 1
      // length byte and 2 data bytes, giving 6 before unknown fields. A code of 300 needs a 2-byte
      // varint instead.
      return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Result value) throws IOException {
      if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      // Unknown fields go last so encodedSize, which adds their length at the end, stays equal to
      // the bytes written.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Result decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If code or msg appears more than once, the last value read wins because each case just
          // overwrites the builder field.
          case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded as raw values for their wire type and kept, so a later
            // encode writes them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Result redact(Result value) {
      // Only the unknown fields are removed; code and msg pass through redaction unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
