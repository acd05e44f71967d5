/*
 * Share record for the share type, adding regtime to the common fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ShareBean extends TsouBean {
    private String regtime;

    public String getRegtime() {
        return regtime;
    }
}
