/*
 * Holds one immutable protobuf message with twelve fields and converts it to and from wire bytes
 * through the Wire runtime. Values are gathered in the Builder, whose build() passes them,
 * together with any buffered unknown fields, to the full constructor. newBuilder() copies an
 * instance back into a Builder for edits. The nested adapter, shared as ADAPTER, writes each
 * non-null field under its tag, reads tags back into a Builder, and keeps unrecognized tags as raw
 * bytes so they survive a decode and re-encode. equals, hashCode and toString all cover the same
 * twelve fields, and equals and hashCode also include the unknown bytes.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class User extends Message<User, User.Builder> {
    /**
     * Shared adapter passed to every instance's superclass constructor and used by callers to
     * encode, decode and redact User values.
     */
    public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();
    /**
     * These DEFAULT_ constants are never applied by the Builder or by decode. A field that is
     * absent from the input stays null, so callers that want default values have to substitute
     * them.
     */
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_AVATAR_URL = "";
    public static final Integer DEFAULT_USER_TYPE = 0;
    public static final String DEFAULT_LIVE_ID = "";
    public static final String DEFAULT_APP_ID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_DEVICE_TYPE = 0;
    public static final Integer DEFAULT_ROOM_INDEX = 0;
    public static final Integer DEFAULT_IP = 0;
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_id;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String nickname;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar_url;
    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647 reads back as
     * a negative number. The same holds for every other UINT32 field here.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer user_type;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String live_id;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_id;
    /**
     * Repeated field: encode writes each element under its own tag 7 entry, and decode appends one
     * element per tag 7 it reads, so wire order is kept. It must not be null on an instance,
     * because hashCode, toString and the adapter call methods on it without a null check.
     */
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REPEATED)
    public final List<Integer> groups;
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String token;
    /**
     * Nested message handled by its own adapter; redact() sends it through that adapter's
     * redaction as well.
     */
    @WireField(tag = 9, adapter = "com.sybelio.library.live_module.kodec.Kickout#ADAPTER")
    public final Kickout kickout;
    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer device_type;
    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer room_index;
    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer ip;

    /**
     * Convenience constructor for values with no unknown fields; it delegates with an empty
     * ByteString.
     */
    public User(String user_id, String nickname, String avatar_url, Integer user_type, String live_id, String app_id, List<Integer> groups, String token, Kickout kickout, Integer device_type, Integer room_index, Integer ip) {
        this(user_id, nickname, avatar_url, user_type, live_id, app_id, groups, token, kickout, device_type, room_index, ip, ByteString.EMPTY);
    }

    /**
     * Every field except groups may be null, which means absent: encode skips it and toString
     * leaves it out. groups must be a list, since later methods dereference it directly.
     */
    public User(String user_id, String nickname, String avatar_url, Integer user_type, String live_id, String app_id, List<Integer> groups, String token, Kickout kickout, Integer device_type, Integer room_index, Integer ip, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.user_type = user_type;
        this.live_id = live_id;
        this.app_id = app_id;
        this.groups = Internal.immutableCopyOf("groups", groups);
        this.token = token;
        this.kickout = kickout;
        this.device_type = device_type;
        this.room_index = room_index;
        this.ip = ip;
    }

    @Override
    public User.Builder newBuilder() {
        User.Builder builder = new User.Builder();
        builder.user_id = user_id;
        builder.nickname = nickname;
        builder.avatar_url = avatar_url;
        builder.user_type = user_type;
        builder.live_id = live_id;
        builder.app_id = app_id;
        builder.groups = Internal.copyOf("groups", groups);
        builder.token = token;
        builder.kickout = kickout;
        builder.device_type = device_type;
        builder.room_index = room_index;
        builder.ip = ip;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public int hashCode() {
        // super.hashCode is a cache kept on the base message, where 0 means not yet computed. A
        // hash that really comes out as 0 is recomputed on each call, which still returns the same
        // value.
        int result = super.hashCode;
        if (result == 0) {
            // Folds in the unknown bytes first, then each field in declaration order: multiply the
            // running value by 37 and add the field's hash, or 0 for a null field. This mirrors
            // the field set that equals compares.
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + groups.hashCode();
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (kickout != null ? kickout.hashCode() : 0);
            result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
            result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            // Storing the result relies on every field being final, so the hash cannot change
            // after the first computation.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends a piece that starts with ", ". Example: user_id "u1" and ip 5
        // give ", user_id=u1, ip=5", which the final replace turns into "User{user_id=u1, ip=5}".
        StringBuilder builder = new StringBuilder();
        if (user_id != null) {
            builder.append(", user_id=").append(user_id);
        }
        if (nickname != null) {
            builder.append(", nickname=").append(nickname);
        }
        if (avatar_url != null) {
            builder.append(", avatar_url=").append(avatar_url);
        }
        if (user_type != null) {
            builder.append(", user_type=").append(user_type);
        }
        if (live_id != null) {
            builder.append(", live_id=").append(live_id);
        }
        if (app_id != null) {
            builder.append(", app_id=").append(app_id);
        }
        // groups is left out when it is empty rather than when it is null, since it is never null.
        if (!groups.isEmpty()) {
            builder.append(", groups=").append(groups);
        }
        if (token != null) {
            builder.append(", token=").append(token);
        }
        if (kickout != null) {
            builder.append(", kickout=").append(kickout);
        }
        if (device_type != null) {
            builder.append(", device_type=").append(device_type);
        }
        if (room_index != null) {
            builder.append(", room_index=").append(room_index);
        }
        if (ip != null) {
            builder.append(", ip=").append(ip);
        }
        // Replaces the leading ", " with "User{". With nothing set the buffer is empty;
        // StringBuilder.replace clamps its end to length 0, so the result is "User{}".
        return builder.replace(0, 2, "User{").append('}').toString();
    }


    /**
     * Mutable collector whose public fields can be set directly or through the chained setters.
     * Unset fields stay null and are passed unchanged to the constructor. groups starts as an
     * empty mutable list so that decode can add to it.
     */
    public static final class Builder extends Message.Builder<User, User.Builder> {
        public String user_id;
        public String nickname;
        public String avatar_url;
        public Integer user_type;
        public String live_id;
        public String app_id;
        public List<Integer> groups = Internal.newMutableList();
        public String token;
        public Kickout kickout;
        public Integer device_type;
        public Integer room_index;
        public Integer ip;

        public Builder() {
        }

        public User.Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public User.Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public User.Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        public User.Builder user_type(Integer user_type) {
            this.user_type = user_type;
            return this;
        }

        public User.Builder live_id(String live_id) {
            this.live_id = live_id;
            return this;
        }

        public User.Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        /**
         * Replaces the whole list after Internal.checkElementsNotNull rejects null elements. The
         * given list is held as-is until build().
         */
        public User.Builder groups(List<Integer> groups) {
            Internal.checkElementsNotNull(groups);
            this.groups = groups;
            return this;
        }

        public User.Builder token(String token) {
            this.token = token;
            return this;
        }

        public User.Builder kickout(Kickout kickout) {
            this.kickout = kickout;
            return this;
        }

        public User.Builder device_type(Integer device_type) {
            this.device_type = device_type;
            return this;
        }

        public User.Builder room_index(Integer room_index) {
            this.room_index = room_index;
            return this;
        }

        public User.Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        @Override
        public User build() {
            // buildUnknownFields() hands over the tags that were gathered by addUnknownField or
            // addUnknownFields, so unrecognized input carries into the new instance.
            return new User(user_id, nickname, avatar_url, user_type, live_id, app_id, groups, token, kickout, device_type, room_index, ip, super.buildUnknownFields());
        }
    }


    private static final class ProtoAdapter_User extends ProtoAdapter<User> {
        ProtoAdapter_User() {
            // LENGTH_DELIMITED marks User as an embedded message wherever it appears as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, User.class);
        }

        /**
         * Must equal the number of bytes encode writes: each non-null field's tagged size, the
         * size of the repeated groups (0 when empty), and the raw unknown bytes. A field added to
         * encode but not here gives a wrong length prefix when User is nested.
         */
        public int encodedSize(User user) {
            return (user.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, user.user_id) : 0) + (user.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, user.nickname) : 0) + (user.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, user.avatar_url) : 0) + (user.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, user.user_type) : 0) + (user.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, user.live_id) : 0) + (user.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, user.app_id) : 0) + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(7, user.groups) + (user.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, user.token) : 0) + (user.kickout != null ? Kickout.ADAPTER.encodedSizeWithTag(9, user.kickout) : 0) + (user.device_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, user.device_type) : 0) + (user.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, user.room_index) : 0) + (user.ip != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, user.ip) : 0) + user.unknownFields().size();
        }

        /**
         * Writes fields in tag order and skips null ones, so an absent field produces no bytes.
         * The unknown bytes are appended verbatim at the end.
         */
        public void encode(ProtoWriter writer, User user) throws IOException {
            if (user.user_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, user.user_id);
            }

            if (user.nickname != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, user.nickname);
            }

            if (user.avatar_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, user.avatar_url);
            }

            if (user.user_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, user.user_type);
            }

            if (user.live_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, user.live_id);
            }

            if (user.app_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, user.app_id);
            }

            // Needs no null check: an empty list writes nothing.
            ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 7, user.groups);

            if (user.token != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, user.token);
            }

            if (user.kickout != null) {
                Kickout.ADAPTER.encodeWithTag(writer, 9, user.kickout);
            }

            if (user.device_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, user.device_type);
            }

            if (user.room_index != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, user.room_index);
            }

            if (user.ip != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, user.ip);
            }
            writer.writeBytes(user.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. A scalar tag seen twice
         * keeps its last value, while tag 7 accumulates.
         */
        public User decode(ProtoReader reader) throws IOException {
            User.Builder builder = new User.Builder();
            // The token from beginMessage must be handed back to endMessage after the loop so the
            // reader returns to the enclosing bounds.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.user_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.nickname(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.avatar_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.user_type(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 5:
                            builder.live_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.app_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            // Adds to the existing list instead of calling the groups setter,
                            // which would replace the whole list with one element.
                            builder.groups.add(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 8:
                            builder.token(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.kickout(Kickout.ADAPTER.decode(reader));
                            break;
                        case 10:
                            builder.device_type(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 11:
                            builder.room_index(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 12:
                            builder.ip(ProtoAdapter.UINT32.decode(reader));
                            break;
                        // For an unrecognized tag, the code peeks at its wire encoding, reads the
                        // value with the matching raw adapter so the reader moves past it, and
                        // stores it so encode writes it back later.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                // The outer while(true) always returns on its first pass, once the inner loop has
                // consumed every tag.
                reader.endMessage(token);
                return builder.build();
            }
        }


        /**
         * Builds a copy in which kickout is passed through its own adapter's redaction and the
         * unknown bytes are dropped. Every other field, including token, is kept unchanged.
         */
        public User redact(User user) {
            User.Builder builder = user.newBuilder();
            if (builder.kickout != null) {
                builder.kickout = Kickout.ADAPTER.redact(builder.kickout);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User other = (User) obj;
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(user_id, other.user_id)
                && Internal.equals(nickname, other.nickname)
                && Internal.equals(avatar_url, other.avatar_url)
                && Internal.equals(user_type, other.user_type)
                && Internal.equals(live_id, other.live_id)
                && Internal.equals(app_id, other.app_id)
                && groups.equals(other.groups)
                && Internal.equals(token, other.token)
                && Internal.equals(kickout, other.kickout)
                && Internal.equals(device_type, other.device_type)
                && Internal.equals(room_index, other.room_index)
                && Internal.equals(ip, other.ip);
    }
}
