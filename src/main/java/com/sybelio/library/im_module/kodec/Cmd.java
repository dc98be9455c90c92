/*
 * Defines a protobuf command message for the Wire library. A Cmd carries a type, a long ct, text,
 * and at most one of three nested payloads (Error, Ping, Closed); each payload is itself a Wire
 * message with its own enum type and adapter. Encoding and decoding go through the static ADAPTER
 * fields: ProtoAdapter_Cmd writes the scalar fields, hands each present payload to that payload's
 * ADAPTER under tags 33 to 35, and reads everything back through a Builder. Builders are the only
 * mutable state, and build() passes their values to immutable constructors, which for Cmd reject
 * more than one payload. Unrecognised tags and enum numbers are kept as unknown fields so they
 * survive a round trip, and redact strips them at every level.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

/**
 * Immutable command envelope. Unset fields are null rather than holding their DEFAULT_ values, and
 * error, ping and closed behave as a protobuf oneof.
 */
public final class Cmd extends Message<Cmd, Cmd.Builder> {
    /**
     * Codec passed to Message's constructor by every Cmd, so each instance can encode itself
     * through this adapter.
     */
    public static final ProtoAdapter<Cmd> ADAPTER = new ProtoAdapter_Cmd();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TXT = "";

    /**
     * Proto default for tp. Decode does not assign it, so a Cmd read without tag 1 has tp == null.
     */
    public static final Type DEFAULT_TP = Type.ERROR;

    /**
     * Proto default for ct. As with tp, an absent tag 2 leaves ct null rather than 0.
     */
    public static final Long DEFAULT_CT = 0L;

    /**
     * Decoded through Type.ADAPTER. A wire number outside 0 to 2 leaves this null and is kept in
     * unknownFields instead.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.im_module.kodec.Cmd$Type#ADAPTER"
    )
    public final Type tp;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long ct;

    /**
     * Tag 17 needs a two-byte key on the wire, because (17 << 3) | 2 = 138 exceeds 127 and so
     * takes two varint bytes.
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String txt;

    /**
     * Tags 33 to 35 form a one-of group: the constructor allows at most one of them to be
     * non-null, and the Builder setters clear the other two.
     */
    @WireField(
            tag = 33,
            adapter = "com.sybelio.library.im_module.kodec.Cmd$Error#ADAPTER"
    )
    public final Error  error;

    @WireField(
            tag = 34,
            adapter = "com.sybelio.library.im_module.kodec.Cmd$Ping#ADAPTER"
    )
    public final Ping   ping;

    @WireField(
            tag = 35,
            adapter = "com.sybelio.library.im_module.kodec.Cmd$Closed#ADAPTER"
    )
    public final Closed closed;

    /**
     * Shorthand for a message with no preserved unknown fields.
     */
    public Cmd(Type tp, Long ct, String txt, Error error, Ping ping, Closed closed) {
        this(tp, ct, txt, error, ping, closed, ByteString.EMPTY);
    }

