/*
 * Holds an immutable protobuf message with an Ack.Type at tag 1 and a string id at tag 2, plus the
 * raw bytes of any fields it does not model. Builder collects values and build() creates the
 * message; ADAPTER measures, writes and reads the wire form, and its decode fills a fresh Builder.
 * Unknown tags and unknown enum numbers are stored in unknownFields and written back after the
 * known fields, so they survive a decode and re-encode. Equality and the cached hash cover both
 * fields and those unknown bytes.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Ack
        extends Message<Ack, Ack.Builder> {


    private static final long serialVersionUID = 0L;

    /**
     * Shared codec handed to every instance through super(ADAPTER, ...), so all Ack messages
     * encode and decode with this one adapter.
     */
    public static final ProtoAdapter<Ack> ADAPTER = new ProtoAdapter_Ack();

    /**
     * Default for tp; decode does not apply it, so a message without tag 1 decodes with tp null.
     */
    public static final Type DEFAULT_TP = Type.ACK;

    /**
     * Default for id; as with tp, an absent tag 2 leaves id null after decode rather than this
     * value.
     */
    public static final String DEFAULT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.im_module.kodec.Ack$Type#ADAPTER"
    )
    public final Type tp;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    public Ack(Type tp, String id) {
        this(tp, id, ByteString.EMPTY);
    }

    /**
     * unknownFields carries raw bytes of unmodelled fields; the two-argument constructor passes
     * ByteString.EMPTY when there are none.
     */
    public Ack(Type tp, String id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = tp;
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so calling build() on an unchanged builder
        // gives an Ack equal to this one.
        Builder builder = new Builder();
        builder.tp = tp;
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Ack)) return false;
        Ack o = (Ack) other;
        // Unknown bytes take part in equality, so two messages with the same tp and id but
        // different unrecognised fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tp, o.tp)
                && Internal.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tp != null ? tp.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and replace(0, 2, ...) swaps the first prefix
        // for the class name: tp=REC, id="a1" gives ", tp=REC, id=a1" and then "Ack{tp=REC,
        // id=a1}"; with both null the empty builder becomes "Ack{}".
        if (tp != null) builder.append(", tp=").append(tp);
        if (id != null) builder.append(", id=").append(id);
        return builder.replace(0, 2, "Ack{").append('}').toString();
    }

    public enum Type implements WireEnum {

        ACK(0),


        REC(1),


        REP(2),


        CMP(3);

        public static final ProtoAdapter<Type> ADAPTER =
                ProtoAdapter.newEnumAdapter(Type.class);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 to 3; the enum adapter reports that null as
         * EnumConstantNotFoundException, which decode catches to keep the number.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0:
                    return ACK;
                case 1:
                    return REC;
                case 2:
                    return REP;
                case 3:
                    return CMP;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable collector whose setters return this for chaining; build() accepts either field still
     * null.
     */
    public static final class Builder
            extends Message.Builder<Ack, Builder> {
        public Type tp;
        public String id;

        public Builder() {
        }

        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Ack build() {
            return new Ack(tp, id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Ack extends ProtoAdapter<Ack> {
        ProtoAdapter_Ack() {
            super(FieldEncoding.LENGTH_DELIMITED, Ack.class);
        }

        @Override
        public int encodedSize(Ack value) {
            // Must equal the byte count encode writes: null fields add nothing and the unknown
            // bytes count at their raw length.
            return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                    + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Ack value) throws IOException {
            // Known fields go out in tag order, then the stored unknown bytes are appended
            // unchanged.
            if (value.tp != null) Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ack decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, and nextTag returns -1 once the
            // message's bytes are used up; a tag seen twice overwrites the earlier value because
            // the setters just assign.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.tp(Type.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are kept as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, so re-encoding reproduces it.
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
        public Ack redact(Ack value) {
            // Redaction here only drops the unknown bytes; tp and id are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
