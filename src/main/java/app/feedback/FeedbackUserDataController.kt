/*
 * Receives a batch of requested data items from FeedbackHelper and records each one with
 * UserInfoCollectionManager under a fixed numeric info ID chosen by the item's subtype. Items are
 * handled in list order and each one independently, so a list with two Brand entries records
 * twice. Contact values take one of two paths depending on whether they match
 * FeedbackUtil.EMAIL_PATTERN. Statistics items, like any subtype not tested here, record nothing.
 */
package app.feedback

import android.util.Log
import app.conversation2.FenleViaApp
import app.userinfo.UserInfoCollectionManager
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.model.RequestData
import com.oplus.fenlevia.R

class FeedbackUserDataController : FeedbackHelper.RequestMadeCallback {
    override fun onRequestMade(list: List<RequestData>) {
        Log.d(TAG, "onRequestMade")
        // The application context is read once per batch, but only the email branch of Contact
        // uses it, to look up a resource string.
        val appContext = FenleViaApp.appContext
        for (requestData in list) {
            if (requestData is RequestData.OpenId) {
                Log.d(TAG, "onRequestMade, OpenId")
                UserInfoCollectionManager.instance
                    .recordInfo(
                        501,
                        requestData.content
                    )
            } else if (requestData is RequestData.Brand) {
                Log.d(TAG, "onRequestMade, Brand")
                UserInfoCollectionManager.instance
                    .recordInfo(
                        502,
                        requestData.content
                    )
            } else if (requestData is RequestData.Model) {
                Log.d(TAG, "onRequestMade, Model")
                UserInfoCollectionManager.instance
                    .recordInfo(
                        503,
                        requestData.content
                    )
            } else if (requestData is RequestData.Os) {
                Log.d(TAG, "onRequestMade, Os")
                UserInfoCollectionManager.instance
                    .recordInfo(504, requestData.content)
            } else if (requestData is RequestData.Contact) {
                Log.d(TAG, "onRequestMade, Contact")
                val content: String? = requestData.content
                if (content != null && FeedbackUtil.EMAIL_PATTERN.matcher(content).matches()) {
                    UserInfoCollectionManager.instance
                        .recordInfo(
                            102,
                            appContext.getString(R.string.email_content)
                        )
                } else {
                    // A non-email contact, such as a phone number, is recorded twice with the same
                    // raw content, once under 101 and once under 201.
                    UserInfoCollectionManager.instance
                        .recordInfo(
                            101,
                            requestData.content
                        )
                    UserInfoCollectionManager.instance
                        .recordInfo(
                            201,
                            requestData.content
                        )
                }
            } else if (requestData is RequestData.Log) {
                Log.d(TAG, "onRequestMade, Log")
                UserInfoCollectionManager.instance
                    .recordInfo(
                        403,
                        requestData.content
                    )
            } else if (requestData is RequestData.Statistics) {
                // Statistics is recognised and logged, but nothing is recorded for it.
                Log.d(TAG, "onRequestMade, Statistics")
            } else if (requestData is RequestData.Feedback) {
                Log.d(TAG, "onRequestMade, Feedback")
                UserInfoCollectionManager.instance
                    .recordInfo(
                        402,
                        requestData.content
                    )
            }
        }
    }

    companion object {
        private const val TAG = "FeedBackUserDataController"
    }
}
