/*
 * Defines an immutable Wire protobuf message that carries four optional unsigned 32-bit values
 * (board_id, height, width and max_pencil_id) on tags 1 to 4, plus any unrecognised fields kept as
 * raw bytes. A changed copy is made by calling newBuilder, setting builder fields and calling
 * build again. The nested adapter converts a message to bytes and back. encodedSize and encode run
 * the same null checks in tag order, so the computed size matches the bytes written. decode fills
 * a Builder tag by tag until the reader reports the end of the message.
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

public final class ChangeBoard extends Message<ChangeBoard, ChangeBoard.Builder> {
    public static final ProtoAdapter<ChangeBoard> ADAPTER = new ProtoAdapter_ChangeBoard();
    public static final Integer DEFAULT_BOARD_ID = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_MAX_PENCIL_ID = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    private static final long serialVersionUID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer board_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    /**
     * Declared after height but carries tag 4. On the wire it comes after width (tag 3), because
     * the constructor, encode and decode all follow tag order rather than field position.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer max_pencil_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    /**
     * Mutable staging object with public fields. A field left unset stays null and build passes it
     * through as null, so encode omits it rather than writing a zero.
     */
    public static final class Builder extends Message.Builder<ChangeBoard, Builder> {
        public Integer board_id;
        public Integer height;
        public Integer max_pencil_id;
        public Integer width;

        @Override
        public ChangeBoard build() {
            return new ChangeBoard(this.board_id, this.height, this.width, this.max_pencil_id, super.buildUnknownFields());
        }

        public Builder board_id(Integer num) {
            this.board_id = num;
            return this;
        }

        public Builder height(Integer num) {
            this.height = num;
            return this;
        }

        public Builder max_pencil_id(Integer num) {
            this.max_pencil_id = num;
            return this;
        }

        public Builder width(Integer num) {
            this.width = num;
            return this;
        }
    }

    public ChangeBoard(Integer num, Integer num2, Integer num3, Integer num4) {
        this(num, num2, num3, num4, ByteString.EMPTY);
    }

    public ChangeBoard(Integer num, Integer num2, Integer num3, Integer num4, ByteString byteString) {
        super(ADAPTER, byteString);
        this.board_id = num;
        this.height = num2;
        this.width = num3;
        this.max_pencil_id = num4;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.board_id = this.board_id;
        builder.height = this.height;
        builder.width = this.width;
        builder.max_pencil_id = this.max_pencil_id;
        // Unknown fields are copied too, so bytes from tags this class does not know survive an
        // edit-and-rebuild round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChangeBoard)) {
            return false;
        }
        ChangeBoard changeBoard = (ChangeBoard) obj;
        // Unknown fields take part in equality, so two boards with the same four values but
        // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(changeBoard.unknownFields()) && Internal.equals(this.board_id, changeBoard.board_id) && Internal.equals(this.height, changeBoard.height) && Internal.equals(this.width, changeBoard.width) && Internal.equals(this.max_pencil_id, changeBoard.max_pencil_id);
    }

    @Override
    public int hashCode() {
        // Message caches the hash in this field, which works because every field here is final.
        // The value 0 means not yet computed, so a message whose hash really works out to 0 is
        // recomputed on every call.
        int iHashCode = this.hashCode;
        if (iHashCode == 0) {
            int iHashCode2 = (((((((unknownFields().hashCode() * 37) + (this.board_id != null ? this.board_id.hashCode() : 0)) * 37) + (this.height != null ? this.height.hashCode() : 0)) * 37) + (this.width != null ? this.width.hashCode() : 0)) * 37) + (this.max_pencil_id != null ? this.max_pencil_id.hashCode() : 0);
            this.hashCode = iHashCode2;
            return iHashCode2;
        }
        return iHashCode;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", " and the replace below swaps the first two
        // characters for the class name. For example, height=5 alone gives ", height=5" and then
        // "ChangeBoard{height=5}". With nothing set, replace clamps its end to the empty length
        // and the result is "ChangeBoard{}".
        StringBuilder sb = new StringBuilder();
        if (this.board_id != null) {
            sb.append(", board_id=");
            sb.append(this.board_id);
        }
        if (this.height != null) {
            sb.append(", height=");
            sb.append(this.height);
        }
        if (this.width != null) {
            sb.append(", width=");
            sb.append(this.width);
        }
        if (this.max_pencil_id != null) {
            sb.append(", max_pencil_id=");
            sb.append(this.max_pencil_id);
        }
        StringBuilder sbReplace = sb.replace(0, 2, "ChangeBoard{");
        sbReplace.append('}');
        return sbReplace.toString();
    }

    private static final class ProtoAdapter_ChangeBoard extends ProtoAdapter<ChangeBoard> {
        ProtoAdapter_ChangeBoard() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeBoard.class);
        }

        @Override
        public int encodedSize(ChangeBoard changeBoard) {
            // Must equal the number of bytes encode writes, unknown bytes included. Each present
            // field costs a one-byte key plus its varint: board_id=300 is 1 + 2 = 3 bytes. An
            // explicitly set 0 still costs 2 bytes, because presence decides, not value.
            return (changeBoard.board_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, changeBoard.board_id) : 0) + (changeBoard.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, changeBoard.height) : 0) + (changeBoard.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, changeBoard.width) : 0) + (changeBoard.max_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, changeBoard.max_pencil_id) : 0) + changeBoard.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ChangeBoard changeBoard) throws IOException {
            if (changeBoard.board_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 1, changeBoard.board_id);
            }
            if (changeBoard.height != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 2, changeBoard.height);
            }
            if (changeBoard.width != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 3, changeBoard.width);
            }
            if (changeBoard.max_pencil_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 4, changeBoard.max_pencil_id);
            }
            protoWriter.writeBytes(changeBoard.unknownFields());
        }

        @Override
        public ChangeBoard decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage once nextTag returns -1, which
            // marks the end of this message's bytes. That happens before build runs.
            long jBeginMessage = protoReader.beginMessage();
            while (true) {
                int iNextTag = protoReader.nextTag();
                if (iNextTag == -1) {
                    protoReader.endMessage(jBeginMessage);
                    return builder.build();
                }
                if (iNextTag == 1) {
                    builder.board_id(ProtoAdapter.UINT32.decode(protoReader));
                } else if (iNextTag == 2) {
                    builder.height(ProtoAdapter.UINT32.decode(protoReader));
                } else if (iNextTag == 3) {
                    builder.width(ProtoAdapter.UINT32.decode(protoReader));
                } else if (iNextTag != 4) {
                    FieldEncoding fieldEncodingPeekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(iNextTag, fieldEncodingPeekFieldEncoding, fieldEncodingPeekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.max_pencil_id(ProtoAdapter.UINT32.decode(protoReader));
                }
            }
        }

        @Override
        public ChangeBoard redact(ChangeBoard changeBoard) {
            // No field is marked redacted, so redaction keeps all four values and only drops the
            // unknown fields.
            Builder builderNewBuilder = changeBoard.newBuilder();
            builderNewBuilder.clearUnknownFields();
            return builderNewBuilder.build();
        }
    }
}
