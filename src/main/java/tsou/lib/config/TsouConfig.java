/*
 * Holds the app-wide settings as mutable public static fields: flags, counts, pixel sizes, ordered
 * enum arrays for home modules and bottom tabs, and Class references to the views and adapters to
 * use. None of the fields is final, so any code can reassign them, and only reads made after the
 * change see the new value. Several array settings start as null rather than empty, which is a
 * separate state that readers must check before indexing. The three enums list the choices that
 * the array and single-value settings select from.
 */
package tsou.lib.config;

import android.app.ActivityGroup;

import tsou.lib.activity.TypeOtherActivity;
import tsou.lib.adapter.AddressAdapter;
import tsou.lib.adapter.BlogAdapter;
import tsou.lib.adapter.CommentsAdapter;
import tsou.lib.adapter.CompanyAdapter;
import tsou.lib.adapter.GroupAdapter;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.adapter.ImageAdapter;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.adapter.MyShareListAdapter;
import tsou.lib.adapter.NeedsAdapter;
import tsou.lib.adapter.NewsListAdapter;
import tsou.lib.adapter.OrderAdapter;
import tsou.lib.adapter.ProductAdapter;
import tsou.lib.adapter.ShoppingAdapter;
import tsou.lib.adapter.ShowAdapter;
import tsou.lib.adapter.TxtHotAdapter;
import tsou.lib.adapter.TxtTopAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.AddressBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.OrderBean;
import tsou.lib.bean.ShareBean;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.view.BaseView;
import tsou.lib.view.LineView;
import tsou.lib.view.MainHomeTitleView;
import tsou.lib.view.MultiRecommendView;
import tsou.lib.view.OtherView;
import tsou.lib.view.SingleRecommendView;
import tsou.widget.ADLayout;

/**<pre>
 * 项目信息和配置
 * </pre>
 */
public class TsouConfig {

    /**
     * 广告 目前只支持顶部
     */
    public static boolean IS_MAIN_AD = true;

    /**
     * 检查更新
     */
    public static boolean IS_UPDATE = true;

    /**
     * 页面分类 0 正常列表项 1 分车 2 分店 3 分区
     */
    public static enum Category {
        /** 单纯的新闻类列表 */
        NORMAL,
        /** 可分车 */
        SPECIAL,
        /** 可分店 */
        SHOPPING,
        /** 可分区 */
        AREA
    }

    /**
     * Picks one of the four Category values; the default NORMAL is the plain news-list case.
     */
    public static Category APP_CATEGORY = Category.NORMAL;

    /**
     * Stored as a String, so readers that need a number must parse it.
     */
    public static String APP_CID = "548";

    public static String APP_WX_ID = "YOUR_WX_APP_ID";

    /**
     * Copied into DOWNLOAD_ACCESS_TAG when the class is initialized; reassigning this field later
     * does not update that copy.
     */
    public static String APP_SHARE_URL_INDENT = "N65Gdv";

    /** 是否需要引导页 */
    public static boolean BOOT_NEED_GUIDE = false;
    /** 是否需要启动图动画 */
    public static boolean BOOT_NEED_SPLASH = true;
    /** 是否具有多幅图 */
    public static boolean BOOT_HAS_MULTI_SPLASH = false;
    /** 启动图展示时间 */
    public static int BOOT_SPLASH_TIME = 4000;
    /** 启动图枚举个数 */
    public static int BOOT_SPLASH_MULTI_NUM = 3;

    /**
     * 首页的模块类型
     */
    public static enum HomePart {
        /** 九宫格 */
        GRID,
        /** 轮播图 */
        PAGER,
        /** 垂直列表 */
        LIST,
        /** 跑马灯 */
        AD,
        /** 系列小图(MenuLayout) */
        MULTI_RECOMMEND,
        /** 系列轮播图(SingleLayout) */
        SINGLE_RECOMMEND,
        /** 纯图标列表 */
        METRO,
        /** 水平列表 */
        HORIZONTAL,
        /** 连线 */
        LINE,
        /** 水平列表(动画展厅) */
        MENU,
        /** 3D动画展厅（带倒影） */
        GALLERY3D,
        /** 圆形菜单*/
        CIRCLE,
        /** 新闻快讯以及天气 */
        OTHER
    }

