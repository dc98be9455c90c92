/*
 * Database row, table TalkScore, for one scored take in an oral test: text, recording path, score,
 * word fields, book id and test id, plus an id column with only a getter. score starts at -1, so a
 * row saved before setScore is called reads back as -1. The last three getters expose existing
 * fields under other names and add no state.
 */
package com.galveren.ienglish.speech.score;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 口语评测成绩单项记录
 */
@Table(name = "TalkScore")
public class TalkScoreRecord {
	// 自增长主键 录音记录的Id
	@Id(column = "id")
	private int recordId;
	// 内容
	@Column(column = "content")
	private String content;
	// 录音文件
	@Column(column = "recordFile")
	private String recordFile;
	// 评分
	@Column(column = "score")
	private int score = -1;
	// 错误单词
	@Column(column = "point")
	private String point;
	// 错误单词长度
	@Column(column = "pointCnt")
	private String pointCnt;
	// 书本ID
	@Column(column = "bookId")
	private String bookId;
	// 当前评测ID
	@Column(column = "testId")
	private String testId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Only a getter is declared; nothing in this class assigns the id.
	 */
	public int getRecordId() {
		return recordId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getTestId() {
		return testId;
	}
	public void setTestId(String testId) {
		this.testId = testId;
	}
	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPointCnt() {
		return pointCnt;
	}

	public void setPointCnt(String pointCnt) {
		this.pointCnt = pointCnt;
	}

	public String getRecordFile() {
		return recordFile;
	}

	public void setRecordFile(String recordFile) {
		this.recordFile = recordFile;
	}

	// The take and the word marks, {words, their scores} as the role talk hands them to the
	// highlighter, under the names the best-score list uses.

	public String getWord() {
		return recordFile;
	}

	/**
	 * Returns pointCnt, the value getPointCnt gives.
	 */
	public String getPrimaryMarks() {
		return pointCnt;
	}

	/**
	 * Returns point, the value getPoint gives.
	 */
	public String getSecondaryMarks() {
		return point;
	}
}
