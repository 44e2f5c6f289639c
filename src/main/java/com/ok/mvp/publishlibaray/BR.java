/*
 * Holds one data-binding id constant, _all, set to 0.
 */
package com.ok.mvp.publishlibaray;

/**
 * 生成的BR文件 Data-Binding
 *
 */
public class BR {
  public static final int _all = 0;
}
