/*
 * Contract through which a list request hands over its parsed list.
 */
package app.main.core.data;

/**
 * 列表请求的回调：data 为解析后的列表
 */
public interface ListCallback {

    void onResult(Object data);
}
