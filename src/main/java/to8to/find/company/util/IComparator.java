/*
 * Orders SerchFilter items by pinyin, ignoring case; getCongig uses it to sort the city list.
 */
package to8to.find.company.util;

import java.util.Comparator;

import to8to.find.company.bean.SerchFilter;

public class IComparator implements Comparator<SerchFilter> {
	/*
	 * 排序的方法
	 */  
	public int compare(SerchFilter city1, SerchFilter city2) {
		return city1.pinyin.compareToIgnoreCase(city2.pinyin);
	}
}
