/*
 * Form item that uploads a whole file's bytes as application/octet-stream. getContent reads the
 * file fully into memory, and every failure leaves the method as an undeclared throwable.
 */
package com.lorvelia.net.multrequest;

import com.a.a.a_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TFileItem extends TBaseFormItem {

	/**
	 * Keeps the path exactly as given; getContent reads from it, while the inherited getFileName()
	 * gives only the base name, or null.
	 */
	public String fileName;

	public TFileItem(String name, String fileName) {
		super(name, fileName);
		this.fileName = fileName;
	}

	public String getMimeType() {
		return ("application/octet-stream");
	}

	public byte[] getContent() {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			try {

				File file = new File(fileName);
				// A directory is rejected before any stream is opened, with an a_2 that carries
				// the path.
				if (file.isDirectory()) {
					throw new a_2("fileName\u4e0d\u80fd\u662f\u6587\u4ef6\u5939:" + fileName);
				}
				FileInputStream inputStream;
				inputStream = new FileInputStream(file);

				BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
				byte[] buf = new byte[1024];
				int read = 0;
				// Reads in 1 KB chunks until the stream reports end of file; the streams are closed
				// even when a read fails.
				try {
					while ((read = bufferedInputStream.read(buf)) > 0) {
						outputStream.write(buf, 0, read);
					}
				} finally {
					bufferedInputStream.close();
					inputStream.close();
				}
			} catch (FileNotFoundException e) {
				// FileNotFoundException and IOException keep their cause in the a_2 they are
				// wrapped in.
				throw new a_2(e.getMessage(), e);
			} catch (IOException e) {
				throw new a_2(e.getMessage(), e);
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is wrapped with its message only, with no cause attached.
				throw new a_2(e.getMessage());
			}
			return outputStream.toByteArray();
		} catch (Throwable t) {
			// Any throwable, checked or not, leaves unchanged through sneakyThrow, so callers see
			// no declared exception.
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		throw (E) throwable;
	}

}
