/*
 * Wire-based protobuf message with eight optional fields, where text_pencil and shape_pencil form
 * an exclusive pair that may hold at most one value, plus two nested message types that each carry
 * a list of Point values. Values are assembled in a Builder, and build() passes them to the full
 * constructor, which enforces the exclusive pair and freezes the lists. Each type's ADAPTER writes
 * non-null fields by tag and decodes by filling a fresh Builder tag by tag. Tags it does not
 * recognize are kept as unknownFields and written back out on encode. redact() recurses into
 * nested messages and drops the unknown fields.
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
 * Immutable once built; every field may be null, which means the tag was absent on the wire or
 * never set.
 */
public final class BoardPencil extends Message<BoardPencil, BoardPencil.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Shared codec for every BoardPencil; the constructor hands it to super, so each instance can
     * serialize itself through the Message base class.
     */
    public static final ProtoAdapter<BoardPencil> ADAPTER = new ProtoAdapter_BoardPencil();

    /**
     * Zero values for the scalar fields; the constructors and decode leave absent fields null and
     * never substitute these constants.
     */
    public static final Integer DEFAULT_BOARD_ID = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_COLOR = ByteString.EMPTY;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_PENCIL_ID = 0;
    /**
     * UINT32 values are held in a signed Integer, so a wire value above Integer.MAX_VALUE reads
     * back as a negative number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer board_id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString color;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer width;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer height;
    /**
     * Tag 8 sits after height in declaration order; encode writes fields in declaration order, so
     * tag 8 goes out before 6 and 7, while decode matches by tag and ignores order.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer pencil_id;
    /**
     * Tags 6 and 7 are exclusive: the constructor rejects both being set, and each Builder setter
     * clears the other.
     */
    @WireField(
            tag = 6,
            adapter = "com.sybelio.library.live_module.kodec.BoardPencil$TextPencil#ADAPTER"
    )
    public final BoardPencil.TextPencil text_pencil;
    @WireField(
            tag = 7,
            adapter = "com.sybelio.library.live_module.kodec.BoardPencil$ShapePencil#ADAPTER"
    )
    public final BoardPencil.ShapePencil shape_pencil;

    public BoardPencil(Integer board_id, Integer type, ByteString color, Integer width, Integer height, Integer pencil_id, BoardPencil.TextPencil text_pencil, BoardPencil.ShapePencil shape_pencil) {
        this(board_id, type, color, width, height, pencil_id, text_pencil, shape_pencil, ByteString.EMPTY);
    }

    /**
     * Throws IllegalArgumentException when text_pencil and shape_pencil are both non-null; both
     * null is allowed. The other arguments are stored by reference unchecked.
     */
    public BoardPencil(Integer board_id, Integer type, ByteString color, Integer width, Integer height, Integer pencil_id, BoardPencil.TextPencil text_pencil, BoardPencil.ShapePencil shape_pencil, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if(Internal.countNonNull(text_pencil, shape_pencil) > 1) {
            throw new IllegalArgumentException("at most one of text_pencil, shape_pencil may be non-null");
        } else {
            this.board_id = board_id;
            this.type = type;
            this.color = color;
            this.width = width;
            this.height = height;
            this.pencil_id = pencil_id;
            this.text_pencil = text_pencil;
            this.shape_pencil = shape_pencil;
        }
    }

    /**
     * References are copied as they are; sharing the nested messages is harmless because their
     * fields are final and their lists unmodifiable. Assigning the fields directly skips the
     * setters' clearing, but this instance already satisfies the one-of rule.
     */
    public BoardPencil.Builder newBuilder() {
        BoardPencil.Builder builder = new BoardPencil.Builder();
        builder.board_id = this.board_id;
        builder.type = this.type;
        builder.color = this.color;
        builder.width = this.width;
        builder.height = this.height;
        builder.pencil_id = this.pencil_id;
        builder.text_pencil = this.text_pencil;
        builder.shape_pencil = this.shape_pencil;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        if(other == this) {
            equal = true;
        } else if(!(other instanceof BoardPencil)) {
            equal = false;
        } else {
            BoardPencil o = (BoardPencil)other;
            // Unknown fields take part in equality, so two messages that differ only in
            // unrecognized tags are not equal; Internal.equals treats two nulls as equal.
            equal = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.board_id, o.board_id) && Internal.equals(this.type, o.type) && Internal.equals(this.color, o.color) && Internal.equals(this.width, o.width) && Internal.equals(this.height, o.height) && Internal.equals(this.pencil_id, o.pencil_id) && Internal.equals(this.text_pencil, o.text_pencil) && Internal.equals(this.shape_pencil, o.shape_pencil);
        }

        return equal;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // value whose true hash is 0 is recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, counting
            // null as 0, so the same values in different fields give different results.
            result = result * 37 + (this.board_id != null?this.board_id.hashCode():0);
            result = result * 37 + (this.type != null?this.type.hashCode():0);
            result = result * 37 + (this.color != null?this.color.hashCode():0);
            result = result * 37 + (this.width != null?this.width.hashCode():0);
            result = result * 37 + (this.height != null?this.height.hashCode():0);
            result = result * 37 + (this.pencil_id != null?this.pencil_id.hashCode():0);
            result = result * 37 + (this.text_pencil != null?this.text_pencil.hashCode():0);
            result = result * 37 + (this.shape_pencil != null?this.shape_pencil.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Only non-null fields are listed, each prefixed with ", ".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.board_id != null) {
            builder.append(", board_id=").append(this.board_id);
        }

        if(this.type != null) {
            builder.append(", type=").append(this.type);
        }

        if(this.color != null) {
            builder.append(", color=").append(this.color);
        }

        if(this.width != null) {
            builder.append(", width=").append(this.width);
        }

        if(this.height != null) {
            builder.append(", height=").append(this.height);
        }

        if(this.pencil_id != null) {
            builder.append(", pencil_id=").append(this.pencil_id);
        }

        if(this.text_pencil != null) {
            builder.append(", text_pencil=").append(this.text_pencil);
        }

        if(this.shape_pencil != null) {
            builder.append(", shape_pencil=").append(this.shape_pencil);
        }

        // replace(0, 2, ...) swaps the first ", " for the class name: with only type=3 set, ",
        // type=3" becomes "BoardPencil{type=3}". With nothing set the builder is empty, the end
        // index is clamped to length 0, and the result is "BoardPencil{}".
        return builder.replace(0, 2, "BoardPencil{").append('}').toString();
    }

    private static final class ProtoAdapter_BoardPencil extends ProtoAdapter<BoardPencil> {
        ProtoAdapter_BoardPencil() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // as a byte-length prefix followed by its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, BoardPencil.class);
        }

        public int encodedSize(BoardPencil value) {
            // Must equal exactly the number of bytes encode() writes, because an enclosing message
            // uses it as the length prefix. For example, board_id=1 alone costs 2 bytes: one key
            // byte (1<<3|0 = 8) and one varint byte.
            return (value.board_id != null? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.board_id):0) + (value.type != null? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type):0) + (value.color != null? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.color):0) + (value.width != null? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.width):0) + (value.height != null? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.height):0) + (value.pencil_id != null? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.pencil_id):0) + (value.text_pencil != null? BoardPencil.TextPencil.ADAPTER.encodedSizeWithTag(6, value.text_pencil):0) + (value.shape_pencil != null? BoardPencil.ShapePencil.ADAPTER.encodedSizeWithTag(7, value.shape_pencil):0) + value.unknownFields().size();
        }

        /**
         * Writes every non-null field, including zero values, so a field explicitly set to 0
         * survives a round trip as present rather than null.
         */
        public void encode(ProtoWriter writer, BoardPencil value) throws IOException {
            if(value.board_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.board_id);
            }

            if(value.type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
            }

            if(value.color != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.color);
            }

            if(value.width != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.width);
            }

            if(value.height != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.height);
            }

            if(value.pencil_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.pencil_id);
            }

            if(value.text_pencil != null) {
                BoardPencil.TextPencil.ADAPTER.encodeWithTag(writer, 6, value.text_pencil);
            }

            if(value.shape_pencil != null) {
                BoardPencil.ShapePencil.ADAPTER.encodeWithTag(writer, 7, value.shape_pencil);
            }

            // Raw bytes of tags not recognized on decode go last, which lets a message pass
            // through unchanged fields it does not know.
            writer.writeBytes(value.unknownFields());
        }

        public BoardPencil decode(ProtoReader reader) throws IOException {
            BoardPencil.Builder builder = new BoardPencil.Builder();
            // The token returned by beginMessage must go back to endMessage, which closes the
            // bounds of this message inside the enclosing stream.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 once this message's bytes are used up.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // A tag that repeats overwrites the earlier value through the setter, so the
                    // last occurrence wins.
                    builder.board_id(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 2:
                    builder.type(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 3:
                    builder.color(ProtoAdapter.BYTES.decode(reader));
                    break;
                case 4:
                    builder.width(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 5:
                    builder.height(ProtoAdapter.UINT32.decode(reader));
                    break;
                case 6:
                    // The text_pencil and shape_pencil setters clear each other, so input carrying
                    // both tags 6 and 7 keeps whichever came later, and build() never throws for
                    // decoded input.
                    builder.text_pencil(BoardPencil.TextPencil.ADAPTER.decode(reader));
                    break;
                case 7:
                    builder.shape_pencil(BoardPencil.ShapePencil.ADAPTER.decode(reader));
                    break;
                case 8:
                    builder.pencil_id(ProtoAdapter.UINT32.decode(reader));
                    break;
                default:
                    // An unrecognized tag is read with the encoding its wire type announces and
                    // stored with that encoding, so encode() can reproduce it exactly.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * None of this message's own fields is marked for redaction, so the scalars stay; only the
         * nested message is redacted, and the unknown fields are dropped.
         */
        public BoardPencil redact(BoardPencil value) {
            BoardPencil.Builder builder = value.newBuilder();
            if(builder.text_pencil != null) {
                builder.text_pencil = BoardPencil.TextPencil.ADAPTER.redact(builder.text_pencil);
            }

            if(builder.shape_pencil != null) {
                builder.shape_pencil = BoardPencil.ShapePencil.ADAPTER.redact(builder.shape_pencil);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Nested message holding tag 1 font bytes, tag 2 content text and a repeated list of Point
     * under tag 3.
     */
    public static final class TextPencil extends Message<BoardPencil.TextPencil, BoardPencil.TextPencil.Builder> {
        private static final long serialVersionUID = 0L;
        public static final ProtoAdapter<BoardPencil.TextPencil> ADAPTER = new ProtoAdapter_TextPencil();
        public static final ByteString DEFAULT_FONT = ByteString.EMPTY;
        public static final String DEFAULT_CONTENT = "";
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#BYTES"
        )
        public final ByteString font;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String content;
        @WireField(
                tag = 3,
                adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<Point> points;

        public TextPencil(ByteString font, String content, List<Point> points) {
            this(font, content, points, ByteString.EMPTY);
        }

        /**
         * The points list is copied into an unmodifiable list, so later changes to the caller's
         * list cannot reach this message.
         */
        public TextPencil(ByteString font, String content, List<Point> points, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.font = font;
            this.content = content;
            this.points = Internal.immutableCopyOf("points", points);
        }

        public BoardPencil.TextPencil.Builder newBuilder() {
            BoardPencil.TextPencil.Builder builder = new BoardPencil.TextPencil.Builder();
            builder.font = this.font;
            builder.content = this.content;
            // The builder gets its own mutable copy of points, so editing it leaves this instance
            // untouched.
            builder.points = Internal.copyOf("points", this.points);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if(other == this) {
                equal = true;
            } else if(!(other instanceof BoardPencil.TextPencil)) {
                equal = false;
            } else {
                BoardPencil.TextPencil o = (BoardPencil.TextPencil)other;
                // points is never null after construction, so List.equals is called directly and
                // compares the elements in order.
                equal = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.font, o.font) && Internal.equals(this.content, o.content) && this.points.equals(o.points);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.font != null?this.font.hashCode():0);
                result = result * 37 + (this.content != null?this.content.hashCode():0);
                // A repeated field has no null state, so its list hash is always mixed in, even
                // when the list is empty.
                result = result * 37 + this.points.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if(this.font != null) {
                builder.append(", font=").append(this.font);
            }

            if(this.content != null) {
                builder.append(", content=").append(this.content);
            }

            // An empty list is left out of the text, treating it like an absent field.
            if(!this.points.isEmpty()) {
                builder.append(", points=").append(this.points);
            }

            return builder.replace(0, 2, "TextPencil{").append('}').toString();
        }

        private static final class ProtoAdapter_TextPencil extends ProtoAdapter<BoardPencil.TextPencil> {
            ProtoAdapter_TextPencil() {
                super(FieldEncoding.LENGTH_DELIMITED, BoardPencil.TextPencil.class);
            }

            public int encodedSize(BoardPencil.TextPencil value) {
                // asRepeated() sizes each Point as its own tagged, length-prefixed entry, and an
                // empty list adds 0 bytes.
                return (value.font != null? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.font):0) + (value.content != null? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content):0) + Point.ADAPTER.asRepeated().encodedSizeWithTag(3, value.points) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, BoardPencil.TextPencil value) throws IOException {
                if(value.font != null) {
                    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.font);
                }

                if(value.content != null) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
                }

                // Each element is written as a separate tag-3 record in list order; nothing is
                // written for an empty list.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.points);
                writer.writeBytes(value.unknownFields());
            }

            public BoardPencil.TextPencil decode(ProtoReader reader) throws IOException {
                BoardPencil.TextPencil.Builder builder = new BoardPencil.TextPencil.Builder();
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                    case 1:
                        builder.font(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record adds one Point, so the list keeps wire order, and tag
                        // 3 records mixed among other tags still collect into the same list.
                        builder.points.add(Point.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }

            /**
             * Every Point is redacted through Point.ADAPTER and the unknown fields are cleared;
             * font and content are kept.
             */
            public BoardPencil.TextPencil redact(BoardPencil.TextPencil value) {
                BoardPencil.TextPencil.Builder builder = value.newBuilder();
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public static final class Builder extends Message.Builder<BoardPencil.TextPencil, BoardPencil.TextPencil.Builder> {
            public ByteString font;
            public String content;
            /**
             * Starts as an empty mutable list so decode can append points without a null check.
             */
            public List<Point> points = Internal.newMutableList();

            public Builder() {
            }

            public BoardPencil.TextPencil.Builder font(ByteString font) {
                this.font = font;
                return this;
            }

            public BoardPencil.TextPencil.Builder content(String content) {
                this.content = content;
                return this;
            }

            public BoardPencil.TextPencil.Builder points(List<Point> points) {
                // Null elements are rejected here; the list is then kept by reference, so changes
                // to it before build() still take effect and changes after build() do not.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            /**
             * Each call copies the current state into a new immutable message, so the builder can
             * be reused or changed afterward.
             */
            public BoardPencil.TextPencil build() {
                return new BoardPencil.TextPencil(this.font, this.content, this.points, super.buildUnknownFields());
            }
        }
    }

    /**
     * Nested message holding an optional line_width and a repeated list of Point under tag 2; it
     * follows the same copy, equality and encoding rules as TextPencil.
     */
    public static final class ShapePencil extends Message<BoardPencil.ShapePencil, BoardPencil.ShapePencil.Builder> {
        private static final long serialVersionUID = 0L;
        public static final ProtoAdapter<BoardPencil.ShapePencil> ADAPTER = new ProtoAdapter_ShapePencil();
        public static final Integer DEFAULT_LINE_WIDTH = 0;
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32"
        )
        public final Integer line_width;
        @WireField(
                tag = 2,
                adapter = "com.sybelio.library.live_module.kodec.Point#ADAPTER",
                label = WireField.Label.REPEATED
        )
        public final List<Point> points;

        public ShapePencil(Integer line_width, List<Point> points) {
            this(line_width, points, ByteString.EMPTY);
        }

        public ShapePencil(Integer line_width, List<Point> points, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.line_width = line_width;
            // As in TextPencil, the caller's list is copied into an unmodifiable one.
            this.points = Internal.immutableCopyOf("points", points);
        }

        public BoardPencil.ShapePencil.Builder newBuilder() {
            BoardPencil.ShapePencil.Builder builder = new BoardPencil.ShapePencil.Builder();
            builder.line_width = this.line_width;
            // A mutable copy, so edits made through the builder do not affect this instance.
            builder.points = Internal.copyOf("points", this.points);
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public boolean equals(Object other) {
            boolean equal;
            if(other == this) {
                equal = true;
            } else if(!(other instanceof BoardPencil.ShapePencil)) {
                equal = false;
            } else {
                BoardPencil.ShapePencil o = (BoardPencil.ShapePencil)other;
                equal = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.line_width, o.line_width) && this.points.equals(o.points);
            }

            return equal;
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.line_width != null?this.line_width.hashCode():0);
                result = result * 37 + this.points.hashCode();
                this.hashCode = result;
            }

            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            if(this.line_width != null) {
                builder.append(", line_width=").append(this.line_width);
            }

            if(!this.points.isEmpty()) {
                builder.append(", points=").append(this.points);
            }

            return builder.replace(0, 2, "ShapePencil{").append('}').toString();
        }

        private static final class ProtoAdapter_ShapePencil extends ProtoAdapter<BoardPencil.ShapePencil> {
            ProtoAdapter_ShapePencil() {
                super(FieldEncoding.LENGTH_DELIMITED, BoardPencil.ShapePencil.class);
            }

            public int encodedSize(BoardPencil.ShapePencil value) {
                // The size adds the optional line_width, each Point as its own tag-2 entry, and
                // the preserved unknown bytes.
                return (value.line_width != null? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.line_width):0) + Point.ADAPTER.asRepeated().encodedSizeWithTag(2, value.points) + value.unknownFields().size();
            }

            public void encode(ProtoWriter writer, BoardPencil.ShapePencil value) throws IOException {
                if(value.line_width != null) {
                    ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.line_width);
                }

                // Writes nothing for an empty list; otherwise one tag-2 record per Point, in
                // order.
                Point.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.points);
                writer.writeBytes(value.unknownFields());
            }

            public BoardPencil.ShapePencil decode(ProtoReader reader) throws IOException {
                BoardPencil.ShapePencil.Builder builder = new BoardPencil.ShapePencil.Builder();
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                    case 1:
                        builder.line_width(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        // One Point is added per tag-2 record, so repeated tags accumulate in wire
                        // order.
                        builder.points.add(Point.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }

            /**
             * Only the points and unknown fields are affected; line_width is kept.
             */
            public BoardPencil.ShapePencil redact(BoardPencil.ShapePencil value) {
                BoardPencil.ShapePencil.Builder builder = value.newBuilder();
                Internal.redactElements(builder.points, Point.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public static final class Builder extends Message.Builder<BoardPencil.ShapePencil, BoardPencil.ShapePencil.Builder> {
            public Integer line_width;
            public List<Point> points = Internal.newMutableList();

            public Builder() {
            }

            public BoardPencil.ShapePencil.Builder line_width(Integer line_width) {
                this.line_width = line_width;
                return this;
            }

            public BoardPencil.ShapePencil.Builder points(List<Point> points) {
                // Null elements are rejected, and the list is stored by reference until build()
                // copies it.
                Internal.checkElementsNotNull(points);
                this.points = points;
                return this;
            }

            public BoardPencil.ShapePencil build() {
                return new BoardPencil.ShapePencil(this.line_width, this.points, super.buildUnknownFields());
            }
        }
    }

    /**
     * Public fields can be assigned directly, which skips the clearing done by the setters; if
     * both text_pencil and shape_pencil are then set, build() throws IllegalArgumentException.
     */
    public static final class Builder extends Message.Builder<BoardPencil, BoardPencil.Builder> {
        public Integer board_id;
        public Integer type;
        public ByteString color;
        public Integer width;
        public Integer height;
        public Integer pencil_id;
        public BoardPencil.TextPencil text_pencil;
        public BoardPencil.ShapePencil shape_pencil;

        public Builder() {
        }

        public BoardPencil.Builder board_id(Integer board_id) {
            this.board_id = board_id;
            return this;
        }

        public BoardPencil.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public BoardPencil.Builder color(ByteString color) {
            this.color = color;
            return this;
        }

        public BoardPencil.Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public BoardPencil.Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public BoardPencil.Builder pencil_id(Integer pencil_id) {
            this.pencil_id = pencil_id;
            return this;
        }

        /**
         * shape_pencil is cleared even when the argument is null, so text_pencil(null) leaves both
         * fields empty.
         */
        public BoardPencil.Builder text_pencil(BoardPencil.TextPencil text_pencil) {
            this.text_pencil = text_pencil;
            this.shape_pencil = null;
            return this;
        }

        /**
         * Mirrors text_pencil(): the last setter called decides which of the two fields holds a
         * value.
         */
        public BoardPencil.Builder shape_pencil(BoardPencil.ShapePencil shape_pencil) {
            this.shape_pencil = shape_pencil;
            this.text_pencil = null;
            return this;
        }

        /**
         * Unknown fields collected by addUnknownField during decode, or copied in by newBuilder,
         * are joined into one ByteString and passed along.
         */
        public BoardPencil build() {
            return new BoardPencil(this.board_id, this.type, this.color, this.width, this.height, this.pencil_id, this.text_pencil, this.shape_pencil, super.buildUnknownFields());
        }
    }
}
