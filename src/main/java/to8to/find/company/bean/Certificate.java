package to8to.find.company.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 公司资质证书，"zhengshu" 中的一项
 */
public class Certificate implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("filename")
	String filename;

	public Certificate(Parcel pl) {
		filename = pl.readString();
	}

	public String getFilename() {
		return filename;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filename);
	}

	public static final Parcelable.Creator<Certificate> CREATOR = new Parcelable.Creator<Certificate>() {

		@Override
		public Certificate createFromParcel(Parcel source) {
			return new Certificate(source);
		}

		@Override
		public Certificate[] newArray(int size) {
			return new Certificate[size];
		}

	};
}
