package to8to.find.company.activity.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.util.ToolUtil;

/**
 * ImageLoader 加载图片的工具类
 * 
 */
public class TImageLoaderImp implements TImageLoader {
    /**
     * Shared library singleton, taken after init, so every instance of this class drives the same
     * loader and the same caches.
     */
    private ImageLoader imageLoader;
    /**
     * Option sets that the load methods pick according to mode; the constructor assigns
     * displayImageOptions and diskPicDisplayImageOptions.
     */
    private DisplayImageOptions displayImageOptions, displayRoundImageOptions,displayLowImageOptions,
            displayCircleImageOptions,diskPicDisplayImageOptions ;
    public TImageLoaderImp(Context context) {
        // The library rejects displayImage calls before init, so init comes first; the
        // configuration is built from FindApplication.getContext().
        ImageLoader.getInstance().init(getimageLoaderConfig(FindApplication.getContext()));
        imageLoader = ImageLoader.getInstance();
        // Turns off the library's static log switches; placed after init so they are the last
        // logging setting applied.
        L.writeLogs(false);
        L.writeDebugLogs(false);
        displayImageOptions = getDisplayImageOptions();
        diskPicDisplayImageOptions =getdiskPicDisplayImageOptions();


    }

    @Override
    public void loadimg(ImageView img, String url) {

        // Null or empty URLs are ignored and the view keeps what it showed before; addWebp returns
        // the URL unchanged.
        if(!TextUtils.isEmpty(url)){
            imageLoader.displayImage(addWebp(url), img, displayImageOptions);
        }

    }

    @Override
    public void loadImage(ImageView img, String url) {
        // Same as loadimg(img, url) but skips addWebp; since addWebp returns its argument, both
        // send the same URI.
        if(!TextUtils.isEmpty(url)){
            imageLoader.displayImage(url, img, displayImageOptions);
        }
    }

    @Override
    public void loadimg(ImageView img, String url, TImageProgressListener imgload) {
        if(!TextUtils.isEmpty(url)){
            // Each library callback maps one-to-one onto the listener; the FailReason is dropped
            // because the listener's failure method takes only the URI and view.
            imageLoader.displayImage(addWebp(url), img, displayImageOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The listener may be null: the load still runs and only the notifications are
                    // skipped.
                    if (imgload != null) {
                        imgload.onLoadingStarted(imageUri, view);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (imgload != null) {
                        imgload.onLoadingFailed(imageUri, view);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imgload != null) {
                        imgload.onLoadingComplete(imageUri, view, loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (imgload != null) {
                        imgload.onLoadingCancelled(imageUri, view);
                    }
                }

            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    if (imgload != null) {
                        imgload.onProgressUpdate(imageUri, view, current, total);
                    }
                }
            });
        }
    }

    @Override
    public File getFile(String url) {
        // Looks up the disk cache under the same URI the load methods use; entries exist only for
        // loads whose options enable cacheOnDisk, which the local-file options do not.
        return imageLoader.getDiskCache().get(addWebp(url));
    }


    @Override
    public void loadimg(ImageView img, String url, int mode) {

        if(!TextUtils.isEmpty(url)){
            // For example, mode 90 matches neither 0 nor 360 and falls to the round options.
            if (mode == 0) {
                imageLoader.displayImage(addWebp(url), img, displayImageOptions);
            } else if (mode == 360) {
                imageLoader.displayImage(addWebp(url), img, displayCircleImageOptions);
            } else {
                imageLoader.displayImage(addWebp(url), img, displayRoundImageOptions);
            }
        }

    }

    @Override
    public void loadimg(final ImageView img, String url, int mode, final TImageProgressListener imgload) {
        if(!TextUtils.isEmpty(url)){
            // Same mode mapping as loadimg(img, url, mode).
            final DisplayImageOptions options = (mode == 0 ? displayImageOptions : (mode == 360 ? displayCircleImageOptions
                    : displayRoundImageOptions));
            imageLoader.displayImage(addWebp(url), img, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (imgload != null) {
                        imgload.onLoadingStarted(imageUri, view);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    // Unlike the three-argument listener variant, failure is reported as
                    // onLoadingComplete with a null bitmap, so listeners here must handle a null
                    // loadedImage rather than expect onLoadingFailed.
                    if (imgload != null) {
                        imgload.onLoadingComplete(imageUri, view, null);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imgload != null) {
                        imgload.onLoadingComplete(imageUri, view, loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                    // Cancellation is reported the same way, as a completion with a null bitmap.
                    if (imgload != null) {
                        imgload.onLoadingComplete(imageUri, view, null);
                    }
                }

            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    if (imgload != null) {
                        imgload.onProgressUpdate(imageUri, view, current, total);
                    }
                }
            });
        }
    }

