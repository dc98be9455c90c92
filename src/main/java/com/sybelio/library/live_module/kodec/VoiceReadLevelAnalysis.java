/*
 * Defines an immutable protobuf message that combines a question_id, a repeated list of per-level
 * VoiceReadLevelAnalysisItem entries, a repeated list of VoiceReadUserResultItem entries and a
 * uint32 user_total. The Builder starts both lists empty, and equals, hashCode, toString and the
 * adapter use the lists without null checks, so a built instance relies on them being non-null.
 * ADAPTER decodes by appending one element to the Builder's lists for each occurrence of tag 2 or
 * 3. It encodes with size and write steps that follow the same field order and null checks. Nested
 * elements are sized, encoded, decoded and redacted through their own ADAPTERs.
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
import java.util.List;

/**
 * 跟读的总结
 */
public final class VoiceReadLevelAnalysis extends Message<VoiceReadLevelAnalysis, VoiceReadLevelAnalysis.Builder> {

  public static final ProtoAdapter<VoiceReadLevelAnalysis> ADAPTER = new ProtoAdapter_VoiceReadLevelAnalysis();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these constants; an absent question_id or user_total
   * stays null, and these values are what a caller can fall back to.
   */
  public static final String DEFAULT_QUESTION_ID = "";

  public static final Integer DEFAULT_USER_TOTAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String question_id;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live_module.kodec.VoiceReadLevelAnalysisItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VoiceReadLevelAnalysisItem> analysis_list;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live_module.kodec.VoiceReadUserResultItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VoiceReadUserResultItem> good_user_list;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer user_total;

  public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list, List<VoiceReadUserResultItem> good_user_list, Integer user_total) {
    this(question_id, analysis_list, good_user_list, user_total, ByteString.EMPTY);
  }

  public VoiceReadLevelAnalysis(String question_id, List<VoiceReadLevelAnalysisItem> analysis_list, List<VoiceReadUserResultItem> good_user_list, Integer user_total, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_id = question_id;
    this.analysis_list = Internal.immutableCopyOf("analysis_list", analysis_list);
    this.good_user_list = Internal.immutableCopyOf("good_user_list", good_user_list);
    this.user_total = user_total;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_id = question_id;
    builder.analysis_list = Internal.copyOf("analysis_list", analysis_list);
    builder.good_user_list = Internal.copyOf("good_user_list", good_user_list);
    builder.user_total = user_total;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceReadLevelAnalysis)) return false;
    VoiceReadLevelAnalysis o = (VoiceReadLevelAnalysis) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(question_id, o.question_id)
        && analysis_list.equals(o.analysis_list)
        && good_user_list.equals(o.good_user_list)
        && Internal.equals(user_total, o.user_total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
      // List hashes and equality depend on element order, so two instances holding the same items
      // in a different order compare unequal.
      result = result * 37 + analysis_list.hashCode();
      result = result * 37 + good_user_list.hashCode();
      result = result * 37 + (user_total != null ? user_total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question_id != null) builder.append(", question_id=").append(question_id);
    // Empty lists are left out in the same way as null scalars; for example question_id "q7" and
    // user_total 3 with empty lists print "VoiceReadLevelAnalysis{question_id=q7, user_total=3}".
    if (!analysis_list.isEmpty()) builder.append(", analysis_list=").append(analysis_list);
    if (!good_user_list.isEmpty()) builder.append(", good_user_list=").append(good_user_list);
    if (user_total != null) builder.append(", user_total=").append(user_total);
    return builder.replace(0, 2, "VoiceReadLevelAnalysis{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoiceReadLevelAnalysis, Builder> {
    public String question_id;

    public List<VoiceReadLevelAnalysisItem> analysis_list;

    public List<VoiceReadUserResultItem> good_user_list;

    public Integer user_total;

    /**
     * Both lists start empty so that decode can append to them directly and build works without
     * either list being set.
     */
    public Builder() {
      analysis_list = Internal.newMutableList();
      good_user_list = Internal.newMutableList();
    }

    public Builder question_id(String question_id) {
      this.question_id = question_id;
      return this;
    }

    /**
     * Replaces the list outright, whereas decode appends to the current one; the Builder keeps the
     * caller's list object itself, so later changes to that list show up in what build receives.
     */
    public Builder analysis_list(List<VoiceReadLevelAnalysisItem> analysis_list) {
      Internal.checkElementsNotNull(analysis_list);
      this.analysis_list = analysis_list;
      return this;
    }

    public Builder good_user_list(List<VoiceReadUserResultItem> good_user_list) {
      Internal.checkElementsNotNull(good_user_list);
      this.good_user_list = good_user_list;
      return this;
    }

    public Builder user_total(Integer user_total) {
      this.user_total = user_total;
      return this;
    }

    @Override
    public VoiceReadLevelAnalysis build() {
      return new VoiceReadLevelAnalysis(question_id, analysis_list, good_user_list, user_total, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoiceReadLevelAnalysis extends ProtoAdapter<VoiceReadLevelAnalysis> {
    ProtoAdapter_VoiceReadLevelAnalysis() {
      super(FieldEncoding.LENGTH_DELIMITED, VoiceReadLevelAnalysis.class);
    }

    @Override
    public int encodedSize(VoiceReadLevelAnalysis value) {
      // asRepeated sums the tagged size of each element, so an empty list adds nothing, and
      // user_total is counted only when it is set; this must stay in step with encode, or the
      // declared length will not match the written bytes.
      return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
          + VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.analysis_list)
          + VoiceReadUserResultItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.good_user_list)
          + (value.user_total != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_total) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceReadLevelAnalysis value) throws IOException {
      if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
      // Each element is written as its own length-delimited tag-2 record, followed by the tag-3
      // records, each list in its own order.
      VoiceReadLevelAnalysisItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.analysis_list);
      VoiceReadUserResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.good_user_list);
      if (value.user_total != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_total);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceReadLevelAnalysis decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 or tag-3 occurrence decodes one nested message and appends it, so list
          // order follows the order in the input even if the tags are interleaved.
          case 2: builder.analysis_list.add(VoiceReadLevelAnalysisItem.ADAPTER.decode(reader)); break;
          case 3: builder.good_user_list.add(VoiceReadUserResultItem.ADAPTER.decode(reader)); break;
          // UINT32 is read as a varint into an Integer; values above Integer.MAX_VALUE come back
          // as negative numbers.
          case 4: builder.user_total(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire encoding and kept, so
            // they are written back by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope opened by beginMessage, and the token pairs the two calls so
      // that decoding nested list elements returns to the right position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VoiceReadLevelAnalysis redact(VoiceReadLevelAnalysis value) {
      Builder builder = value.newBuilder();
      // Nested elements in the Builder's lists are redacted through their own adapters before
      // unknown fields at this level are cleared.
      Internal.redactElements(builder.analysis_list, VoiceReadLevelAnalysisItem.ADAPTER);
      Internal.redactElements(builder.good_user_list, VoiceReadUserResultItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
