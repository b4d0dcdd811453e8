// Stand-in for the OpenInstall SDK API (vendor jar, not served; no install service here): share platforms (the app names none).
package io.openinstall.api;

public enum OpSharePlatform {
}