    /** 首页布局，按顺序排列的模块 */
    public static HomePart[] HOME_DEFINED_TYPE = {
        HomePart.AD,
        HomePart.OTHER,
        HomePart.GRID
    };

    /**
     * 底部栏目的类型
     */
    public static enum BottomType {
        /** 首页 */
        HOME,
        /** 个人 */
        PERSEONAL,
        /** 收藏 */
        COLLECTION,
        /** 导航地图 */
        MAP,
        /** 设置更多 */
        SET,
        /**
         * SET and MORE share the doc comment above but are separate constants with their own
         * ordinals.
         */
        MORE,
        /** 搜索 */
        SEARCH,
        /** 评论 */
        COMMENT,
        /** 分享 */
        SHARE,
        /** 购物车 */
        SHOPPING,
        /** 其它 */
        OTHER,
        /**
         * SPECIAL0, SPECIAL1 and SPECIAL2 carry no description. SPECIAL2 is declared after TAB, so
         * it has ordinal 14 while TAB has 13, and the numbers in the names do not follow ordinal
         * order.
         */
        SPECIAL0,
        SPECIAL1,
        /** 下拉列表 */
        TAB,
        SPECIAL2
    }

    /** 哪些HomePart需要添加滚动效果:图文方式 */
    public static HomePart[] USER_TYPE_NEED_TO_SCROLL = {
        HomePart.LIST,
        HomePart.MENU,
        HomePart.PAGER
    };

    /** 标题栏 */
    public static boolean HOME_HAS_TITLE_BAR = true;

    /** 天气是否固定 */
    public static boolean HOME_IS_WEATHER_FIXED = false;

    /** 搜索框是否在头部 */
    public static boolean HOME_INCLUDE_SEARCH = false;

    /** 是否具有底部的栏目 */
    public static boolean HOME_HAS_BOTTOM_TAB = true;

    /**
     * Array order sets the tab order; the default has five entries and includes HOME, the value
     * named by TAB_DEFAULT_CHECKED. The trailing comma after SET is legal Java and adds no
     * element.
     */
    public static BottomType[] TAB_BOTTOM_TYPE = {
        BottomType.HOME,
        BottomType.SEARCH,
        BottomType.TAB,
        BottomType.PERSEONAL,
        BottomType.SET,
    };

    /** 是否有额外的栏目在头部（最多为2个） */
    public static boolean HOME_HAS_EXTRA_TOP = false;

    /** 是否具有天气 */
    public static boolean HOME_HAS_WEATHER = true;

    /** 天气是否可点击 */
    public static boolean HOME_WEATHER_CLICKEABLE = false;

    /** 默认选项 */
    public static BottomType TAB_DEFAULT_CHECKED = BottomType.HOME;

    /** 是否展示额外项以使平分界面（只使用于首选祥为偶数情况） */
    public static boolean TAB_HAS_SHOW_EXTRA_ITEM = false;

    /** 其它模块是否需要顶部的选项卡 */
    public static boolean TAB_HAS_TOP = false;

    /** 屏幕宽度以960为标准 */
    public static int TAB_WIDTH = 160;

    /** 960X640 750X455 800X564px 1184X844 */
    public static int TAB_HEIGHT = 114;

    /** 其它activityGroup */
    public static Class<? extends ActivityGroup> TAB_OTHER_CLASS = TypeOtherActivity.class;

    /**
     * A literal display string, not a resource id.
     */
    public static String TAB_OTHER_TITLE = "推荐";

    /**
     * @deprecated 顶部前两个位置右边的文字则为推荐的标题
     */
    @Deprecated
    public static boolean AD_HAS_TITLE = true;

    /**
     * @deprecated 广告是否具有导航栏
     */
    @Deprecated
    public static boolean AD_HAS_POINTS = true;

    /**
     * @deprecated 广告是否需要自动滚动
     */
    @Deprecated
    public static boolean AD_AUTO_SCROLL = true;

    /**
     * @deprecated 广告是否可导向,true点击会到相应页面，反之会展示图片
     */
    @Deprecated
    public static boolean AD_NAV_ABLE = false;

    /** 顶部最多展示10个广告 */
    public static int AD_SIZE = 10;

    /**
     * @deprecated 广告导航栏在右边距
     */
    @Deprecated
    public static int AD_POINTS_POSITION = 85;

