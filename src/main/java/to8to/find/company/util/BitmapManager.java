/*
 * Loads images for ImageViews by url through an in-memory LRU cache of 30 bitmaps, a JPEG
 * directory on external storage, and the network, in that order. loadBitmap remembers each view's
 * latest url and either sets a cached, unrecycled bitmap or queues a download. The pool thread's
 * downloadBitmap puts the result in the cache, and a Handler on the caller's thread shows it if
 * the view still wants that url. Network images are scaled by height and saved to disk on their
 * own thread. All state is static and set up by getinstance.
 */
package to8to.find.company.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自己写的异步网络请求管理图片缓存
 */
public class BitmapManager {

	/**
	 * An access-ordered LRU created by init; a put that makes 31 entries drops the least recently
	 * used url.
	 */
	private static Map<String, Bitmap> cache;

	private static Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	private static ThreadPoolExecutor executor;

	/**
	 * Shown when a download or decode yields null.
	 */
	public Bitmap placeholder;

	public static File file;
	/**
	 * While true, queueJob queues nothing, so an uncached view is left as it was.
	 */
	public static boolean onfliping = false;

	public static boolean isOnfliping() {
		return onfliping;
	}

	public static synchronized void setOnfliping(boolean onfliping) {
		BitmapManager.onfliping = onfliping;
	}

