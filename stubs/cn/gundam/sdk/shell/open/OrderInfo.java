// Stand-in for the UC channel SDK.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId, orderAmount;

    public OrderInfo(String orderId, String orderAmount) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayWay() {
        return null;
    }

    public String getPayWayName() {
        return null;
    }
}
