package com.bridatix.txy.http;

import lombok.Data;

/**
 * Body of every answer: success is code 200 with status 1 (see NetCallBack).
 */
@Data
public class ResponseData<T> {

    private int code;
    private int status;
    private String message;
    private T data;

}
