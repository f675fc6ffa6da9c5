/*
 * Tells a COUI percent-width container whether its activity is embedded beside another activity,
 * so the container can lay itself out as part of a parent–child pair. Embedding is read from
 * ActivityEmbeddingController. A null activity, or any exception thrown by that check, counts as
 * not embedded, and the failure is logged. A null view, or a view of any other type, is left
 * unchanged.
 */
package app.fenlevia.util

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.window.embedding.ActivityEmbeddingController
import com.coui.appcompat.grid.COUIPercentWidthFrameLayout
import com.coui.appcompat.grid.COUIPercentWidthRecyclerView

/**
 * 大屏适配帮助器
 *
 */
object LargeScreenUtils {

    private const val TAG = "LargeScreenUtils"

    fun updateParentChildHierarchy(view: RecyclerView?, activity: FragmentActivity?) {
        val isActivityEmbedded = activity?.runCatching {
            ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)
        }?.onFailure {
            Log.e(TAG, "Failed to check activity embedded status: ${it.message}")
        }?.getOrDefault(false) ?: false

        Log.d(TAG, "isParallelWindowMode :$isActivityEmbedded")
        if (view != null) {
            if ((view as Any) is COUIPercentWidthFrameLayout) {
                (view as Any as COUIPercentWidthFrameLayout).setIsParentChildHierarchy(isActivityEmbedded)
            } else if (view is COUIPercentWidthRecyclerView) {
                view.setIsParentChildHierarchy(isActivityEmbedded)
            }
        }
    }
}
