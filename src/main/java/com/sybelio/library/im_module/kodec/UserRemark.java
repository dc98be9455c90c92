/*
 * Holds one user's remark as an immutable protobuf message built on the Wire runtime. It carries a
 * user id, the remark text, an update time and a refresh flag on tags 1 to 4. Values are set
 * through Builder, encoded and parsed by the nested adapter, and copied back into a Builder with
 * newBuilder. A null field means the field is absent: encoding skips it, and it stays null after
 * decoding, because the adapter never fills in the DEFAULT_ constants. Tags the adapter does not
 * know are kept as unknown fields, so they survive a decode followed by a re-encode.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;

/**
 * 用户备注
 */
public final class UserRemark extends Message<UserRemark, UserRemark.Builder> {


    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_USER_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Every instance passes this shared adapter to the superclass, and encoding, decoding, sizing
     * and redaction all go through it.
     */
    public static final ProtoAdapter<UserRemark> ADAPTER = new ProtoAdapter_UserRemark();
    public static final Long DEFAULT_UPDATED_AT = 0L;
    public static final Boolean DEFAULT_NEED_UPDATE = false;
    /**
     * 用户ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * 用户备注
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String remark;

    /**
     * 用户备注更新时间
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long updated_at;

    /**
     * 用户刷新备注
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_update;

    public UserRemark(String user_id, String remark, Long updated_at, Boolean need_update) {
        this(user_id, remark, updated_at, need_update, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not declare; the four-argument
     * constructor passes ByteString.EMPTY instead.
     */
    public UserRemark(String user_id, String remark, Long updated_at, Boolean need_update, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.remark = remark;
        this.updated_at = updated_at;
        this.need_update = need_update;
    }

    /**
     * Copies all four fields and the unknown fields, so building the result without changes gives
     * a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.remark = this.remark;
        builder.updated_at = this.updated_at;
        builder.need_update = this.need_update;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserRemark)) {
            return false;
        } else {
            UserRemark o = (UserRemark) other;
            // Unknown fields are compared first, so two messages with the same four fields but
            // different unrecognized tags are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.user_id, o.user_id) && Internal.equals(this.remark, o.remark) && Internal.equals(this.updated_at, o.updated_at) && Internal.equals(this.need_update, o.need_update);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed; a message
        // whose hash works out to 0 is recomputed on each call and gives the same value every
        // time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.remark != null ? this.remark.hashCode() : 0);
            result = result * 37 + (this.updated_at != null ? this.updated_at.hashCode() : 0);
            result = result * 37 + (this.need_update != null ? this.need_update.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user_id != null) {
            builder.append(", user_id=").append(this.user_id);
        }

        if (this.remark != null) {
            builder.append(", remark=").append(this.remark);
        }

        if (this.updated_at != null) {
            builder.append(", updated_at=").append(this.updated_at);
        }

        if (this.need_update != null) {
            builder.append(", need_update=").append(this.need_update);
        }

        // Each present field adds a leading ", ", and the first two characters are then swapped
        // for the class name. With only user_id "7" set, ", user_id=7" becomes
        // "UserRemark{user_id=7}". With no field set, the empty text becomes "UserRemark{}".
        return builder.replace(0, 2, "UserRemark{").append('}').toString();
    }

    private static final class ProtoAdapter_UserRemark extends ProtoAdapter<UserRemark> {
        ProtoAdapter_UserRemark() {
            super(FieldEncoding.LENGTH_DELIMITED, UserRemark.class);
        }

        public int encodedSize(UserRemark value) {
            // This has to agree byte for byte with encode: each non-null field counts its tag and
            // its value, and unknown fields add their raw length.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0) + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.remark) : 0) + (value.updated_at != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.updated_at) : 0) + (value.need_update != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_update) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UserRemark value) throws IOException {
            if (value.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            }

            if (value.remark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remark);
            }

            if (value.updated_at != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.updated_at);
            }

            if (value.need_update != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_update);
            }

            // Unknown fields are written last, after the known tags, as the raw bytes kept from
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        public UserRemark decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader stops at this message's
            // length, and nextTag returns -1 once that end is reached.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If a tag appears more than once, each occurrence overwrites the builder
                        // value, so the last one wins.
                        builder.user_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.remark(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.updated_at(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 4:
                        builder.need_update(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored in the builder rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

        }

        public UserRemark redact(UserRemark value) {
            // Only the unknown fields are removed; none of the four fields is marked as redacted,
            // so all of them are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<UserRemark, Builder> {
        public String user_id;
        public String remark;
        public Long updated_at;
        public Boolean need_update;

        public Builder() {
        }

        /**
         * 用户ID
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * 用户备注
         */
        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * 用户备注更新时间
         */
        public Builder updated_at(Long updated_at) {
            this.updated_at = updated_at;
            return this;
        }

        /**
         * 用户刷新备注
         */
        public Builder need_update(Boolean need_update) {
            this.need_update = need_update;
            return this;
        }

        /**
         * Fields left unset stay null in the message and are then left out of its encoding.
         */
        public UserRemark build() {
            return new UserRemark(this.user_id, this.remark, this.updated_at, this.need_update, super.buildUnknownFields());
        }
    }
}
