/*
 * Showcase entry with logo and description, displayed by ShowAdapter.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShowBean extends TsouBean {
    private String logo;
    private String des;

    public String getLogo() {
        return logo;
    }

    public String getDes() {
        return des;
    }
}
