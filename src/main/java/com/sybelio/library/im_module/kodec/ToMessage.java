/*
 * Defines an immutable Protocol Buffers message, built on the Wire runtime. It holds a ToType, a
 * send flag, an opaque byte payload, repeated group names, one user id and two unsigned counters.
 * Instances come from Builder.build() or from ProtoAdapter_ToMessage.decode, which fills a Builder
 * tag by tag. encodedSize and encode walk the same fields in tag order and skip null scalars, so a
 * new field must be added to both. Tags the adapter does not recognise are kept as unknown fields
 * and written back after the known ones.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class ToMessage extends Message<ToMessage, ToMessage.Builder> {

	public static final com.squareup.wire.ProtoAdapter<ToMessage> ADAPTER = new ProtoAdapter_ToMessage();

	private static final long serialVersionUID = 0L;

	@WireField(tag = 1, adapter = "com.sybelio.library.im_module.kodec.ToType#ADAPTER")
	public final ToType to_type;

	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	public final Boolean need_send;

	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
	public final ByteString package_;

	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
	public final List<String> to_groups;

	@WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String to_user_id;

	/**
	 * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647, such as
	 * 4294967295, reads back as -1.
	 */
	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer level;

	@WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer max_age;

	public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<String> to_groups, String to_user_id, Integer level, Integer max_age) {
		this(to_type, need_send, package_, to_groups, to_user_id, level, max_age, ByteString.EMPTY);
	}

	public ToMessage(ToType to_type, Boolean need_send, ByteString package_, List<String> to_groups, String to_user_id, Integer level, Integer max_age,
			ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.to_type = to_type;
		this.need_send = need_send;
		this.package_ = package_;
		// The copy means later edits to the caller's or Builder's list cannot reach this message.
		// equals, hashCode, toString and encode all use to_groups without a null check.
		this.to_groups = Internal.immutableCopyOf("to_groups", to_groups);
		this.to_user_id = to_user_id;
		this.level = level;
		this.max_age = max_age;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.to_type = to_type;
		builder.need_send = need_send;
		builder.package_ = package_;
		// A mutable copy is taken because the message's own list is immutable and Builder code
		// appends to to_groups in place.
		builder.to_groups = Internal.copyOf("to_groups", to_groups);
		builder.to_user_id = to_user_id;
		builder.level = level;
		builder.max_age = max_age;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ToMessage)) {
			return false;
		}
		ToMessage o = (ToMessage) other;
		// Unknown fields take part, so messages with equal declared fields but different
		// unrecognised bytes are unequal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(to_type, o.to_type)
				&& Internal.equals(need_send, o.need_send)
				&& Internal.equals(package_, o.package_)
				&& to_groups.equals(o.to_groups)
				&& Internal.equals(to_user_id, o.to_user_id)
				&& Internal.equals(level, o.level)
				&& Internal.equals(max_age, o.max_age);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field, with 0 meaning not yet computed. A message whose
		// hash really is 0 is recomputed on each call, which still gives the same answer because
		// the fields are final.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (to_type != null ? to_type.hashCode() : 0);
			result = result * 37 + (need_send != null ? need_send.hashCode() : 0);
			result = result * 37 + (package_ != null ? package_.hashCode() : 0);
			result = result * 37 + to_groups.hashCode();
			result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (max_age != null ? max_age.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (to_type != null) {
			builder.append(", to_type=");
			builder.append(to_type);
		}
		if (need_send != null) {
			builder.append(", need_send=");
			builder.append(need_send);
		}
		if (package_ != null) {
			builder.append(", package=");
			builder.append(package_);
		}
		if (!to_groups.isEmpty()) {
			builder.append(", to_groups=");
			builder.append(to_groups);
		}
		if (to_user_id != null) {
			builder.append(", to_user_id=");
			builder.append(to_user_id);
		}
		if (level != null) {
			builder.append(", level=");
			builder.append(level);
		}
		if (max_age != null) {
			builder.append(", max_age=");
			builder.append(max_age);
		}
		// Every part starts with ", ", so replacing the first two characters swaps that separator
		// for the prefix. With only level=3 set, ", level=3" becomes "ToMessage{level=3}"; with
		// nothing set, the empty builder becomes "ToMessage{}".
		return builder.replace(0, 2, "ToMessage{").append('}').toString();
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ToMessage, Builder> {
		public ToType to_type;

		public Boolean need_send;

		public ByteString package_;

		public List<String> to_groups;

		public String to_user_id;

		public Integer level;

		public Integer max_age;

		public Builder() {
			// Starts with an empty mutable list so decode can append group names directly.
			to_groups = Internal.newMutableList();
		}

		public Builder to_type(ToType to_type) {
			this.to_type = to_type;
			return this;
		}

		public Builder need_send(Boolean need_send) {
			this.need_send = need_send;
			return this;
		}

		public Builder package_(ByteString package_) {
			this.package_ = package_;
			return this;
		}

		public Builder to_groups(List<String> to_groups) {
			// Fails fast on a null element; the list itself is kept by reference until build()
			// copies it.
			Internal.checkElementsNotNull(to_groups);
			this.to_groups = to_groups;
			return this;
		}

		public Builder to_user_id(String to_user_id) {
			this.to_user_id = to_user_id;
			return this;
		}

		public Builder level(Integer level) {
			this.level = level;
			return this;
		}

		public Builder max_age(Integer max_age) {
			this.max_age = max_age;
			return this;
		}

		@Override
		public ToMessage build() {
			return new ToMessage(to_type, need_send, package_, to_groups, to_user_id, level, max_age, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_ToMessage extends com.squareup.wire.ProtoAdapter<ToMessage> {
		ProtoAdapter_ToMessage() {
			super(FieldEncoding.LENGTH_DELIMITED, ToMessage.class);
		}

		@Override
		public int encodedSize(ToMessage value) {
			// Must equal the byte count encode() writes. Each scalar counts its tag and value only
			// when non-null. The repeated field counts one tagged entry per element, and nothing
			// when empty. Unknown fields add their raw length.
			return (value.to_type != null ? ToType.ADAPTER.encodedSizeWithTag(1, value.to_type) : 0)
					+ (value.need_send != null ? com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_send) : 0)
					+ (value.package_ != null ? com.squareup.wire.ProtoAdapter.BYTES.encodedSizeWithTag(3, value.package_) : 0)
					+ com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.to_groups)
					+ (value.to_user_id != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_user_id) : 0)
					+ (value.level != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(6, value.level) : 0)
					+ (value.max_age != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(7, value.max_age) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ToMessage value) throws IOException {
			if (value.to_type != null) {
				ToType.ADAPTER.encodeWithTag(writer, 1, value.to_type);
			}
			if (value.need_send != null) {
				com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_send);
			}
			if (value.package_ != null) {
				com.squareup.wire.ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.package_);
			}
			// No null guard is needed here, since the constructor never leaves to_groups null;
			// each element becomes its own tag-4 entry.
			com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.to_groups);
			if (value.to_user_id != null) {
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_user_id);
			}
			if (value.level != null) {
				com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.level);
			}
			if (value.max_age != null) {
				com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.max_age);
			}
			// Unknown fields are written last as raw bytes, so data with tags this class lacks
			// survives a decode–encode round trip.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ToMessage decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The token from beginMessage must reach endMessage after the loop; nextTag gives -1
			// once this message's bytes are used up.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					try {
						// Scalar setters overwrite, so when a tag repeats on the wire the last
						// occurrence wins.
						builder.to_type(ToType.ADAPTER.decode(reader));
					} catch (com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException e) {
						// A number that is not a ToType constant, say 7, is kept as an unknown
						// varint with value 7 instead of failing the decode, and encode emits it
						// again.
						builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
					}
					break;
				case 2:
					builder.need_send(com.squareup.wire.ProtoAdapter.BOOL.decode(reader));
					break;
				case 3:
					builder.package_(com.squareup.wire.ProtoAdapter.BYTES.decode(reader));
					break;
				case 4:
					// Every tag-4 entry appends, so group order follows wire order.
					builder.to_groups.add(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 5:
					builder.to_user_id(com.squareup.wire.ProtoAdapter.STRING.decode(reader));
					break;
				case 6:
					builder.level(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
					break;
				case 7:
					builder.max_age(com.squareup.wire.ProtoAdapter.UINT32.decode(reader));
					break;
				default: {
					// The value is read with the adapter for its own wire encoding so it can be
					// stored as-is.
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
		public ToMessage redact(ToMessage value) {
			Builder builder = value.newBuilder();
			// No declared field is marked for redaction, so only unknown fields are dropped.
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	/**
	 * Nothing in this class substitutes these defaults, so a field absent from the input stays
	 * null after decode.
	 */
	public static final String DEFAULT_TO_USER_ID = "";

	public static final ToType DEFAULT_TO_TYPE = ToType.RESPONSE;

	public static final Boolean DEFAULT_NEED_SEND = false;

	public static final ByteString DEFAULT_PACKAGE_ = ByteString.EMPTY;

	public static final Integer DEFAULT_LEVEL = 0;

	public static final Integer DEFAULT_MAX_AGE = 0;
}
