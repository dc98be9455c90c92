/*
 * Defines an immutable Wire protobuf message holding one repeated string field, window_list under
 * tag 1. The nested adapter writes each string as its own tag-1 field, and decode appends one
 * string per occurrence, so order is preserved. Unrecognised tags are kept and written back after
 * the list.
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
import java.util.List;

import okio.ByteString;

/**
 * 通知发言人列表变化
 */
public final class ChangeVideoList extends Message<ChangeVideoList, ChangeVideoList.Builder> {

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<ChangeVideoList> ADAPTER = new ProtoAdapter_ChangeVideoList();

	/**
	 * 名单
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
	public final List<String> window_list;
	
	public ChangeVideoList(List<String> window_list) {
		this(window_list, ByteString.EMPTY);
	}

	/**
	 * The list is stored through Internal.immutableCopyOf, so the message's list is read-only;
	 * equals, hashCode and toString use it without a null check.
	 */
	public ChangeVideoList(List<String> window_list, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.window_list = Internal.immutableCopyOf("window_list", window_list);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.window_list = Internal.copyOf("window_list", window_list);
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ChangeVideoList))
			return false;
		ChangeVideoList o = (ChangeVideoList) other;
		// Equality needs the same strings in the same order and identical unknown bytes.
		return unknownFields().equals(o.unknownFields())
				&& window_list.equals(o.window_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + window_list.hashCode();
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (!window_list.isEmpty())
			builder.append(", window_list=").append(window_list);
		// An empty list adds nothing, so replacing the first two characters of the empty buffer
		// yields "ChangeVideoList{}"; with ["a"] the text becomes
		// "ChangeVideoList{window_list=[a]}".
		return builder.replace(0, 2, "ChangeVideoList{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<ChangeVideoList, Builder> {
		public List<String> window_list;

		public Builder() {
			window_list = Internal.newMutableList();
		}

		/**
		 * Rejects null elements, then keeps the caller's list as the builder's own.
		 */
		public Builder window_list(List<String> window_list) {
			Internal.checkElementsNotNull(window_list);
			this.window_list = window_list;
			return this;
		}

		@Override
		public ChangeVideoList build() {
			return new ChangeVideoList(window_list, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_ChangeVideoList extends
			ProtoAdapter<ChangeVideoList> {
		ProtoAdapter_ChangeVideoList() {
			super(FieldEncoding.LENGTH_DELIMITED, ChangeVideoList.class);
		}

		@Override
		public int encodedSize(ChangeVideoList value) {
			// Each string is sized with its own tag-1 key. For ["ab"] this is 1 tag byte, 1 length
			// byte and 2 bytes of text, 4 in all, plus any unknown bytes.
			return STRING.asRepeated().encodedSizeWithTag(1, value.window_list)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ChangeVideoList value)
				throws IOException {
			STRING.asRepeated().encodeWithTag(writer, 1, value.window_list);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ChangeVideoList decode(ProtoReader reader)
				throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					// A string field repeated on the wire adds one more list entry per occurrence
					// rather than overwriting.
					builder.window_list.add(STRING.decode(reader));
					break;
				default: {
					FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
							.decode(reader));
				}
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public ChangeVideoList redact(ChangeVideoList value) {
			// Strings carry no redaction, so only the unknown fields are removed.
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
