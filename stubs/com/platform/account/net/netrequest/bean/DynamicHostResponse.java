// Stand-in for the account network library's host-config answer: host names by key.
package com.platform.account.net.netrequest.bean;

import java.util.Map;

public class DynamicHostResponse {
    public Map<String, String> hosts;
}
