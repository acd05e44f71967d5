/*
 * Order summary for the order type. Amounts, counts and times stay as strings, and the two status
 * codes are turned into display text.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class OrderBean extends TsouBean {
    private String ordernum;
    private String regtime;
    private String price;
    private String num;
    private String payInfo;
    private String payTime;
    private String addr;
    private String sendStatus;
    private String payStatus;

    public String getOrdernum() {
        return ordernum;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    /** 0 未付款, 其它 已付款 */
    public String getPayStatusString() {
        // Only the exact string "0" counts as unpaid; null or any other code shows as paid.
        return "0".equals(payStatus) ? "未付款" : "已付款";
    }

    /** 0 未发货, 1 已发货, 2 已收货 */
    public String getSendStatusString() {
        // Null, or any code other than "0" and "1", shows as received.
        return "0".equals(sendStatus) ? "未发货" : "1".equals(sendStatus) ? "已发货" : "已收货";
    }
}
