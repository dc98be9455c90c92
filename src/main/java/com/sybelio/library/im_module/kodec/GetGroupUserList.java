/*
 * Defines an immutable Wire protobuf message that carries a group id, four unsigned paging
 * counters and a repeated list of User messages. The nested adapter computes sizes, encodes fields
 * in tag order 1 to 6, decodes by filling a Builder and redacts by passing each User through
 * User.ADAPTER. Scalar fields left unset stay null and are left out of the encoded bytes, while
 * the list is never null. newBuilder and build convert between the immutable message and its
 * mutable Builder. Tags outside 1 to 6 are kept as unknown fields, so they survive a round trip.
 */
package com.sybelio.library.im_module.kodec;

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

public final class GetGroupUserList extends Message<GetGroupUserList, GetGroupUserList.Builder> {
   /**
    * Single codec instance for this type, given to Message by the constructor and used by encode,
    * decode and redact.
    */
   public static final ProtoAdapter<GetGroupUserList> ADAPTER = new GetGroupUserList.ProtoAdapter_GetGroupUserList();
   public static final Integer DEFAULT_PAGE_SIZE = 0;
   public static final Integer DEFAULT_PAGE_NUM = 0;
   public static final Integer DEFAULT_TOTAL_NUM = 0;
   public static final Integer DEFAULT_TOTAL_PAGE = 0;
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_GROUP_ID = "";
   /**
    * Declared first in the class but encoded last, since encode and encodedSize follow tag numbers
    * rather than field order.
    */
   @WireField(
      tag = 6,
      adapter = "com.sybelio.library.im_module.kodec.User#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<User> data;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String group_id;
   /**
    * Null when tag 3 was absent; the wire field is unsigned while the Java type is a signed
    * Integer, so a wire value above Integer.MAX_VALUE cannot be held as a positive number.
    */
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer page_num;
   /**
    * Like the other UINT32 fields, this stays null when unset instead of taking the
    * DEFAULT_PAGE_SIZE constant.
    */
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer page_size;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer total_num;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
   )
   public final Integer total_page;

   public GetGroupUserList(String group_id, Integer page_size, Integer page_num, Integer total_num, Integer total_page, List<User> data) {
      this(group_id, page_size, page_num, total_num, total_page, data, ByteString.EMPTY);
   }

   public GetGroupUserList(String group_id, Integer page_size, Integer page_num, Integer total_num, Integer total_page, List<User> data, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.page_size = page_size;
      this.page_num = page_num;
      this.total_num = total_num;
      this.total_page = total_page;
      // An immutable copy, so the builder's list can change after build without affecting this
      // message.
      this.data = Internal.immutableCopyOf("data", data);
   }

   public GetGroupUserList.Builder newBuilder() {
      GetGroupUserList.Builder builder = new GetGroupUserList.Builder();
      builder.group_id = this.group_id;
      builder.page_size = this.page_size;
      builder.page_num = this.page_num;
      builder.total_num = this.total_num;
      builder.total_page = this.total_page;
      // Gives the builder its own mutable list, which redact relies on because it edits
      // builder.data in place.
      builder.data = Internal.copyOf("data", this.data);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result = true;
      boolean equal;
      if(other == this) {
         equal = result;
      } else {
         if(!(other instanceof GetGroupUserList)) {
            return false;
         }

         GetGroupUserList that = (GetGroupUserList)other;
         // Unknown fields are compared first, then each scalar with the null-safe Internal.equals,
         // then the User list in order; any mismatch makes the result false.
         if(!(this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.group_id, that.group_id) && Internal.equals(this.page_size, that.page_size) && Internal.equals(this.page_num, that.page_num) && Internal.equals(this.total_num, that.total_num) && Internal.equals(this.total_page, that.total_page) && this.data.equals(that.data))) {
            result = false;
         }

         equal = result;
      }

