/*
 * Holds an immutable record of two optional strings, ppt_id and ppt_name, and three optional
 * unsigned 32-bit integers, page_num, original_height and original_width, together with any
 * unrecognised field bytes. It converts this record to and from protobuf wire format through Wire.
 * A Builder gathers values and build() freezes them. The private adapter writes present fields in
 * tag order 1 to 5 and decodes by filling a Builder, so a null field is left out on the wire and
 * comes back null.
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

public final class Ppt extends Message<Ppt, Ppt.Builder> {
    public static final String DEFAULT_PPT_ID = "";

    public static final String DEFAULT_PPT_NAME = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Ppt> ADAPTER = new ProtoAdapter_Ppt();

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_ORIGINAL_HEIGHT = 0;

    public static final Integer DEFAULT_ORIGINAL_WIDTH = 0;

    /**
     * Written length-prefixed under tag 1, with the length counted in UTF-8 bytes: "ab" takes one
     * tag byte, one length byte and two data bytes, 4 in all.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_name;

    /**
     * The Java int is treated as unsigned. A value of 300 takes 2 varint bytes plus the tag, a
     * negative Integer is written as 5 varint bytes, and a wire value above Integer.MAX_VALUE
     * decodes to a negative Integer.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_height;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer original_width;

    public Ppt(String ppt_id, String ppt_name, Integer page_num, Integer original_height, Integer original_width) {
        this(ppt_id, ppt_name, page_num, original_height, original_width, ByteString.EMPTY);
    }

    /**
     * The unknownFields bytes go to the base Message, where encode writes them back and equals and
     * hashCode include them.
     */
    public Ppt(String ppt_id, String ppt_name, Integer page_num, Integer original_height, Integer original_width, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ppt_id = ppt_id;
        this.ppt_name = ppt_name;
        this.page_num = page_num;
        this.original_height = original_height;
        this.original_width = original_width;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ppt_id = this.ppt_id;
        builder.ppt_name = this.ppt_name;
        builder.page_num = this.page_num;
        builder.original_height = this.original_height;
        builder.original_width = this.original_width;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Ppt)) return false;
        Ppt o = (Ppt) other;
        // Equality needs matching unknown bytes as well as all five fields, and it treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields()) &&
                Internal.equals(this.ppt_id, o.ppt_id) &&
                Internal.equals(this.ppt_name, o.ppt_name) &&
                Internal.equals(this.page_num, o.page_num) &&
                Internal.equals(this.original_height, o.original_height) &&
                Internal.equals(this.original_width, o.original_width);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order, each step multiplying by 37 before adding,
            // so swapping the values of original_height and original_width usually changes the
            // hash. The cached value is reused unless it came out as 0.
            result = unknownFields().hashCode();
            result = result * 37 + (this.ppt_id != null ? this.ppt_id.hashCode() : 0);
            result = result * 37 + (this.ppt_name != null ? this.ppt_name.hashCode() : 0);
            result = result * 37 + (this.page_num != null ? this.page_num.hashCode() : 0);
            result = result * 37 + (this.original_height != null ? this.original_height.hashCode() : 0);
            result = result * 37 + (this.original_width != null ? this.original_width.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (ppt_name != null) builder.append(", ppt_name=").append(ppt_name);
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (original_height != null) builder.append(", original_height=").append(original_height);
        if (original_width != null) builder.append(", original_width=").append(original_width);
        // Only non-null fields appear, and the leading ", " is replaced by the prefix: ppt_name =
        // "a" and page_num = 4 give "Ppt{ppt_name=a, page_num=4}".
        return builder.replace(0, 2, "Ppt{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Ppt, Builder> {
        public String ppt_id;

        public String ppt_name;

        public Integer page_num;

        public Integer original_height;

        public Integer original_width;

        public Builder() {
        }

        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        public Builder ppt_name(String ppt_name) {
            this.ppt_name = ppt_name;
            return this;
        }

        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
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

        @Override
        public Ppt build() {
            // Takes the builder's current values, including null ones, and the unknown bytes it
            // has gathered.
            return new Ppt(ppt_id, ppt_name, page_num, original_height, original_width, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Ppt extends ProtoAdapter<Ppt> {
        ProtoAdapter_Ppt() {
            // LENGTH_DELIMITED makes a Ppt nested inside another message travel as a
            // length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, Ppt.class);
        }

        @Override
        public int encodedSize(Ppt value) {
            // This must match what encode writes byte for byte, and each null term adds 0. For
            // example, page_num = 4 and original_width = 300 with nothing else give 2 + 3 = 5.
            return (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
                    + (value.ppt_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ppt_name) : 0)
                    + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_num) : 0)
                    + (value.original_height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.original_height) : 0)
                    + (value.original_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.original_width) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Ppt value) throws IOException {
            if (value.ppt_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
            }
            if (value.ppt_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ppt_name);
            }
            if (value.page_num != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_num);
            }
            if (value.original_height != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.original_height);
            }
            if (value.original_width != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.original_width);
            }
            // Unknown bytes follow all known fields, so after a round trip they sit after tags 1
            // to 5 whatever their first position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ppt decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage after the loop so the reader leaves this
            // message's bounds correctly.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
            // value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.ppt_id(STRING.decode(reader));
                        break;
                    case 2:
                        builder.ppt_name(STRING.decode(reader));
                        break;
                    case 3:
                        builder.page_num(UINT32.decode(reader));
                        break;
                    case 4:
                        builder.original_height(UINT32.decode(reader));
                        break;
                    case 5:
                        builder.original_width(UINT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored,
                        // so build() carries it into the result and encode writes it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Ppt redact(Ppt value) {
            // The five known fields are kept and only the unknown bytes are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
