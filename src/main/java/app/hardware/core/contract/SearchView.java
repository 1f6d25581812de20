package app.hardware.core.contract;

/**
 * 搜索页面
 */
public interface SearchView {

    //打开搜索页时带的 SPECIAL，可为 null
    String getSpecialExtra();

    //当前标签：0 搜索商品，1 搜索店铺
    int getTabPosition();
}
