/*
 * Comment entry for the comment type. logo, content and regtime are raw server strings, left null
 * when absent.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class MyCommentsBean extends TsouBean {
    private String logo;
    private String content;
    private String regtime;

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getRegtime() {
        return regtime;
    }
}
