/*
 * Declares two Retrofit endpoints that POST a list of log lines to "log/upload" with timestamp,
 * random-number, package and signature headers. They differ only in the @NoDynamicHost annotation
 * on uploadLog. Each returns a Call that the caller must execute or enqueue.
 */
package app.account2

import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.annotation.NoIntercept
import com.platform.account.net.netrequest.uc.CoreResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import net.jalvovia.NoInterceptor

interface LogUploadApi {

    @NoIntercept(NoInterceptor::class)
    @POST("log/upload")
    fun uploadLogPlain(
        @Header("Timestamp") timestamp: Long,
        @Header("Random-Number") randomNumber: Int,
        @Header("Package") packageName: String,
        @Header("Sign") sign: String,
        @Body logs: List<String>
    ): Call<CoreResponse<Any>>

    @NoDynamicHost
    @NoIntercept(NoInterceptor::class)
    @POST("log/upload")
    fun uploadLog(
        @Header("Timestamp") timestamp: Long,
        @Header("Random-Number") randomNumber: Int,
        @Header("Package") packageName: String,
        @Header("Sign") sign: String,
        @Body logs: List<String>
    ): Call<CoreResponse<Any>>
}
