package com.example.kingsunlibrary.utils;

import android.content.Context;

import com.example.kingsunlibrary.LibMain.bean.DialogButtonConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a page's DialogButtonConfig.xml: one element per click-read area with the attributes
 * cX, cY, Width, Height, SoundFilePath and, for the zoom, Mulriple, OffsetX, OffsetY.
 */
public class DialogButtonConfigParser {

	public static List<DialogButtonConfig> parse(Context context, String path) throws IOException {
		if (path == null || !new File(path).isFile()) {
			throw new FileNotFoundException(String.valueOf(path));
		}
		List<DialogButtonConfig> configs = new ArrayList<DialogButtonConfig>();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
					.getElementsByTagName("DialogButtonConfig");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				DialogButtonConfig config = new DialogButtonConfig();
				config.setcX(number(e, "cX", 0));
				config.setcY(number(e, "cY", 0));
				config.setWidth(number(e, "Width", 0));
				config.setHeight(number(e, "Height", 0));
				config.setMulriple(number(e, "Mulriple", 1));
				config.setOffsetX(number(e, "OffsetX", 0));
				config.setOffsetY(number(e, "OffsetY", 0));
				config.setSoundFilePath(e.getAttribute("SoundFilePath"));
				configs.add(config);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		return configs;
	}

	private static float number(Element e, String name, float fallback) {
		String value = e.getAttribute(name);
		return value.isEmpty() ? fallback : Float.parseFloat(value);
	}
}
