/*
 * Runs on its own thread to delete the images in the newcaseimg cache directory on external
 * storage. It then checks the directory size and marks up to 80 of the oldest listed files for
 * deletion when the virtual machine exits.
 */
package to8to.find.company.activity.util;

import java.io.File;
import java.util.Arrays;

import to8to.find.company.util.ToolUtil;

public class RemoveCachFile extends Thread{
	@Override
	public void run() {
		File file = new File(
			"/sdcard/Android/data/to8to.find.company.activity/cache/newcaseimg");
		if (file.exists()) {
			File[] list = file.listFiles();
			// After this sort the array runs oldest first, so list[0] through list[79] are the 80
			// oldest files.
			Arrays.sort(list, new LastModifiedFileComparator());
			//删除目录中的所有图片
			for (File f : list) {
				f.delete();
			}
			//如果目录大小仍超过30，将最旧的80个文件标记为退出时删除
			if(ToolUtil.getDirSize(file)>30.0){
				int leng = list.length;
					for(int i=0;i<80;i++){
						// Limits the loop to the number of files; with 50 files, only indexes 0 to
						// 49 are marked.
						if(leng>i){
							list[i].deleteOnExit();
						}
					}
			}
		}
		super.run();
	}
}
