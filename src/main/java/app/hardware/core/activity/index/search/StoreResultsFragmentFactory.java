/*
 * Runs the parent's search for stores. type() returns "1", which selects store_name, the store URL
 * and SearchStoreInfo parsing. special is always null here, so it is never sent.
 */
package app.hardware.core.activity.index.search;

/**
 * 搜索结果的店铺页：按店铺名称搜索，点开的店铺记入搜索历史（SearchAdapter）
 */
public class StoreResultsFragmentFactory extends ResultsFragmentFactory {

    public static StoreResultsFragmentFactory newInstance(String keyword) {
        StoreResultsFragmentFactory fragment = new StoreResultsFragmentFactory();
        fragment.setArguments(arguments(keyword, null));
        return fragment;
    }

    /**
     * SearchAdapter 的类型："1" 店铺
     */
    @Override
    String type() {
        return "1";
    }
}
