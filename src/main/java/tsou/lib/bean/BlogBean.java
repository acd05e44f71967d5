/*
 * Blog entry for the blog type, with content, username and regtime kept as raw server strings.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class BlogBean extends TsouBean {
    private String content;
    private String username;
    private String regtime;

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getRegtime() {
        return regtime;
    }
}
