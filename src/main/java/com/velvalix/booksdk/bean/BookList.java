/*
 * Plain data holders for a book catalogue response, with no logic beyond ordering, equality and
 * parceling. A BookList carries an errcode and errmsg plus two groupings that end in the same leaf
 * type. booklist nests BookGrade and then BookGradeSection, which has separate textbook,
 * referencebook and section lists. sections nests BookSection and then BookSectionItem. Both paths
 * end in Item, the one type here that can be written to an Android Parcel and read back, and whose
 * equality rests on bookid alone. BookSection sorts so that larger order values come first.
 */
package com.velvalix.booksdk.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BookList {
    public int errcode;
    public String errmsg;
    /**
     * Grade-based grouping; each BookGrade holds its grade name and one BookGradeSection per
     * section and term.
     */
    public List<BookGrade> booklist;
    public List<BookSection> sections;
    public Recommend recommend;
    public WXShare wxshare;

    public static class BookGrade {
        public String gradename;
        public List<BookGradeSection> grade;
    }

    public static class Recommend {
        public ArrayList<String> publisher;
        public ArrayList<String> references;
    }

    public static class BookGradeSection {
        public String sectionname;
        public String term;
        public List<Item> textbook;
        public List<Item> referencebook;
        public List<Item> section;
    }

    public static class BookSection implements Comparable<BookSection> {
        public String sectionname;
        public int order;
        public ArrayList<BookSectionItem> section;

        // Sorts by descending order value
        @Override
        public int compareTo(@NonNull BookSection o) {
            // For example, order 5 against order 2 returns -1, so the section with 5 sorts first;
            // equal orders return 0, and because Collections.sort is stable such sections keep
            // their existing relative order.
            return (order > o.order ? -1 : (order < o.order ? 1 : 0));
        }
    }
    public static class BookSectionItem{
        public String itemname;
        public ArrayList<Item> item;
    }

    /**
     * Leaf entry shared by both groupings; it implements Parcelable so an instance can be put into
     * a Bundle or Intent and rebuilt as a separate object that still compares equal by bookid.
     */
    public static class Item implements android.os.Parcelable {
        public String vdir;
        public int readcount;
        public String path;
        public String itemname;
        public String sectionname;
        public String type;
        public String subtitle;
        public String grade;

        /**
         * 是否显示grade信息
         */
        public boolean showGrade;
        public String icon;
        public String bookid;
        public String downloadurl;
        public String backup;
        public String catalogueurl;
        public String modifytime;
        public String bookname;
        public boolean clickread;
        public boolean updateflag;
        public boolean hiq;

        /**
         * Not written to the Parcel, so a copy read back through CREATOR always has this false,
         * and the same holds for hasUpdate.
         */
        public boolean isDownloading;

        public boolean evaluation;

        public boolean hasUpdate;

        /**
         * 录音点读，默认 -1 未设置
         */
        public int tape_click = -1;
        public String app_limit_version;
        public boolean charge;
        public boolean islogin_experience;
        public boolean islogin_download;
        public String publish_bookid;
        //数据统计 ，教材id
        public String sdk_id = "";
        // 点击类型
        public String clicktype = "";

        @Override
        public String toString() {
            return bookname;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof Item)) {
                return false;
            }
            // Equal when it is the same instance or both bookid values match, with every other
            // field ignored. Two Items whose bookid is null count as equal only to themselves. An
            // Item with bookid b1 and another with bookid b1 but a different bookname are equal
            // for List.contains or indexOf.
            return obj == this || bookid != null && bookid.equals(((Item) obj).bookid);
        }

        /**
         * 是否体验教材，默认true
         */
        public boolean experience = true;

        public boolean isHeader;

        public int bookType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Values go out without names, so this order must match the Parcel constructor
            // exactly; adding a field to one side only shifts every later read and corrupts the
            // copy.
            dest.writeString(this.vdir);
            dest.writeInt(this.readcount);
            dest.writeString(this.path);
            dest.writeString(this.itemname);
            dest.writeString(this.sectionname);
            dest.writeString(this.type);
            dest.writeString(this.subtitle);
            dest.writeString(this.grade);
            // Booleans travel as a byte, 1 or 0, and the reader turns any nonzero byte back into
            // true.
            dest.writeByte(this.showGrade ? (byte) 1 : (byte) 0);
            dest.writeString(this.icon);
            dest.writeString(this.bookid);
            dest.writeString(this.downloadurl);
            dest.writeString(this.backup);
            dest.writeString(this.catalogueurl);
            dest.writeString(this.modifytime);
            dest.writeString(this.bookname);
            dest.writeByte(this.clickread ? (byte) 1 : (byte) 0);
            dest.writeByte(this.updateflag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hiq ? (byte) 1 : (byte) 0);
            dest.writeByte(this.evaluation ? (byte) 1 : (byte) 0);
            dest.writeInt(this.tape_click);
            dest.writeString(this.app_limit_version);
            dest.writeByte(this.charge ? (byte) 1 : (byte) 0);
            dest.writeByte(this.islogin_experience ? (byte) 1 : (byte) 0);
            dest.writeByte(this.islogin_download ? (byte) 1 : (byte) 0);
            dest.writeString(this.publish_bookid);
            dest.writeString(this.sdk_id);
            dest.writeString(this.clicktype);
            dest.writeByte(this.experience ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isHeader ? (byte) 1 : (byte) 0);
            dest.writeInt(this.bookType);
        }

        /**
         * No-argument constructor for building items directly; the field initializers give
         * tape_click -1 and experience true.
         */
        public Item() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them; the initializers for tape_click,
         * sdk_id, clicktype and experience run first but are then overwritten by the parceled
         * values.
         */
        protected Item(android.os.Parcel in) {
            this.vdir = in.readString();
            this.readcount = in.readInt();
            this.path = in.readString();
            this.itemname = in.readString();
            this.sectionname = in.readString();
            this.type = in.readString();
            this.subtitle = in.readString();
            this.grade = in.readString();
            this.showGrade = in.readByte() != 0;
            this.icon = in.readString();
            this.bookid = in.readString();
            this.downloadurl = in.readString();
            this.backup = in.readString();
            this.catalogueurl = in.readString();
            this.modifytime = in.readString();
            this.bookname = in.readString();
            this.clickread = in.readByte() != 0;
            this.updateflag = in.readByte() != 0;
            this.hiq = in.readByte() != 0;
            this.evaluation = in.readByte() != 0;
            this.tape_click = in.readInt();
            this.app_limit_version = in.readString();
            this.charge = in.readByte() != 0;
            this.islogin_experience = in.readByte() != 0;
            this.islogin_download = in.readByte() != 0;
            this.publish_bookid = in.readString();
            this.sdk_id = in.readString();
            this.clicktype = in.readString();
            this.experience = in.readByte() != 0;
            this.isHeader = in.readByte() != 0;
            this.bookType = in.readInt();
        }

        /**
         * Android looks up this static CREATOR when unparceling an Item; createFromParcel
         * delegates to the Parcel constructor and newArray only allocates an array of nulls.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public BookList.Item createFromParcel(android.os.Parcel in) {
                return new BookList.Item(in);
            }

            @Override
            public BookList.Item[] newArray(int size) {
                return new BookList.Item[size];
            }
        };
    }
}
