/*
 * Mutable process-wide values. sWidth is 480 until set, and both coordinates start at 0.
 */
package tsou.lib.config;

/**
 * 运行时的全局值
 */
public class StaticConstant {
    /** 屏幕宽度 */
    public static int sWidth = 480;
    public static double latitude;
    public static double longitude;
}
