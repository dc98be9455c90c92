/*
 * Row model for the xUtils table named Catalogue, written and read by DownloadKeyInfoDao. The flat
 * fields describe one downloadable course package with its source and activation data. Catalog
 * holds a two-level table of contents: each CatalogBean is a first-level title with a page range
 * and a list of ConfiglistBean second-level titles with their own ranges. Public fields are read
 * and written directly, and private ones only through the accessors.
 */
package com.example.kingsunlibrary.dao;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * 存放目录信息的数据表
 */

@Table(name = "Catalogue")
public class Catalogue {
    /**
     * Table key. DownloadKeyInfoDao matches rows by courseId instead, so on save two objects with
     * the same course still replace each other whatever their id.
     */
    @Id
    public int id;
    /**
     * Queried as the CourseID column, and used by DownloadKeyInfoDao.save to find the row to
     * delete before inserting.
     */
    public String courseId;
    public String UnZipName;
    public String ZipPath;
    public String currSize;
    /**
     * Public with no accessors, like IsVip, so it can only be reached as a field.
     */
    public int MaxUserUinitNum;
    private String SourceMD5;
    private String SourceURL;
    private String SourceVersion;
    private String SourceKey;
    public boolean IsVip;
    private String ActivateNum;
    private String ActivateUseNum;
    private String PchKey;
    private String Months;
    private String ActivateTime;
    /**
     * Top of the title tree and null until set. getCatalog and setCatalog pass the same list
     * object in and out, so the caller and this row share it.
     */
    private List<CatalogBean> Catalog;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUnZipName() {
        return UnZipName;
    }

    public void setUnZipName(String unZipName) {
        UnZipName = unZipName;
    }

    public String getZipPath() {
        return ZipPath;
    }

    public void setZipPath(String zipPath) {
        ZipPath = zipPath;
    }

    public String getCurrSize() {
        return currSize;
    }

    public void setCurrSize(String currSize) {
        this.currSize = currSize;
    }

    public String getSourceMD5() {
        return SourceMD5;
    }

    public void setSourceMD5(String sourceMD5) {
        SourceMD5 = sourceMD5;
    }

    public String getSourceURL() {
        return SourceURL;
    }

    public void setSourceURL(String sourceURL) {
        SourceURL = sourceURL;
    }

    public String getSourceVersion() {
        return SourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        SourceVersion = sourceVersion;
    }

    /**
     * Returns the String field typed as Object, as do the getters for ActivateNum, ActivateUseNum
     * and PchKey, so callers must cast before using String methods.
     */
    public Object getSourceKey() {
        return SourceKey;
    }

    public void setSourceKey(String sourceKey) {
        SourceKey = sourceKey;
    }

    public Object getActivateNum() {
        return ActivateNum;
    }

    public void setActivateNum(String activateNum) {
        ActivateNum = activateNum;
    }

    public Object getActivateUseNum() {
        return ActivateUseNum;
    }

    public void setActivateUseNum(String activateUseNum) {
        ActivateUseNum = activateUseNum;
    }

    public Object getPchKey() {
        return PchKey;
    }

    public void setPchKey(String pchKey) {
        PchKey = pchKey;
    }

    public String getMonths() {
        return Months;
    }

    public void setMonths(String months) {
        Months = months;
    }

    public String getActivateTime() {
        return ActivateTime;
    }

    public void setActivateTime(String activateTime) {
        ActivateTime = activateTime;
    }

    public List<CatalogBean> getCatalog() {
        return Catalog;
    }

    public void setCatalog(List<CatalogBean> catalog) {
        Catalog = catalog;
    }

    /**
     * First-level title of a book, with its BookID, FirstTitileID, a page range from StartingPage
     * to EndingPage, and the second-level titles in configlist.
     */
    public static class CatalogBean {

        private String TeachingNaterialName;
        private int FirstTitileID;
        private String FirstTitle;
        private int BookID;
        private int StartingPage;
        private int EndingPage;
        private List<ConfiglistBean> configlist;

        /**
         * Printing one bean prints its whole subtree, because concatenating configlist calls
         * List.toString, which calls each ConfiglistBean.toString; a null list prints as null.
         */
        @Override
        public String toString() {
            return "CatalogBean{" +
                    "TeachingNaterialName='" + TeachingNaterialName + '\'' +
                    ", FirstTitileID=" + FirstTitileID +
                    ", FirstTitle='" + FirstTitle + '\'' +
                    ", BookID=" + BookID +
                    ", StartingPage=" + StartingPage +
                    ", EndingPage=" + EndingPage +
                    ", configlist=" + configlist +
                    '}';
        }

        public String getTeachingNaterialName() {
            return TeachingNaterialName;
        }

        public void setTeachingNaterialName(String TeachingNaterialName) {
            this.TeachingNaterialName = TeachingNaterialName;
        }

        public int getFirstTitileID() {
            return FirstTitileID;
        }

        public void setFirstTitileID(int FirstTitileID) {
            this.FirstTitileID = FirstTitileID;
        }

        public String getFirstTitle() {
            return FirstTitle;
        }

        public void setFirstTitle(String FirstTitle) {
            this.FirstTitle = FirstTitle;
        }

        public int getBookID() {
            return BookID;
        }

        public void setBookID(int BookID) {
            this.BookID = BookID;
        }

        public int getStartingPage() {
            return StartingPage;
        }

        public void setStartingPage(int StartingPage) {
            this.StartingPage = StartingPage;
        }

        public int getEndingPage() {
            return EndingPage;
        }

        public void setEndingPage(int EndingPage) {
            this.EndingPage = EndingPage;
        }

        public List<ConfiglistBean> getConfiglist() {
            return configlist;
        }

        public void setConfiglist(List<ConfiglistBean> configlist) {
            this.configlist = configlist;
        }

        /**
         * Second-level title under a CatalogBean. It holds no link back to its parent, so the
         * parent's range is known only from the list that contains it.
         */
        public static class ConfiglistBean {

            private int SecondTitleID;
            private String SecondTitle;
            private int StartingPage;
            private int EndingPage;

            /**
             * Called for each entry when CatalogBean.toString prints configlist.
             */
            @Override
            public String toString() {
                return "ConfiglistBean{" +
                        "SecondTitleID=" + SecondTitleID +
                        ", SecondTitle='" + SecondTitle + '\'' +
                        ", StartingPage=" + StartingPage +
                        ", EndingPage=" + EndingPage +
                        '}';
            }

            public int getSecondTitleID() {
                return SecondTitleID;
            }

            public void setSecondTitleID(int SecondTitleID) {
                this.SecondTitleID = SecondTitleID;
            }

            public String getSecondTitle() {
                return SecondTitle;
            }

            public void setSecondTitle(String SecondTitle) {
                this.SecondTitle = SecondTitle;
            }

            public int getStartingPage() {
                return StartingPage;
            }

            public void setStartingPage(int StartingPage) {
                this.StartingPage = StartingPage;
            }

            public int getEndingPage() {
                return EndingPage;
            }

            public void setEndingPage(int EndingPage) {
                this.EndingPage = EndingPage;
            }
        }
    }
}
