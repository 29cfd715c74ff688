/*
 * Turns RxJava 1 events for a ResponseData request into success and failure callbacks. onNext
 * passes a response to onSuccess only when its code is 200 and its status is 1, and otherwise to
 * onFailure with the body's message and code. onError maps the exception to a Chinese message and
 * a code before calling onFailure and then onFinish, and onCompleted calls onFinish. When built
 * with a presenter, failures dismiss its loading state, may trigger a login redirect or a timeout
 * notice, and show the message.
 */
package com.bridatix.txy.base;

import com.google.gson.JsonParseException;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.http.ResponseData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 封装请求回调，对异常作统一处理
 */
public abstract class NetCallBack<T> extends Subscriber<ResponseData<T>> {
    //HTTP请求成功
    private static final int HTTP_200 = 200;
    //HTTP请求错误类型
    private static final int HTTP_400 = 400;
    private static final int HTTP_401 = 401;
    private static final int HTTP_403 = 403;
    private static final int HTTP_404 = 404;
    private static final int HTTP_405 = 405;
    private static final int HTTP_406 = 406;
    private static final int HTTP_407 = 407;
    private static final int HTTP_408 = 408;
    private static final int HTTP_409 = 409;
    private static final int HTTP_410 = 410;
    private static final int HTTP_411 = 411;
    private static final int HTTP_412 = 412;
    private static final int HTTP_413 = 413;
    private static final int HTTP_414 = 414;
    private static final int HTTP_415 = 415;
    private static final int HTTP_416 = 416;
    private static final int HTTP_417 = 417;
    private static final int HTTP_500 = 500;
    private static final int HTTP_501 = 501;
    private static final int HTTP_502 = 502;
    private static final int HTTP_503 = 503;
    private static final int HTTP_504 = 504;
    private static final int HTTP_505 = 505;
    //HTTP Result Status
    public static final int HTTP_RESULT_STATUS_FAIL = 0;   // 失败
    public static final int HTTP_RESULT_STATUS_OK = 1;    // 成功
    //自定义配置状态码
    //未知错误
    public static final int HTTP_UNKNOWN = 1000;
    //解析错误码
    public static final int PARSE_ERROR = 1001;
    //网络错误
    public static final int NETWORD_ERROR = 1002;
    //连接超时
    public static final int TIME_OUT = 1003;
    //证书验证失败
    public static final int SSL_ERROR = 1004;
    //未知错误
    public static final int UNKNOWN = 1005;
    /**
     * Null when built with the no-argument constructor; every use checks for that, so such a
     * callback reports nothing unless onFailure or onFinish is overridden.
     */
    private IPresenter mPresenter;

    //构造方法
    public NetCallBack(IPresenter iPresenter) {
        mPresenter = iPresenter;
        // Registered at construction, before any subscription starts, so the presenter holds it
        // from the start.
        iPresenter.addDispose(this);
    }

    public NetCallBack() {

    }

    //失败回调
    public void onFailure(String msg, int code) {
        if (mPresenter != null) {
            mPresenter.dismiss();
            // The same checks apply to codes from an HttpException and to codes returned in the
            // response body, so a body code of 405 also sends the user to login; the message is
            // shown in every case.
            if (code == HTTP_405) {
                mPresenter.getToLogin();
            } else if (code == NetCallBack.TIME_OUT) {
                mPresenter.getNetTimeOut();
            }
            mPresenter.showMsg(msg);
        }

    }

    public void onFinish() {
        if (mPresenter != null) {
            mPresenter.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract void onSuccess(ResponseData<T> t);

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg;       // 错误消息
        int code = -1;       // 错误码
        // code stays -1 except for HTTP errors and socket timeouts; for example, a
        // ConnectException gives -1, so onFailure only dismisses and shows the message.
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = httpError(e);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            msg = "JSON字符解析错误";
        } else if (e instanceof ConnectException) {
            msg = "连接服务器失败";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求服务器超时";
            code = TIME_OUT;
        } else if (e instanceof SSLHandshakeException) {
            msg = "证书验证失败";
        } else {
            // String concatenation writes null when the exception has no message.
            msg = "程序错误！" + e.getMessage();
        }
        // onFailure dismisses the presenter and onFinish dismisses it again; RxJava does not call
        // onCompleted after onError, so this is the only finishing call on the error path.
        onFailure(msg, code);
        onFinish();
    }

    /**
     * Only called with an HttpException; codes missing from the table fall to the default, so 418
     * gives "未知错误1:418," followed by the exception message.
     */
    private String httpError(Throwable e) {
        String msg = "";
        HttpException httpException = ((HttpException) e);
        switch (httpException.code()) {
            case HTTP_400:
                msg = "错误请求";
                break;
            case HTTP_401:
                msg = "未授权";
                break;
            case HTTP_403:
                msg = "禁止";
                break;
            case HTTP_404:
                msg = "未找到 服务器链接";
                break;
            case HTTP_405:
                msg = "用户登录失效";
                break;
            case HTTP_406:
                msg = "不接受";
                break;
            case HTTP_407:
                msg = "需要代理授权";
                break;
            case HTTP_408:
                msg = "请求超时";
                break;
            case HTTP_409:
                msg = "冲突";
                break;
            case HTTP_410:
                msg = "已删除";
                break;
            case HTTP_411:
                msg = "需要有效长度";
                break;
            case HTTP_412:
                msg = "未满足前提条件";
                break;
            case HTTP_413:
                msg = "请求实体过大";
                break;
            case HTTP_414:
                msg = "请求的 URI 过长";
                break;
            case HTTP_415:
                msg = "不支持的媒体类型";
                break;
            case HTTP_416:
                msg = "请求范围不符合要求";
                break;
            case HTTP_417:
                msg = "未满足期望值";
                break;
            case HTTP_500:
                msg = "服务器内部错误";
                break;
            case HTTP_501:
                msg = "服务器不具备完成请求的功能";
                break;
            case HTTP_502:
                msg = "错误网关";
                break;
            case HTTP_503:
                msg = "服务不可用";
                break;
            case HTTP_504:
                msg = "网关超时";
                break;
            case HTTP_505:
                msg = "HTTP 版本不受支持";
                break;
            default:
                msg = "未知错误1:" + httpException.code() + "," + httpException.getMessage();
                break;
        }
        return msg;
    }

    @Override
    public void onNext(ResponseData<T> t) {
        // Both the body code and the status must match: a body with code 200 but status 0 goes to
        // onFailure with code 200, which neither redirects nor signals a timeout and only shows
        // its message. onSuccess does not call onFinish; that arrives through onCompleted.
        if (t.getCode() == HTTP_200 && t.getStatus() == HTTP_RESULT_STATUS_OK) {
            //请求成功
            onSuccess(t);
        } else {
            onFailure(t.getMessage(), t.getCode());
        }
    }

}
