/*
 * An immutable protocol-buffer message for one pen record, built on the Wire runtime. It holds a
 * page number, an id string, a type, raw color bytes, width, height and a pen id, plus at most one
 * of two nested messages: a text variant (font bytes, content, point list) or a shape variant
 * (line width, point list). Values are assembled through each message's Builder, and build() hands
 * them to a constructor that enforces the one-of rule. Each message's ProtoAdapter turns instances
 * into tagged wire bytes and back. Unknown tags are kept as raw bytes so that re-encoding does not
 * lose them.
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

/**
 * Instances are immutable once built; use newBuilder() to derive a changed copy.
 */
public final class Pencil extends Message<Pencil, Pencil.Builder> {
    /**
     * The single codec for this message; the nested adapters and Wire's reflection reach this
     * class through it.
     */
    public static final ProtoAdapter<Pencil> ADAPTER = new ProtoAdapter_Pencil();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_* constants are never applied automatically: a field that is absent on the wire
     * stays null in the decoded message and is left out again when the message is encoded.
     */
    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final String DEFAULT_PPT_ID = "";

    public static final Integer DEFAULT_TYPE = 0;

    public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;

    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final Integer DEFAULT_PENCIL_ID = 0;

    /**
     * 页码
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer page_num;

    /**
     * PPT ID
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ppt_id;

    /**
     * 画笔类型
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer type;

    /**
     * 色值
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    public final ByteString color;

    /**
     * 画笔宽度
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer width;

    /**
     * 画笔高度
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer height;

    /**
     * 画笔 ID
     */
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer pencil_id;

    /**
     * 文本画笔
     */
    @WireField(tag = 7, adapter = "com.sybelio.library.live_module.kodec.Pencil$TextPencil#ADAPTER")
    public final TextPencil text_pencil;

    /**
     * 形状画笔
     */
    @WireField(tag = 8, adapter = "com.sybelio.library.live_module.kodec.Pencil$ShapePencil#ADAPTER")
    public final ShapePencil shape_pencil;

    public Pencil(Integer page_num, String ppt_id, Integer type, ByteString color, Integer width, Integer height,
                  Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil) {
        this(page_num, ppt_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(); unknownFields carries raw bytes for tags this
     * class does not model.
     */
    public Pencil(Integer page_num, String ppt_id, Integer type, ByteString color, Integer width, Integer height,
                  Integer pencil_id, TextPencil text_pencil, ShapePencil shape_pencil, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Enforces the one-of rule between the text and shape variants. For example, passing a
        // TextPencil and a ShapePencil together throws, while passing two nulls is accepted.
        if (Internal.countNonNull(text_pencil, shape_pencil) > 1) {
            throw new IllegalArgumentException("at most one of text_pencil, shape_pencil may be non-null");
        }
        this.page_num = page_num;
        this.ppt_id = ppt_id;
        this.type = type;
        this.color = color;
        this.width = width;
        this.height = height;
        this.pencil_id = pencil_id;
        this.text_pencil = text_pencil;
        this.shape_pencil = shape_pencil;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so edits made on the builder
     * never touch this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_num = page_num;
        builder.ppt_id = ppt_id;
        builder.type = type;
        builder.color = color;
        builder.width = width;
        builder.height = height;
        builder.pencil_id = pencil_id;
        builder.text_pencil = text_pencil;
        builder.shape_pencil = shape_pencil;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Pencil)) return false;
        Pencil o = (Pencil) other;
        // Two messages are equal only if their unknown bytes also match, so a message decoded from
        // data with extra tags differs from one built by hand with the same known fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_num, o.page_num)
                && Internal.equals(ppt_id, o.ppt_id)
                && Internal.equals(type, o.type)
                && Internal.equals(color, o.color)
                && Internal.equals(width, o.width)
                && Internal.equals(height, o.height)
                && Internal.equals(pencil_id, o.pencil_id)
                && Internal.equals(text_pencil, o.text_pencil)
                && Internal.equals(shape_pencil, o.shape_pencil);
    }

