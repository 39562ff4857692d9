/*
 * Volley POST request that writes a multipart/form-data body by hand from a list of TFormItem.
 * Each item gives a header block, its raw bytes and a CRLF, and a closing boundary ends the body.
 * The boundary in the content type must match the delimiters in the body.
 */
package com.lorvelia.net.multrequest;

import android.util.Log;

import com.lorvelia.net.TResponseListener;
import com.lorvelia.net.volleyRequest.TBaseVolleyRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class TMultiFormRequest<T> extends TBaseVolleyRequest<T> {

	/**
	 * The body delimiter is "--" plus BOUNDARY, and the closing delimiter adds a trailing "--" and
	 * CRLF; all three strings have to change together.
	 */
	private static final String END_BOUNDARY = "-----------------------------7d931c5d043e--\r\n";
	private static final String ENTRY_BOUNDARY = "-----------------------------7d931c5d043e";
	private static final String BOUNDARY = "---------------------------7d931c5d043e";// 定界符
	private List<TFormItem> formItems;

	public TMultiFormRequest(String url, List<TFormItem> formItems,
			TResponseListener<T> listener, Type type) {
		// method 1 = POST
		super(1, url, null, type, listener);
		this.formItems = formItems;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() {
		byte[] body = null;
		// A null or empty list sends no body at all, not even the closing boundary.
		if (formItems == null || formItems.isEmpty()) {
			return null;
		}

		int size = formItems.size();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			for (int i = 0; i < size; i++) {
				TFormItem formItem = formItems.get(i);
				StringBuilder head = new StringBuilder();

				// Same text as ENTRY_BOUNDARY, written inline.
				head.append("-----------------------------7d931c5d043e");
				head.append("\r\n");
				head.append("Content-Disposition: form-data;")
						.append("name=").append("\"").append(formItem.getName());

				// A filename attribute is added only when the item gives one; the quote opened
				// before the name is closed by the "\"\r\n" that follows in either case.
				if (formItem.getFileName() != null) {
					head.append("\";filename=\""
							+ formItem.getFileName());
					Log.i("osmd", "" + formItem.getFileName());
				}

				Log.i("osmd", "" + formItem.getMimeType());
				head.append("\"\r\n");
				head.append("Content-Type:");
				head.append(formItem.getMimeType());

				head.append("\r\n\r\n");
				// Headers use the request's params encoding, while item content is written as the
				// raw bytes the item returns.
				outputStream.write(head.toString().getBytes(
						getParamsEncoding()));
				outputStream.write(formItem.getContent());
				outputStream.write("\r\n".getBytes(getParamsEncoding()));
			}
			outputStream.write(END_BOUNDARY.getBytes(getParamsEncoding()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Prints the whole body, file bytes included, to standard output on every call.
		System.out.println(new String(outputStream.toByteArray()));
		body = outputStream.toByteArray();
		return body;
	}

}