    @Override
    public void loadlocaleimg( final ImageView img,String url,int mode){
        if (!TextUtils.isEmpty(url)) {
            // Mode 0 uses the local-file options, which enable only the memory cache and decode as
            // ARGB_8888.
            final DisplayImageOptions options = (mode == 0 ? diskPicDisplayImageOptions : (mode == 360 ? displayCircleImageOptions
                    : displayRoundImageOptions));
            imageLoader.displayImage("file://" + url, img, options);
        }
    }


    @Override
    public void loadlocaleimgfixAutoOrientation( final ImageView img,String localeurl,final String orgurl,int mode){
        if (!TextUtils.isEmpty(localeurl)) {
            final DisplayImageOptions options = (mode == 0 ? diskPicDisplayImageOptions : (mode == 360 ? displayCircleImageOptions
                    : displayRoundImageOptions));
            // Loaded as in loadlocaleimg, but the completion callback replaces the bitmap the
            // library displayed.
            imageLoader.displayImage("file://" + localeurl, img, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Passes orgurl, which may differ from the loaded path, together with the
                    // decoded bitmap to ToolUtil.fixAutoOrientation and sets the returned bitmap
                    // on img; on failure or cancellation the view stays as the library left it.
                    img.setImageBitmap(ToolUtil.fixAutoOrientation(orgurl,bitmap));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }




    @Override
    public void loadImageBlur(final ImageView img, String url, int mRadius , int quality  , int deviation) {

    }

    @Override
    public void clearMemery() {
        // Only the memory cache is cleared; disk cache files remain, so getFile still finds them.
        imageLoader.clearMemoryCache();
    }

    /**
     * <p>
     * 获取可显示的图片参数构建器
     * </p>
     */
    public DisplayImageOptions getDisplayImageOptions() {
        // RGB_565 uses 2 bytes per pixel with no alpha, so a 1000×1000 image takes about 2 MB
        // instead of 4 MB as ARGB_8888; transparent areas are not kept.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    /**
     * 获取低内存参数
     */
    public DisplayImageOptions getDisplayLowMemoryImageOptions() {
        // Each decoded bitmap goes through a JPEG round trip at quality 60 before display; the
        // result keeps its dimensions but loses any transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .preProcessor(new LowMemoryProcessor(60))
                .build();
    }

    /**
     * 获取显示本地大图查询参数
     */
    public DisplayImageOptions getdiskPicDisplayImageOptions() {
        // Memory cache only, at 4 bytes per pixel; nothing is written to the disk cache.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }



    /**
     * <p>
     * ImageLoader参数配置
     * </p>
     */
    private ImageLoaderConfiguration getimageLoaderConfig(Context context) {
        // The disk cache lives in whatever directory StorageUtils.getCacheDirectory returns for
        // this context.
        File cacheDir = StorageUtils.getCacheDirectory(context);

        // Two worker threads process display tasks in FIFO order, and
        // denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory. Disk files
        // are named by the URI's hash code, so getFile must be given the identical URI string.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(2)//线程池的大小，默认	3
                .threadPriority(4)//线程优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO)//显示任务的处理顺序
                .denyCacheImageMultipleSizesInMemory()//拒绝将同一图片volatile内存缓存成多种大小。
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(8 * 1024 * 1024)//此大小不要超过最大可用内存的20%
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiscCache(cacheDir))//硬盘缓存，
                .diskCacheSize(50 * 1024 * 1024)//硬盘缓存
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context)) // default
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
                .writeDebugLogs() // Remove for releaseApp
                .build();
        return config;
    }

    /**
     * Returns url unchanged, null included; routing remote URLs through it keeps displayImage and
     * getFile on the same key.
     */
    private String addWebp(String url) {
        return url;
    }




    /**
     * Bitmap pre-processor that compresses the decoded bitmap to JPEG at the given quality and
     * decodes the bytes back into a new bitmap.
     */
    private static class LowMemoryProcessor implements BitmapProcessor{
        /**
         * JPEG quality handed to Bitmap.compress, on its 0 to 100 scale.
         */
        private int quality;

        public LowMemoryProcessor(int quality){
            this.quality = quality;
        }
        @Override
        public Bitmap process(Bitmap bitmap) {
            Bitmap tempBitmap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole bitmap is compressed into an in-memory buffer; no file is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            tempBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
            // If decoding fails, the original is returned untouched; on success the original is
            // recycled, so the caller must not use the bitmap it passed in afterwards.
            if(tempBitmap!=null) {
                bitmap.recycle();
                bitmap = null;
                return tempBitmap;
            }
            return bitmap;
        }

    }

}
