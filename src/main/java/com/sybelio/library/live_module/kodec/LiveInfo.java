/*
 * Defines three nested protobuf messages on the Wire runtime. LiveInfo holds a course name, two
 * unsigned 64-bit times, two unsigned 32-bit numbers, a flag, a float and an optional Config, and
 * Config may in turn hold a Stream of four strings. Each message is immutable and is made through
 * its mutable Builder. Each static ADAPTER turns its message to and from wire bytes: encoding
 * walks from LiveInfo into Config and Stream through their adapters, and decoding does the
 * reverse, filling one Builder per level. Tags the code does not know are kept as raw unknown
 * fields and written back out on encode.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field is final and may be null, where null means the tag was absent on the wire and is
 * skipped on encode; hashCode is cached after the first call, which relies on no field changing
 * after construction.
 */
public final class LiveInfo extends com.squareup.wire.Message<LiveInfo, LiveInfo.Builder> {
    /**
     * Default values for the scalar fields; build() passes fields through as set, so an unset
     * field stays null instead of taking these values.
     */
    public static final String DEFAULT_COURSE_NAME = "";
    /**
     * Shared codec for LiveInfo, handed to the Message base by the constructor; encodedSize,
     * encode, decode and redact below all run through it.
     */
    public static final ProtoAdapter<LiveInfo> ADAPTER = new ProtoAdapter_LiveInfo();
    public static final Long DEFAULT_BEGIN_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    public static final Integer DEFAULT_LIVE_SEQ = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final Boolean DEFAULT_IS_ACTIVITY = false;
    public static final Float DEFAULT_USER_RATIO = 0.0f;
    private static final long serialVersionUID = 0;
    /**
     * The nested Config message sits at tag 6; fields are declared here out of tag order, but the
     * adapter writes them in tag order 1 to 8.
     */
    @WireField(adapter = "com.sybelio.library.live_module.kodec.LiveInfo$Config#ADAPTER", tag = 6)
    public final Config config;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String course_name;
    /**
     * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE shows up
     * negative in Java.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long begin_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer live_seq;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 5)
    public final Integer type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean is_activity;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 8)
    public final Float user_ratio;

    /**
     * Convenience constructor for messages made in code; it supplies no unknown fields.
     */
    public LiveInfo(String course_name, Long begin_time, Long end_time, Integer live_seq, Integer type, Config config, Boolean is_activity, Float user_ratio) {
        this(course_name, begin_time, end_time, live_seq, type, config, is_activity, user_ratio, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by the Builder and so by the decoder; unknownFields carries raw bytes
     * of tags this class does not know, so they survive a decode followed by an encode.
     */
    public LiveInfo(String course_name, Long begin_time, Long end_time, Integer live_seq, Integer type, Config config, Boolean is_activity, Float user_ratio, ByteString unknownFields) {
        // The Message base stores the adapter and the unknown bytes, which unknownFields() returns
        // later in equals, hashCode and encode.
        super(ADAPTER, unknownFields);
        this.course_name = course_name;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.live_seq = live_seq;
        this.type = type;
        this.config = config;
        this.is_activity = is_activity;
        this.user_ratio = user_ratio;
    }

    /**
     * Copies each field reference into a fresh Builder, so calling build() on the result straight
     * away gives a message equal to this one; the Config instance is shared rather than rebuilt,
     * and its fields are final.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.course_name = this.course_name;
        builder.begin_time = this.begin_time;
        builder.end_time = this.end_time;
        builder.live_seq = this.live_seq;
        builder.type = this.type;
        builder.config = this.config;
        builder.is_activity = this.is_activity;
        builder.user_ratio = this.user_ratio;
        // Unknown fields must be carried over as well, or equals between the original and the
        // rebuilt message would fail.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveInfo)) {
            return false;
        }
        LiveInfo o = (LiveInfo) other;
        // Two messages are equal only when their unknown-field bytes and all eight fields match;
        // two null fields count as equal, but a null and a set value such as 0 do not.
        return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.course_name, o.course_name) && com.squareup.wire.internal.Internal.equals(this.begin_time, o.begin_time) && com.squareup.wire.internal.Internal.equals(this.end_time, o.end_time) && com.squareup.wire.internal.Internal.equals(this.live_seq, o.live_seq) && com.squareup.wire.internal.Internal.equals(this.type, o.type) && com.squareup.wire.internal.Internal.equals(this.config, o.config) && com.squareup.wire.internal.Internal.equals(this.is_activity, o.is_activity) && com.squareup.wire.internal.Internal.equals(this.user_ratio, o.user_ratio);
    }

    @Override
    public int hashCode() {
        // The Message base keeps the cached hash in this.hashCode; zero means not yet computed, so
        // a message whose hash really is zero is recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2;
        int i;
        // Folds with multiplier 37 in declaration order, each null field counting as 0: with
        // unknownFields hashing to U and only course_name set to s, the result is (U*37 +
        // s.hashCode()) * 37^7, with int overflow wrapping.
        hashCode = unknownFields().hashCode() * 37;
        if (this.course_name != null) {
            hashCode2 = this.course_name.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.begin_time != null) {
            hashCode2 = this.begin_time.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.end_time != null) {
            hashCode2 = this.end_time.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.live_seq != null) {
            hashCode2 = this.live_seq.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.type != null) {
            hashCode2 = this.type.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.config != null) {
            hashCode2 = this.config.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.is_activity != null) {
            hashCode2 = this.is_activity.hashCode();
        } else {
            hashCode2 = 0;
        }
        // The last field is added without a further multiply, so user_ratio contributes its hash
        // directly.
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.user_ratio != null) {
            i = this.user_ratio.hashCode();
        } else {
            i = 0;
        }
        i = hashCode2 + i;
        // Storing the result lets later calls return at once; this relies on the fields being
        // final.
        this.hashCode = i;
        return i;
    }

    /**
     * Lists only the non-null fields, in tag order.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.course_name != null) {
            stringBuilder.append(", course_name=").append(this.course_name);
        }
        if (this.begin_time != null) {
            stringBuilder.append(", begin_time=").append(this.begin_time);
        }
        if (this.end_time != null) {
            stringBuilder.append(", end_time=").append(this.end_time);
        }
        if (this.live_seq != null) {
            stringBuilder.append(", live_seq=").append(this.live_seq);
        }
        if (this.type != null) {
            stringBuilder.append(", type=").append(this.type);
        }
        if (this.config != null) {
            stringBuilder.append(", config=").append(this.config);
        }
        if (this.is_activity != null) {
            stringBuilder.append(", is_activity=").append(this.is_activity);
        }
        if (this.user_ratio != null) {
            stringBuilder.append(", user_ratio=").append(this.user_ratio);
        }
        // Each piece starts with ", ", so replacing the first two characters turns the leading
        // separator into "LiveInfo{"; only course_name "abc" set gives
        // "LiveInfo{course_name=abc}", and with every field null the empty buffer becomes
        // "LiveInfo{}".
        return stringBuilder.replace(0, 2, "LiveInfo{").append('}').toString();
    }

    /**
     * Codec for LiveInfo; LENGTH_DELIMITED means a LiveInfo nested in another message is written
     * as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_LiveInfo extends ProtoAdapter<LiveInfo> {
        ProtoAdapter_LiveInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveInfo.class);
        }

        /**
         * Must match encode byte for byte, since a nested LiveInfo is written with this size as
         * its length prefix: each non-null field costs its tag key plus its value, plus the raw
         * unknown-field bytes. For example course_name "abc" costs 1 key byte, 1 length byte and 3
         * data bytes, is_activity costs 2 and user_ratio costs 5.
         */
        @Override
        public int encodedSize(LiveInfo liveInfo) {
            int i = 0;
            // Tags 1 and 2 are summed here and tag 3 is added in the return below; the order of
            // the additions does not change the total.
            int encodedSizeWithTag = (liveInfo.course_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, liveInfo.course_name) : 0) + (liveInfo.begin_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, liveInfo.begin_time) : 0);
            if (liveInfo.end_time != null) {
                i = ProtoAdapter.UINT64.encodedSizeWithTag(3, liveInfo.end_time);
            }
            // A Config field counts its key, a length prefix and the size from Config.ADAPTER, so
            // the nested adapter's size must be exact as well.
            return ((((((i + encodedSizeWithTag) + (liveInfo.live_seq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, liveInfo.live_seq) : 0)) + (liveInfo.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, liveInfo.type) : 0)) + (liveInfo.config != null ? Config.ADAPTER.encodedSizeWithTag(6, liveInfo.config) : 0)) + (liveInfo.is_activity != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, liveInfo.is_activity) : 0)) + (liveInfo.user_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, liveInfo.user_ratio) : 0)) + liveInfo.unknownFields().size();
        }

        /**
         * Writes each non-null field in ascending tag order and skips nulls entirely, so a null
         * field and a field set to 0 or "" produce different bytes.
         */
        @Override
        public void encode(ProtoWriter writer, LiveInfo liveInfo) throws IOException {
            if (liveInfo.course_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, liveInfo.course_name);
            }
            if (liveInfo.begin_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, liveInfo.begin_time);
            }
            if (liveInfo.end_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, liveInfo.end_time);
            }
            if (liveInfo.live_seq != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, liveInfo.live_seq);
            }
            if (liveInfo.type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, liveInfo.type);
            }
            if (liveInfo.config != null) {
                Config.ADAPTER.encodeWithTag(writer, 6, liveInfo.config);
            }
            if (liveInfo.is_activity != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, liveInfo.is_activity);
            }
            if (liveInfo.user_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 8, liveInfo.user_ratio);
            }
            // Unknown fields go last as the raw bytes kept from decoding, so data under tags
            // unknown here is passed on unchanged.
            writer.writeBytes(liveInfo.unknownFields());
        }

        /**
         * Reads tags until the end of this message, feeding each known one to a Builder and
         * keeping the rest as unknown fields, then builds the message.
         */
        @Override
        public LiveInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so that, when LiveInfo is nested,
            // nextTag stops at the end of this message's length prefix instead of running into the
            // outer message.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bracketed bytes are used up.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A tag that appears twice keeps its last value, since each Builder setter
                // replaces the one before; for tag 6 the whole Config is replaced rather than
                // merged.
                switch (tag) {
                    case 1:
                        builder.course_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.begin_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.end_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.live_seq(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.config(Config.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.is_activity(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        builder.user_ratio(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    // Any other tag is read by the raw adapter for the wire type it carries and
                    // stored on the Builder, so encode can write it back.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Closes the bracket opened by beginMessage, returning the reader to the enclosing
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with unknown fields dropped and Config redacted in turn; the scalar
         * fields of LiveInfo itself are carried over as they are.
         */
        @Override
        public LiveInfo redact(LiveInfo liveInfo) {
            Builder newBuilder = liveInfo.newBuilder();
            // Only a present Config is redacted; a null one stays null.
            if (newBuilder.config != null) {
                newBuilder.config = Config.ADAPTER.redact(newBuilder.config);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Nested message at LiveInfo tag 6, with its own tags 1 to 3 and its own unknown fields; it
     * follows the same immutable message and Builder pattern as LiveInfo.
     */
    public static final class Config extends com.squareup.wire.Message<Config, Config.Builder> {
        public static final ProtoAdapter<Config> ADAPTER = new ProtoAdapter_Config();
        public static final Integer DEFAULT_PROVIDER = 0;
        public static final String DEFAULT_THIRD_ID = "";
        private static final long serialVersionUID = 0;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
        public final Integer provider;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
        public final String third_id;
        /**
         * Points to the sibling Stream message, which is encoded inside Config at tag 3.
         */
        @WireField(adapter = "com.sybelio.library.live_module.kodec.LiveInfo$Stream#ADAPTER", tag = 3)
        public final Stream stream;

        public Config(Integer provider, String third_id, Stream stream) {
            this(provider, third_id, stream, ByteString.EMPTY);
        }

        /**
         * Like LiveInfo's main constructor, used by the Builder and so by the decoder, keeping
         * unknown bytes.
         */
        public Config(Integer provider, String third_id, Stream stream, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.provider = provider;
            this.third_id = third_id;
            this.stream = stream;
        }

        /**
         * Copies the three fields and the unknown bytes, so an unchanged rebuild equals this
         * Config.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.provider = this.provider;
            builder.third_id = this.third_id;
            builder.stream = this.stream;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config o = (Config) other;
            // Equality also compares the nested Stream, field by field, through Stream.equals.
            return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.provider, o.provider) && com.squareup.wire.internal.Internal.equals(this.third_id, o.third_id) && com.squareup.wire.internal.Internal.equals(this.stream, o.stream);
        }

        /**
         * Same cached fold as LiveInfo: with unknown hash U, provider p, third_id t and stream s
         * the result is ((U*37 + p)*37 + t)*37 + s, each null counting as 0 and int overflow
         * wrapping.
         */
        @Override
        public int hashCode() {
            int hashCode = this.hashCode;
            if (hashCode != 0) {
                return hashCode;
            }
            int hashCode2;
            int i;
            hashCode = unknownFields().hashCode() * 37;
            if (this.provider != null) {
                hashCode2 = this.provider.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.third_id != null) {
                hashCode2 = this.third_id.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode2 = (hashCode + hashCode2) * 37;
            if (this.stream != null) {
                i = this.stream.hashCode();
            } else {
                i = 0;
            }
            i = hashCode2 + i;
            this.hashCode = i;
            return i;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.provider != null) {
                stringBuilder.append(", provider=").append(this.provider);
            }
            if (this.third_id != null) {
                stringBuilder.append(", third_id=").append(this.third_id);
            }
            if (this.stream != null) {
                stringBuilder.append(", stream=").append(this.stream);
            }
            // Same leading-separator replacement as LiveInfo; the nested Stream prints through its
            // own toString.
            return stringBuilder.replace(0, 2, "Config{").append('}').toString();
        }

        private static final class ProtoAdapter_Config extends ProtoAdapter<Config> {
            ProtoAdapter_Config() {
                super(FieldEncoding.LENGTH_DELIMITED, Config.class);
            }

            @Override
            public int encodedSize(Config config) {
                int i = 0;
                int encodedSizeWithTag = (config.provider != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, config.provider) : 0) + (config.third_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, config.third_id) : 0);
                if (config.stream != null) {
                    i = Stream.ADAPTER.encodedSizeWithTag(3, config.stream);
                }
                return (encodedSizeWithTag + i) + config.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Config config) throws IOException {
                if (config.provider != null) {
                    ProtoAdapter.UINT32.encodeWithTag(writer, 1, config.provider);
                }
                if (config.third_id != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, config.third_id);
                }
                if (config.stream != null) {
                    Stream.ADAPTER.encodeWithTag(writer, 3, config.stream);
                }
                writer.writeBytes(config.unknownFields());
            }

            /**
             * Same bracketed tag loop as LiveInfo.decode; a repeated tag 3 replaces the Stream
             * instead of merging it.
             */
            @Override
            public Config decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            builder.provider(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            builder.third_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.stream(Stream.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Drops unknown fields and redacts the Stream in turn; provider and third_id are kept.
             */
            @Override
            public Config redact(Config config) {
                Builder newBuilder = config.newBuilder();
                if (newBuilder.stream != null) {
                    newBuilder.stream = Stream.ADAPTER.redact(newBuilder.stream);
                }
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Mutable collector for Config; fields start null, and build() passes them through with no
         * defaults or checks.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Config, Builder> {
            public Integer provider;
            public Stream stream;
            public String third_id;

            public Builder provider(Integer provider) {
                this.provider = provider;
                return this;
            }

            public Builder third_id(String third_id) {
                this.third_id = third_id;
                return this;
            }

            public Builder stream(Stream stream) {
                this.stream = stream;
                return this;
            }

            /**
             * buildUnknownFields hands over whatever raw bytes were added through addUnknownField
             * or addUnknownFields.
             */
            @Override
            public Config build() {
                return new Config(this.provider, this.third_id, this.stream, super.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message at Config tag 3 holding four optional strings; it has no nested messages, so
     * its redact only clears unknown fields.
     */
    public static final class Stream extends com.squareup.wire.Message<Stream, Stream.Builder> {
        public static final ProtoAdapter<Stream> ADAPTER = new ProtoAdapter_Stream();
        /**
         * Empty-string defaults; as with LiveInfo, build() leaves unset strings null rather than
         * using these.
         */
        public static final String DEFAULT_ASSISTANT_PASS = "";
        public static final String DEFAULT_PATROL_PASS = "";
        public static final String DEFAULT_STUDENT_PASS = "";
        public static final String DEFAULT_TEACHER_PASS = "";
        private static final long serialVersionUID = 0;
        /**
         * Fields are declared in tag order 3, 4, 2, 1, but the constructor, encode, equals,
         * hashCode and toString all follow tag order 1 to 4.
         */
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
        public final String assistant_pass;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
        public final String patrol_pass;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
        public final String student_pass;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
        public final String teacher_pass;

        /**
         * Parameters run in tag order: teacher_pass is tag 1 and patrol_pass tag 4.
         */
        public Stream(String teacher_pass, String student_pass, String assistant_pass, String patrol_pass) {
            this(teacher_pass, student_pass, assistant_pass, patrol_pass, ByteString.EMPTY);
        }

        public Stream(String teacher_pass, String student_pass, String assistant_pass, String patrol_pass, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.teacher_pass = teacher_pass;
            this.student_pass = student_pass;
            this.assistant_pass = assistant_pass;
            this.patrol_pass = patrol_pass;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.teacher_pass = this.teacher_pass;
            builder.student_pass = this.student_pass;
            builder.assistant_pass = this.assistant_pass;
            builder.patrol_pass = this.patrol_pass;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Stream)) {
                return false;
            }
            Stream o = (Stream) other;
            return unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.teacher_pass, o.teacher_pass) && com.squareup.wire.internal.Internal.equals(this.student_pass, o.student_pass) && com.squareup.wire.internal.Internal.equals(this.assistant_pass, o.assistant_pass) && com.squareup.wire.internal.Internal.equals(this.patrol_pass, o.patrol_pass);
        }

        /**
         * Cached fold over tags 1 to 4 in order, 0 for each null, with the last field added
         * without a multiply.
         */
        @Override
        public int hashCode() {
            int hashCode = this.hashCode;
            if (hashCode != 0) {
                return hashCode;
            }
            int hashCode2;
            int i;
            hashCode = unknownFields().hashCode() * 37;
            if (this.teacher_pass != null) {
                hashCode2 = this.teacher_pass.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.student_pass != null) {
                hashCode2 = this.student_pass.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = (hashCode + hashCode2) * 37;
            if (this.assistant_pass != null) {
                hashCode2 = this.assistant_pass.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode2 = (hashCode + hashCode2) * 37;
            if (this.patrol_pass != null) {
                i = this.patrol_pass.hashCode();
            } else {
                i = 0;
            }
            i = hashCode2 + i;
            this.hashCode = i;
            return i;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.teacher_pass != null) {
                stringBuilder.append(", teacher_pass=").append(this.teacher_pass);
            }
            if (this.student_pass != null) {
                stringBuilder.append(", student_pass=").append(this.student_pass);
            }
            if (this.assistant_pass != null) {
                stringBuilder.append(", assistant_pass=").append(this.assistant_pass);
            }
            if (this.patrol_pass != null) {
                stringBuilder.append(", patrol_pass=").append(this.patrol_pass);
            }
            return stringBuilder.replace(0, 2, "Stream{").append('}').toString();
        }

        /**
         * Codec for Stream; all four fields are STRING, each costing its key, a length prefix and
         * the UTF-8 bytes of the value.
         */
        private static final class ProtoAdapter_Stream extends ProtoAdapter<Stream> {
            ProtoAdapter_Stream() {
                super(FieldEncoding.LENGTH_DELIMITED, Stream.class);
            }

            @Override
            public int encodedSize(Stream stream) {
                int i = 0;
                int encodedSizeWithTag = (stream.teacher_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, stream.teacher_pass) : 0) + (stream.student_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, stream.student_pass) : 0);
                if (stream.assistant_pass != null) {
                    i = ProtoAdapter.STRING.encodedSizeWithTag(3, stream.assistant_pass);
                }
                // For example teacher_pass "ab" alone gives 1 key byte, 1 length byte and 2 data
                // bytes, so 4 plus the unknown bytes.
                return ((i + encodedSizeWithTag) + (stream.patrol_pass != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, stream.patrol_pass) : 0)) + stream.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, Stream stream) throws IOException {
                if (stream.teacher_pass != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, stream.teacher_pass);
                }
                if (stream.student_pass != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, stream.student_pass);
                }
                if (stream.assistant_pass != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, stream.assistant_pass);
                }
                if (stream.patrol_pass != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, stream.patrol_pass);
                }
                writer.writeBytes(stream.unknownFields());
            }

            /**
             * Same bracketed tag loop as the other decoders, for tags 1 to 4.
             */
            @Override
            public Stream decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        break;
                    }
                    switch (tag) {
                        case 1:
                            builder.teacher_pass(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.student_pass(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.assistant_pass(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.patrol_pass(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * With no nested messages, redaction here only clears unknown fields and keeps all
             * four strings.
             */
            @Override
            public Stream redact(Stream stream) {
                Builder newBuilder = stream.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * Mutable collector for Stream; each setter returns the Builder so calls can be chained
         * before build().
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Stream, Builder> {
            public String assistant_pass;
            public String patrol_pass;
            public String student_pass;
            public String teacher_pass;

            public Builder teacher_pass(String teacher_pass) {
                this.teacher_pass = teacher_pass;
                return this;
            }

            public Builder student_pass(String student_pass) {
                this.student_pass = student_pass;
                return this;
            }

            public Builder assistant_pass(String assistant_pass) {
                this.assistant_pass = assistant_pass;
                return this;
            }

            public Builder patrol_pass(String patrol_pass) {
                this.patrol_pass = patrol_pass;
                return this;
            }

            @Override
            public Stream build() {
                return new Stream(this.teacher_pass, this.student_pass, this.assistant_pass, this.patrol_pass, super.buildUnknownFields());
            }
        }
    }

    /**
     * Mutable collector used by the decoder and by newBuilder; fields start null, each setter
     * replaces the previous value and returns this Builder for chaining, and build() neither fills
     * defaults nor checks for missing fields.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LiveInfo, Builder> {
        public Long begin_time;
        public Config config;
        public String course_name;
        public Long end_time;
        public Boolean is_activity;
        public Integer live_seq;
        public Integer type;
        public Float user_ratio;

        public Builder course_name(String course_name) {
            this.course_name = course_name;
            return this;
        }

        public Builder begin_time(Long begin_time) {
            this.begin_time = begin_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder live_seq(Integer live_seq) {
            this.live_seq = live_seq;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Stores the Config reference as given; a later build() embeds that same instance.
         */
        public Builder config(Config config) {
            this.config = config;
            return this;
        }

        public Builder is_activity(Boolean is_activity) {
            this.is_activity = is_activity;
            return this;
        }

        public Builder user_ratio(Float user_ratio) {
            this.user_ratio = user_ratio;
            return this;
        }

        /**
         * Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder,
         * become the new message's unknown bytes.
         */
        @Override
        public LiveInfo build() {
            return new LiveInfo(this.course_name, this.begin_time, this.end_time, this.live_seq, this.type, this.config, this.is_activity, this.user_ratio, super.buildUnknownFields());
        }
    }
}
