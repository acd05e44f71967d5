/*
 * Row for company, image, group, product and txt lists, and for searches over those types. price2,
 * address and tel stay raw strings, and Gson leaves them null when the server omits them.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
    private String iid;
    private String des;
    private String logo;
    private String price2;
    private String address;
    private String tel;

    public String getIid() {
        return iid;
    }

    public String getDes() {
        return des;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice2() {
        return price2;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
