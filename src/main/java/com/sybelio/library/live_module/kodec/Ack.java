/*
 * Defines an immutable protobuf message with one optional string field at tag 1, using the Wire
 * runtime. Values are set on the Builder and turned into a message by build(). The private adapter
 * writes the field and any retained unknown-field bytes, and reads them back through a Builder, so
 * a decode followed by an encode keeps tags this class does not know.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class Ack extends com.squareup.wire.Message<Ack, Ack.Builder> {
  /**
   * Shared adapter handed to every instance's superclass; it does all encoding, decoding, sizing
   * and redaction.
   */
  public static final com.squareup.wire.ProtoAdapter<Ack> ADAPTER = new ProtoAdapter_Ack();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  @com.squareup.wire.WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  public Ack(String id) {
    this(id, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw bytes of fields this class has no member for; the one-argument
   * constructor passes an empty value.
   */
  public Ack(String id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ack)) return false;
    Ack o = (Ack) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field from the superclass where 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // Each present field is written with a leading ", " and replace swaps those two characters for
    // the opening, e.g. id "a1" gives ", id=a1" and then "Ack{id=a1}"; with id null the builder is
    // empty, the end index is clamped and the result is "Ack{}".
    return builder.replace(0, 2, "Ack{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Ack, Builder> {
    public String id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public Ack build() {
      return new Ack(id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ack extends com.squareup.wire.ProtoAdapter<Ack> {
    ProtoAdapter_Ack() {
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Ack.class);
    }

    @Override
    public int encodedSize(Ack value) {
      // Must agree with encode: a null id adds nothing here, just as encode skips it.
      return (value.id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ack value) throws IOException {
      if (value.id != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag other than 1 is read using its own wire encoding and stored on the builder rather
      // than dropped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
          default: {
            com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Ack redact(Ack value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