    /**
     * 广告是否兼容新闻页面的跑马灯
     */
    public static boolean AD_COMPATIBLE = true;

    /** 纯图片的高度 */
    public static int GALLERY_3D_HEIGHT = 1;

    /** 纯图片的宽度 */
    public static int GALLERY_3D_WIDTH = 1;

    /** 详情页表格的背景 */
    public static boolean DETAIL_SHOW_RIGHT = true;

    public static boolean DETAIL_SHOW_COUNT = true;

    /** 详情右分享文字还是图片 */
    public static boolean DETAIL_RIGHT_TXT = false;

    /**
     * Plain int switch rather than an enum, so the compiler accepts any value; the default is 1.
     */
    public static int DETAIL_SHARE_TYPE = 1;

    /*
     * 界面数据显示起始位置
     */
    /** 首页9宫格 */
    public static int GRID_DATA_START = 1;

    /*
     * 界面数据显示结束位置
     */
    /** 首页9宫格 */
    public static int GRID_DATA_END = 11;

    /** 九宫格是否具有标题 */
    public static boolean GRID_HAS_TITLE = false;

    /**
     * 是否需要分割线
     */
    public static boolean GRID_HAS_LINE_BG = false;

    /**
     * 九宫格总高度比例
     */
    public static float GRID_TOTAL_SCALE = -1;

    /**
     * 是否具有标题,true具有标题
     */
    public static boolean GRID_HAS_HEADER_TITLE = false;

    /**
     * 标题的值
     */
    public static String GRID_HEADER_TITLE = null;
    /**
     * The MULTI_GRID arrays below have no initializer, so they stay null until assigned, and
     * reading one without a null check throws NullPointerException.
     */
    public static boolean MULTI_GRID = false;
    /**
     * Same float type as GRID_TOTAL_SCALE, whose single-grid default of -1 is negative.
     */
    public static float[] MULTI_GRID_TOTAL_SCALE;
    public static int[] MULTI_GRID_HEIGHT;
    public static int[] MULTI_GRID_WIDTH;
    public static int[] MULTI_GRID_START;
    public static int[] MULTI_GRID_END;
    public static int[] MULTI_GRID_COLUMN;
    public static boolean[] MULTI_GRID_HAS_HEADER_TITLE;
    public static boolean[] MULTI_GRID_HAS_TITLE_ARRAY;
    public static String[] MULTI_GRID_HEADER_TITLE;
    /** 间距临时值 */
    public static int GRID_HORIZONTAL_SPACING_TEMP = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE, like the horizontal value above, lies outside any real spacing, so it can
     * be compared against to tell that no spacing was set.
     */
    public static int GRID_VERTICAL_SPACING_TEMP = Integer.MIN_VALUE;
    /**
     * Per-grid spacing arrays; like the other MULTI_GRID arrays they start null.
     */
    public static int[] MULTI_GRID_HORIZONTAL_SPACING_ARRAY;
    public static int[] MULTI_GRID_VERTICAL_SPACING_ARRAY;

    /**
     * 单独系列展示位置
     */
    public static int[] SINGLE_RECOMMEND_POS = new int[1];

    /**
     * 多个系列展示位置
     */
    @Deprecated
    public static int MULTI_RECOMMEND_POS = -1;
    /**
     * Null by default, while SINGLE_RECOMMEND_POS starts as a one-element array holding 0, so the
     * two need different empty checks.
     */
    public static int[] MULTI_RECOMMEND_POS_ARRAY = null;

    public static int MULTI_RECOMMEND_NUM = 3;

    /**
     * Marked with the annotation only; unlike the AD_ fields above, it has no deprecated javadoc
     * tag.
     */
    @Deprecated
    public static int MULTI_RECOMMEND_LAYER = 1;
    /**
     * Separate count from MULTI_RECOMMEND_NUM; 4 against 3 by default.
     */
    public static int MULTI_RECOMMEND_GRID_NUM = 4;

    /**
     * 单个系列
     */
    public static Class<? extends BaseView> VIEW_SINGLE_RECOMMEND = SingleRecommendView.class;

