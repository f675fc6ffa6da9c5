/*
 * Chooses which answer-call fragment to show and swaps it into answer_method_container through
 * fragment transactions. showAnswerMethod takes a brand-supplied class if there is one, otherwise
 * asks getNextAnswerMethod. It reuses a fragment already tagged with that class name or builds a
 * new one by reflection, then records the class. removeAnswerMethod looks up the recorded class by
 * tag, so it finds only what the latest showAnswerMethod call placed; before any show, it looks
 * for the fling-up class.
 */
package com.android.incallui.oplus.answerview.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.android.incallui.Log
import com.android.incallui.OplusInCallApp
import com.android.incallui.OplusPhoneUtils
import com.android.incallui.R
import com.android.incallui.util.AccessibilityUtil
import com.android.oplus.brand.BrandCenter

object AnswerMethodFactory {
    private const val LOG_TAG = "AnswerMethodFactory"
    // 当前方式
    private var mCurrentAnswerMethod: Class<out AnswerMethod> = FlingUpAnswerMethod::class.java

    /**
     * 获取指定方式的Fragment
     */
    private fun createAnswerMethod(answerMethod: Class<out AnswerMethod>): AnswerMethod? {
        // Reflection needs a public no-argument constructor. On failure the error is logged and
        // null is returned, so callers must handle a missing fragment.
        var answerMethodObject: AnswerMethod? = null
        try {
            answerMethodObject = answerMethod.newInstance()
        } catch (instantiationException: InstantiationException) {
            Log.w(LOG_TAG, "newInstanceFragmentById failed:" + instantiationException.message)
        } catch (illegalAccessException: IllegalAccessException) {
            Log.w(LOG_TAG, "newInstanceFragmentById failed:" + illegalAccessException.message)
        }
        return answerMethodObject
    }

    /**
     * 骑行模式下使用骑行接听方式
     */
    private fun needRideModeAnswerMethod(): Boolean {
        return OplusPhoneUtils.isRideMode()
    }

    /**
     * TalkBack 开启时使用静态接听方式
     */
    private fun needStaticAnswerMethod(): Boolean {
        return AccessibilityUtil.isTalkBackEnabled(OplusInCallApp.getAppContext())
    }

    /**
     * 获取指定方式
     */
    fun getNextAnswerMethod(): Class<out AnswerMethod> {
        // The order sets the priority: with TalkBack on, the static method wins even in ride mode,
        // and fling-up is the fallback.
        return when {
            needStaticAnswerMethod() -> StaticAnswerMethod::class.java
            needRideModeAnswerMethod() -> RideModeAnswerMethod::class.java
            else -> FlingUpAnswerMethod::class.java
        }
    }

    fun removeAnswerMethod(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            // showAnswerMethod tags each fragment with its class name, and that tag is what makes
            // this lookup work.
            val targetFragment: Fragment? =
                fragmentManager.findFragmentByTag(mCurrentAnswerMethod.name)
            if (targetFragment != null) {
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.remove(targetFragment)
                transaction.commit()
            }
        }
    }

    fun showAnswerMethod(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            var nextFragment: Fragment? = null
            var nextAnswerMethod: Class<out AnswerMethod>? =
                BrandCenter.sInstance.getBrandAnswerMethod()
            if (nextAnswerMethod == null) {
                nextAnswerMethod = getNextAnswerMethod()
            }
            // Reusing a fragment found by tag avoids adding a second copy of the same answer
            // method.
            nextFragment = fragmentManager.findFragmentByTag(
                nextAnswerMethod.name)
            if (nextFragment == null) {
                nextFragment = createAnswerMethod(nextAnswerMethod)
            }
            if (nextFragment != null) {
                // An already added fragment is only shown, because adding it again under the same
                // tag would duplicate it.
                if (nextFragment.isAdded) {
                    transaction.show(nextFragment)
                } else {
                    transaction.add(
                        R.id.answer_method_container,
                        nextFragment, nextAnswerMethod.name
                    )
                }
            }
            // The class is recorded even when creation failed and nothing was added, so a later
            // remove then finds no fragment and does nothing.
            mCurrentAnswerMethod = nextAnswerMethod
            transaction.commit()
        }
    }

}