    public Cmd(Type tp, Long ct, String txt, Error error, Ping ping, Closed closed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.countNonNull counts the non-null payloads. Builder fields are public, so a
        // caller that assigns two of them directly gets this exception from build() rather than a
        // message with two payloads.
        if (Internal.countNonNull(error, ping, closed) > 1) {
            throw new IllegalArgumentException(
                    "at most one of error, ping, closed may be non-null");
        }
        this.tp = tp;
        this.ct = ct;
        this.txt = txt;
        this.error = error;
        this.ping = ping;
        this.closed = closed;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder, so calling build() on the
        // unmodified result yields a Cmd equal to this one.
        Builder builder = new Builder();
        builder.tp = tp;
        builder.ct = ct;
        builder.txt = txt;
        builder.error = error;
        builder.ping = ping;
        builder.closed = closed;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Cmd)) return false;
        Cmd o = (Cmd) other;
        // Unknown fields take part in equality. Two Cmds with identical known fields but different
        // preserved unknown tags are therefore not equal.
        return unknownFields().equals(o.unknownFields())
               && Internal.equals(tp, o.tp)
               && Internal.equals(ct, o.ct)
               && Internal.equals(txt, o.txt)
               && Internal.equals(error, o.error)
               && Internal.equals(ping, o.ping)
               && Internal.equals(closed, o.closed);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose real hash is 0 simply recomputes the same value on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with 0 for null. For example, with
            // unknown-field hash h and only tp set, result is 37h + tp.hashCode() after this line,
            // and each later null field only multiplies by 37 again.
            result = result * 37 + (tp != null ? tp.hashCode() : 0);
            result = result * 37 + (ct != null ? ct.hashCode() : 0);
            result = result * 37 + (txt != null ? txt.hashCode() : 0);
            result = result * 37 + (error != null ? error.hashCode() : 0);
            result = result * 37 + (ping != null ? ping.hashCode() : 0);
            result = result * 37 + (closed != null ? closed.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tp != null) builder.append(", tp=").append(tp);
        if (ct != null) builder.append(", ct=").append(ct);
        if (txt != null) builder.append(", txt=").append(txt);
        if (error != null) builder.append(", error=").append(error);
        if (ping != null) builder.append(", ping=").append(ping);
        if (closed != null) builder.append(", closed=").append(closed);
        // Each present field is prefixed with ", ", and replacing the first two characters turns
        // that leading separator into the prefix; for example ", tp=PING, ct=5" becomes
        // "Cmd{tp=PING, ct=5}". With nothing set the builder is empty, StringBuilder.replace
        // clamps the end to length 0, and the result is "Cmd{}".
        return builder.replace(0, 2, "Cmd{").append('}').toString();
    }

    /**
     * Wire numbers for Cmd.tp. The constructor does not check that tp agrees with which payload is
     * set.
     */
    public enum Type implements WireEnum {
        ERROR(0),
        PING(1),
        CLOSED(2);

        /**
         * Built from the enum class. It writes getValue() as a varint and throws
         * EnumConstantNotFoundException on decode for numbers it cannot map; the message adapters
         * catch that exception.
         */
        public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for an unknown number instead of throwing; for example, fromValue(3) is
         * null.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0: return ERROR;
                case 1: return PING;
                case 2: return CLOSED;
                default: return null;
            }
        }
    }

    /**
     * Error payload carried under Cmd tag 33, with its own enum tp and a msg string. As in Cmd,
     * absent fields stay null.
     */
    public static final class Error extends Message<Error, Error.Builder> {
        public static final ProtoAdapter<Error> ADAPTER = new ProtoAdapter_Error();

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_MSG = "";

        /**
         * Error.Type has only Default(0), so any other number read for tag 1 ends up in unknown
         * fields.
         */
        public static final Type DEFAULT_TP = Type.Default;

        @WireField(
                tag = 1,
                adapter = "com.sybelio.library.im_module.kodec.Cmd$Error$Type#ADAPTER"
        )
        public final Type   tp;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String msg;

        public Error(Type tp, String msg) {
            this(tp, msg, ByteString.EMPTY);
        }

        public Error(Type tp, String msg, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.tp = tp;
            this.msg = msg;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.tp = tp;
            builder.msg = msg;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Error)) return false;
            Error o = (Error) other;
            return unknownFields().equals(o.unknownFields())
                   && Internal.equals(tp, o.tp)
                   && Internal.equals(msg, o.msg);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (tp != null ? tp.hashCode() : 0);
                result = result * 37 + (msg != null ? msg.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (tp != null) builder.append(", tp=").append(tp);
            if (msg != null) builder.append(", msg=").append(msg);
            return builder.replace(0, 2, "Error{").append('}').toString();
        }

        /**
         * Mutable staging area. Setters return this for chaining, and build() freezes the values
         * together with any unknown fields collected during decode.
         */
        public static final class Builder extends Message.Builder<Error, Builder> {
            public Type   tp;

            public String msg;

            public Builder() {
            }

            public Builder tp(Type tp) {
                this.tp = tp;
                return this;
            }

            public Builder msg(String msg) {
                this.msg = msg;
                return this;
            }

            @Override
            public Error build() {
                return new Error(tp, msg, super.buildUnknownFields());
            }
        }

        public enum Type implements WireEnum {
            Default(0);

            public static final ProtoAdapter<Type> ADAPTER =
                    ProtoAdapter.newEnumAdapter(Type.class);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            public static Type fromValue(int value) {
                switch (value) {
                    case 0: return Default;
                    default: return null;
                }
            }
        }

        /**
         * Codec for Error. It is length-delimited so that Cmd can nest it under tag 33 with a
         * length prefix.
         */
        private static final class ProtoAdapter_Error extends ProtoAdapter<Error> {
            ProtoAdapter_Error() {
                super(FieldEncoding.LENGTH_DELIMITED, Error.class);
            }

            @Override
            public int encodedSize(Error value) {
                // The size must match exactly what encode writes. A field contributes only when
                // non-null, and unknown fields add their raw byte count because encode copies them
                // verbatim.
                return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                       + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                       + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Error value) throws IOException {
                if (value.tp != null) {
                    Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
                }
                if (value.msg != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
                }
                // Unknown fields are appended after the known ones. Field order on re-encode can
                // therefore differ from the input, which protobuf readers accept.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Error decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // beginMessage returns a token that endMessage must receive to restore the outer
                // read limit. nextTag returns -1 once this message's bytes are used up.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: {
                            try {
                                builder.tp(Type.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An enum number with no constant, such as 7, is recorded again as
                                // a varint unknown field under tag 1 so that encode writes it back
                                // out; tp stays null.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            // peekFieldEncoding reports the wire type of the unread value, and its
                            // raw adapter consumes that value. Unknown tags therefore neither stop
                            // the loop nor get lost.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Error redact(Error value) {
                // Returns a copy without unknown fields. tp and msg are kept because nothing here
                // singles out a field for redaction.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Ping payload under Cmd tag 34, whose single enum field tells REQ from RES.
     */
    public static final class Ping extends Message<Ping, Ping.Builder> {
        public static final ProtoAdapter<Ping> ADAPTER = new ProtoAdapter_Ping();

        private static final long serialVersionUID = 0L;

        /**
         * Decode does not apply this default: a Ping without tag 1 keeps tp null, even though REQ
         * is number 0.
         */
        public static final Type DEFAULT_TP = Type.REQ;

        @WireField(
                tag = 1,
                adapter = "com.sybelio.library.im_module.kodec.Cmd$Ping$Type#ADAPTER"
        )
        public final Type tp;

        public Ping(Type tp) {
            this(tp, ByteString.EMPTY);
        }

        public Ping(Type tp, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.tp = tp;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.tp = tp;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Ping)) return false;
            Ping o = (Ping) other;
            return unknownFields().equals(o.unknownFields())
                   && Internal.equals(tp, o.tp);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (tp != null ? tp.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (tp != null) builder.append(", tp=").append(tp);
            return builder.replace(0, 2, "Ping{").append('}').toString();
        }

        /**
         * Same builder pattern as Error.Builder, with tp as the only known field.
         */
        public static final class Builder extends Message.Builder<Ping, Builder> {
            public Type tp;

            public Builder() {
            }

            public Builder tp(Type tp) {
                this.tp = tp;
                return this;
            }

            @Override
            public Ping build() {
                return new Ping(tp, super.buildUnknownFields());
            }
        }

        /**
         * Numbers 0 and 1 map to REQ and RES. fromValue returns null for anything else.
         */
        public enum Type implements WireEnum {
            REQ(0),
            RES(1);

            public static final ProtoAdapter<Type> ADAPTER =
                    ProtoAdapter.newEnumAdapter(Type.class);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            public static Type fromValue(int value) {
                switch (value) {
                    case 0: return REQ;
                    case 1: return RES;
                    default: return null;
                }
            }
        }

        private static final class ProtoAdapter_Ping extends ProtoAdapter<Ping> {
            ProtoAdapter_Ping() {
                super(FieldEncoding.LENGTH_DELIMITED, Ping.class);
            }

            @Override
            public int encodedSize(Ping value) {
                // With tp set and no unknown fields the size is 2: one key byte (1 << 3 | 0 = 8)
                // plus a one-byte varint. This holds for REQ as well, because a non-null 0 is
                // still written.
                return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                       + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Ping value) throws IOException {
                if (value.tp != null) {
                    Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Ping decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Same read loop as Error's decode, with tag 1 as the only known field; every
                // other tag is kept as an unknown field.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: {
                            try {
                                builder.tp(Type.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Ping redact(Ping value) {
                // Keeps tp and drops only the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Closed payload under Cmd tag 35, pairing one of six Closed.Type values with an optional msg.
     */
    public static final class Closed extends Message<Closed, Closed.Builder> {
        public static final ProtoAdapter<Closed> ADAPTER = new ProtoAdapter_Closed();

        private static final long serialVersionUID = 0L;

        /**
         * Decode does not apply this default either: an absent tag 1 leaves tp null rather than
         * LEAVE.
         */
        public static final Type DEFAULT_TP = Type.LEAVE;

        public static final String DEFAULT_MSG = "";

        @WireField(
                tag = 1,
                adapter = "com.sybelio.library.im_module.kodec.Cmd$Closed$Type#ADAPTER"
        )
        public final Type   tp;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String msg;

        public Closed(Type tp, String msg) {
            this(tp, msg, ByteString.EMPTY);
        }

        public Closed(Type tp, String msg, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.tp = tp;
            this.msg = msg;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.tp = tp;
            builder.msg = msg;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Closed)) return false;
            Closed o = (Closed) other;
            return unknownFields().equals(o.unknownFields())
                   && Internal.equals(tp, o.tp)
                   && Internal.equals(msg, o.msg);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (tp != null ? tp.hashCode() : 0);
                result = result * 37 + (msg != null ? msg.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (tp != null) builder.append(", tp=").append(tp);
            if (msg != null) builder.append(", msg=").append(msg);
            return builder.replace(0, 2, "Closed{").append('}').toString();
        }

        /**
         * Same chaining builder as Error.Builder. build() attaches the unknown fields gathered
         * while decoding.
         */
        public static final class Builder extends Message.Builder<Closed, Builder> {
            public Type   tp;

            public String msg;

            public Builder() {
            }

            public Builder tp(Type tp) {
                this.tp = tp;
                return this;
            }

            public Builder msg(String msg) {
                this.msg = msg;
                return this;
            }

            @Override
            public Closed build() {
                return new Closed(tp, msg, super.buildUnknownFields());
            }
        }

        public enum Type implements WireEnum {
            LEAVE(0),
            KICK(1),
            NORMAL(2),
            HEART(3),
            READ(4),
            WRITE(5);

            public static final ProtoAdapter<Type> ADAPTER =
                    ProtoAdapter.newEnumAdapter(Type.class);

            private final int value;

            Type(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            /**
             * Numbers 0 to 5 map one-to-one onto the constants, and anything else yields null.
             */
            public static Type fromValue(int value) {
                switch (value) {
                    case 0: return LEAVE;
                    case 1: return KICK;
                    case 2: return NORMAL;
                    case 3: return HEART;
                    case 4: return READ;
                    case 5: return WRITE;
                    default: return null;
                }
            }
        }

        private static final class ProtoAdapter_Closed extends ProtoAdapter<Closed> {
            ProtoAdapter_Closed() {
                super(FieldEncoding.LENGTH_DELIMITED, Closed.class);
            }

            @Override
            public int encodedSize(Closed value) {
                // Mirrors encode: each non-null field counts its key, its value and, for msg, its
                // length prefix, and unknown bytes are added as-is.
                return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                       + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                       + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Closed value) throws IOException {
                if (value.tp != null) {
                    Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
                }
                if (value.msg != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Closed decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: {
                            try {
                                builder.tp(Type.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // An unmapped number is preserved as a varint unknown field under
                                // tag 1, exactly as in Error and Ping.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        }
                        case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Closed redact(Closed value) {
                // Keeps tp and msg and clears only the unknown fields.
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Builder for Cmd. Its payload setters keep error, ping and closed mutually exclusive, but the
     * public fields bypass that, so build() can still throw if two payloads are assigned directly.
     */
    public static final class Builder extends Message.Builder<Cmd, Builder> {
        public Type   tp;

        public Long   ct;

        public String txt;

        public Error  error;

        public Ping   ping;

        public Closed closed;

        public Builder() {
        }

        public Builder tp(Type tp) {
            this.tp = tp;
            return this;
        }

        public Builder ct(Long ct) {
            this.ct = ct;
            return this;
        }

        public Builder txt(String txt) {
            this.txt = txt;
            return this;
        }

        /**
         * Setting one payload clears the other two, so the last one set wins; for example,
         * error(e) followed by ping(p) builds a Cmd with only ping.
         */
        public Builder error(Error error) {
            this.error = error;
            this.ping = null;
            this.closed = null;
            return this;
        }

        public Builder ping(Ping ping) {
            this.ping = ping;
            this.error = null;
            this.closed = null;
            return this;
        }

        public Builder closed(Closed closed) {
            this.closed = closed;
            this.error = null;
            this.ping = null;
            return this;
        }

        @Override
        public Cmd build() {
            // This is where the one-of check in the constructor runs, together with the unknown
            // fields collected so far.
            return new Cmd(tp, ct, txt, error, ping, closed, super.buildUnknownFields());
        }
    }

    /**
     * Top-level codec. Scalars go out directly, and each payload is delegated to its own ADAPTER
     * as a length-delimited field.
     */
    private static final class ProtoAdapter_Cmd extends ProtoAdapter<Cmd> {
        ProtoAdapter_Cmd() {
            super(FieldEncoding.LENGTH_DELIMITED, Cmd.class);
        }

        @Override
        public int encodedSize(Cmd value) {
            // For example, ct = 5 alone costs 2 bytes (key 16 plus varint 5). A nested payload
            // adds a two-byte key (33 << 3 | 2 = 266), a length varint and the payload's own
            // encodedSize.
            return (value.tp != null ? Type.ADAPTER.encodedSizeWithTag(1, value.tp) : 0)
                   + (value.ct != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ct) : 0)
                   + (value.txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.txt) : 0)
                   + (value.error != null ? Error.ADAPTER.encodedSizeWithTag(33, value.error) : 0)
                   + (value.ping != null ? Ping.ADAPTER.encodedSizeWithTag(34, value.ping) : 0)
                   + (value.closed != null ? Closed.ADAPTER.encodedSizeWithTag(35, value.closed) : 0)
                   + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Cmd value) throws IOException {
            // Fields are written in tag order. At most one of the three payload branches can run,
            // because the constructor forbids more than one.
            if (value.tp != null) {
                Type.ADAPTER.encodeWithTag(writer, 1, value.tp);
            }
            if (value.ct != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ct);
            }
            if (value.txt != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.txt);
            }
            if (value.error != null) {
                Error.ADAPTER.encodeWithTag(writer, 33, value.error);
            }
            if (value.ping != null) {
                Ping.ADAPTER.encodeWithTag(writer, 34, value.ping);
            }
            if (value.closed != null) {
                Closed.ADAPTER.encodeWithTag(writer, 35, value.closed);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Cmd decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.tp(Type.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.ct(ProtoAdapter.INT64.decode(reader)); break;
                    case 17: builder.txt(ProtoAdapter.STRING.decode(reader)); break;
                    // Because these go through the Builder setters, an input holding more than one
                    // payload tag keeps only the last one read instead of failing the constructor
                    // check.
                    case 33: builder.error(Error.ADAPTER.decode(reader)); break;
                    case 34: builder.ping(Ping.ADAPTER.decode(reader)); break;
                    case 35: builder.closed(Closed.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag not listed above, including unknown payload tags, is kept as raw
                        // bytes with its wire type so it is re-emitted on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Cmd redact(Cmd value) {
            // Redacts each present payload with its own adapter, which strips that payload's
            // unknown fields, then clears this level's. tp, ct and txt are kept.
            Builder builder = value.newBuilder();
            if (builder.error != null) {
                builder.error = Error.ADAPTER.redact(builder.error);
            }
            if (builder.ping != null) {
                builder.ping = Ping.ADAPTER.redact(builder.ping);
            }
            if (builder.closed != null) {
                builder.closed = Closed.ADAPTER.redact(builder.closed);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
