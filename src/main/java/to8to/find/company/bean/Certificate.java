/*
 * A Parcelable certificate entry that adds no fields. Reading is left to the parent Filename
 * constructor, and its own CREATOR makes unparceling produce a Certificate instead of the parent
 * type.
 */
package to8to.find.company.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公司资质证书，"zhengshu" 中的一项，与案例一样只有 filename
 */
public class Certificate extends Filename {
	private static final long serialVersionUID = 1L;

	public Certificate(Parcel pl) {
		super(pl);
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
