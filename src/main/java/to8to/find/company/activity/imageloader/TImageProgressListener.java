package to8to.find.company.activity.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the loadimg overload that takes a listener but no mode calls onLoadingFailed and
 * onLoadingCancelled. The overload that takes both a mode and a listener reports failure and
 * cancellation through onLoadingComplete with a null bitmap, so implementations must accept null
 * there.
 */
public interface TImageProgressListener {

	/**
	 * Is called when image loading task was started
	 * @param imageUri Loading image URI
	 * @param view View for image. Can be <b>null</b>.
	 */
	void onLoadingStarted(String imageUri, View view);

	/**
	 * Is called when an error was occurred during image loading
	 * @param imageUri Loading image URI
	 * @param view View for image. Can be <b>null</b>.
	 */
	void onLoadingFailed(String imageUri, View view);

	/**
	 * Is called when image is loaded successfully (and displayed in View if one was specified)
	 * @param imageUri Loading image URI
	 * @param view View for image. Can be <b>null</b>.
	 * @param loadedImage Bitmap of loaded and decoded image
	 */
	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	/**
	 * Is called when image loading task was cancelled
	 * @param imageUri Loading image URI
	 * @param view View for image. Can be <b>null</b>.
	 */
	void onLoadingCancelled(String imageUri, View view);

	/**
	 * Is called when downloading progress for task was updated.
	 * @param imageUri Loading image URI
	 * @param view View for image. Can be <b>null</b>.
	 * @param current Downloaded size in bytes
	 * @param total Total size in bytes
	 */
	void onProgressUpdate(String imageUri, View view, int current, int total);
}
