package com.elbevia.hardware.utils.pinyinsort;

/**
 * Supplies the value each item is sorted by, for example a user's name.
 */
public interface KeySort<K, V> {
    /**
     *
     * @return 为用于排序字段的名称（将会按照此字段进行排序）
     * 如：返回 user.getName()
     */
    K getKey(V value);
}
