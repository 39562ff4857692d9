/*
 * Flat company summary that moves between Android components as a Parcelable and is stored and
 * read back as a row by SouChangGongSiDB. All eleven fields are Strings, including counts and
 * flags, so no parsing happens here. The Parcel constructor and writeToParcel form a pair that
 * walks the fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package to8to.find.company.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Exper implements Parcelable {
	public String id;
	public String cname;
	public String cphoto;
	public String adds;
	public String koubei;
	public String payfirst;
	public String casenum;
	public String gnum;
	public String viewnums;
	public String headphoto;
	public String workfirst;

	public Exper() {

	}
	/**
	 * Argument order differs from the table's column order, and SouChangGongSiDB.get relies on
	 * this exact order, so reordering parameters silently swaps the values read from the database.
	 */
	public Exper(String id, String cname, String cphoto, String adds,
			String koubei, String payfirst, String casenum, String gnum,
			String viewnums, String headphoto, String workfirst) {
		super();
		this.id = id;
		this.cname = cname;
		this.cphoto = cphoto;
		this.adds = adds;
		this.koubei = koubei;
		this.payfirst = payfirst;
		this.casenum = casenum;
		this.gnum = gnum;
		this.viewnums = viewnums;
		this.headphoto = headphoto;
		this.workfirst = workfirst;
	}

	
	/**
	 * Reads the strings back in the exact order writeToParcel wrote them; a new field must go at
	 * the same position in both methods, or every later field shifts by one.
	 */
	public Exper(Parcel pl) {
		id = pl.readString();
		cname = pl.readString();
		cphoto = pl.readString();
		adds = pl.readString();
		koubei = pl.readString();
		payfirst = pl.readString();
		casenum = pl.readString();
		gnum = pl.readString();
		viewnums = pl.readString();
		headphoto = pl.readString();
		workfirst = pl.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCphoto() {
		return cphoto;
	}

	public void setCphoto(String cphoto) {
		this.cphoto = cphoto;
	}

	public String getAdds() {
		return adds;
	}

	public void setAdds(String adds) {
		this.adds = adds;
	}

	public String getKoubei() {
		return koubei;
	}

	public void setKoubei(String koubei) {
		this.koubei = koubei;
	}

	public String getPayfirst() {
		return payfirst;
	}

	public void setPayfirst(String payfirst) {
		this.payfirst = payfirst;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getGnum() {
		return gnum;
	}

	public void setGnum(String gnum) {
		this.gnum = gnum;
	}

	public String getViewnums() {
		return viewnums;
	}

	public void setViewnums(String viewnums) {
		this.viewnums = viewnums;
	}

	public String getHeadphoto() {
		return headphoto;
	}

	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
	}

	public String getWorkfirst() {
		return workfirst;
	}

	public void setWorkfirst(String workfirst) {
		this.workfirst = workfirst;
	}

	@Override
	public int describeContents() {
		// Zero because no field carries a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(cname);
		dest.writeString(cphoto);
		dest.writeString(adds);
		dest.writeString(koubei);
		dest.writeString(payfirst);
		dest.writeString(casenum);
		dest.writeString(gnum);
		dest.writeString(viewnums);
		dest.writeString(headphoto);
		dest.writeString(workfirst);
	}

	/**
	 * Android looks up this public static CREATOR field by name to unparcel Exper, so it must keep
	 * this name and these modifiers.
	 */
	public static final Parcelable.Creator<Exper> CREATOR = new Parcelable.Creator<Exper>() {

		@Override
		public Exper createFromParcel(Parcel source) {
			return new Exper(source);
		}

		@Override
		public Exper[] newArray(int size) {
			return new Exper[size];
		}

	};




}
