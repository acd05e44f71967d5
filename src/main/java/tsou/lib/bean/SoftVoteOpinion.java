/*
 * Plain data holder for one opinion record, read and written through getter and setter pairs.
 * Every boxed field starts at 0 or an empty string, so a fresh instance returns no nulls until a
 * setter stores one. The setters store whatever they are given, null included.
 */
package tsou.lib.bean;

public class SoftVoteOpinion{
    private Integer id = 0;
    private Integer cid = 0;
    private Integer iid = 0;
    private String answer = "";
    private Integer click = 0;
    private String regtime = "";
	/**
	 * Unlike the boxed fields, this is a primitive int defaulting to 1, so it can never hold null.
	 */
	private int isOpen = 1;
	public int getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getCid() {
        return cid;
    }

    public void setIid(Integer iid) {
        this.iid = iid;
    }

    public Integer getIid() {
        return iid;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getClick() {
        return click;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getRegtime() {
        return regtime;
    }
}
