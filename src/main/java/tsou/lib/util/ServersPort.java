/*
 * Builds the query paths for server calls, each a call name followed by URL-encoded parameters;
 * callers prepend the server base address, as Skip and UpdateSoft do with
 * NetworkConstant.sPortServe(). Every string argument goes through enc. Calls made on the user's
 * behalf append the current user id through uid(), which reads AppShareData at call time. One
 * shared instance is held, although the methods keep no state of their own.
 */
package tsou.lib.util;

import java.net.URLEncoder;

import tsou.lib.base.AppShareData;
import tsou.lib.config.TsouConfig;

/**
 * 服务器接口地址, 相对于 NetworkConstant.sPortServe()
 */
public class ServersPort {
    private static ServersPort sInstance = new ServersPort();

    public static ServersPort getInstance() {
        return sInstance;
    }

    public static String enc(String value) {
        try {
            // Null becomes an empty parameter rather than the text "null"; e.g. enc("a b&c") gives
            // "a+b%26c", because URLEncoder turns spaces into plus signs. If encoding throws, the
            // result is an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private String uid() {
        // Begins with '&', so it can only follow a path that already has a '?' parameter; every
        // caller here puts it after at least one.
        return "&uid=" + enc(AppShareData.userId);
    }

    public String Help_List() {
        return "Help_List";
    }

    public String Ver_Android() {
        return "Ver_Android";
    }

    public String Download() {
        return "Download?tag=" + enc(TsouConfig.DOWNLOAD_ACCESS_TAG);
    }

    public String Channel_List(String chid) {
        return "Channel_List?id=" + enc(chid);
    }

    public String Ad_List(String chid) {
        return "Ad_List?chid=" + enc(chid);
    }

    public String List_Json(String chid, String type, String typeId, String extra, int page) {
        return "List_Json?type=" + enc(type) + "&typeid=" + enc(typeId) + "&chid=" + enc(chid) + "&extra="
                + enc(extra) + "&page=" + page + uid();
    }

    public String Comment_Count(String type, String id) {
        return "Comment_Count?type=" + enc(type) + "&id=" + enc(id);
    }

    public String Comment_Add(String id, String type, String title, String text) {
        return "Comment_Add?type=" + enc(type) + "&id=" + enc(id) + "&title=" + enc(title) + "&text=" + enc(text) + uid();
    }

    public String Comment_Del(String id) {
        return "Comment_Del?id=" + enc(id) + uid();
    }

    public String Collection_Add(String type, String id) {
        return "Collection_Add?type=" + enc(type) + "&id=" + enc(id) + uid();
    }

    public String Collection_List(int page) {
        return "Collection_List?page=" + page + uid();
    }

    public String Share_Add(String id, String type, String title) {
        return "Share_Add?type=" + enc(type) + "&id=" + enc(id) + "&title=" + enc(title) + uid();
    }

    public String User_Login(String name, String pass) {
        return "User_Login?name=" + enc(name) + "&pass=" + enc(pass);
    }

    public String User_Reg(String name, String pass) {
        return "User_Reg?name=" + enc(name) + "&pass=" + enc(pass);
    }

    public String Feedback_Add(String text) {
        return "Feedback_Add?text=" + enc(text) + uid();
    }

    public String Needs_Add(String chid, String type, String title, String content) {
        return "Needs_Add?chid=" + enc(chid) + "&type=" + enc(type) + "&title=" + enc(title) + "&content="
                + enc(content) + uid();
    }

    public String Address_Add(String realname, String tel, String postcode, String address) {
        return "Address_Add?realname=" + enc(realname) + "&tel=" + enc(tel) + "&postcode=" + enc(postcode)
                + "&address=" + enc(address) + uid();
    }

    public String Cart_Edit(String id, int num) {
        return "Cart_Edit?id=" + enc(id) + "&num=" + num + uid();
    }

    public String Order_Add(String addressId) {
        return "Order_Add?aid=" + enc(addressId) + uid();
    }

    public String Order_Status(String id) {
        return "Order_Status?id=" + enc(id) + uid();
    }
}