	public static void init() {

		// 缓存30张图片
		cache = Collections
				.synchronizedMap(new LinkedHashMap<String, Bitmap>(30, 0.75f,
						true) {

					private static final long serialVersionUID = 1L;

					@Override
					protected boolean removeEldestEntry(
							final Map.Entry<String, Bitmap> eldest) {
						// Views still showing the evicted url are cleared first, then its bitmap
						// is recycled. A put may run on a download thread, so this is done on the
						// main thread, holding the map's lock while iterating it.
						if (size() > 30) {
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									synchronized (imageViews) {
										Set<java.util.Map.Entry<ImageView, String>> l = imageViews
												.entrySet();
										for (Map.Entry<ImageView, String> entity : l) {
											if (eldest.getKey().equals(entity.getValue()
													)) {

												entity.getKey().setImageBitmap(null);
												eldest.getValue().recycle();
											}
										}
									}
								}
							});
							// On true, LinkedHashMap removes the eldest at once; the posted work
							// only clears views and recycles later.
							return true;
						}
						return false;
					}
				});

		// 下载图片线程池
		LinkedBlockingQueue<Runnable> l = new LinkedBlockingQueue<Runnable>();
		// An unbounded queue never fills, so only the 3 core threads run and the maximum of 5 is
		// never reached.
		executor = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, l);
		// 文件缓存文件夹
		if (sdcardisok() && file == null) {
			file = new File(Confing.to8to_cach);
		}

	}

	private static BitmapManager instance;

	public static BitmapManager getinstance() {
		// init runs once, on the first call, before any instance exists.
		if (instance == null) {
			init();
			instance = new BitmapManager();
		}
		return instance;
	}

	private BitmapManager() {

	}

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}

	public Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		if (cache.containsKey(url)) {
			bitmap = cache.get(url);
			// 把缓存中的这个bitmap放到顶部
			cache.remove(url);
			// Re-putting after the remove marks the url most recently used without growing the
			// map, so nothing is evicted.
			cache.put(url, bitmap);
		}
		return bitmap;

	}

	/**
	 * The Handler is built with no Looper argument, so it binds to the calling thread; call this
	 * from the main thread so the view is touched there.
	 */
	public void queueJob(final String url, final ImageView imageView) {

		// 处理下载的副线程
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {

				String memo = imageViews.get(imageView);
				// Drops a result whose view has since been bound to another url.
				if (memo != null && memo.equals(url)) {
					if (msg.obj != null) {
						imageView.setImageBitmap((Bitmap) msg.obj);
						AlphaAnimation an = new AlphaAnimation(0f, 1f);
						an.setDuration(800);
						imageView.setAnimation(an);
						imageView.startAnimation(an);
					} else {
						imageView.setImageBitmap(placeholder);
					}
				}

			}
		};
		if (!BitmapManager.onfliping) {

			executor.submit(new ThreadDownImage(handler, url));
		}

	}

	public void loadBitmap(String url, ImageView imageView) {
		imageView.setTag(url);
		// Stored before the lookup so a download still pending for an older url on this view is
		// ignored.
		imageViews.put(imageView, url);
		Bitmap bitmap = getBitmapFromCache(url);
		// An entry recycled by eviction or elsewhere is treated as a miss and downloaded again.
		if (bitmap != null && !bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		} else {
			queueJob(url, imageView);
		}

	}

	/**
	 * Runs on a pool thread and is the only place in this class where a newly loaded bitmap enters
	 * the cache.
	 */
	private Bitmap downloadBitmap(String url) {

		Bitmap bitmap = getbitmap(url);
		if (bitmap != null) {
			cache.remove(url);
			cache.put(url, bitmap);
		}
		return bitmap;

	}

	public static boolean sdcardisok() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取图片,缓存网络图片到sdcard
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getbitmap(String url) {
		// 从sd卡获取图片，同时缓存再网络
		Bitmap bmp = getBitmapFromSDcard(url);
		// The network is tried only when no file exists or the file fails to decode.
		if (bmp == null) {
			if (url == null) {
				bmp = null;
			} else {

				URL downURL = null;
				InputStream in = null;
				ByteArrayOutputStream baos = null;
				try {

					downURL = new URL(url);
					in = (InputStream) downURL.getContent();
					BufferedInputStream bis = new BufferedInputStream(in, 1024);
					baos = new ByteArrayOutputStream();
					byte[] isBuffer = new byte[1024];
					int len;
					while ((len = bis.read(isBuffer)) != -1) {
						baos.write(isBuffer, 0, len);
					}

					baos.close();
					bis.close();

				} catch (Exception e) {
					e.printStackTrace();
					baos = null;
				}
				// baos is null if the download failed, so part of an image is never decoded.
				if (baos == null) {
					return null;
				}
				byte[] data = baos.toByteArray();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, only the size is read and no pixels are allocated.
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options.inJustDecodeBounds = false;
				// Example: 450 high gives 3, while 120 high gives 0, which is raised to 1 so the
				// image decodes at full size.
				int be = (int) (options.outHeight / (float) 150);
				if (be <= 0)
					be = 1;
				options.inSampleSize = be;
				try {
					bmp = BitmapFactory.decodeByteArray(data, 0, data.length,
							options);

					// Skipped when no cache directory was set up at init.
					if (file != null) {
						SavaSdDCard ss = new SavaSdDCard(bmp, url);
						ss.start();
					}

				} catch (OutOfMemoryError err) {
					// Out of memory leaves bmp null, so the placeholder is shown.
					System.gc();
					bmp = null;
				}

			}
		}

		return bmp;
	}

	public class SavaSdDCard extends Thread {
		Bitmap bitmap;
		String url;

		public SavaSdDCard(Bitmap bitmap, String url) {
			super();
			this.bitmap = bitmap;
			this.url = url;
		}

		@Override
		public void run() {
			storeInSDCard(bitmap, url);
		}
	}

	/**
	 * sdcard获取图片
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getBitmapFromSDcard(String url) {
		Bitmap bitmap = null;
		// The file name comes from MD5Util.getMD5String(url), matching storeInSDCard.
		File f = new File(file, MD5Util.getMD5String(url) + ".jpg");
		if (f.exists()) {
			try {
				FileInputStream in = new FileInputStream(f);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 保存图像到文件中
	 * 
	 * @param bitmap
	 * @param url
	 *            以URL的MD5为文件名
	 */
	private void storeInSDCard(Bitmap bitmap, String url) {
		if (bitmap != null) {
			if (!file.exists()) {
				// mkdir makes only the final directory level.
				file.mkdir();
			}
			// 以MD5命名文件
			File imageFile = new File(file, MD5Util.getMD5String(url) + ".jpg");
			try {
				imageFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(imageFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Posts its result even when null so the handler can show the placeholder.
	 */
	class ThreadDownImage implements Runnable {

		Handler handler;
		String url;

		public ThreadDownImage(Handler handler, String url) {
			super();
			this.handler = handler;
			this.url = url;
		}

		@Override
		public void run() {

			Bitmap bmp = downloadBitmap(url);

			android.os.Message message = android.os.Message.obtain();
			message.obj = bmp;
			handler.sendMessage(message);

		}
	}

}
