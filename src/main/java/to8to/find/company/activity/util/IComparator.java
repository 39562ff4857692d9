/*
 * Orders search filters by their pinyin field, ignoring case; the city list is sorted with it.
 */
package to8to.find.company.activity.util;

import java.util.Comparator;

import to8to.find.company.bean.SerchFilter;

public class IComparator implements Comparator<SerchFilter>{

	@Override
	public int compare(SerchFilter lhs, SerchFilter rhs) {
		return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
	}

}
