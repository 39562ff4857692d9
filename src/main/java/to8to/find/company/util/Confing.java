/*
 * Shared settings: the default screen size that BitmapManager1 uses to scale images, and the image
 * cache folder on external storage.
 */
package to8to.find.company.util;

import android.os.Environment;

import java.io.File;

public class Confing {
	public static int screenwith = 480;
	public static int screenheight = 800;
	public static String to8to_cach=Environment.getExternalStorageDirectory() + File.separator + "to8tocach";
	public static final String PHONENUMBER = "4000000000p";
	public static boolean sdcardisok() {
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
}
