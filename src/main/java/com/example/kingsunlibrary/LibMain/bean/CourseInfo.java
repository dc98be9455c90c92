/*
 * Holds one course both as a row of the xUtils database table CourseInfo2 and as a carrier for
 * server metadata and download progress. Fields marked @Transient are kept in memory only and are
 * not mapped to columns. These are the download counters, the timings and the live download
 * handler. Two copy methods split the fields into a catalogue-metadata group and a download-state
 * group, so a caller can refresh one group from another instance without touching the other.
 * clearDownInfo resets the progress part of the download group. Equality and hashing rest on the
 * course ID alone, which is what lets list lookups such as contains and indexOf match a server
 * record against a stored one.
 */
package com.example.kingsunlibrary.LibMain.bean;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * The same name, CourseInfo2, is used as the prefix in toString, so logged objects can be tied
 * back to this table.
 */
@Table(name="CourseInfo2")

public class CourseInfo {
    public String getTimeDownloadNum() {
        return TimeDownloadNum;
    }

    public void setTimeDownloadNum(String timedownloadNum) {
        TimeDownloadNum = timedownloadNum;
    }

    @Transient
    private String TimeDownloadNum;//下载次数

    public String getPchKey() {
        return PchKey;
    }

    public void setPchKey(String pchKey) {
        PchKey = pchKey;
    }

    /**
     * Stored as a column, but neither copy nor copyDownloadInfo transfers it, so the receiving
     * instance keeps whatever value it already had.
     */
    private String PchKey;

    public String getFetchCode() {
        return FetchCode;
    }

    public void setFetchCode(String fetchCode) {
        FetchCode = fetchCode;
    }

    /**
     * Stored like PchKey and likewise skipped by both copy methods.
     */
    private String FetchCode;

