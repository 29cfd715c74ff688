/*
 * Pairs a path string with a nested bean that holds one string id.
 */
package com.bridatix.txy.entity.web;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class WebJumpParam {

  private String path;
  private ParamsBean params;

  /**
   * This gets only accessors, so the outer equals compares params by identity.
   */
  @Getter
  @Setter
  public static class ParamsBean {

    private String id;

  }
}
