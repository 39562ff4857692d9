/*
 * Runs on its own thread to empty the image cache folder. It deletes every file in the order
 * LastModifiedFileComparator gives. If ToolUtil.getDirSize still exceeds 30, it marks up to the
 * first 80 sorted files for deletion when the VM exits.
 */
package to8to.find.company.util;

import java.io.File;
import java.util.Arrays;

import to8to.find.company.activity.util.LastModifiedFileComparator;

public class RemoveCachFile extends Thread {
	public void run() {
		File catchfile = new File(Confing.to8to_cach);
		if (catchfile.exists()) {
			File[] files = catchfile.listFiles();
			Arrays.sort(files, new LastModifiedFileComparator());
			for (File file : files) {
				file.delete();
			}
			if (ToolUtil.getDirSize(catchfile) > 30) {
				int len = files.length;
				for (int i = 0; i < 80; i++) {
					if (len > i)
						files[i].deleteOnExit();
				}
			}
		}
		super.run();
	}
}