    public String getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        DownloadCount = downloadCount;
    }

    /**
     * In memory only, like TimeDownloadNum; toString prints it through its getter.
     */
    @Transient
    private String DownloadCount;
    public String getDownloadAvgTime() {
        return DownloadAvgTime;
    }

    public void setDownloadAvgTime(String downloadavgTime) {
        DownloadAvgTime = downloadavgTime;
    }

    /**
     * In memory only; lost when the record is reloaded from the table.
     */
    @Transient
    private String DownloadAvgTime;
    /**
     * 课程id
     */
    private  String ID;
    /**
     * 课程名称
     */
    private String CourseName;
    /**
     * 课程描述
     */
    private String Description;
    /**
     * 是否禁用 true:禁用 false:未禁用
     */
    private boolean Disable;
    /**
     * 教材版本
     */
    private String EditionName;
    /**
     * 教材版本ID
     */
    private int EditionID;
    /**
     * 年级ID
     */
    private int GradeID;
    /**
     * 年级名称
     */
    private String GradeName;
    /**
     * 课程图片
     */
    private String ImageURL;
    /**
     * 学习阶段ID
     */
    private int StageID;
    /**
     * 学习阶段名称
     */
    private String StageName;
    /**
     * 科目ID
     */
    private int SubjectID;
    /**
     * 科目名称
     */
    private String SubjectName;
    /**
     * 学期ID
     */
    private int TermID;
    /**
     * 课程期别
     */
    private String TermName;
    /**
     * 压缩包存储路径
     */
    private String zipPath;
    /**
     * 解压缩存储路径
     */
    private String unzipFileName;
    /**
     * 下载地址
     */
    private String downloadURL;
    /**
     * 下载进度
     */
    private long currSize = 0;
    /**
     * 文件大小
     */
    private long fileSize = 1;
    /**
     * 资源版本
     */
    private String version;
    /**
     * 下载状态
     */
    private int downloadingState;

    /**
     * MD5码
     */
    private String MD5;
    /**
     * 排序
     */
    private int Sort;

    @Transient
    private transient HttpHandler<File> downloadHandler;

    public String getID() {
        return ID;
    }

    /**
     * ID drives equals and hashCode, so changing it on an object already inside a hashed
     * collection leaves the object filed under its old hash.
     */
    public void setID(String id) {
        ID = id;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isDisable() {
        return Disable;
    }

    public void setDisable(boolean isDisable) {
        Disable = isDisable;
    }

    public String getEditionName() {
        return EditionName;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }

    public int getEditionID() {
        return EditionID;
    }

    public void setEditionID(int editionID) {
        EditionID = editionID;
    }

    public int getGradeID() {
        return GradeID;
    }

    public void setGradeID(int gradeID) {
        GradeID = gradeID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public int getStageID() {
        return StageID;
    }

    public void setStageID(int stageID) {
        StageID = stageID;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public int getTermID() {
        return TermID;
    }

    public void setTermID(int termID) {
        TermID = termID;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipFileName() {
        return unzipFileName;
    }

    public void setUnzipFileName(String unzipFileName) {
        this.unzipFileName = unzipFileName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public long getCurrSize() {
        return currSize;
    }

    /**
     * Starts at 0, and clearDownInfo writes 0 back.
     */
    public void setCurrSize(long currSize) {
        this.currSize = currSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Starts at 1 rather than 0, and clearDownInfo restores that same 1.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDownloadingState() {
        return downloadingState;
    }

    /**
     * This class itself only ever writes 0 here (default and clearDownInfo) or a value copied by
     * copyDownloadInfo.
     */
    public void setDownloadingState(int downloadingState) {
        this.downloadingState = downloadingState;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String mD5) {
        MD5 = mD5;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    /**
     * Returns null until setDownloadHandler is called, and for any instance loaded from the
     * database, since the field is not stored.
     */
    public HttpHandler<File> getDownloadHandler() {
        return downloadHandler;
    }

    public void setDownloadHandler(HttpHandler<File> downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the course ID alone; null, a non-CourseInfo argument or an unset ID gives
        // false (except for the same object). hashCode follows the ID to match.
        return obj == this || (obj instanceof CourseInfo && this.ID != null && this.ID.equals(((CourseInfo) obj).getID()));
    }

    @Override
    public int hashCode() {
        // With no ID, Object's identity hash is used, consistent with equals then matching only
        // the very same object.
        return ID != null ? ID.hashCode() : super.hashCode();
    }

    /**
     * 对基础信息进行复制
     *
     * @param otherCourseInfo 要复制的对象
     */
    public void copy(CourseInfo otherCourseInfo) {
        // Only catalogue metadata moves across. ID, Sort, MD5, version, PchKey, FetchCode, the
        // download fields and the transient values stay as they were on this instance. Example: a
        // stored course with currSize 500 that copies a fresh server record takes the server's
        // CourseName but still reports currSize 500. A null argument throws NullPointerException
        // at this first line.
        this.CourseName = otherCourseInfo.getCourseName();
        this.Description = otherCourseInfo.getDescription();
        this.Disable = otherCourseInfo.isDisable();
        this.EditionName = otherCourseInfo.EditionName;
        this.EditionID = otherCourseInfo.EditionID;
        this.GradeID = otherCourseInfo.GradeID;
        this.GradeName = otherCourseInfo.GradeName;
        this.ImageURL = otherCourseInfo.ImageURL;
        this.StageID = otherCourseInfo.StageID;
        this.StageName = otherCourseInfo.StageName;
        this.SubjectID = otherCourseInfo.SubjectID;
        this.SubjectName = otherCourseInfo.SubjectName;
        this.TermID = otherCourseInfo.TermID;
        this.TermName = otherCourseInfo.TermName;
    }

    /**
     * 对下载信息进行复制
     *
     * @param otherCourseInfo 要复制的对象
     */
    public void copyDownloadInfo(CourseInfo otherCourseInfo) {
        // Copies the download group, version and MD5 included, but not the ID, the metadata or
        // downloadHandler, so the handler stays only on this instance.
        this.zipPath = otherCourseInfo.getZipPath();
        this.unzipFileName = otherCourseInfo.getUnzipFileName();
        this.downloadURL = otherCourseInfo.getDownloadURL();
        this.currSize = otherCourseInfo.getCurrSize();
        this.fileSize = otherCourseInfo.getFileSize();
        this.version  = otherCourseInfo.getVersion();
        this.downloadingState = otherCourseInfo.getDownloadingState();
        this.MD5 = otherCourseInfo.getMD5();
    }

    /**
     * 清除下载状态
     */
    public void clearDownInfo() {
        // Restores the progress fields to their initializer values (0, 1 and 0). Paths, URL,
        // version and MD5 are left untouched.
        this.currSize = 0;
        this.fileSize = 1;
        this.downloadingState = 0;
    }

    @Override
    public String toString() {
        // Prints each field, then the same values again through the getters, then the transient
        // values; downloadHandler is not printed. The closing super.toString() is Object's form,
        // whose hash part comes from the overridden hashCode and therefore from the ID.
        return "CourseInfo2 [ID=" + ID + ", CourseName=" + CourseName + ", Description=" + Description + ", Disable="
                + Disable + ", EditionName=" + EditionName + ", EditionID=" + EditionID + ", GradeID=" + GradeID
                + ", GradeName=" + GradeName + ", ImageURL=" + ImageURL + ", StageID=" + StageID + ", StageName="
                + StageName + ", SubjectID=" + SubjectID + ", SubjectName=" + SubjectName + ", TermID=" + TermID
                + ", TermName=" + TermName + ", zipPath=" + zipPath + ", unzipFileName=" + unzipFileName
                + ", downloadURL=" + downloadURL + ", currSize=" + currSize + ", fileSize=" + fileSize + ", version="
                + version + ", downloadingState=" + downloadingState + ", getID()=" + getID() + ", getCourseName()="
                + getCourseName() + ", getDescription()=" + getDescription() + ", isDisable()=" + isDisable()
                + ", getEditionName()=" + getEditionName() + ", getEditionID()=" + getEditionID() + ", getGradeID()="
                + getGradeID() + ", getGradeName()=" + getGradeName() + ", getImageURL()=" + getImageURL()
                + ", getStageID()=" + getStageID() + ", getStageName()=" + getStageName() + ", getSubjectID()="
                + getSubjectID() + ", getSubjectName()=" + getSubjectName() + ", getTermID()=" + getTermID()
                + ", getTermName()=" + getTermName() + ", getZipPath()=" + getZipPath() + ", getUnzipFileName()="
                + getUnzipFileName() + ", getDownloadURL()=" + getDownloadURL() + ", getCurrSize()=" + getCurrSize()
                + ", getFileSize()=" + getFileSize() + ", getVersion()=" + getVersion() + ", getDownloadingState()="
                + getDownloadingState() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ",getDownloadAvgTime="+
                getDownloadAvgTime()+",getDownloadCount="+getDownloadCount()+",getFetchCode="+getFetchCode()
        +",getTimeDownloadNum"+getTimeDownloadNum()+"getPchKey"+getPchKey()+ ", toString()=" + super.toString() + "]";
    }

}
