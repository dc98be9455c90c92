/*
 * Carries a reward range (a max and a min, both wire uint32) and a teacher id as a Wire protobuf
 * message with tags 1 to 3. Values go in through the Builder or the constructors and are read back
 * as public final fields. The nested adapter turns an instance into bytes and back, writing
 * nothing for a null field and keeping unrecognised tags in unknownFields, so a decode followed by
 * an encode keeps them. equals, hashCode and newBuilder all take unknownFields into account along
 * with the three fields.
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

public final class RewardEveryone extends Message<RewardEveryone, RewardEveryone.Builder> {
    public static final ProtoAdapter<RewardEveryone> ADAPTER = new ProtoAdapter_RewardEveryone();

    /**
     * None of the DEFAULT_ constants is read by the constructors, build or decode here, so an
     * absent field stays null rather than becoming 0 or an empty string.
     */
    public static final Integer DEFAULT_MAX_REWARD = 0;

    public static final Integer DEFAULT_MIN_REWARD = 0;

    public static final String DEFAULT_TEACHER_ID = "";

    private static final long serialVersionUID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer max_reward;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer min_reward;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String teacher_id;

    public RewardEveryone(Integer max_reward, Integer min_reward, String teacher_id)
    {
        this(max_reward, min_reward, teacher_id, ByteString.EMPTY);
    }

    public RewardEveryone(Integer max_reward, Integer min_reward, String teacher_id, ByteString unknownFields)
    {
        super(ADAPTER, unknownFields);
        this.max_reward = max_reward;
        this.min_reward = min_reward;
        this.teacher_id = teacher_id;
    }

    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof RewardEveryone)) return false;
        RewardEveryone o = (RewardEveryone) other;
        // Messages that differ only in unknown fields are not equal; a null field matches only
        // another null.
        return this.unknownFields().equals(o.unknownFields())
                && Internal.equals(this.max_reward, o.max_reward)
                && Internal.equals(this.min_reward, o.min_reward)
                && Internal.equals(this.teacher_id, o.teacher_id);
    }

    public int hashCode()
    {
        // hashCode is the cache field inherited from Message, and 0 means it has not been computed
        // yet, so a result that really is 0 is recomputed on every call. Each step multiplies by
        // 37 and adds the next field's hash, or 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.max_reward != null ? this.max_reward.hashCode() : 0);
            result = result * 37 + (this.min_reward != null ? this.min_reward.hashCode() : 0);
            result = result * 37 + (this.teacher_id != null ? this.teacher_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public Builder newBuilder()
    {
        Builder builder = new Builder();
        builder.max_reward = max_reward;
        builder.min_reward = min_reward;
        builder.teacher_id = teacher_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (max_reward != null) builder.append(", max_reward=").append(max_reward);
        if (min_reward != null) builder.append(", min_reward=").append(min_reward);
        if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
        // Every part begins with ", ", so replacing the first two characters turns that separator
        // into the prefix: max_reward 5 alone gives ", max_reward=5" and then
        // "RewardEveryone{max_reward=5}". With every field null the builder is empty and the
        // result is "RewardEveryone{}".
        return builder.replace(0, 2, "RewardEveryone{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardEveryone, Builder> {
        public Integer max_reward;

        public Integer min_reward;

        public String teacher_id;

        public Builder max_reward(Integer max_reward)
        {
            this.max_reward = max_reward;
            return this;
        }

        public Builder min_reward(Integer min_reward)
        {
            this.min_reward = min_reward;
            return this;
        }

        public Builder teacher_id(String teacher_id)
        {
            this.teacher_id = teacher_id;
            return this;
        }

        public RewardEveryone build()
        {
            // Setters do no checks, so null values and any Integer reach the message as given,
            // along with whatever unknown fields were added.
            return new RewardEveryone(max_reward, min_reward, teacher_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardEveryone extends ProtoAdapter<RewardEveryone> {
        ProtoAdapter_RewardEveryone()
        {
            // LENGTH_DELIMITED makes a message that embeds this one write it as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, RewardEveryone.class);
        }

        public int encodedSize(RewardEveryone value)
        {
            // This must equal the bytes that encode writes, because it becomes the length prefix
            // when the message is nested. A null field adds 0 here, just as encode writes nothing
            // for it.
            return (value.max_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.max_reward) : 0)
                    + (value.min_reward != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.min_reward) : 0)
                    + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RewardEveryone value) throws IOException
        {
            if (value.max_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.max_reward);
            if (value.min_reward != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.min_reward);
            if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
            writer.writeBytes(value.unknownFields());
        }

        public RewardEveryone decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            // beginMessage and endMessage have to be paired with the same token; nextTag returns
            // -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a tag repeats, the setter overwrites the earlier value, so the last
                        // occurrence wins.
                        builder.max_reward(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.min_reward(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.teacher_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public RewardEveryone redact(RewardEveryone value)
        {
            // Only unknown fields are dropped; max_reward, min_reward and teacher_id pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
