/*
 * Database row for one scored recording, stored through the DbUtils annotations in table lku with
 * an id, score, content, recording path, book id, word list, word score list and test id. Besides
 * the plain accessors, getRecordPath, getWords and getWordScores and their setters read and write
 * the same recordFile, point and pointCnt fields under other names.
 */
package com.galveren.ienglish.speech.score;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "lku")
public class SpeechScore {
	//自增长主键    录音记录的Id 
	@Id(column = "id")
	private int recordId;
	//讯飞测评结果评分
	@Column(column = "score")
	private int score;
	//内容
	@Column(column = "content")
	private String content;
	//录音文件
	@Column(column = "recordFile")
	private String recordFile;
	//书本册数
	@Column(column = "bookId")
	private String bookId;
	//错误单词
	@Column(column = "point")
	private String point;
	/**
	 * Read and written through getPointCnt and setPointCnt, and also through getWordScores and
	 * setWordScores, which share this column.
	 */
	@Column(column = "pointCnt")
	private String pointCnt;
	//测试ID
	@Column(column = "testId")
	private String testId;
	
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getRecordFile() {
		return recordFile;
	}
	public void setRecordFile(String recordFile) {
		this.recordFile = recordFile;
	}
	public String getPointCnt() {
		return pointCnt;
	}
	public void setPointCnt(String pointCnt) {
		this.pointCnt = pointCnt;
	}
	public void setTestId(String testId){
		this.testId = testId;
	}
	@Override
	public String toString() {
		// Labelled GDScore, and the string leaves out point, pointCnt and testId.
		return "GDScore [id=" + recordId + ", score=" + score + ", content="
				+ content + ", recordFile=" + recordFile + ", bookId=" + bookId
				+ "]";
	}
	

	// The recording and word scores under the names the screens use.

	public String getRecordPath() {
		// Alias for recordFile, so a value set here is what getRecordFile returns.
		return recordFile;
	}

	public void setRecordPath(String recordPath) {
		this.recordFile = recordPath;
	}

	/**
	 * Alias for point, shared with getPoint and setPoint.
	 */
	public String getWords() {
		return point;
	}

	public void setWords(String words) {
		this.point = words;
	}

	public String getWordScores() {
		return pointCnt;
	}

	public void setWordScores(String wordScores) {
		this.pointCnt = wordScores;
	}
}
