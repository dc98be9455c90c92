/*
 * Defines an immutable Wire-based Protocol Buffers message describing a user. It carries string
 * ids, a display name, an avatar, a token, two unsigned type codes and a repeated list of group
 * names. Builder collects values and build() freezes them, copying the group list into an
 * immutable one. ProtoAdapter_User sizes, writes, parses and redacts instances. Its encodedSize
 * and encode follow the same field order and null checks, and unrecognised tags are carried
 * through as unknown fields.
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
import java.util.List;

public final class User extends Message<User, User.Builder> {

	public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

	private static final long serialVersionUID = 0L;

	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String user_id;

	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String nickname;

	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String avatar;

	/**
	 * UINT32 on the wire but a signed Integer here, so values past 2147483647 appear negative;
	 * 4294967295 reads as -1.
	 */
	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer user_type;

	@WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer device_type;

	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
	public final List<String> groups;

	@WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String token;

	public User(String user_id, String nickname, String avatar, Integer user_type, Integer device_type, List<String> groups, String token) {
		this(user_id, nickname, avatar, user_type, device_type, groups, token, ByteString.EMPTY);
	}

	public User(String user_id, String nickname, String avatar, Integer user_type, Integer device_type, List<String> groups, String token, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.user_id = user_id;
		this.nickname = nickname;
		this.avatar = avatar;
		this.user_type = user_type;
		this.device_type = device_type;
		// After this copy the list cannot change under the message. groups is used without null
		// checks in equals, hashCode, toString and encode.
		this.groups = Internal.immutableCopyOf("groups", groups);
		this.token = token;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.user_id = user_id;
		builder.nickname = nickname;
		builder.avatar = avatar;
		builder.user_type = user_type;
		builder.device_type = device_type;
		// The message list is immutable, so the builder gets a mutable copy it can append to.
		builder.groups = Internal.copyOf("groups", groups);
		builder.token = token;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof User)) {
			return false;
		}
		User o = (User) other;
		// Unknown fields are compared first; differing unrecognised bytes alone make two users
		// unequal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(user_id, o.user_id)
				&& Internal.equals(nickname, o.nickname)
				&& Internal.equals(avatar, o.avatar)
				&& Internal.equals(user_type, o.user_type)
				&& Internal.equals(device_type, o.device_type)
				&& groups.equals(o.groups)
				&& Internal.equals(token, o.token);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited field, with 0 read as "not computed", so a true hash
		// of 0 is simply recomputed each time.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
			result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
			result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
			result = result * 37 + groups.hashCode();
			result = result * 37 + (token != null ? token.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (user_id != null) {
			builder.append(", user_id=");
			builder.append(user_id);
		}
		if (nickname != null) {
			builder.append(", nickname=");
			builder.append(nickname);
		}
		if (avatar != null) {
			builder.append(", avatar=");
			builder.append(avatar);
		}
		if (user_type != null) {
			builder.append(", user_type=");
			builder.append(user_type);
		}
		if (device_type != null) {
			builder.append(", device_type=");
			builder.append(device_type);
		}
		if (!groups.isEmpty()) {
			builder.append(", groups=");
			builder.append(groups);
		}
		if (token != null) {
			builder.append(", token=");
			builder.append(token);
		}
		// Each part begins with ", ", which the replace turns into the prefix. For example, only
		// nickname "a" set gives ", nickname=a" and then "User{nickname=a}". No fields set gives
		// "User{}".
		return builder.replace(0, 2, "User{").append('}').toString();
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<User, Builder> {
		public String user_id;

		public String nickname;

		public String avatar;

		public Integer user_type;

		public Integer device_type;

		public List<String> groups;

		public String token;

		public Builder() {
			// An empty mutable list lets decode append tag-6 values without a null check.
			groups = Internal.newMutableList();
		}

		public Builder user_id(String user_id) {
			this.user_id = user_id;
			return this;
		}

		public Builder nickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder avatar(String avatar) {
			this.avatar = avatar;
			return this;
		}

		public Builder user_type(Integer user_type) {
			this.user_type = user_type;
			return this;
		}

		public Builder device_type(Integer device_type) {
			this.device_type = device_type;
			return this;
		}

		public Builder groups(List<String> groups) {
			// A null element is rejected here; the list is held by reference until build() copies
			// it.
			Internal.checkElementsNotNull(groups);
			this.groups = groups;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		@Override
		public User build() {
			// Unknown fields collected through addUnknownField or carried over by newBuilder() are
			// attached here.
			return new User(user_id, nickname, avatar, user_type, device_type, groups, token, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_User extends ProtoAdapter<User> {
		ProtoAdapter_User() {
			super(FieldEncoding.LENGTH_DELIMITED, User.class);
		}

		@Override
		public int encodedSize(User value) {
			// Has to match encode() byte for byte. Null scalars add 0, an empty groups list adds
			// 0, and each group adds its own tag and length-prefixed string.
			return (value.user_id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
					+ (value.nickname != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
					+ (value.avatar != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar) : 0)
					+ (value.user_type != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_type) : 0)
					+ (value.device_type != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(5, value.device_type) : 0)
					+ com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.groups)
					+ (value.token != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(7, value.token) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, User value) throws IOException {
			if (value.user_id != null) {
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
			}
			if (value.nickname != null) {
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
			}
			if (value.avatar != null) {
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar);
			}
			if (value.user_type != null) {
				com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_type);
			}
			if (value.device_type != null) {
				com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.device_type);
			}
			// Written unconditionally because groups is never null after construction; each
			// element gets its own tag-6 entry.
			com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.groups);
			if (value.token != null) {
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token);
			}
			// Raw unknown bytes go last, so tags this class does not know survive a round trip.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public User decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// This local token is the reader's message marker for endMessage, unrelated to the
			// user's token field set in case 7.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					// Scalar setters replace the value, so a repeated scalar tag keeps its last
					// occurrence.
					builder.user_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 2:
					builder.nickname(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 3:
					builder.avatar(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 4:
					builder.user_type(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
					break;
				case 5:
					builder.device_type(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
					break;
				case 6:
					// Appends rather than replaces, preserving every group in wire order.
					builder.groups.add(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 7:
					builder.token(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				default: {
					// The unrecognised value is decoded with the adapter for its wire encoding and
					// stored so encode can write it again.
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
		public User redact(User value) {
			Builder builder = value.newBuilder();
			// No declared field is marked for redaction, so every declared value, token included,
			// is kept; only the unknown fields are dropped.
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	/**
	 * These defaults are not applied by this class, so absent fields remain null after decode.
	 */
	public static final String DEFAULT_USER_ID = "";

	public static final String DEFAULT_NICKNAME = "";

	public static final String DEFAULT_AVATAR = "";

	public static final Integer DEFAULT_USER_TYPE = 0;

	public static final Integer DEFAULT_DEVICE_TYPE = 0;

	public static final String DEFAULT_TOKEN = "";
}
