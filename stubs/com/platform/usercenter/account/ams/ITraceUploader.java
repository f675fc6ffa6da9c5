// Stand-in for the account SDK's trace-upload hook set by the host app.
package com.platform.usercenter.account.ams;

import java.util.Map;

public interface ITraceUploader {
    void upload(String eventId, String category, String tag, Map<String, String> params);
}
