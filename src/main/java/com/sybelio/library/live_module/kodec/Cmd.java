/*
 * Defines a protobuf envelope message for the Wire runtime, holding a command type, a 64-bit
 * number, a byte payload and a text field. It also nests four standalone messages and the enum of
 * command types. Every message follows one pattern: immutable public fields, a Builder that feeds
 * the full constructor, and a private ProtoAdapter whose decode loop fills a Builder while encode
 * and encodedSize walk the same fields in tag order. Null fields are left off the wire, and
 * unknown tags are kept as raw bytes and written back after the known fields.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class Cmd extends Message<Cmd, Cmd.Builder> {
    /**
     * Shared codec handed to the Message base class by every constructor; ProtoAdapter_Cmd has no
     * fields of its own, so this single instance serves every Cmd value.
     */
    public static final ProtoAdapter<Cmd> ADAPTER = new ProtoAdapter_Cmd();
    private static final long serialVersionUID = 0L;
    /**
     * The Builder never applies these DEFAULT_ constants: a field that was never set stays null
     * and is omitted on encode, so code reading a decoded Cmd has to treat null the same way it
     * would treat the default shown here.
     */
    public static final ByteString DEFAULT_D = ByteString.EMPTY;
    public static final Long DEFAULT_CT = 0L;
    public static final String DEFAULT_TXT = "";
    public static final Type DEFAULT_TP = Type.UNKNOWN;

    /**
     * These tag numbers must stay in step with the literal tags written in ProtoAdapter_Cmd, which
     * encodes and decodes without consulting the annotations.
     */
    @WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.Cmd$Type#ADAPTER")
    public final Type tp;
    /**
     * ct is encoded as INT64, so small non-negative values take one or two bytes, while any
     * negative value takes a full ten-byte varint.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long ct;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString d;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String txt;

    /**
     * Mutable collector used by decode and by newBuilder; build passes the current values, nulls
     * included, straight to the full constructor without any validation, so an untouched Builder
     * yields a Cmd whose four fields are all null.
     */
    public static final class Builder extends Message.Builder<Cmd, Builder> {
        public Long ct;
        public ByteString d;
        public Type tp;
        public String txt;

        /**
         * Each setter overwrites the previous value and returns the same Builder for chaining,
         * which is why a tag that appears twice during decode keeps only its last value.
         */
        public Builder ct(Long ct) {
            this.ct = ct;
            return this;
        }

        public Builder d(ByteString d) {
            this.d = d;
            return this;
        }

        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder txt(String txt) {
            this.txt = txt;
            return this;
        }

        @Override
        public Cmd build() {
            // buildUnknownFields turns whatever was added through addUnknownField or
            // addUnknownFields into the byte string the message keeps for re-encoding.
            return new Cmd(this.tp, this.ct, this.d, this.txt, super.buildUnknownFields());
        }
    }

    /**
     * Standalone message with two optional strings under tags 1 and 2; Cmd's adapter neither reads
     * nor writes it.
     */
    public static final class Kick extends Message<Kick, Kick.Builder> {
        public static final ProtoAdapter<Kick> ADAPTER = new ProtoAdapter_Kick();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_USERID = "";
        public static final String DEFAULT_REASON = "";

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String userId;
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String reason;

        public static final class Builder extends Message.Builder<Kick, Builder> {
            public String reason;
            public String userId;

            public Builder reason(String reason) {
                this.reason = reason;
                return this;
            }

            public Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            @Override
            public Kick build() {
                return new Kick(this.userId, this.reason, super.buildUnknownFields());
            }
        }

        /**
         * Stateless codec for Kick; LENGTH_DELIMITED tells Wire that a Kick embedded in another
         * message is written as a length prefix followed by its bytes.
         */
        private static final class ProtoAdapter_Kick extends ProtoAdapter<Kick> {
            ProtoAdapter_Kick() {
                super(FieldEncoding.LENGTH_DELIMITED, Kick.class);
            }

            /**
             * Sums the tagged size of each non-null string plus the raw unknown bytes. The result
             * has to match what encode writes byte for byte, because it becomes the length prefix
             * when the message is embedded. For example, userId "ab" with reason null and no
             * unknown fields gives 1 key byte + 1 length byte + 2 = 4.
             */
            @Override
            public int encodedSize(Kick value) {
                int i;
                int i2 = 0;
                if (value.userId != null) {
                    i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.userId);
                } else {
                    i = 0;
                }
                if (value.reason != null) {
                    i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason);
                }
                return (i + i2) + value.unknownFields().size();
            }

            /**
             * Writes the known fields in tag order, then replays the stored unknown bytes
             * verbatim, so fields from a newer schema survive a decode followed by a re-encode.
             */
            @Override
            public void encode(ProtoWriter writer, Kick value) throws IOException {
                if (value.userId != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.userId);
                }
                if (value.reason != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
                }
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Reads fields until nextTag returns -1 at the end of this message. endMessage must
             * then get the token from beginMessage, so the reader returns to the bounds of any
             * enclosing message.
             */
            @Override
            public Kick decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.userId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.reason(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and kept as an unknown field instead of being dropped, so
                            // encode can write it back later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }

            /**
             * Returns a copy with the unknown fields removed; both strings are copied unchanged
             * because neither field is marked for redaction.
             */
            @Override
            public Kick redact(Kick value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * Convenience form for a message that carries no retained unknown fields.
         */
        public Kick(String userId, String reason) {
            this(userId, reason, ByteString.EMPTY);
        }

        public Kick(String userId, String reason, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.userId = userId;
            this.reason = reason;
        }

        /**
         * Copies both fields and the unknown bytes, so newBuilder().build() produces a message
         * equal to this one.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.userId = this.userId;
            builder.reason = this.reason;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Unknown fields take part in equality, so two Kicks with the same userId and reason but
         * different retained unknown bytes are not equal.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Kick)) {
                return false;
            }
            Kick o = (Kick) other;
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.userId, o.userId) && Internal.equals(this.reason, o.reason)) {
                return true;
            }
            return false;
        }

        /**
         * The hash is cached in the base class field, where 0 means not yet computed, so a message
         * whose hash really is 0 is recomputed on every call. The formula is (U*37 + h(userId))*37
         * + h(reason), where U is the unknown-fields hash and a null string counts as 0.
         */
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int i;
            int hashCode = unknownFields().hashCode() * 37;
            if (this.userId != null) {
                i = this.userId.hashCode();
            } else {
                i = 0;
            }
            hashCode = (hashCode + i) * 37;
            if (this.reason != null) {
                i = this.reason.hashCode();
            } else {
                i = 0;
            }
            result = hashCode + i;
            this.hashCode = result;
            return result;
        }

        /**
         * Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first
         * separator for the header. So userId "u1" with reason null prints Kick{userId=u1}. With
         * both fields null the builder is empty, replace clamps its end to the length, and the
         * result is Kick{}.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.userId != null) {
                builder.append(", userId=").append(this.userId);
            }
            if (this.reason != null) {
                builder.append(", reason=").append(this.reason);
            }
            return builder.replace(0, 2, "Kick{").append('}').toString();
        }
    }

    /**
     * Standalone message carrying a single optional string under tag 1.
     */
    public static final class Ping extends Message<Ping, Ping.Builder> {
        public static final ProtoAdapter<Ping> ADAPTER = new ProtoAdapter_Ping();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_GROUPID = "";

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String groupId;

        public static final class Builder extends Message.Builder<Ping, Builder> {
            public String groupId;

            public Builder groupId(String groupId) {
                this.groupId = groupId;
                return this;
            }

            @Override
            public Ping build() {
                return new Ping(this.groupId, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Ping extends ProtoAdapter<Ping> {
            ProtoAdapter_Ping() {
                super(FieldEncoding.LENGTH_DELIMITED, Ping.class);
            }

            /**
             * A null groupId contributes nothing here because encode writes nothing for it;
             * otherwise the size is key, length and UTF-8 bytes, so "g1" costs 4, plus any unknown
             * bytes.
             */
            @Override
            public int encodedSize(Ping value) {
                int i;
                if (value.groupId != null) {
                    i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId);
                } else {
                    i = 0;
                }
                return i + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Ping value) throws IOException {
                if (value.groupId != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId);
                }
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Same loop as the other adapters: tag 1 fills groupId, a later tag 1 replaces it, and
             * any other tag is retained as an unknown field.
             */
            @Override
            public Ping decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.groupId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }

            /**
             * Drops only the unknown fields; groupId is carried over as is.
             */
            @Override
            public Ping redact(Ping value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public Ping(String groupId) {
            this(groupId, ByteString.EMPTY);
        }

        public Ping(String groupId, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.groupId = groupId;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.groupId = this.groupId;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Ping)) {
                return false;
            }
            Ping o = (Ping) other;
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.groupId, o.groupId)) {
                return true;
            }
            return false;
        }

        /**
         * Cached like the other hashCode methods; with a single field the formula reduces to U*37
         * + h(groupId).
         */
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int i;
            int hashCode = unknownFields().hashCode() * 37;
            if (this.groupId != null) {
                i = this.groupId.hashCode();
            } else {
                i = 0;
            }
            result = hashCode + i;
            this.hashCode = result;
            return result;
        }

        /**
         * Uses the same leading-separator trick, so an unset groupId prints Ping{}.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.groupId != null) {
                builder.append(", groupId=").append(this.groupId);
            }
            return builder.replace(0, 2, "Ping{").append('}').toString();
        }
    }

    /**
     * Standalone message with one optional INT64 count under tag 1.
     */
    public static final class Pong extends Message<Pong, Pong.Builder> {
        public static final ProtoAdapter<Pong> ADAPTER = new ProtoAdapter_Pong();
        private static final long serialVersionUID = 0L;
        public static final Long DEFAULT_USERSIZE = 0L;

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
        public final Long userSize;

        public static final class Builder extends Message.Builder<Pong, Builder> {
            public Long userSize;

            public Builder userSize(Long userSize) {
                this.userSize = userSize;
                return this;
            }

            @Override
            public Pong build() {
                return new Pong(this.userSize, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Pong extends ProtoAdapter<Pong> {
            ProtoAdapter_Pong() {
                super(FieldEncoding.LENGTH_DELIMITED, Pong.class);
            }

            /**
             * INT64 sizes follow the varint length. userSize 5 costs 1 key byte + 1 value byte =
             * 2, and 300 costs 1 + 2 = 3. Any negative value costs 1 + 10 = 11.
             */
            @Override
            public int encodedSize(Pong value) {
                int i;
                if (value.userSize != null) {
                    i = ProtoAdapter.INT64.encodedSizeWithTag(1, value.userSize);
                } else {
                    i = 0;
                }
                return i + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Pong value) throws IOException {
                if (value.userSize != null) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.userSize);
                }
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Tag 1 is read as a signed 64-bit varint into userSize; unknown tags are retained
             * exactly as in the other adapters.
             */
            @Override
            public Pong decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.userSize(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }

            /**
             * Drops only the unknown fields; userSize is carried over unchanged.
             */
            @Override
            public Pong redact(Pong value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public Pong(Long userSize) {
            this(userSize, ByteString.EMPTY);
        }

        public Pong(Long userSize, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.userSize = userSize;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.userSize = this.userSize;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Pong)) {
                return false;
            }
            Pong o = (Pong) other;
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.userSize, o.userSize)) {
                return true;
            }
            return false;
        }

        /**
         * Long.hashCode folds the high and low 32 bits together; the cached result is U*37 plus
         * that value, or U*37 when userSize is null.
         */
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int i;
            int hashCode = unknownFields().hashCode() * 37;
            if (this.userSize != null) {
                i = this.userSize.hashCode();
            } else {
                i = 0;
            }
            result = hashCode + i;
            this.hashCode = result;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.userSize != null) {
                builder.append(", userSize=").append(this.userSize);
            }
            return builder.replace(0, 2, "Pong{").append('}').toString();
        }
    }

    /**
     * Standalone message carrying an optional reason string under tag 1, with the same codec
     * pattern as Ping.
     */
    public static final class UnAuthorized extends Message<UnAuthorized, UnAuthorized.Builder> {
        public static final ProtoAdapter<UnAuthorized> ADAPTER = new ProtoAdapter_UnAuthorized();
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_REASON = "";

        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String reason;

        public static final class Builder extends Message.Builder<UnAuthorized, Builder> {
            public String reason;

            public Builder reason(String reason) {
                this.reason = reason;
                return this;
            }

            @Override
            public UnAuthorized build() {
                return new UnAuthorized(this.reason, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_UnAuthorized extends ProtoAdapter<UnAuthorized> {
            ProtoAdapter_UnAuthorized() {
                super(FieldEncoding.LENGTH_DELIMITED, UnAuthorized.class);
            }

            /**
             * STRING size counts UTF-8 bytes, not characters. Reason "no" gives 1 + 1 + 2 = 4,
             * while a non-ASCII character adds two or more bytes.
             */
            @Override
            public int encodedSize(UnAuthorized value) {
                int i;
                if (value.reason != null) {
                    i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason);
                } else {
                    i = 0;
                }
                return i + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, UnAuthorized value) throws IOException {
                if (value.reason != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason);
                }
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Tag 1 fills reason and a repeated tag 1 overwrites it; every other tag becomes an
             * unknown field.
             */
            @Override
            public UnAuthorized decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.reason(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }

            /**
             * Drops only the unknown fields; reason is kept as is.
             */
            @Override
            public UnAuthorized redact(UnAuthorized value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public UnAuthorized(String reason) {
            this(reason, ByteString.EMPTY);
        }

        public UnAuthorized(String reason, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.reason = reason;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.reason = this.reason;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof UnAuthorized)) {
                return false;
            }
            UnAuthorized o = (UnAuthorized) other;
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.reason, o.reason)) {
                return true;
            }
            return false;
        }

        /**
         * Cached in the base field with 0 meaning not computed; the formula is U*37 + h(reason).
         */
        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int i;
            int hashCode = unknownFields().hashCode() * 37;
            if (this.reason != null) {
                i = this.reason.hashCode();
            } else {
                i = 0;
            }
            result = hashCode + i;
            this.hashCode = result;
            return result;
        }

        /**
         * With reason null the builder is empty and the output is UnAuthorized{}.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.reason != null) {
                builder.append(", reason=").append(this.reason);
            }
            return builder.replace(0, 2, "UnAuthorized{").append('}').toString();
        }
    }

    /**
     * Codec for the envelope: tags 1 to 4 map to tp, ct, d and txt, in that order, on both encode
     * and decode.
     */
    private static final class ProtoAdapter_Cmd extends ProtoAdapter<Cmd> {
        ProtoAdapter_Cmd() {
            super(FieldEncoding.LENGTH_DELIMITED, Cmd.class);
        }

        /**
         * i2 accumulates the sizes of tp, ct and d, while i holds only txt's size; both are added
         * to the unknown bytes at the end. Example: tp PING (number 2) is 1 + 1 = 2, ct 300 is 1 +
         * 2 = 3, a 3-byte d is 1 + 1 + 3 = 5, and txt "ab" is 1 + 1 + 2 = 4. With no unknown
         * fields the total is 14.
         */
        @Override
        public int encodedSize(Cmd value) {
            int i = 0;
            int i2;
            if (value.tp != null) {
                i2 = Type.ADAPTER.encodedSizeWithTag(1, value.tp);
            } else {
                i2 = 0;
            }
            if (value.ct != null) {
                i2 += ProtoAdapter.INT64.encodedSizeWithTag(2, value.ct);
            }
            if (value.d != null) {
                i2 += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.d);
            }
            if (value.txt != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(4, value.txt);
            }
            return (i + i2) + value.unknownFields().size();
        }

        /**
         * The enum goes out through Type.ADAPTER as its getValue number in varint form. The
         * unknown bytes, including any enum number kept by decode, follow tag 4.
         */
        @Override
        public void encode(ProtoWriter writer, Cmd value) throws IOException {
            if (value.tp != null) {
                Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            }
            if (value.ct != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ct);
            }
            if (value.d != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.d);
            }
            if (value.txt != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.txt);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Walks tags until -1, as the nested adapters do; the enum tag is the only one that can
         * fail on a value the schema does not list.
         */
        @Override
        public Cmd decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // Type.ADAPTER throws EnumConstantNotFoundException when fromValue returns
                        // null for the number read. In that case tp keeps whatever an earlier tag
                        // 1 set, or stays null. On re-encode the kept number then appears after
                        // tag 4 instead of first.
                        try {
                            builder.tp(Type.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // unrecognized enum values are kept as unknown varint fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.ct(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.d(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 4:
                        builder.txt(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Tags above 4, and any other unlisted number, are copied as raw unknown
                    // fields with their original wire encoding.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Strips the unknown fields, including any unrecognised enum number kept by decode, and
         * leaves tp, ct, d and txt untouched.
         */
        @Override
        public Cmd redact(Cmd value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Command kinds carried in Cmd.tp. Each constant's number is what goes on the wire, so
     * renumbering a constant changes the meaning of data that is already encoded.
     */
    public enum Type implements WireEnum {
        UNKNOWN(0),
        UNAUTHORIZED(1),
        PING(2),
        PONG(3),
        KICK(4),
        LEAVEROOM(5);

        /**
         * Enum codec built from the WireEnum contract: it writes getValue and maps numbers back
         * through fromValue, throwing EnumConstantNotFoundException when that returns null.
         */
        public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant; any number outside 0 to 5, for example 6 or -1,
         * falls through the switch and returns null.
         */
        public static Type fromValue(int value) {
            Type m = null;
            switch (value) {
                case 0:
                    m = UNKNOWN;
                    break;
                case 1:
                    m = UNAUTHORIZED;
                    break;
                case 2:
                    m = PING;
                    break;
                case 3:
                    m = PONG;
                    break;
                case 4:
                    m = KICK;
                    break;
                case 5:
                    m = LEAVEROOM;
                    break;
            }
            return m;
        }
    }

    /**
     * Convenience form that retains no unknown fields.
     */
    public Cmd(Type tp, Long ct, ByteString d, String txt) {
        this(tp, ct, d, txt, ByteString.EMPTY);
    }

    /**
     * Stores the values as given without checks; null is allowed for every field and means the
     * field is absent on the wire.
     */
    public Cmd(Type tp, Long ct, ByteString d, String txt, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tp = tp;
        this.ct = ct;
        this.d = d;
        this.txt = txt;
    }

    /**
     * Copies all four fields and the unknown bytes, so a caller can change one field and build a
     * new Cmd while keeping everything else, unknown fields included.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tp = this.tp;
        builder.ct = this.ct;
        builder.d = this.d;
        builder.txt = this.txt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * All four fields and the unknown bytes must match. Internal.equals treats two nulls as equal,
     * so an unset field matches only another unset field.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Cmd)) {
            return false;
        }
        Cmd o = (Cmd) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.tp, o.tp) && Internal.equals(this.ct, o.ct) && Internal.equals(this.d, o.d) && Internal.equals(this.txt, o.txt)) {
            return true;
        }
        return false;
    }

    /**
     * Computes (((U*37 + h(tp))*37 + h(ct))*37 + h(d))*37 + h(txt) and caches it in the base
     * field. The locals i and hashCode swap roles for the last step, but the formula is unchanged.
     * Enum hashCode is identity based, so the value for a Cmd with tp set can differ between JVM
     * runs.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode = unknownFields().hashCode() * 37;
        if (this.tp != null) {
            i = this.tp.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.ct != null) {
            i = this.ct.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 37;
        if (this.d != null) {
            i = this.d.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode + i) * 37;
        if (this.txt != null) {
            hashCode = this.txt.hashCode();
        } else {
            hashCode = 0;
        }
        result = i + hashCode;
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only the non-null fields, with d rendered by ByteString's own toString; with just tp
     * PING set this prints Cmd{tp=PING}.
     */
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
        if (this.txt != null) {
            builder.append(", txt=").append(this.txt);
        }
        return builder.replace(0, 2, "Cmd{").append('}').toString();
    }
}
