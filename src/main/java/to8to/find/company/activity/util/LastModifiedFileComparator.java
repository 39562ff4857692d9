/*
 * Orders files oldest first by last-modified time.
 */
package to8to.find.company.activity.util;

import java.io.File;
import java.util.Comparator;

public class LastModifiedFileComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		File file1 = (File) o1;
		File file2 = (File) o2;
		// Only the sign of the long difference is returned, because casting it to int could
		// overflow. For example, a gap of 5,000,000,000 ms would wrap around as an int.
		long diff = file1.lastModified() - file2.lastModified();
		if (diff < 0L) {
			return -1;
		} else {
			if (diff > 0L) {
				return 1;
			} else {
				return 0;
			}
		}
	}
}
