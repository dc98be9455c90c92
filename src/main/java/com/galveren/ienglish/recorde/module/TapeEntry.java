/*
 * Holds one tape of a course module, as filled in by TapeListParser, and turns its tape title into
 * a short label. displayName reads only tapeTitle, so setTapeTitle must be called first; the other
 * fields are plain storage behind getters and setters.
 */
package com.galveren.ienglish.recorde.module;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TapeEntry {
	
	/**
	 * Module position copied from the parser and shared by every tape of the same module.
	 */
	private int index;
	private String moduleName;
	private String aliasName;
	private String title;
	private String fileName;
	private String tapeTitle;
	
	/**
	 * 根据录音标题生成显示名称：含 a+数字 的标题拼成 "Activity N"，含下划线的标题按 word/reading 截取。
	 */
	public String displayName() {
		// Rewrites the field itself, so later calls and later reads see the replaced text too.
		tapeTitle = tapeTitle.replace("W&E", "word");
		String name = tapeTitle;
		Pattern p = Pattern.compile(".*(a)([0-9]{1,5}).*");
		Matcher m = p.matcher(name);
		
		if (m.matches()) {
			// Every piece after an "a" contributes its leading digits: "u1a2" gives "Activity 2"
			// and "a1_a3" gives "Activity 13".
			String name_array[] = name.split("a");
			name = "Activity ";
			
			for (int n = 1; n < name_array.length; n++) {
				String name_tmp = name_array[n];
				for (int j = 0; j < name_tmp.length(); j++) {
					String nOne = name_tmp.substring(j, j+1);
					if (nOne.matches("\\d")) {
						name = name + nOne;
					} else {
						break;
					}
				}
			}
		} else if (name.contains("_")) {
			String[] str = name.split("_");
			int length = str.length;
			// When the last part starts with "word", the last two parts are kept, so "u1_new_word"
			// becomes "new_word". Otherwise the text from the first "word" or "reading" is
			// returned, and a title with neither comes back unchanged.
			if (str[length - 1].startsWith("word")) {
				return str[length - 2] + "_" + str[length - 1];
			} else if (name.contains("word")) {
				return name.substring(name.indexOf("word"), name.length());
			} else if (name.contains("reading")) {
				return name.substring(name.indexOf("reading"), name.length());
			}
		}
		
		return name;
	}
	
	public void setTapeTitle(String tapeTitle) {
		this.tapeTitle = tapeTitle;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	
}
