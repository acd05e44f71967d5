/*
 * One row of NewsDao's news table. Unlike the server beans it has setters, because NewsDao fills
 * it from a cursor.
 */
package tsou.lib.bean;

/**
 * 本机隐藏的条目
 */
public class DBBean {
    private String iid;
    private String uid;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
