/*
 * Entry for the needs type, with a description and a regtime string.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NeedsBean extends TsouBean {
    private String des;
    private String regtime;

    public String getDes() {
        return des;
    }

    public String getRegtime() {
        return regtime;
    }
}
