/*
 * Holds one company's data as parsed from JSON: plain String fields for the headline values, a
 * list of Certificate entries, a list of case entries given as Filename objects, and a nested
 * CompanyInfo. Gson fills the public fields directly by reflection, so the getters and setters
 * only serve other code. Many field names match Exper, which carries a shorter summary of a
 * company. Java serialization of this object also needs every nested object to be Serializable,
 * which CompanyInfo and Filename are.
 */
package to8to.find.company.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one company's detail response. Expose only matters when the Gson instance excludes
 * fields that lack it. SerializedName ties each field to its JSON key, so "cases" fills casesList
 * and "details" fills companyinfo.
 */
public class ExperInfo implements Serializable {
	/**
	 * Ids and counts such as id, casenum, gnum and viewnums are kept as Strings, so callers must
	 * parse them when they need numbers.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("cname")
	public String cname;
	@Expose
	@SerializedName("subnumber")
	public String subnumber;
	@Expose
	@SerializedName("cphoto")
	public String cphoto;
	@Expose
	@SerializedName("koubei")
	public String koubei;
	@Expose
	@SerializedName("phone")
	public String phone;
	@Expose
	@SerializedName("adds")
	public String adds;
	@Expose
	@SerializedName("introduce")
	public String introduce;
	@Expose
	@SerializedName("viewnums")
	public String viewnums;
	@Expose
	@SerializedName("payfirst")
	public String payfirst;
	@Expose
	@SerializedName("casenum")
	public String casenum;
	@Expose
	@SerializedName("gnum")
	public String gnum;
	@Expose
	@SerializedName("headphoto")
	public String headphoto;
	@Expose
	@SerializedName("workfirst")
	public String workfirst;
	/**
	 * Stays null when the response has no "zhengshu" key, so check it before iterating. The same
	 * holds for casesList.
	 */
	@Expose
	@SerializedName("zhengshu")//证书
	public List<Certificate> zhengshuList;
	/**
	 * Each element keeps only the filename string from one entry of the "cases" array; Gson
	 * ignores any other keys in those entries because Filename has no field for them.
	 */
	@Expose
	@SerializedName("cases")//案例
	public List<Filename> casesList;
	/**
	 * Null when the response has no "details" object, so callers of getCompanyinfo must check it
	 * before reading its fields.
	 */
	@Expose
	@SerializedName("details")
	public CompanyInfo companyinfo;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getSubnumber() {
		return subnumber;
	}

	public void setSubnumber(String subnumber) {
		this.subnumber = subnumber;
	}

	public String getCphoto() {
		return cphoto;
	}

	public String getKoubei() {
		return koubei;
	}

	public void setKoubei(String koubei) {
		this.koubei = koubei;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAdds() {
		return adds;
	}

	public void setAdds(String adds) {
		this.adds = adds;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getViewnums() {
		return viewnums;
	}

	public void setViewnums(String viewnums) {
		this.viewnums = viewnums;
	}

	public String getPayfirst() {
		return payfirst;
	}

	public void setPayfirst(String payfirst) {
		this.payfirst = payfirst;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getGnum() {
		return gnum;
	}

	public void setGnum(String gnum) {
		this.gnum = gnum;
	}

	public String getHeadphoto() {
		return headphoto;
	}

	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
	}

	public String getWorkfirst() {
		return workfirst;
	}

	public void setWorkfirst(String workfirst) {
		this.workfirst = workfirst;
	}
	/**
	 * A call with an ArrayList argument picks this overload as the more specific match; both
	 * overloads store into the same field, so either gives the same result.
	 */
	public void setZhengshuList(ArrayList<Certificate> zhengshuList) {
		this.zhengshuList = zhengshuList;
	}

	public List<Filename> getCasesList() {
		return casesList;
	}

	public void setCasesList(List<Filename> casesList) {
		this.casesList = casesList;
	}
	public List<Certificate> getZhengshuList() {
		return zhengshuList;
	}

	public void setZhengshuList(List<Certificate> zhengshuList) {
		this.zhengshuList = zhengshuList;
	}
	public void setCphoto(String cphoto) {
		this.cphoto = cphoto;
	}

	public CompanyInfo getCompanyinfo() {
		return companyinfo;
	}

	public void setCompanyinfo(CompanyInfo companyinfo) {
		this.companyinfo = companyinfo;
	}
}
