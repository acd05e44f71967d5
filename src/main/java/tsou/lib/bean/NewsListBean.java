/*
 * Default list row. getBeanClass returns it for news, for any type it does not match, and for a
 * search whose extra names no second type.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
    private String iid;
    private String logo;
    private String str;
    private String click;
    private String des;

    public String getIid() {
        return iid;
    }

    public String getLogo() {
        return logo;
    }

    public String getStr() {
        return str;
    }

    public String getClick() {
        return click;
    }

    public String getDes() {
        return des;
    }
}
