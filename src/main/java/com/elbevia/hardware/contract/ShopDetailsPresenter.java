package com.elbevia.hardware.contract;

/**
 * 商家详情的Presenter
 */
public interface ShopDetailsPresenter {
}
