package com.bridatix.txy.entity.pay;

import lombok.Data;

/**
 * 下单结果
 */
@Data
public class PayResultData {

  /**
   * WeChat: an object with appid, partnerid, prepayid, package, noncestr, timestamp, sign;
   * Alipay: the order string. Null when nothing is to be paid.
   */
  private Object payParam;

}
