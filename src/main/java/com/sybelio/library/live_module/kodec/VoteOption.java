/*
 * Wire protobuf message for one vote choice with three optional fields: option_name (tag 1),
 * description (tag 2) and is_right (tag 3). Instances are immutable, and the Builder collects
 * values that build() passes, with any retained unknown fields, to the four-argument constructor.
 * ADAPTER does the wire work: encodedSize and encode handle each non-null field with its tag and
 * then the unknown bytes, decode reads tags until the message ends and fills a Builder, and redact
 * drops unknown fields. hashCode caches its result in the inherited hashCode field.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VoteOption extends Message<VoteOption, VoteOption.Builder> {
    /**
     * The constructor hands this one shared adapter to Message, so serialization of every instance
     * goes through ProtoAdapter_VoteOption.
     */
    public static final ProtoAdapter<VoteOption> ADAPTER = new ProtoAdapter_VoteOption();
    /**
     * decode and build leave an absent field null; these constants are not substituted for missing
     * values by the code in this class.
     */
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Boolean DEFAULT_IS_RIGHT = false;
    public static final String DEFAULT_OPTION_NAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, fix the wire layout, and encode writes tags 1, 2 and 3
     * in that order.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String description;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_right;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String option_name;

    public static final class Builder extends Message.Builder<VoteOption, Builder> {
        public String description;
        public Boolean is_right;
        public String option_name;

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder is_right(Boolean is_right) {
            this.is_right = is_right;
            return this;
        }

        public Builder option_name(String option_name) {
            this.option_name = option_name;
            return this;
        }

        @Override
        public VoteOption build() {
            // The constructor takes option_name, description, is_right in that order, so swapping
            // the two String arguments would still compile.
            return new VoteOption(this.option_name, this.description, this.is_right, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VoteOption extends ProtoAdapter<VoteOption> {
        ProtoAdapter_VoteOption() {
            super(FieldEncoding.LENGTH_DELIMITED, VoteOption.class);
        }

        @Override
        public int encodedSize(VoteOption value) {
            // This sums tag, length and payload for each present field, plus the raw unknown
            // bytes. For example, option_name "A" costs 1 tag byte + 1 length byte + 1 payload
            // byte = 3, and is_right true costs 2, giving 5 with no description. The result must
            // match what encode writes.
            return (value.option_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.option_name) : 0) + ((value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) : 0) + ((value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0) + value.unknownFields().size()));
        }

        @Override
        public void encode(ProtoWriter writer, VoteOption value) throws IOException {
            if (value.option_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.option_name);
            }
            if (value.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
            }
            if (value.is_right != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
            }
            // Unknown fields are written after the known ones, so data from a newer schema
            // survives a decode/encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VoteOption decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage so the reader can close
            // exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes.
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    builder.option_name(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.description(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.is_right(ProtoAdapter.BOOL.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VoteOption redact(VoteOption value) {
            // newBuilder copies every field, so redaction only strips the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public VoteOption(String option_name, String description, Boolean is_right) {
        this(option_name, description, is_right, ByteString.EMPTY);
    }

    public VoteOption(String option_name, String description, Boolean is_right, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.option_name = option_name;
        this.description = description;
        this.is_right = is_right;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.option_name = this.option_name;
        builder.description = this.description;
        builder.is_right = this.is_right;
        // Unknown fields carry over, so newBuilder().build() equals the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VoteOption)) {
            return false;
        }
        VoteOption o = (VoteOption) other;
        // Internal.equals treats two nulls as equal, so an unset is_right does not equal one
        // holding false.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.option_name, o.option_name) && Internal.equals(this.description, o.description) && Internal.equals(this.is_right, o.is_right)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // A cached value of 0 means not yet computed, so a real hash of 0 is recomputed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields are combined with a multiplier of 37, and a null field adds 0 because i stays 0.
        int hashCode = (((((unknownFields().hashCode() * 37) + (this.option_name != null ? this.option_name.hashCode() : 0)) * 37) + (this.description != null ? this.description.hashCode() : 0)) * 37) + (this.is_right != null ? this.is_right.hashCode() : i);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.option_name != null) {
            builder.append(", option_name=").append(this.option_name);
        }
        if (this.description != null) {
            builder.append(", description=").append(this.description);
        }
        if (this.is_right != null) {
            builder.append(", is_right=").append(this.is_right);
        }
        // Each present field was appended with a leading ", ", and replace swaps that first
        // separator for the prefix. With every field null, the builder is empty and the result is
        // "VoteOption{}".
        return builder.replace(0, 2, "VoteOption{").append('}').toString();
    }
}
