/*
 * Holds four string fields with Lombok-generated accessors, equality and toString.
 */
package com.bridatix.txy.entity.web;

import lombok.Data;

@Data
public class WebResultData {

  private String name;
  private String body;
  private String url;
  private String id;

}
