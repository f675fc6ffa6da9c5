/*
 * fetch stores a HostModel in AppGlobals on the first successful answer for an origin. Later calls
 * return true from that cache without a request.
 */
package hostconfig;

import com.platform.account.net.netrequest.bean.DynamicHostRequest;
import com.platform.account.net.netrequest.bean.DynamicHostResponse;
import com.platform.account.net.netrequest.service.CloudInnerService;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.common.util.AcLogUtil;

import app.util.CommonUtils;
import model.HostModel;

/** Fetches the domain config of an origin once and keeps it as that origin's host model. */
public final class HostConfigFetcher {
    public static boolean fetch(String originUrl) {
        // An origin already cached returns true at once.
        if (AppGlobals.getHostModel(originUrl) != null) {
            return true;
        }
        try {
            CloudInnerService service = (CloudInnerService) CommonUtils.createCloudService(originUrl);
            // Retrofit's execute blocks the calling thread until the answer arrives.
            CoreResponse<DynamicHostResponse> body = service.getDynamicHostConfig(new DynamicHostRequest()).execute().body();
            // An unsuccessful answer or any missing layer returns false and caches nothing, so a
            // later call tries again.
            if (body == null || !body.isSuccess() || body.data == null || body.data.hosts == null) {
                return false;
            }
            AppGlobals.putHostModel(originUrl, new HostModel(body.data.hosts));
            return true;
        } catch (Exception e) {
            AcLogUtil.e("HostConfigFetcher", "fetch " + e);
            return false;
        }
    }
}
