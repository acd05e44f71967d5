/*
 * Channel entry for menus. AppShareData.channelList holds these, and getBeanClass picks this class
 * for the menu type.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
    private String chid;
    private String typeid;
    private String logo;

    public String getChid() {
        return chid;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getLogo() {
        return logo;
    }
}
