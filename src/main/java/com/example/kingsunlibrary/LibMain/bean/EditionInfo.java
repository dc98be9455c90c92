/*
 * Represents one textbook edition and its courses, mapped by xUtils to table EditionInfo2 with ID
 * as the @Id key. setCourseList merges incoming course data with the courses already in the
 * database. Courses that are already stored keep their local download state while taking fresh
 * catalogue text. Equality compares EditionID only.
 */
package com.example.kingsunlibrary.LibMain.bean;

import com.example.kingsunlibrary.application.Kingsun;
import com.example.kingsunlibrary.dao.EditionInforProgress;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name="EditionInfo2")
public class EditionInfo {
    @Id
    private int ID;
    /**
     * 当前教材版本ID
     */
    private int EditionID;
    /**
     * 当前教材版本名称
     */
    private String EditionName;
    /**
     *  课本
     */
    private List<CourseInfo> CourseList= new ArrayList<CourseInfo>();

    public int getEditionID() {
        return EditionID;
    }

    public void setEditionID(int editionID) {
        EditionID = editionID;
    }

    public String getEditionName() {
        return EditionName;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }

    public List<CourseInfo> getCourseList() {
        return CourseList;
    }


    /**
     * 课程的更新
     *
     * @param courseList
     */
    public void setCourseList(List<CourseInfo> courseList) {
        // On the first fill (null or empty list) the input is simply copied and the database
        // lookup is skipped.
        if (CourseList == null || CourseList.size() == 0) {
            CourseList = new ArrayList<CourseInfo>(courseList);
            return;
        }
        //课本不为空，只需要通过比较有更新

        EditionInforProgress sqlHelper = new EditionInforProgress(Kingsun.getInstance());
        // Matching against these stored rows uses CourseInfo.equals, that is, the course ID.
        List<CourseInfo> dbCourse = sqlHelper.getAllCourseInfo();

        //更新本地的信息
        for (CourseInfo courseInfo : courseList) {
            // Example: incoming course A carries a new name and stored A has currSize 500. The
            // stored object takes the new name via copy, then replaces the incoming object in the
            // caller's own courseList, so progress 500 survives.
            if (dbCourse.contains(courseInfo)) {
                //本地已经存在 该记录，对本地的记录进行更新
                dbCourse.get(dbCourse.indexOf(courseInfo)).copy(courseInfo);
                //更新数据本地的 服务器信息
                courseList.set(courseList.indexOf(courseInfo),dbCourse.get(dbCourse.indexOf(courseInfo)));
            }
        }

        // The merged list is copied before CourseList is cleared, so this still works if the
        // caller passed CourseList itself. Clearing and refilling keeps the same list instance for
        // anyone holding getCourseList's reference. Stored courses absent from the input are
        // dropped.
        List<CourseInfo> newCourses = new ArrayList<CourseInfo>(courseList);
        CourseList.clear();
        CourseList.addAll(newCourses);
    }

    // 只需要关注当前教材版本的ID，相同就可以认为是相同的
    @Override
    public boolean equals(Object obj) {
        return this.EditionID == ((EditionInfo) obj).getEditionID();
    }

    @Override
    public String toString() {
        return "EditionInfo2 [EditionID=" + EditionID + ", EditionName=" + EditionName + ", CourseList=" + CourseList
                + "]";
    }

}
