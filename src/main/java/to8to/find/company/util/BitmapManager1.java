/*
 * Loads bitmaps for BigImageView instances on a small thread pool and hands each result back
 * through a Handler on the thread that queued it. getinstance must run first, because init creates
 * the shared view map and the executor that loadBitmap and queueJob use. Each job reads a file
 * from the Confing.to8to_cach folder when the card was mounted at init and the file exists.
 * Otherwise it fetches the image through ToolUtil.getbitmap, scales it to the screen width and
 * writes it there as PNG. recycle empties the queue, stops the pool and clears the instance.
 */
package to8to.find.company.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import to8to.find.company.view.BigImageView;

public class BitmapManager1 {
	/**
	 * Views keyed by the url they are loading, in insertion order; loadBitmap fills it and recycle
	 * walks it.
	 */
	public static Map<String, BigImageView> cache;
	private static ThreadPoolExecutor executor;
	public static int threadscount = 3;
	private static BitmapManager1 instance;
	public static boolean onslping = false;
	private static boolean sdcardisok;

	public static boolean isOnslping() {
		return onslping;
	}

	public static synchronized void setOnslping(boolean onslping) {
		BitmapManager1.onslping = onslping;
	}

	public static void init(final int size) {
		// The final false keeps insertion order, so a get does not refresh an entry. With size 2,
		// putting a third url evicts the first one put.
		cache = Collections.synchronizedMap(new LinkedHashMap<String, BigImageView>(size, 0.75f, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, BigImageView> eldest) {
				// over capacity: release the eldest view's bitmap and drop it
				if (size() > size) {
					eldest.getValue().releasebitmap();
					System.gc();
					return true;
				}
				return false;
			}
		});

		// The card state is read once here and reused by every later getbitmap call until init
		// runs again.
		sdcardisok = sdcardisok();

		// Two core threads, up to threadscount, with extra idle threads ending after 180 ms and at
		// most three waiting jobs. When all are taken, the oldest waiting job is dropped and its
		// view gets no image from it.
		executor = new ThreadPoolExecutor(2, threadscount, 180, TimeUnit.MILLISECONDS,
				new ArrayBlockingQueue<Runnable>(3), new ThreadPoolExecutor.DiscardOldestPolicy());

	}

	public static BitmapManager1 getinstance(int size) {
		if (instance == null) {
			init(size);
			instance = new BitmapManager1();
		}
		return instance;
	}

	public Drawable getPlaceholder() {
		return placeholder;
	}

	public Drawable placeholder;

	private BitmapManager1() {
	}

	public void setPlaceholder(Drawable bmp) {
		placeholder = bmp;
	}

	public void queueJob(final String url, final BigImageView imageView) {
		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A view since tagged with another url keeps that one's image.
				if (imageView != null && url.equals(imageView.getTag())) {
					if (msg.obj != null) {
						imageView.setBackgroundResource(0);
						imageView.setbitmap((Bitmap) msg.obj);
					}
				}

			}
		};
		executor.submit(new ThreadDownImage(handler, url));
	}

	public void loadBitmap(final String url, final BigImageView imageView) {
		// With no view the download still runs and the file is cached, but the handler has nothing
		// to update.
		if (imageView == null) {
			queueJob(url, imageView);
		} else {
			if (imageView.getmBitmap() == null) {
				imageView.setTag(url);

				// Removing first moves the url to the newest position, because put alone keeps an
				// existing key's old place.
				if (cache.get(url) != null)
					cache.remove(url);
				cache.put(url, imageView);
				queueJob(url, imageView);
			}

		}
	}

	class ThreadDownImage implements Runnable {
		int height;
		int width;

		public ThreadDownImage(Handler handler, String url) {
			this.handler = handler;
			this.url = url;
		}

		private Handler handler;
		String url;

		@Override
		public void run() {

			// A null result is still posted; the handler skips a null obj.
			Bitmap bmp = downloadBitmap(url);
			Message message = Message.obtain();
			message.obj = bmp;
			handler.sendMessage(message);
		}
	}

	private Bitmap downloadBitmap(String url) {
		return getbitmap(url);
	}

	public static boolean sdcardisok() {
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	public Bitmap getbitmap(String url) {
		Bitmap bitmap = null;
		File f = null;
		// Either branch names the file by the text after the last slash, so a url ending in /c.jpg
		// maps to cache file c.jpg.
		if (!url.contains("?")) {
			String path = Confing.to8to_cach+"/" + url.substring(url.lastIndexOf("/") + 1, url.length());
			f = new File(path);
		} else {
			f = new File(Confing.to8to_cach+"/" + url.substring(url.lastIndexOf("/") + 1, url.length()));
		}
		if (sdcardisok && f.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				bitmap = BitmapFactory.decodeStream(fis);
				return bitmap;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			bitmap = ToolUtil.getbitmap(url);
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// The height keeps the aspect ratio with integer division: an 800 by 600 image and
			// screenwith 480 give nh = 480 * 600 / 800 = 360.
			int nh = Confing.screenwith * bh / bw;
			bitmap = Bitmap.createScaledBitmap(bitmap, Confing.screenwith, nh, false);
			FileOutputStream fileout = null;
			if (sdcardisok) {
				try {
					fileout = new FileOutputStream(f);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileout);
					fileout.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fileout != null) {
						try {
							fileout.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return bitmap;
	}

	/**
	 * Drops only queued jobs; running jobs still finish, and the pool then ends. Then releases
	 * every cached view's bitmap and clears the instance, so the next getinstance calls init again.
	 */
	public static void recycle() {
		if (executor != null) {
			BlockingQueue<Runnable> queue = executor.getQueue();
			while (true) {
				if (!queue.isEmpty()) {
					queue.remove();
					System.gc();
				} else {
					break;
				}
			}
			executor.shutdown();
			Set<String> keys = cache.keySet();
			for (Iterator<String> i = keys.iterator(); i.hasNext();) {
				String key = i.next();
				cache.get(key).releasebitmap();
			}
			instance = null;
		}
	}
}
