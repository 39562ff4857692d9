/*
 * Carries one construction-site record of ten strings between screens through a Parcel. A parcel
 * holds no field names, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order, uid first and endtime last. A new field has to go into the same place in both.
 */
package to8to.find.company.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工地信息
 */
public class Build implements Parcelable {
	public String uid;
	public String gid;
	public String address;
	public String hometype;
	public String oarea;
	public String progress;
	public String company;
	public String starttime;
	public String status;
	public String endtime;

	public Build(String uid, String gid, String address, String hometype, String oarea, String progress,
			String company, String starttime, String status, String endtime) {
		this.uid = uid;
		this.gid = gid;
		this.address = address;
		this.hometype = hometype;
		this.oarea = oarea;
		this.progress = progress;
		this.company = company;
		this.starttime = starttime;
		this.status = status;
		this.endtime = endtime;
	}

	public Build(Parcel pl) {
		// Java evaluates arguments left to right, so each readString lands in the parameter that
		// matches its write position.
		this(pl.readString(), pl.readString(), pl.readString(), pl.readString(), pl.readString(),
				pl.readString(), pl.readString(), pl.readString(), pl.readString(), pl.readString());
	}

	public String getGid() {
		return gid;
	}

	public String getAddress() {
		return address;
	}

	public String getHometype() {
		return hometype;
	}

	public String getOarea() {
		return oarea;
	}

	public String getCompany() {
		return company;
	}

	public String getStarttime() {
		return starttime;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(gid);
		dest.writeString(address);
		dest.writeString(hometype);
		dest.writeString(oarea);
		dest.writeString(progress);
		dest.writeString(company);
		dest.writeString(starttime);
		dest.writeString(status);
		dest.writeString(endtime);
	}

	/**
	 * Android reads a Build back through this field, so it has to stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<Build> CREATOR = new Parcelable.Creator<Build>() {

		@Override
		public Build createFromParcel(Parcel source) {
			return new Build(source);
		}

		@Override
		public Build[] newArray(int size) {
			return new Build[size];
		}

	};
}
