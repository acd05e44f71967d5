/*
 * Static fields shared by every screen for the life of the process. Any class may read or change
 * them, so a value stays until something reassigns it.
 */
package tsou.lib.base;

import java.util.List;

import tsou.lib.bean.ChannelBean;

/**
 * 全局共享数据
 */
public class AppShareData {
    /** 附近搜索的关键字 */
    public static String str = "";
    public static List<ChannelBean> channelList;
    /** "" 表示未登录 */
    public static String userId = "";
    /** 序列号 */
    public static String xlh = "";
    /** 当前展示内容的类型 */
    public static String contentSign = "";
    public static boolean isMainSearch = false;
    public static String currentType;
}
