package app.account2

import com.platform.account.net.netrequest.annotation.NoDynamicHost
import com.platform.account.net.netrequest.annotation.NoIntercept
import com.platform.account.net.netrequest.uc.CoreResponse
import fd.o_2
import net.jalvovia.NoInterceptor

interface LogUploadApi {

    @NoIntercept(NoInterceptor::class)
    @o_2("log/upload")
    fun uploadLogPlain(
        @fd.i_2("Timestamp") timestamp: Long,
        @fd.i_2("Random-Number") randomNumber: Int,
        @fd.i_2("Package") packageName: String,
        @fd.i_2("Sign") sign: String,
        @fd.a_2 logs: List<String>
    ): dd.b_2<CoreResponse<Any>>

    @NoDynamicHost
    @NoIntercept(NoInterceptor::class)
    @o_2("log/upload")
    fun uploadLog(
        @fd.i_2("Timestamp") timestamp: Long,
        @fd.i_2("Random-Number") randomNumber: Int,
        @fd.i_2("Package") packageName: String,
        @fd.i_2("Sign") sign: String,
        @fd.a_2 logs: List<String>
    ): dd.b_2<CoreResponse<Any>>
}
