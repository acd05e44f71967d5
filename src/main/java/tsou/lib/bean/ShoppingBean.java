/*
 * Cart or order line used for both the shopping and orderdetial types. price, num and isGroup are
 * raw server strings.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShoppingBean extends TsouBean {
    private String logo;
    private String price;
    private String num;
    private String isGroup;

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getIsGroup() {
        return isGroup;
    }
}
