/*
 * Holds one filter choice as a numeric id, a name and a pinyin, filled by Gson or by either
 * constructor.
 */
package to8to.find.company.bean;

import com.google.gson.annotations.Expose;

/**
 * 筛选条件(风格、预算、城市)，Gson 只读带 Expose 的字段
 */
public class SerchFilter {
	@Expose
	public int id;
	@Expose
	public String name;
	@Expose
	public String pinyin;

	public SerchFilter() {
	}

	public SerchFilter(String name, String id) {
		this.name = name;
		// Integer.valueOf throws NumberFormatException on null or non-numeric text: "3" gives 3,
		// "3a" fails.
		this.id = Integer.valueOf(id);
	}

	public SerchFilter(int id, String name, String pinyin) {
		this.id = id;
		this.name = name;
		this.pinyin = pinyin;
	}

	public String getName() {
		return name;
	}
}
