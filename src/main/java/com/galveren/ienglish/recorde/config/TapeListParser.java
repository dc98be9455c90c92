/*
 * Turns an encrypted XML catalogue into a flat list of TapeEntry objects. loadTapes decrypts its
 * argument through the SDK's FlippedjxbApi service and parses it with dom4j. It then walks the
 * moduleList, module, tapes and tape elements, copying each module's name, alias and title into
 * the entry for every tape of that module.
 */
package com.galveren.ienglish.recorde.config;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.recorde.module.TapeEntry;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TapeListParser extends RecordFileNames {
	
	/**
	 * Each loadTapes call reassigns this list rather than clearing it, so a list returned earlier
	 * keeps its contents.
	 */
	private static ArrayList<TapeEntry> tapes = new ArrayList<TapeEntry>();
	
	public static ArrayList<TapeEntry> loadTapes(String titless) {
		tapes = new ArrayList<TapeEntry>();
		// A failure anywhere, such as no moduleList or a module without a tapes element, ends the
		// walk and returns the entries added so far.
		try {
			String xmlString = SDKClient.getService(FlippedjxbApi.class).decryptText(titless);
			Document document = DocumentHelper.parseText(xmlString);
			Element root = document.getRootElement();
			Element moduleList = root.element("moduleList");
			@SuppressWarnings("unchecked")
			List<Element> modules = moduleList.elements("module");
			// Counts modules, not tapes: modules with two tapes and one tape give entries indexed
			// 0, 0, 1.
			int index = 0;
			for (Element module : modules) {
				if (module != null) {
					String moduleName = module.elementText("name");
					String aliasName = module.elementText("aliasName");
					String title = module.elementText("title");
					// A missing title becomes an empty string, while a missing name or alias stays
					// null.
					if (title == null) {
						title = "";
					}
					Element elementTapes = module.element("tapes");
					@SuppressWarnings("unchecked")
					List<Element> ListElementsTapes = elementTapes.elements("tape");
					for (int i = 0; i < ListElementsTapes.size(); i++) {
						Element tape = ListElementsTapes.get(i);
						if (tape != null) {
							String fileName = tape.attributeValue("file");
							String tapeTitle = tape.attributeValue("title");
							TapeEntry entry = new TapeEntry();
							entry.setIndex(index);
							entry.setModuleName(moduleName);
							entry.setAliasName(aliasName);
							entry.setTitle(title);
							entry.setFileName(fileName);
							entry.setTapeTitle(tapeTitle);
							tapes.add(entry);
						}
					}
				}
				index ++;
			}
		} catch (Exception e) {}
		return tapes;
	}
	
}
