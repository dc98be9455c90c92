/*
 * Defines an immutable Wire protobuf message carrying two repeated lists: window_list of
 * StageWindowInfo entries under tag 1 and stage_list of StageOutWindow entries under tag 2. The
 * nested adapter encodes both lists through the element types' own adapters. Decode appends one
 * element per occurrence of a tag, so list order follows the order on the wire. Unknown tags are
 * kept and written back, and redact passes every element through its type's redact.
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
 * 音视频通信通知发言人列表变化
 */
public final class ChangeRtcRoomWindowList extends Message<ChangeRtcRoomWindowList, ChangeRtcRoomWindowList.Builder> {

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<ChangeRtcRoomWindowList> ADAPTER = new ProtoAdapter_ChangeRtcRoomWindowList();

	/**
	 * 名单
	 */
	@WireField(tag = 1, adapter = "com.sybelio.library.live_module.kodec.StageWindowInfo#ADAPTER", label = WireField.Label.REPEATED)
	public final List<StageWindowInfo> window_list;

    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.StageOutWindow#ADAPTER", label = WireField.Label.REPEATED)
    public final List<StageOutWindow> stage_list;

	public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list, List<StageOutWindow> stage_list) {
		this(window_list, stage_list, ByteString.EMPTY);
	}

	/**
	 * Both lists go through Internal.immutableCopyOf, so the message holds read-only lists;
	 * equals, hashCode and toString below use them without null checks.
	 */
	public ChangeRtcRoomWindowList(List<StageWindowInfo> window_list, List<StageOutWindow> stage_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.window_list = Internal.immutableCopyOf("window_list", window_list);
        this.stage_list = Internal.immutableCopyOf("stage_list", stage_list);
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		// Internal.copyOf gives the builder mutable lists, so callers can add to
		// builder.window_list and builder.stage_list directly before calling build().
		builder.window_list = Internal.copyOf("window_list", window_list);
        builder.stage_list = Internal.copyOf("stage_list", stage_list);
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ChangeRtcRoomWindowList))
			return false;
		ChangeRtcRoomWindowList o = (ChangeRtcRoomWindowList) other;
		// Lists compare element by element in order, so the same entries in a different order, or
		// differing unknown bytes, make two messages unequal.
		return unknownFields().equals(o.unknownFields())
				&& window_list.equals(o.window_list)
                && stage_list.equals(o.stage_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + window_list.hashCode();
            result = result * 37 + stage_list.hashCode();
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Empty lists are left out; the leading ", " of the first part is then replaced with the
		// class name, and with both lists empty the result is "ChangeRtcRoomWindowList{}".
		if (!window_list.isEmpty())
			builder.append(", window_list=").append(window_list);
        if (!stage_list.isEmpty())
            builder.append(", stage_list=").append(stage_list);
		return builder.replace(0, 2, "ChangeRtcRoomWindowList{").append('}')
				.toString();
	}

	public static final class Builder
			extends Message.Builder<ChangeRtcRoomWindowList, Builder> {
		public List<StageWindowInfo> window_list;
        public List<StageOutWindow> stage_list;

		public Builder() {
			window_list = Internal.newMutableList();
            stage_list = Internal.newMutableList();
		}

		/**
		 * Rejects null elements up front, then keeps the caller's list object as the builder's
		 * list.
		 */
		public Builder window_list(List<StageWindowInfo> window_list) {
			Internal.checkElementsNotNull(window_list);
			this.window_list = window_list;
			return this;
		}

        public Builder stage_list(List<StageOutWindow> stage_list) {
            Internal.checkElementsNotNull(stage_list);
            this.stage_list = stage_list;
            return this;
        }

		@Override
		public ChangeRtcRoomWindowList build() {
			return new ChangeRtcRoomWindowList(window_list, stage_list, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_ChangeRtcRoomWindowList
			extends ProtoAdapter<ChangeRtcRoomWindowList> {
		ProtoAdapter_ChangeRtcRoomWindowList() {
			super(FieldEncoding.LENGTH_DELIMITED,
					ChangeRtcRoomWindowList.class);
		}

		@Override
		public int encodedSize(ChangeRtcRoomWindowList value) {
			// The repeated adapters size every element with its tag, so an empty list adds 0; this
			// total must equal the bytes encode writes.
			return StageWindowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.window_list)
                    + StageOutWindow.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stage_list)
                    + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer,
				ChangeRtcRoomWindowList value)
				throws IOException {
			StageWindowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.window_list);
            StageOutWindow.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stage_list);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ChangeRtcRoomWindowList decode(
				ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			long token = reader.beginMessage();
			for (int tag; (tag = reader.nextTag()) != -1;) {
				switch (tag) {
				case 1:
					// Each tag 1 field holds one StageWindowInfo, decoded by that class's adapter
					// and appended, so n occurrences yield a list of n entries in wire order.
					builder.window_list.add(StageWindowInfo.ADAPTER.decode(reader));
					break;
                case 2:
                    builder.stage_list.add(StageOutWindow.ADAPTER.decode(reader));
                    break;
				default: {
					// Unrecognised tags are kept as unknown fields with their wire type so encode
					// can write them back.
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
		public ChangeRtcRoomWindowList redact(
				ChangeRtcRoomWindowList value) {
			Builder builder = value.newBuilder();
			// Each element is replaced by its own adapter's redacted form before this message's
			// unknown fields are cleared.
			Internal.redactElements(builder.window_list, StageWindowInfo.ADAPTER);
            Internal.redactElements(builder.stage_list, StageOutWindow.ADAPTER);
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
