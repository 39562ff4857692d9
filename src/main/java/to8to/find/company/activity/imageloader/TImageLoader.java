/*
 * Declares the image-loading operations callers use: show a remote or local image in an ImageView
 * with an optional mode and progress listener, load a blurred variant, clear the in-memory cache
 * and find the disk-cached file for a URL.
 */
package to8to.find.company.activity.imageloader;

import android.widget.ImageView;

import java.io.File;

/**
 * ImageLoader 加载图片的工具类
 * 
 */
public interface TImageLoader {
    void loadimg(ImageView imageView, String url);
    void loadImage(ImageView imageView, String url);
    void loadimg(ImageView imageView, String url, TImageProgressListener listener);
    void loadimg(ImageView imageView, String url, int mode);
    void loadimg(ImageView imageView, String url, int mode, TImageProgressListener listener);
    void loadlocaleimg(ImageView imageView, String url, int mode);
    void loadImageBlur(ImageView imageView, String url,int mRadius,int quality,int deviation);
    void loadlocaleimgfixAutoOrientation(ImageView imageView, String url, String orgurl,int mode);
    public void clearMemery();
    public File getFile(String url);
}
