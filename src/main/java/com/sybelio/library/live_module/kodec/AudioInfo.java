/*
 * Defines an immutable protobuf message of three optional string fields at tags 1, 2 and 3, using
 * the Wire runtime. Values are set on the Builder and turned into a message by build(), while
 * newBuilder() copies a message back into a Builder, unknown fields included. The private adapter
 * encodes the present fields in tag order followed by any retained unknown-field bytes, and
 * decodes by feeding each tag it reads into a Builder.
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

public final class AudioInfo extends Message<AudioInfo, AudioInfo.Builder> {
  public static final ProtoAdapter<AudioInfo> ADAPTER = new ProtoAdapter_AudioInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Unset fields stay null; neither the Builder nor build() substitutes these defaults.
   */
  public static final String DEFAULT_AUDIO_ID = "";

  public static final String DEFAULT_AUDIO_NAME = "";

  public static final String DEFAULT_AUDIO_SRC = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String audio_src;

  public AudioInfo(String audio_id, String audio_name, String audio_src) {
    this(audio_id, audio_name, audio_src, ByteString.EMPTY);
  }

  /**
   * unknownFields carries raw bytes of tags not listed below and is written again by encode after
   * the known fields.
   */
  public AudioInfo(String audio_id, String audio_name, String audio_src, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.audio_id = audio_id;
    this.audio_name = audio_name;
    this.audio_src = audio_src;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.audio_id = audio_id;
    builder.audio_name = audio_name;
    builder.audio_src = audio_src;
    // Copies the retained unknown bytes so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioInfo)) return false;
    AudioInfo o = (AudioInfo) other;
    // Two messages are equal only when all three fields and the unknown bytes match;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(audio_id, o.audio_id)
        && Internal.equals(audio_name, o.audio_name)
        && Internal.equals(audio_src, o.audio_src);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in tag order with multiplier 37, a null counting as 0; the result is
      // cached in the inherited hashCode field.
      result = unknownFields().hashCode();
      result = result * 37 + (audio_id != null ? audio_id.hashCode() : 0);
      result = result * 37 + (audio_name != null ? audio_name.hashCode() : 0);
      result = result * 37 + (audio_src != null ? audio_src.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (audio_id != null) builder.append(", audio_id=").append(audio_id);
    if (audio_name != null) builder.append(", audio_name=").append(audio_name);
    if (audio_src != null) builder.append(", audio_src=").append(audio_src);
    // Only non-null fields appear; with only audio_name set to x the text is ", audio_name=x" and
    // becomes "AudioInfo{audio_name=x}".
    return builder.replace(0, 2, "AudioInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioInfo, Builder> {
    public String audio_id;

    public String audio_name;

    public String audio_src;

    public Builder() {
    }

    public Builder audio_id(String audio_id) {
      this.audio_id = audio_id;
      return this;
    }

    public Builder audio_name(String audio_name) {
      this.audio_name = audio_name;
      return this;
    }

    public Builder audio_src(String audio_src) {
      this.audio_src = audio_src;
      return this;
    }

    @Override
    public AudioInfo build() {
      return new AudioInfo(audio_id, audio_name, audio_src, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudioInfo extends ProtoAdapter<AudioInfo> {
    ProtoAdapter_AudioInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioInfo.class);
    }

    @Override
    public int encodedSize(AudioInfo value) {
      // Each non-null field costs its tag, length prefix and UTF-8 bytes; this total must match
      // what encode writes.
      return (value.audio_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.audio_id) : 0)
          + (value.audio_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.audio_name) : 0)
          + (value.audio_src != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_src) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioInfo value) throws IOException {
      if (value.audio_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.audio_id);
      if (value.audio_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.audio_name);
      if (value.audio_src != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_src);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, the end of the range opened by beginMessage; endMessage
      // must then be called with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.audio_id(ProtoAdapter.STRING.decode(reader)); break;
          // A tag seen twice calls the setter twice, so the last value read wins.
          case 2: builder.audio_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio_src(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read using its own wire encoding and stored on the builder, so
            // re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AudioInfo redact(AudioInfo value) {
      // Redaction only clears unknown fields; all three string values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
