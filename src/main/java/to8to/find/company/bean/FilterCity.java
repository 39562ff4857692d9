/*
 * Presents the inherited name and numeric id as a town name and a town id string, converting the
 * id in both directions.
 */
package to8to.find.company.bean;

public class FilterCity extends SerchFilter {
	public FilterCity() {
		super();
	}
	
	public FilterCity(String townname, String townid) {
		super();
		this.name = townname;
		// Integer.valueOf throws NumberFormatException for null or non-numeric text such as "12a".
		this.id = Integer.valueOf(townid);
	}

	public String getTownname() {
		return name;
	}

	public void setTownname(String townname) {
		this.name = townname;
	}

	public String getTownid() {
		return String.valueOf(id);
	}

	public void setTownid(String townid) {
		this.id = Integer.valueOf(townid);
	}

	
	
}
