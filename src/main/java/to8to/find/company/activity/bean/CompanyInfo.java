/*
 * Holds eight string values that Gson fills from JSON keys of the same names; ExperInfo carries
 * one of these under its "details" key. Each field has @Expose, so Gson still reads and writes it
 * when built to skip fields without that annotation. Each @SerializedName fixes the JSON key
 * whatever the field is called. The getters and setters only read and assign the public fields, so
 * callers may use either route.
 */
package to8to.find.company.activity.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    /**
     * A key missing from the JSON leaves its field null, so readers must handle null for every
     * value here.
     */
    @Expose
    @SerializedName("cqsj")
    public String cqsj;
    @Expose
    @SerializedName("gsgm")
    public String gsgm;
    @Expose
    @SerializedName("zlsh")
    public String zlsh;
    @Expose
    @SerializedName("cqys_qtfs")
    public String cqys_qtfs;
    @Expose
    @SerializedName("shsj")
    public String shsj;

    @Expose
    @SerializedName("shys")
    public String shys;

    @Expose
    @SerializedName("clzl")
    public String clzl;

    @Expose
    @SerializedName("htgfx")
    public String htgfx;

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