    /**
     * The hash is computed lazily and cached in the inherited hashCode field, where 0 means "not
     * yet computed"; a hash that really comes out as 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, a running value of 1 followed by page_num 2 gives
            // 1*37+2 = 39.
            result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
            result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (pencil_id != null ? pencil_id.hashCode() : 0);
            result = result * 37 + (text_pencil != null ? text_pencil.hashCode() : 0);
            result = result * 37 + (shape_pencil != null ? shape_pencil.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (page_num != null) builder.append(", page_num=").append(page_num);
        if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
        if (type != null) builder.append(", type=").append(type);
        if (color != null) builder.append(", color=").append(color);
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        if (pencil_id != null) builder.append(", pencil_id=").append(pencil_id);
        if (text_pencil != null) builder.append(", text_pencil=").append(text_pencil);
        if (shape_pencil != null) builder.append(", shape_pencil=").append(shape_pencil);
        // Every append begins with ", ", so the first two characters are replaced by the type
        // name. With only page_num=3 set, ", page_num=3" becomes "Pencil{page_num=3}"; with no
        // fields set, the empty buffer becomes "Pencil{}".
        return builder.replace(0, 2, "Pencil{").append('}').toString();
    }

    /**
     * The codec for the outer message; as a length-delimited type, it is written as a length
     * prefix followed by its field bytes whenever it is nested.
     */
    private static final class ProtoAdapter_Pencil extends ProtoAdapter<Pencil> {
        ProtoAdapter_Pencil() {
            super(FieldEncoding.LENGTH_DELIMITED, Pencil.class);
        }

