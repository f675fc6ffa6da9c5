/*
 * Empty AcNetListener that AcIdSdkNetManager's init installs as IdHelper.netListener.
 */
package com.platform.usercenter.common.net.newnet;

import netconfig.AcNetListener;

public final class AcIdSdkNetManagerListener implements AcNetListener {

}