      return equal;
   }

   public int hashCode() {
      int cached = this.hashCode;
      int result = cached;
      // A cached value of 0 triggers the computation, so a hash that truly equals 0 is worked out
      // again on each call.
      if(cached == 0) {
         int hash = this.unknownFields().hashCode() * 37;
         int fieldHash;
         if(this.group_id != null) {
            fieldHash = this.group_id.hashCode();
         } else {
            fieldHash = 0;
         }

         // Each field's hash is added and the sum multiplied by 37 before the next field; a null
         // field adds 0, so a null page_size and an Integer 0 add the same amount.
         hash = (hash + fieldHash) * 37;
         if(this.page_size != null) {
            fieldHash = this.page_size.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (hash + fieldHash) * 37;
         if(this.page_num != null) {
            fieldHash = this.page_num.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (hash + fieldHash) * 37;
         if(this.total_num != null) {
            fieldHash = this.total_num.hashCode();
         } else {
            fieldHash = 0;
         }

         hash = (hash + fieldHash) * 37;
         if(this.total_page != null) {
            fieldHash = this.total_page.hashCode();
         } else {
            fieldHash = 0;
         }

         // With five scalar hashes s1..s5, unknown-field hash u and list hash L, the result is
         // ((((u*37+s1)*37+s2)*37+s3)*37+s4)*37+s5, then *37 + L.
         result = (hash + fieldHash) * 37 + this.data.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.group_id != null) {
         builder.append(", group_id=");
         builder.append(this.group_id);
      }

      if(this.page_size != null) {
         builder.append(", page_size=");
         builder.append(this.page_size);
      }

      if(this.page_num != null) {
         builder.append(", page_num=");
         builder.append(this.page_num);
      }

      if(this.total_num != null) {
         builder.append(", total_num=");
         builder.append(this.total_num);
      }

      if(this.total_page != null) {
         builder.append(", total_page=");
         builder.append(this.total_page);
      }

      if(!this.data.isEmpty()) {
         builder.append(", data=");
         builder.append(this.data);
      }

      // Swaps the leading ", " for the class prefix: page_size 20 and page_num 1 give
      // "GetGroupUserList{page_size=20, page_num=1}"; an empty list is left out.
      builder.replace(0, 2, "GetGroupUserList{");
      builder.append('}');
      return builder.toString();
   }

   private static final class ProtoAdapter_GetGroupUserList extends ProtoAdapter<GetGroupUserList> {
      ProtoAdapter_GetGroupUserList() {
         super(FieldEncoding.LENGTH_DELIMITED, GetGroupUserList.class);
      }

      public int encodedSize(GetGroupUserList value) {
         int groupIdSize;
         // Every optional scalar is sized only when non-null, matching the null checks in encode
         // so both agree byte for byte.
         if(value.group_id != null) {
            groupIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id);
         } else {
            groupIdSize = 0;
         }

         int pageSizeSize;
         if(value.page_size != null) {
            pageSizeSize = ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size);
         } else {
            pageSizeSize = 0;
         }

         int pageNumSize;
         if(value.page_num != null) {
            pageNumSize = ProtoAdapter.UINT32.encodedSizeWithTag(3, value.page_num);
         } else {
            pageNumSize = 0;
         }

         int totalNumSize;
         if(value.total_num != null) {
            totalNumSize = ProtoAdapter.UINT32.encodedSizeWithTag(4, value.total_num);
         } else {
            totalNumSize = 0;
         }

         int totalPageSize;
         if(value.total_page != null) {
            totalPageSize = ProtoAdapter.UINT32.encodedSizeWithTag(5, value.total_page);
         } else {
            totalPageSize = 0;
         }

         // The repeated User adapter sizes each element as its own length-delimited tag-6 record;
         // an empty list adds 0.
         int size = groupIdSize + pageSizeSize + pageNumSize + totalNumSize + totalPageSize + User.ADAPTER.asRepeated().encodedSizeWithTag(6, value.data);
         // Unknown fields are counted at their raw size because encode copies them out byte for
         // byte.
         return value.unknownFields().size() + size;
      }

      public GetGroupUserList redact(GetGroupUserList value) {
         GetGroupUserList.Builder builder = value.newBuilder();
         // Replaces each User in the builder's list with User.ADAPTER's redacted form, so nested
         // messages get redacted too.
         Internal.redactElements(builder.data, User.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }

      public void encode(ProtoWriter writer, GetGroupUserList value) throws IOException {
         if(value.group_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
         }

         if(value.page_size != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
         }

         if(value.page_num != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.page_num);
         }

         if(value.total_num != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.total_num);
         }

         if(value.total_page != null) {
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.total_page);
         }

         // One tag-6 record is written per User, in list order, and an empty list writes nothing.
         User.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.data);
         // Unknown fields always go after the known ones, whatever tag numbers they carried in the
         // input.
         writer.writeBytes(value.unknownFields());
      }

      public GetGroupUserList decode(ProtoReader reader) throws IOException {
         GetGroupUserList.Builder builder = new GetGroupUserList.Builder();
         long token = reader.beginMessage();

         while(true) {
            // Tags arrive in whatever order the sender wrote them; -1 ends the loop once this
            // message's bytes are used up.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.group_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               // A scalar tag seen twice is overwritten, so the last occurrence decides the value.
               builder.page_size(ProtoAdapter.UINT32.decode(reader));
               break;
            case 3:
               builder.page_num(ProtoAdapter.UINT32.decode(reader));
               break;
            case 4:
               builder.total_num(ProtoAdapter.UINT32.decode(reader));
               break;
            case 5:
               builder.total_page(ProtoAdapter.UINT32.decode(reader));
               break;
            case 6:
               // Each tag-6 record decodes into one User and is appended, so repeated records
               // build up the list in wire order.
               builder.data.add(User.ADAPTER.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // The field's encoding is peeked first so the right raw adapter consumes exactly
               // that field's bytes before they are stored.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetGroupUserList, GetGroupUserList.Builder> {
      /**
       * Initialised to a mutable list because decode and redact change it in place.
       */
      public List<User> data = Internal.newMutableList();
      public String group_id;
      public Integer page_num;
      public Integer page_size;
      public Integer total_num;
      public Integer total_page;

      public GetGroupUserList build() {
         // The Builder's setters perform no checks on the scalars, so nulls pass straight into the
         // message.
         return new GetGroupUserList(this.group_id, this.page_size, this.page_num, this.total_num, this.total_page, this.data, super.buildUnknownFields());
      }

      public GetGroupUserList.Builder data(List<User> data) {
         // Only null elements are rejected here; the list is kept by reference until build copies
         // it.
         Internal.checkElementsNotNull(data);
         this.data = data;
         return this;
      }

      public GetGroupUserList.Builder group_id(String group_id) {
         this.group_id = group_id;
         return this;
      }

      public GetGroupUserList.Builder page_num(Integer page_num) {
         this.page_num = page_num;
         return this;
      }

      public GetGroupUserList.Builder page_size(Integer page_size) {
         this.page_size = page_size;
         return this;
      }

      public GetGroupUserList.Builder total_num(Integer total_num) {
         this.total_num = total_num;
         return this;
      }

      public GetGroupUserList.Builder total_page(Integer total_page) {
         this.total_page = total_page;
         return this;
      }
   }
}
