/*
 * Represents a message with no declared fields: decoding stores every tag it meets in
 * unknownFields, and encoding writes those bytes back, so its content passes through untouched.
 * equals accepts any other RewardRankShow, while hashCode is taken from unknownFields.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RewardRankShow extends Message<RewardRankShow, RewardRankShow.Builder> {
    public static final ProtoAdapter<RewardRankShow> ADAPTER = new ProtoAdapter_RewardRankShow();

    private static final long serialVersionUID = 0;

    public RewardRankShow()
    {
        this(ByteString.EMPTY);
    }

    public RewardRankShow(ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
    }

    public boolean equals(Object other)
    {
        // This is true for any two instances, whatever their unknown fields hold.
        return other instanceof RewardRankShow;
    }

    public int hashCode()
    {
        return unknownFields().hashCode();
    }

    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replacing the range 0 to 2 just inserts the prefix; the result
        // is always "RewardRankShow{}".
        return builder.replace(0, 2, "RewardRankShow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardRankShow, Builder> {
        public RewardRankShow build()
        {
            return new RewardRankShow(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardRankShow extends ProtoAdapter<RewardRankShow> {
        ProtoAdapter_RewardRankShow()
        {
            super(FieldEncoding.LENGTH_DELIMITED, RewardRankShow.class);
        }

        public int encodedSize(RewardRankShow value)
        {
            // The encoded size is just the stored unknown bytes, so an instance built with no
            // arguments measures 0.
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RewardRankShow value) throws IOException
        {
            writer.writeBytes(value.unknownFields());
        }

        public RewardRankShow decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no known tags, every tag read here becomes an unknown field, kept according to
            // its own wire encoding.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        public RewardRankShow redact(RewardRankShow value)
        {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so a redacted copy encodes to zero
            // bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
