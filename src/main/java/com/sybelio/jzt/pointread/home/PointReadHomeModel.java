/*
 * Contract for the point-read home screen data: loading the book list locally or by request,
 * adding a book, and reading the banner, title and four id strings after a load.
 */
package com.sybelio.jzt.pointread.home;

import com.sybelio.jzt.pointread.bean.ParentBannerInfo;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;

import java.util.List;

public interface PointReadHomeModel {

    ParentBannerInfo getBanner();

    void loadLocalBooks();

    void addBook(ParentPointReadBook book);

    void loadBooks(PointReadLoadCallback loadCallback);

    List<ParentPointReadBook> getBooks();

    void refreshBooks(PointReadLoadCallback loadCallback);

    String getTitle();

    String getSubjectId();

    String getGradeId();

    String getSemesterId();

    String getVersionId();

}
