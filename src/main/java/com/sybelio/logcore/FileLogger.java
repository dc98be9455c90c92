/*
 * Writes formatted log lines to a file on external storage, batching them in memory. The
 * constructor fixes the directory and calls prepareFile, which derives the file name from a
 * timestamp. print stamps the time and passes the line to printDetail, which filters by level,
 * queues the line and flushes once 100 lines are waiting. flush takes the queued lines under the
 * buffer lock and appends them to the file under a separate write lock, so the file write does not
 * hold the buffer lock.
 */
package com.sybelio.logcore;

import android.os.Environment;

import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 文件日志器
 */
public class FileLogger extends AbstractLogger {

	/**
	 * 缓存刷新条数
	 */
	private final static int MAX_BUFFER_SIZE = 100;

	/**
	 * 日志文件名
	 */
	private String filePath = "";

	/**
	 * 日志文件路径
	 */
	private final String directory;
	
	/**
	 * 文件命名后缀
	 */
	private String fileSuffix = "";
	
	/**
	 * 文件扩展名
	 */
	private final static String LOG_EXTENSION = ".log";
	
	/**
	 * 缓存
	 */
	private Queue<String> buffer = new LinkedList<String>();
	
	/**
	 * 写锁
	 */
	private Object writeLock = new Object();

	/**
	 * 构造函数
	 * @param dir 日志目錄
	 * @param suffix 文件名后缀
	 */
	public FileLogger(String dir,String suffix) {
		// dir is appended to the storage path with no separator added, and fileSuffix and the
		// timestamp are appended to directory the same way, so dir should begin and end with one,
		// as in "/logs/".
		this.directory = Environment.getExternalStorageDirectory() + dir;
		this.fileSuffix = suffix;
		setLevel(LogLevel.debug);
		prepareFile();
	}
	
	/**
	 * 构造函数
	 * @param dir 日志目錄
	 */
	public FileLogger(String dir) {
		this(dir,"");
	}

    /**
     * 为日志文件准备环境
     */
    public boolean prepareFile() {
        // Ten digits of month, day, hour, minute and second, with no year. Each call picks a new
        // file name, but two calls within the same second give the same name.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        String timestamp = format.format(new Date());
        filePath = directory + fileSuffix + timestamp + LOG_EXTENSION;
        File file = new File(directory);
        if (!file.exists())
            return file.mkdirs(); // 如果文件夹不存在，再创建
        return true;
    }
    
    @Override
    protected void print(LogLevel level, String tag, String message) {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss:SSS");  
        String timestamp = format.format(new Date()).toString();
        
		printDetail(level, timestamp, tag, message);
	}

	@Override
	public void printDetail(LogLevel level, String time, String tag, String message) {
		// Lines below this logger's level, which the constructor sets to debug, are dropped before
		// any formatting.
		if (getLevel().isHigherThan(level)) {
			return;
		}
		String tagstr = level.getTag();
		String receivetime = time;
		String messagestr = message;
		String dataString = String.format("%s %s %s %s\r\n", tagstr,
				receivetime, tag, messagestr);
		synchronized (buffer) {
			buffer.add(dataString);
		}

		// The size is read outside the lock, so a flush starts once 100 or more lines are queued.
		if (buffer.size() >= MAX_BUFFER_SIZE) {
			flushNow();
		}
	}

	/**
	 * 持久化日志文件
	 * @param record 日志记录
	 * */
	@Override
	public int flush(LogRecord record) {

		File f = new File(directory);
		if (!f.exists()) {
			return -1;
		}

		// 拷贝一份缓存内容到流水线
		Queue<String> pipeline = new LinkedList<String>();
		synchronized (buffer) {
			pipeline.addAll(buffer);
			// The buffer is emptied before writing, so lines taken here are not put back if the
			// write fails.
			buffer.clear();
		}

		if (pipeline.isEmpty()) {
			return 0;
		}

		synchronized (writeLock) {
			String logwrite = "";
			FileWriter logFileWriter = null;
			try {

				Iterator<String> itr = pipeline.iterator();
				while (itr.hasNext()) {
					// Each queued line already ends in \r\n and another is added, so lines in the
					// file are separated by an empty line.
					logwrite += itr.next() + "\r\n";
				}

				// true opens the file in append mode, so each flush adds to the same file instead
				// of replacing it.
				logFileWriter = new FileWriter(filePath, true);

				logFileWriter.write(logwrite);
				logFileWriter.flush();

			} catch (FileNotFoundException e) {
				return -1;
			} catch (IOException e) {
				return -1;
			} finally {
				try {
					if (logFileWriter != null) {
						logFileWriter.close();
					}

					FileLock fl = null;
					if (fl != null) {
						fl.release();
					}
				} catch (IOException e) {
					e.printStackTrace();
					return -1;
				}
			}
		}

		// Returns 1 after a write, 0 when nothing was queued, and -1 when the directory is missing
		// or writing or closing fails.
		return 1;
	}
}
