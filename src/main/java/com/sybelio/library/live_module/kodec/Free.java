/*
 * Defines an immutable Wire protobuf message with three optional fields: a Type enum tp, a signed
 * 64-bit number ct and an opaque byte payload d. Values are gathered in the nested Builder, whose
 * build() makes the message, and newBuilder() copies a message back into a builder. The private
 * adapter in ADAPTER writes tags 1 to 3 in order and then any kept unknown fields, and reads them
 * back in any order. The nested Type enum maps its constants to wire numbers through fromValue and
 * its own enum adapter, and a number it cannot map is kept as an unknown field rather than
 * rejected.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import okio.ByteString;

import java.io.IOException;

public final class Free extends Message<Free, Free.Builder> {
    public static final ProtoAdapter<Free> ADAPTER;
    /**
     * The defaults are assigned in the static block, but decoding never applies them; a missing
     * tp, ct or d comes back as null.
     */
    public static final Long DEFAULT_CT;
    public static final ByteString DEFAULT_D;
    public static final Type DEFAULT_TP;
    private static final long serialVersionUID = 0;

    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.Free$Type#ADAPTER")
    public final Type tp;
    /**
     * INT64 is a plain varint, so a negative ct takes ten bytes on the wire.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long ct;
    /**
     * d is an opaque ByteString; equals and hashCode compare it by content, not by reference.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString d;

    public Free(Type tp, Long ct, ByteString d) {
        // Creates a message without unknown fields.
        this(tp, ct, d, ByteString.EMPTY);
    }

    public Free(Type tp, Long ct, ByteString d, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = tp;
        this.ct = ct;
        this.d = d;
    }

    @Override
    public Free.Builder newBuilder() {
        Free.Builder builder = new Free.Builder();
        builder.tp = this.tp;
        builder.ct = this.ct;
        builder.d = this.d;
        // Carrying unknown fields into the builder lets a decoded message be rebuilt without
        // losing tags beyond 1 to 3.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Free)) {
            return false;
        } else {
            Free free = (Free)other;
            // Unknown fields are compared first, then tp, ct and d with Internal.equals, where two
            // nulls count as equal.
            return this.unknownFields().equals(free.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.tp, free.tp) && com.squareup.wire.internal.Internal.equals(this.ct, free.ct) && com.squareup.wire.internal.Internal.equals(this.d, free.d);
        }
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means the hash is not yet computed; a real hash of 0 is just
        // recomputed each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            int tpHash;
            if (this.tp != null) {
                tpHash = this.tp.hashCode();
            } else {
                tpHash = 0;
            }

            result = result * 37 + tpHash;
            int ctHash;
            if (this.ct != null) {
                ctHash = this.ct.hashCode();
            } else {
                ctHash = 0;
            }

            result = result * 37 + ctHash;
            int dHash;
            if (this.d != null) {
                dHash = this.d.hashCode();
            } else {
                dHash = 0;
            }

            // The result is ((u*37+t)*37+c)*37+d with nulls as 0 and int overflow wrapping.
            result = result * 37 + dHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.tp != null) {
            builder.append(", tp=").append(this.tp);
        }

        if (this.ct != null) {
            builder.append(", ct=").append(this.ct);
        }

        if (this.d != null) {
            builder.append(", d=").append(this.d);
        }

        // With only ct 5 set, the buffer ", ct=5" becomes "Free{ct=5}"; with nothing set it
        // becomes "Free{}".
        return builder.replace(0, 2, "Free{").append('}').toString();
    }

    static {
        // ADAPTER is set during class initialisation, before any constructor can pass it to
        // Message.
        ADAPTER = new Free.ProtoAdapter_Free();
        DEFAULT_TP = Type.UNKNOWN;
        DEFAULT_CT = 0L;
        DEFAULT_D = ByteString.EMPTY;
    }

    private static final class ProtoAdapter_Free extends ProtoAdapter<Free> {
        ProtoAdapter_Free() {
            super(FieldEncoding.LENGTH_DELIMITED, Free.class);
        }

        public int encodedSize(Free free) {
            int tpSize;
            if (free.tp != null) {
                tpSize = Type.ADAPTER.encodedSizeWithTag(1, free.tp);
            } else {
                tpSize = 0;
            }

            int ctSize;
            if (free.ct != null) {
                ctSize = ProtoAdapter.INT64.encodedSizeWithTag(2, free.ct);
            } else {
                ctSize = 0;
            }

            int dSize;
            if (free.d != null) {
                dSize = ProtoAdapter.BYTES.encodedSizeWithTag(3, free.d);
            } else {
                dSize = 0;
            }

            // This sum must match what encode writes, because it is used as the length prefix when
            // Free is nested; null fields add 0.
            return tpSize + ctSize + dSize + free.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Free free) throws IOException {
            if (free.tp != null) {
                Type.ADAPTER.encodeWithTag(writer, 1, free.tp);
            }

            if (free.ct != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, free.ct);
            }

            if (free.d != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, free.d);
            }

            writer.writeBytes(free.unknownFields());
        }

        public Free decode(ProtoReader reader) throws IOException {
            Free.Builder builder = new Free.Builder();

            // The token from beginMessage goes back to endMessage when nextTag returns -1.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                FieldEncoding fieldEncoding;
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.tp(Free.Type.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A tp number that Type.fromValue cannot map, anything but 0 or 1, is
                            // kept as a VARINT unknown field under tag 1, so tp stays null but the
                            // number survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.ct(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        // A repeated tag overwrites the earlier value, so the last one wins.
                        builder.d(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are consumed with the raw adapter for their wire type and
                        // stored as unknown fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public Free redact(Free free) {
            // Only unknown fields are removed; tp, ct and d, including the byte payload, are kept.
            Free.Builder builder = free.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static enum Type implements WireEnum {
        UNKNOWN(0),
        LASERPEN(1);

        public static final ProtoAdapter<Type> ADAPTER;
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * The enum adapter looks constants up through this method, and the null it returns for an
         * unmapped number is what makes decode throw EnumConstantNotFoundException.
         */
        public static Type fromValue(int value) {
            Type type;
            switch(value) {
                case 0:
                    type = UNKNOWN;
                    break;
                case 1:
                    type = LASERPEN;
                    break;
                default:
                    type = null;
            }

            return type;
        }

        public int getValue() {
            return this.value;
        }

        static {
            // newEnumAdapter encodes each constant by getValue() and decodes through fromValue.
            ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);
        }
    }

    /**
     * Fields are public and unchecked; build() accepts any combination, including all null.
     */
    public static final class Builder extends Message.Builder<Free, Free.Builder> {
        public Long ct;
        public ByteString d;
        public Free.Type tp;

        public Builder() {
        }

        public Free.Builder tp(Free.Type tp) {
            this.tp = tp;
            return this;
        }

        public Free.Builder ct(Long ct) {
            this.ct = ct;
            return this;
        }

        public Free.Builder d(ByteString d) {
            this.d = d;
            return this;
        }

        public Free build() {
            return new Free(this.tp, this.ct, this.d, super.buildUnknownFields());
        }
    }
}
