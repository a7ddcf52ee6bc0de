// Stand-in for the NIM IM SDK's StatusBarNotificationConfig (com.netease.nimlib.sdk): the settings
// object handed to NIMClient.updateStatusBarNotificationConfig.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
