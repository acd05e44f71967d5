/*
 * Delivery address for the address type: realname, tel, postcode and address text, all kept as the
 * strings the server sends.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class AddressBean extends TsouBean {
    private String realname;
    private String tel;
    private String postcode;
    private String address;

    public String getRealname() {
        return realname;
    }

    public String getTel() {
        return tel;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress() {
        return address;
    }
}
