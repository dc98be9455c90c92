/*
 * Holds an immutable protobuf message with two optional string fields, question_id (tag 1) and
 * sample_text (tag 2), plus any bytes for tags the class does not recognise. Instances come from
 * the constructors, from Builder.build, or from ADAPTER.decode, which reads tags into a fresh
 * Builder; newBuilder copies an instance's values back into a Builder for editing. The adapter's
 * encodedSize and encode apply the same null checks in the same tag order, so the computed size
 * matches the bytes written.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

public final class VoiceRead extends Message<VoiceRead, VoiceRead.Builder> {

  public static final ProtoAdapter<VoiceRead> ADAPTER = new ProtoAdapter_VoiceRead();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these constants: a field absent from the input stays
   * null, and the empty string is the value a caller can fall back to.
   */
  public static final String DEFAULT_QUESTION_ID = "";

  public static final String DEFAULT_SAMPLE_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String question_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sample_text;

  public VoiceRead(String question_id, String sample_text) {
    this(question_id, sample_text, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the bytes of tags this class does not recognise, and encode writes them
   * back after the known fields, so they survive a round trip.
   */
  public VoiceRead(String question_id, String sample_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_id = question_id;
    this.sample_text = sample_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_id = question_id;
    builder.sample_text = sample_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceRead)) return false;
    VoiceRead o = (VoiceRead) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(question_id, o.question_id)
        && Internal.equals(sample_text, o.sample_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field; a computed value of 0 cannot be told
    // apart from "not yet computed", so in that case it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
      result = result * 37 + (sample_text != null ? sample_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question_id != null) builder.append(", question_id=").append(question_id);
    if (sample_text != null) builder.append(", sample_text=").append(sample_text);
    // Every appended part starts with ", " and replace(0, 2, ...) swaps the first one for the
    // prefix; for example question_id "q1" alone gives "VoiceRead{question_id=q1}", and with both
    // fields null the empty buffer becomes "VoiceRead{}".
    return builder.replace(0, 2, "VoiceRead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoiceRead, Builder> {
    public String question_id;

    public String sample_text;

    public Builder question_id(String question_id) {
      this.question_id = question_id;
      return this;
    }

    public Builder sample_text(String sample_text) {
      this.sample_text = sample_text;
      return this;
    }

    @Override
    public VoiceRead build() {
      return new VoiceRead(question_id, sample_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoiceRead extends ProtoAdapter<VoiceRead> {
    ProtoAdapter_VoiceRead() {
      super(FieldEncoding.LENGTH_DELIMITED, VoiceRead.class);
    }

    @Override
    public int encodedSize(VoiceRead value) {
      return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
          + (value.sample_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sample_text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceRead value) throws IOException {
      if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
      if (value.sample_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sample_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceRead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sample_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire encoding and kept on the
            // Builder, so they are not lost when the message is encoded again.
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
    public VoiceRead redact(VoiceRead value) {
      // Redaction keeps both string fields and only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
