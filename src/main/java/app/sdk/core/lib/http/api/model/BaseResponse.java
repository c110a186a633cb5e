/*
 * Error details and server time that a finished request fills in.
 */
package app.sdk.core.lib.http.api.model;

/**
 * 接口返回的公共字段；调用方继承它保存解析后的数据
 */
public class BaseResponse {
    public int errorCode;
    public String errorMsg;
    public String logId;
    public long serverTimestamp;
}
