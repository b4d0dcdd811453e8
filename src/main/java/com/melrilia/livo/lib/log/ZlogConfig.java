package com.melrilia.livo.lib.log;

/**
 * Settings read by Zlog.init and Zlog.info; tag is not read there.
 */
public class ZlogConfig {
  public String   tag;
  public String   logDir;
  public boolean debugEnabled;
  public String   publicKey;
}
