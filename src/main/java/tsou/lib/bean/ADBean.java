/*
 * Ad entry parsed from the ad list, adding a logo to the common id, title and type.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
    private String logo;

    public String getLogo() {
        return logo;
    }
}
