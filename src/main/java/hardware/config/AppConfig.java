package hardware.config;

/**
 * 运行时的设置
 */
public class AppConfig {

    /**
     * 用户已被引导去打开过系统定位设置：之后 GPS 未开也直接打开地图选点
     */
    public static boolean locationSettingsOpened;
}