        @Override
        public int encodedSize(Pencil value) {
            // The total must count exactly the fields that encode() writes, because an enclosing
            // message uses this number as the length prefix. For example, page_num=5 costs 2 bytes
            // (key byte 8 plus a one-byte varint), and ppt_id "abc" costs 5 bytes (key, length
            // byte and 3 characters).
            return (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page_num) : 0)
                    + (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ppt_id) : 0)
                    + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type) : 0)
                    + (value.color != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.color) : 0)
                    + (value.width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.width) : 0)
                    + (value.height != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.height) : 0)
                    + (value.pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.pencil_id) : 0)
                    + (value.text_pencil != null ? TextPencil.ADAPTER.encodedSizeWithTag(7, value.text_pencil) : 0)
                    + (value.shape_pencil != null ? ShapePencil.ADAPTER.encodedSizeWithTag(8, value.shape_pencil) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Only non-null fields are written, and in the order they are declared, so tag 9 comes
         * before tags 7 and 8; this is harmless because decode() accepts tags in any order.
         */
        @Override
        public void encode(ProtoWriter writer, Pencil value) throws IOException {
            if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page_num);
            if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ppt_id);
            if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
            if (value.color != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.color);
            if (value.width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.width);
            if (value.height != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.height);
            if (value.pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.pencil_id);
            if (value.text_pencil != null) TextPencil.ADAPTER.encodeWithTag(writer, 7, value.text_pencil);
            if (value.shape_pencil != null) ShapePencil.ADAPTER.encodeWithTag(writer, 8, value.shape_pencil);
            // Unknown fields are appended after all known fields, in their raw form.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tagged fields until the end of this message and routes each one to its builder
         * setter; if a tag appears more than once, the later value overwrites the earlier one.
         */
        @Override
        public Pencil decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage once the loop
            // finishes, which closes the nested length scope.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.page_num(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.ppt_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // UINT32 values decode into a signed Integer, so a wire value of 2^31 or
                        // more shows up as a negative number in Java.
                        builder.type(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.color(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 5:
                        builder.width(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.height(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        builder.pencil_id(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 7:
                        // The text_pencil and shape_pencil setters each clear the other variant,
                        // so if both tag 7 and tag 8 are present, the one read last is the one
                        // kept, and build() never sees both.
                        builder.text_pencil(TextPencil.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.shape_pencil(ShapePencil.ADAPTER.decode(reader));
                        break;
                    default:
                        // A tag this class does not model is read in its raw wire encoding and
                        // stored, so re-encoding the message reproduces it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Produces a copy in which both nested variants are redacted recursively and all unknown
         * bytes are dropped; no field here is marked as redacted, so the scalar fields pass
         * through unchanged.
         */
        @Override
        public Pencil redact(Pencil value) {
            Builder builder = value.newBuilder();
            if (builder.text_pencil != null) builder.text_pencil = TextPencil.ADAPTER.redact(builder.text_pencil);
            if (builder.shape_pencil != null) builder.shape_pencil = ShapePencil.ADAPTER.redact(builder.shape_pencil);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Builder fields are public and mutable. Setting both text_pencil and shape_pencil directly,
     * rather than through the setters, makes build() throw.
     */
    public static final class Builder extends Message.Builder<Pencil, Builder> {
        public Integer page_num;

        public String ppt_id;

        public Integer type;

        public ByteString color;

        public Integer width;

        public Integer height;

        public Integer pencil_id;

        public TextPencil text_pencil;

        public ShapePencil shape_pencil;

        public Builder() {
        }

        /**
         * 页码
         */
        public Builder page_num(Integer page_num) {
            this.page_num = page_num;
            return this;
        }

        /**
         * PPT ID
         */
        public Builder ppt_id(String ppt_id) {
            this.ppt_id = ppt_id;
            return this;
        }

        /**
         * 画笔类型
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        /**
         * 色值
         */
        public Builder color(ByteString color) {
            this.color = color;
            return this;
        }

        /**
         * 画笔宽度
         */
        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        /**
         * 画笔高度
         */
        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        /**
         * 画笔 ID
         */
        public Builder pencil_id(Integer pencil_id) {
            this.pencil_id = pencil_id;
            return this;
        }

        /**
         * 文本画笔
         */
        public Builder text_pencil(TextPencil text_pencil) {
            // Setting the text variant clears the shape variant so that the one-of rule holds when
            // build() runs; passing null clears both.
            this.text_pencil = text_pencil;
            this.shape_pencil = null;
            return this;
        }

        /**
         * 形状画笔
         */
        public Builder shape_pencil(ShapePencil shape_pencil) {
            // Mirror of the text setter: choosing the shape variant drops any text variant that
            // was set before.
            this.shape_pencil = shape_pencil;
            this.text_pencil = null;
            return this;
        }

        @Override
        public Pencil build() {
            // Collects the unknown bytes gathered so far and delegates to the validating
            // constructor.
            return new Pencil(page_num, ppt_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, super.buildUnknownFields());
        }
    }

    /**
     * The nested text variant: font bytes, a content string and an ordered list of points.
     */
    public static final class TextPencil extends Message<TextPencil, TextPencil.Builder> {
        public static final ProtoAdapter<TextPencil> ADAPTER = new ProtoAdapter_TextPencil();

        private static final long serialVersionUID = 0L;

        public static final ByteString DEFAULT_FONT = ByteString.EMPTY;

        public static final String DEFAULT_CONTENT = "";

        /**
         * 字体
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
        public final ByteString font;

        /**
         * 画笔文本内容
         */
        @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
        public final String content;

        /**
         * 画笔坐标
         */
        @WireField(tag = 3, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER", label = WireField.Label.REPEATED)
        public final List<Point> points;

        /**
         * The points list must not be null; the full constructor takes an immutable copy of it.
         */
        public TextPencil(ByteString font, String content, List<Point> points) {
            this(font, content, points, ByteString.EMPTY);
        }

        public TextPencil(ByteString font, String content, List<Point> points, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.font = font;
            this.content = content;
            // Copying here means that later changes to the builder's or caller's list cannot alter
            // this message.
            this.points = Internal.immutableCopyOf("points", points);
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.font = font;
            builder.content = content;
            // Hands the builder a mutable copy, because this message's own list is immutable and
            // the builder adds to its list in place.
            builder.points = Internal.copyOf("points", points);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof TextPencil)) return false;
            TextPencil o = (TextPencil) other;
            // Unlike the nullable fields, points is compared directly, since it is never null
            // after construction; an empty list and a missing field are the same thing.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(font, o.font)
                    && Internal.equals(content, o.content)
                    && points.equals(o.points);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (font != null ? font.hashCode() : 0);
                result = result * 37 + (content != null ? content.hashCode() : 0);
                result = result * 37 + points.hashCode();
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (font != null) builder.append(", font=").append(font);
            if (content != null) builder.append(", content=").append(content);
            // An empty list is left out of the text, just as null scalar fields are.
            if (!points.isEmpty()) builder.append(", points=").append(points);
            return builder.replace(0, 2, "TextPencil{").append('}').toString();
        }

        private static final class ProtoAdapter_TextPencil extends ProtoAdapter<TextPencil> {
            ProtoAdapter_TextPencil() {
                super(FieldEncoding.LENGTH_DELIMITED, TextPencil.class);
            }

            @Override
            public int encodedSize(TextPencil value) {
                return (value.font != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font) : 0)
                        + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, TextPencil value) throws IOException {
                if (value.font != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
                if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
                // Writes one tag-3 entry per point, in list order, and nothing at all for an empty
                // list.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public TextPencil decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.font(ProtoAdapter.BYTES.decode(reader));
                            break;
                        case 2:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // Each occurrence of tag 3 appends a single point to the builder's
                            // list, so the wire order is preserved.
                            builder.points.add(Point.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public TextPencil redact(TextPencil value) {
                Builder builder = value.newBuilder();
                // Redacts each point in place on the builder's private copy, leaving this
                // message's list untouched.
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * The builder begins with an empty mutable list, so decode() can add to it without any
         * setup.
         */
        public static final class Builder extends Message.Builder<TextPencil, Builder> {
            public ByteString font;

            public String content;

            public List<Point> points;

            public Builder() {
                points = Internal.newMutableList();
            }

            /**
             * 字体
             */
            public Builder font(ByteString font) {
                this.font = font;
                return this;
            }

            /**
             * 画笔文本内容
             */
            public Builder content(String content) {
                this.content = content;
                return this;
            }

            /**
             * 画笔坐标
             */
            public Builder points(List<Point> points) {
                // Rejects a list that contains null elements. The list itself is stored without
                // copying, so changes the caller makes before build() are still seen.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            @Override
            public TextPencil build() {
                // The constructor takes an immutable copy of points, so the builder can be reused
                // afterwards without affecting the built message.
                return new TextPencil(font, content, points, super.buildUnknownFields());
            }
        }
    }

    /**
     * The nested shape variant: a line width and an ordered list of points, handled in the same
     * way as the text variant.
     */
    public static final class ShapePencil extends Message<ShapePencil, ShapePencil.Builder> {
        public static final ProtoAdapter<ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_LINE_WIDTH = 0;

        /**
         * 线条宽度
         */
        @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#UINT32")
        public final Integer line_width;

        /**
         * 画笔坐标
         */
        @WireField(tag = 2, adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER", label = WireField.Label.REPEATED)
        public final List<Point> points;

        public ShapePencil(Integer line_width, List<Point> points) {
            this(line_width, points, ByteString.EMPTY);
        }

        /**
         * As in TextPencil, points is copied into an immutable list; a null list cannot be stored.
         */
        public ShapePencil(Integer line_width, List<Point> points, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.line_width = line_width;
            this.points = Internal.immutableCopyOf("points", points);
        }

        /**
         * Returns a builder holding a mutable copy of the points and this message's unknown bytes.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.line_width = line_width;
            builder.points = Internal.copyOf("points", points);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof ShapePencil)) return false;
            ShapePencil o = (ShapePencil) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(line_width, o.line_width)
                    && points.equals(o.points);
        }

        /**
         * The hash is cached lazily in the same way as in the outer message, starting from the
         * unknown bytes and folding in line_width and then points with a multiplier of 37.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (line_width != null ? line_width.hashCode() : 0);
                result = result * 37 + points.hashCode();
                hashCode = result;
            }
            return result;
        }

        /**
         * Omits a null line_width and an empty point list, then swaps the leading ", " for the
         * type name.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (line_width != null) builder.append(", line_width=").append(line_width);
            if (!points.isEmpty()) builder.append(", points=").append(points);
            return builder.replace(0, 2, "ShapePencil{").append('}').toString();
        }

        private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<ShapePencil> {
            ProtoAdapter_ShapePencil() {
                super(FieldEncoding.LENGTH_DELIMITED, ShapePencil.class);
            }

            @Override
            public int encodedSize(ShapePencil value) {
                // Must match encode(): an optional tag-1 varint, one tag-2 entry per point, and
                // the unknown bytes.
                return (value.line_width != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width) : 0)
                        + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, ShapePencil value) throws IOException {
                if (value.line_width != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
                // Points go out after line_width, one tagged entry each; the decoder accepts them
                // in any position.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Unknown tags are kept, tag 1 overwrites on repeat, and each tag-2 entry adds one
             * point.
             */
            @Override
            public ShapePencil decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.line_width(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            builder.points.add(Point.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Clears the unknown bytes and redacts each point, while line_width is carried over
             * unchanged.
             */
            @Override
            public ShapePencil redact(ShapePencil value) {
                Builder builder = value.newBuilder();
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public static final class Builder extends Message.Builder<ShapePencil, Builder> {
            public Integer line_width;

            public List<Point> points;

            public Builder() {
                // Starting with an empty mutable list lets decode() and callers add points
                // directly.
                points = Internal.newMutableList();
            }

            /**
             * 线条宽度
             */
            public Builder line_width(Integer line_width) {
                this.line_width = line_width;
                return this;
            }

            /**
             * 画笔坐标
             */
            public Builder points(List<Point> points) {
                // Null elements are rejected, but the list is kept by reference until build()
                // copies it.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            @Override
            public ShapePencil build() {
                // Builds the message with the unknown bytes collected by the base builder.
                return new ShapePencil(line_width, points, super.buildUnknownFields());
            }
        }
    }
}
