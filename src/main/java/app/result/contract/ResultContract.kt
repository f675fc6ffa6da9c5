package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

abstract class ResultContract<I, O> {

    /**
     * Create an [Intent] to start a new Activity with provided [context]
     *
     * @param context Context to start an Activity
     * @param input Input provided by an Activity caller
     * @return An intent to be started
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Convert result obtained from [android.app.Activity.setResult] to the expected output.
     *
     * @param intent Result intent or null
     * @param resultCode The result code
     * @return Converted output value
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * This wrapper lets a resolved null output be told apart from the null that means the Activity
     * must be launched.
     */
    class ResolvedValue<T>(val value: T)

    /**
     * Returns a [ResolvedValue] instance if calling this method could resolve without launching
     * an Activity for result, and `null` otherwise.
     *
     * @param context Context to check for the result synchronously
     * @param input Input provided by an Activity caller
     * @return an instance of [ResolvedValue] for the synchronous result or `null`.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): ResolvedValue<O>? = null
}
