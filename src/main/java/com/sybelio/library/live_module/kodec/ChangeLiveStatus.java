/*
 * Defines an immutable Wire protobuf message holding one optional LiveStatus enum on tag 2, plus
 * unrecognised fields as raw bytes. A changed copy goes through newBuilder, the status setter and
 * build. The nested adapter sizes, writes and reads the message. It keeps any tag other than 2,
 * and any status number LiveStatus has no constant for, so both can be written back unchanged.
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

public final class ChangeLiveStatus extends Message<ChangeLiveStatus, ChangeLiveStatus.Builder> {
    public static final ProtoAdapter<ChangeLiveStatus> ADAPTER = new ProtoAdapter_ChangeLiveStatus();
    public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_NOT_START;
    private static final long serialVersionUID = 0;

    /**
     * Only tag 2 is declared, so a field with any other tag in the input ends up among the unknown
     * fields.
     */
    @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.LiveStatus#ADAPTER")
    public final LiveStatus status;

    public static final class Builder extends Message.Builder<ChangeLiveStatus, Builder> {
        public LiveStatus status;

        @Override
        public ChangeLiveStatus build() {
            return new ChangeLiveStatus(this.status, super.buildUnknownFields());
        }

        public Builder status(LiveStatus liveStatus) {
            this.status = liveStatus;
            return this;
        }
    }

    public ChangeLiveStatus(LiveStatus liveStatus) {
        this(liveStatus, ByteString.EMPTY);
    }

    public ChangeLiveStatus(LiveStatus liveStatus, ByteString byteString) {
        super(ADAPTER, byteString);
        this.status = liveStatus;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChangeLiveStatus)) {
            return false;
        }
        ChangeLiveStatus changeLiveStatus = (ChangeLiveStatus) obj;
        // Unknown fields count toward equality, so a status kept as an unrecognised number makes
        // this message differ from one whose status field is set.
        return unknownFields().equals(changeLiveStatus.unknownFields()) && Internal.equals(this.status, changeLiveStatus.status);
    }

    @Override
    public int hashCode() {
        int iHashCode = this.hashCode;
        if (iHashCode == 0) {
            // Computed once and cached in Message's hashCode field. A result of 0 looks the same
            // as "not computed" and is recomputed on each call.
            int iHashCode2 = (unknownFields().hashCode() * 37) + (this.status != null ? this.status.hashCode() : 0);
            this.hashCode = iHashCode2;
            return iHashCode2;
        }
        return iHashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        // Drops the leading ", " of the first entry. With status null the builder is empty and the
        // output is "ChangeLiveStatus{}".
        StringBuilder sbReplace = sb.replace(0, 2, "ChangeLiveStatus{");
        sbReplace.append('}');
        return sbReplace.toString();
    }

    private static final class ProtoAdapter_ChangeLiveStatus extends ProtoAdapter<ChangeLiveStatus> {
        ProtoAdapter_ChangeLiveStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeLiveStatus.class);
        }

        @Override
        public int encodedSize(ChangeLiveStatus changeLiveStatus) {
            // An enum is written as a varint, so a set status costs a one-byte key plus the varint
            // of its number, and null costs nothing. This must match encode byte for byte.
            return (changeLiveStatus.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(2, changeLiveStatus.status) : 0) + changeLiveStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ChangeLiveStatus changeLiveStatus) throws IOException {
            if (changeLiveStatus.status != null) {
                LiveStatus.ADAPTER.encodeWithTag(protoWriter, 2, changeLiveStatus.status);
            }
            // Unknown bytes, including status numbers kept by decode, are written after the known
            // field.
            protoWriter.writeBytes(changeLiveStatus.unknownFields());
        }

        @Override
        public ChangeLiveStatus decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long jBeginMessage = protoReader.beginMessage();
            while (true) {
                int iNextTag = protoReader.nextTag();
                if (iNextTag == -1) {
                    protoReader.endMessage(jBeginMessage);
                    return builder.build();
                }
                // Every tag except 2 is read with the raw adapter for its peeked wire type and
                // kept verbatim.
                if (iNextTag != 2) {
                    FieldEncoding fieldEncodingPeekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(iNextTag, fieldEncodingPeekFieldEncoding, fieldEncodingPeekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    try {
                        builder.status(LiveStatus.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(iNextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                    }
                }
            }
        }

        @Override
        public ChangeLiveStatus redact(ChangeLiveStatus changeLiveStatus) {
            Builder builderNewBuilder = changeLiveStatus.newBuilder();
            // With no redacted fields declared, redaction only strips unknown fields, which also
            // discards any unrecognised status numbers.
            builderNewBuilder.clearUnknownFields();
            return builderNewBuilder.build();
        }
    }
}
