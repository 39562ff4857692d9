package com.lorvelia.net.multrequest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Sends an image file as JPEG at quality 80. The image is scaled to fit maxWidth by maxHeight,
 * where 0 means no limit on that side, and rotated as its EXIF orientation says.
 */
public class TImageItem extends TBaseFormItem {
	private int maxHeight;
	private int maxWidth;
	private String imageFileName;
	

	/**图片是flie形式
	 * @param name
	 * @param fileName
	 */
	public TImageItem(String name,String fileName, int maxWidth,int maxHeight) {
		super(name, fileName);
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
		// The full path is kept here because the base class keeps only the base name.
		this.imageFileName = fileName;
	}
	@Override
	public String getMimeType() {
		return "image/jpeg";
	}
	

	@Override
	public byte[] getContent() {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			try {
				Bitmap bm =  createBestSizeBitmap(imageFileName,maxWidth,maxHeight);
				// Rotation runs after scaling, so it works on the smaller bitmap.
				fixAutoOrientation(imageFileName, bm).compress(Bitmap.CompressFormat.JPEG,80, outputStream);
			} catch (OutOfMemoryError e) {
				throw new a_2(e.getMessage());
			}
			Log.i("osmd", "byte:" + outputStream.toByteArray().length);
			return outputStream.toByteArray();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	

	@Override
	public String getFileName() {
		String fileName = super.getFileName();
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}
		// The extension is swapped so the name matches the JPEG content. For example, "photo.png"
		// gives "photo.jpg", "photo" gives "photo.jpg", and "a." gives "a.jpg".
		int index = fileName.lastIndexOf(".");
		if (index == -1) {
			fileName += ".jpg";
		} else if (index == fileName.length()) {
			fileName += "jpg";
		} else {
			fileName = fileName.substring(0, index) + ".jpg";
		}
		return fileName;
	}

	/**
	 * Scales one side of a rectangle to fit aspect ratio.
	 * 
	 * @param maxPrimary
	 *            Maximum size of the primary dimension (i.e. width for
	 *            max width), or zero to maintain aspect ratio with secondary
	 *            dimension
	 * @param maxSecondary
	 *            Maximum size of the secondary dimension, or zero to
	 *            maintain aspect ratio with primary dimension
	 * @param actualPrimary
	 *            Actual size of the primary dimension
	 * @param actualSecondary
	 *            Actual size of the secondary dimension
	 */
	private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
			int actualSecondary) {
		// If no dominant value at all, just return the actual.
		if ((maxPrimary == 0) && (maxSecondary == 0)) {
			return actualPrimary;
		}

		// If primary is unspecified, scale primary to match secondary's scaling ratio.
		if (maxPrimary == 0) {
			// For example, limits 0 by 600 on a 1200 by 800 image give a ratio of 600/800 = 0.75,
			// so the width becomes 900.
			double ratio = (double) maxSecondary / (double) actualSecondary;
			return (int) (actualPrimary * ratio);
		}

		if (maxSecondary == 0) {
			// Returns the limit even when the image is smaller. The caller only scales down, so a
			// small image is not enlarged.
			return maxPrimary;
		}

		// For example, limits 800 by 600 on a 1200 by 1200 image: 800 × 1 exceeds 600, so the
		// result is 600.
		double ratio = (double) actualSecondary / (double) actualPrimary;
		int resized = maxPrimary;
		if (resized * ratio > maxSecondary) {
			resized = (int) (maxSecondary / ratio);
		}
		return resized;
	}

	  
	/**根据指定长宽加载图片
	 * @param filePath
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public static Bitmap createBestSizeBitmap(String filePath, int maxWidth, int maxHeight) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (maxWidth == 0 && maxHeight == 0) {
			// With no limits, the image is decoded at full size with RGB_565, which uses 2 bytes
			// per pixel instead of 4.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(filePath, options);
		} else {
			// The first pass reads only the dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			int actualWidth = options.outWidth;
			int actualHeight = options.outHeight;

			int desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight);
			int desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth);
			Log.i("osmd", "descrw:" + desiredWidth + " descrh:" + desiredHeight);

			options.inJustDecodeBounds = false;

			// Subsampling by a power of two leaves the decoded image at or above the target size.
			options.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);

			Bitmap tempBitmap = BitmapFactory.decodeFile(filePath, options);

			// The exact resize only happens while the image is still larger than the target. The
			// subsampled copy is recycled after scaling.
			if (tempBitmap != null
					&& (tempBitmap.getWidth() > desiredWidth || tempBitmap
							.getHeight() > desiredHeight)) {
				bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth,
						desiredHeight, true);
				tempBitmap.recycle();
			} else {
				bitmap = tempBitmap;
			}
		}
		Log.i("osmd", ":" + bitmap.getWidth() + " :::::" + bitmap.getHeight());
		return bitmap;
	}

	/**
	 * Returns the largest power of two not above the smaller ratio. For example, 4000 by 3000 to
	 * 1000 by 750 gives 4, and 3000 by 2000 to 1000 by 667 gives 2.
	 */
	public static int findBestSampleSize(int actualWidth, int actualHeight,
			int desiredWidth, int desiredHeight) {
		double wr = (double) actualWidth / desiredWidth;
		double hr = (double) actualHeight / desiredHeight;
		double ratio = Math.min(wr, hr);
		float n = 1.0f;
		while ((n * 2) <= ratio) {
			n *= 2;
		}

		return (int) n;
	}

	/**
	 * 矫正图片方向
	 * @param imagePath 文件名
	 * @param bitmap 需要矫正方向的bitmap
	 * @return
	 * @throws OutOfMemoryError
	 */
	public static Bitmap fixAutoOrientation(String imagePath, Bitmap bitmap){
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			int i = Integer.parseInt(orientation);
			// Only the three rotation values are handled. Mirrored orientations, and an
			// IOException, leave the image unrotated.
			switch (i) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					degree = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// no orientation tag: keep the image unrotated
			degree = 0;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// A 90 or 270 degree rotation swaps width and height.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
