/*
 * Holds drawable resource ids in mutable static fields of a nested class, where -1 marks an image
 * that is not used. The array fields start empty or null, and one field holds a fixed numeric id,
 * so readers must handle each state before use.
 */
package tsou.lib.config;

/**
 * 项目资源图片的定义处,需要对应res文件夹
 */
public class TsouRescourse {

    /**
     * 图片资源,如果不用为-1
     */
    public static class drawable {
        /** 底部菜单的小边框 */
        public static int bianmin_bg = -1;
        /**
         * Each of these starts at -1, the marker for an image that is not used, so a reader must
         * test for -1 before treating the value as a resource id.
         */
        public static int LIST_VIEW_ODD_BG = -1;
        public static int LIST_VIEW_EVEN_BG = -1;
        public static int LIST_VIEW_HEAD_BG = -1;
        public static int MENU_BG = -1;
        public static int GRID_VIEW_BG = -1;
        /** 应对不同的背景图片，新闻类模块的背景图 */
        public static int[] GRID_VIEW_BG_ARRAY;        
        /** 搜索列表，应对不同背景图片，searchLayout */
        public static int[] SEARCH_SHOW_BG_ARRAY = new int[0];
        /** 保安识别 */
        public static int[] GUARD_ARRAY = new int[0];
        /** 图标背景，不指定就放置默认的 */
        public static int[] ICON_ARRAY = null;
        /** 需求的单复选框 */
        public static int NEEDS_RADIO_BUTTON_BG = 2130837725;
    }
}
