// Stand-in for the vendor feedback SDK's upload listener: told whether a log upload succeeded.
package com.customer.feedback.sdk.util;

public interface UploadListener {
    void onUploaded(boolean success);
}
