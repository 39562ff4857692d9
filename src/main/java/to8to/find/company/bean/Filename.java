/*
 * Wraps a single filename string so that Gson can parse it from an object with a "filename" key,
 * Android can pass it between components as a Parcelable, and Java serialization can carry it
 * inside ExperInfo.
 */
package to8to.find.company.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Filename implements Parcelable,Serializable {
	/**
	 * Fixed, so Java serialization treats changed class versions as compatible instead of failing
	 * on a computed mismatch.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("filename")
	String filename;

	public String getFilename() {
		return filename;
	}	
	public Filename(String filename) {
		super();
		this.filename = filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	

	public Filename(Parcel pl) {
		filename = pl.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filename);
	}

	public static final Parcelable.Creator<Filename> CREATOR = new Parcelable.Creator<Filename>() {

		@Override
		public Filename createFromParcel(Parcel source) {
			return new Filename(source);
		}

		@Override
		public Filename[] newArray(int size) {
			return new Filename[size];
		}

	};
}
