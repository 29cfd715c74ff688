/*
 * Holds one delivery address: its id and display text.
 */
package com.bridatix.txy.entity.order;

import lombok.Data;

/**
 * 收货地址
 */
@Data
public class Address {

  private Integer id;
  /**
   * 显示的地址文字
   */
  private String address;

}
