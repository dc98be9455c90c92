/*
 * Defines an immutable protobuf message holding one level and a user count, both optional uint32
 * values kept as nullable Integers, plus any bytes for unrecognised tags. VoiceReadLevelAnalysis
 * holds a repeated list of these and calls ADAPTER to size, encode, decode and redact each
 * element. Decode reads tags into a Builder until this nested message ends. Encode writes level
 * (tag 1) and then user_count (tag 2), each only when non-null, and encodedSize applies the same
 * checks.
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

/**
 * 跟读各个评分等级的总结
 */
public final class VoiceReadLevelAnalysisItem extends Message<VoiceReadLevelAnalysisItem, VoiceReadLevelAnalysisItem.Builder> {

  public static final ProtoAdapter<VoiceReadLevelAnalysisItem> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysisItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these constants; an absent field stays null, and 0 is
   * the value a caller can fall back to.
   */
  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_USER_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer level;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_count;

  public VoiceReadLevelAnalysisItem(Integer level, Integer user_count) {
    this(level, user_count, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise; the two-argument
   * constructor passes ByteString.EMPTY, meaning none.
   */
  public VoiceReadLevelAnalysisItem(Integer level, Integer user_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level = level;
    this.user_count = user_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level = level;
    builder.user_count = user_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceReadLevelAnalysisItem)) return false;
    VoiceReadLevelAnalysisItem o = (VoiceReadLevelAnalysisItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(level, o.level)
        && Internal.equals(user_count, o.user_count);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; for example, if the unknown fields hash to h, level
    // 2 and user_count 5 give (h*37+2)*37+5. A result of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (user_count != null ? user_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (level != null) builder.append(", level=").append(level);
    if (user_count != null) builder.append(", user_count=").append(user_count);
    // The first ", " is swapped for the prefix; for example level 2 with user_count null gives
    // "VoiceReadLevelAnalysisItem{level=2}".
    return builder.replace(0, 2, "VoiceReadLevelAnalysisItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoiceReadLevelAnalysisItem, Builder> {
    public Integer level;

    public Integer user_count;

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder user_count(Integer user_count) {
      this.user_count = user_count;
      return this;
    }

    @Override
    public VoiceReadLevelAnalysisItem build() {
      return new VoiceReadLevelAnalysisItem(level, user_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoiceReadLevelAnalysisItem extends ProtoAdapter<VoiceReadLevelAnalysisItem> {
    ProtoAdapter_VoiceReadLevelAnalysisItem() {
      super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysisItem.class);
    }

    @Override
    public int encodedSize(VoiceReadLevelAnalysisItem value) {
      // Only null is skipped, so an explicit 0 is still counted; for example level 0 costs one key
      // byte plus one varint byte, 2 bytes in all.
      return (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.level) : 0)
          + (value.user_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceReadLevelAnalysisItem value) throws IOException {
      if (value.level != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.level);
      if (value.user_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceReadLevelAnalysisItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last one read wins; UINT32 values
          // above Integer.MAX_VALUE arrive as negative Integers.
          case 1: builder.level(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.user_count(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire encoding and stored, so encode
            // writes them back after the known fields.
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
    public VoiceReadLevelAnalysisItem redact(VoiceReadLevelAnalysisItem value) {
      // Redaction removes neither field; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
