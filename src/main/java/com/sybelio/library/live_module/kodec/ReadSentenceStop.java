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
 * Wire message of the read-sentence stop broadcast: the question that was closed.
 */
public final class ReadSentenceStop extends Message<ReadSentenceStop, ReadSentenceStop.Builder> {
  public static final ProtoAdapter<ReadSentenceStop> ADAPTER = new ProtoAdapter_ReadSentenceStop();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String question_id;

  public ReadSentenceStop(String question_id) {
    this(question_id, ByteString.EMPTY);
  }

  public ReadSentenceStop(String question_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_id = question_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_id = question_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReadSentenceStop)) return false;
    ReadSentenceStop o = (ReadSentenceStop) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(question_id, o.question_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question_id != null ? question_id.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question_id != null) builder.append(", question_id=").append(question_id);
    return builder.replace(0, 2, "ReadSentenceStop{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReadSentenceStop, Builder> {
    public String question_id;

    public Builder() {
    }

    public Builder question_id(String question_id) {
      this.question_id = question_id;
      return this;
    }

    @Override
    public ReadSentenceStop build() {
      return new ReadSentenceStop(question_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReadSentenceStop extends ProtoAdapter<ReadSentenceStop> {
    ProtoAdapter_ReadSentenceStop() {
      super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceStop.class);
    }

    @Override
    public int encodedSize(ReadSentenceStop value) {
      return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReadSentenceStop value) throws IOException {
      if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReadSentenceStop decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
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
    public ReadSentenceStop redact(ReadSentenceStop value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
