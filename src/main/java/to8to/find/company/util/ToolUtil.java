/*
 * Static helpers for dialing, connectivity, directory size, image download and input validation,
 * plus two instance helpers that read a stream to text and write the config file; they share no
 * state.
 */
package to8to.find.company.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import to8to.find.company.activity.FindApplication;

public class ToolUtil {
	/**
	 * 拨打电话，号码中的 "p" 为停顿，之后拨分机号
	 */
	public static void calltelephone(String number, Context context) {
		// ACTION_DIAL only fills in the dialer, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	/**
	 * 0 表示没有网络，1 表示 wifi，2 表示其他网络
	 */
	public static int checkNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/**
	 * 目录大小，单位 MB
	 */
	public static double getDirSize(File file) {
		if (file.isFile()) {
			// Bytes to megabytes: 3145728 bytes gives 3.0.
			return file.length() / 1024.0 / 1024.0;
		}
		double size = 0;
		// listFiles is null for a path that is not a readable directory, including one that does
		// not exist, and such a path counts as 0.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getDirSize(child);
			}
		}
		return size;
	}

	/**
	 * 从网络获取图片，失败时返回 null
	 */
	public static Bitmap getbitmap(String url) {
		try {
			InputStream in = (InputStream) new URL(url).getContent();
			try {
				// decodeStream returns null when the bytes are not an image; the finally block
				// closes the stream either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean isMobileNO(String mobiles) {
		// matches needs the whole string to fit: eleven digits, 1 then 3-9. 13812345678 passes and
		// 12812345678 fails; null throws NullPointerException.
		return mobiles.matches("1[3-9]\\d{9}");
	}

	public static boolean isQQ(String qq) {
		// Five to eleven digits with no leading zero: 10000 passes, 01234 fails.
		return qq.matches("[1-9]\\d{4,10}");
	}

	public static boolean isemail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public String getStringByInpuStream(InputStream input) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = input.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		input.close();
		// Decoding once at the end keeps a multi-byte character intact when it straddles two
		// 1024-byte reads.
		return out.toString("UTF-8");
	}

	/**
	 * 保存服务器返回的配置，下次启动先读它
	 */
	public void updateConfigfile(String data) {
		try {
			// MODE_PRIVATE replaces the whole file on each write.
			FileOutputStream out = FindApplication.getInstance().openFileOutput("to8toconfig.txt",
					Context.MODE_PRIVATE);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