    /**
     * 系列小图(车之家）
     */
    public static Class<? extends BaseView> VIEW_MULTI_RECOMMEND = MultiRecommendView.class;
    /**
     * These hold classes, not instances, so readers must create the view themselves, for example
     * by reflection.
     */
    public static Class<? extends BaseView> VIEW_MAIN_TITLE = MainHomeTitleView.class;
    /**
     * Bounded by LineView and, below, by ADLayout rather than BaseView, so only those types or
     * their subclasses can be assigned here.
     */
    public static Class<? extends LineView> VIEW_LINE = LineView.class;
    public static Class<? extends BaseView> VIEW_OTHER = OtherView.class;
    public static Class<? extends ADLayout> VIEW_AD_LAYOUT = ADLayout.class;

    /**
     * 分页栏目
     */
    public static int PAGER_COUNT = 6;
    /**
     * Typed as HomePart with GRID as the default; the TsouConfig qualifier is redundant inside
     * this class but harmless.
     */
    public static HomePart PAGER_SHOW_TYPE = TsouConfig.HomePart.GRID;
    /**
     * Default false, unlike the deprecated AD_HAS_POINTS, which defaults to true.
     */
    public static boolean PAGER_IS_SHOW_POINT = false;
    /**
     * 水平列表栏目
     */
    public static int HORIZONTAL_NUM = 4;
    public static int HORIZONTAL_MARGIN = 5;

    /**
     * 垂直列表的类型图文/大图
     */
    public static int VERTICAL_SHOW_TYPE = 2;

    /**
     * metro 是否有文字说明
     */
    public static boolean METRO_HAS_TEXT_SHOW = false;
    /**
     * The range defaults are start 0 and end -1. Unlike GRID_DATA_END's 11, an end of -1 cannot
     * serve directly as an upper index bound.
     */
    public static int METRO_DATA_START = 0;
    public static int METRO_DATA_END = -1;
    
    /** 不存在推荐 */
    public static int[] LIST_RECOMMENT_POS = null;

    /** 九宫格列数 */
    public static int GRID_COLUMN = 2;

    /**
     * Pixel size of a grid cell: measured against the 960 standard noted on TAB_WIDTH, 320 is one
     * third of the width and twice TAB_WIDTH's 160.
     */
    public static int GRID_WIDTH = 320;
    /**
     * Pixel height of a grid cell, next to the 114 of TAB_HEIGHT.
     */
    public static int GRID_HEIGHT = 118;

    /*
     * 列表项
     */

    /** 是否有专栏的标题名称 */
    public static boolean LIST_HAS_COLUMN_TITLE = true;

    /** 栏目列表是否需要分割线,0无，1垂直分割线,2水平分割线 */
    public static String[] LIST_HAS_DIVIDER_TYPE_ARRAY = new String[0];

    /** 列表分割线 */
    public static String[][] LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = null;
    /** 如CHANNEL null则全部执行 */
    public static int[] SPECIAL_POS_ARRAY = { 0, 1, 2 };
    /** TRUE 根据CHANNEL,FALSE根据id */
    public static boolean SPECIAL_INSIDE = true;
    /** id或则说是 CHANNEL的下标 */
    public static String[] SEARCH_TYPE_ARRAY = null;
    /** 实际的搜索ID */
    public static String[][] SEARCH_TYPEID_ARRAY = null;
    /** 是否是在内容视图背景和全屏背景 */
    public static boolean SEARCH_IN_BODY_BG = false;
    /**
     * 0-列表显示 1-图片列表显示
     */
    public static int SEARCH_SHOW_TYPE = 0;
    /** 图标展示的列 */
    public static int SEARCH_GRID_SHOW_COLUMN = 3;

