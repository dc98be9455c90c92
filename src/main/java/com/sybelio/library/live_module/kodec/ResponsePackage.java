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
 * Wire message wrapping one live response or push: header frame, result (code 0 = success) and the response body.
 */
public final class ResponsePackage extends Message<ResponsePackage, ResponsePackage.Builder> {
  public static final ProtoAdapter<ResponsePackage> ADAPTER = new ProtoAdapter_ResponsePackage();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.sybelio.library.live_module.kodec.CommunicationFrame#ADAPTER"
  )
  public final CommunicationFrame head_frame;

  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live_module.kodec.ResponsePackage.Result#ADAPTER"
  )
  public final ResponsePackage.Result result_frame;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live_module.kodec.ResponseMessage#ADAPTER"
  )
  public final ResponseMessage logical_frame;

  public ResponsePackage(CommunicationFrame head_frame, ResponsePackage.Result result_frame, ResponseMessage logical_frame) {
    this(head_frame, result_frame, logical_frame, ByteString.EMPTY);
  }

  public ResponsePackage(CommunicationFrame head_frame, ResponsePackage.Result result_frame, ResponseMessage logical_frame, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head_frame = head_frame;
    this.result_frame = result_frame;
    this.logical_frame = logical_frame;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head_frame = head_frame;
    builder.result_frame = result_frame;
    builder.logical_frame = logical_frame;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsePackage)) return false;
    ResponsePackage o = (ResponsePackage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head_frame, o.head_frame)
        && Internal.equals(result_frame, o.result_frame)
        && Internal.equals(logical_frame, o.logical_frame);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (head_frame != null ? head_frame.hashCode() : 1);
      result = result * 37 + (result_frame != null ? result_frame.hashCode() : 1);
      result = result * 37 + (logical_frame != null ? logical_frame.hashCode() : 1);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head_frame != null) builder.append(", head_frame=").append(head_frame);
    if (result_frame != null) builder.append(", result_frame=").append(result_frame);
    if (logical_frame != null) builder.append(", logical_frame=").append(logical_frame);
    return builder.replace(0, 2, "ResponsePackage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponsePackage, Builder> {
    public CommunicationFrame head_frame;

    public ResponsePackage.Result result_frame;

    public ResponseMessage logical_frame;

    public Builder() {
    }

    public Builder head_frame(CommunicationFrame head_frame) {
      this.head_frame = head_frame;
      return this;
    }

    public Builder result_frame(ResponsePackage.Result result_frame) {
      this.result_frame = result_frame;
      return this;
    }

    public Builder logical_frame(ResponseMessage logical_frame) {
      this.logical_frame = logical_frame;
      return this;
    }

    @Override
    public ResponsePackage build() {
      return new ResponsePackage(head_frame, result_frame, logical_frame, super.buildUnknownFields());
    }
  }

  public static final class Result extends Message<Result, Result.Builder> {
    public static final ProtoAdapter<Result> ADAPTER = new ProtoAdapter_Result();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer code;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    public Result(Integer code, String msg) {
      this(code, msg, ByteString.EMPTY);
    }

    public Result(Integer code, String msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.code = code;
      builder.msg = msg;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Result)) return false;
      Result o = (Result) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(code, o.code)
          && Internal.equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (code != null ? code.hashCode() : 1);
        result = result * 37 + (msg != null ? msg.hashCode() : 1);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (code != null) builder.append(", code=").append(code);
      if (msg != null) builder.append(", msg=").append(msg);
      return builder.replace(0, 2, "Result{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Result, Builder> {
      public Integer code;

      public String msg;

      public Builder() {
      }

      public Builder code(Integer code) {
        this.code = code;
        return this;
      }

      public Builder msg(String msg) {
        this.msg = msg;
        return this;
      }

      @Override
      public Result build() {
        return new Result(code, msg, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Result extends ProtoAdapter<Result> {
      ProtoAdapter_Result() {
        super(FieldEncoding.LENGTH_DELIMITED, Result.class);
      }

      @Override
      public int encodedSize(Result value) {
        return (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.code) : 0)
            + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Result value) throws IOException {
        if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.code);
        if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Result decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
            default: {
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
      public Result redact(Result value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_ResponsePackage extends ProtoAdapter<ResponsePackage> {
    ProtoAdapter_ResponsePackage() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponsePackage.class);
    }

    @Override
    public int encodedSize(ResponsePackage value) {
      return (value.head_frame != null ? CommunicationFrame.ADAPTER.encodedSizeWithTag(1, value.head_frame) : 0)
          + (value.result_frame != null ? ResponsePackage.Result.ADAPTER.encodedSizeWithTag(2, value.result_frame) : 0)
          + (value.logical_frame != null ? ResponseMessage.ADAPTER.encodedSizeWithTag(3, value.logical_frame) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponsePackage value) throws IOException {
      if (value.head_frame != null) CommunicationFrame.ADAPTER.encodeWithTag(writer, 1, value.head_frame);
      if (value.result_frame != null) ResponsePackage.Result.ADAPTER.encodeWithTag(writer, 2, value.result_frame);
      if (value.logical_frame != null) ResponseMessage.ADAPTER.encodeWithTag(writer, 3, value.logical_frame);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponsePackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head_frame(CommunicationFrame.ADAPTER.decode(reader)); break;
          case 2: builder.result_frame(ResponsePackage.Result.ADAPTER.decode(reader)); break;
          case 3: builder.logical_frame(ResponseMessage.ADAPTER.decode(reader)); break;
          default: {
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
    public ResponsePackage redact(ResponsePackage value) {
      Builder builder = value.newBuilder();
      if (builder.head_frame != null) builder.head_frame = CommunicationFrame.ADAPTER.redact(builder.head_frame);
      if (builder.result_frame != null) builder.result_frame = ResponsePackage.Result.ADAPTER.redact(builder.result_frame);
      if (builder.logical_frame != null) builder.logical_frame = ResponseMessage.ADAPTER.redact(builder.logical_frame);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
