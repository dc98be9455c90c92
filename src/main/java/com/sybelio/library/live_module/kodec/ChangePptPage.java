/*
 * Defines the page-change message as an immutable Wire protobuf message with eight optional
 * fields. Two are strings for the PPT id and name, and six are unsigned 32-bit numbers for page
 * number, page step, max pencil id, original picture height and width, and page count. Instances
 * come from the Builder or the constructors, and the nested adapter turns them into bytes and
 * back. On write the adapter skips null fields, and on read it keeps unrecognised tags as unknown
 * fields so they survive a re-encode; equals, hashCode and toString all treat null as absent.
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

/**
 * 翻页消息
 */
public final class ChangePptPage extends Message<ChangePptPage, ChangePptPage.Builder> {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_PPT_ID = "";
	public static final String DEFAULT_PPT_NAME = "";
	/**
	 * Single codec for this message; the constructor hands it to the Message superclass, and
	 * encode, decode, encodedSize and redact below define the wire format with tags 1 to 8.
	 */
	public static final ProtoAdapter<ChangePptPage> ADAPTER = new ProtoAdapter_ChangePptPage();

	/**
	 * Zero defaults for the numeric fields; the constructors store whatever is passed, so a field
	 * left unset stays null and the adapter omits it rather than writing zero.
	 */
	public static final Integer DEFAULT_PAGE_NUM = 0;
	public static final Integer DEFAULT_PAGE_STEP = 0;
	public static final Integer DEFAULT_MAX_PENCIL_ID = 0;
	public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;
	public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;
	public static final Integer DEFAULT_PAGE_COUNT = 0;

	/**
	 * ppt id
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String ppt_id;

	/**
	 * ppt page num
	 */
	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer page_num;

	/**
	 * ppt page step
	 */
	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer page_step;

	/**
	 * max pencil id (current)
	 */
	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer max_pencil_id;

	/**
	 * ppt name
	 */
	@WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String ppt_name;

	/**
	 * ppt original picture height
	 */
	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer original_height;

	/**
	 * ppt original picture width
	 */
	@WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer original_width;

	/**
	 * ppt page count
	 */
	@WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
	public final Integer page_count;

	/**
	 * Convenience constructor for a message with no unknown fields; any argument may be null,
	 * meaning that field is absent.
	 */
	public ChangePptPage(String ppt_id, Integer page_num, Integer page_step,
			Integer max_pencil_id, String ppt_name, Integer original_height,
			Integer original_width, Integer page_count) {
		this(ppt_id, page_num, page_step, max_pencil_id, ppt_name,
				original_height, original_width, page_count, ByteString.EMPTY);
	}

