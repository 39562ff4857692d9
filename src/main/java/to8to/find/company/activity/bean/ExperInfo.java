/*
 * Describes one record that Gson builds from a JSON object: scalar values kept as strings, a list
 * of Filename entries under "cases", a list of Certificate entries under "zhengshu" and a nested
 * CompanyInfo under "details". Every field carries @Expose and @SerializedName, so the JSON keys,
 * not the Java names, decide the mapping, and the Expose-only Gson mode still sees every field.
 * The accessors only read or assign the public fields, and toString flattens the whole object into
 * one string. Java serialization of the object also needs the nested types to be serializable.
 */
package to8to.find.company.activity.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import to8to.find.company.bean.Certificate;

public class ExperInfo implements Serializable {

    /**
     * Values that look numeric, such as id, viewnums, casenum and gnum, are kept as strings, so
     * Gson stores the JSON text unchanged and any arithmetic needs parsing by the caller.
     */
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("cname")
    public String cname;
    @Expose
    @SerializedName("cphoto")
    public String cphoto;
    @Expose
    @SerializedName("subnumber")
    public String subnumber;  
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
    /**
     * The JSON key is "cases" while the field is casesList; each element is an object with a
     * "filename" key, and a missing key leaves the list null rather than empty.
     */
    @Expose
    @SerializedName("cases")
    public List<Filename> casesList;
    @Expose
    @SerializedName("workfirst")
    public String workfirst;
    
    /**
     * Filled from the "zhengshu" array; null when that key is absent.
     */
    @Expose
    @SerializedName("zhengshu")
    public List<Certificate> zhengshuList; 
    
    /**
     * Mapped from the "details" key, so renaming the field does not change the JSON it reads.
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
     * A call with an ArrayList argument binds to this overload as the more specific type, but it
     * stores the list just as the List overload does.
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
    /**
     * Null fields print as "null" and the two lists print through their own toString; CompanyInfo
     * has no toString of its own, so companyinfo prints as a class name and hash code rather than
     * its values.
     */
    @Override
    public String toString() {
        return "ExperInfo{id='" + id + "', cname='" + cname + "', cphoto='" + cphoto + "', subnumber='" + subnumber + "', koubei='" + koubei + "', phone='" + phone + "', adds='" + adds 
                     + "', introduce='" + introduce + "', viewnums='" + viewnums + "', payfirst='" + payfirst + "', casenum='" + casenum + "', gnum='" + gnum + "', headphoto='" + headphoto + "', casesList=" + casesList 
                     + ", workfirst='" + workfirst + "', zhengshuList=" + zhengshuList + ", companyinfo=" + companyinfo + "}";
    }
    
}