    /**
     * Default false, the same as LISTVIEW_HAS_DIFFERENT_BG.
     */
    public static boolean SEARCH_HAS_ITEM_DIFFERENT_BG = false;
    /**
     * listview的类型
     */
    public static String[] LISTVIEW_HAS_HEADER_TYPE_ARRAY = null;
    /**
     * listView是否具有分割线
     */
    public static boolean LISTVIEW_HAS_DIVIDER = true;
    /** listview的 item背景是否统一,且包括图标 */
    public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON = false;
    /** listview的 item是否具有背景 */
    public static boolean LISTVIEW_HAS_DIFFERENT_BG = false;
    /** listview的 item是否具有不同的背景 */
    public static String[] LISTVIEW_HAS_DIFFERENT_BG_TYPE_ARRAY = null;
    /**
     * 背景图标类型
     */
    public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = null;
    /**
     * 用户适配器
     */
    public static Class<? extends TsouAdapter<NewsListBean>> ADAPTER_NEWS = NewsListAdapter.class;
    /**
     * Each generic bound ties an adapter field to one bean type, so the compiler rejects an
     * adapter written for a different bean. Search reuses the NewsListAdapter class of
     * ADAPTER_NEWS; reassigning one field leaves the other unchanged.
     */
    public static Class<? extends TsouAdapter<NewsListBean>> ADAPTER_SEARCH = NewsListAdapter.class;
    public static Class<? extends TsouAdapter<ShowBean>> ADAPTER_SHOW = ShowAdapter.class;
    public static Class<? extends TsouAdapter<BlogBean>> ADAPTER_BLOG = BlogAdapter.class;
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_COMPANY = CompanyAdapter.class;
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_IMAGE = ImageAdapter.class;
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_GROUP = GroupAdapter.class;
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_PRODUCT = ProductAdapter.class;
    public static Class<? extends TsouAdapter<MyCommentsBean>> ADAPTER_COMMENT = CommentsAdapter.class;
    public static Class<? extends TsouAdapter<ShareBean>> ADAPTER_SHARE = MyShareListAdapter.class;
    public static Class<? extends TsouAdapter<NeedsBean>> ADAPTER_NEEDS = NeedsAdapter.class;
    public static Class<? extends TsouAdapter<ShoppingBean>> ADAPTER_SHOPPING = ShoppingAdapter.class;
    /**
     * Reuses ShoppingAdapter, the same class as ADAPTER_SHOPPING; each field can still be
     * reassigned on its own.
     */
    public static Class<? extends TsouAdapter<ShoppingBean>> ADAPTER_ORDERDETIAL = ShoppingAdapter.class;
    public static Class<? extends TsouAdapter<OrderBean>> ADAPTER_ORDER = OrderAdapter.class;
    public static Class<? extends TsouAdapter<AddressBean>> ADAPTER_ADDRESS = AddressAdapter.class;
    /**
     * Both channel adapters are bound to ChannelBean, not to a content bean.
     */
    public static Class<? extends TsouAdapter<ChannelBean>> ADAPTER_VERTICAL = HomeListAdapter.class;
    public static Class<? extends TsouAdapter<ChannelBean>> ADAPTER_LISTCOLUMN = ListColumnAdapter.class;

    /**
     * 带顶尖的购买
     */
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_TXT_HOT = TxtHotAdapter.class;
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_TXT_TOP = TxtTopAdapter.class;
    /**
     * Points at TxtHotAdapter, the same class as ADAPTER_TXT_HOT; only ADAPTER_TXT_TOP has a class
     * of its own.
     */
    public static Class<? extends TsouAdapter<ImageListBean>> ADAPTER_TXT_NEW = TxtHotAdapter.class;
    /**
     * Position settings default to 0, the first index.
     */
    public static int AREA_POS_IN_CHANNEL_LIST = 0;

    public static int AREA_POS_DEFAULT_SELECTED = 0;

    /**
     * An empty array rather than null, so code can loop over it without a null check.
     */
    public static String[] PRO_LISTSON_TJ_CHID_ARRAY = new String[0];

    public static boolean SETTING_IS_BIAN_MIN_IN_SETTING = false;
    public static boolean SETTING_IS_PERSONAL_IN_SETTING = false;
    public static boolean SETTING_SHARE_IN_SYSTEM = true;
    /**
     * A float 1.0f leaves any size it multiplies unchanged.
     */
    public static float BIAN_MIN_SCALE = 1.0f;
    public static int BIAN_MIN_POS = 0;

    /**
     * Null by default, the same state as LIST_RECOMMENT_POS.
     */
    public static int[] APP_OTHER_POS = null;
    /** 推荐级别 */
    public static int TJ_LEVEL = 1;
    /** 需求发布，大小类型 */
    public static boolean NEEDS_SEPARATE = false;
    /** 需要一开始搜索 */
    public static boolean SEARCH_ALL = false;
    /**
     * 下载所用的标识
     */
    public static String DOWNLOAD_ACCESS_TAG = APP_SHARE_URL_INDENT;
    /**
     * 商品是否按照两级目录选择，还是按搜索
     */
    public static boolean IS_PRODUCT_BY_SELECT = false;
}