	/**
	 * Main constructor, used by build(); unknownFields carries bytes for tags this class does not
	 * know, such as ones kept by decode, and encode writes them back after the known fields.
	 */
	public ChangePptPage(String ppt_id, Integer page_num, Integer page_step,
			Integer max_pencil_id, String ppt_name, Integer original_height,
			Integer original_width, Integer page_count, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.ppt_id = ppt_id;
		this.page_num = page_num;
		this.page_step = page_step;
		this.max_pencil_id = max_pencil_id;
		this.ppt_name = ppt_name;
		this.original_height = original_height;
		this.original_width = original_width;
		this.page_count = page_count;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.ppt_id = ppt_id;
		builder.page_num = page_num;
		builder.page_step = page_step;
		builder.max_pencil_id = max_pencil_id;
		builder.ppt_name = ppt_name;
		builder.original_height = original_height;
		builder.original_width = original_width;
		builder.page_count = page_count;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ChangePptPage))
			return false;
		ChangePptPage o = (ChangePptPage) other;
		// Unknown fields take part in equality, so two messages with the same eight values but
		// different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
		return unknownFields().equals(o.unknownFields())
				&& Internal.equals(ppt_id, o.ppt_id)
				&& Internal.equals(page_num, o.page_num)
				&& Internal.equals(page_step, o.page_step)
				&& Internal.equals(max_pencil_id, o.max_pencil_id)
				&& Internal.equals(ppt_name, o.ppt_name)
				&& Internal.equals(original_height, o.original_height)
				&& Internal.equals(original_width, o.original_width)
				&& Internal.equals(page_count, o.page_count);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
		// a result that happens to be 0 is recomputed on each call; each step multiplies by 37 and
		// adds the next field's hash, counting null as 0.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
			result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
			result = result * 37 + (page_step != null ? page_step.hashCode() : 0);
			result = result * 37
					+ (max_pencil_id != null ? max_pencil_id.hashCode() : 0);
			result = result * 37
					+ (ppt_name != null ? ppt_name.hashCode() : 0);
			result = result * 37
					+ (original_height != null ? original_height.hashCode() : 0);
			result = result * 37
					+ (original_width != null ? original_width.hashCode() : 0);
			result = result * 37
					+ (page_count != null ? page_count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (ppt_id != null)
			builder.append(", ppt_id=").append(ppt_id);
		if (page_num != null)
			builder.append(", page_num=").append(page_num);
		if (page_step != null)
			builder.append(", page_step=").append(page_step);
		if (max_pencil_id != null)
			builder.append(", max_pencil_id=").append(max_pencil_id);
		if (ppt_name != null)
			builder.append(", ppt_name=").append(ppt_name);
		if (original_height != null)
			builder.append(", original_height=").append(original_height);
		if (original_width != null)
			builder.append(", original_width=").append(original_width);
		if (page_count != null)
			builder.append(", page_count=").append(page_count);
		// Every appended part starts with ", ", so replacing the first two characters swaps that
		// separator for the class name: with only page_num=3 set, ", page_num=3" becomes
		// "ChangePptPage{page_num=3}", and with all fields null the empty buffer gives
		// "ChangePptPage{}".
		return builder.replace(0, 2, "ChangePptPage{").append('}').toString();
	}

	/**
	 * Mutable holder whose public fields start as null; each setter returns this for chaining, and
	 * build() passes the current values plus any collected unknown fields to the main constructor.
	 */
	public static final class Builder extends Message.Builder<ChangePptPage, Builder> {
		public String ppt_id;
		public Integer page_num;
		public Integer page_step;
		public Integer max_pencil_id;
		public String ppt_name;
		public Integer original_height;
		public Integer original_width;
		public Integer page_count;

		public Builder() {
		}

		public Builder ppt_id(String ppt_id) {
			this.ppt_id = ppt_id;
			return this;
		}

		public Builder page_num(Integer page_num) {
			this.page_num = page_num;
			return this;
		}

		public Builder page_step(Integer page_step) {
			this.page_step = page_step;
			return this;
		}

		public Builder max_pencil_id(Integer max_pencil_id) {
			this.max_pencil_id = max_pencil_id;
			return this;
		}

		public Builder ppt_name(String ppt_name) {
			this.ppt_name = ppt_name;
			return this;
		}

		public Builder original_height(Integer original_height) {
			this.original_height = original_height;
			return this;
		}

		public Builder original_width(Integer original_width) {
			this.original_width = original_width;
			return this;
		}

		public Builder page_count(Integer page_count) {
			this.page_count = page_count;
			return this;
		}

		@Override
		public ChangePptPage build() {
			return new ChangePptPage(ppt_id, page_num, page_step,
					max_pencil_id, ppt_name, original_height, original_width,
					page_count, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_ChangePptPage extends
			ProtoAdapter<ChangePptPage> {
		ProtoAdapter_ChangePptPage() {
			super(FieldEncoding.LENGTH_DELIMITED, ChangePptPage.class);
		}

		@Override
		public int encodedSize(ChangePptPage value) {
			// Must match what encode writes byte for byte: each non-null field adds its tag plus
			// value size, and the raw unknown bytes are added unchanged; for example page_num=5
			// under tag 2 costs one tag byte and one varint byte, 2 in total.
			return (value.ppt_id != null ? STRING.encodedSizeWithTag(1,
					value.ppt_id) : 0)
					+ (value.page_num != null ? UINT32.encodedSizeWithTag(2,
							value.page_num) : 0)
					+ (value.page_step != null ? UINT32.encodedSizeWithTag(3,
							value.page_step) : 0)
					+ (value.max_pencil_id != null ? UINT32.encodedSizeWithTag(
							4, value.max_pencil_id) : 0)
					+ (value.ppt_name != null ? STRING.encodedSizeWithTag(5,
							value.ppt_name) : 0)
					+ (value.original_height != null ? UINT32.encodedSizeWithTag(
							6, value.original_height) : 0)
					+ (value.original_width != null ? UINT32.encodedSizeWithTag(
							7, value.original_width) : 0)
					+ (value.page_count != null ? UINT32.encodedSizeWithTag(8,
							value.page_count) : 0) + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer,
				ChangePptPage value) throws IOException {
			if (value.ppt_id != null)
				STRING.encodeWithTag(writer, 1, value.ppt_id);
			if (value.page_num != null)
				UINT32.encodeWithTag(writer, 2, value.page_num);
			if (value.page_step != null)
				UINT32.encodeWithTag(writer, 3, value.page_step);
			if (value.max_pencil_id != null)
				UINT32.encodeWithTag(writer, 4, value.max_pencil_id);
			if (value.ppt_name != null)
				STRING.encodeWithTag(writer, 5, value.ppt_name);
			if (value.original_height != null)
				UINT32.encodeWithTag(writer, 6, value.original_height);
			if (value.original_width != null)
				UINT32.encodeWithTag(writer, 7, value.original_width);
			if (value.page_count != null)
				UINT32.encodeWithTag(writer, 8, value.page_count);
			// Unknown fields are written back raw after the known ones, in tag order 1 to 8, which
			// keeps tags this class does not recognise intact across a decode and encode round
			// trip.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ChangePptPage decode(ProtoReader reader)
				throws IOException {
			Builder builder = new Builder();
			// beginMessage returns a token that endMessage must receive after the loop to finish
			// reading this message; nextTag returns -1 once the message's bytes are used up.
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				// If a tag appears more than once, the setter overwrites the earlier value, so the
				// last occurrence wins.
				case 1:
					builder.ppt_id(STRING.decode(reader));
					break;
				case 2:
					builder.page_num(UINT32.decode(reader));
					break;
				case 3:
					builder.page_step(UINT32.decode(reader));
					break;
				case 4:
					builder.max_pencil_id(UINT32.decode(reader));
					break;
				case 5:
					builder.ppt_name(STRING.decode(reader));
					break;
				case 6:
					builder.original_height(UINT32.decode(reader));
					break;
				case 7:
					builder.original_width(UINT32.decode(reader));
					break;
				case 8:
					builder.page_count(UINT32.decode(reader));
					break;
				default: {
					// Any other tag is read with the raw adapter for its wire type and kept on the
					// builder as an unknown field rather than dropped.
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
		public ChangePptPage redact(ChangePptPage value) {
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
