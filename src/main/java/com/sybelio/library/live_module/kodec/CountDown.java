/*
 * Models a countdown message with an optional wait_time and a time_id naming the countdown,
 * converted to and from the protobuf wire format by the Wire library. Instances are immutable;
 * newBuilder() copies fields and unknown bytes into a Builder, whose build() produces a new
 * message. ProtoAdapter_CountDown encodes tag 1, tag 2 and then the unknown bytes, and its decoder
 * fills a Builder one tag at a time.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 倒计时消息实体
 */
public final class CountDown extends com.squareup.wire.Message<CountDown, CountDown.Builder> {
    public static final ProtoAdapter<CountDown> ADAPTER = new ProtoAdapter_CountDown();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_WAIT_TIME = 0;

    public static final String DEFAULT_TIME_ID = "";

    /**
     * 倒计时时间
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer wait_time;
    /**
     * 倒计时id
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String time_id;

    public CountDown(Integer wait_time, String time_id) {
        this(wait_time, time_id, ByteString.EMPTY);
    }

    /**
     * Stores the unknown bytes through the Message base together with ADAPTER; a null argument
     * means the field is absent and encode skips it.
     */
    public CountDown(Integer wait_time, String time_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.wait_time = wait_time;
        this.time_id = time_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.wait_time = wait_time;
        builder.time_id = time_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality also compares unknown bytes, so a decoded message with an extra unrecognized tag is
     * not equal to one built in code with the same wait_time and time_id.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CountDown)) return false;
        CountDown o = (CountDown) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(wait_time, o.wait_time)
                && com.squareup.wire.internal.Internal.equals(time_id, o.time_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (wait_time != null ? wait_time.hashCode() : 0);
            result = result * 37 + (time_id != null ? time_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * If both fields are null the buffer is empty, replace clamps to length 0 and the result is
     * "CountDown{}"; null fields are left out rather than printed as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (wait_time != null) builder.append(", wait_time=").append(wait_time);
        if (time_id != null) builder.append(", time_id=").append(time_id);
        return builder.replace(0, 2, "CountDown{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CountDown, Builder> {
        public Integer wait_time;

        public String time_id;

        public Builder() {
        }

        public Builder wait_time(Integer wait_time) {
            this.wait_time = wait_time;
            return this;
        }

        public Builder time_id(String time_id) {
            this.time_id = time_id;
            return this;
        }

        @Override
        public CountDown build() {
            return new CountDown(wait_time, time_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CountDown extends ProtoAdapter<CountDown> {
        ProtoAdapter_CountDown() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, CountDown.class);
        }

        /**
         * The size must equal the bytes encode writes, each present field adding its tag byte plus
         * its value; time_id "ab", for example, costs one tag byte, one length byte and two UTF-8
         * bytes, four in all.
         */
        @Override
        public int encodedSize(CountDown value) {
            return (value.wait_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.wait_time) : 0)
                    + (value.time_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.time_id) : 0)
                    + value.unknownFields().size();
        }

        /**
         * wait_time is written as an unsigned varint, so a negative Integer becomes a five-byte
         * value rather than an error.
         */
        @Override
        public void encode(ProtoWriter writer, CountDown value) throws IOException {
            if (value.wait_time != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.wait_time);
            if (value.time_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.time_id);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Fields missing from the input stay null; beginMessage and endMessage bracket the loop so
         * that a CountDown nested in another message reads only its own length-delimited bytes.
         */
        @Override
        public CountDown decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.wait_time(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.time_id(ProtoAdapter.STRING.decode(reader));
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
         * Nothing is marked for redaction, so the copy keeps wait_time and time_id and loses only
         * the unknown bytes.
         */
        @Override
        public CountDown redact(CountDown value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
