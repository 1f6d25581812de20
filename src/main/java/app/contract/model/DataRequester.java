package app.contract.model;

/**
 * 发起网络请求的对象（如 WithdrawalsRequest），由 presenter 持有
 */
public interface DataRequester {
}
