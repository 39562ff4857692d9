/*
 * Wraps one file name that can arrive from JSON through Gson, pass between Android components as a
 * Parcelable and be written with Java serialization.
 */
package to8to.find.company.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Filename  implements Parcelable,Serializable {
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
	/**
	 * Android uses this to rebuild instances from a Parcel; it calls the Parcel constructor, which
	 * reads back the single string that writeToParcel wrote.
	 */
	public static final Creator<Filename> CREATOR = new Creator<Filename>() {

        @Override
        public Filename createFromParcel(Parcel source) {
            return new Filename(source);
        }

        @Override
        public Filename[] newArray(int size) {
            return new Filename[size];
        }
    };
    public Filename(Parcel in) {
    	filename = in.readString();
    }
  
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 dest.writeString(filename);
	}
}
