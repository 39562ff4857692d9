/*
 * Gson model of the company detail block that ExperInfo holds under its "details" key. Every field
 * is a String filled from the JSON key named in its SerializedName. Renaming a Java field
 * therefore leaves parsing unchanged, while changing a key breaks it. Serializable lets the object
 * travel inside a serialized ExperInfo.
 */
package to8to.find.company.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyInfo  implements Serializable{
	@Expose
	@SerializedName("gsgm")
	public String gsgm;// 公司规模
	@Expose
	@SerializedName("zlsh")
	public String zlsh;//质量售后信息
	@Expose
	@SerializedName("cqsj")
	public String cqsj;//厂区基本信息
	@Expose
	@SerializedName("cqys_qtfs")
	public String cqys_qtfs;//厂区其他服务
	/**
	 * No note is given for this key or for shys; like the other fields it stays null when the
	 * response lacks it.
	 */
	@Expose
	@SerializedName("shsj")
	public String shsj;
	@Expose
	@SerializedName("shys")
	public String shys;
	@Expose
	@SerializedName("clzl")
	public String clzl;//材料质量
	@Expose
	@SerializedName("htgfx")
	public String htgfx;// 合同规范性
	public String getGsgm() {
		return gsgm;
	}
	public void setGsgm(String gsgm) {
		this.gsgm = gsgm;
	}
	public String getZlsh() {
		return zlsh;
	}
	public void setZlsh(String zlsh) {
		this.zlsh = zlsh;
	}
	public String getCqsj() {
		return cqsj;
	}
	public void setCqsj(String cqsj) {
		this.cqsj = cqsj;
	}
	public String getCqys_qtfs() {
		return cqys_qtfs;
	}
	public void setCqys_qtfs(String cqys_qtfs) {
		this.cqys_qtfs = cqys_qtfs;
	}
	public String getShsj() {
		return shsj;
	}
	public void setShsj(String shsj) {
		this.shsj = shsj;
	}
	public String getShys() {
		return shys;
	}
	public void setShys(String shys) {
		this.shys = shys;
	}
	public String getClzl() {
		return clzl;
	}
	public void setClzl(String clzl) {
		this.clzl = clzl;
	}
	public String getHtgfx() {
		return htgfx;
	}
	public void setHtgfx(String htgfx) {
		this.htgfx = htgfx;
	}	
	
}
