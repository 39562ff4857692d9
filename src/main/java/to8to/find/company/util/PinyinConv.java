/*
 * Builds every combination of first letters for a string's characters with pinyin4j, in lowercase
 * and without tones.
 */
package to8to.find.company.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.Set;

public class PinyinConv {
	/**
	 * 每个字取拼音首字母，多音字给出每种读法，如 "长沙" 得 ["cs", "zs"]；非汉字原样保留，"" 得 [""]
	 */
	public static String[] getFirstSpell(String chinese) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		Set<String> spells = new LinkedHashSet<String>();
		// One empty prefix lets the per-character product start from the first character.
		spells.add("");
		for (char c : chinese.toCharArray()) {
			Set<String> letters = new LinkedHashSet<String>();
			try {
				// pinyin4j returns null for characters with no Hanyu reading, which leaves letters
				// empty.
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (pinyins != null) {
					for (String pinyin : pinyins) {
						// Readings that differ only by tone share a first letter, and the set
						// keeps that letter once.
						letters.add(pinyin.substring(0, 1));
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			if (letters.isEmpty()) {
				// Non-Chinese characters pass through unchanged, so "3长" gives ["3c", "3z"].
				letters.add(String.valueOf(c));
			}
			Set<String> next = new LinkedHashSet<String>();
			for (String spell : spells) {
				for (String letter : letters) {
					// The count multiplies per character: two initials for 长 and one for 沙 give 2
					// × 1 = 2 spellings.
					next.add(spell + letter);
				}
			}
			spells = next;
		}
		return spells.toArray(new String[spells.size()]);
	}
}
