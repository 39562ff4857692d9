/*
 * Presents the name and id inherited from SerchFilter as a town name and a string id.
 */
package to8to.find.company.activity.bean;

import to8to.find.company.bean.SerchFilter;

public class FilterCity extends SerchFilter{
    public String getTownname() {
        return name;
    }
    public void setTownname(String townname) {
        this.name = townname;
    }
    public String getTownid() {
        return String.valueOf(id);
    }
    /**
     * Integer.valueOf turns "12" into 12 and throws NumberFormatException for null or non-numeric
     * text; the two-argument constructor parses the same way.
     */
    public void setTownid(String townid) {
        this.id = Integer.valueOf(townid);
    }
    public FilterCity(String townname, String townid) {
        super();
        this.name = townname;
        this.id = Integer.valueOf(townid);
    }
    public FilterCity() {
    }
}
