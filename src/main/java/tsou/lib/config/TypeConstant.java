/*
 * String codes for channel types and ids. CommonAsyncTask.getBeanClass compares the type codes
 * with equals, so the exact lowercase spelling, including ORDERDETIAL, must stay as it is.
 */
package tsou.lib.config;

/**
 * 栏目类型,小写,与资源名组合使用
 */
public class TypeConstant {
    public static final String NEWS = "news";
    public static final String SEARCH = "search";
    public static final String SHOW = "show";
    public static final String BLOG = "blog";
    public static final String COMPANY = "company";
    public static final String IMAGE = "image";
    public static final String GROUP = "group";
    public static final String PRODUCT = "product";
    public static final String COMMENT = "comment";
    public static final String SHARE = "share";
    public static final String NEEDS = "needs";
    public static final String SHOPPING = "shopping";
    public static final String ORDER = "order";
    public static final String ADDRESS = "address";
    public static final String ORDERDETIAL = "orderdetial";
    public static final String TXT = "txt";
    public static final String MENU = "menu";

    /**
     * Id codes are strings, matching the String typeId that adapters and requests carry.
     */
    public static final String ID_0 = "0";
    public static final String ID_1 = "1";
    public static final String ID_2 = "2";
    public static final String ID_3 = "3";
    public static final String ID_400 = "400";
    public static final String ID_1100 = "1100";
    public static final String ID_TOP = "top";
    public static final String ID_HOT = "hot";
}
