/*
 * Version info with number, name and description. It does not extend TsouBean, so it has no id or
 * title.
 */
package tsou.lib.bean;

public class Ver_AndroidBean {
    /** 服务器上最新的版本号 (versionCode) */
    private String ver;
    private String verName;
    private String des;

    public String getVer() {
        return ver;
    }

    public String getVerName() {
        return verName;
    }

    public String getDes() {
        return des;
    }
}
