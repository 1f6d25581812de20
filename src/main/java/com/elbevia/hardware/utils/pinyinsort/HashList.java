/*
 * Keeps values in groups keyed by the KeySort function. keyArr holds the group order and map holds
 * each group's values. add creates a group the first time its key appears, so group indexes follow
 * first appearance until sortKeyComparator reorders keyArr. The index getters go through keyArr to
 * reach map.
 */
package com.elbevia.hardware.utils.pinyinsort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by the key KeySort gives for each one. Groups keep their insertion order until
 * sortKeyComparator sorts them by key.
 */
public class HashList<K, V> {
    private KeySort<K, V> keySort;
    /** 键的列表，顺序即分组的顺序 */
    private List<K> keyArr = new ArrayList<K>();
    /** 键对应的值列表 */
    private Map<K, List<V>> map = new HashMap<K, List<V>>();

    public HashList(KeySort<K, V> keySort) {
        this.keySort = keySort;
    }

    /**
     * 按键排序分组
     */
    public void sortKeyComparator(Comparator<K> comparator) {
        // Only the key order changes; values inside each group keep the order in which they were
        // added.
        Collections.sort(keyArr, comparator);
    }

    /**
     * 第index个分组的键
     */
    public K getKeyIndex(int index) {
        return keyArr.get(index);
    }

    /**
     * 第index个分组的值列表
     */
    public List<V> getValueListIndex(int index) {
        return map.get(getKeyIndex(index));
    }

    /**
     * 第key个分组中的第value个值
     */
    public V getValueIndex(int key, int value) {
        return getValueListIndex(key).get(value);
    }

    /**
     * 分组数
     */
    public int size() {
        return keyArr.size();
    }

    public void clear() {
        keyArr.clear();
        map.clear();
    }

    /**
     * 加入一个值，放入它的键对应的分组
     */
    public boolean add(V v) {
        K key = keySort.getKey(v);
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<V>();
            keyArr.add(key);
            map.put(key, list);
        }
        // Duplicates are not checked, so adding the same value twice stores it twice in its group.
        return list.add(v);
    }

    /**
     * 键所在分组的位置，没有返回-1
     */
    public int indexOfKey(K k) {
        return keyArr.indexOf(k);
    }
}
