/*
 * Collects string constants for network requests: endpoint fragments, full request prefixes, and a
 * production base address that callers reach through an accessor. The prefixes end just before a
 * query value, so callers complete a request by string concatenation.
 */
package tsou.lib.config;

/**
 * 网络配置地址
 */
public class NetworkConstant {
    /**
     * Both fragments end in '?', so query parameters can be appended straight after them.
     */
    public static final String NewsDis_Add = "BlogRe_Local?";
    public static final String PasswordSettings = "User_Pass?";

    /**
     * Private, so code outside this class reads it only through sPortServe().
     */
    private static final String port_serve = "http://appserver.example/MobiSoft/";
    private static final String debug_port_serve = "http://192.168.18.200:100/MobiSoft/";
    public static final String url_image = "http://appserver.example/MobiSoftManage/upload/";//正式
    /**
     * Returns the production base, not debug_port_serve.
     */
    public static final String sPortServe() {
        return port_serve;
    }

    /**
     * Ends with the searchWord parameter, so the scanned text is appended directly after it.
     */
    public static final String shuaima_grabble = "http://shop.example/goods_goodsListUI?searchWord=";// 刷码
    public static final String DownloadGoogle_ZH_URL = "http://bcs.baidu.com/lbsapp/map/BaiduMaps_Android_6-8-0_3052.apk";

    public static final String weibo = "http://www.company.example";//记录微博
    /**
     * 天气 输入ID
     */
    public static final String urlWeather_id = "http://appserver.example/Weather/?id=";
    /**
     * Same prefix style as urlWeather_id but ends in str=, so a text value is appended instead of
     * an id.
     */
    public static final String urlWeather_str = "http://appserver.example/Weather/?str=";
    public static final String TELURL = "http://appserver.example/IMEI/saveImei?imei=";// 保存IMEI接口
}
