/*
 * Models a contest message carrying an optional countdown wait_time and question_id, converted to
 * and from the protobuf wire format through the Wire library. Instances are immutable: edits go
 * through newBuilder(), the Builder and build(), which keep unknown fields. ProtoAdapter_Contest
 * writes tags 1 and 2 before the raw unknown bytes and decodes into a Builder one tag at a time.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Contest extends com.squareup.wire.Message<Contest, Contest.Builder> {
    public static final ProtoAdapter<Contest> ADAPTER = new ProtoAdapter_Contest();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_WAIT_TIME = 0;

    public static final String DEFAULT_QUESTION_ID = "";

    /**
     * 倒计时时间
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer wait_time;
    /**
     * 问题id
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String question_id;

    /**
     * Builds a message with no unknown fields; either argument may be null for an absent field,
     * and the DEFAULT_ constants are not applied here or on decode.
     */
    public Contest(Integer wait_time, String question_id) {
        this(wait_time, question_id, ByteString.EMPTY);
    }

    public Contest(Integer wait_time, String question_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.wait_time = wait_time;
        this.question_id = question_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.wait_time = wait_time;
        builder.question_id = question_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Contest)) return false;
        Contest o = (Contest) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(wait_time, o.wait_time)
                && com.squareup.wire.internal.Internal.equals(question_id, o.question_id);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. With
     * unknown-field hash U, wait_time = 5 and question_id null, the result is (U*37 + 5)*37 + 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (wait_time != null ? wait_time.hashCode() : 0);
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * With wait_time = 5 and question_id "q1" the buffer is ", wait_time=5, question_id=q1", and
     * replacing its first two characters gives "Contest{wait_time=5, question_id=q1}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (wait_time != null) builder.append(", wait_time=").append(wait_time);
        if (question_id != null) builder.append(", question_id=").append(question_id);
        return builder.replace(0, 2, "Contest{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Contest, Builder> {
        public Integer wait_time;

        public String question_id;

        public Builder() {
        }

        public Builder wait_time(Integer wait_time) {
            this.wait_time = wait_time;
            return this;
        }

        public Builder question_id(String question_id) {
            this.question_id = question_id;
            return this;
        }

        /**
         * Carries the bytes gathered by addUnknownField during decode, or copied by newBuilder,
         * into the new message.
         */
        @Override
        public Contest build() {
            return new Contest(wait_time, question_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Contest extends ProtoAdapter<Contest> {
        ProtoAdapter_Contest() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Contest.class);
        }

        /**
         * The count must match what encode writes; with only wait_time = 300, tag 1 takes one byte
         * and 300 needs a two-byte varint, so the size is 3 plus any unknown bytes.
         */
        @Override
        public int encodedSize(Contest value) {
            return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
                    + (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.question_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Contest value) throws IOException {
            if (value.wait_time != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
            if (value.question_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.question_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Contest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // The loop runs until nextTag() returns -1; a repeated tag keeps its last value, and
            // any tag other than 1 or 2 is stored raw under its wire type so encode writes it
            // back.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.wait_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.question_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Neither field is marked for redaction, so both are copied unchanged and only the unknown
         * bytes are removed.
         */
        @Override
        public Contest redact(Contest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
