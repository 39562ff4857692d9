/*
 * Shared base for form items: it stores the field name, a display file name and the charset used
 * to turn strings into bytes.
 */
package com.lorvelia.net.multrequest;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class TBaseFormItem implements TFormItem {
	private String name;
	private String fileName;
	private static final String DEFAULT_CHARSET = "utf-8";
	private String charset;

	public TBaseFormItem(String name, String fileName, String charset) {
		this.name = name;
		// Keeps only the last path component, and only when the path names an existing regular
		// file; otherwise the item reports no file name.
		this.fileName = getFileName(fileName);
		this.charset = charset;
		// A null charset falls back to utf-8, so getStringByte always has a charset.
		if (charset == null) {
			this.charset = DEFAULT_CHARSET;
		}
	}

	public TBaseFormItem(String name, String fileName) {
		this(name, fileName, null);
	}

	public TBaseFormItem(String name) {
		this(name, null, null);
	}

	protected byte[] getStringByte(String value) throws UnsupportedEncodingException {
		return value.getBytes(charset);
	}

	private String getFileName(String fileName) {
		if (fileName != null && !fileName.trim().equals("")) {
			File file = new File(fileName);
			if (file.isFile()) {
				return file.getName();
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}



}
