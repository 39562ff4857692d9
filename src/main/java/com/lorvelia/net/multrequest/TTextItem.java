/*
 * Plain-text form field whose content is its value, encoded with the item's charset; it never
 * carries a file name.
 */
package com.lorvelia.net.multrequest;

import android.text.TextUtils;

import com.a.a.a_2;

import java.io.UnsupportedEncodingException;

public class TTextItem extends TBaseFormItem {

	private String value;

	public TTextItem(String name, String value, String charset) {
		super(name, null, charset);
		this.value = value;
		// A null or empty value is stored as "", so getContent and getValue never see null.
		if(TextUtils.isEmpty(this.value)){
			this.value = "";
		}
	}

	public String getMimeType() {
		return "text/plain";
	}

	public byte[] getContent() {
		try {
			try {
				// Uses the charset set in TBaseFormItem, which is utf-8 when null was passed.
				return getStringByte(value);
			} catch (UnsupportedEncodingException e) {
				// An unknown charset name turns into an a_2 that keeps the original exception as
				// its cause.
				throw new a_2(e.getMessage(), e);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

	}
	
	public String getValue(){
		return value;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		throw (E) throwable;
	}

}
